/*
 * Starts the app's shared services from the application object: initInstance records the
 * singleton, then initModules sets up, in order, push, a notification channel, default config
 * values, local key-value storage, the HTTP client, chat, share and analytics, and crash and
 * statistics reporting. The stored boolean "privacy" gates the vendor push channels, cloud push,
 * share platforms, the full UMConfigure.init, crash reporting and statistics. Those blocks run
 * only once that flag has been stored as false. Because its default is true, a device with nothing
 * stored skips them. Site-specific ids and keys all come from CommonUtils.
 */
package com.elledor.webtv.commonlib.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import cn.leancloud.chatkit.LCChatKit;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.baidu.mobstat.StatService;
import com.elledor.webtv.basiclib.base.BaseApplication;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.cache.converter.SerializableDiskConverter;
import com.elledor.webtv.basiclib.utils.network.cache.model.CacheMode;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.VersionBean;
import com.elledor.webtv.commonlib.utils.CustomUserProvider;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.config.AppConfigUtil;
import com.elledor.webtv.commonlib.utils.push.PushTools;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tfrm.statistics.StatisticsCore;
import com.tfrm.statistics.models.InitConfig;
import com.tfrm.statistics.models.InitParam;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;

/**
 * Application subclass that fills in the two BaseApplication hooks; getInstance hands out the
 * object recorded by initInstance.
 */
public class ComminApplication extends BaseApplication {

    /**
     * Holds null until initInstance has run, so getInstance returns null if called before that
     * hook.
     */
    public static ComminApplication instance;

    private static final String TAG = "Init";

    /**
     * Channels exist only from API 26 (Android O) on; on older versions this method does nothing.
     */
    private void initNotificationChannel(Application application) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//Build.VERSION_CODES.O
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(NOTIFICATION_SERVICE);
            // The channel id is the site id turned into text by the empty-string concatenation,
            // e.g. site id 148 gives "148", so each site build posts to its own channel.
            String CHANNEL_ID = CommonUtils.getInstance().getSiteId() + "";

