/*
 * Collects a service request (summary, details, photos, head count, time window, service type,
 * subjection, contact and sign-in/sign-out addresses), checks it, uploads any new photos through
 * QiniuUpload, then hands the fields to the presenter's addOrder or editOrder. A fragment built
 * with newInstanceWithInstId creates a new order; one built with newEditInstance pre-fills the
 * form from a PracticeLoveListBean, tracks edits in hasChanges and collects removed server image
 * ids. initData creates the presenter and asks it for the order options and an upload token.
 * showOrderOptions fills the type spinner and the street and org popups, onActivityResult takes
 * picker and map results, and submitOrder reads every field at once. If the token is missing,
 * submitOrder asks for one and runs again from onUpTokenReceived; the success callbacks post
 * refresh events and close the host activity.
 */
package com.elledor.module_practice.ordernew.doorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.library.OnPopupItemClickListener;
import com.library.PopupView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.order.PracticeOrderActivity;
import com.elledor.module_practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Form screen that receives the presenter's results through the view contract and photo-grid
 * events through the delegate; all form state lives in the fields below, which submitOrder reads
 * in one pass.
 */
@SuppressLint("NonConstantResourceId")
public class PracticeOrderFragment extends BaseFragment implements PracticeDoOrderNewContract.PracticeDoOrderNewView, BGASortableNinePhotoLayout.Delegate {
    /**
     * onActivityResult sends results with this code to the photo branch; the picker is started
     * with it in onClickAddNinePhotoItem.
     */
    public static final int PICTURE_REQUEST_CODE = 200; // 请求码
    /**
     * The address map screen started from the sign-in button returns "region", "lat" and "lon"
     * extras under this code; the sign-out code below works the same way.
     */
    private static final int SIGN_IN_REQUEST_CODE = 201; // 选择签到请求码
    private static final int SIGN_OUT_REQUEST_CODE = 202; // 选择签退请求码

    @BindView(R2.id.needs_title)
    EditText needsTitle; // 需求标题
    @BindView(R2.id.needs_detail)
    EditText needsDetail; // 需求详请
    @BindView(R2.id.belong_to_rg)
    RadioGroup belongToRg; // 需求提交对象
    @BindView(R2.id.community)
    RadioButton community; // 乡镇街道
    @BindView(R2.id.business)
    RadioButton business; // 组织部门
    @BindView(R2.id.belong_to_name)
    TextView belongToNameView; // 所选组织
    @BindView(R2.id.num_tip)
    TextView numTip; // 需求详情字数统计
    @BindView(R2.id.NinePhotoLayout)
    BGASortableNinePhotoLayout NinePhotoLayout; // 九宫格
    @BindView(R2.id.num)
    EditText num; // 需求人数
    @BindView(R2.id.time_start)
    TextView timeStart; // 开始时间
    @BindView(R2.id.time_end)
    TextView timeEnd; // 结束时间
    @BindView(R2.id.type_spinner)
    PopupView typeSpinner; // 服务类型
    @BindView(R2.id.sign_in_address)
    TextView signInAddress; // 签到地址
    @BindView(R2.id.sign_out_address)
    TextView signOutAddress; // 签退地址
    @BindView(R2.id.upload_btn)
    TextView uploadBtn; // 提交按钮
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask; // 状态页
    @BindView(R2.id.back_btn)
    ImageView backBtn;
    @BindView(R2.id.name)
    EditText name; // 姓名
    @BindView(R2.id.phone)
    EditText phone; // 电话
    @BindView(R2.id.reason)
    TextView reasonTxt;
    @BindView(R2.id.reason_layout)
    CardView reasonLayout;

    private LoadingDialog.Builder loadingDialog;
    /**
     * Set to true in submitOrder whenever an edit-mode field differs from practiceLove, or when
     * server images were removed; nothing sets it back to false, so it stays true for the
     * fragment's life once set.
     */
    private boolean hasChanges; // 是否修改了数据
    private String instId;
    private String title;
    private String detail;
    /**
     * Kept between 1 and 10000 by the num watcher and the minus and add buttons; an empty field
     * sets it to 0. submitOrder sends the num text (peopleNum), not this value.
     */
    private int peopleCount = 1; // 需求人数
    private String typeName;
    private List<String> typeNames = new ArrayList<>();
    private String signInAddr;
    private String signOutAddr;
    private String personName;
    private String phoneText;
    /**
     * "1" for the personal radio, "2" for community (street), "3" for business (org); set by the
     * radio listener and by the edit-mode pre-fill.
     */
    private String belongToType;
    /**
     * The street and org popups and the pre-fill put an id in one of streetId and orgId and "" in
     * the other; submitOrder needs at least one of them to be non-empty.
     */
    private String streetId; // 下单街道id
    private String orgId; // 下单部门id

