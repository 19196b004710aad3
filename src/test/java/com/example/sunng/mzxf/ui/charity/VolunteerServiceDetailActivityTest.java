/*
 * Signs up for a volunteer activity that was added to the server. The path runs from the tab 0
 * list to VolunteerServiceDetailActivity, and the list is then opened afresh to check that a new
 * detail screen also refuses a second sign-up. The sign-up is checked both on the server record,
 * through signUsers and userNum, and on the badge, which loses its click listener.
 */
package com.example.sunng.mzxf.ui.charity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VolunteerServiceDetailActivityTest extends CharityTestBase {

    /** J37: 志愿服务 row → detail → 报名: the server records the sign-up, the badge turns 已报名 and takes no more taps */
    @Test
    public void signsUp() {
        login();
        // userNum starts at 0, so a single sign-up should leave it at 1.
        JsonObject activity = server.add("volunteers", json("{title:'河道清洁志愿活动',titleImg:'/files/good/9.png',signStartTime:'2020-01-01',"
                + "signEndTime:'2099-12-31',startTime:'2099-01-10',userNum:0,address:'涪江边',url:'',content:'<p>捡拾垃圾</p>'}"));
        VolunteerServiceFragment list = open(0, VolunteerServiceFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.fragment_volunteer_service_layout_rv);
        // The wait is for the row count to match the server, so row 0 exists before it is tapped.
        waitFor(() -> rv.getAdapter().getItemCount() == server.collection("volunteers").size());
        row(rv, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(VolunteerServiceDetailActivity.class.getName(), intent.getComponent().getClassName());

        VolunteerServiceDetailActivity detail = Robolectric.buildActivity(VolunteerServiceDetailActivity.class, intent).setup().get();
        // The count 0 and the startTime 2099-01-10, shown as 2099年01月10日, are read from the detail
        // texts.
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("河道清洁志愿活动", "0", "涪江边", "2099年01月10日")));
        View badge = detail.findViewById(R.id.activity_volunteer_service_detail_layout_user_status_im);
        badge.performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // signUsers holds the signed user's id as a string, here user 1.
        assertEquals("1", activity.get("signUsers").getAsString());
        assertEquals(1, activity.get("userNum").getAsInt());
        // The same badge view must lose its listener right after success.
        assertFalse(badge.hasOnClickListeners());

        // 再次进入：已报名
        VolunteerServiceFragment again = open(0, VolunteerServiceFragment.class);
        // A new MainActivity and list are built. The detail reopened from that list must read the
        // sign-up from the server and start with no listener on the badge.
        RecyclerView rv2 = again.getView().findViewById(R.id.fragment_volunteer_service_layout_rv);
        waitFor(() -> rv2.getAdapter().getItemCount() == server.collection("volunteers").size());
        row(rv2, 0).performClick();
        VolunteerServiceDetailActivity signed = Robolectric.buildActivity(VolunteerServiceDetailActivity.class, nextStarted()).setup().get();
        assertFalse(signed.findViewById(R.id.activity_volunteer_service_detail_layout_user_status_im).hasOnClickListeners());
    }
}
