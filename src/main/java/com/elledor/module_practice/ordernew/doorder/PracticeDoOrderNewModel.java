/*
 * Performs the network requests behind the order form and reports each outcome to the presenter
 * given at construction. loadOrderList fetches the order options for an institution, submitOrder
 * and editOrder post the form fields as named parameters, and requestUpToken asks the service URL
 * for an upload token with an encrypted body. Nothing is returned: each request's SimpleCallBack
 * maps success or error to a presenter method. Every request carries the site id from CommonUtils.
 */
package com.elledor.module_practice.ordernew.doorder;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.basiclib.utils.network.request.GetRequest;
import com.elledor.webtv.basiclib.utils.network.request.PostRequest;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeDoOrderNewModel implements PracticeDoOrderNewContract.PracticeDoOrderNewModel {

    /**
     * Every success and error path below ends in a call on this presenter.
     */
    private PracticeDoOrderNewPresenter presenter;

    PracticeDoOrderNewModel(PracticeDoOrderNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOrderList(String instId) {
        GetRequest request = EasyHttp.get(PracticeUrl.orderOptionUrl);
        // Concatenating with "" sends the site id as text.
        request.params("instId", instId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<PracticeOrderListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 means no order types exist and gets its own message; any other
                        // failure gets the generic retry message.
                        if (e.getCode() == 202){
                            presenter.showLoadError("暂无任何类型！");
                        }else {
                            presenter.showLoadError("获取类型失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeOrderListBean response) {
                        // The parsed options bean is passed on as is, with no checks here.
                        presenter.showOrderOptions(response);
                    }
                });
    }

    @Override
    public void submitOrder(String title, String detail, String imgs, String typeStr, String signInAddr,
                            String signOutAddr, String signInLng, String signInLat, String signOutLng,
                            String signOutLat, String serSubjection, String quantityDem, String insId,
                            String orgId, String name, String phone, String serTime, String endTime,
                            String subjectionName) {

        // Parameter names are the keys sent on the wire, so renaming one changes what the request
        // carries.
        PostRequest request = EasyHttp.post(PracticeUrl.orderAddNewUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("title", title)
                .params("detail", detail)
                .params("imgs", imgs)
                .params("typeStr",typeStr)
                .params("signInAddr", signInAddr)
                .params("signOutAddr", signOutAddr)
                .params("signInLng",signInLng)
                .params("signInLat",signInLat)
                .params("signOutlng",signOutLng)
                .params("signOutLat",signOutLat)
                .params("serSubjection",serSubjection)
                .params("quantityDem",quantityDem)
                .params("insId",insId)
                .params("orgId",orgId)
                .params("name",name)
                .params("phone",phone)
                .params("serTime",serTime)
                .params("endTime",endTime)
                .params("subjectionName",subjectionName);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.onSubmitFailed("点单失败，请稍后再试！");
            }

            @Override
            public void onSuccess(String content) {
                // The body is taken as a raw string and parsed here because success depends on the
                // code inside it, not only on the transport succeeding.
                ApiResult result = new Gson().fromJson(content,ApiResult.class);
                // Codes 200 and 326 both count as success with different messages; any other code
                // fails with the server's message, e.g. code 500 reaches onSubmitFailed with
                // result.getMessage().
                if (result.getCode() == 200){//点单成功
                    presenter.onSubmitSuccess("点单成功！");
                }else if (result.getCode() == 326){//待审核
                    presenter.onSubmitSuccess("点单成功，等待审核！");
                } else {
                    // Gson leaves message null if the response has none, and that null is passed
                    // on.
                    presenter.onSubmitFailed(result.getMessage());
                }
            }
        });
    }

    @Override
    public void editOrder(String orderId,String title, String detail, String addImgs,String delImgs, String typeStr,
                          String signInAddr,String signOutAddr,String signInLng,String signInLat,String signOutLng,
                          String signOutLat,String serSubjection,String quantityDem,String insId,String orgId,
                          String name,String phone,String serTime,String endTime,String subjectionName) {

        // Same field set as submitOrder, plus orderId, with images split into addImgs and delImgs
        // instead of one imgs value.
        PostRequest request = EasyHttp.post(PracticeUrl.orderEditUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("orderId", orderId)
                .params("title", title)
                .params("detail", detail)
                .params("addImgs", addImgs)
                .params("delImgs",delImgs)
                .params("typeStr",typeStr)
                .params("signInAddr", signInAddr)
                .params("signOutAddr", signOutAddr)
                .params("signInLng",signInLng)
                .params("signInLat",signInLat)
                .params("signOutlng",signOutLng)
                .params("signOutLat",signOutLat)
                .params("serSubjection",serSubjection)
                .params("quantityDem",quantityDem)
                .params("insId",insId)
                .params("orgId",orgId)
                .params("name",name)
                .params("phone",phone)
                .params("serTime",serTime)
                .params("endTime",endTime)
                .params("subjectionName",subjectionName);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                presenter.onEditFailed("编辑失败，请稍后再试！");
            }

            @Override
            public void onSuccess(String content) {
                ApiResult result = new Gson().fromJson(content,ApiResult.class);
                // Only 200 succeeds here; there is no separate pending-review code for edits.
                if (result.getCode() == 200){
                    presenter.onEditSuccess("编辑成功，等待审核！");
                } else {
                    presenter.onEditFailed(result.getMessage());
                }
            }
        });
    }

    @Override
    public void requestUpToken(boolean isAutoOrder) {
        // Seventeen-digit timestamp, year through milliseconds; this one string goes into both the
        // encryption key and the URL query, so the two always match.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        String timestamp = formatter.format(date);
        // The key is the timestamp between a fixed prefix and suffix, so it changes with each
        // millisecond.
        String key = "XX" + timestamp + "XXXXX";
        // The body is the query-style parameter string encrypted with DESedeUtil under that key,
        // and the same key is handed to the request through encryptKey.
        PostRequest request = EasyHttp.post(CommonUtils.getInstance().getServiceUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId() + "&method=getUpToken&type=3"))
                .encrypted(true)
                .encryptKey(key);
        request.execute(new SimpleCallBack<UpTokenBean>() {
            @Override
            public void onError(ApiException e) {
                // The caller's isAutoOrder flag is passed back unchanged on both outcomes.
                presenter.onOrderFailed(isAutoOrder);
            }

            @Override
            public void onSuccess(UpTokenBean response) {
                presenter.onUpTokenReceived(response,isAutoOrder);
            }
        });
    }
}
