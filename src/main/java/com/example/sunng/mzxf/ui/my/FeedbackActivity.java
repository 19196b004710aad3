/*
 * Lets the user type feedback and submit it. Tapping the submit image sends non-blank text through
 * the presenter while a progress dialog shows. Either callback then hides the dialog and shows an
 * alert. On success both alert buttons close the screen; on failure the screen stays open, so the
 * text can be sent again.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSubmitFeedback;
import com.example.sunng.mzxf.presenter.FeedbackPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.view.FeedbackView;

/**
 * @Package com.example.sunng.mzxf.ui.my
 * Document：意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView, View.OnClickListener {

    private EditText mContentEditText;
    private ImageView mSubmitImageView;

    @NonNull
    @Override
    protected FeedbackPresenter buildPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback_layout);

        initNavigationBar("意见反馈");

        mContentEditText = findViewById(R.id.activity_feedback_layout_feedback_et);
        mSubmitImageView = findViewById(R.id.activity_feedback_layout_submit_im);
        mSubmitImageView.setOnClickListener(this);
    }

    /**
     * Errors with the OPTION_ERROR code are shown with their own message. Any other code gets a
     * generic failure text, and the dialog has no listener, so the screen stays open.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        hideProgressDialog();

        if (BaseObserver.OPTION_ERROR.equals(errorCode)) {
            showAlertDialog(errorMsg, null);
        } else {
            showAlertDialog("提交反馈失败", null);
        }
    }

    /**
     * Only the submit image registers this listener. Blank or whitespace-only text, for example "
     * ", is ignored with no message. Otherwise the untrimmed text is sent along with 0 as the
     * second argument.
     */
    @Override
    public void onClick(View v) {
        String content = mContentEditText.getText().toString();

        if (content.trim().length() == 0) return;

        showProgressDialog();
        mContentEditText.clearFocus();
        presenter.submitFeedback(getHttpSecret(), 0, content);
    }

    /**
     * Both alert buttons call finish, so the screen closes whichever button the user presses.
     */
    @Override
    public void onSubmitYj(ResultSubmitFeedback result) {
        hideProgressDialog();
        showAlertDialog("提交成功", new OnClickAlertDialogListener() {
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
}
