/*
 * Lets a member pick a target branch from a search-as-you-type list and submit a transfer request
 * with a reason. Each edit in the search box that does not match the chosen site clears the choice
 * and asks the presenter for matching sites. Results come back through onGetSite and fill the
 * drop-down, and tapping an entry stores it in mSelectedSite. Submitting needs both a selected
 * site and a non-blank reason and then sends the site id to the presenter; onApplyOut or onError
 * hides the progress dialog afterwards.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSite;
import com.example.sunng.mzxf.presenter.OrganizationApplicationPresenter;
import com.example.sunng.mzxf.ui.adapter.SearchAdapter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.view.OrganizationApplicationView;

import java.util.List;

/**
 * 组织转接申请
 */
public class OrganizationApplicationActivity extends BaseListActivity<OrganizationApplicationPresenter> implements OrganizationApplicationView {
    private SearchAdapter mSearchAdapter;
    /**
     * The site the user picked from the drop-down. It is null until an entry is tapped and goes
     * back to null as soon as the text is edited away from that site's name; submission is refused
     * while it is null.
     */
    private ResultSite mSelectedSite;
    private AutoCompleteTextView mSearchEditText;
    private EditText mReasonEditText;

    @Override
    protected OrganizationApplicationPresenter buildPresenter() {
        return new OrganizationApplicationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organization_application_layout);

        initNavigationBar("组织转接申请");

        TextView currentOriTextView = findViewById(R.id.activity_organization_application_layout_current_ori_tv);
        mSearchEditText = findViewById(R.id.search_view);
        mReasonEditText = findViewById(R.id.activity_organization_application_layout_reason_et);
        ImageView submitImageView = findViewById(R.id.activity_organization_application_layout_submit_im);

        mSearchAdapter = new SearchAdapter();
        mSearchEditText.setAdapter(mSearchAdapter);
        // Shows suggestions from the first typed character on.
        mSearchEditText.setThreshold(1);
        mSearchEditText.setDropDownBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_border_button));
        // The current organisation's name is read from the session secret, not from a request.
        currentOriTextView.setText(getHttpSecret().getSiteName());
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the search while the text still equals the chosen site's name, or while a
                // picked entry is being filled in, so a picked entry does not start another lookup.
                // Typing other text clears mSelectedSite.
                if (mSearchEditText.isPerformingCompletion()) {
                    return;
                }
                // Example: after picking a site, retyping its exact name keeps the selection and
                // sends nothing, while adding one character clears it and searches for the new
                // text. Every other change, including deleting all text, sends a search, with an
                // empty string passed as it is.
                if (mSelectedSite == null || !s.toString().equals(mSelectedSite.getSiteName())) {
                    mSelectedSite = null;
                    // The third argument limits the search to a fixed comma-separated list of site
                    // types.
                    presenter.searchSite(getHttpSecret(), s.toString(), "支部,社区");
                }
            }
        });

        mSearchEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedSite = (ResultSite) parent.getItemAtPosition(position);
            }
        });

        submitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a site tapped in the list counts; free text that merely matches a name is
                // rejected here.
                if (mSelectedSite == null) {
                    showAlertDialog("请选择支部", null);
                    return;
                }

                String reason = mReasonEditText.getText().toString();
                // Whitespace-only reasons are rejected, but the untrimmed text is what gets sent.
                if (reason.trim().length() == 0) {
                    showAlertDialog("请输入申请理由", null);
                    return;
                }

                showProgressDialog();

                /**
                 * 清除输入框焦点
                 */
                mReasonEditText.clearFocus();
                mSearchEditText.clearFocus();

                // The request carries the id of the chosen site; the reply arrives through
                // onApplyOut or onError.
                presenter.inOut(getHttpSecret(), reason, mSelectedSite.getId());
            }
        });
    }

    @Override
    public void onError(String requestUrl, String msg) {
        hideProgressDialog();
        // An OPTION_ERROR carries a message that is shown to the user unchanged; any other failure
        // gets the generic submit-failed text.
        if (BaseObserver.OPTION_ERROR.equals(requestUrl)) {
            showAlertDialog(msg, null);
        } else {
            showAlertDialog("提交申请失败", null);
        }
    }

    @Override
    public void onGetSite(List<ResultSite> data) {
        mSearchAdapter.refresh(data);

        // An empty result leaves the drop-down closed instead of opening an empty list.
        if (data.size() > 0) {
            mSearchEditText.showDropDown();
        }
    }

    @Override
    public void onApplyOut() {
        hideProgressDialog();

        // Both buttons close the screen, so after a successful submission the user always leaves
        // it.
        showAlertDialog("提交申请成功", new OnClickAlertDialogListener() {
            @Override
            public void onClickConfirm() {
                finish();
            }

            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }
}
