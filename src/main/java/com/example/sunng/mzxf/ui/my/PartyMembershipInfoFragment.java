/*
 * Shows the member details from a GetUserInfoEvent: role, education, degree, birth, ID number, two
 * dates and home address. It is subscribed to EventBus from onAttach to onDetach. Once its views
 * exist, it also reads the last sticky event, because a plain subscriber is not handed an event
 * posted before it registered. Both paths go through showUserInfo, which fills all eight fields.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.GetUserInfoEvent;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyMembershipInfoFragment extends BaseFragment {
    private TextView mRoleNameTextView;
    private TextView mEducationTextView;
    private TextView mDegreeTextView;
    private TextView mBirthTextView;
    private TextView mIdNumberTextView;
    private TextView mInDateTextView;
    private TextView mZzDateTextView;
    private TextView mHomeAddressTextView;

    @Override
    protected BasePresenter buildPresenter() {
        // No presenter is used; the data arrives only through events.
        return null;
    }

    public static PartyMembershipInfoFragment newInstance() {
        PartyMembershipInfoFragment fragment = new PartyMembershipInfoFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so events reach the fragment for as long
        // as it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_membership_info_layout, container, false);
        mRoleNameTextView = view.findViewById(R.id.fragment_party_membership_info_layout_role_name_tv);
        mEducationTextView = view.findViewById(R.id.fragment_party_membership_info_layout_education_tv);
        mDegreeTextView = view.findViewById(R.id.fragment_party_membership_info_layout_degree_tv);
        mBirthTextView = view.findViewById(R.id.fragment_party_membership_info_layout_birth_tv);
        mIdNumberTextView = view.findViewById(R.id.fragment_party_membership_info_layout_id_number_tv);
        mInDateTextView = view.findViewById(R.id.fragment_party_membership_info_layout_in_date_tv);
        mZzDateTextView = view.findViewById(R.id.fragment_party_membership_info_layout_zz_date_tv);
        mHomeAddressTextView = view.findViewById(R.id.fragment_party_membership_info_layout_home_address_tv);
        // 结果可能早于本页到达（UserInfoActivity 以粘性事件发出）
        GetUserInfoEvent sticky = EventBus.getDefault().getStickyEvent(GetUserInfoEvent.class);
        // Without a sticky event, the fields keep their layout text until an event arrives.
        if (sticky != null) {
            showUserInfo(sticky.getUserInfo());
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * MAIN mode delivers on the main thread, so the views can be set directly whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGetUserInfoEvent(GetUserInfoEvent event) {
        showUserInfo(event.getUserInfo());
    }

    private void showUserInfo(ResultLogin data) {
        // A null user info marks every field as 获取失败. With data, each empty or null field shows 无
        // instead; for example, an empty degree becomes 无 while the other fields keep their
        // values.
        if (data == null) {
            mRoleNameTextView.setText("获取失败");
            mEducationTextView.setText("获取失败");
            mDegreeTextView.setText("获取失败");
            mBirthTextView.setText("获取失败");
            mIdNumberTextView.setText("获取失败");
            mInDateTextView.setText("获取失败");
            mZzDateTextView.setText("获取失败");
            mHomeAddressTextView.setText("获取失败");
        } else {
            mRoleNameTextView.setText(TextUtils.isEmpty(data.getRoleName()) ? "无" : data.getRoleName());
            mEducationTextView.setText(TextUtils.isEmpty(data.getEducation()) ? "无" : data.getEducation());
            mDegreeTextView.setText(TextUtils.isEmpty(data.getDegree()) ? "无" : data.getDegree());
            mBirthTextView.setText(TextUtils.isEmpty(data.getBirth()) ? "无" : data.getBirth());
            mIdNumberTextView.setText(TextUtils.isEmpty(data.getIdNumber()) ? "无" : data.getIdNumber());
            mInDateTextView.setText(TextUtils.isEmpty(data.getInDate()) ? "无" : data.getInDate());
            mZzDateTextView.setText(TextUtils.isEmpty(data.getZzDate()) ? "无" : data.getZzDate());
            mHomeAddressTextView.setText(TextUtils.isEmpty(data.getHomeAddress()) ? "无" : data.getHomeAddress());
        }
    }
}
