/*
 * Drives the snapshot publishing screen end to end under Robolectric against the test server from
 * AppTest. Each test opens the screen by tapping the feed's publish button and building the
 * activity from the intent that click started. It then fills the content field, picks a theme
 * through the group picker dialog and adds a photo through the camera screen. The success path
 * checks the alert text, the record stored in the ssp collection and that a fresh feed lists it.
 * The refusal path checks that each missing field gives its own alert and that the collection does
 * not grow.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.WXCameraActivity;
import com.example.sunng.mzxf.ui.dialog.PickerDialogFragment;
import com.example.sunng.mzxf.ui.dialog.PickerSnapshotGroupDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.example.sunng.mzxf.ui.snapshot.SnapshotActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishSnapshotActivityTest extends AppTest {

    /** the alert the screen shows, its text */
    private static String alert(PublishSnapshotActivity activity) {
        // Alerts are looked up under the tag "alert_" plus the activity's class name, while the
        // picker dialogs use the bare class name, so the two lookups never return each other's
        // fragment.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + PublishSnapshotActivity.class.getName());
        // Answers null while no alert fragment exists or after it has been removed, which lets
        // waitFor poll this until the publish result has been shown.
        return f == null || !f.isAdded() ? null
                : ((TextView) f.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }

    private static PublishSnapshotActivity open() {
        // The publish screen is entered from the feed so it gets whatever extras the feed's button
        // puts on its intent.
        SnapshotActivity feed = Robolectric.buildActivity(SnapshotActivity.class).setup().get();
        feed.findViewById(R.id.activity_snapshot_layout_publish_im).performClick();
        // nextStarted answers the intent the publish click produced, and the publish activity is
        // built from it.
        return Robolectric.buildActivity(PublishSnapshotActivity.class, nextStarted()).setup().get();
    }

    private static void pickTheme(PublishSnapshotActivity activity, String name) {
        activity.findViewById(R.id.activity_publish_snapshot_layout_selected_theme_tv).performClick();
        // The picker is polled for rather than read at once, because it is looked up by tag and
        // checked for the picker's type before it is cast.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PublishSnapshotActivity.class.getName())
                instanceof PickerSnapshotGroupDialogFragment);
        PickerSnapshotGroupDialogFragment picker = (PickerSnapshotGroupDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PublishSnapshotActivity.class.getName());
        LinearLayout groups = picker.getView().findViewById(R.id.fragment_picker_snapshot_group_dialog_layout_list_layout);
        // Every row whose texts contain the name is clicked, not only the first, so a name shared
        // by two rows clicks both.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).contains(name)) {
                groups.getChildAt(i).performClick();
            }
        }
    }

    /** the add cell → 拍摄 → WXCameraActivity's 拍照 answers the taken picture's path (request 5002) */
    private static void addPhoto(PublishSnapshotActivity activity) {
        RecyclerView media = activity.findViewById(R.id.activity_publish_snapshot_layout_rv);
        // The add cell is the adapter's last position, after any media already added, and row lays
        // the list out first so its view holder exists.
        row(media, media.getAdapter().getItemCount() - 1).performClick();
        PickerDialogFragment picker = (PickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PublishSnapshotActivity.class.getName());
        picker.getView().findViewById(R.id.fragment_picker_dialog_layout_camera_tv).performClick();
        // The camera entry must start WXCameraActivity, and the next assertion fails at once if
        // another screen was started.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXCameraActivity.class.getName(), request.getComponent().getClassName());
        WXCameraActivity camera = Robolectric.buildActivity(WXCameraActivity.class, request).setup().get();
        // find locates the view labelled 拍照 inside the camera view, and clicking it leaves the
        // result code and intent that are read next.
        find(camera.findViewById(R.id.jcameraview), "拍照").performClick();
        // Hands the camera's result back to the publish screen as the answer to that same request,
        // which is how the photo path reaches the media list without a real camera.
        shadowOf(activity).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** J36: theme from the server, a photo uploaded, the snapshot published; the feed then shows it */
    @Test
    public void publishesSnapshot() {
        login();
        PublishSnapshotActivity activity = open();
        ((EditText) activity.findViewById(R.id.activity_publish_snapshot_layout_content_et)).setText("河边的新路灯");
        pickTheme(activity, "乡村新貌");
        // The chosen theme name must now show on the publish screen itself.
        assertTrue(texts(activity).contains("乡村新貌"));
        addPhoto(activity);
        activity.findViewById(R.id.activity_publish_snapshot_layout_publish_im).performClick();

        // Publishing waits on the server, so the test polls until an alert exists before reading
        // its text.
        waitFor(() -> alert(activity) != null);
        assertEquals("发布成功", alert(activity));
        // The first record of the ssp collection is read as the one just published.
        JsonObject stored = server.collection("ssp").get(0);
        assertEquals("河边的新路灯", stored.get("nr").getAsString());
        // The stored group id must be 703 after picking 乡村新貌.
        assertEquals(703L, stored.get("gid").getAsLong());
        String image = stored.get("imgs").getAsString();
        // The image field must hold an upload path ending in .jpeg; passing image as the message
        // shows the actual value when the check fails.
        assertTrue(image, image.contains("/files/up/") && image.endsWith(".jpeg"));
        // With only a photo added, the video URL is stored as an empty string rather than left
        // out.
        assertEquals("", stored.get("vurl").getAsString());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + PublishSnapshotActivity.class.getName());
        // Confirming the success alert must finish the publish screen.
        dialog.getDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        assertTrue(activity.isFinishing());

        SnapshotActivity feed = Robolectric.buildActivity(SnapshotActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.activity_snapshot_layout_list_rv);
        // A new feed is built, and the test waits until it lists as many rows as the server holds.
        waitFor(() -> list.getAdapter().getItemCount() == server.collection("ssp").size());
        // The top row must show the publisher label 张三发布 and the new content.
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("张三发布", "河边的新路灯")));
    }

    /** J36 rules: content, then theme, then media are required; nothing is sent without them */
    @Test
    public void refusesMissingFields() {
        login();
        // The count taken before any attempt is the baseline that no refused publish may change.
        int before = server.collection("ssp").size();
        PublishSnapshotActivity activity = open();
        EditText content = activity.findViewById(R.id.activity_publish_snapshot_layout_content_et);
        // Content made only of spaces must count as empty, even with a theme and a photo present.
        content.setText("   ");
        pickTheme(activity, "身边好人");
        addPhoto(activity);
        activity.findViewById(R.id.activity_publish_snapshot_layout_publish_im).performClick();
        // The alert is read right after the click with no wait, so this rule is checked without
        // waiting on the server.
        assertEquals("请输入想说的话", alert(activity));

        // Each case opens a fresh screen, so state left by the previous attempt cannot satisfy a
        // rule.
        PublishSnapshotActivity noTheme = open();
        ((EditText) noTheme.findViewById(R.id.activity_publish_snapshot_layout_content_et)).setText("有内容");
        addPhoto(noTheme);
        noTheme.findViewById(R.id.activity_publish_snapshot_layout_publish_im).performClick();
        assertEquals("请选择主题", alert(noTheme));

        PublishSnapshotActivity noMedia = open();
        ((EditText) noMedia.findViewById(R.id.activity_publish_snapshot_layout_content_et)).setText("有内容");
        pickTheme(noMedia, "身边好人");
        noMedia.findViewById(R.id.activity_publish_snapshot_layout_publish_im).performClick();
        assertEquals("请添加图片或视频", alert(noMedia));

        waitFor(() -> true);
        // All three refused attempts together must leave the ssp collection the same size as
        // before.
        assertEquals(before, server.collection("ssp").size());
    }
}
