/*
 * Collects a volunteer team sign-up form, checks it, uploads the chosen photo with QiniuUpload and
 * submits everything through PracticeTeamSignPresenter. initData reads the ids from the arguments,
 * sets up the service-type grid and asks the presenter for sign info. The presenter answers
 * through showSignInfo, which fills the institution list and the tag lists. The address comes back
 * from a map screen and the photo from PictureSelector, both through onActivityResult. commitSign
 * needs an upload token: if none is cached it asks the presenter for one and is run again from
 * onUpTokenReceived, so its checks run a second time before the upload.
 */
package com.elledor.module_practice.volunteer.sign.team;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.volunteer.sign.PracticeSignActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignTagBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamSignBean;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeTeamSignFragment extends BaseFragment implements PracticeTeamSignContract.PracticeTeamSignView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R2.id.name)
    EditText name;
    @BindView(R2.id.institution)
    TextView institution;
    @BindView(R2.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R2.id.introduction)
    EditText introduction;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.captain_name)
    EditText captainName;
    @BindView(R2.id.captain_phone)
    EditText captainPhone;
    @BindView(R2.id.vice_captain_name)
    EditText viceCaptainName;
    @BindView(R2.id.vice_captain_phone)
    EditText viceCaptainPhone;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.recycler_layout)
    RelativeLayout recyclerLayout;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.more)
    TextView more;
    @BindView(R2.id.service_type_layout)
    CardView serviceTypeLayout;

    /**
     * instId is sent with the sign-info request; userId goes into the submit call and falls back
     * to the stored user id when empty.
     */
    private String instId, userId;
    private PracticeTeamSignPresenter presenter;
    /**
     * Upload token, null until the presenter delivers one through onUpTokenReceived; commitSign
     * uses it as the sign that a token must be fetched first.
     */
    private UpTokenBean upToken;

    /**
     * Form values copied from the views by commitSign and kept as fields so the upload callback
     * can pass them to submitSign after commitSign has returned.
     */
    private String introductionText, region, teamNameText, institutionId, captainNameText, captainPhoneText, viceCaptainNameText, viceCaptainPhoneText, serviceTypeIds;
    /**
     * A value of 0 for either coordinate is read by commitSign as "no address chosen".
     */
    private double longitude, latitude;
    /**
     * Institutions shown in the picker dialog; the item-click, search and check helpers all depend
     * on at most one entry being checked.
     */
    private List<PracticeListBean> instList = new ArrayList<>();
    private CommonAdapter institutionAdapter, tagAdapter;

    /**
     * visibleTags is what the grid shows and is always the first six entries of allTags or all of
     * them, so a grid position also indexes the same tag in allTags.
     */
    private List<PracticeSignTagBean> visibleTags = new ArrayList<>();
    private List<PracticeSignTagBean> allTags = new ArrayList<>();

    /**
     * Written on each item click but read nowhere else; the check flags in instList hold the
     * selection.
     */
    private int selectedInstIndex = 0;

    private enum Status {
        EXPAND,
        COLLAPSED
    }

    /**
     * Starts collapsed to match the six-tag cut made in showSignInfo; the "more" button flips it.
     */
    private Status moreState = Status.COLLAPSED;

    /**
     * 请求选择照片的标识
     */
    public static final int REQUEST_PICTURE = 200;

    /**
     * 请求地图获取定位的标识
     */
    private static final int REQUEST_LOCATION = 201;

    /**
     * 当前选择的照片
     */
    private List<LocalMedia> selectedPhotos = new ArrayList<>();

    /**
     * Makes exactly the entry at position checked and clears all others, so a position outside the
     * list clears every entry. Pass notify=false before the adapter exists.
     */
    private void setInstitutionChecked(int position, boolean notify) {
        for (int i = 0; i < instList.size(); i++) {
            if (i == position) {
                instList.get(i).setChecked(true);
            } else {
                instList.get(i).setChecked(false);
            }
        }

        if (notify) {
            institutionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every failed check calls dismissLoading before returning so the spinner started here never
     * stays up. The checks run in screen order, so only the first problem is reported.
     */
    private void commitSign() {
        showLoading();
        teamNameText = name.getText().toString();
        if (StringUtils.isEmpty(teamNameText)) {
            showToast("请填写队伍名称！", 4);
            dismissLoading();
            return;
        }

        if (StringUtils.isEmpty(institutionId)) {
            showToast("请选择机构！", 4);
            dismissLoading();
            return;
        }

        introductionText = introduction.getText().toString();
        if (StringUtils.isEmpty(introductionText)) {
            showToast("请填写队伍介绍！", 4);
            dismissLoading();
            return;
        }

        // The region must be set and both coordinates must be non-zero, so a point picked at
        // exactly 0 latitude or 0 longitude is refused.
        if (StringUtils.isEmpty(region) || longitude == 0 || latitude == 0) {
            showToast("请选择队伍地址！", 4);
            dismissLoading();
            return;
        }

        captainNameText = captainName.getText().toString();
        if (StringUtils.isEmpty(captainNameText)) {
            showToast("请填写队长姓名！", 4);
            dismissLoading();
            return;
        }

        captainPhoneText = captainPhone.getText().toString();
        if (!StringUtils.isPhoneNumber(captainPhoneText)) {
            showToast("请填写正确的队长电话！", 4);
            dismissLoading();
            return;
        }

        viceCaptainNameText = viceCaptainName.getText().toString();
        viceCaptainPhoneText = viceCaptainPhone.getText().toString();
        // The vice captain is optional but all-or-nothing: if either the name or the phone is
        // empty, both are sent as empty strings.
        if (StringUtils.isEmpty(viceCaptainNameText) || StringUtils.isEmpty(viceCaptainPhoneText)) {
            viceCaptainNameText = "";
            viceCaptainPhoneText = "";
        }

        // Builds the ids of checked tags from allTags, not visibleTags, so choices hidden by
        // collapsing still count. Each id is followed by a comma: ids 3 and 7 give "3,7,".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < allTags.size(); i++) {
            if (allTags.get(i).isChecked()){
                builder.append(allTags.get(i).getId());
                builder.append(",");
            }
        }
        serviceTypeIds = builder.toString();
        if (StringUtils.isEmpty(serviceTypeIds)){
            showToast("至少选择一个服务类型！", 4);
            dismissLoading();
            return;
        }

        if (selectedPhotos == null || selectedPhotos.size() < 1) {
            showToast("请上传公章简介图片！", 4);
            dismissLoading();
            return;
        }

        // With no token, getUpToken(true) marks the request as part of a commit, so
        // onUpTokenReceived calls commitSign again and the loading state started here carries
        // through.
        if (upToken == null) {
            presenter.getUpToken(true);
        } else {
            List<UploadBean> uploadBeans = new ArrayList<>();
            // Each photo is uploaded from its compressed path, which exists because the picker is
            // opened with compress(true).
            for (int i = 0; i < selectedPhotos.size(); i++) {
                LocalMedia image = selectedPhotos.get(i);
                UploadBean uploadBean = new UploadBean();
                uploadBean.setType(2);
                uploadBean.setPath(image.getCompressPath());
                uploadBean.setPostion(0);
                uploadBeans.add(uploadBean);
            }

            QiniuUpload.getInstance().upload(uploadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {

                @Override
                public void onFailure() {
                    dismissLoading();
                    showToast("上传图片出错", 2);
                }

                @Override
                public void onSuccess(List<UploadBean> successList) {
                    // Joins the returned URLs with commas and adds none at the end: URLs a and b
                    // give "a,b".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < successList.size(); i++) {
                        if (i == successList.size() - 1) {
                            builder.append(successList.get(i).getUrl());
                        } else {
                            builder.append(successList.get(i).getUrl());
                            builder.append(",");
                        }
                    }
                    String cId = CommonUtils.getInstance().getCId();
                    if (StringUtils.isEmpty(userId)){
                        userId = CommonUtils.getInstance().getUserId();
                    }
                    // Coordinates are turned into strings by concatenation; the cached cId and the
                    // possibly refilled userId go with the form values.
                    presenter.submitSign(viceCaptainPhoneText,viceCaptainNameText,captainNameText,captainPhoneText,region,longitude + "",
                            latitude + "",teamNameText,institutionId,introductionText,builder.toString(),serviceTypeIds,userId,cId);
                }

                @Override
                public void onProgress(double percent) {

                }
            });
        }
    }

    /**
     * Both ids are kept in the fragment arguments, so a recreated fragment still has them.
     */
    public static PracticeTeamSignFragment newInstance(String instId, String userId) {
        // The keys "instId" and "userId" must match the ones initData reads back.
        PracticeTeamSignFragment fragment = new PracticeTeamSignFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_team_sign, null);
    }

    @Override
    public void showLoadError(String msg) {
        // Switches the loading layout to its error state with a retry label and the given message.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void showSubmitSuccess(String msg) {
        dismissLoading();
        showToast(msg, 4);
        // That activity is told signing finished; any other host gets only the toast.
        if (getActivity() instanceof PracticeSignActivity) {
            PracticeSignActivity activity = (PracticeSignActivity) getActivity();
            activity.close();
        }
    }

    @Override
    public void showSignInfo(PracticeTeamSignBean signBean) {

        // Institutions are joined in this order, centers then places then streets, and each list
        // is added in full.
        List<PracticeListBean> instBeans = new ArrayList<>();
        instBeans.addAll(signBean.getCenterList());
        instBeans.addAll(signBean.getPlaceList());
        instBeans.addAll(signBean.getStreetList());

        showInstitutions(instBeans);

        // With at least one tag the loading mask shows the content. Up to six tags are shown and
        // "more" appears only when there are more than six; with no tags the mask shows an error
        // instead.
        if (signBean.getTypeList() != null && signBean.getTypeList().size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
            allTags.clear();
            visibleTags.clear();
            allTags.addAll(signBean.getTypeList());
            // For example, 10 tags put 10 into allTags and the first 6 into visibleTags.
            if (signBean.getTypeList().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    visibleTags.add(signBean.getTypeList().get(i));
                }
                more.setVisibility(View.VISIBLE);
            }else {
                more.setVisibility(View.GONE);
                visibleTags.addAll(signBean.getTypeList());
            }
            tagAdapter.notifyDataSetChanged();
        }else {
            more.setVisibility(View.GONE);
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("暂无任何类型！");
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg, 4);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Drops the selected photo whose compressed path equals the path shown at the tapped
        // position, so the list and the photo layout stay in step; the layout item is removed
        // after the list is compared with it.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (selectedPhotos.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))) {
                selectedPhotos.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    @Override
    public void showInstitutions(List<PracticeListBean> list) {
        // A placeholder entry with id 0 goes first and the list is checked at index 0 without
        // notifying, because the adapter is only built below. institutionId is still unset, so the
        // form counts as having no institution until the dialog is confirmed.
        instList.clear();
        instList.add(new PracticeListBean(0, "无所属机构", false));
        instList.addAll(list);
        setInstitutionChecked(0, false);

        // A new adapter is built on each call, and the institution dialog uses whichever adapter
        // exists when it opens. Checked rows get the highlight colour and all other rows get
        // white.
        institutionAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_dialog_inst, instList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                holder.setText(R.id.name, practiceListBean.getName());
                if (practiceListBean.isChecked()) {
                    holder.setBackgroundRes(R.id.name, R.color.practice_dialog_inst_checked_bg);
                } else {
                    holder.setBackgroundRes(R.id.name, R.color.white);
                }
            }
        };
        institutionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedInstIndex = position;
                setInstitutionChecked(selectedInstIndex, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        // Opens the image browser at the tapped photo with every photo path currently shown.
        MNImageBrowser.showImageBrowser(getContext(), view, position, models);

    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onUpTokenReceived(UpTokenBean tokenBean, boolean isCommit) {
        // The token is cached in every case, but commitSign is resumed only when the request came
        // from a commit.
        upToken = tokenBean;
        if (isCommit) {
            commitSign();
        }
    }

    @Override
    public void onUploadFailed(boolean isCommit) {
        // Failures from requests outside a commit are ignored, because no loading state is waiting
        // on them.
        if (isCommit) {
            dismissLoading();
            showToast("上传失败！", 4);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The picker allows one image, with the camera offered. The current selection is passed in
        // as preselected, and its result returns to onActivityResult under REQUEST_PICTURE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedPhotos)
                .minimumCompressSize(100)
                .forResult(REQUEST_PICTURE);//请求码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICTURE) {
            // An empty or missing result keeps the earlier photos, and the layout is rebuilt from
            // selectedPhotos either way so the two match.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                selectedPhotos.clear();
                selectedPhotos.addAll(selectList);
            }
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                images.add(selectedPhotos.get(i).getCompressPath());
            }
            NinePhotoLayout.setData(images);
        } else if (requestCode == REQUEST_LOCATION) {
            // Missing extras leave lat/lon at 0, which commitSign then rejects as no address.
            if (data != null){
                String regionName = data.getStringExtra("region");
                address.setText(regionName);
                region = regionName;
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
            }
        }
    }

    @OnClick({R2.id.institution, R2.id.map_btn, R2.id.address, R2.id.more, R2.id.commit})
    public void onClick(View view) {
        int id = view.getId();
        // The dialog reuses institutionAdapter, so its rows show the current check flags. Without
        // sign info the adapter is null and only a toast appears.
        if (id == R.id.institution) {
            if (institutionAdapter != null) {
                new OtherDialog.Builder(getContext())
                        .setContentLayout(R.layout.practice_dialog_sign_inst)
                        .setGravity(Gravity.BOTTOM)
                        .setWidthRatio(1f)
                        .setRecyclerAdapter(R.id.recycle_view, institutionAdapter)
                        .bindDismiss(R.id.cancel_btn)
                        .setSearchView(R.id.search_txt, R.id.search_btn, R.id.search_txt_delete, R.id.recycle_view, new OtherDialog.SearchListener() {
                            @Override
                            public void onSearch(String keyWord, RecyclerView recyclerView) {
                                // Every entry whose name contains the keyword is checked and
                                // scrolled to in turn. Since only one entry stays checked, the
                                // last match in list order ends up selected.
                                if (StringUtils.isNotEmpty(keyWord)) {
                                    for (int i = 0; i < instList.size(); i++) {
                                        if (instList.get(i).getName().contains(keyWord)) {
                                            recyclerView.scrollToPosition(i);
                                            setInstitutionChecked(i, true);
                                        }
                                    }
                                    hideSoftInput();
                                } else {
                                    showToast("搜索内容不能为空", 4);
                                }
                            }
                        })
                        .setDismissClick(R.id.commit_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Takes the checked entry's name and id. Picking the placeholder
                                // gives institutionId "0", which is not empty and so passes the
                                // check in commitSign.
                                for (int j = 0; j < instList.size(); j++) {
                                    if (instList.get(j).isChecked()) {
                                        institution.setText(instList.get(j).getName());
                                        institutionId = instList.get(j).getId() + "";
                                    }
                                }
                            }
                        })
                        .show();
            } else {
                showToast("暂无机构", 4);
            }
        } else if (id == R.id.map_btn
                || id == R.id.address) {
            // Location permission is asked first; if it is denied, only a tips dialog is shown.
            MPermissionUtils.requestPermissions(getActivity(), 1, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            }, new MPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The ARouter path is resolved to its destination class and started as an
                    // explicit Intent from this fragment, so the result comes back to this
                    // fragment's onActivityResult under REQUEST_LOCATION.
                    Postcard postcard = ARouter.getInstance()
                            .build("/practice/practice_address_map");
                    LogisticsCenter.completion(postcard);
                    Intent intent = new Intent(getActivity(), postcard.getDestination());
                    intent.putExtras(postcard.getExtras());
                    startActivityForResult(intent, REQUEST_LOCATION);
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtils.showTipsDialog(getContext());
                }
            });

        } else if (id == R.id.more) {
            // Expanding shows all of allTags. Collapsing trims back to six only when there are
            // more than six, so a short list is left as it is.
            if (moreState == Status.COLLAPSED){
                moreState = Status.EXPAND;
                more.setText("收起更多选项");
                visibleTags.clear();
                visibleTags.addAll(allTags);
                tagAdapter.notifyDataSetChanged();
            }else {
                moreState = Status.COLLAPSED;
                more.setText("查看更多选项");
                if (allTags.size() > 6){
                    visibleTags.clear();
                    for (int i = 0; i < 6; i++) {
                        visibleTags.add(allTags.get(i));
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.commit) {
            commitSign();
        }
    }


    /**
     * Values set through these setters are replaced in initData whenever arguments are present.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void initData() {
        // Arguments are read here, before the presenter is created and getSignInfo is sent with
        // instId, so the request uses the ids passed to newInstance.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            userId = getArguments().getString("userId");
        }
        presenter = new PracticeTeamSignPresenter(this);
        NinePhotoLayout.setDelegate(this);
        // Service-type tags are laid out three per row and bound from visibleTags, so showSignInfo
        // and the "more" toggle only have to change that list and notify.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(),3));
        tagAdapter = new CommonAdapter<PracticeSignTagBean>(getContext(),R.layout.practice_item_sign_option, visibleTags) {
            @Override
            protected void convert(ViewHolder holder, PracticeSignTagBean practiceSignTagBean, int position) {
                ToggleButton option = holder.getView(R.id.option);
                option.setTextOff(practiceSignTagBean.getName());
                option.setTextOn(practiceSignTagBean.getName());
                // This restores the stored state while the previous binding's listener is still
                // attached, which is why that listener must ignore changes that do not come from a
                // press.
                option.setChecked(practiceSignTagBean.isChecked());
                option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // only react to user taps, not to recycled bindings
                        if (!compoundButton.isPressed()){
                            return;
                        }
                        // The same position is used for both lists because visibleTags is always a
                        // prefix of allTags.
                        visibleTags.get(position).setChecked(isChecked);
                        allTags.get(position).setChecked(isChecked);
                    }
                });
            }
        };
        recycleView.setAdapter(tagAdapter);
        presenter.getSignInfo(instId);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {

    }
}
