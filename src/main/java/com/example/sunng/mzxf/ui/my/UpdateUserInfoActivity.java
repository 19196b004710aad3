/*
 * Edits one contact field of the user profile. The field key comes from the "data" intent extra
 * and sets the title and prompt. Confirm sends the typed text to the presenter. On success, the
 * screen broadcasts an UpdateUserEvent over EventBus and shows a result panel. Only cancel and
 * close leave the screen.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.UpdateUserEvent;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultLogin;
import com.example.sunng.mzxf.presenter.UserInfoPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.UserInfoView;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人信息界面
 */
public class UpdateUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Stays hidden until an update succeeds.
     */
    private ViewGroup mResultViewGroup;

    @Override
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info_layout);

        final EditText userInfoEditText = findViewById(R.id.activity_update_user_info_layout_updated_tv);
        ImageView cancelImageView = findViewById(R.id.activity_update_user_info_layout_cancel_tv);
        ImageView confirmImageView = findViewById(R.id.activity_update_user_info_layout_confirm_tv);
        ImageView closeImageView = findViewById(R.id.navigation_bar_layout_close_im);
        TextView userInfoTextView = findViewById(R.id.activity_update_user_info_layout_tag_tv);
        mResultViewGroup = findViewById(R.id.activity_update_user_result_layout);

        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cancel and close handlers are set before this check, so with no key the screen can
        // still be closed. The title and the confirm handler are never set, so confirm does
        // nothing.
        final String type = getIntent().getStringExtra("data");
        if(type == null){
            return;
        }

        // An unknown key gives an empty title, leaving the prompt as "请输入" alone.
        String title = getPageTitle(type);

        initNavigationBar(title);

        userInfoTextView.setText("请输入" + title);

        confirmImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userInfo = userInfoEditText.getText().toString();
                // Input that is empty or only whitespace is ignored. Otherwise the text is sent
                // exactly as typed, without trimming.
                if (userInfo.trim().length() == 0){
                    return;
                }

                showProgressDialog();

                // The page's field key is sent with the text. The reply comes back through
                // onUpdateUserInfo or onUpdateUserInfoError.
                presenter.updateInfo(getHttpSecret(),type,userInfo);
            }
        });
    }

    private String getPageTitle(String type) {
        switch (type){
            case "qq":
                return "QQ";
            case "email":
                return "邮箱";
            case "landline":
                return "座机";
            case "urgentTel":
                return "紧急联系电话";
            case "presentAddress":
                return "通讯地址";
            case "otherConcat":
                return "其他联系方式";
            default:
                return "";
        }
    }

    @Override
    public void onGetUserInfo(ResultLogin data) {

    }

    @Override
    public void onGetUserInfoError(String code, String error) {

    }

    @Override
    public void onUpdateUserInfo(String type, String data) {
        // The event carries the field key and new value, so any EventBus subscriber can update its
        // own copy without fetching again.
        EventBus.getDefault().post(new UpdateUserEvent(type,data));

        hideProgressDialog();

        // On success the screen stays open and shows the result panel; it does not finish.
        mResultViewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateUserInfoError(String code, String error) {
        hideProgressDialog();
        // A toast appears only for OPTION_ERROR codes with a non-empty message. Other failures
        // only close the dialog.
        if(BaseObserver.OPTION_ERROR.equals(code)){
            if(!TextUtils.isEmpty(error)){
                ToastUtils.showToast(this,error);
            }
        }
    }

    @Override
    public void onUpdatePhoto(String url) {

    }

    @Override
    public void onUpdatePhotoError(String code, String error) {

    }

    @Override
    public void onError(String code, String error) {

    }

    @Override
    public void onSendSmsSuccess(String msg, String error) {

    }

    @Override
    public void onSendSmsError(String code, String error) {

    }
}
