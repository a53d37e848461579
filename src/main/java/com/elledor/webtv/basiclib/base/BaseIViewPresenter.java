package com.elledor.webtv.basiclib.base;

/**
 * 页面Presenter的标记接口，createPresenter()的返回类型
 */
public interface BaseIViewPresenter {
}
