package com.elledor.module_practice.newhome;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeWarnBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class PracticeNewHomeModel implements PracticeNewHomeContract.PracticeNewHomeModel {
    private PracticeNewHomePresenter presenter;

    PracticeNewHomeModel(PracticeNewHomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void loadNewsList(String columnCode) {
        EasyHttp.n(PracticeUrl.homeNewsUrl)
                .E("siteId",CommonUtils.C().o0()+"")
                .E("InnerCode",columnCode)
                .E("","0")
                .E("tagName",CommonUtils.C().p0())
                .W(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.hideLoading();
                    }

                    @Override
                    public void f(List<NewsBean> list) {
                        presenter.showNewsList(list);
                    }
                });
    }

    @Override
    public void loadActivityList(String volID,String phone) {
        EasyHttp.n(PracticeUrl.homeHLUrl)
                .E("",volID)
                .E("phone",phone)
                .E("siteId",CommonUtils.C().o0()+"")
                .W(new SimpleCallBack<PracticeNewHomeBean>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.showError("");
                    }

                    @Override
                    public void f(PracticeNewHomeBean practiceNewHomeBean) {
                        presenter.showNewHome(practiceNewHomeBean);
                    }
                });
    }

    @Override
    public void loadWarnList(String volID) {
        EasyHttp.n(PracticeUrl.volBriefInfoUrl)
                .E("",volID)
                .W(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.showVolunteerDetail(null);
                    }

                    @Override
                    public void f(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
                        presenter.showVolunteerDetail(practiceVolunteerDetailBean);
                    }
                });
    }

    @Override
    public void loadMenuList() {
        EasyHttp.n(PracticeUrl.menuLayoutListUrl)
                .E("siteId",CommonUtils.C().o0()+"")
                .W(new SimpleCallBack<PracticeHomeMenuListBean>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.showMenuList(null);
                    }

                    @Override
                    public void f(PracticeHomeMenuListBean practiceHomeMenuListBean) {
                        presenter.showMenuList(practiceHomeMenuListBean);
                    }
                });
    }


    @Override
    public void loadLoveHome(String token) {
        EasyHttp.J(PracticeUrl.volIsVolUrl)
                .E("siteId",CommonUtils.C().o0()+"")
                .E("phone",token)
                .o0(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.showIsVolunteer(null);
                    }

                    @Override
                    public void f(PracticeIsVolunteerBean practiceLoveHomeBean) {
                        presenter.showIsVolunteer(practiceLoveHomeBean);
                    }
                });
    }

    @Override
    public void loadVolunteerList(String token, String volID) {
        EasyHttp.n(PracticeUrl.orderHomeUrl)
                .E("siteId",CommonUtils.C().o0()+"")
                .E("",volID)
                .E("phone",token)
                .W(new SimpleCallBack<PracticeLoveHomeBean>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.hideContent();
                    }

                    @Override
                    public void f(PracticeLoveHomeBean practiceLoveHomeBean) {
                        presenter.showLoveHome(practiceLoveHomeBean);
                    }
                });
    }

    @Override
    public void loadHomeData() {
        EasyHttp.n(PracticeUrl.orderPunishInfoUrl)
                .E("siteId",CommonUtils.C().o0()+"")
                .W(new SimpleCallBack<List<PracticeWarnBean>>() {
                    @Override
                    public void d(ApiException e) {
                        presenter.showWarnList(null);
                    }

                    @Override
                    public void f(List<PracticeWarnBean> practiceWarnBeans) {
                        presenter.showWarnList(practiceWarnBeans);
                    }
                });
    }
}
