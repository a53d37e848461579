/*
 * Signs the user in to or out of an activity at the current position. initData turns on the map's
 * my-location layer, and activate then starts a location client. Each good fix is forwarded to the
 * map, turned into an address and enables both buttons. A failed fix stops the client and offers a
 * restart. The sign buttons hand actId, qrCode and the last address to the presenter, whose
 * results come back through showMessage, onSignInSuccess and onSignOutSuccess.
 */
package com.elledor.module_practice.map.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

/**
 * 活动签到签退：extras "actId"（活动）和 "qrCode"（扫到的二维码），签到地址取当前定位
 */
@Route(path = "/practice/practice_sign_home")
public class PracticeSignHomeActivity extends BaseActivity implements PracticeSignHomeContract.PracticeSignHomeView, LocationSource, AMapLocationListener {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.map)
    MapView mMapView;
    @BindView(R2.id.current_location)
    TextView currentLocation;
    @BindView(R2.id.restart_location)
    TextView restartLocation;
    @BindView(R2.id.sign_in_btn)
    TextView signInBtn;
    @BindView(R2.id.sign_out_btn)
    TextView signOutBtn;
    /**
     * Created in activate and released in deactivate and onDestroy; it is null whenever location
     * is off.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private PracticeSignHomePresenter presenter;
    /**
     * The map's own callback, given in activate; fixes are passed to it so the map can draw the
     * user's position.
     */
    private LocationSource.OnLocationChangedListener locationListener;//定位监听
    private AMap aMap;
    private String actId;
    private String qrCode;
    /**
     * Null until the first successful fix; the sign buttons stay disabled until then.
     */
    private String currentAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_sign_home;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // There is no base presenter; this screen keeps its own PracticeSignHomePresenter in a
        // field, built in initData.
        return null;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {
        actId = getIntent().getStringExtra("actId");
        qrCode = getIntent().getStringExtra("qrCode");
        presenter = new PracticeSignHomePresenter(this);
        // Both buttons start disabled so no sign request can go out before currentAddress has a
        // value.
        signInBtn.setEnabled(false);
        signOutBtn.setEnabled(false);
        currentLocation.setText("定位中");
        //初始化地图
        aMap = mMapView.getMap();
        aMap.setLocationSource(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The map's location dot refreshes every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        // A fully transparent stroke and fill hide the accuracy circle around the position dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling my-location makes the map call activate, which starts the location client.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // Only the first activate builds a client; a later call while one exists just replaces
        // locationListener.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // High-accuracy mode with a fix every 2000 ms, matching the map style's interval.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(2000);
            locationOption.setOffset(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client; setting it to null lets the next activate build a new
        // one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }
        // Error code 0 means a usable fix, and any other code takes the failure branch.
        if (amapLocation.getErrorCode() == 0) {
            if (locationListener != null) {
                locationListener.onLocationChanged(amapLocation);
            }
            // The same address the order sign-in sends.
            currentAddress = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
            currentLocation.setText("我的位置：" + currentAddress);
            // A good fix after a failure hides the restart link and enables the buttons again.
            restartLocation.setVisibility(View.GONE);
            signInBtn.setEnabled(true);
            signOutBtn.setEnabled(true);
        } else {
            // Updates stop here, so the screen stays in the failed state until the user taps
            // restart.
            locationClient.stopLocation();
            currentLocation.setText("定位失败");
            restartLocation.setVisibility(View.VISIBLE);
            signInBtn.setEnabled(false);
            signOutBtn.setEnabled(false);
            showToast("请点击重新定位，再次尝试！");
        }
    }

    @OnClick({R2.id.back_btn, R2.id.restart_location, R2.id.sign_in_btn, R2.id.sign_out_btn})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_btn) {
            finish();
        } else if (i == R.id.restart_location) {
            restartLocation.setVisibility(View.GONE);
            currentLocation.setText("定位中");
            // Restart reuses the existing client; if deactivate has already cleared it, only the
            // text changes.
            if (locationClient != null) {
                locationClient.startLocation();
            }
        } else if (i == R.id.sign_in_btn) {
            // currentAddress comes from the latest good fix, and the buttons are enabled only
            // while the last fix succeeded.
            presenter.signIn(actId, qrCode, currentAddress);
        } else if (i == R.id.sign_out_btn) {
            presenter.signOut(actId, qrCode, currentAddress);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onSignInSuccess() {
        showToast("签到成功！");
    }

    @Override
    public void onSignOutSuccess() {
        showToast("签退成功！");
    }

    /**
     * The MapView must get each lifecycle call of the activity, as the map SDK requires.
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
     * The map goes before super.onDestroy, which unbinds the views.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
