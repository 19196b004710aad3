/*
 * Displays the user's branch name, phone and address and lets the phone and address be changed.
 * The info is fetched on start and on each pull-to-refresh, with load-more turned off; onGetMySite
 * and onGetMySiteError both stop the refresh. The phone is edited in a reusable dialog whose
 * confirmed text goes to the presenter, and onUpdateSite writes the new number back. The address
 * is edited in UpdateBranchLocationActivity, and its returned text is shown when that screen
 * finishes with RESULT_OK.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultMySite;
import com.example.sunng.mzxf.presenter.PartyBranchPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.EditDialogFragment;
import com.example.sunng.mzxf.ui.dialog.OnClickDialogListener;
import com.example.sunng.mzxf.view.PartyBranchView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PartyBranchInformationActivity extends BaseActivity<PartyBranchPresenter> implements PartyBranchView, View.OnClickListener {
    /**
     * Created on first use and kept for the life of the activity, so its listener is attached only
     * once.
     */
    private EditDialogFragment mEditDialogFragment;
    private TextView mSiteNameTextView, mSitePhoneTextView, mSiteAddressTextView;

    @Override
    protected PartyBranchPresenter buildPresenter() {
        return new PartyBranchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_branch_information_layout);

        initNavigationBar("支部信息");
        initRefreshView(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getMySiteInfo(getHttpSecret());
            }
        });
        // Pull-to-refresh stays on, while paging is switched off.
        setEnableLoadMore(false);

        mSiteNameTextView = findViewById(R.id.activity_party_branch_information_layout_name_tv);
        mSitePhoneTextView = findViewById(R.id.activity_party_branch_information_layout_phone_tv);
        mSiteAddressTextView = findViewById(R.id.activity_party_branch_information_layout_address_tv);
        ImageView phoneEditImageView = findViewById(R.id.activity_party_branch_information_layout_phone_edit_im);
        ImageView addressEditImageView = findViewById(R.id.activity_party_branch_information_layout_address_edit_im);

        addressEditImageView.setOnClickListener(this);
        phoneEditImageView.setOnClickListener(this);
        // Initial load; the refresh listener above makes the same call.
        presenter.getMySiteInfo(getHttpSecret());
    }

    @Override
    public void onError(String requestUrl, String msg) {
        // hideProgressDialog runs first so a spinner left over from a phone update does not stay
        // up behind the alert.
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(requestUrl)) {
            showAlertDialog(msg, null);
        } else {
            // Failures without an OPTION_ERROR message get the generic edit-failed text.
            showAlertDialog("修改支部信息失败", null);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.activity_party_branch_information_layout_phone_edit_im:
                ShowEditDialog();
                break;

            case R.id.activity_party_branch_information_layout_address_edit_im:
                intent = new Intent(this, UpdateBranchLocationActivity.class);
                // The code 5002 is what onActivityResult matches to recognise this request's
                // result.
                startActivityForResult(intent, 5002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit or a result with no intent leaves the shown address unchanged;
        // otherwise the address comes from the "data" string extra.
        if (requestCode == 5002 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            String address = data.getStringExtra("data");
            mSiteAddressTextView.setText(address);
        }
    }

    /**
     * 显示编辑支部电话对话框
     */
    private void ShowEditDialog() {
        // A dialog still attached from an earlier show is removed first, so the show below does
        // not add the same fragment twice.
        if (mEditDialogFragment != null && mEditDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(mEditDialogFragment)
                    .commit();
        }

        if (mEditDialogFragment == null) {
            mEditDialogFragment = EditDialogFragment.newInstance();
            mEditDialogFragment.setOnClickDialogListener(new OnClickDialogListener() {
                @Override
                public void onClick(String content) {
                    // Blank input is ignored, and the dialog stays open.
                    if (content.trim().length() == 0) {
                        return;
                    }

                    showProgressDialog();

                    if (mEditDialogFragment != null) {
                        mEditDialogFragment.dismissAllowingStateLoss();
                    }

                    // Only the phone is passed; the address and coordinate arguments are null. The
                    // reply returns through onUpdateSite or onError.
                    presenter.updateMySiteInfo(getHttpSecret(), content, null, null, null);
                }

                @Override
                public void onClick(String title, String content, String no, String yes) {

                }
            });
        }

        mEditDialogFragment.show(getSupportFragmentManager(), "edit");
        // Runs the show transaction at once, so isAdded is already current the next time this
        // method checks it.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onGetMySite(ResultMySite data) {
        // Refresh is re-enabled and stopped on success and on failure alike, so the refresh
        // indicator ends in both cases.
        setEnableRefresh(true);
        stopRefresh();

        mSiteNameTextView.setText(data.getSiteName());
        mSitePhoneTextView.setText(data.getTel());
        mSiteAddressTextView.setText(data.getAddress());
    }

    @Override
    public void onUpdateSite(String tel, String address, Double lng, Double lat) {
        // Only the phone view is updated from the reply; the address changes through the result of
        // UpdateBranchLocationActivity instead.
        hideProgressDialog();
        mSitePhoneTextView.setText(tel);
    }

    @Override
    public void onGetMySiteError(String requestUrl, String msg) {
        setEnableRefresh(true);
        stopRefresh();
    }
}
