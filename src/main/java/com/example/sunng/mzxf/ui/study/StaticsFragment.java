/*
 * Shows one screen of score statistics: a total, several category scores, the user's rank and a
 * ranked list of groups, all taken from a single SiteStaticsPageData result. The presenter is
 * asked for that result when the activity is created and again on every pull-to-refresh. Load-more
 * is turned off because the whole result comes in one response. onGetSiteStaticsPageData writes
 * the headline numbers into five text views and passes the group list to StaticsGroupRankAdapter.
 * The group-work block is visible only when the isLaw flag is 1.
 */
package com.example.sunng.mzxf.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultGroupRank;
import com.example.sunng.mzxf.model.ResultMyStudyScore;
import com.example.sunng.mzxf.model.ResultZgJf;
import com.example.sunng.mzxf.model.local.SiteStaticsPageData;
import com.example.sunng.mzxf.presenter.StaticsPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.StaticsView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StaticsFragment extends BaseListFragment<StaticsPresenter> implements StaticsView {


    private TextView mTotalTextView;
    private TextView mExcellentCourseTextView;
    private TextView mRankTextView;
    private TextView mGroupWorkTextView;
    private TextView mEffectEvaluatioTextView;

    @Override
    protected StaticsPresenter buildPresenter() {
        return new StaticsPresenter(this);
    }

    public static StaticsFragment newInstance() {
        return new StaticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statics_layout, container, false);
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getSiteStaticsPageData(getHttpSecret());
            }
        });
        // Turned off right after refresh is set up, so pull-to-refresh is the only gesture that
        // reloads.
        setEnableLoadMore(false);
        mTotalTextView = view.findViewById(R.id.fragment_statics_layout_total_tv);
        mExcellentCourseTextView = view.findViewById(R.id.fragment_statics_layout_excellent_course_tv);
        mRankTextView = view.findViewById(R.id.fragment_statics_layout_rank_tv);
        mGroupWorkTextView = view.findViewById(R.id.fragment_statics_layout_group_work_tv);
        mEffectEvaluatioTextView = view.findViewById(R.id.fragment_statics_layout_effect_evaluation_tv);
        ViewGroup groupWorkLayout = view.findViewById(R.id.fragment_statics_layout_group_work_wrapper_layout);

        // hide holds VISIBLE when isLaw is 1 and GONE for any other value, so the wrapper takes no
        // space for those users.
        int hide = getHttpSecret().getIsLaw() == 1 ? View.VISIBLE : View.GONE;
        groupWorkLayout.setVisibility(hide);

        RecyclerView recyclerView = view.findViewById(R.id.fragment_statics_layout_group_rank_rv);
        // The adapter made here is read back in onGetSiteStaticsPageData and cast to
        // StaticsGroupRankAdapter there.
        initRecyclerView(recyclerView, new StaticsGroupRankAdapter(), true, 0);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getSiteStaticsPageData(getHttpSecret());
    }

    @Override
    public void onError(String apiName, String jsonString) {
        // Ends the refresh state with zeros and a true flag; the numbers from the last success
        // stay on screen.
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetSiteStaticsPageData(SiteStaticsPageData result) {
        // Reports page 1 of 1, because the whole data set arrives in this one result.
        setRefreshLoadView(1, 1, false);
        Integer myRadOrder = result.getRank();
        // Each score is shown with 分 appended to its value.
        mTotalTextView.setText(result.getTotalScore() + "分");
        mExcellentCourseTextView.setText(result.getKcScore() + "分");
        // A null rank shows 未获得; otherwise the number is wrapped, so rank 3 becomes 第3名.
        mRankTextView.setText(myRadOrder == null ? "未获得" : ("第" + myRadOrder + "名"));
        mGroupWorkTextView.setText(result.getLawScore() + "分");
        mEffectEvaluatioTextView.setText(result.getSpecialScore() + "分");
        // The displayed rank of each group is just its place in this list, so the order the result
        // gives is the order shown.
        List<ResultGroupRank> groupRankList = result.getSiteList();
        // 立即刷新列表
        ((StaticsGroupRankAdapter)getRecyclerViewAdapter()).refresh(groupRankList);
    }

    @Override
    public void onGetMyZgJf(ResultZgJf result) {

    }

    @Override
    public void onGetMyScore(ResultMyStudyScore result) {

    }

    @Override
    public void onGetGroupRank(List<ResultGroupRank> list) {

    }

    private class StaticsGroupRankAdapter extends RecyclerView.Adapter<StaticsGroupRankAdapter.ViewHolder> {
        private List<ResultGroupRank> dataSource = new ArrayList<>();

        /**
         * Replaces the list with the one given and redraws all rows; nothing is appended, since
         * this data is never paged.
         */
        public void refresh(List<ResultGroupRank> data) {
            dataSource = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the application context; parent supplies only layout params, and
            // RecyclerView attaches the view.
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_statics_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultGroupRank result = dataSource.get(position);
            // Rank is position plus one, so the first row shows 1 and the order comes wholly from
            // the list passed to refresh.
            holder.rankTextView.setText(String.valueOf(position + 1));
            holder.nameTextView.setText(result.getName());
            // Scores go through String.valueOf, because an int or Integer passed straight to
            // setText would be taken as a string resource id.
            holder.studyTextView.setText(String.valueOf(result.getKcScore()));
            holder.lawTextView.setText(String.valueOf(result.getLawScore()));
            holder.specialTextView.setText(String.valueOf(result.getSpecialScore()));
            holder.totalTextView.setText(String.valueOf(result.getTotalScore()));
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * Holds the six cells of one ranking row, found once when the holder is created.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView rankTextView;
            private TextView nameTextView;
            private TextView studyTextView;
            private TextView specialTextView;
            private TextView lawTextView;
            private TextView totalTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rankTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_rank_tv);
                nameTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_name_tv);
                studyTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_kc_tv);
                specialTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_special_tv);
                lawTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_law_tv);
                totalTextView = itemView.findViewById(R.id.fragment_statics_list_item_layout_total_tv);
            }
        }
    }
}
