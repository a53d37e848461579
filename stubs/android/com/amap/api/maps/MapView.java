// Stand-in for AMap maps SDK's MapView. There is no map renderer here: the view draws a plain
// placeholder (a light ground with a grid and the coordinates of the map's centre). The map counts
// as loaded once the view has been created (onCreate) and laid out.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "amap.camera";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /** Takes back the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CAMERA)) {
            double[] saved = savedInstanceState.getDoubleArray(STATE_CAMERA);
            map.setCameraPosition(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], 0, 0));
        }
        maybeLoaded();
    }

    /** Nothing draws continuously here, so there is nothing to start or stop. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        maybeLoaded();
    }

    private void maybeLoaded() {
        if (created && !loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            map.loaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(232, 239, 226));
        paint.setColor(Color.rgb(210, 220, 204));
        paint.setStrokeWidth(1);
        float step = 40 * getResources().getDisplayMetrics().density;
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        LatLng target = map.getCameraPosition().target;
        paint.setColor(Color.rgb(120, 130, 115));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", target.latitude, target.longitude), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
