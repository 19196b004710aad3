/*
 * Robolectric tests of the feedback screen. One fills in text, submits it and checks the record
 * stored in the server fixture and that confirming the alert closes the screen. The other checks
 * that empty or whitespace-only text sends no request and shows no alert or dialog fragment. The
 * first reaches the screen through MyMenuBase's menu helper; the second logs in and starts it
 * directly.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.widget.EditText;

import com.example.sunng.mzxf.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends MyMenuBase {

    /** J58: 「意见反馈」 → the text goes by submitYj (anonymous 0) → "提交成功", 确定 closes */
    @Test
    public void sendsFeedback() {
        Intent intent = menu("意见反馈");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.activity_feedback_layout_feedback_et)).setText("希望增加党课视频");
        activity.findViewById(R.id.activity_feedback_layout_submit_im).performClick();
        waitFor(() -> "提交成功".equals(alert(activity)));
        JsonObject sent = server.collection("feedback").get(0);
        assertEquals("希望增加党课视频", sent.get("content").getAsString());
        // anonymous is read with getAsString, so a numeric 0 stored by the server passes as well
        // as the string "0".
        assertEquals("0", sent.get("anonymous").getAsString());
        // userId 1 is the user that the login step signs in as.
        assertEquals(1, sent.get("userId").getAsInt());
        confirmAlert(activity);
        assertTrue(activity.isFinishing());
    }

    /** feedback rule: empty or blank text is not sent, and nothing is shown */
    @Test
    public void blankFeedbackIsNotSent() {
        login();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        EditText content = activity.findViewById(R.id.activity_feedback_layout_feedback_et);
        // Both an empty string and a mix of spaces and a newline are submitted in turn on the same
        // screen, and neither may produce a request.
        for (String text : new String[]{"", " \n "}) {
            content.setText(text);
            activity.findViewById(R.id.activity_feedback_layout_submit_im).performClick();
        }
        // The wait runs after both clicks and before the checks, giving queued work a turn so that
        // a send triggered by either click would be visible to the assertions.
        waitFor(() -> true);
        assertNull(alert(activity));
        // No fragments at all means no dialog was opened as a prompt either.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(server.collection("feedback").isEmpty());
    }
}