            CharSequence name = application.getResources().getString(R.string.app_name);
            String description = application.getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);
            //设置提示灯
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //震动模式
            notificationChannel.enableVibration(true);
            // Android reads the array as alternating off and on times in milliseconds, starting
            // with a delay: wait 100, vibrate 200, wait 300, vibrate 400, and so on through all
            // nine entries.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // Runs on every start; when the id already exists, Android updates only name and
            // description and keeps importance, lights and vibration, so edits to those settings
            // only show where the channel is new.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static ComminApplication getInstance() {
        return instance;
    }

    @Override
    public void initInstance(Application application) {
        instance = this;
    }

    @Override
    public void initModules(Application application) {
        // Runs first and without the privacy gate, so the factory is ready before initCloudPush
        // asks it for the CloudPushService.
        PushServiceFactory.init(application.getApplicationContext());

        initNotificationChannel(application);
        // getBoolean defaults to true, so this block runs only after "privacy" has been stored as
        // false.
        if (!SpfManager.getInstance(application).getBoolean("privacy", true)) {
            //小米通道
            MiPushRegister.register(application, CommonUtils.getInstance().getMiPushAppId(), CommonUtils.getInstance().getMiPushAppKey());
            //华为通道
            HuaWeiRegister.register(application);
            //vivo通道
            VivoRegister.register(application);
            //OPPO通道
            OppoRegister.register(application, CommonUtils.getInstance().getOppoAppKey(), CommonUtils.getInstance().getOppoAppSecret());
            // Registers with cloud push; the tags are bound only in its success callback.
            initCloudPush(application);

            StatService.setAuthorizedState(this, !SpfManager.getInstance(application).getBoolean("privacy", true));
        }


        //初始化默认字段
        initAppConfig();
        // 本地键值存储（搜索历史等）
        Hawk.init(application).build();
        // Configures the shared EasyHttp client with BaseUrl.BASE_URL; the timeouts and cache
        // settings are in initEasyHttp.
        initEasyHttp(BaseUrl.BASE_URL);
        initLeanCloud(application);

        // preInit runs whatever the privacy flag holds; the full UMConfigure.init with the same
        // key and channel runs only in the gated block below.
        UMConfigure.preInit(application, CommonUtils.getInstance().getUmengAppKey(), CommonUtils.getInstance().getUmengChannel());

        // Same privacy check, read again; the share platform keys are set before UMConfigure.init,
        // and crash reporting starts only inside this block.
        if (!SpfManager.getInstance(application).getBoolean("privacy", true)) {
            PlatformConfig.setWeixin(CommonUtils.getInstance().getWeixinAppId(), CommonUtils.getInstance().getWeixinAppSecret());
            PlatformConfig.setQQZone(CommonUtils.getInstance().getQqAppId(), CommonUtils.getInstance().getQqAppKey());

            UMConfigure.init(application, CommonUtils.getInstance().getUmengAppKey(), CommonUtils.getInstance().getUmengChannel(),
                    UMConfigure.DEVICE_TYPE_PHONE, "");
            initCrashReport(application);
        }

        // Statistics need privacy false and site id 227 or 148; an exception from initStatistics
        // is caught and does not propagate out of initModules.
        if (!SpfManager.getInstance(application).getBoolean("privacy", true) && (CommonUtils.getInstance().getSiteId() == 227 || CommonUtils.getInstance().getSiteId() == 148)) {
            try {
                initStatistics(application);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Seeds AppConfigUtil with default values of mixed types per key, e.g. coupon_sex and
     * integralSwitch are Strings, globalVideo and bannerNum are ints, globalStyle is a boolean,
     * styleBeanList and topMessage are empty lists, and versionBean is an empty
     * VersionBean.DataBean; readers must use the type put here.
     */
    private void initAppConfig() {
        AppConfigUtil.getInstance().put("coupon_sex", "1");
        AppConfigUtil.getInstance().put("globalVideo", 0);
        AppConfigUtil.getInstance().put("globalCommon", 0);
        AppConfigUtil.getInstance().put("bannerNum", 3);
        AppConfigUtil.getInstance().put("globalStyle", false);
        AppConfigUtil.getInstance().put("appColor", "");
        AppConfigUtil.getInstance().put("coupon_sex", "");
        AppConfigUtil.getInstance().put("loginToken", "");
        AppConfigUtil.getInstance().put("nickName", "");
        AppConfigUtil.getInstance().put("userName", "");
        AppConfigUtil.getInstance().put("headicon", "");
        AppConfigUtil.getInstance().put("email", "");
        AppConfigUtil.getInstance().put("code", "");
        AppConfigUtil.getInstance().put("inviteCode", "");
        AppConfigUtil.getInstance().put("sex", "");
        AppConfigUtil.getInstance().put("phoneNum", "");
        AppConfigUtil.getInstance().put("minPlay", 0);
        AppConfigUtil.getInstance().put("integralSwitch", "0");
        AppConfigUtil.getInstance().put("otherAdv", "");
        AppConfigUtil.getInstance().put("HttpCodeUrl", "");
        AppConfigUtil.getInstance().put("commentRule", "0");
        AppConfigUtil.getInstance().put("styleBeanList", new ArrayList<>());
        AppConfigUtil.getInstance().put("commentNum", "");
        AppConfigUtil.getInstance().put("sectionBannerNum", "");
        AppConfigUtil.getInstance().put("listAdv", "0");
        AppConfigUtil.getInstance().put("homeAdv", "0");
        AppConfigUtil.getInstance().put("couponAdv", "0");
        AppConfigUtil.getInstance().put("specialId", "0");
        AppConfigUtil.getInstance().put("appName", "");
        AppConfigUtil.getInstance().put("versionBean", new VersionBean.DataBean());
        AppConfigUtil.getInstance().put("advUrl", "");
        AppConfigUtil.getInstance().put("minLike", "");
        AppConfigUtil.getInstance().put("ip", "");
        AppConfigUtil.getInstance().put("topMessage", new ArrayList<>());
        AppConfigUtil.getInstance().put("countrysideId", "");
        AppConfigUtil.getInstance().put("affairsId", "");
        AppConfigUtil.getInstance().put("specialId", "");
        AppConfigUtil.getInstance().put("sectionId", "");
        AppConfigUtil.getInstance().put("linkUrlShare", 0);
    }







    /**
     * Sets CustomUserProvider as the profile source before LCChatKit.init. It then turns off debug
     * logging, turns on IM auto-open and push auto wake-up, and saves the current installation in
     * the background.
     */
    private void initLeanCloud(Application application) {
        LCChatKit.getInstance().setProfileProvider(CustomUserProvider.getInstance());
        LCChatKit.getInstance().init(application, CommonUtils.getInstance().getLeanCloudAppId(), CommonUtils.getInstance().getLeanCloudAppKey());
        AVOSCloud.setDebugLogEnabled(false);

        AVIMClient.setAutoOpen(true);
        PushService.setAutoWakeUp(true);
        // The save is asynchronous; on success the callback only reads the installation id, and on
        // failure it does nothing.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    //保存成功
                    AVInstallation.getCurrentInstallation().getInstallationId();
                }
            }
        });

    }

    /**
     * Called only from the privacy-gated block in initModules.
     */
    private void initCrashReport(Application application) {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);

    }


    /**
     * Read timeout 60000 ms (60 s), write and connect 6000 ms (6 s), retry count 0, NO_CACHE mode,
     * and a disk cache limit of 1024 × 1024 × 100 = 104,857,600 bytes (100 MiB) stored with
     * SerializableDiskConverter.
     */
    public void initEasyHttp(String baseUrl) {
        EasyHttp.getInstance().setBaseUrl(baseUrl)
                .debug("EasyHttp", true)
                .setReadTimeOut(60000)
                .setWriteTimeOut(6000)
                .setConnectTimeout(6000)
                .setRetryCount(0)
                .setRetryIncreaseDelay(500)
                .setRetryDelay(500)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(1024 * 1024 * 100L)
                .setCacheVersion(1)
                .apply();
    }


    /**
     * Picks the id and signature by site id: 148 sets both, 227 sets an id with an empty
     * signature, and any other site leaves both empty and the final check skips SDKInit.
     */
    public void initStatistics(Application application) {

        String baId = "";
        String signature = "";
        if (CommonUtils.getInstance().getSiteId() == 148) {
            baId = "YOUR_STATISTICS_APP_ID_1";
            signature = "YOUR_STATISTICS_TOKEN";
        }

        if (CommonUtils.getInstance().getSiteId() == 227) {
            baId = "YOUR_STATISTICS_APP_ID_2";
            signature = "";
        }
        String versionName = "";
        try {
            // Fills the version name for InitParam; it stays empty if the package lookup throws.
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (CommonUtils.getInstance().getSiteId() == 227 || CommonUtils.getInstance().getSiteId() == 148) {
            StatisticsCore.SDKInit(application, new InitConfig(baId, signature),
                    new InitParam(versionName, ""));
        }
    }


    /**
     * Binds two tags once registration succeeds: one built from the site id, e.g. Message_148 for
     * site 148, and the fixed tag Messagge_0; it then reads the device id.
     */
    public void initCloudPush(Application application) {
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                PushTools.bindTag("Message_" + CommonUtils.getInstance().getSiteId());
                PushTools.bindTag("Messagge_0");
                cloudPushService.getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }
        });


    }

}
