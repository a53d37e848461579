/*
 * Shows the points-shop main page with two buttons. The rule button asks the enclosing
 * PracticeScoreShopFragment to switch to its "rule" tab. The shop button opens the shop list
 * route, carrying volId and userName. Those two values arrive either through the newInstance
 * arguments, which initData reads, or through the setters.
 */
package com.elledor.module_practice.score.shop.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.score.shop.PracticeScoreShopFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;

public class PracticeScoreShopMainFragment  extends BaseFragment {

    /**
     * Both fields may be null. They are passed to the route unchanged, so the shop list receives
     * null extras when neither the arguments nor the setters supplied them.
     */
    private String volId;
    private String userName;

    /**
     * volId and userName are kept in the arguments and passed to the shop list route. Without this
     * factory both are null.
     */
    public static PracticeScoreShopMainFragment newInstance(String volId,String userName){

        PracticeScoreShopMainFragment fragment = new PracticeScoreShopMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("volId", volId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When arguments are set, initData reads them into these fields. A value set here before
     * initData runs is therefore replaced by the argument value.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            volId = getArguments().getString("volId");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_score_shop_main, null);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @OnClick({R2.id.rule_btn,R2.id.shop_btn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rule_btn) {
            // The cast requires the parent to be a PracticeScoreShopFragment. With no parent, the
            // click does nothing.
            if (getParentFragment() != null ){
                ((PracticeScoreShopFragment)getParentFragment()).switchTab("rule");
            }
        } else if (id == R.id.shop_btn) {
            ARouter.getInstance()
                    .build("/practice/practice_score_shop_list")
                    .withString("volId",volId)
                    .withString("userName",userName)
                    .navigation();
        }
    }

}
