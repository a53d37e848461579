/*
 * Captures the serviceUrl setting once, at class initialization; later changes to that setting are
 * not picked up.
 */
package com.elledor.webtv.commonlib.base;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * 网络请求的基础地址（来自站点设置）
 */
public class BaseUrl {
    public static final String BASE_URL = CommonUtils.getInstance().getServiceUrl();
}
