/*
 * Lets the user pick a branch location on a Baidu map and submit its address. onCreate starts a
 * location client that polls every second. The first fix centres the map, creates the geocoder and
 * reverse-geocodes that point. After that, each finished pan or zoom moves the location marker to
 * the map centre and reverse-geocodes it. Each successful lookup stores the address and
 * coordinates in fields and labels the point. The submit tap sends those fields to the presenter,
 * and on success the address is returned to the caller.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultMySite;
import com.example.sunng.mzxf.presenter.PartyBranchPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.view.PartyBranchView;

public class UpdateBranchLocationActivity extends BaseActivity<PartyBranchPresenter> implements PartyBranchView, View.OnClickListener {

    private LocationClient mLocationClient;

    private BaiduMap mBaiduMap;

    private MapView mMapView;

    private InfoWindow mInfoWindow;

    /**
     * Null until the first location fix calls initGeoCode. onMapStatusChangeFinish and onDestroy
     * both check for that.
     */
    private GeoCoder mCoder;

    /**
     * Written only by a successful reverse-geocode result, and read by onClick when submitting.
     */
    private String mAddress;
    private Double mLat;
    private Double mLng;

    @Override
    protected PartyBranchPresenter buildPresenter() {
        return new PartyBranchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_branch_location_layout);
        TextView submitTextView = findViewById(R.id.fragment_update_branch_location_layout_submit_tv);
        mMapView = findViewById(R.id.activity_update_branch_location_layout_mv);

        submitTextView.setOnClickListener(this);

        initMap();

        mLocationClient = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Polls every 1000 ms. MyLocationListener acts only on the first fix; the client keeps
        // running until onDestroy stops it.
        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerNotifyLocationListener(myLocationListener);

        mLocationClient.start();
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        mBaiduMap.setMyLocationEnabled(true);
        // The my-location layer uses a custom icon and is reused as the pin marking the chosen
        // point at the map centre.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,false, BitmapDescriptorFactory.fromResource(R.mipmap.icon_address)));

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Fires after each pan or zoom settles. It moves the pin to the new centre and looks
            // up its address, so the stored address follows the map.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng ll = mapStatus.target;
                //定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(ll.latitude)
                        .longitude(ll.longitude)
                        .build();
                //设置定位数据
                mBaiduMap.setMyLocationData(locData);

                // Removes the overlays from the previous position before the new lookup result
                // adds its label.
                mBaiduMap.clear();

                // Moves before the first fix have no geocoder yet, so they trigger no lookup.
                if(mCoder == null){
                    return;
                }

                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
            }
        });
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        super.onResume();
    }
    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // The listener checks for a null mMapView, so a fix that arrives after this point is
        // dropped.
        mMapView = null;
        // 尚未收到定位时 mCoder 还未创建
        if (mCoder != null) {
            mCoder.destroy();
        }
        mCoder = null;
        super.onDestroy();
    }

    @Override
    public void onUpdateSite(String tip, String address, Double longitude, Double latitude) {
        // 更新成功
        hideProgressDialog();

        Intent intent = new Intent();
        intent.putExtra("data",address);
        // The caller reads the new address from the "data" extra.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onError(String code, String error) {
        hideProgressDialog();
        // OPTION_ERROR codes show the server message; every other code shows a generic failure
        // text.
        if(BaseObserver.OPTION_ERROR.equals(code)){
            showAlertDialog(error,null);
        } else {
            showAlertDialog("修改支部信息失败",null);
        }
    }

    @Override
    public void onClick(View v) {

        showProgressDialog();

        // Longitude is passed before latitude. The values come from the last successful reverse
        // geocode and are null until one has arrived.
        presenter.updateMySiteInfo(getHttpSecret(),null,mAddress,mLng,mLat);
    }

    private class MyLocationListener implements BDLocationListener {

        /**
         * Set after the first fix has been handled; all later fixes return early.
         */
        private boolean isInit = false;

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || mMapView == null){
                return;
            }

            // Only the first fix moves the camera, so later fixes do not pull the map away from
            // where the user has panned.
            if(isInit){
                return;
            }

            //定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);

            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(ll)
                    .zoom(16)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);

            // The geocoder is created here, so address lookups start only once a real position
            // exists. The fix itself is the first point looked up.
            initGeoCode(ll);

            isInit = true;
        }
    }

    private void initGeoCode(final LatLng ll) {
        mCoder = GeoCoder.newInstance();

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult reverseGeoCodeResult) {

                if(mBaiduMap == null){
                    return;
                }

                // A lookup counts only when it returns a result with NO_ERROR. Anything else
                // leaves the stored address and coordinates as they were.
                if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
                    String address = reverseGeoCodeResult.getAddress();
                    LatLng latLng = reverseGeoCodeResult.getLocation();

                    mAddress = address;
                    // The stored coordinates come from the result's location, not from the point
                    // that was sent in the query.
                    mLat = latLng.latitude;
                    mLng = latLng.longitude;

                    TextView textView = (TextView) LayoutInflater.from(UpdateBranchLocationActivity.this).inflate(R.layout.map_marker_width_background_layout, null);
                    textView.setText(address);
                    // The address label is an inflated TextView. The offset of -100 places it
                    // above the point.
                    mInfoWindow = new InfoWindow(textView,latLng,-100);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                } else {
                    // After a failed lookup, the last successful label is shown again, so the map
                    // still names the address that submit would send.
                    if(mInfoWindow != null){
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
            }
        };

        mCoder.setOnGetGeoCodeResultListener(listener);

        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }

    @Override
    public void onGetMySite(ResultMySite site) {

    }

    @Override
    public void onGetMySiteError(String code, String error) {

    }
}
