/*
 * Sends the requests of the love-order detail screen and hands each result back to the presenter
 * it was built with. Each public method builds one GET or POST through EasyHttp with form
 * parameters, and each of its two callbacks makes at most one presenter call. Requests typed to a
 * bean pass the bean on as is. Requests typed to String parse the body with Gson into an ApiResult
 * and count only code 200 as success. No state is kept besides the presenter reference, so results
 * arrive in whatever order the requests complete.
 */
package com.elledor.module_practice.ordernew.love.detail;

import com.google.gson.Gson;
import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeLoveDetailModel implements PracticeLoveDetailContract.PracticeLoveDetailModel {

    /**
     * Receives every result from this model; it is set once in the constructor and never replaced.
     */
    private PracticeLoveDetailPresenter presenter;

    /**
     * The presenter builds this model and passes itself in, so the two hold references to each
     * other.
     */
    PracticeLoveDetailModel(PracticeLoveDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void getVolunteerDetail(String volId) {
        // Fetches one volunteer's details by volId. A failure goes through showJoinError rather
        // than showMessage, so the screen reports it with the join-failure path.
        EasyHttp.get(PracticeUrl.volDetailsUrl)
                .params("volId",volId)
                .execute(new SimpleCallBack<PracticeVolunteerDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showJoinError("加入失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(PracticeVolunteerDetailBean loveDetailBean) {
                        presenter.showVolunteerDetail(loveDetailBean);
                    }
                });
    }

    @Override
    public void checkVolunteer(String phone) {
        // Asks whether the phone number belongs to a volunteer of the current site. The site id
        // from CommonUtils is concatenated with an empty string to turn it into a form value.
        EasyHttp.post(PracticeUrl.volIsVolUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("phone", phone)
                .execute(new SimpleCallBack<PracticeIsVolunteerBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request is passed on as a null bean, so whatever handles
                        // showVolunteerCheck must treat null as the error case.
                        presenter.showVolunteerCheck(null);
                    }

                    @Override
                    public void onSuccess(PracticeIsVolunteerBean bean) {
                        presenter.showVolunteerCheck(bean);
                    }
                });
    }

    @Override
    public void getLoveDetail(String orderId, String volId) {
        // Loads one order's details for a given volunteer, with both ids sent as parameters;
        // errors go to the generic showMessage.
        EasyHttp.get(PracticeUrl.orderDetailUrl)
                .params("orderId", orderId)
                .params("volId", volId)
                .execute(new SimpleCallBack<PracticeLoveListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showMessage("请求出错，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(PracticeLoveListBean loveListBean) {
                        presenter.showLoveDetail(loveListBean);
                    }
                });
    }

    @Override
    public void assessOrder(String orderId, String evaluate, String evaluateStatus) {
        // Posts an evaluation for an order. The callback is typed to String so the response code
        // can be checked here.
        EasyHttp.post(PracticeUrl.orderEvaluateUrl)
                .params("orderId", orderId)
                .params("evaluate", evaluate)
                .params("evaluateStatus", evaluateStatus)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showAssessResult("评价失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed into ApiResult and only code 200 counts as success;
                        // any other code, for example 500, gives the same fixed failure text and
                        // drops the server's message.
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if(result.getCode()==200){
                            presenter.showAssessResult("评价成功！");
                        } else {
                            presenter.showAssessResult("评价出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void takeOrder(String volId, String orderId, String orgId) {
        // Signs volId up for orderId under orgId, and reports success or failure through the
        // take-order presenter calls.
        EasyHttp.post(PracticeUrl.orderTakeUrl)
                .params("volId", volId)
                .params("orderId", orderId)
                .params("orgId", orgId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTakeOrderError("报名失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if (result.getCode() == 200) {
                            // On 200 no message is shown. Any other code shows the server's own
                            // message instead.
                            presenter.showTakeOrderSuccess();
                        } else {
                            presenter.showTakeOrderError(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getTeams(String volId) {
        // Lists the teams for a volunteer's role; the callback is typed to a List, so the parsed
        // teams are passed on without manual parsing.
        EasyHttp.get(PracticeUrl.orgListByVolRoleUrl)
                .params("volId", volId)
                .execute(new SimpleCallBack<List<PracticeTeamBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showTeamsError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(List<PracticeTeamBean> teams) {
                        presenter.showTeams(teams);
                    }
                });
    }

    @Override
    public void removeVolunteer(int volId, String orderId) {
        // Removes a volunteer from an order. volId arrives as an int and becomes a string only for
        // the form parameter.
        EasyHttp.post(PracticeUrl.orderDelOrgVolUrl)
                .params("volId", volId + "")
                .params("orderId", orderId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showRemoveError("删除失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if (result.getCode() == 200) {
                            // The same int id is handed back unchanged, so the result can be
                            // matched to the request that produced it.
                            presenter.showVolunteerRemoved(volId);
                        } else {
                            presenter.showRemoveError("删除出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void addVolunteers(String orderId, String volJson) {
        // Adds several volunteers to an order in one request. volJson is sent as a single form
        // value, so the caller must pass the list already serialised.
        EasyHttp.post(PracticeUrl.LOVE_ADD_VOLUNTEERS)
                .params("orderId", orderId)
                .params("volJson", volJson)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showAddError("加入失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if(result.getCode() == 200){
                            presenter.showAddSuccess();
                        } else {
                            // Unlike assessOrder, a non-200 reply here shows the server's own
                            // message.
                            presenter.showAddError(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void applyJoin(String id, String orderId, String type) {
        // Applies to join an order; the id argument is sent under the parameter name volId.
        EasyHttp.post(PracticeUrl.LOVE_APPLY)
                .params("volId", id)
                .params("orderId", orderId)
                .params("type", type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.showApplyError("申请失败，请稍后再试！");
                    }

                    @Override
                    public void onSuccess(String s) {
                        ApiResult result = new Gson().fromJson(s,ApiResult.class);
                        if(result.getCode()==200){
                            // Success text is shown only when type is "1"; for any other type,
                            // such as "2", code 200 makes no presenter call at all. type is
                            // compared with equals, so it must not be null.
                            if(type.equals("1")) {
                                presenter.showApplySuccess("申请成功！");
                            }
                        } else {
                            presenter.showApplyError("申请出错，请稍后再试！");
                        }
                    }
                });
    }
}
