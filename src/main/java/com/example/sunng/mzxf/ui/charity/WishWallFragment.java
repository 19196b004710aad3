/*
 * Shows wishes as a paged list with pull-to-refresh and load-more. Each of these, and the first
 * load, calls presenter.getWish with "false", a page number and the inherited rows value. Results
 * come back through onGetWishWallList, which updates the refresh/load state, passes the page to
 * the adapter and hides the skeleton placeholder. Tapping a row opens WishWallDetailActivity with
 * that wish as the "data" extra. Tapping the status area of a wish that is not claimed calls
 * presenter.reWish, and a success reloads the list from page 1. The add button opens
 * AddWishActivity.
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
import com.bumptech.glide.RequestBuilder;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultWishWall;
import com.example.sunng.mzxf.presenter.WishWallPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.WishWallView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WishWallFragment extends BaseListFragment<WishWallPresenter> implements WishWallView, View.OnClickListener {

    private RecyclerView mRecyclerView;

    public static WishWallFragment newInstance() {
        return new WishWallFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish_wall_layout, container, false);

        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, so the adapter replaces its whole list instead
                // of appending.
                presenter.getWish(getHttpSecret(), "false", 1, rows);
            }
        });

        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the inherited page value. For example, with page 2 and
                // rows 10 it requests page 3, and the adapter appends those rows.
                presenter.getWish(getHttpSecret(), "false", page + 1, rows);
            }
        });

        mRecyclerView = view.findViewById(R.id.fragment_wish_wall_layout_rv);
        ImageView addImageView = view.findViewById(R.id.fragment_wish_wall_layout_add_wish_im);
        ImageView headerImageView = view.findViewById(R.id.fragment_wish_wall_layout_header_im);

        addImageView.setOnClickListener(this);

        WishWallAdapter adapter = new WishWallAdapter();
        // Stable ids come from getItemId, so each wish id must be unique across every page loaded
        // so far.
        adapter.setHasStableIds(true);
        initRecyclerView(mRecyclerView, adapter, true, recyclerViewDefaultMargin);

        Glide.with(this)
                .load(BACKGROUND_WISH_WALL)
                .into(headerImageView);

        // The skeleton placeholder stays until onGetWishWallList or onGetWishError calls
        // hideLoading.
        showLoading(mRecyclerView, R.layout.fragment_wish_wall_list_item_layout_skeleton, rows, true);

        return view;
    }

    @Override
    protected WishWallPresenter buildPresenter() {
        return new WishWallPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request runs here, once the presenter exists, using whatever page value the
        // base class holds.
        presenter.getWish(getHttpSecret(), "false", page, rows);

    }

    @Override
    public void onGetWishWallList(List<ResultWishWall> dataSource, Integer total, Integer totalPage, Integer rows, Integer page) {
        // The false flag marks a normal result; onGetWishError passes true with zero page and
        // total instead.
        setRefreshLoadView(page, total, false);
        ((WishWallAdapter) getRecyclerViewAdapter()).refresh(dataSource, page);
        hideLoading();
    }

    @Override
    public void onGetWishError(String code, String msg) {
        // The adapter is not touched here, so rows already loaded stay visible after a failed
        // request.
        setRefreshLoadView(0, 0, true);
        hideLoading();
    }

    @Override
    public void onReWish(ResultWishWall data, String msg) {
        hideProgressDialog();

        // A successful claim reloads page 1 instead of changing the one row. That fetches the new
        // status from the server, and the page-1 replace in refresh drops the older pages.
        showLoading(mRecyclerView, R.layout.fragment_wish_wall_list_item_layout_skeleton, rows, true);
        presenter.getWish(getHttpSecret(), "false", 1, rows);

        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onReWishError(String code, String msg) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        // An OPTION_ERROR code shows the server's message. Any other code shows the fixed literal
        // text.
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            showAlertDialog(msg, null);
        } else {
            showAlertDialog("认领失败", null);
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getContext(), AddWishActivity.class));
    }


    public class WishWallAdapter extends RecyclerView.Adapter<WishWallAdapter.ViewHolder> {
        private List<ResultWishWall> dataSource = new ArrayList<>();
        /**
         * Reads the wish from the row's tag, which onBindViewHolder sets on every bind, so a
         * recycled row always opens its current wish.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ResultWishWall resultWishWall = (ResultWishWall) v.getTag();
                Intent intent = new Intent(getContext(), WishWallDetailActivity.class);
                intent.putExtra("data", resultWishWall);
                startActivity(intent);
            }
        };
        /**
         * The wish comes from the wrapper's tag, which is set only for wishes that are not
         * claimed. onReWish or the error callbacks close the progress dialog opened here.
         */
        private View.OnClickListener onClickStatusListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                final ResultWishWall resultWishWall = (ResultWishWall) v.getTag();
                presenter.reWish(getHttpSecret(), resultWishWall);
            }
        };

        // The first page replaces the list, later pages are appended
        protected void refresh(List<ResultWishWall> dataSource, int page) {
            // On page 1 the adapter keeps a reference to the caller's list, and later pages addAll
            // into that same object. For example, two pages of 10 rows give 20 items, and a
            // refresh goes back to 10.
            if (page == 1) {
                this.dataSource = dataSource;
            } else {
                this.dataSource.addAll(dataSource);
            }
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflation uses the application instance from MyApplication as its context, not the
            // parent view's context.
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance())
                    .inflate(R.layout.fragment_wish_wall_list_item_layout, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ResultWishWall resultWishWall = dataSource.get(position);
            final String status = resultWishWall.getStatus();

            holder.textView.setText(resultWishWall.getContent());
            // Holders are recycled, so clearing the wrapper listener stops a row that once showed
            // an unclaimed wish from still sending claims. Any stale tag left on it is then never
            // read.
            if ("已认领".equals(status)) {
                Glide.with(WishWallFragment.this)
                        .load(R.mipmap.icon_list_yirenling)
                        .into(holder.imageView);
                holder.linearLayout.setOnClickListener(null);
            } else {
                Glide.with(WishWallFragment.this)
                        .load(R.mipmap.background_renling)
                        .into(holder.imageView);
                holder.linearLayout.setTag(resultWishWall);
                holder.linearLayout.setOnClickListener(onClickStatusListener);
            }
            holder.dateTextView.setText(DateUtils.format(resultWishWall.getCreateTime(), "yyyy年MM月dd日"));
            holder.userNameTextView.setText(resultWishWall.getUserName());
            Glide.with(WishWallFragment.this)
                    .load(resultWishWall.getUserPhoto())
                    .placeholder(R.mipmap.icon_touxiang)
                    .error(R.mipmap.icon_touxiang)
                    .fallback(R.mipmap.icon_touxiang)
                    .into(holder.userUrlImageView);

            // Set on every row, claimed or not, so any row can open its detail screen.
            holder.itemView.setTag(resultWishWall);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // Backs setHasStableIds(true): the id must stay fixed for a wish between
            // notifyDataSetChanged calls.
            return dataSource.get(position).getId();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;
            TextView dateTextView;
            TextView userNameTextView;
            ImageView userUrlImageView;
            FrameLayout linearLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.fragment_wish_wall_layout_wish_content_tv);
                imageView = itemView.findViewById(R.id.fragment_wish_wall_layout_im);
                dateTextView = itemView.findViewById(R.id.fragment_wish_wall_layout_date_tv);
                userNameTextView = itemView.findViewById(R.id.fragment_wish_wall_layout_name_tv);
                userUrlImageView = itemView.findViewById(R.id.fragment_wish_wall_layout_url_im);
                linearLayout = itemView.findViewById(R.id.fragment_wish_wall_layout_wrapper_layout);
            }
        }

    }


    /**
     * Initialised when the class loads, before any instance method reads it; this is the same
     * resolved URL as in WishWallDetailActivity.
     */
    private final static String BACKGROUND_WISH_WALL = com.example.sunng.mzxf.http.HttpRequestManager.resolveUrl("http://app-server.example/files/app/wish_bg.png");
}
