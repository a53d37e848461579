/*
 * Runs an app update through the AllenVersionChecker library. checkUpdate turns the server's
 * version record into the library's UI data, download path, notification and three custom dialogs,
 * then starts the check and download. The singleton keeps the first Context it is given, and the
 * update runs against that context, which the downloading dialog also uses for its progress text.
 * When the library reports a forced update, the record's force flag is stored, and a flag of 1
 * with an activity context finishes that activity.
 */
package com.elledor.webtv.commonlib.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.elledor.webtv.basiclib.utils.dialog.CustomDialog;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.VersionBean;

import java.io.File;
import java.util.Objects;

public class ApkUpdateUtils {
    /**
     * The static reference keeps the first Context passed to getInstance alive for the life of the
     * process.
     */
    @SuppressLint("StaticFieldLeak")
    private static ApkUpdateUtils instance;
    private final Context context;
    /**
     * Copied from the version record only inside the force-update callback, so it reads 0 until
     * the library invokes that callback.
     */
    private int forceUpdateFlag;

    private ApkUpdateUtils(Context context) {
        this.context = context;
    }

    /**
     * The version name travels in the bundle under the key "version", which the version dialog
     * reads back with an empty-string default.
     */
    private UIData buildUIData(VersionBean.DataBean dataBean) {
        UIData uiData = UIData.create();
        uiData.setTitle(dataBean.getName());
        uiData.setDownloadUrl(dataBean.getUrl());
        uiData.setContent(dataBean.getDetail());
        uiData.getVersionBundle().putString("version", dataBean.getVersionName());
        return uiData;
    }

    /**
     * Dialog that the library shows before downloading; the content text is made scrollable so
     * long detail text can be read inside the dialog.
     */
    private CustomVersionDialogListener createVersionDialogListener() {
        return (context, versionBundle) -> {
            Dialog dialog = new CustomDialog(context, R.style.BaseDialog, R.layout.dialog_custom_layout);
            TextView titleTv = dialog.findViewById(R.id.dialog_title);
            TextView contentTv = dialog.findViewById(R.id.dialog_message);
            TextView versionTv = dialog.findViewById(R.id.version_name);
            String version = versionBundle.getVersionBundle().getString("version", "");
            versionTv.setText(version);
            titleTv.setText(versionBundle.getTitle());
            contentTv.setText(versionBundle.getContent());
            contentTv.setMovementMethod(new ScrollingMovementMethod());
            return dialog;
        };
    }

    /**
     * Only inflates the failure layout and fills nothing from the update data.
     */
    private CustomDownloadFailedListener createDownloadFailedListener() {
        return (context, updateBundle) -> new CustomDialog(context, R.style.BaseDialog, R.layout.dialog_download_failed_layout);
    }

    /**
     * getCustomDownloadingDialog only inflates the layout; updateUI then sets the bar and the
     * progress text each time the library reports progress, formatting the text with the outer
     * context field, not the dialog's.
     */
    private CustomDownloadingDialogListener createDownloadingDialogListener() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new CustomDialog(context, R.style.BaseDialog, R.layout.dialog_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pbProgress = dialog.findViewById(R.id.progress_bar);
                pbProgress.setProgress(progress);
                tvProgress.setText(context.getResources().getString(R.string.version_progress, progress));
                // Reapplied on every update so that a tap outside cannot close the dialog while
                // the download runs.
                dialog.setCanceledOnTouchOutside(false);
            }
        };
    }

    private NotificationBuilder buildNotification(VersionBean.DataBean dataBean) {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.ic_launcher)
                .setContentTitle(CommonUtils.getInstance().getAppName())
                .setContentText(dataBean.getName());
    }

    /**
     * Creates the instance lazily on the first call; a different Context passed later is ignored
     * and the original is kept.
     */
    public static ApkUpdateUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ApkUpdateUtils(context);
        }
        return instance;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    /**
     * Every builder option has to be set before executeMission, which starts the library's check
     * with the stored context.
     */
    public void checkUpdate(final VersionBean.DataBean dataBean) {
        final DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(buildUIData(dataBean));
        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                forceUpdateFlag = dataBean.getIsForceUpgrade();
                // Only a flag of exactly 1 forces the update; any other value leaves the screen
                // open, and a context that is not an activity cannot be finished.
                if (forceUpdateFlag == 1 && context instanceof AppCompatActivity) {
                    builder.b0(true);
                    AppCompatActivity activity = (AppCompatActivity) context;
                    activity.finish();
                }
            }
        });
        builder.setNewestVersionCode(dataBean.getCode());
        // requireNonNull throws NullPointerException when the app's external downloads directory
        // is unavailable, so the isEmpty guard below only skips an empty path.
        String filePath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
        if (!TextUtils.isEmpty(filePath)) {
            builder.setDownloadAPKPath(filePath);
        }
        builder.setNotificationBuilder(buildNotification(dataBean));
        builder.setCustomVersionDialogListener(createVersionDialogListener());
        builder.setCustomDownloadingDialogListener(createDownloadingDialogListener());
        builder.setCustomDownloadFailedListener(createDownloadFailedListener());
        builder.executeMission(context);
    }
}
