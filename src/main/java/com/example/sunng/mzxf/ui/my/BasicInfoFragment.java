/*
 * Shows the signed-in user's profile and routes each edit to another screen or to the presenter.
 * Views are filled by showUserInfo, which runs from the sticky GetUserInfoEvent read in
 * onCreateView and from live GetUserInfoEvent posts delivered while the fragment is registered
 * with EventBus between onAttach and onDetach. Tapping a contact field opens
 * UpdateUserInfoActivity with that view's tag as the field name. A later UpdateUserEvent carrying
 * the same tag string rewrites only that one TextView. Avatar changes go through
 * presenter.updateUserPhoto and come back in onUpdatePhoto or onUpdatePhotoError, and the ID
 * number is bound through a request-code-1000 activity result.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.GetUserInfoEvent;
import com.example.sunng.mzxf.event.UpdateUserEvent;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.UserInfoPresenter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.example.sunng.mzxf.view.UserInfoView;
import com.google.gson.Gson;
import com.yanzhenjie.album.Album;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoView, View.OnClickListener {

    private ImageView mUserPhotoImageView;
    private TextView mNameTextView;
    private TextView mGenderTextView;
    private TextView mNationTextView;
    private TextView mOriginTextView;
    private TextView mSiteNameTextView;
    private TextView mRoleNameTextView;
    private TextView mQQTextView;
    private TextView mMailTextView;
    private TextView mLandLineTextView;
    private TextView mUrgentTelTextView;
    /**
     * Shows the present address, not a presenter.
     */
    private TextView mPresenterTextView;
    private TextView mOtherContactTextView;
    private TextView mPhoneNumber;
    private TextView mIdCard;
    private TextView mModifyIdCard;
    /**
     * Last non-null user info passed to showUserInfo. onActivityResult patches its ID number and
     * redraws from it.
     */
    private ResultLogin mResultLogin;

    public BasicInfoFragment() {
    }

    @Override
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this);
    }

    public static BasicInfoFragment newInstance() {
        BasicInfoFragment fragment = new BasicInfoFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views must be bound before the sticky event is read at the end of this method,
        // because showUserInfo writes to every one of them.
        View view = inflater.inflate(R.layout.fragment_basic_info_layout, container, false);
        mUserPhotoImageView = view.findViewById(R.id.fragment_basic_info_layout_user_photo_im);
        mNameTextView = view.findViewById(R.id.fragment_basic_info_layout_name_tv);
        mGenderTextView = view.findViewById(R.id.fragment_basic_info_layout_gender_tv);
        mNationTextView = view.findViewById(R.id.fragment_basic_info_layout_nation_tv);
        mOriginTextView = view.findViewById(R.id.fragment_basic_info_layout_origin_tv);
        mSiteNameTextView = view.findViewById(R.id.fragment_basic_info_layout_site_name_tv);
        mRoleNameTextView = view.findViewById(R.id.fragment_basic_info_layout_role_name_tv);
        mQQTextView = view.findViewById(R.id.fragment_basic_info_layout_qq_tv);
        mMailTextView = view.findViewById(R.id.fragment_basic_info_layout_mail_tv);
        mLandLineTextView = view.findViewById(R.id.fragment_basic_info_layout_land_line_tv);
        mUrgentTelTextView = view.findViewById(R.id.fragment_basic_info_layout_urgent_tel_tv);
        mPresenterTextView = view.findViewById(R.id.fragment_basic_info_layout_present_address_tv);
        mOtherContactTextView = view.findViewById(R.id.fragment_basic_info_layout_other_contact_tv);
        mPhoneNumber = view.findViewById(R.id.tv_phone);
        mIdCard = view.findViewById(R.id.tv_idcard);
        mModifyIdCard = view.findViewById(R.id.tv_modify_idcard);

        TextView updatePwdTextView = view.findViewById(R.id.fragment_basic_info_layout_update_password_tv);
        ImageView updateTelTextView = view.findViewById(R.id.fragment_basic_info_layout_bind_phone_tv);

        //修改密码
        updatePwdTextView.setOnClickListener(v -> startActivity(new Intent(getActivity(), UpdateUserPasswordActivity.class)));

        //修改手机号
        updateTelTextView.setOnClickListener(v -> startActivity(new Intent(getActivity(), UpdateUserPhoneActivity.class)));

        // Each tag string is used twice: it is sent as the field name to UpdateUserInfoActivity,
        // and findViewByTag matches it when an UpdateUserEvent returns. A field renamed here must
        // be renamed in findViewByTag too, or its updates are dropped.
        mQQTextView.setTag("qq");
        mMailTextView.setTag("email");
        mLandLineTextView.setTag("landline");
        mUrgentTelTextView.setTag("urgentTel");
        mPresenterTextView.setTag("presentAddress");
        mOtherContactTextView.setTag("otherConcat");

        mQQTextView.setOnClickListener(this);
        mMailTextView.setOnClickListener(this);
        mLandLineTextView.setOnClickListener(this);
        mUrgentTelTextView.setOnClickListener(this);
        mPresenterTextView.setOnClickListener(this);
        mOtherContactTextView.setOnClickListener(this);

        //点击头像，确认后从相册选择一张图片上传
        mUserPhotoImageView.setOnClickListener(v -> {

            new AlertDialog.Builder(v.getContext())
                    .setTitle("温馨提示")
                    .setMessage("是否更换头像？")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();

                        // selectCount(1) caps the selection at one image, so the result handler
                        // only reads index 0. Cancelling does nothing and leaves the current
                        // avatar as it is.
                        Album.image(this)
                                .multipleChoice()
                                .camera(false)
                                .columnCount(4)
                                .selectCount(1)
                                .onResult(result -> {
                                    presenter.updateUserPhoto(getHttpSecret(), result.get(0).getPath());
                                })
                                .onCancel(result -> {

                                })
                                .start();

                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).show();

        });

        // 结果可能早于本页到达（UserInfoActivity 以粘性事件发出）
        GetUserInfoEvent sticky = EventBus.getDefault().getStickyEvent(GetUserInfoEvent.class);
        // With no sticky event yet, the views keep their layout defaults until a live
        // GetUserInfoEvent arrives.
        if (sticky != null) {
            showUserInfo(sticky.getUserInfo());
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach keeps the subscription active for the
        // whole time the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that has no data or is not RESULT_OK is ignored, including a cancelled
        // ID-card screen.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request 5001 carries Matisse-picked image paths. Only the first path is uploaded, and an
        // empty or null list stops before the progress dialog is shown. The dialog is hidden again
        // in onUpdatePhoto or onUpdatePhotoError.
        if (requestCode == 5001) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList == null) {
                return;
            }
            if (pathList.size() == 0) {
                return;
            }
            showProgressDialog();
            presenter.updateUserPhoto(getHttpSecret(), pathList.get(0));
        }
        // Request 1000 returns the new ID number under the "idcard" extra. Redrawing through
        // showUserInfo also re-attaches the modify-ID click listener, so it now sees a bound
        // number and shows the toast instead of reopening the screen.
        if(requestCode == 1000){
           final String idCard = data.getStringExtra("idcard");
           //更新身份证
           mResultLogin.setIdNumber(idCard);
           showUserInfo(mResultLogin);
        }
    }

    /**
     * Left empty because user info reaches this fragment through GetUserInfoEvent instead.
     */
    @Override
    public void onGetUserInfo(ResultLogin data) {

    }

    @Override
    public void onUpdatePhoto(String photoUrl) {
        hideProgressDialog();
        // The cached HttpSecret gets the new photo URL and is written back as JSON under the USER
        // cache tag name, which serves as both the cache name and the key. This keeps the stored
        // credentials in step with the uploaded avatar.
        HttpSecret httpSecret = getHttpSecret();
        httpSecret.setPhoto(photoUrl);
        CacheUtils.write(MyApplication.getInstance(), CacheUtils.CACHE_TAG.USER.name(), CacheUtils.CACHE_TAG.USER.name(), new Gson().toJson(httpSecret));
        // Here the placeholder is icon_touxiang, while showUserInfo uses
        // icon_basic_info_user_photo.
        Glide.with(this).load(photoUrl).placeholder(R.mipmap.icon_touxiang).into(mUserPhotoImageView);
    }

    @Override
    public void onUpdatePhotoError(String errorCode, String errorMessage) {

        hideProgressDialog();
        showAlertDialog("头像修改失败", null);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

    private void showUserInfo(ResultLogin data) {
        // A null payload writes the failure text into every field except phone and ID. It leaves
        // the avatar, mResultLogin and the modify-ID listener unchanged.
        if (data == null) {
            mNameTextView.setText("获取失败");
            mGenderTextView.setText("获取失败");
            mNationTextView.setText("获取失败");
            mOriginTextView.setText("获取失败");
            mSiteNameTextView.setText("获取失败");
            mRoleNameTextView.setText("获取失败");
            mQQTextView.setText("获取失败");
            mMailTextView.setText("获取失败");
            mLandLineTextView.setText("获取失败");
            mUrgentTelTextView.setText("获取失败");
            mPresenterTextView.setText("获取失败");
            mOtherContactTextView.setText("获取失败");
        } else {
            mResultLogin = data;
            Glide.with(this)
                    .load(data.getPhoto())
                    .placeholder(R.mipmap.icon_basic_info_user_photo)
                    .error(R.mipmap.icon_basic_info_user_photo)
                    .into(mUserPhotoImageView);
            // Each field falls back to the same placeholder string when the value is null or
            // empty. For example, a null nation shows that fallback rather than blank text.
            mNameTextView.setText(TextUtils.isEmpty(data.getName()) ? "无" : data.getName());
            mGenderTextView.setText(TextUtils.isEmpty(data.getSex()) ? "无" : data.getSex());
            mNationTextView.setText(TextUtils.isEmpty(data.getNation()) ? "无" : data.getNation());
            mOriginTextView.setText(TextUtils.isEmpty(data.getOrigin()) ? "无" : data.getOrigin());
            mSiteNameTextView.setText(TextUtils.isEmpty(data.getSiteName()) ? "无" : data.getSiteName());
            mRoleNameTextView.setText(TextUtils.isEmpty(data.getRoleName()) ? "无" : data.getRoleName());
            mQQTextView.setText(TextUtils.isEmpty(data.getQq()) ? "无" : data.getQq());
            mMailTextView.setText(TextUtils.isEmpty(data.getEmail()) ? "无" : data.getEmail());
            mLandLineTextView.setText(TextUtils.isEmpty(data.getLandline()) ? "无" : data.getLandline());
            mUrgentTelTextView.setText(TextUtils.isEmpty(data.getUrgentName()) ? "无" : data.getUrgentName());
            mPresenterTextView.setText(TextUtils.isEmpty(data.getPresentAddress()) ? "无" : data.getPresentAddress());
            mOtherContactTextView.setText(TextUtils.isEmpty(data.getOtherConcat()) ? "无" : data.getOtherConcat());

            /**
             * 绑定的手机号与身份证号
             */
            mPhoneNumber.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
            mIdCard.setText(TextUtils.isEmpty(data.getIdNumber())? "" : data.getIdNumber());

            // The listener captures this call's data. While the ID number is empty it opens
            // UpdateIdCardActivity under request 1000; once it is set, it only shows a toast.
            mModifyIdCard.setOnClickListener(v -> {
                if(TextUtils.isEmpty(data.getIdNumber())) {
                    startActivityForResult(new Intent(requireContext(),UpdateIdCardActivity.class),1000);
                }else {
                    ToastUtils.showLong("身份证号码已绑定");
                }
            });
        }
    }

    @Override
    public void onSendSmsSuccess(String errorCode, String errorMessage) {

    }

    @Override
    public void onSendSmsError(String errorCode, String errorMessage) {

    }

    @Override
    public void onGetUserInfoError(String errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserInfo(String errorCode, String errorMessage) {

    }

    @Override
    public void onUpdateUserInfoError(String errorCode, String errorMessage) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
        // The tag is one of the field-name strings assigned in onCreateView, because only those
        // six views use this listener.
        String fieldName = (String) v.getTag();
        intent.putExtra("data", fieldName);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverUpdateUserEvent(UpdateUserEvent event) {
        // The event's field must equal one of the tags from onCreateView. Any other value yields
        // null and the event is ignored.
        TextView textView = findViewByTag(event.getField());
        if (textView == null) {
            return;
        }
        textView.setText(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGetUserInfoEvent(GetUserInfoEvent event) {
        showUserInfo(event.getUserInfo());
    }

    /**
     * Inverse of the setTag calls in onCreateView: it maps each field-name string back to its
     * TextView.
     */
    private TextView findViewByTag(String tag) {
        switch (tag) {
            case "qq":
                return mQQTextView;
            case "email":
                return mMailTextView;
            case "landline":
                return mLandLineTextView;
            case "urgentTel":
                return mUrgentTelTextView;
            case "presentAddress":
                return mPresenterTextView;
            case "otherConcat":
                return mOtherContactTextView;
            default:
                return null;
        }
    }
}
