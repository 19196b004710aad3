/*
 * Screen for editing the user's ID card number. Confirm sends the trimmed input through the
 * presenter, and a successful update returns the new value to the caller and closes the screen.
 * The presenter answers through the view interface. Only the two update-info callbacks do
 * anything; the others are empty.
 */
package com.example.sunng.mzxf.ui.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultLogin
import com.example.sunng.mzxf.presenter.UserInfoPresenter
import com.example.sunng.mzxf.ui.base.BaseActivity
import com.example.sunng.mzxf.view.UserInfoView
import kotlinx.android.synthetic.main.activity_update_id_card.*

class UpdateIdCardActivity : BaseActivity<UserInfoPresenter>(), UserInfoView {
    override fun buildPresenter(): UserInfoPresenter {
        return UserInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_id_card)

        initNavigationBar("修改身份证信息")

        iv_cancel.setOnClickListener {
            finish()
        }

        iv_confirm.setOnClickListener {
            val input = et_input.text.toString().trim()
            // Blank or whitespace-only input does nothing: no dialog is shown and no request is
            // sent.
            if (input.isEmpty()) {
                return@setOnClickListener
            }

            showProgressDialog()
            presenter.updateId(httpSecret, input)
        }
    }

    override fun onUpdateUserInfo(field: String, value: String) {
        hideProgressDialog()
        // The caller reads the new value from the "idcard" extra; the field argument is ignored.
        setResult(Activity.RESULT_OK, Intent().putExtra("idcard", value))
        finish()
    }

    override fun onUpdateUserInfoError(errorCode: String?, content: String?) {
        // On failure the dialog is hidden but the screen stays open with the input kept, so the
        // user can retry.
        hideProgressDialog()
    }

    override fun onUpdatePhotoError(errorCode: String?, content: String?) {

    }

    override fun onUpdatePhoto(image: String) {

    }

    override fun onGetUserInfo(resultLogin: ResultLogin) {

    }

    override fun onGetUserInfoError(errorCode: String?, content: String?) {

    }

    override fun onError(type: String?, errorCode: String?) {

    }

    override fun onSendSmsSuccess(code: String, message: String) {

    }

    override fun onSendSmsError(errorCode: String?, content: String?) {

    }
}
