// Stand-in for XXPermissions 13.x (not served): asks for runtime permissions. Permissions the app
// already holds are answered at once; the others are asked from the system through a headless
// fragment, and its answer goes to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (activity instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) activity, permissions, missing, callback);
        } else {
            // Without a FragmentActivity the system's answer cannot be received here.
            deliver(activity, permissions, missing, new int[missing.size()], callback, false);
        }
    }

    /** Tells the callback which of the asked permissions ended up granted and which not. */
    static void deliver(Activity activity, List<String> asked, List<String> requested, int[] results,
                        OnPermissionCallback callback, boolean haveResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : asked) {
            int i = requested.indexOf(name);
            boolean ok = i < 0
                    || (haveResults && i < results.length && results[i] == PackageManager.PERMISSION_GRANTED)
                    || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(name);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String name : denied) {
                if (activity.shouldShowRequestPermissionRationale(name)) {
                    never = false;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    static List<String> asList(String[] names) {
        return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
    }
}
