/*
 * Gathers a volunteer sign-up form, checks it, uploads the chosen avatar to Qiniu and sends
 * everything through PracticeVolunteerSignPresenter. initData shows the fields for the current
 * site and starts three presenter loads. Their answers come back through showOption, showTags and
 * showOrgs, which fill two tag grids and an institution list. The avatar picker and the team
 * search screen return through onActivityResult into selectedMedia, orgList and selectedOrgs.
 * submitSignUp validates the fields, fetches an upload token first when upToken is unset and
 * re-enters through showUpToken, then uploads and submits; showSuccess posts two refresh events
 * and closes the screen.
 */
package com.elledor.module_practice.volunteer.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules open it through the router, optionally
 * with "instId" and "title" extras. The Activity is the view half of the sign-up contract and
 * keeps its presenter in its own field, created in initData.
 */
@Route(path = "/practice/practice_volunteer_sign")
public class PracticeVolunteerSignActivity extends BaseActivity implements PracticeVolunteerSignContract.PracticeVolunteerSignView {

    @BindView(R2.id.title)
    public TextView title;

    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.load_mask_2)
    public LoadingLayout loadMask2;

    @BindView(R2.id.table_2)
    public LinearLayout table2;
    @BindView(R2.id.table_3)
    public CardView table3;
    @BindView(R2.id.table_5)
    public CardView table5;

    @BindView(R2.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R2.id.recycleView2)
    public RecyclerView recycleView2;
    @BindView(R2.id.head_layout)
    public RelativeLayout headLayout;
    @BindView(R2.id.addressLayout)
    public LinearLayout addressLayout;
    @BindView(R2.id.workplace_layout)
    public LinearLayout workplaceLayout;
    @BindView(R2.id.identity_layout)
    public LinearLayout identityLayout;
    @BindView(R2.id.head_icon)
    public RoundedImageView headIcon;

    @BindView(R2.id.more)
    public TextView more;
    @BindView(R2.id.more2)
    public TextView more2;

    @BindView(R2.id.name)
    public EditText name;
    @BindView(R2.id.sex)
    public RadioGroup sex;
    @BindView(R2.id.phone)
    public TextView phone;
    @BindView(R2.id.address)
    public EditText address;
    @BindView(R2.id.team_rg)
    public RadioGroup teamRg;
    @BindView(R2.id.team)
    public TextView team;
    @BindView(R2.id.political_spinner)
    public Spinner politicalSpinner;
    @BindView(R2.id.workPlace)
    public EditText workPlace;
    @BindView(R2.id.identity)
    public EditText identity;

    /**
     * Created in initData; the reload handlers, the upload flow and submitSignUp all call into it.
     */
    private PracticeVolunteerSignPresenter presenter;

    /**
     * Holds the picker result. onActivityResult replaces its contents, and it is passed back to
     * the picker so the previous choice shows as selected. submitSignUp requires at least one
     * entry and uploads each one.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); // 选中的头像图片
    /**
     * Cached upload credentials; null until showUpToken stores one, after which every later
     * submission reuses it without asking the presenter again.
     */
    private UpTokenBean upToken;

    private String realName; // 真实姓名
    /**
     * Starts at the value the sex listener uses for any non-male choice, so it is set even if the
     * user never touches the group.
     */
    private String gender = "女"; // 性别
    private String phoneNumber; // 手机号
    private String teamIds;// 所属团队id
    /**
     * Stays null until the spinner reports a selection; submitSignUp stops with a toast while it
     * is empty.
     */
    private String politicalStatus; // 政治面貌
    /**
     * Built in submitSignUp from the checked tags of both grids.
     */
    private String serviceTypeIds; // 服务类型id
    private String workUnit; // 工作单位
    private String homeAddress; // 户籍地
    private String idCard; // 身份证号

    /**
     * displayTags holds either the first six entries of allTags or all of them, in the same order,
     * so a position in the grid is also a valid index into allTags, and both lists share the same
     * tag objects. The second pair mirrors this for recycleView2.
     */
    private List<PracticeSignTagBean> displayTags = new ArrayList<>();
    private List<PracticeSignTagBean> allTags = new ArrayList<>();
    private List<PracticeSignTagBean> displayTags2 = new ArrayList<>();
    private List<PracticeSignTagBean> allTags2 = new ArrayList<>();

    /**
     * Replaced by the option response in showOption and rewritten in place by the team search
     * result; the team click sends it out serialized.
     */
    private List<PracticeSignOrgBean> orgList = new ArrayList<>();
    private List<PracticeListBean> instList = new ArrayList<>();// 机构列表
    private List<PracticeSignOrgBean.PracticeSignOrgList> selectedOrgs = new ArrayList<>();// 已选中的team
    public enum Status {
        EXPAND, COLLAPSED
    }
    /**
     * Tracks whether each tag grid shows every tag or only six; the more and more2 clicks toggle
     * them.
     */
    private Status moreStatus = Status.COLLAPSED;
    private Status more2Status = Status.COLLAPSED;
    /**
     * Request codes that onActivityResult uses to tell the avatar picker result from the team
     * search result.
     */
    public static final int PICTURE_REQUEST_CODE = 200;
    public static final int TEAM_REQUEST_CODE = 202;

    /**
     * tagAdapter and tagAdapter2 wrap displayTags and displayTags2 directly, so those lists are
     * changed in place and followed by notifyDataSetChanged; assigning new lists would detach them
     * from the grids.
     */
    private CommonAdapter tagAdapter;
    private CommonAdapter tagAdapter2;
    private CommonAdapter instAdapter;

    /**
     * Index of the highlighted entry in instList. Starts at 0 because showOrgs checks the
     * first entry by default.
     */
    private int selectedPosition = 0;// 机构列表中被选中的位置

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_volunteer_sign;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        // Both extras may be absent. The id is passed to loadOrgs as is, and a missing title
        // falls back to the default heading.
        String id = getIntent().getStringExtra("instId"); // 跳转机构申请时可传入机构id
        String instTitle = getIntent().getStringExtra("title"); // 跳转机构申请时可传入机构名称
        presenter = new PracticeVolunteerSignPresenter(this);
        // Site id 175 asks for an ID card number instead of home address and work unit;
        // submitSignUp checks the same id to decide which of these fields it validates.
        if (CommonUtils.getInstance().getSiteId() == 175) {
            addressLayout.setVisibility(View.GONE);
            workplaceLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.VISIBLE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            workplaceLayout.setVisibility(View.VISIBLE);
            identityLayout.setVisibility(View.GONE);
        }

        // The account's phone becomes the hint, and submitSignUp falls back to it when the field
        // is left empty.
        phoneNumber = CommonUtils.getInstance().getPhone();
        phone.setHint(phoneNumber);

        // The first mask stays in the loading state until showOption or showError sets it.
        loadMask.setStatus(LoadingLayout.Loading); // 设置页面状态
        table2.setVisibility(View.VISIBLE);
        table3.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(instTitle)) {
            title.setText("申请志愿者");
        } else {
            title.setText(instTitle);
        }
        // The three loads are independent and their results arrive through the show callbacks
        // below; the grids they fill are bound to the lists created at construction, not replaced.
        presenter.loadOption();
        presenter.loadTags();
        presenter.loadOrgs(id);

        // Three tags per row, so the six-tag collapsed view is two rows.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter = new CommonAdapter<PracticeSignTagBean>(this, R.layout.practice_item_sign_option, displayTags) {
            @Override
            public void convert(ViewHolder holder, PracticeSignTagBean item, final int position) {
                final ToggleButton option = holder.getView(R.id.option);
                option.setTextOff(item.getName());
                option.setTextOn(item.getName());
                option.setChecked(item.isChecked());
                option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // convert calls setChecked on recycled buttons, which would fire the
                        // listener left from an earlier binding with that binding's position;
                        // checking isPressed limits updates to real taps.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        // Both lists hold the same tag object at this position, so the second call
                        // repeats the first; allTags is what submitSignUp reads.
                        displayTags.get(position).setChecked(isChecked);
                        allTags.get(position).setChecked(isChecked);
                    }
                });
            }
        };
        recycleView.setAdapter(tagAdapter);

        recycleView2.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter2 = new CommonAdapter<PracticeSignTagBean>(this, R.layout.practice_item_sign_option, displayTags2) {
            @Override
            public void convert(ViewHolder holder, PracticeSignTagBean item, final int position) {
                final ToggleButton option = holder.getView(R.id.option);
                option.setTextOff(item.getName());
                option.setTextOn(item.getName());
                option.setChecked(item.isChecked());
                option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Same guarded update as the first grid; allTags2 is what submitSignUp
                        // reads for this group.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        displayTags2.get(position).setChecked(isChecked);
                        allTags2.get(position).setChecked(isChecked);
                    }
                });
            }
        };
        recycleView2.setAdapter(tagAdapter2);
    }

    @Override
    public void initListener() {
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the male button, including -1 from clearCheck, maps to
                // the female value.
                if (checkedId == R.id.sex_male) {
                    gender = "男";
                } else {
                    gender = "女";
                }
            }
        });

        teamRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The team label is shown only for the join option; submitSignUp reads the same
                // checked id to decide whether team ids are required.
                if (checkedId == R.id.team_join) {
                    team.setVisibility(View.VISIBLE);
                } else {
                    team.setVisibility(View.GONE);
                }
            }
        });

        politicalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps spinner positions 0, 1 and 2 to fixed statuses and any other position to
                // the value for 0, so the spinner's entry order must match these cases.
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

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying the first mask only repeats loadOption; tags for the second grid reload
                // through loadMask2.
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
    public void showOrgs(List<PracticeListBean> list) {
        instList.clear();
        instList.addAll(list);
        // isRefresh is false because instAdapter is built on the next line and reads the checked
        // flags when it binds; on an empty list nothing gets checked.
        setInstChecked(0, false);
        instAdapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_dialog_inst, instList) {
            @Override
            public void convert(ViewHolder holder, PracticeListBean item, int position) {
                holder.setText(R.id.name, item.getName());
                if (item.isChecked()) {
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
                // A tap moves the highlight: setInstChecked clears every other entry and refreshes
                // the whole list.
                selectedPosition = position;
                setInstChecked(selectedPosition, true);
            }
        });
    }

    /**
     * Marks exactly one entry as checked, or none when position is outside the list; for example
     * position 2 in a list of 4 leaves entries 0, 1 and 3 unchecked and 2 checked.
     */
    private void setInstChecked(int position, boolean isRefresh) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == position) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }
        if (isRefresh) {
            instAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOption(PracticeSignBean bean) {
        // Stored before the tag check, so the team picker has data even when the tag list is
        // empty.
        orgList = bean.getOrgList();
        if (bean.getTagList() != null && bean.getTagList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            allTags.clear();
            displayTags.clear();
            allTags.addAll(bean.getTagList());
            // Only the first six tags are shown at first; with 10 tags, displayTags gets indices 0
            // to 5, allTags keeps all 10 and the more link stays visible.
            if (bean.getTagList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    displayTags.add(bean.getTagList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                displayTags.addAll(bean.getTagList());
            }
            tagAdapter.notifyDataSetChanged();
        } else {
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void showTags(List<PracticeSignTagBean> list) {
        // Mirrors showOption for the second grid, using loadMask2 and more2; an empty or null list
        // also shows the retry state.
        if (list != null && list.size() > 0) {
            loadMask2.setStatus(LoadingLayout.Success);
            more2.setVisibility(View.VISIBLE);
            allTags2.clear();
            displayTags2.clear();
            allTags2.addAll(list);
            if (list.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    displayTags2.add(list.get(i));
                }
                more2.setVisibility(View.VISIBLE);
            } else {
                more2.setVisibility(View.GONE);
                displayTags2.addAll(list);
            }
            tagAdapter2.notifyDataSetChanged();
        } else {
            more2.setVisibility(View.GONE);
            loadMask2.setStatus(LoadingLayout.Error);
            loadMask2.setReloadButtonText("点击重试~");
            loadMask2.setErrorText("暂无任何类型！");
        }
    }

    /**
     * Errors from loading sign info go to the first mask, and errors from the second tag group use
     * showTagError, so the two sections fail independently.
     */
    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showTagError(String msg) {
        loadMask2.setStatus(LoadingLayout.Error);
        loadMask2.setReloadButtonText("点击重试~");
        loadMask2.setErrorText(msg);
    }

    @OnClick({R2.id.back_btn, R2.id.more, R2.id.commit, R2.id.head_icon, R2.id.more2, R2.id.team})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.more) {
            // Expanding copies all of allTags into the grid; collapsing trims back to the first
            // six only when there are more than six, since otherwise the grid already holds every
            // tag.
            if (moreStatus == Status.COLLAPSED) {
                moreStatus = Status.EXPAND;
                more.setText("收起更多选项");
                displayTags.clear();
                displayTags.addAll(allTags);
                tagAdapter.notifyDataSetChanged();
            } else {
                moreStatus = Status.COLLAPSED;
                more.setText("查看更多选项");
                if (allTags.size() > 6) {
                    displayTags.clear();
                    for (int i = 0; i < 6; i++) {
                        displayTags.add(allTags.get(i));
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            }
        } else if (view.getId() == R.id.more2) {
            if (more2Status == Status.COLLAPSED) {
                more2Status = Status.EXPAND;
                more2.setText("收起更多选项");
                displayTags2.clear();
                displayTags2.addAll(allTags2);
                tagAdapter2.notifyDataSetChanged();
            } else {
                more2Status = Status.COLLAPSED;
                more2.setText("查看更多选项");
                if (allTags2.size() > 6) {
                    displayTags2.clear();
                    for (int i = 0; i < 6; i++) {
                        displayTags2.add(allTags2.get(i));
                    }
                    tagAdapter2.notifyDataSetChanged();
                }
            }
        } else if (view.getId() == R.id.commit) {
            submitSignUp();
        } else if (view.getId() == R.id.head_icon) {
            // Opens the gallery, with camera, for one square-cropped, compressed image; the
            // previous selection is passed in so it appears preselected, and the result returns
            // through onActivityResult with PICTURE_REQUEST_CODE.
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
                    .forResult(PICTURE_REQUEST_CODE);//结果回调onActivityResult code
        } else if (view.getId() == R.id.team) {
            // orgList is null when the option response carried no org list.
            if (orgList == null || orgList.size() <= 0) {
                showToast("暂无任何队伍！");
                return;
            }
            Bundle bundle = new Bundle();
            // The org groups go to the search screen and come back, with checked flags, under the
            // same "list" key in onActivityResult.
            bundle.putSerializable("list", (Serializable) orgList);
            RouterManager.startForResult(PracticeVolunteerSignActivity.this,
                    "/practice/practice_tag_search",
                    bundle, TEAM_REQUEST_CODE);
        }
    }

    private void submitSignUp() {
        // The loading dialog is shown before validation, so every early return below has to
        // dismiss it.
        showLoading();
        if (StringUtils.isEmpty(name.getText().toString())) {
            showToast("请填写真实姓名！");
            dismissLoading();
            return;
        } else {
            realName = name.getText().toString();
        }

        if (StringUtils.isEmpty(gender)) {
            showToast("请选择性别！");
            dismissLoading();
            return;
        }

        // An empty field means the account phone from the hint is used without checking; typed
        // text must pass isPhoneNumber.
        if (StringUtils.isEmpty(phone.getText().toString())) {
            phoneNumber = phone.getHint().toString();
        } else {
            if (StringUtils.isPhoneNumber(phone.getText().toString())) {
                phoneNumber = phone.getText().toString();
            } else {
                showToast("请填写正确的手机号！");
                dismissLoading();
                return;
            }
        }

        // For the join option, team ids are joined with commas and no trailing comma, so ids 4 and
        // 9 give "4,9"; with no team picked the string is empty and submission stops. Other
        // options send an empty string.
        if (teamRg.getCheckedRadioButtonId() == R.id.team_join) {
            StringBuilder teamIdsStrb = new StringBuilder();
            for (int i = 0; i < selectedOrgs.size(); i++) {
                if (i > 0) {
                    teamIdsStrb.append(",");
                }
                teamIdsStrb.append(selectedOrgs.get(i).getId());
            }
            if (StringUtils.isEmpty(teamIdsStrb.toString())) {
                showToast("请选择队伍！");
                dismissLoading();
                return;
            } else {
                teamIds = teamIdsStrb.toString();
            }
        } else {
            teamIds = "";
        }

        // Site 175 requires a valid ID card number and clears address and work unit; other sites
        // require a home address and take the work unit as typed, even when empty.
        if (CommonUtils.getInstance().getSiteId() == 175) {
            if (StringUtils.isIdCard(identity.getText().toString())) {
                idCard = identity.getText().toString();
            } else {
                showToast("请填写正确的身份证号码！");
                dismissLoading();
                return;
            }
            workUnit = "";
            homeAddress = "";
        } else {
            idCard = "";
            if (StringUtils.isEmpty(address.getText().toString())) {
                showToast("请填写户籍地！");
                dismissLoading();
                return;
            } else {
                homeAddress = address.getText().toString();
            }
            workUnit = workPlace.getText().toString();
        }

        if (StringUtils.isEmpty(politicalStatus)) {
            showToast("请选择政治面貌！");
            dismissLoading();
            return;
        }

        // Every checked id is followed by a comma, so checked ids 3 and 7 give "3,7,"; with
        // nothing checked in either grid the string stays empty and submission stops.
        StringBuilder serviceTypeIdsStrb = new StringBuilder();
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isChecked()) {
                serviceTypeIdsStrb.append(allTags.get(i).getId()).append(",");
            }
        }
        // The second group goes out with the first.
        for (int i = 0; i < allTags2.size(); i++) {
            if (allTags2.get(i).isChecked()) {
                serviceTypeIdsStrb.append(allTags2.get(i).getId()).append(",");
            }
        }

        if (StringUtils.isEmpty(serviceTypeIdsStrb.toString())) {
            showToast("至少选择一个服务类型！");
            dismissLoading();
            return;
        } else {
            serviceTypeIds = serviceTypeIdsStrb.toString();
        }

        if (selectedMedia == null || selectedMedia.size() < 1) {
            showToast("请上传头像！");
            dismissLoading();
            return;
        }
        // With no upload token yet, this fetches one and returns with the loading dialog still
        // shown. showUpToken then calls submitSignUp again with isClickCommit true, so all
        // validation runs a second time before the upload.
        if (upToken == null) {
            presenter.getUpToken(true);
            return;
        }

        // Each picked image is described by the compressed path the picker produced.
        List<UploadBean> data = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            UploadBean uploadBean = new UploadBean();
            uploadBean.setType(2);
            uploadBean.setPath(localMedia.getCompressPath());
            uploadBean.setPostion(0);
            data.add(uploadBean);
        }
        QiniuUpload.getInstance().upload(data, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
            @Override
            public void onProgress(double v) {

            }

            @Override
            public void onFailure() {
                // A failed upload dismisses the loading dialog and keeps the form, so pressing
                // commit again retries with the cached token.
                dismissLoading();
                showToast("上传图片出错");
            }

            @Override
            public void onSuccess(List<UploadBean> files) {
                // URLs are joined with commas and no trailing comma; with the picker limited to
                // one image this is normally a single URL.
                StringBuilder head = new StringBuilder();
                for (int i = 0; i < files.size(); i++) {
                    if (i == files.size() - 1) {
                        head.append(files.get(i).getUrl());
                    } else {
                        head.append(files.get(i).getUrl());
                        head.append(",");
                    }
                }
                // The empty-string arguments fill request fields this form does not collect; the
                // other values come from the fields filled in by submitSignUp.
                presenter.submitSign(gender, homeAddress,
                        politicalStatus, realName, phoneNumber,
                        head.toString(), serviceTypeIds, teamIds,
                        "", "", "", "", "", workUnit, "", "");
            }
        });
    }

    @Override
    public void showUpToken(UpTokenBean upToken, boolean isClickCommit) {
        this.upToken = upToken;
        if (isClickCommit) {
            submitSignUp();
        }
    }

    @Override
    public void showUpTokenError(boolean isClickCommit) {
        if (isClickCommit) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    public void showContract(List<PracticeVolunteerSignFragment.ContractBean> list, String msg) {
        // Ends the submission by closing the loading dialog and showing the server message.
        dismissLoading();
        if (list != null && list.size() >= 1) {
            showToast(msg);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showSuccess(String msg) {
        // The two bus events ask other screens to refresh before this one finishes.
        dismissLoading();
        showToast(msg);
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
        finish();
    }

    @Override
    public void showOrgMessage(String msg) {
        showToast(msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == PICTURE_REQUEST_CODE) { // 头像选择结果回调
            // The selection is replaced only when the picker returned something, so a cancel keeps
            // the earlier avatar and its preview.
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(resultData);
            if (media != null && media.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(media);
                Glide.with(this)
                        .load(selectedMedia.get(0).getCompressPath())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default))
                        .into(headIcon);
            }
        } else if (requestCode == TEAM_REQUEST_CODE) {
            // Cancelling the team search yields no extras, which leaves orgList, selectedOrgs and
            // the label unchanged.
            if (resultData == null || resultData.getExtras() == null) {
                return;
            }
            List<PracticeSignOrgBean> tempList = (List<PracticeSignOrgBean>) resultData.getExtras().getSerializable("list");
            if (tempList != null && tempList.size() > 0) {
                // selectedOrgs is rebuilt from the checked children of every returned group, and
                // orgList takes the returned flags so reopening the search shows them again.
                orgList.clear();
                selectedOrgs.clear();
                orgList.addAll(tempList);
                for (int i = 0; i < tempList.size(); i++) {
                    List<PracticeSignOrgBean.PracticeSignOrgList> list = tempList.get(i).getOrgList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).isChecked()) {
                            selectedOrgs.add(list.get(j));
                        }
                    }
                }
                // One team shows its name; several show the first team's name followed by "等 >",
                // so two picked teams show only the first name with that suffix.
                if (selectedOrgs.size() > 0) {
                    if (selectedOrgs.size() == 1) {
                        team.setText(selectedOrgs.get(0).getName() + " >");
                    } else {
                        team.setText(selectedOrgs.get(0).getName() + "等 >");
                    }
                } else {
                    team.setText("");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are logged in pairs under the same page name as the Activity resumes
        // and pauses.
        ActionLogUtils.getInstance().onPageEnd(this, "practiceVolunteerSign");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceVolunteerSign");
    }
}
