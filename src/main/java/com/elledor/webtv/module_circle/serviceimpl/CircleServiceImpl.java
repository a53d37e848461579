/*
 * Implements the shared CircleService and is registered with ARouter under the path in @Route, so
 * it can be obtained by that path. Among its methods only getPracticeCircleFragment builds a page;
 * the others return null or do nothing.
 */
package com.elledor.webtv.module_circle.serviceimpl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_circle.circle.practice.PracticeCircleFragment;

/**
 * 圈子模块交给其他模块的页面（/circles/services）。本模块只有文明实践圈子，其余返回 null。
 */
@Route(path = "/circles/services")
public class CircleServiceImpl implements CircleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getCircleHomeFragment(String targetId, HomeActivityInterface homeActivityInterface) {
        return null;
    }

    @Override
    public BaseFragment getPracticeCircleFragment(int categoryId, int circleId) {
        // Both ids go unchanged to the fragment's factory method.
        return PracticeCircleFragment.newInstance(categoryId, circleId);
    }

    @Override
    public BaseFragment getPartyCircleFragment(String circleId) {
        return null;
    }

    @Override
    public Fragment getChatMessageFragment() {
        return null;
    }

    @Override
    public void getCircleMessage(CircleMessageCallBack getDataCallBack) {

    }
}
