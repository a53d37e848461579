// Stand-in for XXPermissions 13.x (not served): the invisible fragment that asks the system for
// permissions and hands the answer to the callback, then removes itself.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private static final String KEY_ASKED = "asked";
    private static final String KEY_REQUESTED = "requested";
    private static final int REQUEST_CODE = 1025;

    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> asked, List<String> missing,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_ASKED, new ArrayList<>(asked));
        args.putStringArrayList(KEY_REQUESTED, new ArrayList<>(missing));
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system after the request's owner is gone.
            remove();
            return;
        }
        if (savedInstanceState == null) {
            List<String> requested = getArguments().getStringArrayList(KEY_REQUESTED);
            requestPermissions(requested.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        OnPermissionCallback cb = callback;
        callback = null;
        List<String> asked = getArguments().getStringArrayList(KEY_ASKED);
        List<String> requested = XXPermissions.asList(permissions);
        XXPermissions.deliver(requireActivity(), asked, requested, grantResults, cb, true);
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
