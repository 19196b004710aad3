/*
 * Lets the user look up subordinate sites by name and open one site's meetings. On creation it
 * attaches an initially empty SiteAdapter to the list and asks the presenter for the user's own
 * site, which onGetMyselfSite writes into the header text. Pressing Enter in the search box calls
 * getSites, which shows a progress dialog and starts presenter.searchSite. onGetSite or onError
 * then hides that dialog, and onGetSite swaps the result into the adapter. Tapping a row opens
 * MeetingPagerActivity with that site's id as the "data" extra.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSite;
import com.example.sunng.mzxf.presenter.ChildrenSiteMeetingPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.ChildrenSiteMeetingView;

import java.util.ArrayList;
import java.util.List;

public class ChildrenSiteMeetingActivity extends BaseListActivity<ChildrenSiteMeetingPresenter> implements ChildrenSiteMeetingView {

    private TextView mMyselfSiteTextView;
    private EditText mSearchEditText;

    @Override
    protected ChildrenSiteMeetingPresenter buildPresenter() {
        return new ChildrenSiteMeetingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_organization_meeting_layout);
        initNavigationBar("查看下级");
        mMyselfSiteTextView = findViewById(R.id.activity_children_organization_meeting_layout_scope_tv);
        mSearchEditText = findViewById(R.id.search_view);
        RecyclerView recyclerView = findViewById(R.id.activity_children_organization_meeting_layout_rv);

        initRecyclerView(recyclerView, new SiteAdapter(), true, 0);

        //按下回车键时搜索
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press searches once.
                // The key is consumed only when a search actually starts.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return getSites();
                } else {
                    return false;
                }
            }
        });
        presenter.getMyselfSite(getHttpSecret());
    }

    private boolean getSites() {
        String siteName = mSearchEditText.getText().toString();
        // The query is checked after trimming but sent untrimmed. A query of "  " trims to length
        // 0, so it toasts and returns false, which lets the key event pass on unconsumed.
        if (siteName.trim().length() == 0) {
            ToastUtils.showToast(this, "请输入下级支部名称");
            return false;
        }
        showProgressDialog();
        presenter.searchSite(getHttpSecret(), siteName);
        return true;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Hides the dialog shown by getSites so a failed search does not leave it spinning.
        hideProgressDialog();
    }

    @Override
    public void onGetMyselfSite(ResultSite resultSite) {
        mMyselfSiteTextView.setText(resultSite.getSiteName());
    }

    @Override
    public void onGetSite(List<ResultSite> list) {
        hideProgressDialog();
        ((SiteAdapter) getRecyclerViewAdapter()).refresh(list);
    }

    private class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.ViewHolder> {

        private List<ResultSite> dataSource;

        /**
         * Starts empty so the list shows no rows until the first search result arrives.
         */
        public SiteAdapter() {
            dataSource = new ArrayList<>();
        }

        /**
         * Replaces the list reference with the search result and redraws every row, discarding
         * earlier results.
         */
        public void refresh(List<ResultSite> dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_children_site_meeting_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ResultSite resultSite = dataSource.get(position);
            holder.siteNameTextView.setText(resultSite.getSiteName());
            // Each row carries its ResultSite as a tag so one shared listener can recover the
            // tapped site.
            holder.itemView.setTag(resultSite);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView siteNameTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                siteNameTextView = itemView.findViewById(R.id.activity_children_site_meeting_list_item_layout_site_name_tv);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in onBindViewHolder supplies the site, and only its id is passed on to
            // MeetingPagerActivity.
            ResultSite resultSite = (ResultSite) v.getTag();
            Intent intent = new Intent(ChildrenSiteMeetingActivity.this, MeetingPagerActivity.class);
            intent.putExtra("data", resultSite.getId());
            startActivity(intent);
        }
    };

}
