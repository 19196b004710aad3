/*
 * Lists meetings page by page, filtered by a type, an optional origin id and a year, and opens
 * MeetingDetailActivity for the tapped meeting. The first request, in onActivityCreated, uses the
 * current year. Pull-to-refresh asks for page 1, load-more asks for page + 1, and a
 * SelectMeetingEvent from EventBus changes the year and reloads page 1. Every list result flows
 * through onGetMeetingList into the adapter, which replaces its list for page 1 and appends for
 * later pages. EventBus registration runs from onAttach to onDetach.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.SelectMeetingEvent;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.MeetingPresenter;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.view.MeetingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MeetingListFragment extends BaseListFragment<MeetingPresenter> implements MeetingView {

    /**
     * Null when the fragment was created with id -1, and passed to the presenter as null in that
     * case.
     */
    private Long originId;
    private String mType;
    /**
     * The year sent with every list request; it is set in onActivityCreated and replaced by each
     * SelectMeetingEvent, so refresh and load-more reuse the last selected year.
     */
    private int mYear;

    @Override
    protected MeetingPresenter buildPresenter() {
        return new MeetingPresenter(this);
    }

    /**
     * Pass -1 as id to request meetings without an origin id; onCreate maps -1 to null.
     */
    public static MeetingListFragment newInstance(String type, long id) {
        MeetingListFragment fragment = new MeetingListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putLong("data", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mType and originId stay null and requests go out with null filters.
        if (getArguments() == null) return;
        mType = getArguments().getString("type");
        long id = getArguments().getLong("data");
        originId = id == -1 ? null : id;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Registering here is paired with unregistering in onDetach; EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_list_layout, container, false);
        initRefreshView(
                view, new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                        // Refresh always restarts at page 1, so the adapter replaces its list
                        // instead of appending.
                        presenter.getMeetingList(getHttpSecret(), originId, 1, rows, mYear, mType);
                    }
                });
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the current one, and the adapter appends that
                // page's results.
                presenter.getMeetingList(getHttpSecret(), originId, page + 1, rows, mYear, mType);
            }
        });
        RecyclerView mRecyclerView = view.findViewById(R.id.fragment_meeting_list_layout_rv);
        MeetingRecyclerAdapter meetingRecyclerAdapter = new MeetingRecyclerAdapter();
        // Stable ids come from getItemId, which returns the meeting id, so each meeting in the
        // list needs a distinct id.
        meetingRecyclerAdapter.setHasStableIds(true);
        initRecyclerView(mRecyclerView, meetingRecyclerAdapter, true, 0);
        // Shows rows skeleton items in the list until hideLoading runs in either list callback.
        showLoading(mRecyclerView, R.layout.fragment_meeting_list_item_skeleton_layout, rows, meetingRecyclerAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The current year is read here, so the first request uses it until a SelectMeetingEvent
        // supplies another year.
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        presenter.getMeetingList(getHttpSecret(), originId, page, rows, mYear, mType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetMeetingList(List<ResultMeetingItem> dataSource, Integer pages, Integer total, Integer pageSize, Integer pageIndex) {
        // The page index and page count from the response go to the base class before the adapter
        // is refreshed.
        setRefreshLoadView(pageIndex, pages, false);
        ((MeetingRecyclerAdapter) getRecyclerViewAdapter()).refresh(dataSource, pageIndex);
        hideLoading();
    }

    @Override
    public void onGetMeetingListError(String code, String msg) {
        // On failure, 0 and 0 with true go to the base class's refresh/load state and the skeleton
        // is removed; the adapter keeps its old rows.
        setRefreshLoadView(0, 0, true);
        hideLoading();
    }

    @Override
    public void onPublishMeeting(String id) {

    }

    @Override
    public void onPublishMeetingError(String code, String msg) {

    }

    @Override
    public void onGetMeetingDetail(ResultMeetingDetail resultMeetingDetail) {

    }

    @Override
    public void onGetMeetingDetailError(String code, String msg) {

    }

    @Override
    public void onGetMeetingMenus(List<ResultMeetingMenu> resultMeetingMenus) {

    }

    @Override
    public void onGetMeetingMenusError(String code, String msg) {

    }

    @Override
    public void onGetMeetingUsers(List<ResultMeetingSiteUser> resultMeetingPersons) {

    }

    @Override
    public void onGetMeetingUsersError(String code, String msg) {

    }

    @Override
    public void onError(String code, String msg) {

    }

    /**
     * Delivered on the main thread, so the request and later UI updates start from the UI thread;
     * page 1 makes the adapter replace its rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverSelectMeetingEvent(SelectMeetingEvent event) {
        mYear = event.getYear();
        presenter.getMeetingList(getHttpSecret(), originId, 1, rows, mYear, mType);
    }

    private class MeetingRecyclerAdapter extends RecyclerView.Adapter<MeetingRecyclerAdapter.ViewHolder> {

        private List<ResultMeetingItem> dataSource = new ArrayList<>();

        /**
         * Page 1 adopts the caller's list as the backing list, and later pages are appended onto
         * it: page 1 with 10 items then page 2 with 10 gives 20 rows.
         */
        void refresh(List<ResultMeetingItem> meetings, int pageIndex) {
            if (pageIndex == 1) {
                this.dataSource = meetings;
            } else {
                this.dataSource.addAll(meetings);
            }
            notifyDataSetChanged();
        }

        @NotNull
        @Override
        public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_meeting_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
            ResultMeetingItem item = dataSource.get(position);
            holder.titleTextView.setText(item.getTitle());
            holder.dateTextView.setText(item.getCreateTime());
            // The row's item is stored as the view tag so the one shared click listener can tell
            // which meeting was tapped.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            return dataSource.get(position).getId();
        }

        /**
         * One listener serves every row and reads the meeting from the clicked view's tag set in
         * onBindViewHolder.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultMeetingItem item = (ResultMeetingItem) view.getTag();
                Intent mIntent = new Intent(getActivity(), MeetingDetailActivity.class);
                // The "data" key is the extra MeetingDetailActivity reads as its meeting id.
                mIntent.putExtra("data", item.getId());
                startActivity(mIntent);
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView titleTextView, dateTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTextView = itemView.findViewById(R.id.fragment_meeting_list_item_layout_title_tv);
                dateTextView = itemView.findViewById(R.id.fragment_meeting_list_item_layout_date_tv);
            }
        }
    }
}
