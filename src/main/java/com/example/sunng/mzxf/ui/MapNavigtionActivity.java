/*
 * Hosts a navigation screen with no request of its own. onCreate adds the view returned by the
 * navigation SDK's route-guide manager into a container in the layout, under a fixed title bar.
 */
package com.example.sunng.mzxf.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;

/**
 * 导航页：算路成功后打开，显示导航 SDK 给出的导航视图。
 */
public class MapNavigtionActivity extends BaseActivity {

    @Override
    protected BasePresenter buildPresenter() {
        // A null presenter is allowed; BaseActivity skips detachView when it is null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigtion_layout);
        initNavigationBar("导航");
        ViewGroup guideLayout = findViewById(R.id.activity_map_navigtion_layout_guide_layout);
        // The returned view is added to the container, so the layout only needs that ViewGroup.
        guideLayout.addView(BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this));
    }

    /**
     * Left empty because this screen starts no request.
     */
    @Override
    public void onError(String code, String msg) {

    }
}
