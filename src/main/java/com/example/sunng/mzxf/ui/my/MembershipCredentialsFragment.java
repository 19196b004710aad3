/*
 * Shows a paged, pull-to-refresh list of membership-credential records for one type, and each row
 * opens a detail activity. newInstance stores the type in the arguments, and onCreate copies it
 * into mType. Three presenter requests send it: the first load in onActivityCreated, pull-refresh
 * and load-more. All three use the same fixed arguments and differ only in the page. Results come
 * back through onGetMembershipCredentials, which updates the base-class refresh state, hands the
 * rows and page to the inner adapter, and hides the skeleton placeholder set up in onCreateView.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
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
import com.example.sunng.mzxf.model.ResultMembershipCredentials;
import com.example.sunng.mzxf.presenter.MembershipCredentialsPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.view.MembershipCredentialsPresenterView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MembershipCredentialsFragment extends BaseListFragment<MembershipCredentialsPresenter>
        implements MembershipCredentialsPresenterView {


    @Override
    protected MembershipCredentialsPresenter buildPresenter() {
        // The presenter gets this fragment as its view, so its results arrive in
        // onGetMembershipCredentials and onError below.
        return new MembershipCredentialsPresenter(this);
    }

    /**
     * Type sent with every request; it stays 0 when there are no arguments or no "data" key, since
     * getInt falls back to 0.
     */
    private int mType;

    public static MembershipCredentialsFragment newInstance(int type) {
        MembershipCredentialsFragment fragment = new MembershipCredentialsFragment();
        Bundle args = new Bundle();
        // The "data" key must match the key onCreate reads back.
        args.putInt("data", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_membership_credentials_layout, container, false);

        initRefreshView(contentView, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-refresh always asks for page 1, so the adapter replaces its rows instead of
                // appending to them.
                presenter.getMembershipCredentials(
                        getHttpSecret(),
                        "",
                        "false",
                        DateUtils.getTimeStamp(),
                        "id",
                        "desc",
                        1,
                        rows,
                        mType
                );
            }
        });

        initLoadMoreView(contentView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the base-class counter `page`. With page 3
                // loaded it requests 4, and since that isn't 1 the adapter appends the new rows.
                presenter.getMembershipCredentials(
                        getHttpSecret(),
                        "",
                        "false",
                        DateUtils.getTimeStamp(),
                        "id",
                        "desc",
                        page + 1,
                        rows,
                        mType
                );
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.fragment_membership_credentials_layout_rv);
        // This adapter instance is what onGetMembershipCredentials casts getRecyclerViewAdapter()
        // back to, so passing any other adapter type here would make that cast throw.
        initRecyclerView(recyclerView, new MembershipCredentialsAdapter(), true);
        // A skeleton layout covers the list until the first result reaches hideLoading.
        showLoading(recyclerView,
                R.layout.fragment_membership_credentials_skeleton_layout,
                20,
                getRecyclerViewAdapter());
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has set up the listeners and adapter, and
        // it requests whatever page the base class currently holds.
        presenter.getMembershipCredentials(
                getHttpSecret(),
                "",
                "false",
                DateUtils.getTimeStamp(),
                "id",
                "desc",
                page,
                rows,
                mType
        );
    }


    /**
     * An inner (non-static) class, so it can call the fragment's startActivity and tie Glide loads
     * to the fragment through MembershipCredentialsFragment.this.
     */
    public class MembershipCredentialsAdapter extends RecyclerView.Adapter<MembershipCredentialsAdapter.ViewHolder>
            implements View.OnClickListener {
        private List<ResultMembershipCredentials> dataSource = new ArrayList<>();

        // Page 1 replaces the list, any other page appends to it
        public void refresh(List<ResultMembershipCredentials> candidateUserInfoList, int page) {
            if (page == 1) {
                dataSource = candidateUserInfoList;
            } else {
                dataSource.addAll(candidateUserInfoList);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_membership_credentials_list_list_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultMembershipCredentials resultCandidateUserInfo = dataSource.get(position);
            // Row title is the applicant's real name followed by a fixed suffix.
            holder.nameTextView.setText(resultCandidateUserInfo.getUserRealName() + "的组织关系转出申请");

            // The literal is compared first, so a null status doesn't throw: it falls to the else
            // icon, and so does any status other than this exact string.
            if ("已通过".equals(resultCandidateUserInfo.getStatusIn())) {
                Glide.with(MembershipCredentialsFragment.this)
                        .load(R.mipmap.icon_yishen)
                        .into(holder.statusImageView);
            } else {
                Glide.with(MembershipCredentialsFragment.this)
                        .load(R.mipmap.icon_weishen)
                        .into(holder.statusImageView);
            }

            // The creation time is shown as yyyy-MM-dd after a fixed prefix.
            holder.timeTextView.setText("申请时间：" + DateUtils.formatJava(resultCandidateUserInfo.getCreateTime(),"yyyy-MM-dd"));

            // One listener, the adapter itself, serves every row, so the position is stored as the
            // tag for onClick to read back; each rebind after notifyDataSetChanged rewrites it.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Intent intent = new Intent(v.getContext(), MembershipCredentialsCheckActivity.class);
            // The whole record is passed as the "data" extra, so its class must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("data", dataSource.get(position));
            startActivity(intent);

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameTextView;
            ImageView statusImageView;
            TextView timeTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.fragment_membership_credentials_list_list_item_layout_name_tv);
                statusImageView = itemView.findViewById(R.id.fragment_membership_credentials_list_list_item_layout_status_im);
                timeTextView = itemView.findViewById(R.id.fragment_membership_credentials_list_list_item_layout_date_tv);
            }


        }
    }


    @Override
    public void onError(String msg, String code) {
        // Passes zeros and the error flag to the base refresh state; the adapter isn't touched, so
        // rows already shown stay.
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onGetMembershipCredentials(List<ResultMembershipCredentials> candidateUserInfoList, Integer totalPages, Integer totalCount, Integer rows, Integer current) {
        // `current` decides replace versus append. The first page (1) clears earlier rows, and
        // any other value appends to them.
        setRefreshLoadView(current, totalPages, false);
        ((MembershipCredentialsAdapter)getRecyclerViewAdapter()).refresh(candidateUserInfoList, current);
        hideLoading();
    }
}
