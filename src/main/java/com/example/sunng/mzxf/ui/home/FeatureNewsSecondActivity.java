/*
 * Shows one topic's news split into groups, each drawn as a title header followed by its own list.
 * The topic arrives as the "data" Parcelable extra, either a ResultZhuanTi or a ResultJiaoDianTu,
 * and its id goes to the presenter's getZtGroup. The answer comes back through onGetZtGroup, which
 * builds the views, or through onError.
 */
package com.example.sunng.mzxf.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.ResultZhuanTiGroup;
import com.example.sunng.mzxf.presenter.FeatureNewsPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.FeatureNewsView;

import java.util.List;

/**
 * 专题新闻二级页面
 *
 */
public class FeatureNewsSecondActivity extends BaseListActivity<FeatureNewsPresenter> implements FeatureNewsView {
    //region View声明
    private LinearLayout mRootLinearLayout;
    //endregion

    //region presenter
    @Override
    protected FeatureNewsPresenter buildPresenter() {
        return new FeatureNewsPresenter(this);
    }
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feature_news_second_layout);
        this.initNavigationBar("专题");

        //获取控件
        this.mRootLinearLayout = this.findViewById(R.id.activity_feature_news_second_layout_root_layout);

        Intent intent = this.getIntent();
        // Only the two types checked below lead to a request. Any other Parcelable leaves the
        // title as "专题" and sends nothing.
        Parcelable parcelable = intent.getParcelableExtra("data");

        ViewGroup viewGroup = this.findViewById(R.id.activity_feature_news_second_layout_place_holder_view);
        // The skeleton is placed in the holder view before the extra is checked.
        this.showLoading(viewGroup, R.layout.activity_feature_news_second_list_skeleton_layout);
        if (parcelable == null) {
            return;
        }
        if (parcelable instanceof ResultZhuanTi) {
            ResultZhuanTi data = (ResultZhuanTi) parcelable;
            this.initNavigationBar(data.getName());
            this.presenter.getZtGroup(this.getHttpSecret(), data.getId());
        } else if (parcelable instanceof ResultJiaoDianTu) {
            ResultJiaoDianTu data = (ResultJiaoDianTu) parcelable;
            this.initNavigationBar(data.getTitle());
            // For a ResultJiaoDianTu the group request uses getLmId.
            this.presenter.getZtGroup(this.getHttpSecret(), data.getLmId());
        }
    }

    //endregion

    //region presenter callback
    @Override
    public void onGetZtList(List<ResultZhuanTi> data, Integer total, Integer count, Integer rows, Integer page) {
    }

    @Override
    public void onGetZtGroup(final List<ResultZhuanTiGroup> data, Integer total, Integer count, Integer rows, Integer page) {
        // Returns before hideLoading if the root layout was not found.
        if (this.mRootLinearLayout == null) {
            return;
        }
        this.hideLoading();
        // Views are only added, never removed, so each answer appends two children per group,
        // header first and then its list. For example, two groups yield header, list, header,
        // list.
        for (final ResultZhuanTiGroup resultZhuanTipGroup : data) {
            //获取recyclerView的控件
            @SuppressLint("InflateParams") RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.activity_feature_news_second_list_item_layout, this.mRootLinearLayout, false);
            //获取分组标题控件
            @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this).inflate(R.layout.activity_feature_news_second_header_layout, this.mRootLinearLayout, false);
            ((TextView) (headerView.findViewById(R.id.activity_feature_news_second_header_layout_tv))).setText(resultZhuanTipGroup.getSecondTypeName());

            ((ImageView) (headerView.findViewById(R.id.activity_feature_news_second_header_layout_more_im))).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FeatureNewsSecondActivity.this, NewsListActivity.class);
                    // The more icon opens the full list with the group itself under "data", the
                    // same key FeatureNewsActivity uses when it passes a ResultZhuanTi.
                    intent.putExtra("data", resultZhuanTipGroup);
                    FeatureNewsSecondActivity.this.startActivity(intent);
                }
            });

            // Each group gets its own adapter, filled with that group's news as page 1 before
            // initRecyclerView attaches it.
            NewsRecyclerViewAdapter adapter = new NewsRecyclerViewAdapter(this);
            adapter.refresh(resultZhuanTipGroup.getNewsList(),1);
            this.initRecyclerView(recyclerView,adapter, true, 12);

            this.mRootLinearLayout.addView(headerView);
            this.mRootLinearLayout.addView(recyclerView);
        }
    }

    @Override
    public void onError(@NonNull String errorCode, String message) {
        this.hideLoading();
        // Falls back to the error code when the message is null.
        Toast.makeText(this, message != null ? message : errorCode, Toast.LENGTH_SHORT).show();
    }
    //endregion
}
