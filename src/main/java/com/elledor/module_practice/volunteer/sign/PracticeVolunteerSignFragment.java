/*
 * Runs a volunteer sign-up form. initData reads the volunteer status, name, avatar URL and an
 * instId from the arguments, masks the form for status 1 or 2, prepares a bottom region dialog,
 * asks the presenter for options and service tags, and builds two toggle grids that showOption and
 * showTags fill. Each grid keeps every loaded tag in one list and the visible part (six, or all
 * when expanded) in another, and both lists hold the same beans, so checked states survive
 * expanding and collapsing. Avatar and team choices come back from other screens through
 * onActivityResult, and the region comes from the dialog callbacks, all into fields that
 * submitSign reads. submitSign validates the fields one by one, requests an upload token if it has
 * none and re-enters through showUpToken, uploads the avatar with QiniuUpload and passes the image
 * URL with the other fields to the presenter; showSuccess posts refresh events and closes a
 * PracticeSignActivity host.
 */
package com.elledor.module_practice.volunteer.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.utils.Dev;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the address dialog's listener for selection, close and
 * position events; the region code and id fields below are written only through those callbacks.
 */
public class PracticeVolunteerSignFragment extends BaseFragment implements PracticeVolunteerSignContract.PracticeVolunteerSignView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {
    // 展开/收起状态
    private enum Status {
        /**
         * Drives the label and contents of each "more" toggle: COLLAPSED shows at most six tags,
         * EXPAND shows every loaded tag.
         */
        EXPAND,
        COLLAPSED
    }

    /**
     * Read from the "status" argument in initData; 1 and 2 show the mask layout, and any other
     * value, including the default 0, hides it.
     */
    private int volunteerStatus;//义工状态
    private String volunteerName;//义工名字
    private String headUrl;//义工头像
    // 请求码
    public static final int REQUEST_PICTURE = 200;
    /**
     * Both request codes are matched in onActivityResult: REQUEST_PICTURE answers the image picker
     * and REQUEST_TEAM the team search screen.
     */
    public static final int REQUEST_TEAM = 202;
    /**
     * Holds the picked avatar. The picker is capped at one item and is handed this list, so the
     * current pick shows as already selected; submitSign requires it to be non-empty.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Starts as the female value so the form has a gender even if the radio group never changes;
     * the sex listener switches it between the two values.
     */
    private String gender = "女";
    /**
     * Rebuilt on each submitSign call from the region label and the detail field.
     */
    private StringBuilder fullAddress;
    private String householdAddress;
    private String workAddress;
    private String politicalStatus;
    private String realName;
    private String phoneNumber;
    private String serviceTypeIds;
    private String teamIds;
    private String ageRange;
    /**
     * Null until showUpToken stores one; once set, later submits reuse it without asking the
     * presenter again.
     */
    private UpTokenBean upToken;
    /**
     * shownTags holds the first six entries of allTags, or all of them when expanded. Both lists
     * hold the same bean objects, so a checked state set through either list is seen in both.
     */
    private List<PracticeSignTagBean> shownTags = new ArrayList<>();
    private List<PracticeSignTagBean> allTags = new ArrayList<>();
    private CommonAdapter tagAdapter;
    //服务类型
    private List<PracticeSignTagBean> shownTags2 = new ArrayList<>();
    /**
     * Same shown/all split as shownTags and allTags, filled by showTags instead of showOption.
     */
    private List<PracticeSignTagBean> allTags2 = new ArrayList<>();
    private CommonAdapter tagAdapter2;
    //服务所在地区选择弹窗
    private BottomDialog addressDialog;
    //所在地区
    private String provinceCode;
    /**
     * Codes come from onAddressSelected and are empty strings for any level the dialog returns as
     * null.
     */
    private String cityCode;
    private String countyCode;
    private String streetCode;
    /**
     * Ids are the selector positions from selectorAreaPosition; together with the codes they let a
     * newly built dialog reopen at the last selection.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    private int streetId;

    /**
     * Replaced by the bean's org list in showOption and refilled from the team screen's result;
     * the team screen is opened with this list.
     */
    private List<PracticeSignOrgBean> orgList = new ArrayList<>();
    /**
     * Filled by showOrgs; selectInstItem keeps at most one entry checked.
     */
    private List<PracticeListBean> instList = new ArrayList<>();
    /**
     * Checked entries gathered from every group of the team screen's result; submitSign joins
     * their ids into teamIds.
     */
    private List<PracticeSignOrgBean.PracticeSignOrgList> checkedOrgs = new ArrayList<>();

