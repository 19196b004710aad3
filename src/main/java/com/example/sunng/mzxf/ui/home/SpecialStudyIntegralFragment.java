/*
 * Shows the signed-in user's special-study score summary and a leaderboard. onCreateView fills the
 * header from the stored HttpSecret (photo and name), installs the rank adapter and covers the
 * refresh area with a skeleton layout. onActivityCreated then makes the first request through the
 * presenter, and pull-to-refresh repeats the same request. The presenter answers through
 * onGetSpecialIntegral or onGetSpecialIntegralError. Both clear the loading state and finish any
 * pull before writing the header, and the success path also hands the rank list to the private
 * adapter, which draws medal icons for the first three rows and numeric ranks for the rest.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSpecialIntegral;
import com.example.sunng.mzxf.model.ResultSpecialIntegralRankItem;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.SpecialIntegralPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.SpecialIntegralView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialStudyIntegralFragment extends BaseListFragment<SpecialIntegralPresenter> implements SpecialIntegralView {

    /**
     * These four header views are kept as fields because the presenter callbacks write to them
     * after inflation; they are assigned only in onCreateView, so no callback may arrive before it
     * has run.
     */
    private TextView mTotalIntegralTextView;
    private TextView mStudyIntegralTextView;
    private TextView mTestTextView;
    private TextView mMyRankTextView;

    public static SpecialStudyIntegralFragment newInstance(){
        return new SpecialStudyIntegralFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_study_integral_layout,container,false);
        // A pull re-issues exactly the first-load request with the current HttpSecret, so its
        // result comes back through the same two callbacks.
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getSpecialIntegral(getHttpSecret());
            }
        });
        // Each response replaces the whole rank list, so paging is switched off and only refresh
        // is offered.
        setEnableLoadMore(false);
        ImageView userPhotoImageView = view.findViewById(R.id.fragment_special_integral_layout_user_photo_im);
        TextView userNameTextView = view.findViewById(R.id.fragment_special_integral_layout_user_name_tv);
        mTotalIntegralTextView = view.findViewById(R.id.fragment_special_integral_layout_total_integral_tv);
        mStudyIntegralTextView = view.findViewById(R.id.fragment_special_integral_layout_study_tv);
        mTestTextView = view.findViewById(R.id.fragment_special_integral_layout_test_integral_tv);
        mMyRankTextView = view.findViewById(R.id.fragment_special_integral_layout_my_rank_tv);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_special_integral_layout_pacesetter_rv);
        // onGetSpecialIntegral later casts getRecyclerViewAdapter() back to
        // SpecialIntegralRankAdapter, so the adapter passed here must stay of that type.
        initRecyclerView(recyclerView,new SpecialIntegralRankAdapter(),true,0);
        HttpSecret httpSecret = getHttpSecret();
        // The default avatar serves both as the placeholder while the photo loads and as the
        // fallback when loading fails.
        Glide.with(this).load(httpSecret.getPhoto()).placeholder(R.mipmap.icon_touxiang).error(R.mipmap.icon_touxiang).into(userPhotoImageView);
        userNameTextView.setText(httpSecret.getName());
        // The skeleton stays over the refresh layout until one of the callbacks calls hideLoading.
        showLoading((ViewGroup) view.findViewById(R.id.refreshLayout),R.layout.activity_special_integral_skeleton_layout,false);
        return view;
    }

    @Override
    protected SpecialIntegralPresenter buildPresenter() {
        return new SpecialIntegralPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made here rather than in onCreateView's listener, after every
        // header field has been assigned, so the callbacks can safely write to them.
        presenter.getSpecialIntegral(getHttpSecret());
    }

    @Override
    public void onGetSpecialIntegral(ResultSpecialIntegral resultSpecialIntegral) {
        // Success and error both run these three steps first, so the screen never stays in a
        // loading or refreshing state after a response, whichever way it went.
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);
        // Each number is shown as-is through String.valueOf, with no formatting or units added.
        mTotalIntegralTextView.setText(String.valueOf(resultSpecialIntegral.getTotalJf()));
        mStudyIntegralTextView.setText(String.valueOf(resultSpecialIntegral.getXxJf()));
        mTestTextView.setText(String.valueOf(resultSpecialIntegral.getKsJf()));
        mMyRankTextView.setText(String.valueOf(resultSpecialIntegral.getGrpm()));
        ((SpecialIntegralRankAdapter)getRecyclerViewAdapter()).refresh(resultSpecialIntegral.getList());
    }

    @Override
    public void onGetSpecialIntegralError(String errorCode, String message) {
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);
        // On failure every header value reads "失败" while the rank list keeps whatever it showed
        // last.
        mTotalIntegralTextView.setText("失败");
        mStudyIntegralTextView.setText("失败");
        mTestTextView.setText("失败");
        mMyRankTextView.setText("失败");
    }

    @Override
    public void onError(String errorCode, String message) {

    }

    /**
     * 积分排名适配器
     */
    private class SpecialIntegralRankAdapter extends RecyclerView.Adapter<SpecialIntegralRankAdapter.ViewHolder>{

        /**
         * Starts as an empty list so getItemCount returns 0 and nothing is drawn before the first
         * response.
         */
        private List<ResultSpecialIntegralRankItem> dataSource = new ArrayList<>();

        /**
         * Swaps in the given list itself rather than copying it and redraws every row; the
         * argument must not be null, since getItemCount reads its size.
         */
        public void refresh(List<ResultSpecialIntegralRankItem> dataSource){
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_department_rank_list_item_layout,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows follow the order of the list as received, and medals depend on the row
            // position, not on item.getRank().
            ResultSpecialIntegralRankItem item = dataSource.get(position);
            holder.nameTextView.setText(item.getUserName());
            holder.siteNameTextView.setText(item.getSiteName());
            holder.integralTextView.setText(String.valueOf(item.getJf()));
            //默认显示前三名用图标
            holder.rankImageView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            //如果是前三名就不显示数字了
            holder.rankTextView.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
            // Example: position 0 gets the gold icon, position 2 the bronze icon, and position 3
            // (the fourth row) hides the icon and shows item.getRank() as text.
            switch (position){
                case 0:
                    //第一名显示金牌
                    Glide.with(SpecialStudyIntegralFragment.this).load(R.mipmap.icon_rank_first).into(holder.rankImageView);
                    break;
                case 1:
                    //第二名显示银牌
                    Glide.with(SpecialStudyIntegralFragment.this).load(R.mipmap.icon_rank_second).into(holder.rankImageView);
                    break;
                case 2:
                    //第三名显示铜牌
                    Glide.with(SpecialStudyIntegralFragment.this).load(R.mipmap.icon_rank_third).into(holder.rankImageView);
                    break;
                default:
                    //第四名以下显示正常的数字排名
                    holder.rankTextView.setText(String.valueOf( item.getRank()));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The row count is always the size of the current list.
            return dataSource.size();
        }

        /**
         * Caches the row's views once at creation so binding does no lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

            ImageView rankImageView;
            ImageView usePhotoImageView;
            TextView nameTextView;
            TextView siteNameTextView;
            TextView integralTextView;
            TextView rankTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rankImageView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_rank_im);
                usePhotoImageView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_user_photo_im);
                nameTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_name_tv);
                siteNameTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_site_name_tv);
                integralTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_integral_tv);
                rankTextView = itemView.findViewById(R.id.activity_department_rank_list_item_layout_rank_tv);
            }
        }
    }
}