    /**
     * Null until onUpTokenReceived stores it; while it is null, a submit that has images to upload
     * fetches a token and returns instead.
     */
    private UpTokenBean upToken; // 七牛上传凭证
    /**
     * The last picker result. It is passed back to the picker as the preselection, and in create
     * mode its compressed paths are the files that get uploaded.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PracticeOrderListBean orderListBean;
    private PracticeDoOrderNewPresenter presenter;
    private PracticeDoOrderPopView streetPopup;
    /**
     * Raw text of the num field, captured in submitOrder and sent as is.
     */
    private String peopleNum;
    /**
     * Coordinates stay at 0.0 until the map screen or the edit pre-fill sets them, and they are
     * sent as strings built with + "".
     */
    private double signInLatitude;
    private double signOutLatitude;
    private double signInLongitude;
    private double signOutLongitude;
    private PracticeDoOrderPopView2 orgPopup;
    private String serviceStartTime;
    private String serviceEndTime;
    /**
     * Must be set before the end-time picker will open; choosing a new start clears endDate and
     * serviceEndTime.
     */
    private Date startDate;
    private Date endDate;
    private String belongToName;

    private String reason;
    private PracticeLoveListBean practiceLove;
    /**
     * Server image URLs that are still kept in edit mode. After each pick they go ahead of the new
     * local paths in the grid, and a delete of a matching entry removes it here.
     */
    private ArrayList<String> existingImageUrls = new ArrayList<>(); // 已存在的图片地址
    /**
     * Ids of server images the user removed in edit mode, sent to editOrder as a comma-joined
     * string.
     */
    private List<Integer> deletedImageIds = new ArrayList<>();
    /**
     * Upper limit passed to the picker. The edit pre-fill sets it to 9 minus the server images
     * shown, and each removed server image adds one back. Example: 3 server images give 6;
     * removing one of them gives 7.
     */
    private int remainingPhotoCount = 9; // 剩余可以上传的图片数量

    /**
     * Create mode: the instId argument is what getOrderOptions is called with in initData and on
     * reload.
     */
    public static PracticeOrderFragment newInstanceWithInstId(String instId){
        PracticeOrderFragment practiceOrderFragment = new PracticeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        practiceOrderFragment.setArguments(bundle);
        return practiceOrderFragment;
    }

