package com.elledor.webtv.commonlib.utils.inter;

/**
 * 宿主首页交给子模块页面的回调（本模块没有调用它的成员）。
 */
public interface HomeActivityInterface {
}
