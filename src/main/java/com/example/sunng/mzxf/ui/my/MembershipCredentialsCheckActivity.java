/*
 * Lets a reviewer approve or reject one membership transfer request passed in the "data" extra.
 * onCreate fills in the applicant, the organisation and the reason. It stores the request id as
 * the tag on both the pass and no-pass buttons, so onClick can read it back from whichever was
 * tapped. onClick requires a non-blank review comment, shows a progress dialog and calls
 * presenter.inOutCheck with a status string. The presenter answers through onInOutCheck or
 * onError, and both hide the progress dialog.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultInOutCheck;
import com.example.sunng.mzxf.model.ResultMembershipCredentials;
import com.example.sunng.mzxf.presenter.MembershipCredentialsCheckPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.view.MembershipCredentialsCheckView;

/**
 * 组织关系审核
 */
public class MembershipCredentialsCheckActivity extends BaseActivity<MembershipCredentialsCheckPresenter> implements MembershipCredentialsCheckView, View.OnClickListener {
    private EditText mCheckEditText;

    @Override
    protected MembershipCredentialsCheckPresenter buildPresenter() {
        return new MembershipCredentialsCheckPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_credentials_check_layout);
        initNavigationBar("组织关系审核");
        TextView nameTextView = findViewById(R.id.activity_membership_credentials_check_layout_name_tv);
        TextView membershipTextView = findViewById(R.id.activity_membership_credentials_check_layout_membership_tv);
        TextView reasonTextView = findViewById(R.id.activity_membership_credentials_check_layout_reason_et);
        mCheckEditText = findViewById(R.id.activity_membership_credentials_check_layout_check_et);
        ImageView passImageView = findViewById(R.id.activity_membership_credentials_check_layout_pass_im);
        ImageView noPassImageView = findViewById(R.id.activity_membership_credentials_check_layout_nopass_im);

        ResultMembershipCredentials membershipCredentials = getIntent().getParcelableExtra("data");
        // With no request in the intent, the buttons never get listeners, so nothing can be
        // submitted.
        if (membershipCredentials == null) return;
        nameTextView.setText(membershipCredentials.getUserRealName());
        membershipTextView.setText(membershipCredentials.getSiteOutName());
        reasonTextView.setText(membershipCredentials.getReason());
        passImageView.setTag(membershipCredentials.getId());
        noPassImageView.setTag(membershipCredentials.getId());
        passImageView.setOnClickListener(this);
        noPassImageView.setOnClickListener(this);
    }

    @Override
    public void onInOutCheck(ResultInOutCheck resultInOutCheck) {
        hideProgressDialog();
        // Both dialog buttons finish the screen, so a successful review always closes it.
        showAlertDialog("审核成功", new OnClickAlertDialogListener() {
            @Override
            public void onClickCancel() {
              finish();
            }

            @Override
            public void onClickConfirm() {
                finish();
            }
        });
    }

    @Override
    public void onError(String code, String msg) {
        hideProgressDialog();
        // For the OPTION_ERROR code the message is shown as it stands; any other code gets a
        // generic failure text.
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            showAlertDialog(msg, null);
        } else {
            showAlertDialog("审核失败", null);
        }
    }

    @Override
    public void onClick(View v) {
        String content = mCheckEditText.getText().toString();
        // Whitespace-only input counts as empty, e.g. "   " trims to length 0, but the untrimmed
        // text is what gets sent.
        if (content.trim().length() == 0) {
            showAlertDialog("请输入审核意见", null);
            return;
        }
        switch (v.getId()) {
            case R.id.activity_membership_credentials_check_layout_pass_im:
                showProgressDialog();
                // The tag holds the boxed id set in onCreate and is unboxed to int.
                int id = (int) v.getTag();
                // The decision is sent as the status text "已通过" here and "未通过" for the reject
                // button.
                presenter.inOutCheck(getHttpSecret(), id, "已通过", content);
                break;
            case R.id.activity_membership_credentials_check_layout_nopass_im:
                id = (int) v.getTag();
                showProgressDialog();
                presenter.inOutCheck(getHttpSecret(), id, "未通过", content);
                break;
        }
    }
}
