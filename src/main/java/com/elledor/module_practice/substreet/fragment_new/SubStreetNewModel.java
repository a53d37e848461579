/*
 * Sends the list and search HTTP requests and passes each outcome to the presenter as a list,
 * search results or an error message. loadList picks the endpoint from type. Both methods send
 * siteId from the shared settings. loadList also derives isLoadMore from whether the page is "1".
 */
package com.elledor.module_practice.substreet.fragment_new;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

import java.util.List;

public class SubStreetNewModel implements SubStreetNewContract.SubStreetNewModel {
    private SubStreetNewPresenter presenter;

    SubStreetNewModel(SubStreetNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchPractice(String keyWord, String type) {
        // Sends the keyword, siteId and type to the search endpoint in a single unpaged request.
        EasyHttp.get(PracticeUrl.streetSearchAltUrl)
                .params("key",keyWord)
                .params("siteId",CommonUtils.getInstance().getSiteId() + "")
                .params("type",type)
                .execute(new SimpleCallBack<PracticeSearchBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures report isLoadMore as false, so the view shows its full error
                        // state.
                        presenter.showError("网络异常，搜索失败！",false);
                    }

                    @Override
                    public void onSuccess(PracticeSearchBean searchBean) {
                        // Only the inst list of the response is shown. An empty or missing list is
                        // reported with a 暂无 message, which the view shows as empty content.
                        if (searchBean.getInst() != null && searchBean.getInst().size() > 0) {
                            presenter.showSearchResult(searchBean.getInst());
                        }else {
                            presenter.showError("暂无任何相关内容！",false);
                        }
                    }
                });
    }

    @Override
    public void loadList(String instId, String type, String page) {
        String url = "";
        // Maps type to an endpoint: empty goes to the site list, "0" to the place list, "3" to the
        // institution list, and anything else to the street list. For the street list, every value
        // other than "1" is sent as "2", so "5" becomes "2".
        if (StringUtils.isEmpty(type)) {
            url = PracticeUrl.streetSiteStreetListUrl;
        }else {
            if (type.equals("0")){
                url = PracticeUrl.streetPlaceListUrl;
            }else if (type.equals("3")){
                url = PracticeUrl.insListUrl;
            }else {
                if (type.equals("1")) {
                    type = "1";
                }else {
                    type = "2";
                }
                url = PracticeUrl.streetListUrl;
            }
        }
        try {
            EasyHttp.get(url)
                    .params("siteId",CommonUtils.getInstance().getSiteId() + "")
                    .params("instId",instId)
                    .params("type",type)
                    .params("page",page)
                    .execute(new SimpleCallBack<List<PracticeListBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            // Code 202 is treated as no content and gets the 暂无 message, so the
                            // view shows the empty image instead of the error image.
                            if (e.getCode() == 202) {
                                presenter.showError("暂无任何内容！",!page.equals("1"));
                            }else {
                                presenter.showError("获取详情失败，请重新尝试！",!page.equals("1"));
                            }
                        }

                        @Override
                        public void onSuccess(List<PracticeListBean> practiceListBeans) {
                            if (practiceListBeans != null && practiceListBeans.size() > 0) {
                                // Any page other than "1" is reported as load more. For example,
                                // page "3" appends to the list and page "1" replaces it.
                                presenter.showList(practiceListBeans,!page.equals("1"));
                            }else {
                                presenter.showError("暂无任何内容！",!page.equals("1"));
                            }
                        }
                    });
        }catch (Exception e) {
            e.toString();
        }
    }
}
