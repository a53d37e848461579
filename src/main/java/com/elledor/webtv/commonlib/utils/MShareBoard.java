/*
 * Builds a plain-text ACTION_SEND intent from a title and an optional description, then opens the
 * system chooser on the stored activity.
 */
package com.elledor.webtv.commonlib.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享面板：把内容的标题和简介交给系统的分享选择框（应用内没有第三方分享平台）
 */
public class MShareBoard {
    private Activity activity;
    private String title;
    private String desc;

    /**
     * id、tag、type、flag 供第三方分享平台生成链接，这里只用标题和简介
     */
    public MShareBoard(Activity activity, String id, String title, String tag, String desc, int type, boolean flag) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
    }

    public void showBoard() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With no description only the title is sent; otherwise, for example, the title News with
        // the description Today gives News on one line and Today on the next.
        intent.putExtra(Intent.EXTRA_TEXT, desc == null ? title : title + "\n" + desc);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
