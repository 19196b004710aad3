/*
 * Drives a home screen made of a sized banner, a marquee, a top headline line, a notice line, a
 * three-column menu grid and a news list, all inside a pull-to-refresh NestedScrollView. Six
 * RecommendPresenter requests are issued in onActivityCreated and again on every pull-to-refresh,
 * and the RecommendView callbacks below each fill one of those widgets with the returned data.
 * onRequestSuccess and onError share mRequestCount, so the refresh indicator stops only after the
 * sixth completion since the last reset. Clicks are routed by data kept on the views: banner items
 * by their descb and turnTo fields, menu cells by their title tag, and headline, notice and news
 * rows by the ResultYaoWen stored as the view tag.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.model.ResultZhuanTi;
import com.example.sunng.mzxf.model.local.HomeMenu;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.RecommendPresenter;
import com.example.sunng.mzxf.ui.WebActivity;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.ui.dialog.HintDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.education.PartyHistoryEducationActivity;
import com.example.sunng.mzxf.ui.my.MyIntegralDetailActivity;
import com.example.sunng.mzxf.ui.snapshot.SnapshotActivity;
import com.example.sunng.mzxf.utils.FileUtils;
import com.example.sunng.mzxf.utils.HomeMenuItemDecoration;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.RecommendView;
import com.example.sunng.mzxf.view.marquee_view.MarqueeViewR;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseListFragment<RecommendPresenter> implements RecommendView {
    /**
     * Shared by the getNotice and getGongGao requests; the type and modal-name strings below are
     * passed to the presenter unchanged.
     */
    static final Long NOTICE_TYPE_ID = 37397L;
    static final String NOTICE_TYPE = "普通";
    static final String NOTICE_MODAL_NAME = "资讯";
    static final String YAO_WEN_TYPE = "普通";
    static final String YAO_WEN_MODAL_NAME = "资讯";
    /**
     * Must equal the number of presenter calls made per load, currently six (getJiaoDianTu, two
     * getYaoWen, getNotice, getGongGao, getJfInfo); adding or removing a request without changing
     * this keeps the refresh spinner from stopping at the right moment.
     */
    private static final int PAGE_TOTAL_REQUEST_COUNT = 6;
    private static final String JIAO_DIAN_TU_TYPE = "首页广告";
    /**
     * Page 1 with 3 rows feeds the news list; it is never changed here, so every load replaces the
     * list rather than appending.
     */
    private int yaoWenPage = 1;
    private int yaoWenRows = 3;
    /**
     * Page 1 with 1 row fetches the single item shown in the top headline line.
     */
    private final int yaoWenTopRows = 1;
    private final int yaoWenTopPage = 1;

    private Banner<ResultJiaoDianTu, BannerAdapter> mBanner;

    // 公告
    private TextView mGongGaoTextView;
    private HintDialogFragment mHintDialogFragment;
    private TextView mIntegralTextView;
    private TextView mJiaoDianTuTotalTextView;
    private TextView mJiaoDianTuCurrentTextView;
    private TextView mTopestTextView;
    private MarqueeViewR marqueeViewRGongGao;

    // 请求计数
    private int mRequestCount = 0;
    // banner数据数量，用于计算当前页标签
    private int mBannerDataSize = 0;

    private ArrayList<String> data = new ArrayList<String>() {
        {
            add("\u8fdd\u53cd\u6362\u5c4a\u7eaa\u5f8b\uff0c\u846c\u9001\u653f\u6cbb\u524d\u9014\u3002");
            add("\u6362\u5c4a\u7eaa\u5f8b\u5c31\u662f\u94dc\u5899\u94c1\u58c1\uff0c\u9876\u98ce\u8fdd\u7eaa\u53ea\u4f1a\u5934\u7834\u8840\u6d41\u3002");
            add("\u6362\u5c4a\u7eaa\u5f8b\u662f\u5e26\u7535\u7684\u9ad8\u538b\u7ebf\uff0c\u78b0\u8005\u6b7b\u89e6\u8005\u4ea1\u3002");
            add("\u6b63\u786e\u9762\u5bf9\u4e2a\u4eba\u8fdb\u9000\u7559\u8f6c\uff0c\u9633\u5149\u5fc3\u6001\u670d\u4ece\u7ec4\u7ec7\u5b89\u6392\u3002");
            add("\u65f6\u523b\u7262\u8bb0\u6848\u4f8b\u6559\u8bad\uff0c\u6362\u5c4a\u7eaa\u5f8b\u8b66\u949f\u957f\u9e23\u3002");
            add("\u4eba\u4eba\u81ea\u5f8b\u98ce\u6c14\u6b63\uff0c\u6e05\u98ce\u6d69\u8361\u6ee1\u4e7e\u5764\u3002");
            add("\u89e6\u78b0\u6362\u5c4a\u7eaa\u5f8b\u5e95\u7ebf\uff0c\u8fc8\u5165\u9ed1\u6697\u76d1\u72f1\u7262\u95e8\u3002");
            add("\u529f\u8fc7\u662f\u975e\u4ee3\u8868\u6653\uff0c\u9075\u89c4\u5b88\u7eaa\u7761\u597d\u89c9\u3002");
            add("\u4eca\u65e5\u8bf4\u60c5\u6253\u62db\u547c\uff0c\u660e\u65e5\u8c08\u8bdd\u505a\u7b14\u5f55\u3002");
            add("\u6362\u5c4a\u7eaa\u5f8b\u5165\u5fc3\u8fd8\u662f\u9876\u98ce\u8fdd\u7eaa\u5165\u5211\uff0c\u8bf7\u614e\u601d\u614e\u884c\u3002");
            add("\u8f9b\u82e6\u594b\u6597\u4e00\u8f88\u5b50\uff0c\u62c9\u7968\u8d3f\u9009\u6bc1\u7ec8\u8eab\u3002");
            add("\u575a\u51b3\u67e5\u5904\u62c9\u7968\u8d3f\u9009\uff0c\u5168\u7a0b\u76d1\u7763\u6362\u5c4a\u7eaa\u5f8b\u3002");
            add("\u4ee3\u8868\u5fc5\u987b\u6653\u662f\u975e\uff0c\u5e26\u5934\u9075\u5b88\u7eaa\u548c\u89c4\u3002");
            add("\u4e0d\u542c\u62db\u547c\u9876\u98ce\u8fdd\u7eaa\uff0c\u653f\u6cbb\u751f\u6daf\u8dcc\u5165\u8c37\u5e95\u3002");
        }
    };


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected RecommendPresenter buildPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and wired before returning; the presenter requests themselves wait
        // for onActivityCreated.
        View ret = inflater.inflate(R.layout.fragment_home_layout, container, false);
        initMarquee(ret);
        // Refresh repeats the same six requests as onActivityCreated; the counter is reset first
        // so onRequestSuccess and onError can count this round's completions up to
        // PAGE_TOTAL_REQUEST_COUNT.
        initRefreshView(ret, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRequestCount = 0;
                HttpSecret httpSecret = getHttpSecret();
                presenter.getJiaoDianTu(httpSecret, JIAO_DIAN_TU_TYPE);
                presenter.getYaoWen(httpSecret, YAO_WEN_TYPE, YAO_WEN_MODAL_NAME, yaoWenPage, yaoWenRows, "2");
                presenter.getYaoWen(httpSecret, YAO_WEN_TYPE, YAO_WEN_MODAL_NAME, yaoWenTopPage, yaoWenTopRows, "1");
                presenter.getNotice(httpSecret, null, NOTICE_TYPE_ID, NOTICE_TYPE, NOTICE_MODAL_NAME, 1, 1);
                presenter.getGongGao(httpSecret, null, NOTICE_TYPE_ID);
                presenter.getJfInfo(httpSecret);
            }
        });
        setEnableLoadMore(false);
        // Unchecked cast; the layout's banner must be a Banner whose adapter is the inner
        // BannerAdapter, which initBanner installs below.
        mBanner = (Banner<ResultJiaoDianTu, BannerAdapter>) ret.findViewById(R.id.fragment_recommend_layout_banner);
        RecyclerView newsRecyclerView = ret.findViewById(R.id.fragment_recommend_layout_news_rv);
        RecyclerView menusRecyclerView = ret.findViewById(R.id.fragment_recommend_layout_menus_rv);
        mJiaoDianTuTotalTextView = ret.findViewById(R.id.fragment_recommend_layout_banner_total_tv);
        mJiaoDianTuCurrentTextView = ret.findViewById(R.id.fragment_recommend_layout_banner_current_tv);
        mGongGaoTextView = ret.findViewById(R.id.fragment_recommend_layout_notice_tv);
        mTopestTextView = ret.findViewById(R.id.fragment_recommend_layout_topest_tv);
        ImageView newMoreImageView = ret.findViewById(R.id.fragment_recommend_layout_news_more_im);
        ImageView noticeMoreImageView = ret.findViewById(R.id.fragment_recommend_layout_notice_more_im);
        ImageView tagImageView = ret.findViewById(R.id.fragment_recommend__layout_tag_im);
        mIntegralTextView = ret.findViewById(R.id.activity_header_view_layout_integral_tv);
        ImageView searchImageView = ret.findViewById(R.id.activity_header_view_layout_search_im);
        NestedScrollView nestedScrollView = ret.findViewById(R.id.fragment_home_layout_sv);

        // Stable ids make the list rely on getItemId, so each ResultYaoWen id in one result should
        // be distinct.
        NewsRecyclerViewAdapter recyclerViewAdapter = new NewsRecyclerViewAdapter();
        recyclerViewAdapter.setHasStableIds(true);
        //初始化recycler view
        initRecyclerView(newsRecyclerView, recyclerViewAdapter, true);
        initMenus(menusRecyclerView);
        // Dispatch order matters: the three descb codes are checked first and return early, then
        // turnTo decides between in-app web page, external browser, or a news screen.
        initBanner(mBanner, new OnBannerListener<ResultJiaoDianTu>() {
            @Override
            public void OnBannerClick(ResultJiaoDianTu data, int position) {
                //拍摄视频
                if (data.getDescb() != null && data.getDescb().equals("ssp")) {
                    Intent intent = new Intent(mBanner.getContext(), SnapshotActivity.class);
                    startActivity(intent);
                    return;
                }
                //特色学习
                if (data.getDescb() != null && data.getDescb().equals("ztxx")) {
                    Intent intent = new Intent(mBanner.getContext(), SpecialStudyPagerActivity.class);

                    startActivity(intent);
                    return;
                }
                //党史学习
                if (data.getDescb() != null && data.getDescb().equals("dsxx")) {
                    Intent intent = new Intent(mBanner.getContext(), PartyHistoryEducationActivity.class);
                    startActivity(intent);
                    return;
                }


                //点击轮播图

                if ("站内网页".equals(data.getTurnTo())) {
                    WebActivity.Companion.start(requireContext(), data.getUrl());
                } else if ("站外网页".equals(data.getTurnTo())) {
                    Uri uri = Uri.parse(data.getUrl()
                            + "?keycode=" + getHttpSecret().getKeyCode());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // An item without a news type is wrapped in a ResultZhuanTi for the list
                    // screen; one with a type is passed as is to FeatureNewsSecondActivity.
                    if (TextUtils.isEmpty(data.getNewsType())) {
                        ResultZhuanTi resultZhuanTi = new ResultZhuanTi(data);
                        Intent intent = new Intent(mBanner.getContext(), NewsListActivity.class);
                        intent.putExtra("data", resultZhuanTi);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mBanner.getContext(), FeatureNewsSecondActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                }
            }
        });
        // Keeps the "current" label in step with the banner; only onPageSelected does any work.
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The position is folded into the data range and made one-based, e.g. with 4
                    // items position 5 gives 5 % 4 + 1 = 2; before the first onGetJiaoDianTu
                    // mBannerDataSize is 0, the modulo throws ArithmeticException and the catch
                    // leaves the label unchanged.
                    mJiaoDianTuCurrentTextView.setText(String.valueOf(position % mBannerDataSize + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIntegralTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyIntegralDetailActivity.class);
                startActivity(intent);
            }
        });
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewsSearchActivity.class);
                startActivity(intent);
            }
        });
        tagImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), FeatureNewsActivity.class);
                startActivity(intent);
            }
        });
        newMoreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsListActivity.class);
                intent.putExtra("data", new ResultYaoWen());
                intent.putExtra("title", "要闻");
                startActivity(intent);
            }
        });
        noticeMoreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsListActivity.class);
                intent.putExtra("data", new ResultYaoWen());
                intent.putExtra("title", "通知公告");
                startActivity(intent);
            }
        });
        mTopestTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only by onGetTopYaoWen, so a click before data arrives does
                // nothing.
                if (v.getTag() == null) {
                    return;
                }
                ResultYaoWen data = (ResultYaoWen) v.getTag();
                Intent intent = new Intent(v.getContext(), NewsHtmlActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("title", "要闻");
                startActivity(intent);
            }
        });
        mGongGaoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                ResultYaoWen data = (ResultYaoWen) v.getTag();
                Intent intent = new Intent(v.getContext(), NewsHtmlActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("title", "通知公告");
                startActivity(intent);
            }
        });

        // Autoplay runs only while the page is scrolled to the very top: canScrollVertically(-1)
        // is true whenever content lies above, which stops the banner; scrolling back to the top
        // starts it again.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (nestedScrollView.canScrollVertically(-1)) {
                    mBanner.stop();
                } else {
                    mBanner.start();
                }

            }
        });

        return ret;
    }

    /**
     * Gives the marquee a horizontal LinearLayoutManager; its adapter is set later, each time
     * getGongGao delivers text.
     */
    private void initMarquee(View view) {
        marqueeViewRGongGao = view.findViewById(R.id.marqueViewR_GongGao);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        marqueeViewRGongGao.setLayoutManager(layoutManager2);


    }

    /**
     * Sizes the banner to a 375:195 aspect of the screen width and installs an empty BannerAdapter
     * so the banner has an adapter before onGetJiaoDianTu supplies data; the banner's layout
     * params must be FrameLayout.LayoutParams or the cast throws.
     */
    protected void initBanner(Banner<ResultJiaoDianTu, BannerAdapter> banner, OnBannerListener<ResultJiaoDianTu> onBannerListener) {
        int width = ScreenTools.getScreenWidth(MyApplication.getInstance());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Integer arithmetic, e.g. a 1080-pixel-wide screen gives 1080 * 195 / 375 = 561 pixels
        // (561.6 truncated).
        layoutParams.height = width * 195 / 375;
        banner.setLayoutParams(layoutParams);
        banner.setAdapter(new BannerAdapter(new ArrayList<>()));
        // A null listener leaves the banner without click handling; sizing and adapter are still
        // applied.
        if (onBannerListener == null) {
            return;
        }
        banner.setOnBannerListener(onBannerListener);
    }


    /**
     * Initial load of the six requests; mRequestCount starts at 0 from its initializer, so no
     * reset is needed here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpSecret httpSecret = getHttpSecret();
        presenter.getJiaoDianTu(httpSecret, JIAO_DIAN_TU_TYPE);
        presenter.getYaoWen(httpSecret, YAO_WEN_TYPE, YAO_WEN_MODAL_NAME, yaoWenPage, yaoWenRows, "2");
        // Same values as yaoWenTopPage and yaoWenTopRows, written as literals.
        presenter.getYaoWen(httpSecret, YAO_WEN_TYPE, YAO_WEN_MODAL_NAME, 1, 1, "1");

        presenter.getNotice(httpSecret, null, NOTICE_TYPE_ID, NOTICE_TYPE, NOTICE_MODAL_NAME, 1, 1);
        presenter.getGongGao(httpSecret, null, NOTICE_TYPE_ID);

        presenter.getJfInfo(httpSecret);
    }


    @Override
    public void onStart() {
        super.onStart();
    }




    /**
     * Three spans per row, so the six entries from buildMenus form two rows; nested scrolling is
     * off so the grid scrolls with the outer NestedScrollView.
     */
    private void initMenus(RecyclerView menusRecyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(menusRecyclerView.getContext(), 3);
        menusRecyclerView.setLayoutManager(layoutManager);
        //divider
        menusRecyclerView.addItemDecoration(new HomeMenuItemDecoration());
        MenusRecycleAdapter adapter = new MenusRecycleAdapter();
        menusRecyclerView.setAdapter(adapter);
        menusRecyclerView.setItemAnimator(new DefaultItemAnimator());
        menusRecyclerView.setNestedScrollingEnabled(false);
        menusRecyclerView.setHasFixedSize(true);
        ArrayList<HomeMenu> menus = buildMenus();
        adapter.refresh(menus);
    }

    /**
     * The titles double as routing keys: MenusRecycleAdapter's click listener compares them by
     * string, so renaming an entry here changes where its click goes.
     */
    private ArrayList<HomeMenu> buildMenus() {
        ArrayList<HomeMenu> ret = new ArrayList<>();
        ret.add(new HomeMenu("基层党建", R.mipmap.icon_jcdj));
        ret.add(new HomeMenu("干部工作", R.mipmap.icon_rmdt));
        ret.add(new HomeMenu("绵州人才", R.mipmap.icon_mzrc));
        ret.add(new HomeMenu("党员远教", R.mipmap.icon_dyyj));
        ret.add(new HomeMenu("党费交纳", R.mipmap.icon_dfjl));
        ret.add(new HomeMenu("资料助手", R.mipmap.icon_zlzs));
        return ret;
    }

    /**
     * Replaces the banner data and restarts autoplay; the size is kept for onPageSelected and the
     * labels reset to "1" of the total.
     */
    @Override
    public void onGetJiaoDianTu(List<ResultJiaoDianTu> data) {
        mBanner.setDatas(data);
        mBanner.start();
        mBannerDataSize = data.size();
        mJiaoDianTuCurrentTextView.setText("1");
        mJiaoDianTuTotalTextView.setText(String.valueOf(data.size()));
    }

    /**
     * Always refreshes as page 1, so each load replaces the whole news list with the new result.
     */
    @Override
    public void onGetYaoWen(List<ResultYaoWen> data) {
        NewsRecyclerViewAdapter recyclerViewAdapter = (NewsRecyclerViewAdapter) getRecyclerViewAdapter();
        recyclerViewAdapter.refresh(data, 1);
    }

    /**
     * Only the first item is shown; a null or empty result leaves the previous text and tag in
     * place.
     */
    @Override
    public void getNotice(List<ResultYaoWen> data) {
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        // The item is kept as the tag so the notice click listener can open it in
        // NewsHtmlActivity.
        mGongGaoTextView.setText(data.get(0).getTitle());
        mGongGaoTextView.setTag(data.get(0));

    }

    /**
     * Wraps the single string in a one-item list and builds a new marquee adapter on every call,
     * discarding the previous one.
     */
    @Override
    public void getGongGao(final String data) {
        ArrayList mDatar = new ArrayList<String>() {
            {

                add(data);
            }
        };
        marqueeViewRGongGao.setAdapter(new MarqueeViewR.InnerAdapter(mDatar, getContext(), 2));


    }

    /**
     * Same handling as getNotice but for the top headline; null or empty results keep the old
     * headline.
     */
    @Override
    public void onGetTopYaoWen(List<ResultYaoWen> data) {
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            return;
        }
        ResultYaoWen top = data.get(0);
        mTopestTextView.setText(top.getTitle());
        mTopestTextView.setTag(top);
    }

    /**
     * A missing result shows "0" instead of clearing the text.
     */
    @Override
    public void onGetMyIntegral(ResultMyIntegral data) {
        if (data == null) {
            mIntegralTextView.setText("0");
        } else {
            mIntegralTextView.setText(String.valueOf(data.getAllIntegral()));
        }
    }

    /**
     * Empty or null messages produce no toast.
     */
    @Override
    public void onOpenedXXQG(String data) {
        if (!TextUtils.isEmpty(data)) {
            ToastUtils.showToast(getContext(), data);
        }
    }

    /**
     * Only errors whose code equals BaseObserver.OPTION_ERROR and that carry a message are shown;
     * any other code is ignored silently.
     */
    @Override
    public void onOpenedXXQGError(String code, String msg) {
        if (BaseObserver.OPTION_ERROR.equals(code) && (!TextUtils.isEmpty(msg))) {
            ToastUtils.showToast(getContext(), msg);

        }
    }

    /**
     * Success and failure both count toward the same total, so the spinner stops once all six
     * requests have finished in either way; the check is for equality, so only the sixth
     * completion after a reset stops it.
     */
    @Override
    public void onRequestSuccess() {
        mRequestCount++;
        if (mRequestCount == PAGE_TOTAL_REQUEST_COUNT) {
            setEnableRefresh(true);
            stopRefresh();
        }
    }

    /**
     * Counted exactly like a success so that a failed request does not leave the refresh indicator
     * running.
     */
    @Override
    public void onError(String code, String msg) {
        mRequestCount++;
        if (mRequestCount == PAGE_TOTAL_REQUEST_COUNT) {
            setEnableRefresh(true);
            stopRefresh();
        }


    }

    private void showDialog() {
        if (null != mHintDialogFragment && mHintDialogFragment.isAdded()) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            trans.remove(mHintDialogFragment).commit();
        }
        mHintDialogFragment = HintDialogFragment.newInstance();
        mHintDialogFragment.setOnClickDialogListener(new OnClickAlertDialogListener() {
            @Override
            public void onClickConfirm() {
                if (getActivity() == null) {
                    return;
                }
                XUpdate.newBuild(getActivity())
                        .isAutoMode(true)
                        .apkCacheDir(FileUtils.getDownloadPath())
                        .build()
                        .download("https://download.xuexi.cn/publish/xuexi_android/latest/xuexi_android_10002068.apk", new OnFileDownloadListener() {
                            @Override
                            public void onStart() {
                                Toast.makeText(MyApplication.getInstance(), "开始下载.", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                            }

                            @Override
                            public boolean onCompleted(File file) {
                                if (getActivity() != null) {
                                    _XUpdate.startInstallApk(getActivity(), file);
                                }
                                return false;
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
            }

            @Override
            public void onClickCancel() {

            }
        });
        mHintDialogFragment.show(getChildFragmentManager(), "alert_" + getClass().getName());
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Opens the given URL through startNoKeyCode, unlike the banner's in-app branch, which uses
     * start.
     */
    @Override
    public void getDyyjSuccess(String url) {
        WebActivity.Companion.startNoKeyCode(requireContext(), url);
    }

    /**
     * Renders the menu grid from a list of HomeMenu; one shared click listener routes by the title
     * stored on each cell.
     */
    private class MenusRecycleAdapter extends RecyclerView.Adapter<MenusRecycleAdapter.ViewHolder> {
        private ArrayList<HomeMenu> dataSource = new ArrayList<>();

        /**
         * Keeps the caller's list itself rather than a copy and redraws everything.
         */
        public void refresh(ArrayList<HomeMenu> data) {
            this.dataSource = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemV = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_recommend_menus_list_item_layout, parent, false);
            return new ViewHolder(itemV);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The image value is boxed to an Integer so Glide loads it as a resource id.
            HomeMenu homeMenu = dataSource.get(position);
            holder.textView.setText(homeMenu.getTitle());
            Glide.with(HomeFragment.this).load(Integer.valueOf(homeMenu.getImage())).into(holder.imageView);
            // The title tag is what onClickListener switches on.
            holder.itemView.setTag(homeMenu.getTitle());
            holder.itemView.setOnClickListener(onClickListener);
        }

        /**
         * Two titles open fixed activities, one asks the presenter for a URL, and every other
         * title opens NewsPagerActivity with the title as its extra.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if ("党费交纳".equals(tag)) {
                    Intent intent = new Intent(v.getContext(), PaidThePartyDuesActivity.class);
                    startActivity(intent);
                } else if ("资料助手".equals(tag)) {
                    Intent intent = new Intent(v.getContext(), MaterialHelperActivity.class);
                    startActivity(intent);
                } else if ("党员远教".equals(tag)) {
                    // No activity is started here; navigation happens in getDyyjSuccess once the
                    // presenter returns a URL.
                    presenter.getDyyj(getHttpSecret());
                } else {
                    Intent intent = new Intent(v.getContext(), NewsPagerActivity.class);
                    intent.putExtra("title", tag);
                    startActivity(intent);
                }

            }
        };

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.fragment_recommend_menus_list_item_layout_tv);
                imageView = itemView.findViewById(R.id.fragment_recommend_menus_list_item_layout_iv);
            }
        }
    }


    /**
     * Shows the news list with three layouts chosen per item: no image, image only, or image with
     * video.
     */
    public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewAdapter.ViewHolder> {

        private static final int VIEW_TYPE_NORMAL = 0;
        private static final int VIEW_TYPE_WITH_OUT_IMAGE = 1;
        private static final int VIEW_TYPE_WITH_VIDEO = 2;

        /**
         * Starts empty so getItemCount returns 0 before the first refresh.
         */
        private List<ResultYaoWen> mDataSource = new ArrayList<>();

        /**
         * Page 1 replaces the list with the caller's own list; any other page appends to the
         * current list, which is then the list passed in by an earlier page-1 call.
         */
        protected void refresh(List<ResultYaoWen> data, int page) {
            if (page == 1) {
                mDataSource = data;
            } else {
                mDataSource.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * Used because stable ids are enabled; the id comes straight from the ResultYaoWen.
         */
        @Override
        public long getItemId(int position) {
            return mDataSource.get(position).getId();
        }

        /**
         * An empty image wins over everything, e.g. img "" with any video gives
         * VIEW_TYPE_WITH_OUT_IMAGE, img "a.jpg" with video "" gives VIEW_TYPE_NORMAL, and both set
         * gives VIEW_TYPE_WITH_VIDEO.
         */
        @Override
        public int getItemViewType(int position) {
            ResultYaoWen item = mDataSource.get(position);
            if (TextUtils.isEmpty(item.getImg())) {
                return VIEW_TYPE_WITH_OUT_IMAGE;
            } else if (TextUtils.isEmpty(item.getVideo())) {
                return VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_WITH_VIDEO;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All three layouts are bound by the same ViewHolder, so each must contain views with
            // the ids looked up there for the parts that are used.
            View itemView;
            if (viewType == VIEW_TYPE_WITH_OUT_IMAGE) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommend_news_list_without_image_item_layout, parent, false);
            } else if (viewType == VIEW_TYPE_WITH_VIDEO) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommend_news_list_with_video_item_layout, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommend_news_list_item_layout, parent, false);
            }
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only the first row gets a 15 dp bottom padding; other rows reset it to 0 because
            // holders are recycled and may have been the first row before.
            if (position == 0) {
                int padding = ScreenTools.dp2px(15.0F);
                holder.rootViewGroup.setPadding(0, 0, 0, padding);
            } else if (holder.rootViewGroup != null) {
                holder.rootViewGroup.setPadding(0, 0, 0, 0);
            }
            ResultYaoWen item = mDataSource.get(position);
            String title = item.getTitle();
            // The first row's title is prefixed with two full-width spaces and a normal space; the
            // ImageSpan over characters 0 to 2 replaces the two full-width spaces with the icon,
            // leaving the space as a gap before the title.
            if (position == 0) {
                SpannableString spannableString = new SpannableString("　　 " + title);
                spannableString.setSpan(new ImageSpan(holder.itemView.getContext(), R.mipmap.icon_yaowen),
                        0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.titleTextView.setText(spannableString);
            } else {
                holder.titleTextView.setText(title);
            }
            // With no source the footer is just the publish time; otherwise it reads "转载：" plus
            // the source, three spaces and the time.
            String source = item.getSource() == null ? item.getPublishTime() : "转载：" + item.getSource() + "   " + item.getPublishTime();
            Glide.with(holder.itemView.getContext()).load(item.getImg()).error(R.drawable.icon_news_place_holder).into(holder.imageView);
            holder.footerTextView.setText(source);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(onClickListener);

        }

        /**
         * Reads the ResultYaoWen set as the row tag in onBindViewHolder.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultYaoWen data = (ResultYaoWen) v.getTag();
                Intent intent = new Intent(v.getContext(), NewsHtmlActivity.class);
                intent.putExtra("data", data);
                // getContext() is null once the fragment is detached, in which case the click is
                // dropped.
                if (getContext() == null) {
                    return;
                }
                getContext().startActivity(intent);
            }
        };

        @Override
        public int getItemCount() {
            // Guards against refresh having been called with a null list.
            return mDataSource == null ? 0 : mDataSource.size();
        }

        /**
         * Shared by all three row layouts; rootViewGroup may be null in layouts that lack that
         * wrapper, which the non-first-row branch of onBindViewHolder checks for.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView titleTextView;
            TextView footerTextView;
            ViewGroup rootViewGroup;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_iv);
                titleTextView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_title_tv);
                footerTextView = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_footer_tv);
                rootViewGroup = itemView.findViewById(R.id.fragment_recommend_news_list_item_layout_im_wrapper_layout_root_layout);
            }
        }
    }


    /**
     * Adapts ResultJiaoDianTu items to single-image banner pages for the banner library.
     */
    public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<ResultJiaoDianTu, BannerAdapter.BannerViewHolder> {

        public BannerAdapter(List<ResultJiaoDianTu> datas) {
            super(datas);
        }

        /**
         * Replaces the data through the library's setDatas and then forces a full redraw.
         */
        public void refresh(List<ResultJiaoDianTu> data) {
            setDatas(data);
            notifyDataSetChanged();
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_recommend_banner_item_layout, parent, false);
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, ResultJiaoDianTu data, int position, int size) {


            // Only the image is bound; the title and link fields are used by the click listener
            // set in onCreateView, not shown on the page.
            Glide.with(holder.itemView.getContext()).load(data.getImg()).into(holder.imageView);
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
