/*
 * Service contract, found through ARouter since it extends IProvider, that supplies the circle
 * screens as fragments and fetches circle message data; getCircleMessage reports its result later
 * through CircleMessageCallBack instead of returning it.
 */
package com.elledor.webtv.commonlib.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.circle.CircleMessageBean;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

public interface CircleService extends IProvider {


    BaseFragment getCircleHomeFragment(String targetId, HomeActivityInterface homeActivityInterface);

    BaseFragment getPracticeCircleFragment(int categoryId, int circleId);

    BaseFragment getPartyCircleFragment(String circleId);

    Fragment getChatMessageFragment();

    void getCircleMessage(CircleMessageCallBack getDataCallBack);

    interface CircleMessageCallBack {

        void onSuccess(CircleMessageBean datas);

        /**
         * Takes no argument, so a failure carries no reason back to the caller.
         */
        void onFailure();
    }
}
