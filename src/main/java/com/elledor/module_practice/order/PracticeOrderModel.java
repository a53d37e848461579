/*
 * Performs the network work behind order booking with EasyHttp and reports each outcome to the
 * presenter it was built with. Fetching order types is a GET keyed by institution and site.
 * Posting an order sends each form field as a parameter. Requesting an upload token posts an
 * encrypted body whose key depends on the request time. Each request is asynchronous: the methods
 * return at once and results arrive through the callbacks.
 */
package com.elledor.module_practice.order;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PracticeOrderModel implements PracticeOrderContract.PracticeOrderModel {
    private PracticeOrderPresenter presenter;


    public PracticeOrderModel(PracticeOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOrderTypes(String instId) {
        EasyHttp.get(PracticeUrl.orderOptionUrl)
                .params("instId", instId)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<PracticeOrderListBean>() {
                    @Override
                    public void onSuccess(PracticeOrderListBean practiceOrderListBean) {
                        presenter.showOrderList(practiceOrderListBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A 202 code is read as an empty type list and gets its own message; any
                        // other failure gets the generic retry message.
                        if (e.getCode() == 202) {
                            presenter.showMessage("暂无任何类型！");
                        } else {
                            presenter.showMessage("获取类型出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void uploadOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String upPhone) {
        // The site id is read from the shared CommonUtils instance at call time and sent as text
        // alongside the caller's fields; the upPhone argument goes out under the name phone.
        EasyHttp.post(PracticeUrl.orderAddUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("volId", volId)
                .params("insId", insId)
                .params("address", address)
                .params("detail", detail)
                .params("name", name)
                .params("creator", creator)
                .params("type", type)
                .params("imgs", imgs)
                .params("phone", upPhone)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        presenter.showUploadError("上传失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The body arrives as a raw string and is parsed here, so a transport
                        // success still counts as an upload error unless the parsed code is
                        // exactly 200.
                        ApiResult apiResult = new Gson().fromJson(s, ApiResult.class);
                        if (apiResult.getCode() == 200) {
                            presenter.showUploadSuccess("上传成功，等待审核！");
                        } else {
                            presenter.showUploadError("上传出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void requestUpToken(boolean isUpload) {

        // Gives a 17-digit timestamp down to milliseconds; the same string goes into both the
        // query and the key, so both come from this one call to format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = dateFormat.format(new Date());
        //加密密钥由时间戳拼接而成
        String key = "<KEY_PREFIX>" + time + "<KEY_SUFFIX>";
        // Plaintext body in query-string form: the site id, then the method name and type, joined
        // with ampersands.
        String tempUrl = "siteId=" + CommonUtils.getInstance().getSiteId();
        tempUrl += "&method=getUpToken&type=3";

        // The body is encrypted with DESedeUtil under the timestamp-based key, and the same key is
        // handed to the request through encryptKey.
        EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + time)
                .upString(DESedeUtil.encrypt(key, tempUrl))
                .encrypted(true)
                .encryptKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {

                    @Override
                    public void onSuccess(UpTokenBean upTokenBean) {
                        presenter.showUpToken(upTokenBean, isUpload);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // isUpload is passed back unchanged on both the success and the failure
                        // path.
                        presenter.showUpTokenError(isUpload);
                    }
                });
    }
}
