package com.elledor.module_practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Not a test: starts the app as a person would see it and prints the screen. Run with
 *   mvn -q test -Dtest=LaunchApp [-Droute=/practice/home] [-Dextras=key=value,num:int=2,flag:bool=true] [-Dscreenshot=target/screen.png]
 * A Serializable extra: -Dextras=bean:json=its.Class -Dextra.bean='{…its JSON…}'.
 * It starts the stub server, stores the settings and a signed-in volunteer, opens the route through
 * ARouter, lets the main looper run until the screen has loaded, prints the visible texts and writes a PNG.
 * A provider route (/practice/service, /news/service, /circles/services) is shown as its host module would: the fragment it hands out
 * in a plain host Activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp {

    /** Plays the part of the module that hosts a provider's fragment. */
    public static class FragmentHostActivity extends AppCompatActivity {
        static Fragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout layout = new FrameLayout(this);
            layout.setId(View.generateViewId());
            setContentView(layout);
            getSupportFragmentManager().beginTransaction().add(layout.getId(), fragment).commitNow();
        }
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // native graphics: the runtime's nio class references are set up on the first thread that needs them; make it this one, not an image loader's
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        String route = System.getProperty("route", "/practice/home");
        Bundle extras = new Bundle();
        String given = System.getProperty("extras", "");
        for (String pair : given.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (name.endsWith(":int")) {
                extras.putInt(name.substring(0, name.length() - 4), Integer.parseInt(value));
            } else if (name.endsWith(":bool")) {
                extras.putBoolean(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
            } else if (name.endsWith(":json")) {
                // a Serializable bean: the value names its class, the system property "extra.<name>" holds its JSON
                String key = name.substring(0, name.length() - 5);
                extras.putSerializable(key, (Serializable) new Gson().fromJson(System.getProperty("extra." + key), Class.forName(value)));
            } else {
                extras.putString(name, value);
            }
        }
        Object target = ARouter.getInstance().build(route).with(extras).navigation(app);
        Intent intent;
        if (target instanceof PracticeService) {
            FragmentHostActivity.fragment = ((PracticeService) target).getPracticeHomeFragment(extras.getString("id"), extras.getString("title"), true);
            intent = new Intent(app, FragmentHostActivity.class);
        } else if (target instanceof NewsService) {
            // the news module's politics page for column "id" (its column news list shows in the street detail's tabs)
            FragmentHostActivity.fragment = ((NewsService) target).getPoliticsFragment(extras.getString("id"));
            intent = new Intent(app, FragmentHostActivity.class);
        } else if (target instanceof CircleService) {
            // the circle module's practice circle: the two topics categoryId and circleId as tabs
            FragmentHostActivity.fragment = ((CircleService) target).getPracticeCircleFragment(extras.getInt("categoryId"), extras.getInt("circleId"));
            intent = new Intent(app, FragmentHostActivity.class);
        } else {
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalArgumentException("no screen for route " + route);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < Integer.getInteger("waitSteps", 60); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + route + " / " + cls.getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + " px) ===");
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("screenshot", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png + " ===");
    }

    private static void print(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
