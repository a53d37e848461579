/*
 * Screen where the user files a report against an order. It reads the order id and report type
 * from the launching Intent and checks that the reason and name fields are filled. It then hands
 * the data to the presenter, which passes it to the model for the network call. Results come back
 * through onError or onSuccess, which both clear the loading indicator; success also returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.elledor.module_practice.ordernew.love.score.complain;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;

@Route(path = "/practice/practice_show_score_complain")
public class PracticeShowScoreComplainActivity extends BaseActivity implements PracticeShowScoreComplainContract.PracticeShowScoreComplainView {

    @BindView(R2.id.content)
    EditText content;
    @BindView(R2.id.name)
    EditText name;
    private PracticeShowScoreComplainPresenter presenter;
    private int orderId;
    private String phone;
    private int reportType;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_show_score_complain;
    }

    @Override
    protected void initData() {
        presenter = new PracticeShowScoreComplainPresenter(this);
        // When the "id" extra is missing this is 0, and it is still sent to the server as the
        // string "0".
        orderId = getIntent().getIntExtra("id", 0);
        // The logged-in user name from CommonUtils is what goes out as the phone parameter.
        phone = CommonUtils.getInstance().getUserName();
        reportType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onError(String message) {
        dismissLoading();
        showToast(message);
    }

    @OnClick({R2.id.back_btn, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_btn) {
            finish();
        } else if (viewId == R.id.commit_btn) {
            // Loading is shown before validation, so each early return in submitComplaint has to
            // dismiss it again.
            showLoading();
            submitComplaint();
        }
    }

    /**
     * 提交投诉
     */
    private void submitComplaint() {
            String report_content = content.getText().toString();
            // The reason is checked before the name; a failed check shows a prompt, hides the
            // loading view and returns without calling the presenter.
            if (StringUtils.isEmpty(report_content)) {
                showToast("请填写举报原因！");
                dismissLoading();
                return;
            }
            String report_name = name.getText().toString();
            if (StringUtils.isEmpty(report_name)) {
                showToast("请填写姓名！");
                dismissLoading();
                return;
            }
            // The int order id is sent as a decimal string, e.g. 57 becomes "57".
            presenter.submitReport(report_content, "" + orderId, phone, report_name,reportType);
    }

    @Override
    public void onSuccess(String message) {
        dismissLoading();
        showToast(message);
        // RESULT_OK lets a screen that started this one for a result react to a successful report.
        setResult(RESULT_OK);
        finish();
    }
}
