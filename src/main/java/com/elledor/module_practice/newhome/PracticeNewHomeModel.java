/*
 * Issues the home screen's network requests through EasyHttp and hands each outcome to the
 * presenter that built this model. Each load method returns nothing. Its response arrives later
 * through a SimpleCallBack, whose onSuccess or onError calls exactly one presenter method. Every
 * request except the volunteer detail one sends the site id from the CommonUtils singleton.
 * Failure is reported in one of three ways, depending on the request: a hide call, showError, or
 * the matching show call with null. View code behind the null-reporting methods must therefore
 * accept null.
 */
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
    /**
     * Set once by the constructor, and every callback result is routed through it.
     */
    private PracticeNewHomePresenter presenter;

    PracticeNewHomeModel(PracticeNewHomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void loadNewsList(String columnCode) {
        // The site id is turned into text by appending an empty string, and columnCode is sent as
        // the InnerCode parameter.
        EasyHttp.get(PracticeUrl.homeNewsUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("InnerCode",columnCode)
                .params("","0")
                .params("tagName",CommonUtils.getInstance().getTagName())
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed news request hides the news section instead of reporting an
                        // error.
                        presenter.hideNewsList();
                    }

                    @Override
                    public void onSuccess(List<NewsBean> list) {
                        presenter.showNewsList(list);
                    }
                });
    }

    @Override
    public void loadHomeData(String volId, String phone) {
        EasyHttp.get(PracticeUrl.homeHLUrl)
                .params("",volId)
                .params("phone",phone)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .execute(new SimpleCallBack<PracticeNewHomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // This is the only request whose failure goes through showError, and it
                        // passes no detail from the exception.
                        presenter.showError("");
                    }

                    @Override
                    public void onSuccess(PracticeNewHomeBean practiceNewHomeBean) {
                        presenter.showNewHome(practiceNewHomeBean);
                    }
                });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        EasyHttp.get(PracticeUrl.volBriefInfoUrl)
                .params("",volId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // null stands for failure, so the view must tell it apart from a real
                        // detail object.
                        presenter.showVolunteerDetail(null);
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean practiceVolunteerDetailBean) {
                        presenter.showVolunteerDetail(practiceVolunteerDetailBean);
                    }
                });
    }

    @Override
    public void loadMenuList() {
        EasyHttp.get(PracticeUrl.menuLayoutListUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .execute(new SimpleCallBack<PracticeHomeMenuListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Follows the same null-on-failure convention as the volunteer detail
                        // request.
                        presenter.showMenuList(null);
                    }

                    @Override
                    public void onSuccess(PracticeHomeMenuListBean practiceHomeMenuListBean) {
                        presenter.showMenuList(practiceHomeMenuListBean);
                    }
                });
    }


    @Override
    public void loadIsVolunteer(String phone) {
        // This is the only POST among these requests, and it carries the site id and phone as
        // request parameters.
        EasyHttp.post(PracticeUrl.volIsVolUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("phone",phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showIsVolunteer(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean practiceIsVolunteerBean) {
                        presenter.showIsVolunteer(practiceIsVolunteerBean);
                    }
                });
    }

    @Override
    public void loadLoveHome(String phone, String volId) {
        EasyHttp.get(PracticeUrl.orderHomeUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .params("",volId)
                .params("phone",phone)
                .execute(new SimpleCallBack<PracticeLoveHomeBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Like the news list, a failed request hides its section.
                        presenter.hideLoveHome();
                    }

                    @Override
                    public void onSuccess(PracticeLoveHomeBean practiceLoveHomeBean) {
                        presenter.showLoveHome(practiceLoveHomeBean);
                    }
                });
    }

    @Override
    public void loadWarnList() {
        EasyHttp.get(PracticeUrl.orderPunishInfoUrl)
                .params("siteId",CommonUtils.getInstance().getSiteId()+"")
                .execute(new SimpleCallBack<List<PracticeWarnBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // null on failure keeps a failed request distinguishable from an empty
                        // list returned by the server.
                        presenter.showWarnList(null);
                    }

                    @Override
                    public void onSuccess(List<PracticeWarnBean> practiceWarnBeans) {
                        presenter.showWarnList(practiceWarnBeans);
                    }
                });
    }
}
