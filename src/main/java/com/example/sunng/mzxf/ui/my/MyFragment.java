/*
 * Builds the personal profile screen: a header with name and photo, two three-column menu grids,
 * and labels for integrals, ranks and site name. The header comes from getHttpSecret() when the
 * view is created, and user info is re-requested on every onResume and on pull-refresh. onGetUser
 * fills the site name and shows the second menu group only to users with the SECRETARY_SPACE role,
 * while onGetUserError writes a failure text into the labels. Menu rows are HomeMenu entries from
 * buildMenus, and a tap is dispatched by comparing the row title, so the titles there and in
 * onClick must match exactly.
 */
package com.example.sunng.mzxf.ui.my;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.local.HomeMenu;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.MyPresenter;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.ui.dialog.PhoneDialogFragment;
import com.example.sunng.mzxf.utils.MyMenuItemDecoration;
import com.example.sunng.mzxf.utils.RolesUtils;
import com.example.sunng.mzxf.view.MyView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyView {
    /**
     * These four labels are filled by onGetMyselfIntegral and overwritten with failure text by
     * onGetUserError.
     */
    private TextView mYearIntegralTextView;
    private TextView mYearTotalIntegralTextView;
    private TextView mYearRankTextView;
    private TextView mYearTotalRankTextView;
    /**
     * Holds the last phone dialog shown, so onGetPhone can remove it before showing a new one.
     */
    private PhoneDialogFragment mPhoneDialogFragment;
    /**
     * Site-name label, set by onGetUser; onGetUserError writes failure text into it.
     */
    private TextView mUserSiteTextView;
    /**
     * Wrapper around the second menu grid; onGetUser shows or hides it by role.
     */
    private ViewGroup mSpaceViewGroup;

    public static MyFragment newInstance() {


        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_layout, container, false);
        initRefreshView(contentView, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads only the user info; onGetUser or onGetUserError re-enables
                // refresh and stops the spinner.
                presenter.getUserInfo(getHttpSecret());
            }
        });
        // Load-more is turned off here and again in onStart; the screen uses only pull-refresh.
        setEnableLoadMore(false);
        mUserSiteTextView = contentView.findViewById(R.id.fragment_my_layout_use_name_tv);
        ImageView useImageView = contentView.findViewById(R.id.fragment_my_layout_use_photo_im);
        RecyclerView group1RecyclerView = contentView.findViewById(R.id.fragment_my_layout_group_1_rv);
        RecyclerView group2RecyclerView = contentView.findViewById(R.id.fragment_my_layout_group_2_rv);
        TextView userIntegralTextView = contentView.findViewById(R.id.fragment_my_layout_user_integral_tv);

        mYearIntegralTextView = contentView.findViewById(R.id.fragment_my_layout_my_year_integral_tv);
        mYearTotalIntegralTextView = contentView.findViewById(R.id.fragment_my_layout_my_year_total_integral_tv);
        mYearRankTextView = contentView.findViewById(R.id.fragment_my_layout_year_rank_tv);
        mYearTotalRankTextView = contentView.findViewById(R.id.fragment_my_layout_total_rank_tv);

        mSpaceViewGroup = contentView.findViewById(R.id.fragment_my_layout_group_2_wrapper_layout);


        // The type picks the entries: group 1 gets nine menu items and group 2 gets five.
        initMenus(group1RecyclerView, 1);
        initMenus(group2RecyclerView, 2);

        HttpSecret httpSecret = getHttpSecret();
        // Name and photo come from getHttpSecret() straight away, not from the user-info request.
        userIntegralTextView.setText(httpSecret.getName());
        // The default avatar is both the placeholder and the error image, so while loading or
        // after a failed load the user sees it.
        Glide.with(this).load(httpSecret.getPhoto())
                .placeholder(R.mipmap.icon_touxiang)
                .error(R.mipmap.icon_touxiang)
                .into(useImageView);
        useImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
            }
        });
        return contentView;
    }

    @Override
    protected MyPresenter buildPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any activity opened from this screen, so
        // the site name and role-based visibility are fetched again each time.
        presenter.getUserInfo(getHttpSecret());
    }

    @Override
    public void onStart() {
        super.onStart();
        setEnableLoadMore(false);
    }

    private void initMenus(RecyclerView recyclerView, int type) {
        // Three columns, built with the application context instead of the fragment's.
        GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(layoutManager);
        MenusRecycleAdapter recycleAdapter = new MenusRecycleAdapter();
        // The decoration gets 5 for group 1 and 3 for any other type.
        recyclerView.addItemDecoration(new MyMenuItemDecoration(type == 1 ? 5 : 3));
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid does not handle nested scroll events itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The grid gets its fixed entries right away; nothing reloads them later.
        recycleAdapter.refresh(buildMenus(type));
    }

    private ArrayList<HomeMenu> buildMenus(int type) {
        // Type 2 gives five entries and any other type gives nine. The "\n" in two titles breaks
        // the label onto two lines and is part of the string onClick matches.
        if (type == 2) {
            ArrayList<HomeMenu> menus = new ArrayList<>();
            menus.add(new HomeMenu("党费管理", R.mipmap.icon_dangfeishezhi));
            menus.add(new HomeMenu("支部信息", R.mipmap.icon_zhibuxinxi));
            menus.add(new HomeMenu("组织关系审核", R.mipmap.icon_zuzhiguanxi));
            menus.add(new HomeMenu("创建支部\n生活记录", R.mipmap.icon_chuangjianzhibushenghuo));
            menus.add(new HomeMenu("下级支部\n生活记录", R.mipmap.icon_xiajizuzhi));
            return menus;
        } else {
            ArrayList<HomeMenu> menus = new ArrayList<>();
            menus.add(new HomeMenu("积分兑换", R.mipmap.icon_jifenmingxi));
            menus.add(new HomeMenu("组织转接申请", R.mipmap.icon_shenqingguanli));
            menus.add(new HomeMenu("支部生活记录", R.mipmap.icon_zhibushenghuo));
            menus.add(new HomeMenu("部门排名", R.mipmap.icon_personal_rank));
            menus.add(new HomeMenu("签到", R.mipmap.icon_qiandao));
            menus.add(new HomeMenu("意见反馈", R.mipmap.icon_yijianfankui));
            menus.add(new HomeMenu("设置", R.mipmap.icon_shezhi));
            menus.add(new HomeMenu("使用手册", R.mipmap.icon_shiyongshouce));
            menus.add(new HomeMenu("服务电话", R.mipmap.icon_fuwudianhua));
            return menus;
        }


    }

    private class MenusRecycleAdapter extends RecyclerView.Adapter<MenusRecycleAdapter.ViewHolder> implements View.OnClickListener {
        private ArrayList<HomeMenu> dataSource = new ArrayList<>();

        /**
         * Replaces the list with the one passed in and redraws every row.
         */
        public void refresh(ArrayList<HomeMenu> data) {
            dataSource = data;
            notifyDataSetChanged();
        }

        @Override
        public MenusRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is inflated with the application context, and the parent is passed only
            // for layout params, without attaching.
            return new MenusRecycleAdapter.ViewHolder(LayoutInflater.from(MyApplication.getInstance())
                    .inflate(R.layout.fragment_my_menus_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MenusRecycleAdapter.ViewHolder holder, int position) {
            HomeMenu homeMenu = dataSource.get(position);
            holder.textView.setText(homeMenu.getTitle());
            // Glide is bound to the fragment, so image loads follow its lifecycle.
            Glide.with(MyFragment.this).load(homeMenu.getImage()).into(holder.imageView);
            // The position tag lets the single adapter listener find the tapped entry.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public void onClick(View v) {
            // Dispatch goes by exact title. There are fourteen branches, one for each of the
            // fourteen titles buildMenus creates; a title that matches none does nothing.
            int position = (int) v.getTag();
            String title = dataSource.get(position).getTitle();
            if ("设置".equals(title)) {
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            } else if ("组织转接申请".equals(title)) {
                Intent intent = new Intent(getContext(), OrganizationApplicationActivity.class);
                startActivity(intent);
            } else if ("意见反馈".equals(title)) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(intent);
            } else if ("党费管理".equals(title)) {
                Intent intent = new Intent(getContext(), PartyMembershipDuesActivity.class);
                startActivity(intent);
            } else if ("支部信息".equals(title)) {
                Intent intent = new Intent(getContext(), PartyBranchInformationActivity.class);
                startActivity(intent);
            } else if ("组织关系审核".equals(title)) {
                Intent intent = new Intent(getContext(), MembershipCredentialsActivity.class);
                startActivity(intent);
            } else if ("使用手册".equals(title)) {
                Intent intent = new Intent(getContext(), AgreementActivity.class);
                // The manual opens AgreementActivity with the menu title as the "data" extra.
                intent.putExtra("data", "使用手册");
                startActivity(intent);
            } else if ("积分兑换".equals(title)) {
                Intent intent = new Intent(getContext(), MyIntegralDetailActivity.class);
                startActivity(intent);
            } else if ("服务电话".equals(title)) {
                // The phone is fetched before any dialog opens; the progress dialog stays until
                // onGetPhone hides it.
                showProgressDialog();
                presenter.getSitePhone(getHttpSecret());
            } else if ("部门排名".equals(title)) {
                Intent intent = new Intent(getContext(), DepartmentRankActivity.class);
                startActivity(intent);
            } else if ("签到".equals(title)) {
                Intent intent = new Intent(getContext(), SignInActivity.class);
                startActivity(intent);
            } else if ("支部生活记录".equals(title)) {
                Intent intent = new Intent(getContext(), MeetingPagerActivity.class);
                // The group-1 entry opens MeetingPagerActivity without a "type" extra; the group-2
                // "创建支部\n生活记录" entry opens the same activity with type 1.
                startActivity(intent);
            } else if ("创建支部\n生活记录".equals(title)) {
                Intent intent = new Intent(getContext(), MeetingPagerActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if ("下级支部\n生活记录".equals(title)) {

                // Opens ChildrenSiteMeetingActivity with "type" set to 1.
                Intent intent = new Intent(getContext(), ChildrenSiteMeetingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }


        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.fragment_my_menus_list_item_layout_tv);
                imageView = itemView.findViewById(R.id.fragment_my_menus_list_item_layout_iv);
            }
        }
    }


    @Override
    public void onGetMyselfIntegral(ResultMyIntegral resultMyIntegral) {
        // String.valueOf passes each value as text; a bare int would make setText treat it as a
        // resource id.
        mYearIntegralTextView.setText(String.valueOf(resultMyIntegral.getYearIntegral()));
        mYearTotalIntegralTextView.setText(String.valueOf(resultMyIntegral.getAllIntegral()));
        mYearRankTextView.setText(String.valueOf(resultMyIntegral.getYearRank()));
        mYearTotalRankTextView.setText(String.valueOf(resultMyIntegral.getAllRank()));
    }


    @Override
    public void onGetPhone(String phone) {
        hideProgressDialog();
        // A previous dialog is removed only while it is still added, so repeated taps don't stack
        // two phone dialogs.
        if (mPhoneDialogFragment != null && mPhoneDialogFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(mPhoneDialogFragment).commit();
        }

        mPhoneDialogFragment = PhoneDialogFragment.newInstance(phone);
        // Shown in the child fragment manager under the tag "phone".
        mPhoneDialogFragment.show(getChildFragmentManager(), "phone");
    }

    @Override
    public void onGetUser(ResultLogin login) {
        // Success and error paths both re-enable refresh and stop the spinner, so a refresh never
        // stays spinning.
        setEnableRefresh(true);
        stopRefresh();
        // A null or empty site name is shown as empty text.
        mUserSiteTextView.setText(TextUtils.isEmpty(login.getSiteName()) ? "" : login.getSiteName());

        // The role is checked by the enum's string form; without it the wrapper is GONE, so it
        // takes no space.
        boolean hasSecretarySpaceRole = RolesUtils.checkRole(login, RolesUtils.USER_ROLE.SECRETARY_SPACE.toString());

        mSpaceViewGroup.setVisibility(hasSecretarySpaceRole ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetUserError(String msg, String code) {
        setEnableRefresh(true);
        stopRefresh();
        // The same fixed failure text goes into all five labels; the name and photo header set in
        // onCreateView stays as it was.
        mYearIntegralTextView.setText("获取失败");
        mYearTotalIntegralTextView.setText("获取失败");
        mYearRankTextView.setText("获取失败");
        mYearTotalRankTextView.setText("获取失败");
        mUserSiteTextView.setText("获取失败");
    }

    @Override
    public void onError(String msg, String code) {

    }

}
