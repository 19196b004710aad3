/*
 * Shows a paged, pull-to-refresh list of special study tests, acting as the view that
 * SpecialStudyTestPresenter reports back to. Refresh asks for page 1, load-more asks for page + 1,
 * and onResume reloads everything shown so far as one page, all through presenter.getSpecialTest
 * with the current rows size. Each result lands in onGetSpecialStudyTest, which updates the
 * refresh state from BaseListFragment and hands the list to the inner adapter. The adapter
 * replaces its list on page 1 and appends on any other page. Tapping a row opens the detail
 * activity unless the test has ended.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem;
import com.example.sunng.mzxf.presenter.SpecialStudyTestPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.SpecialStudyTestView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialStudyTestListFragment extends BaseListFragment<SpecialStudyTestPresenter> implements SpecialStudyTestView {

    @Override
    protected SpecialStudyTestPresenter buildPresenter() {
        // The presenter gets this fragment as its view, so its results arrive in
        // onGetSpecialStudyTest and onGetSpecialStudyTestError.
        return new SpecialStudyTestPresenter(this);
    }

    public static SpecialStudyTestListFragment newInstance() {
        return new SpecialStudyTestListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_special_study_test_list_layout, container, false);

        initRefreshView(rootView, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, which makes the adapter drop its
                // old rows and take the new list.
                presenter.getSpecialTest(getHttpSecret(), 1, rows);
            }
        });

        initLoadMoreView(rootView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one received; any page other than 1 makes the
                // adapter append.
                presenter.getSpecialTest(getHttpSecret(), page + 1, rows);
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.fragment_test_list_layout_rv);
        TestRecyclerAdapter adapter = new TestRecyclerAdapter();
        // Ids come from each item's getId, so items in the list need distinct ids for RecyclerView
        // to track them correctly.
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true);
        // Shows rows skeleton placeholders, which stay until hideLoading runs in either the
        // success or the error callback.
        showLoading(recyclerView, R.layout.activity_course_list_item_skeleton_layout, rows, true);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every row loaded so far from page 1 as one page; load-more then goes on after
        // them at that page size.
        rows *= page;
        presenter.getSpecialTest(getHttpSecret(), 1, rows);
    }

    @Override
    public void onGetSpecialStudyTest(List<ResultSpecialStudyTestItem> dataSource, Integer rows, Integer records, Integer total, Integer page) {

        hideLoading();
        // Uses the page and rows reported by the response, not the requested ones, to update the
        // refresh and load-more state.
        setRefreshLoadView(page, rows, false);

        ((TestRecyclerAdapter) getRecyclerViewAdapter()).refresh(dataSource, page);
    }

    @Override
    public void onGetSpecialStudyTestError(String code, String msg) {
        hideLoading();
        // The error path reports zero page and rows with the flag set to true, unlike the success
        // path, which passes false.
        setRefreshLoadView(0, 0, true);
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onError(String code, String msg) {

    }

    private class TestRecyclerAdapter extends RecyclerView.Adapter<TestRecyclerAdapter.ViewHolder> {

        /**
         * The rows shown; on page 1 this field is pointed at the list object passed to refresh.
         */
        private List<ResultSpecialStudyTestItem> dataSource;

        public TestRecyclerAdapter() {
            dataSource = new ArrayList<>();
        }

        @Override
        public long getItemId(int position) {
            return dataSource.get(position).getId();
        }

        public void refresh(List<ResultSpecialStudyTestItem> dataSource, int page) {
            // For example, page 1 with 10 items shows 10 rows, and a following page 2 with 10
            // items brings the count to 20.
            if (page == 1) {
                this.dataSource.clear();
                this.dataSource = dataSource;
            } else {
                this.dataSource.addAll(dataSource);
            }
            // A full rebind is used because the list may be replaced or extended.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_special_study_test_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultSpecialStudyTestItem data = dataSource.get(position);
            holder.titleTextView.setText(data.getName());

            String status = data.getStatus();
            // A switch on a null String throws NullPointerException, so null is mapped to "" and
            // falls through to the default icon.
            status = (status == null) ? "" : status;
            switch (status) {
                case "未开始":
                    Glide.with(SpecialStudyTestListFragment.this).load(R.mipmap.icon_weikaishi).into(holder.statusImageView);
                    break;
                case "已开始":
                    Glide.with(SpecialStudyTestListFragment.this).load(R.mipmap.icon_yikaishi).into(holder.statusImageView);
                    break;
                case "已结束":
                    Glide.with(SpecialStudyTestListFragment.this).load(R.mipmap.icon_yijieshu).into(holder.statusImageView);
                    break;
                default:
                    // Any status not listed gets the same icon as the not-started case.
                    Glide.with(SpecialStudyTestListFragment.this).load(R.mipmap.icon_weikaishi).into(holder.statusImageView);
                    break;
            }

            holder.timeTextView.setText("测评时间：" + data.getStartTime() + "至" + data.getEndTime());
            // The score view is hidden when jf is 0, but its text is still set, so a later rebind
            // of this recycled holder shows the correct value.
            holder.scoreTextView.setVisibility(data.getJf() == 0 ? View.GONE : View.VISIBLE);
            holder.scoreTextView.setText("+" + data.getJf() + "积分");
            // The item rides on the row view so that the single shared click listener can recover
            // which test was tapped.
            holder.itemView.setTag(data);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        /**
         * One listener instance serves every row; it reads the item from the clicked view's tag.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultSpecialStudyTestItem data = (ResultSpecialStudyTestItem) v.getTag();
                // Ended tests only show a toast and never open the detail screen.
                if (!TextUtils.isEmpty(data.getStatus()) && "已结束".equals(data.getStatus())) {
                    ToastUtils.showToast(v.getContext(), "考试已结束");
                    return;
                }
                Intent intent = new Intent(v.getContext(), SpecialStudyTestDetailActivity.class);
                // The whole item goes in the intent, so ResultSpecialStudyTestItem must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("data", data);
                startActivity(intent);
            }
        };

        private class ViewHolder extends RecyclerView.ViewHolder {

            private TextView titleTextView;
            private TextView timeTextView;
            private ImageView statusImageView;
            private TextView scoreTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.fragment_special_study_test_list_item_layout_title_tv);
                timeTextView = itemView.findViewById(R.id.fragment_special_study_test_list_item_layout_time_tv);
                statusImageView = itemView.findViewById(R.id.fragment_special_study_test_list_item_layout_status_im);
                scoreTextView = itemView.findViewById(R.id.fragment_special_study_test_list_item_layout_score_tv);
            }
        }
    }
}
