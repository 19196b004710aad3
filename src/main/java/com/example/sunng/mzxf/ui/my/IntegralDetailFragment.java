/*
 * Shows the user's points history as a paged list, with a skeleton covering it while it loads. The
 * first request goes out once the host activity exists. Pull-to-refresh asks for page 1 and
 * load-more asks for page + 1, each with rows items. The result callback passes the returned page
 * number to the adapter, which replaces its list on page 1 and appends on any other page. When the
 * adapter has no items, it shows a single empty-state row.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;
import com.example.sunng.mzxf.presenter.MyIntegralDetailPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.MyIntegralDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.example.sunng.mzxf.ui.my
 * Document： 积分明细
 */
public class IntegralDetailFragment extends BaseListFragment<MyIntegralDetailPresenter> implements MyIntegralDetailView {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_detail, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.activity_my_integral_detail_layout_rv);

        initRecyclerView(recyclerView, new IntegralDetailAdataper(), false, 0);

        // Refresh always asks for page 1, so the response makes setDataSource replace the list
        // instead of appending to it.
        initRefreshView(view, layout -> presenter.getJfDetail(getHttpSecret(), 1, rows));

        // page comes from the base class. With page at 1 this asks for page 2, and a response
        // whose pageNum is 2 makes the adapter append.
        initLoadMoreView(view, layout -> presenter.getJfDetail(getHttpSecret(), page + 1, rows));

        showLoading(recyclerView, R.layout.activity_my_integral_detail_list_item_skeleton_layout, rows, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial load uses the base class's current page, not a fixed 1. The adapter replaces
        // its list only when the response's pageNum is 1.
        presenter.getJfDetail(getHttpSecret(), page, rows);
    }

    @NonNull
    @Override
    protected MyIntegralDetailPresenter buildPresenter() {
        return new MyIntegralDetailPresenter(this);
    }

    /**
     * pageNum and total drive the base class's refresh and load-more state, and the same pageNum
     * tells the adapter whether to replace or append. pageNum is unboxed to int for setDataSource,
     * so a null value would throw.
     */
    @Override
    public void onGetIntegralDetail(List<ResultMyIntegralDetail> list, Integer total, Integer pageTotal, Integer pageSize, Integer pageNum) {
        hideLoading();
        setRefreshLoadView(pageNum, total, false);
        ((IntegralDetailAdataper) getRecyclerViewAdapter()).setDataSource(list, pageNum);
    }

    /**
     * Passes zero counts with the error flag so the base class can end its refresh or load state.
     * Rows already shown are left in the adapter.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        hideLoading();
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void getJfHead(JfHeadEntity jfHeadEntity) {

    }


    /**
     * Inner adapter with two row kinds: an empty-state row when there is no data, and detail rows
     * otherwise.
     */
    private class IntegralDetailAdataper extends RecyclerView.Adapter<IntegralDetailAdataper.ViewHolder> {

        private List<ResultMyIntegralDetail> dataSource = new ArrayList<>();

        /**
         * On page 1 the caller's list becomes the backing list itself. Later pages are added into
         * that same object, so the list passed for page 1 also grows. For example, page 1 with 10
         * items followed by page 2 with 10 items gives 20 rows.
         */
        public void setDataSource(List<ResultMyIntegralDetail> dataSource, int page) {
            if (page == 1) {
                this.dataSource = dataSource;
            } else {
                this.dataSource.addAll(dataSource);
            }
            notifyDataSetChanged();
        }

        /**
         * Type 0 is the empty-state row and type 1 is a detail row. The type depends only on
         * whether the list is empty, so every row shares one type at any time.
         */
        @Override
        public int getItemViewType(int position) {

            if (dataSource.size() == 0) {
                return 0;
            }
            return 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This holder's three text fields are never used. Its only position, 0, is not below a
            // size of 0, so onBindViewHolder returns before reading them.
            if (viewType == 0) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_empty_layout, parent, false));
            }
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_integral_detail_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Guards the empty-state row. With no data, getItemCount reports 1 but the list size
            // is 0, so position 0 would otherwise index past the end.
            if (position >= dataSource.size()) return;

            ResultMyIntegralDetail integralDetail = dataSource.get(position);
            // Every amount gets a leading plus sign; for example, 5 shows as +5.
            holder.integralTextView.setText("+" + integralDetail.getNum());
            holder.typeTextView.setText("操作类型：" + integralDetail.getOTitle());
            holder.timeTextView.setText(integralDetail.getCreateTime());
        }

        /**
         * Reports one row for an empty list so the empty-state layout appears, and one row per
         * item otherwise.
         */
        @Override
        public int getItemCount() {

            if (dataSource.size() == 0) {
                return 1;
            }
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView integralTextView;
            TextView typeTextView;
            TextView timeTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                integralTextView = itemView.findViewById(R.id.activity_my_integral_detail_list_item_layout_integral_tv);
                typeTextView = itemView.findViewById(R.id.activity_my_integral_detail_list_item_layout_type_tv);
                timeTextView = itemView.findViewById(R.id.activity_my_integral_detail_list_item_layout_time_tv);
            }
        }
    }
}
