package com.example.sunng.mzxf.ui;

import android.os.Bundle;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;

/**
 * 导航页：算路成功后打开。本版本不带导航引擎，只提示导航不可用。
 */
public class MapNavigtionActivity extends BaseActivity {

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigtion_layout);
        initNavigationBar("导航");
    }

    @Override
    public void onError(String code, String msg) {

    }
}
