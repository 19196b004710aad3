/*
 * Lists the news of one child category, identified by the title and child id passed as arguments,
 * one page at a time through ChildNewsPresenter. onCreateView wires refresh for page 1 and
 * load-more for the next page, builds the adapter with stable ids and shows a skeleton of rows
 * placeholder items. onActivityCreated makes the first request, and onGetNews or onError update
 * the paging state and remove the skeleton. initBanner is a separate helper that sizes a carousel
 * to a 375:195 ratio and attaches an initially empty BannerAdapter.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultMenu;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.presenter.ChildNewsPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.example.sunng.mzxf.view.ChildNewsView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

// 新闻列表
public class NewsListFragment extends BaseListFragment<ChildNewsPresenter> implements ChildNewsView {
    /**
     * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private final static String ARGUMENT_KEY_TITLE = "title";
    private final static String ARGUMENT_KEY_IS_SHOW_BANNER = "isShowBanner";
    private final static String ARGUMENT_KEY_CHILD_NEWS_ID = "childNewsId";

    private String mTitle;
    private Banner<ResultYaoWen, BannerAdapter> mBanner;
    private Long mChildNewsId;

    @NonNull
    @Override
    protected ChildNewsPresenter buildPresenter() {
        return new ChildNewsPresenter(this);
    }

    public static NewsListFragment newInstance(String title,boolean isShowBanner,Long childNewsId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_KEY_TITLE, title);
        args.putBoolean(ARGUMENT_KEY_IS_SHOW_BANNER, isShowBanner);
        args.putLong(ARGUMENT_KEY_CHILD_NEWS_ID, childNewsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        mTitle = getArguments().getString(ARGUMENT_KEY_TITLE);
        // Bundle.getLong returns 0 when the key is absent.
        mChildNewsId = getArguments().getLong(ARGUMENT_KEY_CHILD_NEWS_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list_layout, container, false);
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the same category id and title.
                presenter.getNews(getHttpSecret(), mChildNewsId, mTitle, 1, rows, "普通");
            }
        });
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the one currently held in the page field.
                presenter.getNews(getHttpSecret(), mChildNewsId, mTitle, page + 1, rows, "普通");
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.fragment_news_list_layout_rv);
        NewsRecyclerViewAdapter adapter = new NewsRecyclerViewAdapter(view.getContext());
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true);
        // Fills the list with rows skeleton items until the first response arrives.
        showLoading(recyclerView, R.layout.activity_news_list_item_skeleton_news_layout, rows, adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First request, using the page and rows values from the base class.
        presenter.getNews(getHttpSecret(), mChildNewsId, mTitle, page, rows, "普通");
    }

    /**
     * 初始化Banner
     *
     * @param banner
     */
    protected void initBanner(Banner<ResultYaoWen, BannerAdapter> banner, OnBannerListener<ResultYaoWen> listener) {
        // Kept in a field so the page-change listener can reach the banner's adapter.
        mBanner = banner;
        int screenWidth = ScreenTools.getScreenWidth(MyApplication.getInstance());
        // The cast requires the banner's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        //按 375:195 设置banner的宽高比例
        layoutParams.height = screenWidth * 195 / 375;
        banner.setLayoutParams(layoutParams);
        // The banner starts with an empty list; BannerAdapter.refresh fills it later.
        banner.setAdapter(new BannerAdapter(new ArrayList<>()));
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //取出当前选中项
                ResultYaoWen resultYaoWen = (ResultYaoWen) mBanner.getAdapter().getData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The click listener is optional; passing null leaves the banner with no click handler.
        if (listener == null) {
            return;
        }
        banner.setOnBannerListener(listener);
    }

    @Override
    public void onGetMenus(List<ResultMenu> data, String msg) {

    }

    @Override
    public void onError(String code, String error) {
        // On failure the refresh and load-more views are stopped and the skeleton is removed, so
        // the list is left as it was.
        setRefreshLoadView(0, 0, true);
        hideLoading();
    }

    @Override
    public void onGetNews(List<ResultYaoWen> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {
        // Same paging update as in the activity: the response's pageIndex and totalPage set the
        // load-more state, and the adapter receives pageIndex with the data.
        setRefreshLoadView(pageIndex, totalPage, false);
        NewsRecyclerViewAdapter adapter = (NewsRecyclerViewAdapter) getRecyclerViewAdapter();
        adapter.refresh(data, pageIndex);
        hideLoading();
    }

    /**
     * Adapter for the banner library. refresh replaces the items through setDatas and then
     * redraws.
     */
    public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<ResultYaoWen, BannerAdapter.BannerViewHolder> {
        public BannerAdapter(List<ResultYaoWen> mDatas) {
            super(mDatas);
        }

        public void refresh(List<ResultYaoWen> data) {
            setDatas(data);
            notifyDataSetChanged();
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_banner_item_layout, parent, false));
        }

        @Override
        public void onBindView(BannerViewHolder holder, ResultYaoWen data, int position, int size) {
            // Loads each item's image with the item view's context; there is no placeholder, so
            // the view stays empty until the image loads.
            Glide.with(holder.itemView.getContext())
                    .load(data.getImg())
                    .into(holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.fragment_recommend_banner_item_layout_iv);
            }
        }
    }
}
