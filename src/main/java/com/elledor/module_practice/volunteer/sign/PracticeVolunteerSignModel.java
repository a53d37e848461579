/*
 * Makes the volunteer sign-up network calls through EasyHttp and reports every outcome to the
 * presenter given at construction. Most requests carry the site id from CommonUtils, but loadOrgs
 * sends only instId. submitSign and joinActivity take the raw response text and read its code
 * themselves; the other calls let the callback's type decode the body. getUpToken posts an
 * encrypted query to the common API url under a key built from the current time, and it returns
 * its isCommit flag on both outcomes.
 */
package com.elledor.module_practice.volunteer.sign;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PracticeVolunteerSignModel implements PracticeVolunteerSignContract.PracticeVolunteerSignModel {

    /**
     * Every callback reports through this reference, which is set once in the constructor and
     * never cleared here.
     */
    private PracticeVolunteerSignPresenter presenter;

    PracticeVolunteerSignModel(PracticeVolunteerSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOption() {
        // Prepending an empty string turns whatever getSiteId returns into the String that params
        // takes.
        EasyHttp.get(PracticeUrl.volOptionUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<PracticeSignBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The failure goes to showError, while loadTags reports the same text
                        // through showTagError.
                        presenter.showError("获取服务类型失败！");
                    }

                    @Override
                    public void onSuccess(PracticeSignBean body) {
                        presenter.showOption(body);
                    }
                });
    }

    @Override
    public void submitSign(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress) {
        // Sends each of the sixteen arguments under a parameter of the same name, along with
        // siteId.
        EasyHttp.post(PracticeUrl.volJoinUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("sex", sex)
                .params("permanentAddress", permanentAddress)
                .params("politicalFace", politicalFace)
                .params("name", name)
                .params("phone", phone)
                .params("logo", logo)
                .params("tagIds", tagIds)
                .params("orgIds", orgIds)
                .params("orgName", orgName)
                .params("orgDes", orgDes)
                .params("orgInsId", orgInsId)
                .params("orgType", orgType)
                .params("orgCon", orgCon)
                .params("workAddress", workAddress)
                .params("age", age)
                .params("residentialAddress", residentialAddress)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // An error callback reuses showContract with a null list, so the view
                        // shows only the message.
                        presenter.showContract(null, "提交出错，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The body is decoded here into ApiResult, rather than by the callback
                        // type, so that the code and data can be checked by hand.
                        ApiResult result = new Gson().fromJson(response, ApiResult.class);
                        if (result.getCode() == 200) {
                            // On code 200, data "0" selects the registered-successfully message,
                            // and any other data value selects the awaiting-review message; for
                            // example, data "1" gives the second message.
                            if (result.getData().equals("0")) {
                                presenter.showSuccess("恭喜你，已成功注册成为志愿者！");
                            } else {
                                presenter.showSuccess("志愿者申请提交成功，请等待审核！");
                            }
                        } else if (result.getCode() == 305 || result.getCode() == 306) {
                            // The TypeToken keeps the ContractBean element type, which a plain
                            // class literal would lose to erasure. data is turned back into text
                            // and parsed as that list.
                            Type contractListType = new TypeToken<List<PracticeVolunteerSignFragment.ContractBean>>() {
                            }.getType();
                            List<PracticeVolunteerSignFragment.ContractBean> contractBeans = new Gson().fromJson(result.getData().toString(), contractListType);
                            presenter.showContract(contractBeans, result.getMessage());
                        } else {
                            // Any other code shows a generic retry message and leaves the server's
                            // own message unused.
                            presenter.showContract(null, "提交失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void loadOrgs(String instId) {
        EasyHttp.get(PracticeUrl.streetSimpleListUrl)
                .params("instId", instId)
                .execute(new SimpleCallBack<List<PracticeListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An API error with code 202 is shown as the no-content message; every
                        // other error code gets the retry message.
                        if (e.getCode() == 202) {
                            presenter.showOrgMessage("暂无任何内容！");
                        } else {
                            presenter.showOrgMessage("机构获取失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeListBean> body) {
                        // A null or empty list in a successful reply becomes a message, so this
                        // method calls showOrgs only with at least one org.
                        if (body != null && body.size() > 0) {
                            presenter.showOrgs(body);
                        } else {
                            presenter.showOrgMessage("暂无任何机构！");
                        }
                    }
                });
    }

    @Override
    public void loadTags() {
        EasyHttp.get(PracticeUrl.orgTagsUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<List<PracticeSignTagBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTagError("获取服务类型失败！");
                    }

                    @Override
                    public void onSuccess(List<PracticeSignTagBean> body) {
                        // The list goes to showTags as received, whether empty or not.
                        presenter.showTags(body);
                    }
                });
    }

    @Override
    public void getUpToken(boolean isCommit) {
        // Seventeen digits: four for the year and two each for month, day, 24-hour hour, minute
        // and second, followed by three for milliseconds. The same value goes into both the key
        // and the url below, so it is formatted only once.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // per-request key: fixed prefix + timestamp + fixed suffix
        String key = "XX" + timestamp + "XXXXX";
        // The body is the query-style text siteId=…&method=getUpToken&type=3, encrypted by
        // DESedeUtil under the key, and encrypted(true) with encryptKey hands that same key to the
        // request builder.
        EasyHttp.post(CommonUtils.getInstance().getApiUrl() + "?timestamp=" + timestamp)
                .upString(DESedeUtil.encrypt(key, "siteId=" + CommonUtils.getInstance().getSiteId()
                        + "&method=getUpToken&type=3"))
                .encrypted(true)
                .encryptKey(key)
                .execute(new SimpleCallBack<UpTokenBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // isCommit is returned on both paths, so the presenter gets back the flag
                        // it passed in.
                        presenter.showUpTokenError(isCommit);
                    }

                    @Override
                    public void onSuccess(UpTokenBean body) {
                        presenter.showUpToken(body, isCommit);
                    }
                });
    }

    @Override
    public void joinActivity(String name, String phone, String team, String actId) {
        EasyHttp.post(PracticeUrl.volMassUrl)
                .params("name", name)
                .params("phone", phone)
                .params("team", team)
                .params("actId", actId)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showContract(null, "提交失败，请重新尝试！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only code 200 counts as success. Any other code, like a transport error,
                        // reports the same retry message through showContract with a null list.
                        if (new Gson().fromJson(response, ApiResult.class).getCode() == 200) {
                            presenter.showSuccess("报名成功！");
                        } else {
                            presenter.showContract(null, "提交失败，请重新尝试！");
                        }
                    }
                });
    }
}
