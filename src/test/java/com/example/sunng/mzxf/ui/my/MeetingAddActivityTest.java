/*
 * Robolectric tests of the add-meeting form. Helpers read the names in the two people rows, drive
 * MeetingUsersActivity to pick people and hand its result back, and list the form's fields as
 * Runnables in the order in which publishing validates them. The full test runs every field, adds
 * an absent person and a photo, publishes, and checks the stored record and that the meeting pager
 * lists the new title. The second test presses publish before each field is filled and expects the
 * alert for the first missing one each time. The field add holds the form under test and must be
 * set before any helper runs.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.sunng.mzxf.ui.my.MeetingPagerActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetingAddActivityTest extends MyMenuBase {
    /**
     * View ids of the attendee and absentee rows; helpers take one of these to choose which row to
     * read or extend.
     */
    private static final int PEOPLE = R.id.activity_meeting_add_layout_meeting_personnel_rv;
    private static final int ABSENT = R.id.activity_meeting_add_layout_meeting_absent_personnel_rv;
    /**
     * Set by openAddScreen or by the full test before any helper reads it.
     */
    private MeetingAddActivity add;

    /** the tiles of a people row: names, "+" for the add tile */
    private List<String> people(int row) {
        ViewGroup flow = add.findViewById(row);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View tile = flow.getChildAt(i);
            // A tile whose add image is visible reads as "+", any other as its name text, so two
            // picked attendees give [张三, 李四, +].
            out.add(tile.findViewById(R.id.activity_meeting_add_personnel_list_item_layout_person_add_im).getVisibility() == View.VISIBLE
                    ? "+" : ((TextView) tile.findViewById(R.id.activity_meeting_add_personnel_list_item_layout_person_name_tv)).getText().toString());
        }
        return out;
    }

    /** taps the row's "+" tile, ticks the names in MeetingUsersActivity, confirms; answers the names it offered */
    private List<String> pick(int row, String... names) {
        ViewGroup flow = add.findViewById(row);
        // The add tile is taken as the row's last child, so this relies on the "+" tile ending the
        // row.
        flow.getChildAt(flow.getChildCount() - 1).findViewById(R.id.activity_meeting_add_personnel_list_item_layout_person_add_im).performClick();
        // The intent the form just launched; it is reused below as the request when the result is
        // returned.
        Intent request = nextStarted();
        MeetingUsersActivity users = Robolectric.buildActivity(MeetingUsersActivity.class, request).setup().get();
        // looked up in the wait: while loading, a skeleton stands in the list's place
        waitFor(() -> ((RecyclerView) users.findViewById(R.id.fragment_meeting_person_layout_rv)).getAdapter().getItemCount() > 0);
        RecyclerView rv = users.findViewById(R.id.fragment_meeting_person_layout_rv);
        // Laying the list out binds its rows, so getChildCount covers the offered people.
        layout(rv);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            CheckBox box = rv.getChildAt(i).findViewById(R.id.fragment_meeting_person_list_item_layout_name_tv);
            offered.add(box.getText().toString());
            // Only offered names are ticked; a requested name that is not offered is skipped,
            // which callers can see from the returned list.
            if (Arrays.asList(names).contains(box.getText().toString())) box.performClick();
        }
        users.findViewById(R.id.activity_meeting_person_layout_confirm_im).performClick();
        // Robolectric does not pass results between activities itself, so the result the users
        // screen set on confirm is delivered to the form by hand with the original request.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        return offered;
    }

    private void type(int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /** the form's fields in the order publishing checks them */
    private List<Runnable> fields() {
        return Arrays.asList(
                () -> {
                    add.findViewById(R.id.activity_meeting_add_layout_meeting_time_tv).performClick();
                    // Accepts the date dialog's default with its positive button; the wait then
                    // holds until the time field carries a tag, the sign this step uses that a
                    // time was chosen.
                    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    waitFor(() -> add.findViewById(R.id.activity_meeting_add_layout_meeting_time_tv).getTag() != null);
                },
                () -> type(R.id.activity_meeting_add_layout_meeting_name_tv, "支委会研究发展党员"),
                () -> type(R.id.activity_meeting_add_layout_meeting_address_tv, "支部会议室"),
                () -> {
                    add.findViewById(R.id.activity_meeting_add_layout_meeting_type_tv).performClick();
                    // The type picker dialog is registered under a tag built from the form's class
                    // name, which is how it is found here.
                    String tag = "picker_type_" + MeetingAddActivity.class.getName();
                    waitFor(() -> add.getSupportFragmentManager().findFragmentByTag(tag) != null);
                    View list = ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
                    ViewGroup types = list.findViewById(R.id.fragment_picker_meeting_type_dialog_layout_list_layout);
                    assertEquals(5, types.getChildCount());
                    // Picks the third of the five entries; the full test later expects the stored
                    // type 支委会.
                    types.getChildAt(2).performClick();
                },
                () -> type(R.id.activity_meeting_add_layout_meeting_host_tv, "张三"),
                () -> type(R.id.activity_meeting_add_layout_meeting_recorder_tv, "李四"),
                () -> pick(PEOPLE, "张三", "李四"),
                () -> type(R.id.activity_meeting_add_layout_meeting_introduction_tv, "讨论发展对象"),
                () -> type(R.id.activity_meeting_add_layout_meeting_summary_tv, "同意列为发展对象"));
    }

    /**
     * Logs in and starts the form directly rather than through the menu and pager, for tests that
     * only need the form.
     */
    private void openAddScreen() {
        login();
        add = Robolectric.buildActivity(MeetingAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingAddActivity.class)).setup().get();
    }

    /** J65: 「创建支部\n生活记录」 → 添加会议 → the filled form, people from MeetingUsersActivity and a photo go by uploadImage and publishMeeting → alert, the lists reload */
    @Test
    public void addsAMeetingRecord() throws Exception {
        // The menu title contains a newline, matching the entry's text as it is written in the
        // menu.
        Intent intent = menu("创建支部\n生活记录");
        MeetingPagerActivity pager = Robolectric.buildActivity(MeetingPagerActivity.class, intent).setup().get();
        TextView option = pager.findViewById(R.id.navigation_bar_layout_option_im);
        assertEquals("添加会议", option.getText().toString());
        // Waits until the 支委会 tab shows its one seeded record, so the later reload can be told
        // apart.
        waitFor(() -> titles(pager, "支委会").equals(Arrays.asList("支委会研究党费收缴工作")));
        option.performClick();
        add = Robolectric.buildActivity(MeetingAddActivity.class, nextStarted()).setup().get();

        // Fills every field in validation order, which includes picking 张三 and 李四 as attendees.
        fields().forEach(Runnable::run);
        assertEquals(Arrays.asList("张三", "李四", "+"), people(PEOPLE));
        assertEquals(Arrays.asList("+"), people(ABSENT));
        // The absentee picker offers only 王五 here, and he is ticked.
        assertEquals(Arrays.asList("王五"), pick(ABSENT, "王五"));
        assertEquals(Arrays.asList("王五", "+"), people(ABSENT));
        // Picking absentees leaves the attendee row unchanged.
        assertEquals(Arrays.asList("张三", "李四", "+"), people(PEOPLE));

        File photo = File.createTempFile("meeting", ".png");
        // A small temp file is written so that the path passed back as the camera result names a
        // real file to upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        RecyclerView images = add.findViewById(R.id.activity_meeting_add_layout_meeting_images_rv);
        layout(images);
        // The first image tile opens a picker dialog registered under the form's class name; its
        // camera entry starts the camera intent.
        images.getChildAt(0).performClick();
        ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag(MeetingAddActivity.class.getName()))
                .requireView().findViewById(R.id.fragment_picker_dialog_layout_camera_tv).performClick();
        Intent camera = nextStarted();
        // The camera result hands the file path back under the "data" extra.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));

        add.findViewById(R.id.activity_meeting_add_layout_publish_im).performClick();
        waitFor(() -> "会议记录已保存".equals(alert(add)));
        JsonObject sent = server.collection("meetings").get(0);
        assertEquals("支委会研究发展党员", sent.get("title").getAsString());
        assertEquals("支委会", sent.get("type").getAsString());
        // Attendee ids are joined with commas, so 张三 and 李四 give "1,2" and 王五 alone gives "3".
        assertEquals("1,2", sent.get("idsStr").getAsString());
        assertEquals("3", sent.get("absentIds").getAsString());
        assertEquals("同意列为发展对象", sent.get("summary").getAsString());
        assertEquals("10001", sent.get("orgId").getAsString());
        // The stored image field holds the path the upload returned.
        assertTrue(sent.get("titleImg").getAsString().contains("/files/up/"));
        // The pager's list reloads while the alert is still open, before it is confirmed.
        waitFor(() -> titles(pager, "支委会").contains("支委会研究发展党员"));
        confirmAlert(add);
        assertTrue(add.isFinishing());
    }

    /** add-meeting rules: publishing names the first missing field (time, topic, place, type, host, recorder, people, brief, minutes; blanks count as missing) and sends nothing */
    @Test
    public void publishNamesTheFirstMissingField() {
        openAddScreen();
        // One alert per field, in the same order as fields(): nine alerts for nine fields.
        String[] alerts = {"请选择会议时间", "请输入主题", "请输入会议地点", "请选择类型", "请输入主持人", "请输入记录人",
                "请选择参会人员", "请输入会议简介", "请输入会议纪要"};
        List<Runnable> fields = fields();
        View publish = add.findViewById(R.id.activity_meeting_add_layout_publish_im);
        for (int i = 0; i < alerts.length; i++) {
            publish.performClick();
            assertEquals(alerts[i], alert(add));
            // After each alert the named field is filled, so the next press reaches the next
            // check; for i = 8 the summary is left empty, leaving the blank check below to fill it
            // with spaces.
            if (i < alerts.length - 1) fields.get(i).run();
        }
        // A summary of only spaces still counts as missing.
        type(R.id.activity_meeting_add_layout_meeting_summary_tv, "   ");
        publish.performClick();
        assertEquals("请输入会议纪要", alert(add));
        waitFor(() -> true);
        // The count is the 4 records the collection is expected to hold when no publish went
        // through, so none of the ten presses stored a meeting.
        assertEquals(4, server.collection("meetings").size());
    }
}
