/*
 * Lets the user pick meeting participants from a three-column grid and returns the picks to the
 * caller. onCreate reads the previously chosen users and a mode from the intent, wires refresh,
 * confirm and select-all, shows a skeleton, and requests the site's users. onGetMeetingUsers hands
 * the list to the adapter, which either removes the earlier picks from it (absent-user mode) or
 * pre-checks them. Selection lives in the adapter's selectMap, keyed by list position. The confirm
 * button returns the picks to the caller with RESULT_OK under the "data" key.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultMeetingDetail;
import com.example.sunng.mzxf.model.ResultMeetingItem;
import com.example.sunng.mzxf.model.ResultMeetingMenu;
import com.example.sunng.mzxf.presenter.MeetingPresenter;
import com.example.sunng.mzxf.presenter.ResultMeetingSiteUser;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.utils.LogUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.MeetingView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 参会人员界面
 */
public class MeetingUsersActivity extends BaseListActivity<MeetingPresenter> implements MeetingView {
    private MeetingUsersRecyclerAdapter mMeetingUsersRecyclerAdapter;
    //已选人员
    private ArrayList<ResultMeetingSiteUser> mSelectedUsers;
    //人员类型，6002 为缺席人员，其余为参会人员
    private int mType;
    /**
     * Error hint: made visible when the user request fails and hidden again on success.
     */
    private TextView mHintTextView;

