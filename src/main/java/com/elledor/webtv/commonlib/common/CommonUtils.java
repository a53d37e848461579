/*
 * Lazily created singleton that answers two kinds of lookup. Site settings are loaded once from
 * the settings.properties asset and can be overridden per key by a practice.<key> system property.
 * Details of the logged-in user are read from SpfManager on every call. Settings getters return an
 * empty string for a missing key, and getSiteId falls back to 0.
 */
package com.elledor.webtv.commonlib.common;

import android.content.Context;

import com.elledor.webtv.commonlib.base.ComminApplication;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * 公共工具：站点设置（assets/settings.properties，可由系统属性 practice.<key> 覆盖）与当前登录用户（主应用登录时保存）
 */
public class CommonUtils {
    /**
     * Created on the first getInstance call and then kept, so the settings are loaded only once.
     */
    private static CommonUtils instance;
    private final Properties settings = new Properties();

    private CommonUtils() {
        Context context = ComminApplication.getInstance();
        // If there is no application context yet, or the asset cannot be read, settings stay empty
        // for the singleton's lifetime and every setting reads as empty.
        if (context != null) {
            try (InputStream in = context.getAssets().open("settings.properties")) {
                // Read through a UTF-8 reader, because Properties.load on a raw stream decodes as
                // ISO-8859-1 and would garble non-ASCII values.
                settings.load(new java.io.InputStreamReader(in, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    private String setting(String key) {
        // The system property wins over the file. With practice.siteId=7 set and siteId=3 in the
        // asset, the result is 7; with neither, it is an empty string.
        return System.getProperty("practice." + key, settings.getProperty(key, ""));
    }

    private String user(String key) {
        // Looked up on each call rather than cached here.
        return SpfManager.getInstance(ComminApplication.getInstance()).getString(key, "");
    }

    public int getSiteId() {
        try {
            // For example, "12" gives 12, while an empty or non-numeric value such as "abc" gives
            // 0.
            return Integer.parseInt(setting("siteId"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTagName() {
        return setting("tagName");
    }

    public String getCommonUrl() {
        return setting("commonUrl");
    }

    public String getServiceUrl() {
        return setting("serviceUrl");
    }

    /**
     * 获取上传凭证的地址
     */
    public String getApiUrl() {
        return setting("apiUrl");
    }

    public String getUploadUrl() {
        return setting("uploadUrl");
    }

    public String getUserName() {
        return user("userName");
    }

    public String getNickName() {
        return user("nickName");
    }

    public String getAvatar() {
        return user("headicon");
    }

    public String getPhone() {
        return user("phoneNum");
    }

    public String getUserId() {
        return user("userId");
    }

    /**
     * 主应用保存的 cId（团队注册时随表单提交）
     */
    public String getCId() {
        return user("cId");
    }

    /**
     * 已登录（主应用保存了用户名）时回调 true，否则 false
     */
    public void checkLogin(UserService.LoginCallBack callBack) {
        // Answers synchronously on the calling thread. Any non-empty stored userName counts as
        // logged in; there is no server check.
        callBack.onLoginResult(!getUserName().isEmpty());
    }

    public String getMiPushAppId() {
        return setting("miPushAppId");
    }

    public String getMiPushAppKey() {
        return setting("miPushAppKey");
    }

    public String getOppoAppKey() {
        return setting("oppoAppKey");
    }

    public String getOppoAppSecret() {
        return setting("oppoAppSecret");
    }

    public String getUmengAppKey() {
        return setting("umengAppKey");
    }

    public String getUmengChannel() {
        return setting("umengChannel");
    }

    public String getWeixinAppId() {
        return setting("weixinAppId");
    }

    public String getWeixinAppSecret() {
        return setting("weixinAppSecret");
    }

    public String getQqAppId() {
        return setting("qqAppId");
    }

    public String getQqAppKey() {
        return setting("qqAppKey");
    }

    public String getLeanCloudAppId() {
        return setting("leanCloudAppId");
    }

    public String getLeanCloudAppKey() {
        return setting("leanCloudAppKey");
    }
}
