package com.elledor.webtv.commonlib.utils.view.editbar;

/**
 * EditBar 的点击回调，按需重写
 */
public class EditBarOnClickListenerImpl {

    /**
     * 点击“发送”
     */
    public void onSendClick() {
    }
}
