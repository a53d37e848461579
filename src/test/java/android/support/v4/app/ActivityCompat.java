package android.support.v4.app;

/**
 * arouter-api 1.5.2 was compiled against the old support library (Gradle's Jetifier rewrites
 * that on a device build). Its ActivityCompat.startActivity(...) calls resolve to androidx's
 * static methods through this subclass.
 */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
