/*
 * ARouter service contract supplying the practice home fragment for a category id, name and home
 * flag.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;

public interface PracticeService extends IProvider {

    BaseFragment getPracticeHomeFragment(String categoryId,String categoryName,boolean isHome);
}