    @BindView(R.id.address)
    EditText address;
    @BindView(3483)
    CheckBox ruleBox;
    @BindView(R.id.table5)
    CardView table5;
    @BindView(R.id.team)
    TextView team;
    @BindView(R.id.team_rg)
    RadioGroup teamRg;

    @BindView(R.id.more)
    TextView more;
    //    查看更多
    private Status tagExpandState = Status.COLLAPSED;

    @BindView(R.id.more2)
    TextView more2;
    private Status tagExpandState2 = Status.COLLAPSED;

    @BindView(R.id.address_select)
    TextView addressSelect;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.workplace)
    EditText workPlace;
    @BindView(R.id.mask_layout)
    RelativeLayout maskLayout;
    @BindView(R.id.head_cover)
    RoundedImageView headCover;
    @BindView(R.id.vol_name)
    TextView volNameTxt;
    @BindView(R.id.vol_tip)
    TextView volTip;
    @BindView(3682)
    ImageView volTag;

    @BindView(R.id.table2)
    LinearLayout table2;
    @BindView(R.id.table3)
    CardView table3;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.age_spinner)
    Spinner ageSpinner;

    //  证件照
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.load_mask2)
    LoadingLayout loadMask2;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    RadioGroup sex;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;

    @BindView(R.id.political_spinner)
    Spinner politicalSpinner;
    private PracticeVolunteerSignPresenter presenter;
    private String instId;
    private CommonAdapter instAdapter;
    /**
     * Index last clicked in the institution list; showOrgs moves the checked mark back to index 0
     * without changing this field.
     */
    private int selectedInstIndex = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root's layout attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.practice_fragment_volunteer_sign, null);
    }

    @Override
    public void showOrgs(List<PracticeListBean> list) {
        // Copies into the existing list instead of keeping the caller's, then checks entry 0.
        // notify is false because the adapter is rebuilt right after.
        instList.clear();
        instList.addAll(list);
        selectInstItem(0, false);
        // convert paints the checked entry with the highlight colour and every other entry white,
        // so clicking a row and notifying repaints the single selection.
        instAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_dialog_inst, instList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                if (bean.isChecked()) {
                    holder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    holder.setBackgroundRes(R.id.name, R.color.white);
                }
            }
        };
        instAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedInstIndex = position;
                selectInstItem(selectedInstIndex, true);
            }
        });
    }

    /**
     * Sets checked on the entry at index and clears it on every other one, so an index outside the
     * list leaves none checked. With notify true, instAdapter must already exist; the only such
     * call comes from that adapter's own click listener.
     */
    private void selectInstItem(int index, boolean notify) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == index) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }
        if (notify) {
            instAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This class holds the name and phone pairs passed to showContract.
     */
    public class ContractBean implements Serializable {
        private String name;
        private String phone;

        /**
         * The inner class is not static, so an instance can only be created through a fragment
         * instance, and only from code in this package.
         */
        ContractBean(String name, String phone) {
            super();
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    @Override
    public void showOption(PracticeSignBean bean) {
        // Keeps the bean's list object itself, which may be null; the team click checks for null
        // before opening the team screen.
        orgList = bean.getOrgList();

        // Fills the first tag grid: with nine tags, six are shown and the more label stays
        // visible; with four, all four show and the label is hidden. No tags puts loadMask into
        // its error state with retry text.
        if (null != bean.getTagList() && bean.getTagList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            allTags.clear();
            shownTags.clear();
            allTags.addAll(bean.getTagList());
            if (bean.getTagList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    shownTags.add(bean.getTagList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                shownTags.addAll(bean.getTagList());
            }
            tagAdapter.notifyDataSetChanged();

        } else {
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }


    }

    /**
     * Kept in the fragment arguments, so a fragment the system recreates still has them.
     */
    public static PracticeVolunteerSignFragment newInstance(String instId, int status, String volunteerName, String headUrl) {
        // These four keys are the ones initData reads back.
        PracticeVolunteerSignFragment fragment = new PracticeVolunteerSignFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        bundle.putInt("status", status);
        bundle.putString("volunteerName", volunteerName);
        bundle.putString("headUrl", headUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTagError(String msg) {
        // Reports a tag load failure on the second loading layout only; loadMask's state is left
        // alone.
        loadMask2.setStatus(LoadingLayout.Error);
        loadMask2.setReloadButtonText("点击重试~");
        loadMask2.setErrorText(msg);
    }

    /**
     * These setters write the fields directly, but initData overwrites all four from the arguments
     * whenever arguments are present, so a setter's value lasts only on a fragment without
     * arguments.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setVolunteerName(String volunteerName) {
        this.volunteerName = volunteerName;
    }

    public void setVolunteerStatus(int volunteerStatus) {
        this.volunteerStatus = volunteerStatus;
    }

    @Override
    public void showError(String msg) {
        // Puts only the first loading layout into the error state with msg; its reload listener
        // retries loadOption.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showTags(List<PracticeSignTagBean> list) {
        // Mirrors showOption for the second grid: more than six tags shows six plus the more2
        // label, up to six shows them all and hides the label, and none shows an error on
        // loadMask2.
        if (null != list && list.size() > 0) {
            loadMask2.setStatus(LoadingLayout.Success);
            more2.setVisibility(View.VISIBLE);
            allTags2.clear();
            shownTags2.clear();
            allTags2.addAll(list);
            if (list.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    shownTags2.add(list.get(i));
                }
                more2.setVisibility(View.VISIBLE);
            } else {
                more2.setVisibility(View.GONE);
                shownTags2.addAll(list);
            }
            tagAdapter2.notifyDataSetChanged();

        } else {
            more2.setVisibility(View.GONE);
            loadMask2.setStatus(LoadingLayout.Error);
            loadMask2.setReloadButtonText("点击重试~");
            loadMask2.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void showUpToken(UpTokenBean upToken, boolean isCommit) {
        // The token is stored on every call; only when isCommit is true does this resume
        // submitSign, which now finds a token and goes on to the upload.
        this.upToken = upToken;
        if (isCommit) {
            // 表单提交
            submitSign();
        }
    }

    // 显示错误信息
    @Override
    public void showOrgMessage(String msg) {
        // Only shows msg as a toast; no loading state is touched.
        showToast(msg, 4);
    }

    @Override
    public void showSuccess(String msg) {
        // Ends the loading started in submitSign before reporting success.
        dismissLoading();
        showToast(msg, 4);
        //手动处理，及时在列表刷新数据
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
        // Both refresh events carry 0. The host is closed only when it is a PracticeSignActivity;
        // otherwise the form stays on screen.
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
        if(getActivity() instanceof PracticeSignActivity){
            ((PracticeSignActivity) getActivity()).close();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Argument values replace anything the setters stored; without arguments the fields keep
        // their earlier values.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            volunteerStatus = getArguments().getInt("status");
            volunteerName = getArguments().getString("volunteerName");
            headUrl = getArguments().getString("headUrl");
        }
        // Created here, before the loadOption and loadTags calls below use it.
        presenter = new PracticeVolunteerSignPresenter(this);
        // 根据义工状态显示遮罩
        if (volunteerStatus == 1) {
            maskLayout.setVisibility(View.VISIBLE);
            headCover.setVisibility(View.VISIBLE);
            volNameTxt.setVisibility(View.VISIBLE);

            volNameTxt.setText(volunteerName);
            // Glide shows the default head image while the avatar loads and again if the load
            // fails.
            Glide.with(this).load(headUrl)
                    .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                    .into(headCover);
            volTip.setText("您已经是志愿者了~");
            volTag.setImageResource(R.drawable.practice_vol_sign_tag);
        } else if (volunteerStatus == 2) {
            headCover.setVisibility(View.GONE);
            volNameTxt.setVisibility(View.GONE);
            volTag.setImageResource(R.drawable.practice_vol_sign_tag_off);
            volTip.setText("志愿者资格审核中~");
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }

        //默认获取到手机号, 初始化义工注册页面
        phoneNumber = CommonUtils.getInstance().getPhone();
        // Set as the hint only, so the field's text stays empty until the user types a number.
        phone.setHint(phoneNumber);
        // In this fragment only showOption and showError move loadMask out of this loading state.
        loadMask.setStatus(LoadingLayout.Loading);
        table2.setVisibility(View.VISIBLE);
        table3.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);

        // The dialog is stretched to full width and 456 dp high and placed at the bottom; the
        // three listener registrations route selection, close and position events back to this
        // fragment.
        addressDialog = new BottomDialog(getContext());
        addressDialog.setOnAddressSelectedListener(this);
        addressDialog.setDialogDismisListener(this);
        addressDialog.setSelectorAreaPositionListener(this);
        Window dialogWindow = addressDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = Dev.dp2px(getContext(), 456);
        dialogWindow.setAttributes(params);
        // 设置dialog靠近底部
        dialogWindow.setGravity(Gravity.BOTTOM);


        // showOption and showTags notify tagAdapter and tagAdapter2, which are only assigned
        // further down. Their results therefore have to arrive after this method returns.
        presenter.loadOption();
        presenter.loadTags();


        // Three columns per row. The adapter is bound to shownTags, so the grid changes by editing
        // that list and notifying.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tagAdapter = new CommonAdapter<PracticeSignTagBean>(getContext(), R.layout.practice_item_sign_option, shownTags) {
            @Override
            protected void convert(ViewHolder holder, final PracticeSignTagBean bean, final int position) {
                // Both on and off text are the tag name, so the label stays the same whichever way
                // the toggle is set.
                ToggleButton toggle = holder.getView(R.id.option);
                toggle.setTextOff(bean.getName());
                toggle.setTextOn(bean.getName());
                toggle.setChecked(bean.isChecked());
                // The listener is set after setChecked because a recycled toggle still carries the
                // listener of the row it showed before.
                toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only a touch counts. setChecked during binding also fires this listener,
                        // and isPressed filters those calls out, so a recycled row can't write
                        // into another tag.
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        // Index position is valid in both lists because shownTags always holds a
                        // prefix of allTags in the same order; both calls reach the same bean.
                        shownTags.get(position).setChecked(isChecked);
                        allTags.get(position).setChecked(isChecked);
                    }
                });

            }
        };
        recycleView.setAdapter(tagAdapter);

        recycleView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Same grid setup as above for the second tag list, bound to shownTags2 and updated
        // through allTags2.
        tagAdapter2 = new CommonAdapter<PracticeSignTagBean>(getContext(), R.layout.practice_item_sign_option, shownTags2) {
            @Override
            protected void convert(ViewHolder holder, final PracticeSignTagBean bean, final int position) {
                ToggleButton toggle = holder.getView(R.id.option);
                toggle.setTextOff(bean.getName());
                toggle.setTextOn(bean.getName());
                toggle.setChecked(bean.isChecked());
                toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (!compoundButton.isPressed()) {
                            return;
                        }
                        shownTags2.get(position).setChecked(isChecked);
                        allTags2.get(position).setChecked(isChecked);
                    }
                });

            }
        };
        recycleView2.setAdapter(tagAdapter2);
    }

    // 数据提交
    private void submitSign() {
        // Each validation failure below dismisses this loading before returning; the token request
        // return leaves it showing until showUpToken or showUpTokenError.
        showLoading();

        // 数据整理
        if (!ruleBox.isChecked()) {
            showToast("请勾选并同意《志愿者承诺书》！", 4);
            dismissLoading();
            return;
        }
        // 真实姓名
        realName = name.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            showToast("请填写真实姓名！", 4);
            dismissLoading();
            return;
        }
        // 性别
        if (StringUtils.isEmpty(gender)) {
            showToast("请选择性别！", 4);
            dismissLoading();
            return;
        }
        // An empty field falls back to the hint, which initData filled with the stored number.
        // Only a number the user typed is checked for format.
        if (StringUtils.isEmpty(phone.getText().toString())) {
            phoneNumber = phone.getHint().toString();
        } else {
            phoneNumber = phone.getText().toString();
            if (!StringUtils.isPhoneNumber(phoneNumber)) {
                showToast("请填写正确的手机号！", 4);
                dismissLoading();
                return;
            }
        }
        // Team ids are joined with commas between them, so ids 5 and 9 give "5,9"; with no team
        // checked the string is empty and is still sent.
        StringBuilder teamBuilder = new StringBuilder();
        for (int i = 0; i < checkedOrgs.size(); i++) {
            if (i > 0) {
                teamBuilder.append(",");
            }
            teamBuilder.append(checkedOrgs.get(i).getId());
        }
        teamIds = teamBuilder.toString();
        if (StringUtils.isEmpty(teamIds)) {
            teamIds = "";
        }

        // householdAddress is required, while the work place read further down is optional and may
        // be sent empty.
        householdAddress = address.getText().toString();
        if (StringUtils.isEmpty(householdAddress)) {
            showToast("请填写户籍地！", 4);
            dismissLoading();
            return;
        }
        // A new builder on each attempt, so a retried submit doesn't append to the previous
        // address.
        fullAddress = new StringBuilder();
        if (StringUtils.isEmpty(addressSelect.getText().toString())) {
            showToast("请填写所在地区！", 4);
            dismissLoading();
            return;
        }
        // The region text comes from onAddressSelected and the detail may be empty. For example,
        // region "AB" plus detail "12" gives "AB12".
        fullAddress.append(addressSelect.getText().toString()).append(addressDetail.getText().toString());
        // politicalStatus and ageRange are set only by the spinner listeners in setListener and
        // stay null until a spinner reports a selection.
        if (StringUtils.isEmpty(politicalStatus)) {
            showToast("请选择政治面貌！", 4);
            dismissLoading();
            return;
        }
        if (StringUtils.isEmpty(ageRange)) {
            showToast("请选择年龄段！", 4);
            dismissLoading();
            return;
        }
        StringBuilder sb = new StringBuilder();
        // allTags/allTags2 are used rather than shownTags, so a tag checked while the list was
        // expanded still counts after it is collapsed. Both grids go out together. Each id is
        // followed by a comma, so ids 3 and 7 give "3,7,".
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isChecked()) {
                sb.append(allTags.get(i).getId());
                sb.append(",");
            }
        }
        for (int i = 0; i < allTags2.size(); i++) {
            if (allTags2.get(i).isChecked()) {
                sb.append(allTags2.get(i).getId());
                sb.append(",");
            }
        }
        serviceTypeIds = sb.toString();

        // One check covers both grids at once, so a single tag from either grid is enough.
        if (StringUtils.isEmpty(serviceTypeIds)) {
            showToast("至少选择一个服务类型！", 4);
            dismissLoading();
            return;
        }

        // Not validated; an empty work place is sent as it is.
        workAddress = workPlace.getText().toString();


        // The avatar is required and is checked last, after every form field. Without a token,
        // submitSign asks for one and returns here; showUpToken calls it again once the token arrives.
        if (selectedMedia != null && selectedMedia.size() >= 1) {
            if (null == upToken) {
                presenter.getUpToken(true);
                return;
            }

            // 上传到七牛
            List<UploadBean> uploadBeans = new ArrayList<UploadBean>();

            // Each picked image becomes an upload entry built from its compressed path; with the
            // picker capped at one, this normally builds a single entry.
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia item = selectedMedia.get(i);
                UploadBean bean = new UploadBean();
                bean.setType(2);
                bean.setPath(item.getCompressPath());
                bean.setPostion(0);
                uploadBeans.add(bean);
            }

            // The token string and the prefix both come from the stored UpTokenBean; the outcome
            // arrives through the listener below.
            QiniuUpload.getInstance().upload(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                @Override
                public void onFailure() {
                    // Ends the loading and leaves the form and token as they were, so tapping
                    // commit again retries the upload.
                    dismissLoading();
                    showToast("上传图片出错", 2);
                }

                @Override
                public void onSuccess(final List<UploadBean> list) {

                    // 拼接图url数据
                    StringBuilder sb = new StringBuilder();
                    // Joins the uploaded URLs with commas and no trailing comma, so two URLs give
                    // "u1,u2" and a single avatar gives just its URL.
                    for (int i = 0; i < list.size(); i++) {
                        UploadBean bean = list.get(i);
                        if (i == list.size() - 1) {
                            sb.append(bean.getUrl());
                        } else {
                            sb.append(bean.getUrl());
                            sb.append(",");
                        }
                    }

                    // Sends every collected field, with the five empty strings passed as shown.
                    // The loading stays up here; in this fragment showSuccess and showContract are
                    // what dismiss it.
                    presenter.submitSign(gender, householdAddress, politicalStatus, realName, phoneNumber, sb.toString(), serviceTypeIds, teamIds, "", "", "", "", "", workAddress, ageRange, fullAddress.toString());

                }

                @Override
                public void onProgress(double percent) {

                }
            });

        } else {
            // Reached only after every other field has passed, so a missing avatar is the last
            // thing reported.
            showToast("请上传头像！", 4);
            dismissLoading();
        }
    }

    // 请求相册及队伍选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; each case instead checks that its result data is present
        // and non-empty.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICTURE:
                // 图片、视频、音频选择结果回调
                List<LocalMedia> _selectList = PictureSelector.obtainMultipleResult(data);
                // An empty result keeps the previous avatar; a new pick replaces it and previews
                // the first item's compressed path.
                if (_selectList != null && _selectList.size() > 0) {
                    this.selectedMedia.clear();
                    this.selectedMedia.addAll(_selectList);

                    // 设置预览
                    Glide.with(this).load(selectedMedia.get(0).getCompressPath())
                            .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default))
                            .into(headIcon);
                }
                break;
            case REQUEST_TEAM:
                if (data != null && data.getExtras() != null) {
                    // The team screen's result is read under the same "list" key used to open it.
                    List<PracticeSignOrgBean> list = (List<PracticeSignOrgBean>) data.getExtras().getSerializable("list");
                    // An empty or missing list returns without touching orgList, checkedOrgs or
                    // the team label.
                    if (null != list && list.size() > 0) {
                        // Clearing and refilling keeps the same list object that showOption assigned from
                        // the bean.
                        orgList.clear();
                        checkedOrgs.clear();
                        orgList.addAll(list);
                        // This local orgList shadows the field and holds one group's entries;
                        // checked entries from every group are collected in group order.
                        for (int i = 0; i < list.size(); i++) {
                            final List<PracticeSignOrgBean.PracticeSignOrgList> orgList = list.get(i).getOrgList();
                            for (int j = 0; j < orgList.size(); j++) {
                                if (orgList.get(j).isChecked()) {
                                    checkedOrgs.add(orgList.get(j));
                                }
                            }
                        }

                        // One team shows its name, several show the first name followed by "等".
                        if (checkedOrgs.size() > 0) {
                            if(checkedOrgs.size()==1){
                                team.setText(checkedOrgs.get(0).getName());
                            }else{
                                team.setText(checkedOrgs.get(0).getName() + "等");
                            }

                        } else {
                            team.setText("");
                        }
                    }


                }
                break;
            default:
                break;
        }
    }

    //  设置监听
    @Override
    protected void setListener() {
        // Any checked id other than the male button, including -1 when the group is cleared, maps
        // to the female value.
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.sex_male) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
        });
        // Shows the team label only for the join option. Hiding it leaves checkedOrgs unchanged,
        // and submitSign still sends their ids.
        teamRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.team_join) {
                    team.setVisibility(View.VISIBLE);
                } else {
                    team.setVisibility(View.GONE);
                }
            }
        });

        ageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to the age text sent on submit: positions 0 to 8 each
                // have their own range, and any other position falls back to the position 1 range.
                switch (position) {
                    case 0:
                        ageRange = "18岁以下";
                        break;
                    case 1:
                        ageRange = "18—28岁";
                        break;
                    case 2:
                        ageRange = "29—40岁";
                        break;
                    case 3:
                        ageRange = "41—48岁";
                        break;
                    case 4:
                        ageRange = "49—55岁";
                        break;
                    case 5:
                        ageRange = "56—65岁";
                        break;
                    case 6:
                        ageRange = "66—72岁";
                        break;
                    case 7:
                        ageRange = "73—84岁";
                        break;
                    case 8:
                        ageRange = "85岁以上";
                        break;
                    default:
                        ageRange = "18—28岁";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        politicalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 map to their own status text; any other position falls back to
                // the position 0 value.
                switch (position) {
                    case 0:
                        politicalStatus = "群众";
                        break;
                    case 1:
                        politicalStatus = "党员";
                        break;
                    case 2:
                        politicalStatus = "团员";
                        break;
                    default:
                        politicalStatus = "群众";
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Retries the option load only; loadMask2 has its own retry below for the tags.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadOption();

            }
        });

        loadMask2.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask2.setReloadButtonText("加载中...");
                presenter.loadTags();

            }
        });


    }

    @Override
    public void showContract(List<ContractBean> contracts, String msg) {
        // Ends the submit loading and shows msg whether or not any contacts were passed.
        dismissLoading();
        if (null != contracts && contracts.size() >= 1) {
            showToast(msg, 4);
        } else {
            showToast(msg, 4);
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * One handler for all seven clickable views, dispatched by id.
     */
    @OnClick({R.id.more, R.id.commit, R.id.head_icon, R.id.more2, R.id.team, R.id.address_select, R.id.rule_enter})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.more) {
            // Expanding copies every tag into shownTags. Collapsing trims back to six only when
            // there are more than six, so a short list is left untouched; checked states survive
            // both ways because the beans are shared.
            if (tagExpandState == Status.COLLAPSED) {
                tagExpandState = Status.EXPAND;
                more.setText("收起更多选项");
                shownTags.clear();
                shownTags.addAll(allTags);
                tagAdapter.notifyDataSetChanged();
            } else {
                tagExpandState = Status.COLLAPSED;
                more.setText("查看更多选项");
                if (allTags.size() > 6) {

                    shownTags.clear();
                    for (int i = 0; i < 6; i++) {
                        shownTags.add(allTags.get(i));
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            }

        } else if (id == R.id.more2) {
            if (tagExpandState2 == Status.COLLAPSED) {
                tagExpandState2 = Status.EXPAND;
                more2.setText("收起更多选项");
                shownTags2.clear();
                shownTags2.addAll(allTags2);
                tagAdapter2.notifyDataSetChanged();
            } else {
                tagExpandState2 = Status.COLLAPSED;
                more2.setText("查看更多选项");
                if (allTags2.size() > 6) {

                    shownTags2.clear();
                    for (int i = 0; i < 6; i++) {
                        shownTags2.add(allTags2.get(i));
                    }
                    tagAdapter2.notifyDataSetChanged();
                }
            }

        } else if (id == R.id.commit) {
            // Only starts submitSign; any token request and the upload itself start from there.
            submitSign();
        } else if (id == R.id.head_icon) {
            // 选择头像
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .previewImage(true)
                    .isZoomAnim(true)
                    .compress(true)
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(REQUEST_PICTURE);
        } else if (id == R.id.team) {
            // Requires the org list from showOption; when it is null or empty, only a toast is
            // shown.
            if (null != orgList && orgList.size() > 0) {
                Bundle bundle = new Bundle();

                bundle.putSerializable("list", (Serializable) orgList);

                // The route is resolved by hand into an Intent so startActivityForResult runs on
                // this fragment and the result reaches its onActivityResult under REQUEST_TEAM.
                Postcard postcard = ARouter.getInstance().build("/practice/practice_tag_search").with(bundle);
                LogisticsCenter.completion(postcard);

                Intent intent = new Intent(getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                startActivityForResult(intent, REQUEST_TEAM);
            } else {
                showToast("暂无任何队伍！", 4);
            }
        } else if (id == R.id.address_select) {
            // initData always creates the dialog, so this branch runs only if it is missing. When it
            // does, it reopens the dialog at the last selection, using the codes from onAddressSelected and the
            // ids from selectorAreaPosition.
            if (addressDialog != null) {
                addressDialog.show();
            } else {
                addressDialog = new BottomDialog(getContext());
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.setDialogDismisListener(this);
                addressDialog.setTextSize(14);
                addressDialog.setIndicatorBackgroundColor(R.color.global_base);
                addressDialog.setTextSelectedColor(R.color.global_base);
                addressDialog.setTextUnSelectedColor(R.color.global_black_lv2);
                addressDialog.setDisplaySelectorArea(provinceCode, provinceId, cityCode, cityId, countyCode, countyId, streetCode, streetId);
                addressDialog.setSelectorAreaPositionListener(this);
                addressDialog.show();
            }
        } else if (id == R.id.rule_enter) {
            // Opens the pledge page through the router with sharing turned off; opening it does
            // not tick ruleBox.
            ARouter.getInstance().build("/adv/advDetail")
                    .withString("title", "志愿者承诺书")
                    .withString("url", "http://share.example/VolunteerComment/index.html")
                    .withBoolean("hasShare", false)
                    .navigation();
        }
    }

    @Override
    public void showUpTokenError(boolean isCommit) {
        // Token errors are reported only for a commit; a token requested without a commit fails
        // without any message.
        if (isCommit) {
            dismissLoading();
            showToast("上传失败！", 4);
        }
    }

    @Override
    public void selectorAreaPosition(int p, int c, int ct, int s) {
        provinceId = p;
        cityId = c;
        countyId = ct;
        streetId = s;
    }

    @Override
    public void onAddressSelected(Province p, City c, County ct, Street s) {
        // A null level gives an empty code and adds nothing to the label. For example, province P
        // and city C with no county or street give the label "PC" and empty county and street
        // codes.
        provinceCode = p == null ? "" : p.code;
        cityCode = c == null ? "" : c.code;
        countyCode = ct == null ? "" : ct.code;
        streetCode = s == null ? "" : s.code;
        String value = (p == null ? "" : p.name) +
                (c == null ? "" : c.name) +
                (ct == null ? "" : ct.name) +
                (s == null ? "" : s.name);
        addressSelect.setText(value);
        // Closes the dialog after a selection, so the next tap on the region label reopens it
        // through show.
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        // Dismisses when the selector asks to close; the region label and codes keep their last
        // selection.
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }
}
