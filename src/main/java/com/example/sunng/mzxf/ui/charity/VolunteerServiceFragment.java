/*
 * Lists volunteer service activities page by page, with pull-to-refresh and load-more, and opens
 * VolunteerServiceDetailActivity for a tapped item. The first request is sent from
 * onActivityCreated with the current page. Refresh requests page 1, and load-more requests page +
 * 1, all with the same rows count. Every answer arrives in onGetGood, which updates the refresh
 * and load views and passes the items to the adapter. The adapter replaces its list on page 1 and
 * appends on other pages. It picks a status badge per item by comparing the server-supplied
 * current date with the sign-up window.
 */
package com.example.sunng.mzxf.ui.charity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultVolunteerService;
import com.example.sunng.mzxf.presenter.VolunteerServicePresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.view.VolunteerServiceView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VolunteerServiceFragment extends BaseListFragment<VolunteerServicePresenter> implements VolunteerServiceView {

    /**
     * Takes no arguments, so the fragment reads nothing from an arguments bundle.
     */
    public static VolunteerServiceFragment newInstance() {
        return new VolunteerServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volunteer_service_layout, container, false);

        // Refresh always restarts at page 1, which makes the adapter replace its list.
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getGood(getHttpSecret(), 1, rows);
            }
        });

        // Load-more asks for page + 1; because that number is not 1, the answer is appended to the
        // existing rows.
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getGood(getHttpSecret(), page + 1, rows);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.fragment_volunteer_service_layout_rv);

        // onGetGood casts getRecyclerViewAdapter() back to VolunteerServiceAdapter, so the adapter
        // passed here must stay that type.
        initRecyclerView(recyclerView, new VolunteerServiceAdapter(), true);

        // A number of skeleton rows equal to rows covers the list until onGetGood calls
        // hideLoading.
        showLoading(recyclerView, R.layout.fragment_volunteer_service_list_item_layout_skeleton, rows, false);

        return view;
    }

    @Override
    protected VolunteerServicePresenter buildPresenter() {
        return new VolunteerServicePresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first request is sent once the activity exists, using the base class's current page
        // and rows values.
        presenter.getGood(getHttpSecret(), page, rows);
    }

    @Override
    public void onError(String code, String message) {
        // Passes zero for both page values and true for the flag, and leaves the adapter's list
        // unchanged.
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetGood(List<ResultVolunteerService> resultVolunteerServices, Integer pages, Integer total, Integer pageSize, Integer pageNum) {
        // The page number passed on decides, in the adapter, whether the list is replaced (1) or
        // appended to (any other value).
        setRefreshLoadView(pageNum, pages, false);

        ((VolunteerServiceAdapter) getRecyclerViewAdapter()).refresh(resultVolunteerServices, pageNum);

        hideLoading();
    }

    @Override
    public void onReGoodActivity(ResultVolunteerService resultVolunteerService, String message) {
    }

    private class VolunteerServiceAdapter extends RecyclerView.Adapter<VolunteerServiceAdapter.ViewHolder> implements View.OnClickListener {

        private List<ResultVolunteerService> dataSource = new ArrayList<>();

        /**
         * On page 1, the incoming list object itself becomes the data source, so later pages are
         * added to that same list. For example, page 1 with 10 items followed by page 2 with 10
         * items gives 20 rows.
         */
        protected void refresh(List<ResultVolunteerService> resultVolunteerServices, int page) {
            if (page == 1) {
                dataSource = resultVolunteerServices;
            } else {
                dataSource.addAll(resultVolunteerServices);
            }

            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the application context rather than the fragment's context.
            return new ViewHolder(LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.fragment_volunteer_service_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ResultVolunteerService resultVolunteerService = dataSource.get(position);

            // All three dates are parsed from strings as yyyy-MM-dd; the current date comes from
            // the item, not from the device clock.
            Date endDate = DateUtils.parse(resultVolunteerService.getSignEndTime(), "yyyy-MM-dd");
            Date currentDate = DateUtils.parse(resultVolunteerService.getCurrentDate(), "yyyy-MM-dd");
            Date startDate = DateUtils.parse(resultVolunteerService.getSignStartTime(), "yyyy-MM-dd");

            Glide.with(VolunteerServiceFragment.this).load(resultVolunteerService.getTitleImg()).into(holder.imageView);
            holder.titleTextView.setText(resultVolunteerService.getTitle());
            holder.dateTextView.setText("截止时间：" + resultVolunteerService.getSignEndTime());

            // icon_zhengzaibaoming is shown only when DateUtils.compare holds for current against
            // end and fails for current against start; every other case shows icon_baomingjieshu.
            if (DateUtils.compare(currentDate, endDate) && !DateUtils.compare(currentDate, startDate)) {
                Glide.with(VolunteerServiceFragment.this).load(R.mipmap.icon_zhengzaibaoming).placeholder(R.mipmap.icon_baomingjieshu).into(holder.statusImageView);
            } else {
                Glide.with(VolunteerServiceFragment.this).load(R.mipmap.icon_baomingjieshu).placeholder(R.mipmap.icon_baomingjieshu).into(holder.statusImageView);
            }

            // The position is stored in the tag so that the single adapter listener can find the
            // item; it is set again on every bind because rows are recycled.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public void onClick(View v) {
            // Reads the position stored at bind time and passes the item as the "data" extra that
            // VolunteerServiceDetailActivity reads.
            int position = (int) v.getTag();

            ResultVolunteerService resultVolunteerService = dataSource.get(position);

            Intent intent = new Intent(getContext(), VolunteerServiceDetailActivity.class);
            intent.putExtra("data", resultVolunteerService);
            startActivity(intent);
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView titleTextView, dateTextView;
            ImageView statusImageView;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.fragment_charity_list_item_layout_im);
                titleTextView = itemView.findViewById(R.id.fragment_charity_list_item_layout_title_tv);
                dateTextView = itemView.findViewById(R.id.fragment_charity_list_item_layout_date_tv);
                statusImageView = itemView.findViewById(R.id.fragment_charity_list_item_layout_status_im);
            }
        }
    }
}
