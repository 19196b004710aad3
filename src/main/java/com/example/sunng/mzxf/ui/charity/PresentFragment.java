/*
 * Shows a paged list of donations with pull-to-refresh and load-more, plus a button that opens
 * AddPresetActivity to start a new one. The first page is requested in onActivityCreated; refresh
 * asks for page 1 and load-more for page + 1, always with the filter "全部" and the base class's
 * rows page size. Results arrive in onGetPresentGifts, which updates the refresh views and hands
 * the list to the adapter, where page 1 replaces the rows and later pages append. Tapping a row
 * opens the detail screen, and tapping the status of a claimable row calls iWant. After a
 * successful claim, the list reloads from page 1.
 */
package com.example.sunng.mzxf.ui.charity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultPresentApply;
import com.example.sunng.mzxf.model.ResultPresenterGift;
import com.example.sunng.mzxf.presenter.PresenterGiftPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.PresenterGiftView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PresentFragment extends BaseListFragment<PresenterGiftPresenter> implements PresenterGiftView, View.OnClickListener {
    private RecyclerView mRecyclerView;

    @Override
    protected PresenterGiftPresenter buildPresenter() {
        return new PresenterGiftPresenter(this);
    }

    public static PresentFragment newInstance() {
        return new PresentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_present_layout, container, false);
        mRecyclerView = view.findViewById(R.id.fragment_present_layout_rv);
        // Pull-to-refresh always restarts at page 1 so the adapter replaces its rows instead of
        // appending.
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getJzList(getHttpSecret(), "全部", 1, rows);
            }
        });
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after page, the counter held by the base class and
                // not changed in this file.
                presenter.getJzList(getHttpSecret(), "全部", page + 1, rows);
            }
        });
        ImageView presenterImageView = view.findViewById(R.id.fragment_present_layout_presenter_im);
        PresentRecyclerViewAdapter presentRecyclerViewAdapter = new PresentRecyclerViewAdapter();
        // Stable ids come from each gift's getId, so every gift in the list needs a distinct id.
        presentRecyclerViewAdapter.setHasStableIds(true);
        initRecyclerView(mRecyclerView, presentRecyclerViewAdapter, true);
        presenterImageView.setOnClickListener(this);
        // Skeleton rows, using the wish wall's skeleton layout, fill the list until
        // onGetPresentGifts calls hideLoading.
        showLoading(mRecyclerView, R.layout.fragment_wish_wall_list_item_layout_skeleton, rows, true);
        return view;
    }

    // 参数获取，网络请求等
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getJzList(getHttpSecret(), "全部", page, rows);
    }

    /**
     * Closes the dialog opened by a claim tap; for OPTION_ERROR the server message is shown as is,
     * and any other code gets the fixed failure text.
     */
    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            showAlertDialog(msg, null);
            return;
        }
        showAlertDialog("领取失败", null);
    }

    @Override
    public void onGetPresentGifts(List<ResultPresenterGift> giftList, Integer total, Integer totalPages, Integer pageSize, Integer curPage) {
        // Passes the current page and total to the refresh and load-more views; the error callback
        // below passes 0, 0 and true instead.
        setRefreshLoadView(curPage, total, false);
        PresentRecyclerViewAdapter presentRecyclerViewAdapter = (PresentRecyclerViewAdapter) getRecyclerViewAdapter();
        // curPage decides replace versus append in the adapter, so the first page must arrive as
        // 1.
        presentRecyclerViewAdapter.refresh(giftList, curPage);
        hideLoading();
    }

    @Override
    public void onGetPresentGiftsError(String code, String msg) {
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetPresentDetail(ResultPresenterGift present) {
    }

    @Override
    public void onWantPresent(ResultPresenterGift present, String msg) {
        hideProgressDialog();
        // Both buttons do the same thing: show the skeleton again and reload page 1, so the list
        // reflects the new claim status.
        showAlertDialog(TextUtils.isEmpty(msg) ? "认领成功" : msg, new OnClickAlertDialogListener() {
            @Override
            public void onClickCancel() {
                showLoading(mRecyclerView, R.layout.fragment_wish_wall_list_item_layout_skeleton, rows, true);
                presenter.getJzList(getHttpSecret(), "全部", 1, rows);
            }

            @Override
            public void onClickConfirm() {
                showLoading(mRecyclerView, R.layout.fragment_wish_wall_list_item_layout_skeleton, rows, true);
                presenter.getJzList(getHttpSecret(), "全部", 1, rows);
            }
        });
    }

    @Override
    public void onWantPresentError(String code, String msg) {
        // Only closes the claim's progress dialog; no message is shown to the user.
        hideProgressDialog();
    }

    @Override
    public void onAddedPresent(String msg) {
    }

    @Override
    public void onOpDonaUser(String username) {
    }

    @Override
    public void onOpDonaUserError(String code, String msg) {
        // A toast appears only for OPTION_ERROR with non-empty text; other failures pass silently.
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), AddPresetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetPresentApply(List<ResultPresentApply> resultPresentApplyList, String username) {
    }

    /**
     * Holds the loaded gifts in page order and renders each as a title, a formatted date and a
     * status icon chosen from getUiStatus.
     */
    private class PresentRecyclerViewAdapter extends RecyclerView.Adapter<PresentRecyclerViewAdapter.ViewHolder> {
        private List<ResultPresenterGift> dataSource = new ArrayList<>();
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultPresenterGift data = (ResultPresenterGift) view.getTag();
                Intent intent = new Intent(getContext(), PresenterDetailActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        };

        /**
         * Only rows whose status is "领取" get this listener, so only they can start a claim; the
         * progress dialog is closed by the claim callbacks.
         */
        private View.OnClickListener onClickStatusListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                ResultPresenterGift data = (ResultPresenterGift) v.getTag();
                // 调用认领方法
                presenter.iWant(getHttpSecret(), data);
            }
        };

        /**
         * Page 1 replaces the rows with the new list, and any other page appends. For example,
         * page 1 with 10 gifts followed by page 2 with 10 gives 20 rows.
         */
        protected void refresh(List<ResultPresenterGift> list, int page) {
            if (page == 1) {
                dataSource = list;
            } else {
                dataSource.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PresentRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_present_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PresentRecyclerViewAdapter.ViewHolder holder, int position) {
            ResultPresenterGift wishData = dataSource.get(position);
            holder.titleTextView.setText(wishData.getTitle());
            holder.timeTextView.setText("截止日期  " + DateUtils.format(wishData.getCreateTime(), "yyyy年MM月dd日"));
            // Holders are reused, so each known non-claimable status clears the listener in case
            // an earlier row left the claim listener on this holder.
            String status = wishData.getUiStatus();
            if ("领取".equals(status)) {
                Glide.with(PresentFragment.this).load(R.mipmap.icon_lingqu).into(holder.statusImageView);
                holder.statusWrapperLayout.setTag(wishData);
                holder.statusWrapperLayout.setOnClickListener(onClickStatusListener);
            } else if ("审核中".equals(status)) {
                Glide.with(PresentFragment.this).load(R.mipmap.icon_juanzeng_shenhezhong).into(holder.statusImageView);
                holder.statusWrapperLayout.setOnClickListener(null);
            } else if ("已领取".equals(status)) {
                Glide.with(PresentFragment.this).load(R.mipmap.icon_yilingqu).into(holder.statusImageView);
                holder.statusWrapperLayout.setOnClickListener(null);
            } else if ("已结束".equals(status)) {
                Glide.with(PresentFragment.this).load(R.mipmap.icon_juanzeng_yijieshu).into(holder.statusImageView);
                holder.statusWrapperLayout.setOnClickListener(null);
            } else if ("发起人".equals(status)) {
                Glide.with(PresentFragment.this).load(R.mipmap.icon_juanzeng_faqiren).into(holder.statusImageView);
                holder.statusWrapperLayout.setOnClickListener(null);
            }
            // Both the status area and the whole row carry the gift as their tag; the two click
            // listeners read it back from there.
            holder.statusWrapperLayout.setTag(wishData);
            holder.itemView.setTag(wishData);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // The gift id serves as the stable id enabled in onCreateView.
            return dataSource.get(position).getId();
        }

        /**
         * Looks up the row's four views once per inflated row so that binding does not search the
         * layout again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder{
            TextView titleTextView;
            TextView timeTextView;
            ImageView statusImageView;
            FrameLayout statusWrapperLayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.fragment_present_list_item_layout_title_tv);
	            timeTextView = itemView.findViewById(R.id.fragment_present_list_item_layout_date_tv);
	            statusImageView = itemView.findViewById(R.id.fragment_present_list_item_layout_status_im);
	            statusWrapperLayout = itemView.findViewById(R.id.fragment_present_list_item_layout_status_wrapper_layout);
            }
        }
    }
}
