// Stand-in for LeanCloud ChatKit (not served): keeps the profile provider and the app keys it is
// given; it opens no connection.
package cn.leancloud.chatkit;

import android.content.Context;

public class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private String appId;
    private String appKey;

    private LCChatKit() {
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
