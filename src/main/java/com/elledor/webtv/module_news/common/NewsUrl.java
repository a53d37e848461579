/*
 * Builds the news module's request URLs by appending relative paths to the common base URL, which
 * is read once at class load.
 */
package com.elledor.webtv.module_news.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 新闻模块的接口地址：基础地址（以 "/" 结尾）加相对路径，类加载时读取一次。
 */
public class NewsUrl {

    /**
     * Reassigning this later leaves the constants below unchanged, because they were concatenated
     * at class initialization.
     */
    public static String commonUrl = CommonUtils.getInstance().getCommonUrl();

    public static final String CATALOG_NEWS = commonUrl + "news/catalogNews";// 根据栏目ID（可多个，逗号分隔）获取新闻列表
    public static final String UNION_LIST = commonUrl + "union/list";// 获取栏目下的单位列表
}
