/*
 * Lists points-exchange records in a fragment using a quick adapter, with a skeleton covering the
 * list while it loads. Once the host activity exists, one request fetches the exchange detail, and
 * pull-to-refresh repeats that same request. The result callback replaces the whole adapter list,
 * because no page number is ever sent.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;
import com.example.sunng.mzxf.presenter.MyIntegralDetailPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.MyIntegralDetailView;

import java.util.List;

public class ExchangeDetailFragment extends BaseListFragment<MyIntegralDetailPresenter> implements MyIntegralDetailView {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_detail, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.activity_my_integral_detail_layout_rv);

        initRecyclerView(recyclerView, new ExchangeDetailFragment.IntegralExchangeAdapter(), false, 0);

        // The exchange request takes no page or row count, so each refresh reloads the full set.
        initRefreshView(view, layout -> presenter.getJfExchangeDetail(getHttpSecret()));

        // rows comes from the base class and only sets how many skeleton rows are drawn here.
        showLoading(recyclerView, R.layout.activity_my_integral_detail_list_item_skeleton_layout, rows, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial fetch. The skeleton from onCreateView stays until onGetIntegralDetail or onError
        // calls hideLoading.
        presenter.getJfExchangeDetail(getHttpSecret());
    }

    @NonNull
    @Override
    protected MyIntegralDetailPresenter buildPresenter() {
        return new MyIntegralDetailPresenter(this);
    }

    /**
     * Uses the same view callback as the points-detail list. setNewInstance swaps in the returned
     * list, so pageNum only feeds the base class's refresh and load state.
     */
    @Override
    public void onGetIntegralDetail(List<ResultMyIntegralDetail> list, Integer total, Integer pageTotal, Integer pageSize, Integer pageNum) {
        hideLoading();
        setRefreshLoadView(pageNum, total, false);
        ((ExchangeDetailFragment.IntegralExchangeAdapter) getRecyclerViewAdapter()).setNewInstance(list);
    }

    /**
     * Passes zero counts with the error flag so the base class can end its refresh state. The
     * adapter is not touched here.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        hideLoading();
        setRefreshLoadView(0, 0, true);
    }

    /**
     * Required by the view interface. This fragment only calls getJfExchangeDetail, so nothing is
     * done here.
     */
    @Override
    public void getJfHead(JfHeadEntity jfHeadEntity) {

    }

    private static class IntegralExchangeAdapter extends BaseQuickAdapter<ResultMyIntegralDetail, BaseViewHolder> {

        public IntegralExchangeAdapter() {
            super(R.layout.item_integral_exchange);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ResultMyIntegralDetail item) {
            // Each row shows the exchanged amount and the exchange time, each after a fixed label.
            holder.setText(R.id.tv_integral, "兑换积分：" + item.getNum())
                    .setText(R.id.tv_exchange_time, "兑换时间：" + item.getCreateTime());
        }
    }
}
