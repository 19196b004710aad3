/*
 * Opens the organisation transfer screen from the intent of its [我的] menu entry and walks the
 * form. Each keystroke fires a site search, and its results fill the AutoCompleteTextView's
 * adapter. Submit is refused with an alert until a site is picked and a reason typed. A full
 * submit stores a record in the server's transfers collection and shows the success alert, and
 * confirming that alert closes the screen.
 */
package com.example.sunng.mzxf.ui.my;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSite;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrganizationApplicationActivityTest extends MyMenuBase {

    /**
     * The adapter's items are ResultSite objects, so the name is read from the model rather than
     * from the shown text.
     */
    private static String site(ListAdapter adapter, int i) {
        return ((ResultSite) adapter.getItem(i)).getSiteName();
    }

    /** J61: 「组织转接申请」: each keystroke searches branches and communities; the picked one and the reason go by inOut → "提交申请成功", close */
    @Test
    public void appliesToTransfer() {
        OrganizationApplicationActivity activity = Robolectric.buildActivity(OrganizationApplicationActivity.class,
                menu("组织转接申请")).setup().get();
        assertTrue(texts(activity).contains("涪城区城郊街道第一党支部"));
        AutoCompleteTextView search = activity.findViewById(R.id.search_view);
        ListAdapter sites = search.getAdapter();

        search.setText("涪城");
        // The adapter count is polled because each search answers asynchronously. The second
        // query's answer replaces the first list, leaving one result.
        waitFor(() -> sites.getCount() == 2);
        assertEquals("涪城区城郊街道第一党支部", site(sites, 0));
        search.setText("东林");
        waitFor(() -> sites.getCount() == 1 && site(sites, 0).equals("游仙区东林社区党支部"));

        activity.findViewById(R.id.activity_organization_application_layout_submit_im).performClick();
        assertEquals("请选择支部", alert(activity));
        // The dropdown is still open after the refused submit, so the pick can be taken from it.
        assertTrue(search.isPopupShowing());
        search.setListSelection(0);
        // performCompletion writes the selected item's text into the field, as a tap on the
        // dropdown would.
        search.performCompletion();
        assertEquals("游仙区东林社区党支部", search.getText().toString());
        activity.findViewById(R.id.activity_organization_application_layout_submit_im).performClick();
        assertEquals("请输入申请理由", alert(activity));

        ((EditText) activity.findViewById(R.id.activity_organization_application_layout_reason_et)).setText("搬家到东林社区");
        activity.findViewById(R.id.activity_organization_application_layout_submit_im).performClick();
        waitFor(() -> "提交申请成功".equals(alert(activity)));
        JsonObject sent = server.collection("transfers").get(0);
        // 10003 is the id the server fixture gives the picked site. The real name is not typed on
        // this form; it comes from the logged-in account.
        assertEquals("10003", sent.get("siteInId").getAsString());
        assertEquals("搬家到东林社区", sent.get("reason").getAsString());
        assertEquals("张三", sent.get("userRealName").getAsString());
        confirmAlert(activity);
        assertTrue(activity.isFinishing());
    }
}
