/*
 * Holds the circle module's endpoint URLs, each joined once from the shared base URL when the
 * class is first loaded.
 */
package com.elledor.webtv.module_circle.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 圈子模块的接口地址：基础地址（以 "/" 结尾）加相对路径，类加载时读取一次。
 */
public class CircleUrl {

    /**
     * Reassigning this later does not change the four constants, which were built from its value
     * at class load.
     */
    public static String commonUrl = CommonUtils.getInstance().getCommonUrl();

    public static final String TOPIC_LIST = commonUrl + "circle/topicList";// 本站圈子的话题列表
    public static final String POST_LIST = commonUrl + "circle/postList";// 话题下的动态，lastId 为上一页最后一条的 id（首页 "0"）
    public static final String COMMENT = commonUrl + "circle/comment";// 评论动态或回复评论
    public static final String PRAISE = commonUrl + "circle/praise";// 点赞或取消点赞
}
