/*
 * Exposes the practice module to other modules under the ARouter path /practice/service, so a
 * caller holding only the PracticeService interface can obtain the module's home fragment from
 * category arguments.
 */
package com.elledor.module_practice.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.module_practice.newhome.PracticeNewHomeFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.PracticeService;

/**
 * @Description: 文明实践对外服务：向主应用提供文明实践首页
 */
@Route(path = "/practice/service")
public class PracticeServiceImpl implements PracticeService {

    @Override
    public BaseFragment getPracticeHomeFragment(String categoryId, String categoryName, boolean isHome) {
        // Builds a new fragment on every call, passing the three arguments through unchanged.
        return PracticeNewHomeFragment.newInstance(categoryId, categoryName, isHome);
    }

    /**
     * Nothing needs setting up, so init is empty.
     */
    @Override
    public void init(Context context) {

    }
}
