/*
 * Shows a map of party sites: the site passed in the intent under "title" fills the name and
 * introduction panel and centres the map, while the list under "data" becomes one labelled marker
 * per site, and tapping a marker swaps the panel to that site. A location client puts the user's
 * own position on the map, and its first fix becomes the route start node. The navigation button
 * builds the end node from the site the activity was opened with. It initialises the navigation
 * engine and its storage folder when needed, then plans a route and opens the turn-by-turn screen
 * when planning reports readiness. The activity's own lifecycle calls are forwarded to the map
 * view.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultPartySite;
import com.example.sunng.mzxf.model.local.PartySite;
import com.example.sunng.mzxf.presenter.PartyBuildingMapPresenter;
import com.example.sunng.mzxf.ui.MapNavigtionActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.LogUtils;
import com.example.sunng.mzxf.view.PartyBuildingMapView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PartyBuildingMapActivity extends BaseActivity<PartyBuildingMapPresenter> implements PartyBuildingMapView {
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private TextView mNameTextView;
    private LocationClient mLocationClient;
    private TextView mIntroductionTextView;
    /**
     * Whether the introduction panel is showing; flipped by the expand label, cleared by the back
     * key, and used to pick which arrow icon is loaded.
     */
    private boolean isExpand;
    private NestedScrollView mIntroductionWrapperView;
    private ImageView mMapNavigationImageView;


    @Override
    protected PartyBuildingMapPresenter buildPresenter() {
        return new PartyBuildingMapPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_building_map_layout);
        // May be null; a null list only skips the marker step at the end of onCreate.
        ArrayList<ResultPartySite> partySites = getIntent().getParcelableArrayListExtra("data");
        mNameTextView = findViewById(R.id.activity_party_building_map_layout_name_tv);
        TextView expandTextView = findViewById(R.id.activity_party_building_map_layout_expand_tv);
        mIntroductionTextView = findViewById(R.id.activity_party_building_map_layout_introduction_tv);
        ImageView expandImageView = findViewById(R.id.activity_party_building_map_layout_expand_im);
        mIntroductionWrapperView = findViewById(R.id.activity_party_building_map_layout_introduction_wrapper_layout);
        mMapView = findViewById(R.id.activity_party_building_map_layout_mv);
        mMapNavigationImageView = findViewById(R.id.activity_party_building_map_layout_navigation_im);
        // Without a target site the method stops here, so there are no listeners, no map setup and
        // no location client, though the lifecycle methods still forward to the map view found
        // above.
        ResultPartySite targetPartySite = getIntent().getParcelableExtra("title");
        if (targetPartySite == null) {
            return;
        }
        // The bar title is the first two characters of the site name, so a five-character name
        // yields its opening pair; the name must have at least two characters.
        initNavigationBar(targetPartySite.getSiteName().substring(0, 2));
        mNameTextView.setText(targetPartySite.getSiteName());
        mIntroductionTextView.setText(Html.fromHtml(targetPartySite.getMapIntro()));
        // The tag carries the site to the navigation listener; markers never change it, so
        // navigation always targets this site even after another marker was tapped.
        mMapNavigationImageView.setTag(targetPartySite);

        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                isExpand = !isExpand;
                mIntroductionWrapperView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                Glide.with(PartyBuildingMapActivity.this).load(isExpand ? R.mipmap.icon_jiantou_xia : R.mipmap.icon_fanhui_shang).into(expandImageView);
            }
        });
        mMapNavigationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                if (views.getTag() == null) return;
                Toast.makeText(PartyBuildingMapActivity.this, "正在启动导航", Toast.LENGTH_LONG).show();
                ResultPartySite resultPartySite = (ResultPartySite) views.getTag();
                // The end node is rebuilt on every tap from the tagged site, before any engine
                // check, so routePlanToNavi always finds it set.
                mEndNode = new BNRoutePlanNode.Builder()
                        .latitude(resultPartySite.getLatitude())
                        .longitude(resultPartySite.getLongitude())
                        .name(resultPartySite.getSiteName())
                        .description(resultPartySite.getSiteName())
                        .coordinateType(2)
                        .build();
                // An initialised engine plans at once; otherwise the storage folder must exist
                // first, and the success callback in initNavi plans the route.
                if(BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                    routePlanToNavi();
                    return;
                }
                if (!initDirs()) {
                    return;
                }
                initNavi();
            }
        });
        initMap(targetPartySite);
        if (partySites == null) {
            return;
        }
        initMarkers(partySites);
    }

    /**
     * 初始化地图
     */
    private void initMap(ResultPartySite targetPartySite) {
        // The map must exist before the location client starts, because each accepted fix writes
        // location data into it.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms; the listener below uses only the first one.
        option.setScanSpan(1000);
        option.setIsNeedLocationDescribe(true);
        //设置locationClientOption
        mLocationClient.setLocOption(option);
        //注册LocationListener监听器
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerNotifyLocationListener(myLocationListener);
        //开启定位
        mLocationClient.start();
        // The camera centres on the target site at zoom 14, independent of where the user is.
        LatLng ll = new LatLng(targetPartySite.getLatitude(), targetPartySite.getLongitude());
        //设置地图的缩放比例
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(14).build());
        //修改地图地图状态
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The Bundle was attached by initMarkers under the same "data" key; a marker
                // without that parcelable leaves the panel unchanged. Both paths return false.
                Bundle extraInfo = marker.getExtraInfo();
                ResultPartySite resultPartySite = extraInfo.getParcelable("data");
                if (resultPartySite == null) return false;
                // The name and introduction change here while the navigation tag stays on the
                // original site.
                mIntroductionTextView.setText(Html.fromHtml("<div>" + resultPartySite.getMapIntro() + "</div>"));
                mNameTextView.setText(resultPartySite.getSiteName());
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the introduction panel is open, back collapses it and resets the flag and arrow
        // icon instead of leaving the activity. The image view is looked up again because onCreate
        // kept it only as a local.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIntroductionWrapperView.getVisibility() == View.VISIBLE) {
            mIntroductionWrapperView.setVisibility(View.GONE);
            isExpand = false;
            ImageView expandImageView = findViewById(R.id.activity_party_building_map_layout_expand_im);
            Glide.with(PartyBuildingMapActivity.this).load(R.mipmap.icon_fanhui_shang).into(expandImageView);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        //关闭地图图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        // A null map view is what makes the location listener drop fixes that arrive after
        // destroy.
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetPartySites(PartySite site) {


    }

    @Override
    public void onError(String msg, String code) {

    }

    /**
     * Takes only the first non-null fix received while the map view exists: it shows the user's
     * position and stores it as the route start node, then ignores every later fix. Until that fix
     * arrives mStartNode stays null and route planning does nothing.
     */
    private class MyLocationListener implements BDLocationListener {
        private boolean isInit;

        public MyLocationListener() {
            this.isInit = false;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || mMapView == null) {
                return;
            }
            if (isInit) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
            mStartNode = new BNRoutePlanNode.Builder()
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .name("我的位置")
                    .description("我的位置")
                    .coordinateType(2).build();
            isInit = true;
        }
    }

    /**
     * Each site becomes one marker whose icon is a rendered copy of the marker layout showing the
     * site name. The site itself rides in the marker's extra Bundle under "data" for the click
     * listener. This must run after initMap, which sets mBaiduMap.
     */
    private void initMarkers(List<ResultPartySite> partySites) {
        for (ResultPartySite partySite : partySites) {
            View view = LayoutInflater.from(this).inflate(R.layout.map_marker_layout, null);
            TextView textView = view.findViewById(R.id.map_marker_layout_name_tv);
            textView.setText(partySite.getSiteName());
            LatLng latLng = new LatLng(partySite.getLatitude(), partySite.getLongitude());
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
            MarkerOptions overlayOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(descriptor);
            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", partySite);
            marker.setExtraInfo(bundle);

        }
    }

    /**
     * Folder name shared by initDirs, initNavi and initTTS, created under the external storage
     * root.
     */
    private static final String APP_FOLDER_NAME = "MianZhouXianFeng";

    private String mSDCardPath = null;


    /**
     * Returns false when external storage is not mounted or mkdir throws; an existing folder, or a
     * mkdir call that returns normally, gives true. It also stores the storage root in
     * mSDCardPath, which initNavi hands to the engine, so it has to run before initNavi.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) return false;
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Route endpoints: the start comes from the first location fix and the end from the navigation
     * tap, and planning needs both.
     */
    private BNRoutePlanNode mStartNode;
    private BNRoutePlanNode mEndNode;

    private void initNavi() {
        // Guards against a second init. On success the engine starts TTS and then plans the route,
        // so the first tap both initialises and navigates, while a failure only shows a toast.
        if(BaiduNaviManagerFactory.getBaiduNaviManager().isInited())return;
        BaiduNaviManagerFactory.getBaiduNaviManager().init(PartyBuildingMapActivity.this,
                mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        String result;
                        // A status of 0 is reported as a key check success; any other status shows
                        // the engine's message.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Toast.makeText(PartyBuildingMapActivity.this, result, Toast.LENGTH_LONG).show();
                    }

                    public void initStart() {
                        Toast.makeText(PartyBuildingMapActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
                    }

                    public void initSuccess() {
                        Toast.makeText(PartyBuildingMapActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                        // 初始化tts
                        initTTS();
                        routePlanToNavi();
                    }

                    public void initFailed(int errorCode) {
                        Toast.makeText(PartyBuildingMapActivity.this, "百度导航引擎初始化失败 " + errorCode, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Plans from mStartNode to mEndNode in that list order and returns silently when either is
     * missing, for example when the tap comes before the first location fix. The Handler is bound
     * to the main looper, so its toasts and the activity start run on the UI thread; codes other
     * than the four handled ones are ignored.
     */
    private void routePlanToNavi() {
        if (mStartNode == null || mEndNode == null) {
            return;
        }
        LogUtils.d("计算路线开始");
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(mStartNode);
        list.add(mEndNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1, null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // 算路成功
                            case 1002:
                                Toast.makeText(getApplicationContext(), "算路成功", Toast.LENGTH_SHORT).show();
                                Bundle bundle = (Bundle) msg.obj;
                                if (bundle != null) {
                                    String limitInfo = bundle.getString("traffic_limit_info");
                                    Log.d("OnSdkDemo", "info = " + limitInfo);
                                }
                                break;
                            // 算路开始
                            case 1000:
                                Toast.makeText(getApplicationContext(), "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            // 算路成功，进入导航
                            case 8000:
                                Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                                // Only this code opens the navigation screen; the success case
                                // above just toasts and logs any traffic limit info.
                                Intent intent = new Intent(PartyBuildingMapActivity.this, MapNavigtionActivity.class);
                                startActivity(intent);
                                break;
                            // 算路失败
                            case 1003:
                                Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Queries storage again instead of reading mSDCardPath, so it passes null if storage is no
     * longer mounted.
     */
    private void initTTS() {
        BaiduNaviManagerFactory.getTTSManager().initTTS(getApplicationContext(),
                getSdcardDir(),
                APP_FOLDER_NAME,
                "YOUR_TTS_APP_ID");
    }

}