    @Override
    protected MeetingPresenter buildPresenter() {
        return new MeetingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_person_layout);
        // May be null when the caller passes no list; the adapter's refresh skips seeding in that
        // case.
        mSelectedUsers = getIntent().getParcelableArrayListExtra("data");
        mType = getIntent().getIntExtra("type", 0);
        LogUtils.d("选中人员" + new Gson().toJson(mSelectedUsers));
        initNavigationBar(mType == 6002 ? "缺席人员" : "参会人员");
        // Pull-to-refresh fetches the whole list again. Because refresh clears selectMap and
        // re-seeds it only from mSelectedUsers, checks made since the screen opened are dropped.
        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getMeetingUsers(getHttpSecret());
            }
        });
        // The whole list arrives in one request, so there is no next page to load.
        setEnableLoadMore(false);

        // The navigation bar's option view is used here as a select-all CheckBox.
        CheckBox selectAllCb = findViewById(R.id.navigation_bar_layout_option_im);
        mHintTextView = findViewById(R.id.activity_meeting_person_layout_hint_tv);
        ViewGroup rootView = findViewById(R.id.activity_meeting_person_layout_wrapper_layout);
        RecyclerView recyclerView = findViewById(R.id.fragment_meeting_person_layout_rv);
        ImageView confirmImageView = findViewById(R.id.activity_meeting_person_layout_confirm_im);
        mMeetingUsersRecyclerAdapter = new MeetingUsersRecyclerAdapter();
        // Stable ids come from getItemId, which returns each user's id, so ids must be unique
        // within the list.
        mMeetingUsersRecyclerAdapter.setHasStableIds(true);
        initMeetingUsers(recyclerView, mMeetingUsersRecyclerAdapter);
        confirmImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中的参会人员
                ArrayList<ResultMeetingSiteUser> users = mMeetingUsersRecyclerAdapter.getSelected();
                // An empty selection keeps the screen open with a toast instead of returning an
                // empty list.
                if (users.size() == 0) {
                    ToastUtils.showToast(MeetingUsersActivity.this, "请选择参会人员");
                } else {
                    Intent data = new Intent();
                    data.putParcelableArrayListExtra("data", users);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
        selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking select-all clears every selection, including boxes the user ticked
                // one by one.
                mMeetingUsersRecyclerAdapter.selectedAll(isChecked);
            }
        });

        // The skeleton placeholder covers rootView until the first success or error callback calls
        // hideLoading.
        showLoading(rootView, R.layout.fragment_meeting_person_list_item_skeleton_layout);
        presenter.getMeetingUsers(getHttpSecret());
    }

    protected void initMeetingUsers(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Three spans match the three item layouts chosen by position % 3 in the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void onError(String code, String msg) {

    }

    @Override
    public void onGetMeetingMenus(List<ResultMeetingMenu> menus) {

    }

    @Override
    public void onGetMeetingMenusError(String code, String msg) {

    }

    @Override
    public void onGetMeetingList(List<ResultMeetingItem> list, Integer total, Integer current, Integer count, Integer pages) {

    }

    @Override
    public void onGetMeetingListError(String code, String msg) {

    }

    @Override
    public void onGetMeetingDetail(ResultMeetingDetail resultMeetingDetail) {

    }

    @Override
    public void onGetMeetingDetailError(String code, String msg) {

    }

    @Override
    public void onGetMeetingUsers(List<ResultMeetingSiteUser> users) {
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);
        mHintTextView.setVisibility(View.GONE);
        // Passes the fresh list together with the original picks and mode; the adapter decides
        // whether to filter or pre-check.
        mMeetingUsersRecyclerAdapter.refresh(users, mSelectedUsers, mType);
    }

    @Override
    public void onGetMeetingUsersError(String code, String msg) {
        hideLoading();
        stopRefresh();
        setEnableRefresh(true);
        // Any data already shown stays in the grid; only the hint is added.
        mHintTextView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPublishMeeting(String info) {

    }

    @Override
    public void onPublishMeetingError(String code, String msg) {

    }

    /**
     * 会议的人员列表
     */
    private class MeetingUsersRecyclerAdapter extends RecyclerView.Adapter<MeetingUsersRecyclerAdapter.ViewHolder> {
        /**
         * Replaced by the list given to refresh. That same list object is kept and may have been
         * shortened by removeAll.
         */
        private List<ResultMeetingSiteUser> dataSource = new ArrayList<>();
        /**
         * Selected users keyed by their position in dataSource as a string, e.g. "4" for the fifth
         * cell, so a selection is tied to an index, not to a user id.
         */
        private HashMap<String, ResultMeetingSiteUser> selectMap = new HashMap<>();
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag holds the Integer position set in onBindViewHolder and is unboxed here.
                int position = (int) buttonView.getTag();
                if (isChecked) {
                    selectMap.put(String.valueOf(position), dataSource.get(position));
                } else {
                    selectMap.remove(String.valueOf(position));
                }
            }
        };

        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox nameCheckBox;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameCheckBox = itemView.findViewById(R.id.fragment_meeting_person_list_item_layout_name_tv);
            }
        }

        /**
         * Branches on the activity's mType. In absent mode, earlier picks are removed from the
         * list and nothing is pre-checked; otherwise the earlier picks that are found are
         * pre-checked by index.
         */
        private void refresh(List<ResultMeetingSiteUser> items, List<ResultMeetingSiteUser> selectedUsers, int type) {
            selectMap.clear();
            if (mType == 6002) {
                //缺席人员
                if (selectedUsers != null) items.removeAll(selectedUsers);
            } else {
                //参会人员
                if (selectedUsers != null) {
                    for (ResultMeetingSiteUser resultMeetingSiteUser : selectedUsers) {
                        // indexOf also uses equals; a pick not in the fresh list gives -1 and is
                        // skipped. A pick found at index 2 is stored under "2".
                        int index = items.indexOf(resultMeetingSiteUser);
                        if (index < 0) continue;
                        selectMap.put(String.valueOf(index), resultMeetingSiteUser);
                    }
                }
            }
            this.dataSource = items;
            // Full rebind, since both the list and the checked set may have changed.
            notifyDataSetChanged();
        }

        ArrayList<ResultMeetingSiteUser> getSelected() {
            // A new list on each call. Its order follows HashMap iteration, not grid position.
            return new ArrayList<>(selectMap.values());
        }

        void selectedAll(boolean selected) {
            if (selected) {
                // Marks every index, e.g. five users give keys "0" to "4".
                for (int i = 0; i < dataSource.size(); i++) {
                    selectMap.put(String.valueOf(i), dataSource.get(i));
                }
            } else {
                selectMap.clear();
            }
            notifyDataSetChanged();
        }

        public List<ResultMeetingSiteUser> getDataSource() {
            return dataSource;
        }

        @Override
        public int getItemViewType(int position) {
            // Position modulo 3 gives the grid column: position 7 gives 1, so it uses the
            // centre-cell layout, matching the 3-span GridLayoutManager.
            if (position % 3 == 0) {
                return 0;
            } else if (position % 3 == 1) {
                return 1;
            } else {
                return 2;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //viewType 需要与 getItemViewType 方法的返回值对应起来
            switch (viewType) {
                case 0:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_meeting_person_list_start_item_layout, parent, false));
                case 1:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_meeting_person_list_center_item_layout, parent, false));
                default:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_meeting_person_list_end_item_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultMeetingSiteUser user = dataSource.get(position);
            holder.nameCheckBox.setText(user.getUserName());
            // The listener is detached before setChecked so a recycled box does not fire the old
            // listener and change selectMap for the wrong position.
            holder.nameCheckBox.setOnCheckedChangeListener(null);
            holder.nameCheckBox.setChecked(selectMap.containsKey(String.valueOf(position)));
            // The tag is refreshed on every bind because a recycled holder may have shown another
            // position.
            holder.nameCheckBox.setTag(position);
            holder.nameCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            return dataSource.get(position).getUserId();
        }
    }
}
