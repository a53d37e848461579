/*
 * Lets the user pick an address on a map and returns it to the caller. Once location is enabled,
 * the map calls activate, which starts a high-accuracy location client. The first fix with error
 * code 0 goes to the map's location layer, places a marker and stops further fixes. Each marker
 * placement, including the one after every finished camera move, runs a 1000 m nearby POI search
 * around the marker, and the enter key runs a keyword search. Both deliver into onPoiSearched,
 * which refills the shared poiItems list, and tapping a row returns region, address, lat and lon
 * in the result intent.
 */
package com.elledor.module_practice.volunteer.sign.team;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页
 */
@Route(path = "/practice/practice_address_map")
public class PracticeAddressMapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, AMap.OnMapLoadedListener, AMapLocationListener, LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Backing list handed to the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * query and poiSearch are rebuilt by every nearby or keyword search, so they describe only the
     * latest search.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Supplied by the map in activate and cleared in deactivate; fixes are forwarded to it only
     * while it is set.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    /**
     * Latest fix from the client, kept even when its error code is nonzero; searchPoi reads its
     * city code.
     */
    private AMapLocation location;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private String searchKeyword;
    private CommonAdapter<PoiItem> adapter;
    /**
     * Only one marker exists at a time, because showLocationMarker removes the previous one before
     * adding a new one.
     */
    private Marker marker;
    @BindView(R2.id.map)
    MapView mMapView;
    @BindView(R2.id.address_recycler)
    RecyclerView addressRecycler;
    @BindView(R2.id.search_txt)
    EditText searchTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_address_map;
    }

    @Override
    protected void initData() {
        addressRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PoiItem>(this, R.layout.item_shop_address_map, poiItems) {
            @Override
            protected void convert(ViewHolder holder, PoiItem poiItem, int position) {
                // The first row, position 0, gets a different tag icon from all later rows.
                if (position == 0) {
                    holder.setImageResource(R.id.tag, R.drawable.item_shop_address_map_place_icon);
                } else {
                    holder.setImageResource(R.id.tag, R.drawable.item_shop_address_map_place_off_icon);
                }
                holder.setText(R.id.address_name, poiItem.getTitle());
                // When the province and city names match, the province is left out so the name is
                // not repeated: with province "A", city "A", district "B" and snippet "C", the
                // detail reads "ABC" rather than "AABC".
                if (poiItem.getProvinceName().equals(poiItem.getCityName())) {
                    holder.setText(R.id.address_detail, poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                } else {
                    holder.setText(R.id.address_detail, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                }
            }
        };
        addressRecycler.setAdapter(adapter);
        // The map and its load listener are set up only once, even if initData runs again on the
        // same view.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(this);
        }
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        // Alpha 0 in both colors makes the circle around the location dot invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);
        // With this activity as the location source, the map calls activate and deactivate here,
        // and fixes reach the map only through the listener it hands over.
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层

        aMap.setMyLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // From here on, every finished pan or zoom reloads the nearby list for the new map center.
        aMap.setOnCameraChangeListener(this);
        // Geocode answers are delivered to onGeocodeSearched and onRegeocodeSearched on this
        // activity.
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 设置沉浸式
     *
     * @param mImmersionBar immersionBar 对象
     */
    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        searchTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the enter key's press (not its release) triggers a search. Returning false
                // lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击了回车，进行搜索并收起键盘
                    searchKeyword = searchTxt.getText().toString();
                    // An empty keyword shows a prompt instead of searching; the keyboard is hidden
                    // in both cases.
                    if (StringUtils.isNotEmpty(searchKeyword)) {
                        searchPoi(searchKeyword);
                    } else {
                        showToast("请输入您想搜索的地点！");
                    }
                    hideSoftInput(view.getWindowToken());
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent();
                // The row position indexes poiItems directly, which works because the adapter
                // renders that same list.
                PoiItem poiItem = poiItems.get(position);
                // The region string uses the same province rule as the row text but ends with the
                // POI title, while the snippet goes separately into "address"; lat and lon are
                // passed as doubles.
                if (poiItem.getProvinceName().equals(poiItem.getCityName())) {
                    intent.putExtra("region", poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());//地址
                } else {
                    intent.putExtra("region", poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());//地址
                }
                intent.putExtra("address", poiItem.getSnippet());//地址
                intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());//纬度
                intent.putExtra("lon", poiItem.getLatLonPoint().getLongitude());//经度
                // The caller receives RESULT_OK with these extras; leaving through the back button
                // finishes without setting a result, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * The lookup is asynchronous; its answer reaches onGeocodeSearched, which moves the camera to
     * the first match and places the marker there.
     */
    private void searchGeocode(String address, String city) {
        GeocodeQuery geocodeQuery = new GeocodeQuery(address, city);
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    /**
     * Replaces the marker with a new one pinned to a fixed screen spot, then loads POIs near it.
     * It runs after the first good fix, after each finished camera move and after a geocode match.
     */
    private void showLocationMarker(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }

        WindowManager wm = this.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth() / 2;
        // The pin sits at the horizontal center and 80 px above the vertical center: on a 1080 x
        // 1920 display that is pixel (540, 880).
        int height = wm.getDefaultDisplay().getHeight() / 2 - 80;
        MarkerOptions options = new MarkerOptions();
        options.draggable(true);
        // Anchor (0.5, 0.7) puts the marked point at the icon's horizontal middle, 70 percent of
        // the way down from its top.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shop_address_location_icon))).anchor(0.5f, 0.7f);
        marker = aMap.addMarker(options);
        marker.setPosition(latLng);
        marker.setPositionByPixels(width, height);

        try {
            // An empty keyword, type and city leave the search limited only by the circular bound
            // set below.
            query = new PoiSearch.Query("", "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first page of up to ten results is requested; no later page is ever asked for.
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);//设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        // The bound is a 1000 m radius around the marker's position.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 1000));

        poiSearch.searchPOIAsyn();
        mMapView.invalidate();
    }


    /**
     * The client is built only when none exists, so a repeated call just replaces the listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            //这里设置高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationClientOption);
            // Fixes arrive in onLocationChanged, which stops the client after the first one with
            // error code 0.
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * The city code of the last fix limits keyword results to that city; before any fix the
     * search is not limited to a city.
     */
    protected void searchPoi(String searchKeyword) {
        try {
            // Unlike the nearby search, no bound is set here, so results come from the fix's city,
            // or from anywhere before any fix.
            query = new PoiSearch.Query(searchKeyword, "", location == null ? "" : location.getCityCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Again only the first page of up to ten results.
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(1);//设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null or empty result leaves the previous list on screen instead of clearing it.
        if (poiResult != null) {
            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                poiItems.clear();
                // Refilling the same list instance keeps the adapter's reference valid;
                // notifyDataSetChanged then redraws every row.
                poiItems.addAll(poiResult.getPois());
                adapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The new camera center becomes the marker position, so the list follows wherever the map
        // was left.
        LatLng centerpoint = cameraPosition.target;
        showLocationMarker(centerpoint);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        // The result is used only when the code is 1000 and at least one address is present, and
        // then only the first address.
        if (code == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                LatLng latlonPoint = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
                // The camera jumps without animation, and the marker and nearby search follow.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlonPoint));
                showLocationMarker(latlonPoint);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before any check, so even a failed fix becomes the one whose city code searchPoi
        // uses.
        location = aMapLocation;
        // With both a listener and a fix, error code 0 forwards the fix, moves the marker and
        // stops locating, while a nonzero code does nothing. A missing listener or fix shows the
        // failure toast.
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(location);
                showLocationMarker(new LatLng(location.getLatitude(), location.getLongitude()));
                // Stopping after the first good fix keeps later fixes from pulling the marker away
                // from where the user has panned.
                locationClient.stopLocation();
            }
        } else {
            showToast("定位失败");
        }
    }

    /**
     * zoomBy raises the current zoom level by 5 once the map has finished loading.
     */
    @Override
    public void onMapLoaded() {
        //地图放大
        aMap.moveCamera(CameraUpdateFactory.zoomBy(5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls; onResume, onPause and
        // onSaveInstanceState forward theirs here.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

    /**
     * Also releases the location client if deactivate() has not already done so. super.onDestroy
     * unbinds the views, so it comes last.
     */
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when super.onCreate returns. The bundle lets the map
        // restore what onSaveInstanceState stored.
        mMapView.onCreate(savedInstanceState);
    }
}
