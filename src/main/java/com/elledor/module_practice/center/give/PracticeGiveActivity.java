/*
 * Lets one volunteer give part of their score to another volunteer found by phone number. The
 * sender's id, name and score arrive as intent extras in initData. A search, started from the
 * keyboard's search action or the search button, asks the presenter to look up the receiver; the
 * presenter answers through showVolunteer or showVolunteerNotFound, which swap the give and tip
 * layouts. The amount is held in giveScore, which the text watcher and the plus and minus buttons
 * keep between 1 and totalScore. The give button checks the field and the found receiver before
 * calling transferScore, whose outcome comes back through showGiveResult.
 */
package com.elledor.module_practice.center.give;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

/**
 * Opened through its ARouter path. volId is dereferenced in submitGive, and a missing volScore
 * falls back to 0, which turns the plus and minus buttons into a no-score toast.
 */
@Route(path = "/practice/practice_give")
public class PracticeGiveActivity extends BaseActivity implements PracticeGiveContract.PracticeGiveView {

    @BindView(R2.id.search_txt_delete)
    ImageButton searchTxtDelete;
    @BindView(R2.id.search_txt)
    EditText searchTxt;
    @BindView(R2.id.cover)
    RoundedImageView cover;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.phone)
    TextView phone;
    @BindView(R2.id.score_total)
    TextView scoreTotal;
    @BindView(R2.id.num)
    EditText num;
    @BindView(R2.id.tip_layout)
    LinearLayout tipLayout;
    @BindView(R2.id.give_layout)
    LinearLayout giveLayout;

    /**
     * Receiver from the last successful lookup. It is reset to null when a lookup fails, so
     * submitGive refuses to transfer.
     */
    private PracticeVolunteerBean volunteer;
    private PracticeGivePresenter presenter;

    /**
     * Copy of the search field, updated on every edit, so the search button reads the current text
     * without asking the view.
     */
    private String searchText = "";
    /**
     * Sender's available score, read from the volScore extra and reduced locally after a
     * successful transfer.
     */
    private int totalScore;
    /**
     * Amount to transfer. It starts at 1, is 0 while the amount field is empty, and is otherwise
     * clamped to 1..totalScore.
     */
    private int giveScore = 1;

    private String volunteerId;
    private String volunteerName;

    @Override
    protected BaseIViewPresenter createPresenter() {
        // The base class gets no presenter from here; this screen creates its own
        // PracticeGivePresenter in initData.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_give;
    }

    @Override
    protected void initData() {
        // The presenter builds its own model, so this one call wires the whole
        // view-presenter-model chain.
        presenter = new PracticeGivePresenter(this);

        volunteerId = getIntent().getStringExtra("volId");
        volunteerName = getIntent().getStringExtra("volName");
        totalScore = getIntent().getIntExtra("volScore",0);

    }

    /**
     * Clearing volunteer makes a later give attempt stop at the null check instead of sending to
     * the previous receiver.
     */
    @Override
    public void showVolunteerNotFound(String msg) {
        showToast(msg);
        volunteer = null;
        giveLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        bar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initListener() {

        /**
         * 输入变化监听
         */
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // With no score the typed value is not clamped at all.
                if (totalScore > 0) {
                    if (StringUtils.isNotEmpty(s.toString())) {
                        // The setText call re-enters this watcher with the clamped text, which
                        // then takes the last branch. For example, typing 50 with totalScore 30
                        // shows a toast, rewrites the field to 30, and the nested call sets
                        // giveScore to 30 again.
                        if (Integer.parseInt(s.toString()) > totalScore) {
                            showToast("您当前只有" + totalScore + "分！");
                            giveScore = totalScore;
                            num.setText("" + giveScore);
                        } else if (Integer.parseInt(s.toString()) < 1) {
                            showToast("转赠积分不得少于1分！");
                            giveScore = 1;
                            num.setText("" + giveScore);
                        } else {
                            giveScore = Integer.parseInt(s.toString());
                        }
                    } else {
                        // 清空后输入框留空，以便重新输入
                        if (giveScore != 0) {
                            giveScore = 0;
                        }
                    }
                }
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /***
             * 编辑框内容改变之前
             */
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /***
             * 编辑框内容变之后
             */
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                // The clear button shows only when the text has at least one non-blank character;
                // searchText itself keeps the untrimmed text.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchTxtDelete.setVisibility(View.VISIBLE);
                } else {
                    searchTxtDelete.setVisibility(View.GONE);
                }
            }
        });


        // 回车搜索
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored. Returning false leaves the event unconsumed,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = searchTxt.getText().toString();
                    //隐藏键盘
                    hideSoftInput(v.getWindowToken());
                    // Only text that isPhoneNumber accepts is sent. The result arrives later
                    // through showVolunteer or showVolunteerNotFound.
                    if (StringUtils.isPhoneNumber(searchText)) {
                        presenter.queryVolunteer(searchText);
                    } else {
                        showToast("请填写正确的手机号！");
                    }
                }
                return false;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteer(PracticeVolunteerBean volunteer) {
        // The score label set below shows the sender's totalScore, not the receiver's.
        giveLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        this.volunteer = volunteer;
        // The default head image is shown while loading and on failure, and the picture is cropped
        // to a circle.
        Glide.with(this).load(this.volunteer.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop())
                .into(cover);
        name.setText(this.volunteer.getName());
        phone.setText(this.volunteer.getPhoneNum());
        scoreTotal.setText("兑换积分：" + totalScore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh event is posted every time this screen is destroyed, whether or not a
        // transfer happened.
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(2));
    }


    @SuppressLint("SetTextI18n")
    @OnClick({R2.id.back_btn, R2.id.search_btn, R2.id.search_txt_delete, R2.id.give_btn, R2.id.add_btn, R2.id.minus_btn})
    public void onViewClicked(View view) {
        // Ids are compared against R here, while the annotation uses R2, the constant copy of the
        // ids used in library modules.
        int i = view.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.search_btn) {
            //隐藏键盘
            hideSoftInput(view.getWindowToken());
            if (StringUtils.isPhoneNumber(searchText)) {
                presenter.queryVolunteer(searchText);
            } else {
                showToast("请填写正确的手机号！");
            }
        } else if (i == R.id.search_txt_delete) {
            searchTxt.setText("");
        } else if (i == R.id.minus_btn) {//cut
            // Minus stops at 1 with a toast; for example, giveScore 1 stays 1. Writing the text
            // also runs the amount watcher, and setSelection keeps the cursor after the last
            // digit.
            if (totalScore > 0) {
                if (giveScore > 1) {
                    giveScore--;
                } else {
                    showToast("转赠积分不得少于1分！");
                    giveScore = 1;
                }
                num.setText("" + giveScore);
                num.setSelection(num.getText().length());
            } else {
                showToast("暂无积分！");
            }
        } else if (i == R.id.add_btn) {//add
            // Plus stops at totalScore; for example, with totalScore 5 and giveScore 5 the value
            // stays 5 and a toast appears.
            if (totalScore > 0) {
                if (giveScore < totalScore) {
                    giveScore++;
                } else {
                    showToast("您当前只有" + totalScore + "分！");
                    giveScore = totalScore;
                }
                num.setText("" + giveScore);
                num.setSelection(num.getText().length());
            } else {
                showToast("暂无积分！");
            }
        } else if (i == R.id.give_btn) {//give
            // Loading is shown before validation, so each early return in submitGive dismisses it;
            // once a request is sent, showGiveResult dismisses it.
            showLoading();
            submitGive();
        }
    }

    /**
     * 提交转赠请求
     */
    private void submitGive() {
        // Checks run in order: empty text, below 1, above totalScore, no receiver, receiver equal
        // to sender. The field is parsed for the checks, but the amount sent is giveScore.
        if (StringUtils.isEmpty(num.getText().toString())) {
            showToast("请填写转赠积分！");
            dismissLoading();
            return;
        }
        if (Integer.parseInt(num.getText().toString()) < 1) {
            showToast("转赠积分不得小于1分！");
            dismissLoading();
            return;
        }
        if (Integer.parseInt(num.getText().toString()) > totalScore) {
            showToast("您当前拥有积分不够！");
            dismissLoading();
            return;
        }
        if (volunteer == null) {
            showToast("转送对象异常！");
            dismissLoading();
            return;
        }
        // The receiver's numeric id is turned into a string to compare with the volId extra; a
        // match means the receiver is the sender.
        if (volunteerId.equals("" + volunteer.getId())) {
            showToast("无法自己赠送自己积分！");
            dismissLoading();
            return;
        } else {
            presenter.transferScore(volunteerId, volunteerName,
                    "" + volunteer.getId(), volunteer.getName(), "" + giveScore);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGiveResult(String msg) {
        dismissLoading();
        // Success is recognised only by the exact text the model passes for a 200 reply. Every
        // other message, including ones from the server, opens the fail dialog.
        if (msg.equals("转赠成功！")) {
            // The score is subtracted locally rather than fetched again; for example, 30 minus 5
            // leaves 25 on the label. The amount field and giveScore keep their values.
            totalScore = totalScore - giveScore;
            scoreTotal.setText("兑换积分：" + totalScore);
            new OtherDialog.Builder(this)
                    .setContentLayout(R.layout.dialog_practice_give_success)
                    .setWidthRatio(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .bindDismiss(R.id.commit_btn)
                    .show();
        } else {
            new OtherDialog.Builder(this)
                    .setContentLayout(R.layout.dialog_practice_give_fail)
                    .setWidthRatio(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .bindDismiss(R.id.commit_btn)
                    .show();
        }
    }
}
