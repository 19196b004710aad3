/*
 * Shows the signed-in user's education score breakdown and a ranking list of other users.
 * onCreateView builds the views, fills the user's photo and name from the locally held HttpSecret
 * and covers the list with a skeleton loader. A request is sent from onActivityCreated, from
 * pull-to-refresh and from the public refresh(). The presenter reports back through
 * onGetSpecialIntegral or onGetSpecialIntegralError. Both callbacks clear the loader and refresh
 * state before writing the four score fields. The inner adapter holds the ranking list, which is
 * swapped out whole on each successful result.
 */
package com.example.sunng.mzxf.ui.education;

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

import java.util.ArrayList;
import java.util.List;

public class EducationRankFragment extends BaseListFragment<SpecialIntegralPresenter> implements SpecialIntegralView {

    private TextView mTotalIntegralTextView;
    private TextView mStudyIntegralTextView;
    private TextView mTestTextView;
    private TextView mMyRankTextView;

    public static EducationRankFragment newInstance() {
        return new EducationRankFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_special_study_integral_layout, container, false);

        // Pull-to-refresh sends the same request as the first load; load-more is switched off
        // because each result replaces the list rather than appending to it.
        initRefreshView(view, refreshLayout -> presenter.getEducationIntegral(getHttpSecret()));
        setEnableLoadMore(false);

        ImageView photoImageView = view.findViewById(R.id.fragment_special_integral_layout_user_photo_im);
        TextView nameTextView = view.findViewById(R.id.fragment_special_integral_layout_user_name_tv);
        mTotalIntegralTextView = view.findViewById(R.id.fragment_special_integral_layout_total_integral_tv);
        mStudyIntegralTextView = view.findViewById(R.id.fragment_special_integral_layout_study_tv);
        mTestTextView = view.findViewById(R.id.fragment_special_integral_layout_test_integral_tv);
        mMyRankTextView = view.findViewById(R.id.fragment_special_integral_layout_my_rank_tv);

        RecyclerView recyclerView = view.findViewById(R.id.fragment_special_integral_layout_pacesetter_rv);
        initRecyclerView(recyclerView, new SpecialIntegralRankAdapter(), true, 0);

        // Photo and name come from the stored HttpSecret rather than from the rank response, so
        // they appear before any request returns. The same placeholder image is used while loading
        // and on failure.
        HttpSecret httpSecret = getHttpSecret();
        Glide.with(this)
                .load(httpSecret.getPhoto())
                .placeholder(R.mipmap.icon_touxiang)
                .error(R.mipmap.icon_touxiang)
                .into(photoImageView);
        nameTextView.setText(httpSecret.getName());

        // The skeleton stays over the refresh layout until hideLoading is called, which happens in
        // both the success and the error callback.
        showLoading(view.findViewById(R.id.refreshLayout), R.layout.activity_special_integral_skeleton_layout, false);

        return view;
    }

    /**
     * Public entry point for outside callers to reload the data; any exception thrown while
     * starting the request is printed and swallowed so it never reaches the caller.
     */
    public void refresh() {
        try {
            presenter.getEducationIntegral(getHttpSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SpecialIntegralPresenter buildPresenter() {
        return new SpecialIntegralPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load is started here, after onCreateView has assigned the text views, so a
        // callback always finds them set.
        presenter.getEducationIntegral(getHttpSecret());
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

    @Override
    public void onGetSpecialIntegral(ResultSpecialIntegral data) {
        // Loader, refresh spinner and refresh gesture are reset before the fields are filled, in
        // the same order as the error path.
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);

        mTotalIntegralTextView.setText(String.valueOf(data.getTotalJf()));
        mStudyIntegralTextView.setText(String.valueOf(data.getXxJf()));
        mTestTextView.setText(String.valueOf(data.getKsJf()));
        mMyRankTextView.setText(String.valueOf(data.getGrpm()));
        ((SpecialIntegralRankAdapter)getRecyclerViewAdapter()).refresh(data.getList());
    }

    @Override
    public void onGetSpecialIntegralError(String errorCode, String errorMessage) {
        // Failure resets the same loading state as success, then writes a fixed failure text into
        // all four score fields; the ranking list keeps whatever it showed before.
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);

        mTotalIntegralTextView.setText("失败");
        mStudyIntegralTextView.setText("失败");
        mTestTextView.setText("失败");
        mMyRankTextView.setText("失败");
    }

    /**
     * Adapter for the ranking rows; the first three positions get a medal image and every later
     * row shows its rank as text.
     */
    private class SpecialIntegralRankAdapter extends RecyclerView.Adapter<SpecialIntegralRankAdapter.ViewHolder> {

        private List<ResultSpecialIntegralRankItem> dataSource = new ArrayList<>();

        /**
         * Stores the caller's list reference as is and redraws every row; the list must be
         * non-null because getItemCount calls size() on it.
         */
        public void refresh(List<ResultSpecialIntegralRankItem> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.activity_department_rank_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultSpecialIntegralRankItem item = dataSource.get(position);

            holder.nameTextView.setText(item.getUserName());
            holder.siteNameTextView.setText(item.getSiteName());
            holder.integralTextView.setText(String.valueOf(item.getJf()));
            // Visibility is set in both directions on every bind because recycled holders may have
            // been used for a medal row or a text row before.
            holder.rankImageView.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
            holder.rankTextView.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
            // Medals depend on list position, not on the item's rank: position 0 gets the first
            // icon, 1 the second, 2 the third. Position 5, for example, shows item.getRank() as
            // text instead.
            switch (position) {
                case 0:
                    Glide.with(EducationRankFragment.this)
                            .load(R.mipmap.icon_rank_first)
                            .into(holder.rankImageView);
                    break;
                case 1:
                    Glide.with(EducationRankFragment.this)
                            .load(R.mipmap.icon_rank_second)
                            .into(holder.rankImageView);
                    break;
                case 2:
                    Glide.with(EducationRankFragment.this)
                            .load(R.mipmap.icon_rank_third)
                            .into(holder.rankImageView);
                    break;
                default:
                    holder.rankTextView.setText(String.valueOf(item.getRank()));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * Looks up each row view once, when the holder is created, so binding only sets values.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameTextView;
            TextView siteNameTextView;
            TextView integralTextView;
            TextView rankTextView;
            ImageView usePhotoImageView;
            ImageView rankImageView;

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
