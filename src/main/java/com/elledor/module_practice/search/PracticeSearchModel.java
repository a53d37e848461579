/*
 * Runs the keyword search as an HTTP GET carrying the current site id and the keyword, and reports
 * the outcome to the presenter. Failures and empty answers both become showError messages. Only a
 * bean with at least one position or project reaches showResult.
 */
package com.elledor.module_practice.search;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSearchBean;

public class PracticeSearchModel implements PracticeSearchContract.PracticeSearchModel{
    private PracticeSearchPresenter presenter;
    PracticeSearchModel(PracticeSearchPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void search(String keyword) {
        GetRequest getRequest = EasyHttp.get(PracticeUrl.streetSearchUrl)
                .params("siteId", "" +
                        CommonUtils.getInstance().getSiteId())
                .params("key", keyword);
        getRequest.execute(new SimpleCallBack<PracticeSearchBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 202 is reported with the same no-content message as an empty result, so the
                // view shows its empty state for it.
                if(e.getCode()==202){
                    presenter.showError("暂无相关内容！");
                }else{
                    presenter.showError("搜索出错，请重新尝试！");
                }
            }

            @Override
            public void onSuccess(PracticeSearchBean practiceSearchBean) {
                // A null bean, or one whose act and inst lists are both null or empty, is treated
                // as no content.
                if(practiceSearchBean!=null&&(practiceSearchBean.getAct()!=null&&practiceSearchBean.getAct().size()>0||practiceSearchBean.getInst()!=null&&practiceSearchBean.getInst().size()>0)){
                    presenter.showResult(practiceSearchBean);
                }else{
                    presenter.showError("暂无相关内容！");
                }

            }
        });
    }
}
