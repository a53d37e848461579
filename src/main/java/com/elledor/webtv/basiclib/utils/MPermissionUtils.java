/*
 * Requests Android runtime permissions and reports the combined outcome through
 * OnPermissionListener. requestPermissions first drops the permissions already held, and if none
 * remain the listener fires at once on the caller's thread. Otherwise, for a FragmentActivity, a
 * headless PermissionFragment is added synchronously and given the listener, the remaining
 * permissions and the request code through its fields. It issues the system request in onCreate,
 * then on the result removes itself and calls the listener. showTipsDialog is a separate helper
 * that sends the user to this app's system settings page.
 */
package com.elledor.webtv.basiclib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授予时直接回调；否则由一个不带界面的 Fragment 发起申请并接收结果
 */
public class MPermissionUtils {
    private static final String TAG = "MPermissionUtils";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Only permissions not yet granted are requested again, so an empty permissions array
        // counts as fully granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] request = denied.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fragment.listener = listener;
            fragment.permissions = request;
            fragment.requestCode = requestCode;
            // commitNow adds the fragment before this method returns, and the AllowingStateLoss
            // variant avoids throwing if the Activity has already saved its state.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        } else {
            // 普通 Activity 收不到结果，只发起申请
            ActivityCompat.requestPermissions(activity, request, requestCode);
        }
    }

    /**
     * 权限被拒绝后的提示：可去系统设置中打开
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" URI points the settings screen at this app's own details
                    // page.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * The listener, permissions and request code arrive through fields rather than arguments. A
     * fragment the system recreates therefore has null fields, and onCreate checks for that.
     */
    public static class PermissionFragment extends Fragment {
        private OnPermissionListener listener;
        private String[] permissions;
        private int requestCode;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 重建后没有监听，直接移除
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] grantResults) {
            // Starts false when the result array is empty, so an empty result counts as denied.
            // Any single non-granted entry also makes the whole request denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself before calling back, so each request adds and removes
            // exactly one fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                if (granted) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied();
                }
            }
        }
    }
}