    /**
     * Edit mode: love is stored as a Serializable and drives the pre-fill; a non-empty reason
     * makes the reason card visible.
     */
    public static PracticeOrderFragment newEditInstance(PracticeLoveListBean love,String reason){
        PracticeOrderFragment practiceOrderFragment = new PracticeOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("love", love);
        bundle.putString("reason", reason);
        practiceOrderFragment.setArguments(bundle);
        return practiceOrderFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_do_order_new,null);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void setListener() {
        // 重新加载
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Repeats the options request that initData makes; showOrderOptions or
                // showLoadError then updates loadMask.
                loadMask.setReloadButtonText("加载中...");
                // 获取服务类型信息
                presenter.getOrderOptions(instId);
            }
        });
        // 服务类型选择
        typeSpinner.setOnItemClickListener(new OnPopupItemClickListener() {
            @Override
            public void onItemClickListener(int id, int position, String name) {
                // Besides this listener, typeName is set only by the default or pre-fill choice in
                // showOrderOptions; submitOrder rejects an empty typeName.
                typeName = name;
            }
        });
        // 需求详情字数统计
        needsDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count against 50, for example "12/50"; this watcher
                // itself does not cut the text.
                numTip.setText(editable.toString().length() + "/50");
            }
        });
        // 需求人数限制
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Clamps typed counts into 1..10000. Example: typing 12000 shows a toast and
                // writes 10000, and that setText runs this watcher again, which then takes the
                // else branch. Typing 0 becomes 1. An empty field sets peopleCount to 0;
                // submitOrder still rejects it because it checks the text.
                if (StringUtils.isNotEmpty(editable.toString())) {
                    if (Integer.parseInt(editable.toString()) > 10000) {
                        showToast("超过人数上限！", 4);
                        peopleCount = 10000;
                        num.setText(peopleCount + "");
                    } else if (Integer.parseInt(editable.toString()) < 1) {
                        showToast("人数不得少于1人", 4);
                        peopleCount = 1;
                        num.setText(peopleCount + "");
                    } else {
                        peopleCount = Integer.parseInt(editable.toString());
                    }

                } else {
                    peopleCount = 0;
                }
            }
        });
        // 需求提交对象变化
        belongToRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The personal id is not one of the bound fields; only community and business open
                // a popup in onViewClicked.
                if (i == R.id.personal) {
                    belongToType = "1";
                } else if (i == R.id.community) {
                    belongToType = "2";
                } else if (i == R.id.business) {
                    belongToType = "3";
                }
                // 重置组织名称
                belongToName = "";
                belongToNameView.setText(belongToName);
            }
        });
    }

    @Override
    protected void initData() {
        // When arguments exist, these three reads replace any values given through the setters
        // below, with null for keys the bundle does not hold.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            practiceLove = (PracticeLoveListBean) getArguments().getSerializable("love");
            reason = getArguments().getString("reason");
        }
        presenter = new PracticeDoOrderNewPresenter(this);
        // Stays in the loading state until showOrderOptions sets Success or showLoadError sets
        // Error.
        loadMask.setStatus(LoadingLayout.Loading);
        NinePhotoLayout.setDelegate(this);
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it closes only through the dismiss calls on the
        // validation, failure and success paths.
        loadingDialog.setCancelOutside(true);

        if (StringUtils.isNotEmpty(reason)){
            reasonLayout.setVisibility(View.VISIBLE);
            reasonTxt.setText(reason);
        }

        //编辑模式下 回填数据
        if (practiceLove!=null){
            needsTitle.setText(practiceLove.getTitle());
            needsDetail.setText(practiceLove.getDetail());
            numTip.setText(practiceLove.getDetail().length()+"/50");
            if (practiceLove.getImages()!=null&&practiceLove.getImages().size()>0){
                for (int i = 0; i < practiceLove.getImages().size(); i++) {
                    existingImageUrls.add(practiceLove.getImages().get(i).getUrl());
                }
                NinePhotoLayout.setData(existingImageUrls);
                // Counts the grid's items after setData. Example: 4 server images leave 5 slots
                // for the picker.
                remainingPhotoCount = 9 - NinePhotoLayout.getItemCount();
            }
            signInAddress.setText(practiceLove.getSignInAddr());
            signInAddr = practiceLove.getSignInAddr();
            signInLatitude = Double.parseDouble(practiceLove.getSignInLatitude());
            signInLongitude = Double.parseDouble(practiceLove.getSignInLongitude());

            signOutAddress.setText(practiceLove.getSignOutAddr());
            signOutAddr = practiceLove.getSignOutAddr();
            signOutLatitude = Double.parseDouble(practiceLove.getSignOutLatitude());
            signOutLongitude = Double.parseDouble(practiceLove.getSignOutLongitude());

            // peopleCount is set before setText; the num watcher then runs on the new text and
            // keeps the value if it is within 1..10000.
            peopleCount = practiceLove.getQuantityDemanded();
            num.setText(practiceLove.getQuantityDemanded()+"");

            name.setText(practiceLove.getName());
            phone.setText(practiceLove.getPhone());

            // Subjection 2 maps to the street radio and insId; any other value maps to the org
            // radio and orgId. If the radio listener is already attached, setChecked clears the
            // name view, so the name is written after this block to keep it.
            if (practiceLove.getServiceSubjection()==2){
                community.setChecked(true);
                belongToType ="2";
                streetId =practiceLove.getInsId()+"";
                orgId="";
            }else {
                business.setChecked(true);
                belongToType ="3";
                orgId =practiceLove.getOrgId()+"";
                streetId="";
            }
            belongToNameView.setText(practiceLove.getSubjectionName());

            // Sets both Date and string forms: startDate lets the end picker open, and the strings
            // are what submitOrder compares with the bean. The end view shows only the formatted
            // time.
            startDate = DateUtils.stringToDate(practiceLove.getServiceTime());
            endDate = DateUtils.stringToDate(practiceLove.getEndTime());
            serviceStartTime = practiceLove.getServiceTime();
            serviceEndTime = practiceLove.getEndTime();
            timeStart.setText(DateUtils.formatDateTime(serviceStartTime));
            timeEnd.setText(DateUtils.formatTime(serviceEndTime));
        }

        // 获取服务类型信息
        presenter.getOrderOptions(instId);
        // 获取七牛上传的Token
        presenter.getUpToken(false);
    }

    /**
     * The setters below only store values; initData reads them only when no arguments bundle is
     * present, since a bundle overwrites all three.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setPracticeLove(PracticeLoveListBean practiceLove) {
        this.practiceLove = practiceLove;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    // 点击进入大图预览
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the browser at the tapped position over the grid's current list, which can mix
        // server URLs and local paths.
        MNImageBrowser.showImageBrowser(getContext(), view, position, models);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    // 取消选择图片
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> devliverModels) {

        // In edit mode, removing a photo whose URL matches an original image records that image's
        // id, so editOrder can ask the server to delete it, drops it from the originals shown
        // again after picking, and frees one slot for the picker. Local paths never match an
        // original URL, so they change none of these.
        if (practiceLove!=null&&practiceLove.getImages()!=null){
            for (int i = 0; i < practiceLove.getImages().size(); i++) {
                if (model.equals(practiceLove.getImages().get(i).getUrl())){
                    deletedImageIds.add(practiceLove.getImages().get(i).getId());
                    existingImageUrls.remove(model);
                    remainingPhotoCount = remainingPhotoCount + 1;
                }
            }
        }

        // Drops the picked file whose compressed path is at this position, so the next picker call
        // stops preselecting it and a create-mode submit does not upload it. This must run before
        // removeItem, which shifts the positions.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i).getCompressPath().equals(NinePhotoLayout.getData().get(position))){
                selectedMedia.remove(i);
            }
        }
        NinePhotoLayout.removeItem(position);
    }

    // 选择图片
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The picker opens with the current picks preselected, so its result is the full new
        // selection rather than an addition. compress(true) provides the compressed paths used in
        // the grid and for upload, and maxSelectNum caps the count at the free slots.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(remainingPhotoCount)
                .selectionMode(2)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(PICTURE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICTURE_REQUEST_CODE) {
            // 返回选择的图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 对选择的图片进行处理
            if (selectList != null && selectList.size() > 0) {
                // A cancelled or empty pick keeps the previous selection instead of wiping it.
                selectedMedia.clear();
                selectedMedia.addAll(selectList);
            }

            ArrayList<String> models = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                models.add(selectedMedia.get(i).getCompressPath());
            }
            // Edit mode puts kept server URLs first. Example: 2 kept URLs and 3 picked files give
            // a grid of 5, with the URLs at positions 0 and 1.
            if (practiceLove!=null){
                ArrayList<String> list = new ArrayList<>();
                list.addAll(existingImageUrls);
                list.addAll(models);
                NinePhotoLayout.setData(list);
            }else {
                NinePhotoLayout.setData(models);
            }
        }else if (requestCode == SIGN_IN_REQUEST_CODE) {
            // The map screen's extras are copied into both the view and the fields; lat and lon
            // default to 0 when the extras are missing.
            if (data != null) {
                String address = data.getStringExtra("region");
                signInAddress.setText(address);
                signInAddr = address;
                signInLatitude = data.getDoubleExtra("lat", 0);
                signInLongitude = data.getDoubleExtra("lon", 0);
            }
        }else if (requestCode == SIGN_OUT_REQUEST_CODE) {
            if (data != null) {
                String address = data.getStringExtra("region");
                signOutAddress.setText(address);
                signOutAddr = address;
                signOutLatitude = data.getDoubleExtra("lat", 0);
                signOutLongitude = data.getDoubleExtra("lon", 0);
            }
        }
    }

    /**
     * 点击事件处理
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R2.id.upload_btn, R2.id.sign_in_map_btn, R2.id.sign_out_map_btn, R2.id.time_start, R2.id.time_end, R2.id.minus_btn, R2.id.add_btn,R2.id.belong_to_name,
            R2.id.back_btn})
    public void onViewClicked(View view) {
        // The map screen opens only after all three permissions are granted; a partial grant does
        // nothing.
        if (view.getId() == R.id.sign_in_map_btn) { // 选择签到地址
            XXPermissions.with(this)
                    .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The map screen is opened only when every permission is granted.
                            if (all) {
                                Postcard postcard = ARouter.getInstance().build("/practice/practice_address_map");
                                // Resolving the route to a destination class builds a plain
                                // Intent, so startActivityForResult on this fragment delivers the
                                // result to this fragment's onActivityResult.
                                LogisticsCenter.completion(postcard); // 初始化路由信息
                                Intent intent = new Intent(getActivity(), postcard.getDestination()); // 通过获取到的 postcard 的 getDestination 方法获取到跳转的实例
                                intent.putExtras(postcard.getExtras()); //传递参数
                                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
                            }
                        }
                    });
            // Returns early so the chain below does not test the same click again.
            return;
        }

        if (view.getId() == R.id.sign_out_map_btn) { // 选择签退地址
            XXPermissions.with(this)
                    .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        Postcard postcard = ARouter.getInstance().build("/practice/practice_address_map");
                        LogisticsCenter.completion(postcard); // 初始化路由信息
                        Intent intent = new Intent(getActivity(), postcard.getDestination()); // 通过获取到的 postcard 的 getDestination 方法获取到跳转的实例
                        intent.putExtras(postcard.getExtras()); //传递参数
                        startActivityForResult(intent, SIGN_OUT_REQUEST_CODE);
                    }
                }
            });
            return;
        }

        // Without a network the form is not checked or sent; only a toast appears.
        if (view.getId() == R.id.upload_btn) {
            if (NetUtil.isNetworkAvailable(getContext())) {
                submitOrder();
            } else {
                showToast("暂无可用网络！", 4);
            }
        } else if (view.getId() == R.id.time_start) {
            // Picker range is base + 2 days to base + 10 days, with seconds zeroed. The base is
            // now in create mode and the stored service time in edit mode. Example: a base of the
            // 1st at 10:30 allows the 3rd at 10:30 to the 11th at 10:30.
            Calendar startCalendar = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            //编辑模式下回填数据
            if (practiceLove!=null){
                startCalendar = DateUtils.stringToCalendar(practiceLove.getServiceTime());
            }else {
                if (startDate == null) {
                    startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0);

                }
            }
            minDate.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0);
            maxDate.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0);
            minDate.add(Calendar.DAY_OF_MONTH, 2);
            maxDate.add(Calendar.DAY_OF_MONTH, 10);
            new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // A new start clears the end because the end picker's lower bound and the
                    // isBefore check both depend on the start.
                    startDate = date;
                    serviceStartTime = DateUtils.dateToString(date);
                    timeStart.setText(DateUtils.formatDateTime(serviceStartTime));
                    // 如果开始时间修改，结束时间清空
                    if (endDate != null) {
                        endDate = null;
                        serviceEndTime = "";
                        timeEnd.setText(serviceEndTime);
                    }
                }
            }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setCancelColor(0xFF7B7B7B)
                    .setSubmitText("确定").setSubmitColor(0xFFFF3232)
                    .setSubCalSize(15).setContentTextSize(16)
                    .isCyclic(false)
                    .setGravity(Gravity.BOTTOM)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTextColorCenter(0xFF3A3131)
                    .setTextColorOut(0xFFA79F9F)
                    .setRangDate(minDate, maxDate)
                    .setDate(startCalendar).isCenterLabel(true).isDialog(false).setOutSideCancelable(true).build().show();
        } else if (view.getId() == R.id.time_end) {
            // The end picker uses startDate as its minimum, so it cannot open without one.
            if (startDate == null) {
                showToast("请先选择开始时间！", 4);
                return;
            }
            Calendar startCalendar = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            //编辑模式下回填数据
            if (practiceLove!=null){
                // Edit mode opens the wheel at the stored end time; create mode opens it at the
                // current time.
                startCalendar = DateUtils.stringToCalendar(practiceLove.getEndTime());
            }else {
                if (endDate == null) {
                    startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0);
                }
            }

            // The range runs from the chosen start to the same moment one year from now; this
            // five-argument set keeps the current seconds.
            minDate.setTime(startDate);
            maxDate.set(maxDate.get(Calendar.YEAR) + 1, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH), maxDate.get(Calendar.HOUR_OF_DAY), maxDate.get(Calendar.MINUTE));
            new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // A selection is stored only when DateUtils.isBefore(startDate, date) holds;
                    // otherwise a toast appears and the previous end stays.
                    if (DateUtils.isBefore(startDate, date)) {
                        endDate = date;
                        serviceEndTime = DateUtils.dateToString(date);
                        timeEnd.setText(DateUtils.formatTime(serviceEndTime));

                    } else {
                        showToast("结束时间需晚于开始时间！", 4);
                    }
                }
            }).setType(new boolean[]{false, false, false, true, true, false}).setCancelText("取消").setCancelColor(0xFF7B7B7B)
                    .setSubmitText("确定").setSubmitColor(0xFFFF3232)
                    .setSubCalSize(15).setContentTextSize(16)
                    .isCyclic(false)
                    .setGravity(Gravity.BOTTOM)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTextColorCenter(0xFF3A3131)
                    .setTextColorOut(0xFFA79F9F)
                    .setRangDate(minDate, maxDate)
                    .setDate(startCalendar).isCenterLabel(true).isDialog(false).setOutSideCancelable(true).build().show();
        } else if (view.getId() == R.id.minus_btn) {
            // Minus and add keep the count within 1..10000 like the watcher does, and setSelection
            // puts the cursor after the new digits. setText also runs the num watcher.
            if (peopleCount > 1) {
                peopleCount--;
            } else {
                showToast("人数不得少于1人！", 4);
                peopleCount = 1;
            }
            num.setText(peopleCount + "");
            num.setSelection(num.getText().length());
        } else if (view.getId() == R.id.add_btn) {
            if (peopleCount < 10000) {
                peopleCount++;
            } else {
                showToast("已达最高人数上限！", 4);
                peopleCount = 10000;
            }
            num.setText(peopleCount + "");
            num.setSelection(num.getText().length());
        } else if (view.getId() == R.id.back_btn) {
            getActivity().finish();
        } else if (view.getId() == R.id.belong_to_name) {
            // The personal radio opens no popup; the street and org popups are created in
            // showOrderOptions.
            if (belongToRg.getCheckedRadioButtonId() == R.id.community) {
                streetPopup.showPopupWindow();
            } else if (belongToRg.getCheckedRadioButtonId() == R.id.business){
                orgPopup.showPopupWindow();
            }
        }
    }

    /**
     * 提交点单信息
     */
    private void submitOrder() {
        // The dialog is shown first, and every failed check dismisses it and returns. The checks
        // run in order: title, detail, keyword, type, start, end, subjection type, head count,
        // ids, name, phone, sign-in, sign-out, subjection name. In edit mode, each passed check
        // compares the field with practiceLove and may set hasChanges.
        loadingDialog.show();
        title = needsTitle.getText().toString();
        if (StringUtils.isEmpty(title)) {
            showToast("请填写需求概述！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!title.equals(practiceLove.getTitle())){
                hasChanges =true;
            }
        }

        detail = needsDetail.getText().toString();
        if (StringUtils.isEmpty(detail)) {
            showToast("请填写需求详述！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!detail.equals(practiceLove.getDetail())){
                hasChanges =true;
            }
        }

        // Either the title or the detail must contain one of the two phrases. Example: a plain
        // title with the detail "志愿服务打扫楼道" passes because the detail has one.
        if (!title.contains("文明实践")&&!title.contains("志愿服务")&&!detail.contains("文明实践")&&!detail.contains("志愿服务")){
            showToast("需求详述或概述，须带有“文明实践”或“志愿服务”字眼！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (StringUtils.isEmpty(typeName)) {
            showToast("请选择服务类型！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!typeName.equals(practiceLove.getTypeName())){
                hasChanges =true;
            }
        }

        if (StringUtils.isEmpty(serviceStartTime)) {
            showToast("请选择服务开始时间！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!serviceStartTime.equals(practiceLove.getServiceTime())){
                hasChanges =true;
            }
        }

        if (StringUtils.isEmpty(serviceEndTime)) {
            showToast("请选择服务结束时间！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!serviceEndTime.equals(practiceLove.getEndTime())){
                hasChanges =true;
            }
        }

        if (StringUtils.isEmpty(belongToType)) {
            showToast("请选择服务隶属！", 4);
            loadingDialog.dismiss();
            return;
        }

        peopleNum = num.getText().toString();
        if (StringUtils.isEmpty(peopleNum)) {
            showToast("请填写需求人数！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            // The bean's count is turned into text before comparing. Example: a stored 5 equals
            // the text "5" but not "05".
            if (!peopleNum.equals(practiceLove.getQuantityDemanded()+"")){
                hasChanges =true;
            }
        }

        // At least one of the two ids must be set; the personal radio alone leaves both empty and
        // stops here.
        if (StringUtils.isEmpty(streetId) && StringUtils.isEmpty(orgId)) {
            showToast("请选择服务隶属！", 4);
            loadingDialog.dismiss();
            return;
        }

        // Same subjection type: only the id for that type is compared. A different type always
        // counts as a change.
        if (practiceLove!=null){
            if (belongToType.equals(practiceLove.getServiceSubjection()+"")){
                if (belongToType.equals("2")){
                    if (!streetId.equals(practiceLove.getInsId()+"")){
                        hasChanges =true;
                    }
                }
                if (belongToType.equals("3")){
                    if (!orgId.equals(practiceLove.getOrgId()+"")){
                        hasChanges =true;
                    }
                }
            }else {
                hasChanges =true;
            }
        }

        personName = name.getText().toString();
        if (StringUtils.isEmpty(personName)) {
            showToast("请填写真实姓名！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!personName.equals(practiceLove.getName())){
                hasChanges =true;
            }
        }

        phoneText = phone.getText().toString();
        if (!StringUtils.isPhoneNumber(phoneText)) {
            showToast("请填写正确的联系方式！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!phoneText.equals(practiceLove.getPhone())){
                hasChanges =true;
            }
        }

        if (StringUtils.isEmpty(signInAddr)) {
            showToast("请选择签到地址！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!signInAddr.equals(practiceLove.getSignInAddr())){
                hasChanges =true;
            }
        }

        if (StringUtils.isEmpty(signOutAddr)) {
            showToast("请选择签退地址！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!signOutAddr.equals(practiceLove.getSignOutAddr())){
                hasChanges =true;
            }
        }

        // The name is read from the view, which the popups, the pre-fill and the radio reset all
        // write.
        belongToName = belongToNameView.getText().toString();
        if (StringUtils.isEmpty(belongToName)) {
            showToast("请填写隶属名称！", 4);
            loadingDialog.dismiss();
            return;
        }

        if (practiceLove!=null){
            if (!belongToName.equals(practiceLove.getSubjectionName())){
                hasChanges =true;
            }
        }

        // Stays disabled until a success or failure callback, the upload failure, or the "no
        // changes" branch enables it again. A return to wait for a token leaves it disabled with
        // the dialog still open.
        uploadBtn.setEnabled(false);

        // New images are the grid entries that match no original URL. Example: originals A and B
        // with grid A and p1 give [p1]. When no kept URLs remain, every grid entry counts as new.
        if (practiceLove!=null){
            List<String> images = new ArrayList<>();
            if (existingImageUrls.size()>0){// 存在已有图片
                for (int i = 0; i < NinePhotoLayout.getData().size(); i++) {
                    boolean hasExist = false;
                    for (int j = 0; j < practiceLove.getImages().size(); j++) {
                        if (NinePhotoLayout.getData().get(i).equals(practiceLove.getImages().get(j).getUrl())){ //已存在的图片
                            hasExist = true;
                            break;
                        }
                    }
                    if (!hasExist){// 新添加的图片
                        images.add(NinePhotoLayout.getData().get(i));
                    }
                }
            }else {//不存在原有图片
                images.addAll(NinePhotoLayout.getData());
            }
            // An upload happens only when new images exist; otherwise the edit goes out with ""
            // for new images.
            if (NinePhotoLayout.getData().size()>0&&images.size()>0){
                // Asks for a token with the flag true; onUpTokenReceived then calls submitOrder
                // again, so all checks run a second time.
                if (upToken == null) {
                    presenter.getUpToken(true);
                    return;
                }
                // 上传图片
                List<UploadBean> loadBeans = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    UploadBean loadBean = new UploadBean();
                    loadBean.setType(2);
                    loadBean.setPath(images.get(i));
                    loadBean.setPostion(0);
                    loadBeans.add(loadBean);
                }
                QiniuUpload.getInstance().upload(loadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void onFailure() {
                        loadingDialog.dismiss();
                        uploadBtn.setEnabled(true);
                        showToast("上传图片出错", 4);
                    }

                    @Override
                    public void onSuccess(List<UploadBean> list) {
                        // Joins the uploaded URLs with commas, for example "u1,u2"; kept server
                        // images are not resent, only new URLs and the removed ids.
                        StringBuilder imgUrisBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                imgUrisBuilder.append(list.get(i).getUrl());
                            } else {
                                imgUrisBuilder.append(",").append(list.get(i).getUrl());
                            }
                        }
                        // Removed ids are joined the same way, for example 12 and 15 give "12,15";
                        // with none removed, "" is sent.
                        String mDeletedImageIds = "";
                        if (deletedImageIds.size()>0){
                            StringBuilder imgsBuilder = new StringBuilder();
                            for (int i = 0; i < deletedImageIds.size(); i++) {
                                if (i == 0) {
                                    imgsBuilder.append(deletedImageIds.get(i)+"");
                                } else {
                                    imgsBuilder.append(",").append(deletedImageIds.get(i)+"");
                                }
                            }
                            mDeletedImageIds = imgsBuilder.toString();
                        }
                        // 修改点单
                        presenter.editOrder(practiceLove.getId()+"", title, detail, imgUrisBuilder.toString(),
                                mDeletedImageIds,
                                typeName, signInAddr, signOutAddr, signInLongitude + "", signInLatitude + "",
                                signOutLongitude + "", signOutLatitude + "", belongToType, peopleNum, streetId, orgId, personName, phoneText,
                                serviceStartTime, serviceEndTime, belongToName);
                    }

                    @Override
                    public void onProgress(double v) {

                    }
                });
            }else {
                String mDeletedImageIds = "";
                if (deletedImageIds.size()>0){
                    // Removing a server image counts as a change by itself. The upload branch
                    // above does not check hasChanges, since new images already mean a change.
                    hasChanges = true;
                    StringBuilder imgsBuilder = new StringBuilder();
                    for (int i = 0; i < deletedImageIds.size(); i++) {
                        if (i == 0) {
                            imgsBuilder.append(deletedImageIds.get(i)+"");
                        } else {
                            imgsBuilder.append(",").append(deletedImageIds.get(i)+"");
                        }
                    }
                    mDeletedImageIds = imgsBuilder.toString();
                }
                if (hasChanges){
                    presenter.editOrder(practiceLove.getId()+"", title, detail, "",
                            mDeletedImageIds,
                            typeName, signInAddr, signOutAddr, signInLongitude + "", signInLatitude + "",
                            signOutLongitude + "", signOutLatitude + "", belongToType, peopleNum, streetId, orgId, personName, phoneText,
                            serviceStartTime, serviceEndTime, belongToName);
                }else {
                    loadingDialog.dismiss();
                    uploadBtn.setEnabled(true);
                    showToast("暂无任何修改",4);
                }
            }

        }else {
            // Create mode uploads the compressed paths of selectedMedia, not the grid's list.
            if (selectedMedia != null && selectedMedia.size() > 0) {
                if (upToken == null) {
                    presenter.getUpToken(true);
                    return;
                }
                // 上传图片
                List<UploadBean> loadBeans = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia loadMedia = selectedMedia.get(i);
                    UploadBean loadBean = new UploadBean();
                    loadBean.setType(2);
                    loadBean.setPath(loadMedia.getCompressPath());
                    loadBean.setPostion(0);
                    loadBeans.add(loadBean);
                }
                QiniuUpload.getInstance().upload(loadBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                    @Override
                    public void onFailure() {
                        loadingDialog.dismiss();
                        uploadBtn.setEnabled(true);
                        showToast("上传图片出错", 4);
                    }

                    @Override
                    public void onSuccess(List<UploadBean> list) {
                        StringBuilder imgUrisBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            // Same comma join as in the edit branch, written with a
                            // trailing-separator test; three URLs give "u1,u2,u3".
                            if (i == list.size() - 1) {
                                imgUrisBuilder.append(list.get(i).getUrl());
                            } else {
                                imgUrisBuilder.append(list.get(i).getUrl()).append(",");
                            }
                        }
                        // 点单
                        presenter.addOrder(title, detail, imgUrisBuilder.toString(), typeName, signInAddr, signOutAddr, signInLongitude + "", signInLatitude + "",
                                signOutLongitude + "", signOutLatitude + "", belongToType, peopleNum, streetId, orgId, personName, phoneText,
                                serviceStartTime, serviceEndTime, belongToName);
                    }

                    @Override
                    public void onProgress(double v) {

                    }
                });
            } else {
                // 点单
                presenter.addOrder(title, detail, "", typeName, signInAddr, signOutAddr, signInLongitude + "", signInLatitude + "",
                        signOutLongitude + "", signOutLatitude + "", belongToType, peopleNum, streetId, orgId, personName, phoneText,
                        serviceStartTime, serviceEndTime, belongToName);
            }
        }


    }

    /**
     * isAutoOrder is true only on the retry path from submitOrder. initData passes false, so the
     * startup fetch only caches the token.
     */
    @Override
    public void onUpTokenReceived(UpTokenBean upToken, boolean isAutoOrder) {
        // The token is stored in both cases, so a later submit does not have to fetch it again.
        this.upToken = upToken;
        if (isAutoOrder) {
            // 直接提交表单
            submitOrder();
        }
    }

    @Override
    public void onSubmitSuccess(String message) {
        // Both paths post the two refresh events, but only a PracticeOrderActivity host is closed
        // here.
        uploadBtn.setEnabled(true);
        loadingDialog.dismiss();
        showToast(message, 4);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
        if (getActivity() instanceof PracticeOrderActivity){
            ((PracticeOrderActivity) getActivity()).closePage();
        }
    }

    @Override
    public void onEditSuccess(String message) {
        uploadBtn.setEnabled(true);
        loadingDialog.dismiss();
        showToast(message, 4);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
        // Only a PracticeOrderEditActivity host is closed; any other host stays open after the
        // toast.
        if (getActivity() instanceof PracticeOrderEditActivity){
            ((PracticeOrderEditActivity) getActivity()).exit();
        }
    }

    @Override
    public void onSubmitFailed(String error) {
        uploadBtn.setEnabled(true);
        loadingDialog.dismiss();
        showToast(error, 4);
    }

    @Override
    public void onOrderFailed(boolean isAutoOrder) {
        // With the flag false, nothing on screen changes. With true, it closes the dialog and
        // enables the button that submitOrder left open and disabled when it returned to wait for
        // a token.
        if (isAutoOrder) {
            loadingDialog.dismiss();
            uploadBtn.setEnabled(true);
            showToast("点单失败！", 4);
        }
    }

    @Override
    public void onEditFailed(String error) {
        uploadBtn.setEnabled(true);
        loadingDialog.dismiss();
        showToast(error, 4);
    }

    @Override
    public void showLoadError(String error) {
        // The back button is shown here and hidden again in showOrderOptions. The network test
        // comes first; otherwise a message containing "暂无" gets the empty-content image and any
        // other message gets the error image.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        backBtn.setVisibility(View.VISIBLE);
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(error);
        }
    }

    /**
     * The type list is rebuilt from each options response.
     */
    @Override
    public void showOrderOptions(PracticeOrderListBean practiceOrders) {
        backBtn.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.orderListBean = practiceOrders;
        // 服务类型中的数据
        typeNames.clear();
        // Rebuilds the names in the order of the types in the response; the spinner positions
        // below index into this list.
        for (int i = 0; i < orderListBean.getTypes().size(); i++) {
            typeNames.add(orderListBean.getTypes().get(i).getName());
        }

        // 设置服务类型弹窗数据源
        typeSpinner.clear();
        if (typeNames != null && typeNames.size() > 0) {
            typeSpinner.setItemsFromList(typeNames);
            // Edit mode selects the type whose name equals the bean's type; with no match,
            // typeName keeps its earlier value. Create mode selects the first type.
            if (practiceLove!=null){
                for (int i = 0; i < typeNames.size(); i++) {
                    if (practiceLove.getTypeName().equals(typeNames.get(i).toString())){
                        typeSpinner.setPostion(i);
                        typeName = typeNames.get(i).toString();
                    }
                }
            }else {
                typeSpinner.setPostion(0);
                typeName =typeNames.get(0).toString();
            }
        }

        // 乡镇街道的组织处理
        streetPopup = new PracticeDoOrderPopView(getActivity(), orderListBean.getStreetList());
        streetPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (orderListBean != null) {
                    boolean isSelected = false;
                    for (int i = 0; i < orderListBean.getStreetList().size(); i++) {
                        if (orderListBean.getStreetList().get(i).isChecked()) {
                            streetId = orderListBean.getStreetList().get(i).getId() + "";
                            orgId = "";
                            belongToNameView.setText(orderListBean.getStreetList().get(i).getName());
                            isSelected = true;
                        }
                    }
                    if (!isSelected) {
                        belongToNameView.setText("");
                        streetId = "";
                    }
                }
            }
        });

        // 组织部门的组织处理
        orgPopup = new PracticeDoOrderPopView2(getActivity(), orderListBean.getOrgList());
        orgPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (orderListBean != null) {
                    boolean isSelected = false;
                    for (int i = 0; i < orderListBean.getOrgList().size(); i++) {
                        if (orderListBean.getOrgList().get(i).isChecked()) {
                            orgId = orderListBean.getOrgList().get(i).getId() + "";
                            streetId = "";
                            belongToNameView.setText(orderListBean.getOrgList().get(i).getName());
                            isSelected = true;
                        }
                    }
                    if (!isSelected) {
                        belongToNameView.setText("");
                        orgId = "";
                    }
                }
            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onDestroy() {
        // Both popups are closed without animation, since each is created only after an options
        // response.
        super.onDestroy();
        if (streetPopup != null) {
            streetPopup.dismissWithOutAnima();
        }
        if (orgPopup != null) {
            orgPopup.dismissWithOutAnima();
        }
    }

}
