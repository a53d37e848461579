/*
 * Runs GPS sign-in and sign-out for one service order, then takes three proof photos once the
 * order is fully signed out. initData reads the order bean and wires the AMap map, the geocoder
 * and the photo pickers. It then calls updateSignView, which draws the sign circle and picks which
 * half of the screen is live from the sign status string. Location fixes arrive in
 * onLocationChanged, which enables the sign buttons only inside the circle and starts a one-second
 * timer that refreshes the clock on the button. Presenter callbacks advance the status locally,
 * redraw the view through updateSignView and post a refresh event on the bus.
 */
package com.elledor.module_practice.map.sign.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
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
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGANinePhotoLayout;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UpImageLoadResultListener;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/practice/order_sign")
public class PracticeOrderSignActivity extends BaseActivity implements PracticeOrderSignContract.PracticeOrderSignView, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Views from here down are injected by ButterKnife from the layout returned by getLayoutId;
     * the ids come from R2 because annotation values must be constants, while the click handler
     * compares against R ids at run time.
     */
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.map_layout)
    RelativeLayout mapLayout;
    @BindView(R2.id.sign_in_txt)
    TextView signInTxt;
    @BindView(R2.id.sign_in_dot)
    RoundedImageView signInDot;
    @BindView(R2.id.sign_in_time)
    TextView signInTime;
    @BindView(R2.id.divider)
    ImageView divider;
    @BindView(R2.id.sign_in_address)
    TextView signInAddress;
    @BindView(R2.id.sign_in_area)
    TextView signInArea;
    @BindView(R2.id.sign_out_txt)
    TextView signOutTxt;
    @BindView(R2.id.sign_out_dot)
    RoundedImageView signOutDot;
    @BindView(R2.id.sign_out_time)
    TextView signOutTime;
    @BindView(R2.id.sign_out_address)
    TextView signOutAddress;
    @BindView(R2.id.sign_out_area)
    TextView signOutArea;
    @BindView(R2.id.current_location)
    TextView currentLocation;
    @BindView(R2.id.sign_in_btn)
    TextView signInBtn;
    @BindView(R2.id.sign_in_tip)
    TextView signInTip;
    @BindView(R2.id.sign_in_location)
    TextView signInLocation;
    @BindView(R2.id.sign_in_restart_location)
    TextView signInRestartLocation;
    @BindView(R2.id.sign_out_btn)
    TextView signOutBtn;
    @BindView(R2.id.sign_out_tip)
    TextView signOutTip;
    @BindView(R2.id.sign_out_location)
    TextView signOutLocation;
    @BindView(R2.id.sign_out_restart_location)
    TextView signOutRestartLocation;
    @BindView(R2.id.sign_btn)
    TextView signBtn;
    @BindView(R2.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.commit_layout)
    RelativeLayout commitLayout;
    @BindView(R2.id.pic_one)
    BGASortableNinePhotoLayout picOne;
    @BindView(R2.id.pic_two)
    BGASortableNinePhotoLayout picTwo;
    @BindView(R2.id.pic_three)
    BGASortableNinePhotoLayout picThree;
    @BindView(R2.id.date)
    TextView date;
    @BindView(R2.id.title_name)
    TextView titleName;
    @BindView(R2.id.nine_layout)
    BGANinePhotoLayout nineLayout;
    @BindView(R2.id.pic_add_layout)
    LinearLayout picAddLayout;
    @BindView(R2.id.pic_show_layout)
    LinearLayout picShowLayout;
    @BindView(R2.id.pic_layout)
    CardView picLayout;
    @BindView(R2.id.index_view)
    View indexView;
    @BindView(R2.id.map)
    MapView mMapView;
    /**
     * Created lazily in activate and torn down in deactivate or onDestroy, so it is null whenever
     * the map's location layer is off.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private PracticeOrderSignPresenter presenter;
    private String volunteerId;
    /**
     * Set only by updateSignView when the order carries coordinates for the current phase; while
     * it is null, onMapLoaded returns early and no marker is placed.
     */
    private LatLng signLatLng;//签到地点
    private LatLng currentLatLng;//当前地点
    /**
     * Holds the same coordinates as signLatLng, in the point type the geocoder query needs.
     */
    private LatLonPoint signLatLonPoint;
    private Circle signCircle;//签到圈
    private static final int SIGN_RADIUS = 3000;//签到范围 单位：米
    /**
     * Supplied by AMap in activate; onLocationChanged forwards each good fix to it so the map's
     * own position dot follows the device.
     */
    private LocationSource.OnLocationChangedListener locationListener;//定位监听
    private AMap aMap;
    private Marker locationMarker = null;
    private GeocodeSearch geocodeSearch;//反地址解析
    private UpTokenBean upToken;
    /**
     * Request codes that route picker results in onActivityResult to the matching photo slot; they
     * only need to differ from each other.
     */
    private static final int REQUEST_CODE_PIC_ONE = 100;
    private static final int REQUEST_CODE_PIC_TWO = 101;
    private static final int REQUEST_CODE_PIC_THREE = 102;
    /**
     * Each slot keeps the picker's current selection. The picker is capped at one image, so the
     * upload reads element 0 of each list.
     */
    private List<LocalMedia> picOneMedia = new ArrayList<>();
    private List<LocalMedia> picTwoMedia = new ArrayList<>();
    private List<LocalMedia> picThreeMedia = new ArrayList<>();
    /**
     * Recomputed from scratch inside every upload success callback, so its starting value only
     * matters before the first upload.
     */
    private boolean allUploaded = true;
    /**
     * Filled just before the image URLs are sent to the server, so onUploadSuccess can show the
     * uploaded set without reloading the order.
     */
    private List<PracticeLoveListBean.LoveImg> loveImages = new ArrayList<>();
    /**
     * The order passed in through the "bean" extra. Its sign status string (NOT_SIGN_IN, SIGN_IN
     * or SIGN_OUT) drives nearly every branch, and success callbacks mutate it in place.
     */
    private PracticeLoveListBean signBean;
    /**
     * Created on the first location callback and scheduled with timerTask. A TimerTask can be
     * scheduled only once, which is why the null check around its creation matters.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The last clock text written to a button; an empty value forces the first write.
     */
    private String lastTimeText;

    /**
     * Fed once a second by timerTask. Because it is built without a Looper while the activity
     * initialises on the main thread, handleMessage runs on the main thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is used. It redraws the active button as a bold title line plus the
            // current time, for example "签到" over the time while not signed in and "签退" otherwise.
            switch (msg.what) {
                case 0:
                    String timeNow = DateUtils.getCurrentTime();
                    SpanUtils spanUtils = new SpanUtils(PracticeOrderSignActivity.this);
                    if (StringUtils.isEmpty(lastTimeText)) {
                        if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                            spanUtils
                                    .append("签到\n").setFontSize(20, true).setBold()
                                    .append(timeNow).setFontSize(15, true);
                            signInBtn.setText(spanUtils.create());
                        } else {
                            spanUtils
                                    .append("签退\n").setFontSize(20, true).setBold()
                                    .append(timeNow).setFontSize(15, true);
                            signOutBtn.setText(spanUtils.create());
                        }
                    } else {
                        // After the first tick the span is rebuilt only when DateUtils returns a
                        // different string, so identical consecutive times cause no redraw.
                        if (!timeNow.equals(lastTimeText)) {
                            if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                                spanUtils
                                        .append("签到\n").setFontSize(20, true).setBold()
                                        .append(timeNow).setFontSize(15, true);
                                signInBtn.setText(spanUtils.create());
                            } else {
                                spanUtils
                                        .append("签退\n").setFontSize(20, true).setBold()
                                        .append(timeNow).setFontSize(15, true);
                                signOutBtn.setText(spanUtils.create());
                            }
                        }
                    }
                    // Stored on every tick, changed or not, so the next comparison is against the
                    // latest reading.
                    lastTimeText = timeNow;
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_order_sign_home;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the range map overlay and restores the title; only when the overlay is
        // hidden does it finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // White status bar with dark icons, and the content fitted below the system bars.
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        // Must be read first: activate, updateSignView and the timer handler all dereference
        // signBean, and activate can be called as soon as my-location is enabled below.
        signBean = ((PracticeLoveListBean) getIntent().getSerializableExtra("bean"));
        title.setText(signBean.getTitle());
        presenter = new PracticeOrderSignPresenter(this);
        volunteerId = getIntent().getStringExtra("volId");
        //初始化地图
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);//监听地图加载完成事件
            aMap.setOnMarkerClickListener(this);
            // Registering this activity as the LocationSource means AMap calls activate and
            // deactivate when the location layer is switched on and off.
            aMap.setLocationSource(this);
        }
        //初始化反地址解析
        if (geocodeSearch == null) {
            try {
                // The GeocodeSearch constructor declares an exception, so it is caught here.
                geocodeSearch = new GeocodeSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        //定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The map's own position style refreshes every 2000 ms, matching the location client
        // interval set in activate.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        // Fully transparent stroke and fill hide the accuracy circle, so the only circle on the
        // map is the sign range.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        // This switches on the location layer, which leads AMap to call activate and begin
        // delivering fixes.
        aMap.setMyLocationEnabled(true);
        date.setText(DateUtils.getCurrentDate());
        // Only built here. It is scheduled on the first location callback, so the clock starts
        // ticking only after location has reported back at least once.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timeHandler.sendEmptyMessage(0);
            }
        };
        // Same delegate pattern for all three slots: tapping a photo opens the full-screen
        // browser, tapping add opens the picker for that slot's request code, and delete removes
        // the photo from both the media list and the layout.
        picOne.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // One image per slot, with the camera allowed and compression on. The current
                // selection is passed in so the picker opens with it already ticked.
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(picOneMedia)//已选择的图片
                        .minimumCompressSize(100)
                        .forResult(REQUEST_CODE_PIC_ONE);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Matching is done on the compressed path, because that path is what
                // onActivityResult put into the layout.
                for (int i = 0; i < picOneMedia.size(); i++) {
                    if (picOneMedia.get(i).getCompressPath().equals(picOne.getData().get(position))) {
                        picOneMedia.remove(i);
                    }
                }
                picOne.removeItem(position);
            }

        });
        picTwo.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(picTwoMedia)//已选择的图片
                        .minimumCompressSize(100)
                        .forResult(REQUEST_CODE_PIC_TWO);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                for (int i = 0; i < picTwoMedia.size(); i++) {
                    if (picTwoMedia.get(i).getCompressPath().equals(picTwo.getData().get(position))) {
                        picTwoMedia.remove(i);
                    }
                }
                picTwo.removeItem(position);
            }

        });
        picThree.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, models);
            }

            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                PictureSelector.create(PracticeOrderSignActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .selectionMedia(picThreeMedia)//已选择的图片
                        .minimumCompressSize(100)
                        .forResult(REQUEST_CODE_PIC_THREE);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                for (int i = 0; i < picThreeMedia.size(); i++) {
                    if (picThreeMedia.get(i).getCompressPath().equals(picThree.getData().get(position))) {
                        picThreeMedia.remove(i);
                    }
                }
                picThree.removeItem(position);
            }

        });
        // The read-only grid of already uploaded images only supports opening the browser.
        nineLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                MNImageBrowser.showImageBrowser(PracticeOrderSignActivity.this, view, position, (ArrayList<String>) models);
            }
        });
        // Redraws the screen for the order's status and creates the sign circle before the
        // volunteer detail and the upload token are fetched.
        updateSignView();
        presenter.loadVolunteerDetail(volunteerId);
        // Prefetches the upload token with false, so a later upload usually starts at once without
        // a second request.
        presenter.requestUpToken(false);
    }

    /**
     * Uploads the three slot photos, then sends their URLs to the server in slot order. Nothing
     * happens unless every slot holds a photo.
     */
    private void uploadSignImages() {
        if (picOneMedia.size() > 0 && picTwoMedia.size() > 0 && picThreeMedia.size() > 0) {
            showLoading();
            // With no token yet, it requests one with true; onUpTokenLoaded then calls this method
            // again, and the loading dialog is shown anew on that second pass.
            if (upToken == null) {
                dismissLoading();
                presenter.requestUpToken(true);
            } else {
                List<String> filePaths = new ArrayList<>();
                filePaths.add(picOneMedia.get(0).getCompressPath());
                filePaths.add(picTwoMedia.get(0).getCompressPath());
                filePaths.add(picThreeMedia.get(0).getCompressPath());
                // Results are written by upload position, so slot order is kept even if uploads
                // finish out of order.
                String[] imageUrls = new String[3];
                QiniuUpload.getInstance().uploadImages(filePaths, upToken.getUptoken(), upToken.getPrefix(), new UpImageLoadResultListener() {
                    @Override
                    public void onError() {
                        dismissLoading();
                        showToast("上传图片出错");
                    }

                    @Override
                    public void onProgress(double v) {

                    }

                    @Override
                    public void onAllSuccess(List<String> list) {

                    }

                    // Runs once per finished image. Only the call that finds all three entries
                    // non-empty forwards them to the presenter.
                    @Override
                    public void onSuccess(String result, int pos) {
                        imageUrls[pos] = result;
                        allUploaded = true;
                        for (String imageUrl : imageUrls) {
                            if (TextUtils.isEmpty(imageUrl)) {
                                allUploaded = false;
                            }
                        }
                        if (allUploaded) {
                            loveImages.clear();
                            loveImages.add(new PracticeLoveListBean.LoveImg(imageUrls[0]));
                            loveImages.add(new PracticeLoveListBean.LoveImg(imageUrls[1]));
                            loveImages.add(new PracticeLoveListBean.LoveImg(imageUrls[2]));
                            String signInImage = imageUrls[0];
                            String topic = imageUrls[1];
                            String mcName = imageUrls[2];
                            // The three URLs are joined with commas in slot order, for example
                            // "u1,u2,u3". The order id is turned into a String by concatenating it
                            // with an empty string.
                            presenter.uploadImages(signBean.getId() + "", volunteerId, signInImage + "," + topic + "," + mcName);
                        }

                    }

                    @Override
                    public void onSingleSuccess(String s) {

                    }
                });
            }
        }
    }

    /**
     * Rebuilds the whole screen from signBean. It is called on start and after every sign-in,
     * sign-out or photo upload, and it also replaces the sign circle on the map.
     */
    @SuppressLint("SetTextI18n")
    private void updateSignView() {
        titleName.setText("GPS定位签到");
        // This first block is a loading placeholder for the active button. The status branches
        // further down set the remaining labels, the dots and the main button.
        if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        // Clearing the map removes the previous circle and any marker before a new circle is drawn
        // for the current phase.
        if (signCircle != null) {
            aMap.clear();
        }
        // Scheduled start and end times of the service, shown in every state.
        signInTxt.setText("签到时间：" + DateUtils.formatTime(signBean.getServiceTime()));
        signOutTxt.setText("签退时间：" + DateUtils.formatTime(signBean.getEndTime()));
        if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
            // Coordinates arrive as strings and are parsed to doubles. Without them no circle is
            // drawn, and onLocationChanged then treats every position as inside the range.
            if (StringUtils.isNotEmpty(signBean.getSignInLatitude())) {
                signLatLng = new LatLng(Double.parseDouble(signBean.getSignInLatitude()), Double.parseDouble(signBean.getSignInLongitude()));
                signLatLonPoint = new LatLonPoint(Double.parseDouble(signBean.getSignInLatitude()), Double.parseDouble(signBean.getSignInLongitude()));
                // Centred on the sign point with a radius of SIGN_RADIUS metres; translucent
                // colours keep the map visible underneath.
                signCircle = aMap.addCircle(new CircleOptions()
                        .center(signLatLng)
                        .radius(SIGN_RADIUS)
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }
            signInDot.setImageResource(R.color.global_black_lv4);
            signBtn.setText("立即签到");
            // Enabled by the next fix inside the range, as the round buttons wait for it too.
            signBtn.setEnabled(false);
            signInBtn.setVisibility(View.VISIBLE);
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
            signInLocation.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            divider.setImageResource(R.color.practice_divider);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(30, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
            signInLocation.setText("暂未获取到定位");
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);
        } else {
            // In the SIGN_IN and SIGN_OUT states the circle is built from the sign-out coordinates
            // instead of the sign-in ones.
            if (StringUtils.isNotEmpty(signBean.getSignOutLatitude())) {
                signLatLng = new LatLng(Double.parseDouble(signBean.getSignOutLatitude()), Double.parseDouble(signBean.getSignOutLongitude()));
                signLatLonPoint = new LatLonPoint(Double.parseDouble(signBean.getSignOutLatitude()), Double.parseDouble(signBean.getSignOutLongitude()));
                signCircle = aMap.addCircle(new CircleOptions()
                        .center(signLatLng)
                        .radius(SIGN_RADIUS)
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }
            // From here on the order is signed in, so the sign-in half shows the recorded address
            // and time instead of live location.
            signBtn.setText("立即签退");
            signInDot.setImageResource(R.color.global_base);
            signInDot.setVisibility(View.VISIBLE);
            signOutDot.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            signInTxt.setVisibility(View.VISIBLE);
            signOutTxt.setVisibility(View.VISIBLE);
            signInBtn.setVisibility(View.GONE);
            signInArea.setVisibility(View.GONE);
            signInRestartLocation.setVisibility(View.GONE);
            signInLocation.setVisibility(View.GONE);
            signInTip.setVisibility(View.GONE);
            signInAddress.setVisibility(View.VISIBLE);
            signInAddress.setText(signBean.getSignInAddr());
            signInTime.setVisibility(View.VISIBLE);
            signInTime.setText("打卡签到时间：" + DateUtils.formatTime(signBean.getSignInTime()));
            // Fully signed out: both halves show their recorded data and the main button stays
            // disabled with its finished label.
            if (signBean.getSignStatus().equals("SIGN_OUT")) {
                signOutDot.setImageResource(R.color.global_base);
                divider.setImageResource(R.color.global_base);
                signBtn.setEnabled(false);
                signBtn.setText("已签退");
                signOutBtn.setVisibility(View.GONE);
                signOutArea.setVisibility(View.GONE);
                signOutRestartLocation.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.GONE);
                signOutTip.setVisibility(View.GONE);
                signOutAddress.setVisibility(View.VISIBLE);
                signOutAddress.setText(signBean.getSignOutAddr());
                signOutTime.setVisibility(View.VISIBLE);
                signOutTime.setText("打卡签退时间：" + DateUtils.formatTime(signBean.getSignOutTime()));
            } else {
                signOutDot.setImageResource(R.color.global_black_lv4);
                divider.setImageResource(R.color.practice_divider);
                SpanUtils spanUtils = new SpanUtils(this);
                spanUtils
                        .append("定位中").setFontSize(30, true).setBold();
                signOutBtn.setText(spanUtils.create());
                signOutTip.setText("请稍后");
                signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
                signOutLocation.setText("暂未获取到定位");
                signOutRestartLocation.setVisibility(View.VISIBLE);
                signOutArea.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.VISIBLE);
                signOutTip.setVisibility(View.VISIBLE);
                signBtn.setEnabled(false);
            }
        }
        // The photo section appears only after sign-out. An isUpSignImage value of "0" shows the
        // three pickers and the commit button; any other value shows the uploaded images.
        if (signBean.getSignStatus().equals("SIGN_OUT")) {
            picLayout.setVisibility(View.VISIBLE);
            if (signBean.getIsUpSignImage().equals("0")) {
                picAddLayout.setVisibility(View.VISIBLE);
                commitLayout.setVisibility(View.VISIBLE);
                picShowLayout.setVisibility(View.GONE);
            } else {
                commitLayout.setVisibility(View.GONE);
                picAddLayout.setVisibility(View.GONE);
                picShowLayout.setVisibility(View.VISIBLE);
                nineLayout.setData(getImageUrls(signBean.getSignImages()));
            }
        } else {
            commitLayout.setVisibility(View.GONE);
            picLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the client, resets the active half to its waiting text, then starts it again so the
     * next callback redraws the range state. It does nothing to location when the client is null.
     */
    private void restartLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Called by AMap once my-location is enabled. It shows the waiting state, then creates and
     * starts the client only if none exists yet, so a second activate without deactivate does not
     * restart it.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);
            SpanUtils spanUtils = new SpanUtils(this);
            spanUtils
                    .append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient == null) {
            try {
                // The client constructor declares an exception, so it is caught here.
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000);
            locationOption.setOffset(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Nulls the listener and the client after destroying it, so the next activate builds a fresh
     * client.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 地图加载成功监听
     */
    @Override
    public void onMapLoaded() {
        // An order without sign coordinates has no sign point to show or to name.
        if (signLatLng == null) {
            return;
        }
        // The camera is fitted to the sign point and, once a fix is known, the device position
        // too, with 20 px of padding. With only the sign point the bounds collapse onto that one
        // point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(signLatLng);
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        // Reverse-geocodes the sign point within 200 metres in AMap's coordinate type; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(signLatLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String address;
        // 1000 is AMap's success code. The text up to and including the first "市" is cut off, so
        // "A省B市C区D路" becomes "C区D路".
        if (code == 1000) {
            address = regeocodeAddress.getFormatAddress();
            if (address.contains("市")) {
                address = address.substring(address.indexOf("市") + 1);
            }
        } else {
            if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                address = "签到地址";
            } else {
                address = "签退地址";
            }
        }
        // A marker is added only when none exists, at the sign point, centred on its icon, with
        // its info window opened straight away.
        if (locationMarker == null) {
            locationMarker = aMap.addMarker(new MarkerOptions().position(signLatLng).title(address).draggable(false).icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.practice_sign_location_point_icon))));
            locationMarker.setAnchor(0.5f, 0.5f);
            locationMarker.showInfoWindow();
        }
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a valid fix. Other codes fall through to the failure
            // branches below.
            if (amapLocation.getErrorCode() == 0) { //定位成功回调
                locationListener.onLocationChanged(amapLocation);
                // The displayed address joins district, street, number, point of interest and
                // building id with no separators.
                String address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
                currentAddress = address;
                currentLocation.setText("我的位置：" + address);
                // A first successful fix reveals the timeline dots and labels.
                signInTxt.setVisibility(View.VISIBLE);
                signOutTxt.setVisibility(View.VISIBLE);
                signInDot.setVisibility(View.VISIBLE);
                signOutDot.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                SpanUtils spanUtils = new SpanUtils(this);
                if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                    spanUtils
                            .append("签到\n").setFontSize(20, true).setBold()
                            .append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signInBtn.setText(spanUtils.create());
                } else {
                    spanUtils
                            .append("签退\n").setFontSize(20, true).setBold()
                            .append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signOutBtn.setText(spanUtils.create());
                }
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // For the sign-in phase, the place label prefers the point-of-interest name and
                // falls back to street plus number.
                if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                    if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                        signInLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                    } else {
                        signInLocation.setText(amapLocation.getAoiName());
                    }
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInLocation.setVisibility(View.VISIBLE);
                    signInArea.setVisibility(View.VISIBLE);
                    // Both buttons are enabled only while the current fix lies inside the circle
                    // of SIGN_RADIUS, 3000 m, around the sign point. An order without sign
                    // coordinates has no circle: anywhere counts as inside.
                    if (signCircle == null || signCircle.contains(currentLatLng)) {
                        signBtn.setEnabled(true);
                        signInBtn.setEnabled(true);
                        signInTip.setText("已进入签到范围");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signInBtn.setEnabled(false);
                        signInTip.setText("不在签到范围内");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                } else if (signBean.getSignStatus().equals("SIGN_IN")) {
                    if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                        signOutLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                    } else {
                        signOutLocation.setText(amapLocation.getAoiName());
                    }
                    signOutRestartLocation.setVisibility(View.VISIBLE);
                    signOutLocation.setVisibility(View.VISIBLE);
                    signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    signOutArea.setVisibility(View.VISIBLE);
                    if (signCircle == null || signCircle.contains(currentLatLng)) {
                        signBtn.setEnabled(true);
                        signOutBtn.setEnabled(true);
                        signOutTip.setText("已进入签退范围");
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signOutBtn.setEnabled(false);
                        signOutTip.setText("不在签退范围内");
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                }
            } else if (signBean.getSignStatus().equals("SIGN_OUT")) {
                locationClient.stopLocation();
            } else {
                locationClient.stopLocation();
                showToast("请点击重新定位，再次尝试！");
                if (signBean.getSignStatus().equals("NOT_SIGN_IN")) {
                    signInArea.setVisibility(View.GONE);
                    signInBtn.setEnabled(false);
                    signBtn.setEnabled(false);
                    signInLocation.setText("定位失败");
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                } else {
                    signOutArea.setVisibility(View.GONE);
                    signOutBtn.setEnabled(false);
                    signBtn.setEnabled(false);
                    signOutLocation.setText("定位失败");
                    signOutRestartLocation.setVisibility(View.VISIBLE);
                    signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                }
                signInArea.setVisibility(View.GONE);
            }
            // The first callback, good or failed, starts the clock with no delay and a 1000 ms
            // period. Later callbacks skip this, because the single TimerTask cannot be scheduled
            // twice.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    /**
     * Address of the latest good fix. It is sent with every sign-in and sign-out, and stays null
     * until a fix arrives.
     */
    private String currentAddress;

    /**
     * AMap's MapView has to receive the activity lifecycle calls. This and the following overrides
     * forward each one after the superclass call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys the map view and releases the location client, as well as cancelling the timer.
     */
    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from reaching the handler after the views are
        // gone. super.onDestroy unbinds the views, so it comes last.
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * marker点击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // The presenter is created directly in initData instead.
        return null;
    }

    @OnClick({R2.id.back_btn, R2.id.sign_in_btn, R2.id.sign_in_area, R2.id.sign_in_restart_location, R2.id.sign_out_btn, R2.id.sign_out_area, R2.id.sign_out_restart_location, R2.id.sign_btn, R2.id.commit_btn})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        // Ids are compared with if-else instead of a switch because library-module R ids are not
        // compile-time constants.
        int i = view.getId();
        if (i == R.id.back_btn) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
            } else {
                finish();
            }
        } else if (i == R.id.sign_in_btn) {
            // The text check accepts the button only after a fix has replaced the "定位中"
            // placeholder with the "签到" label. The service time window is checked too.
            if (signInBtn.getText().toString().contains("签到") && DateUtils.isInTimeRange(signBean.getServiceTime(), signBean.getEndTime())) {
                presenter.signIn(signBean.getId() + "", volunteerId, currentAddress);
            } else {
                showToast("服务尚未开始或已结束！");
            }
        } else if (i == R.id.sign_in_area) {
            mapLayout.setVisibility(View.VISIBLE);
            titleName.setText("查看范围");
        } else if (i == R.id.sign_in_restart_location) {
            signInRestartLocation.setVisibility(View.GONE);
            restartLocation();
        } else if (i == R.id.sign_out_btn) {
            if (signOutBtn.getText().toString().contains("签退")) {
                if (DateUtils.isInTimeRange(signBean.getServiceTime(), signBean.getEndTime())) {
                    // Signing out before the scheduled end opens a confirmation dialog warning
                    // about volunteer points; only its positive button sends the sign-out.
                    if (DateUtils.isBeforeTime(signBean.getEndTime())) {
                        new OtherDialog.Builder(this)
                                .setContentLayout(R.layout.dialog_edu_course_teacher)
                                .setTextString(R.id.title, "未到签退时间，提前签退将会影响您的志愿者积分，是否确认签退？")
                                .bindDismiss(R.id.negative_btn)
                                .setDismissClick(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.signOut(signBean.getId() + "", volunteerId, currentAddress);
                                    }
                                }).show();
                    } else {
                        presenter.signOut(signBean.getId() + "", volunteerId, currentAddress);
                    }
                } else {
                    showToast("服务尚未开始或已结束，无法签退！");
                }
            }
        } else if (i == R.id.sign_out_area) {
            mapLayout.setVisibility(View.VISIBLE);
            titleName.setText("查看范围");
        } else if (i == R.id.sign_out_restart_location) {
            signOutRestartLocation.setVisibility(View.GONE);
            restartLocation();
        } else if (i == R.id.sign_btn) {
            if (DateUtils.isInTimeRange(signBean.getServiceTime(), signBean.getEndTime())) {
                // The main button's text decides the action: "立即签到" contains "签到" and signs in,
                // while "立即签退" takes the sign-out path with the same early-exit dialog.
                if (signBtn.getText().toString().contains("签到")) {
                    presenter.signIn(signBean.getId() + "", volunteerId, currentAddress);
                } else {
                    if (DateUtils.isBeforeTime(signBean.getEndTime())) {
                        new OtherDialog.Builder(this)
                                .setContentLayout(R.layout.dialog_edu_course_teacher)
                                .setTextString(R.id.title, "未到签退时间，提前签退将会影响您的志愿者积分，是否确认签退？")
                                .bindDismiss(R.id.negative_btn)
                                .setDismissClick(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.signOut(signBean.getId() + "", volunteerId, currentAddress);
                                    }
                                }).show();
                    } else {
                        presenter.signOut(signBean.getId() + "", volunteerId, currentAddress);
                    }
                }
            } else {
                // The toast wording follows the same text test, so it names sign-in or sign-out to
                // match the button.
                showToast(signBtn.getText().toString().contains("签到") ? "服务尚未开始或已结束！" : "服务尚未开始或已结束，无法签退！");
            }
        } else if (i == R.id.commit_btn) {
            uploadSignImages();
        }
    }

    @Override
    public void showUploadError(String result) {
        dismissLoading();
        showToast(result);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code refreshes its own slot. A null or empty result keeps the previous
        // selection, and the slot is then redrawn from the media list either way.
        if (requestCode == REQUEST_CODE_PIC_ONE) {
            List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
            // 图片选择结果回调
            if (selectList1 != null && selectList1.size() > 0) {
                picOneMedia.clear();
                picOneMedia.addAll(selectList1);
            }
            // Compressed paths are shown, so the delete handlers match on the same paths.
            ArrayList<String> imageData = new ArrayList<>();
            for (int i = 0; i < picOneMedia.size(); i++) {
                imageData.add(picOneMedia.get(i).getCompressPath());
            }
            picOne.setData(imageData);
        } else if (requestCode == REQUEST_CODE_PIC_TWO) {
            List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
            // 图片选择结果回调
            if (selectList1 != null && selectList1.size() > 0) {
                picTwoMedia.clear();
                picTwoMedia.addAll(selectList1);
            }
            ArrayList<String> imageData = new ArrayList<>();
            for (int i = 0; i < picTwoMedia.size(); i++) {
                imageData.add(picTwoMedia.get(i).getCompressPath());
            }
            picTwo.setData(imageData);
        } else if (requestCode == REQUEST_CODE_PIC_THREE) {
            List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
            // 图片选择结果回调
            if (selectList1 != null && selectList1.size() > 0) {
                picThreeMedia.clear();
                picThreeMedia.addAll(selectList1);
            }
            ArrayList<String> imageData = new ArrayList<>();
            for (int i = 0; i < picThreeMedia.size(); i++) {
                imageData.add(picThreeMedia.get(i).getCompressPath());
            }
            picThree.setData(imageData);
        }
    }

    @Override
    public void onSignInSuccess() {
        showToast("签到成功！");
        // The order is advanced locally instead of being reloaded. updateSignView then switches
        // the screen to the sign-out phase and swaps in the sign-out circle.
        signBean.setSignStatus("SIGN_IN");
        signBean.setSignInTime(DateUtils.getCurrentDateTime());
        updateSignView();
        // Posts a refresh event on the bus so any screen subscribed to it can reload the order.
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
    }

    @Override
    public void onSignOutSuccess() {
        showToast("签退成功！");
        // Marks the order finished locally, which makes updateSignView show the photo section for
        // the first time.
        signBean.setSignStatus("SIGN_OUT");
        signBean.setSignOutTime(DateUtils.getCurrentDateTime());
        updateSignView();
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
    }

    @Override
    public void onUpTokenLoaded(UpTokenBean upTokenBean, boolean toUploadImage) {
        // The token is cached for every later upload. The true flag means a commit was waiting for
        // it, so the upload resumes here.
        this.upToken = upTokenBean;
        if (toUploadImage) {
            uploadSignImages();
        }
    }

    /**
     * The prefetch in initData passes false, so a failure there shows nothing to the user.
     */
    @Override
    public void onUpTokenError(boolean toUploadImage) {
        if (toUploadImage) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean bean) {
        // Loads the volunteer avatar, using the default head image both while loading and when
        // loading fails.
        Glide.with(this)
                .load(bean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(headIcon);
        name.setText(bean.getName());
    }

    @Override
    public void showDetailError(String message) {
        showToast(message);
    }

    @Override
    public void onUploadSuccess() {
        dismissLoading();
        BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
        // Setting isUpSignImage to "1" and storing the just-uploaded images makes updateSignView
        // hide the pickers and show the read-only grid.
        signBean.setIsUpSignImage("1");
        signBean.setSignImages(loveImages);
        updateSignView();
    }

    /**
     * Keeps the server's image order. An empty list gives an empty grid.
     */
    private ArrayList<String> getImageUrls(List<PracticeLoveListBean.LoveImg> imageBeans) {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < imageBeans.size(); i++) {
            imgs.add(imageBeans.get(i).getUrl());
        }
        return imgs;
    }
}
