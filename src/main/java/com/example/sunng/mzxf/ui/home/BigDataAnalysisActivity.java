/*
 * Hosts one analysis screen for a site. It reads an IBigDataStatics from the intent extra "data",
 * shows its header statistics and site name, and adds the fragment chosen by the analysis type
 * string. The page status is driven through EventBus. The retry action posts ReloadAnalysisEvent
 * for the fragment to reload. The fragment posts GetAnalysisEvent, which is mapped to status 2 on
 * success and 1 on failure.
 */
package com.example.sunng.mzxf.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.GetAnalysisEvent;
import com.example.sunng.mzxf.event.ReloadAnalysisEvent;
import com.example.sunng.mzxf.model.local.BigDataStaticsListItem;
import com.example.sunng.mzxf.model.local.IBigDataStatics;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.adapter.BigDataStaticsHeaderAdapter;
import com.example.sunng.mzxf.ui.base.BaseFragment;
import com.example.sunng.mzxf.ui.base.BaseListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigDataAnalysisActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_data_analysis_layout);

        IBigDataStatics data = (IBigDataStatics) getIntent().getParcelableExtra("data");

        // Retry first sets status 0, then broadcasts the reload; the fragment answers with a
        // GetAnalysisEvent that moves the status on again.
        initPageStatusLayout(true, v -> {
            setPageStatus(0);
            EventBus.getDefault().post(new ReloadAnalysisEvent());
        });

        TextView siteNameTextView = findViewById(R.id.activity_big_data_analysis_layout_site_name_tv);

        RecyclerView headerRecyclerView = findViewById(R.id.activity_big_data_analysis_layout_header_statics_rv);
        BigDataStaticsHeaderAdapter adapter = new BigDataStaticsHeaderAdapter();
        initRecyclerView(headerRecyclerView, adapter, false, 0);

        // Without extra data the header list stays empty and no title or fragment is set up.
        if (data == null) {
            return;
        }

        initNavigationBar(data.getAnalysisType());


        List<BigDataStaticsListItem> staticsList = data.getStatics();
        for (BigDataStaticsListItem item : staticsList) {
            item.setExtra(null);
        }
        adapter.refresh(staticsList);
        // A null or empty site name is shown as blank text.
        siteNameTextView.setText(TextUtils.isEmpty(data.getStaticsSiteName()) ? "" : data.getStaticsSiteName());

        addFragment(data.getStaticsSiteId(), data.getAnalysisType());
    }

    /**
     * Picks the fragment by exact label match; an unmatched type adds nothing. Switching on a
     * String throws NullPointerException when it is null, so analysisType must be non-null.
     */
    private void addFragment(long siteId, String analysisType) {
        BaseFragment fragment = null;
        switch (analysisType) {
            case "党员分析":
                fragment = PartyMembersAnalysisFragment.newInstance(siteId);
                break;
            case "党费分析":
                fragment = DuesAnalysisFragment.newInstance(siteId);
                break;
            case "活跃度分析":
                fragment = SiteActivationAnalysisFragment.newInstance(siteId);
                break;
            case "组织活动分析":
                fragment = ActivityAnalysisFragment.newInstance(siteId);
                break;
        }
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.activity_big_data_analysis_layout_fragment_container_view_group, fragment);

        fragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverGetAnalysisEvent(GetAnalysisEvent event) {
        // Success maps to page status 2 and failure to 1; status 0 is set only by the retry
        // action.
        setPageStatus(event.isSuccess() ? 2 : 1);
    }

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }
}
