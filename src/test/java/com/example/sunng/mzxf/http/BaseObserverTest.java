/*
 * Drives real screens against the test server to check how failed replies reach the user.
 * LoginActivity covers a rejected login and a server that has stopped, and AddWishActivity covers
 * a request whose keyCode the server no longer recognises. Each case waits for the screen's alert,
 * found by the tag alert_ plus the screen's class name, and compares its text. For the expired-key
 * case, the test is registered on EventBus only around that test, and it is unregistered in
 * finally so a failed assertion cannot leave it subscribed.
 */
package com.example.sunng.mzxf.http;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.ExpiredKeyCodeEvent;
import com.example.sunng.mzxf.ui.login.LoginActivity;
import com.example.sunng.mzxf.ui.charity.AddWishActivity;
import com.example.sunng.mzxf.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** the reply codes BaseObserver tells apart, as screens show them */
public class BaseObserverTest extends AppTest {

    /**
     * Counts deliveries of ExpiredKeyCodeEvent. JUnit creates a new instance for each test method,
     * so the count starts at 0 in each test.
     */
    private int expired;

    @Subscribe
    public void onExpired(ExpiredKeyCodeEvent event) {
        expired++;
    }

    /** business error 1006 shows the server's message; a stopped server gives the screen's own failure text */
    @Test
    public void businessAndNetworkErrors() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to ID-card login before its fields are filled.
        activity.findViewById(R.id.activity_login_layout_id_card_login_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_login_layout_id_card_et)).setText("510703199001011234");
        ((EditText) activity.findViewById(R.id.activity_login_layout_password_et)).setText("654321");
        ((CheckBox) activity.findViewById(R.id.activity_login_layout_agreement_cb)).setChecked(true);
        activity.findViewById(R.id.activity_login_layout_login_btn).performClick();
        waitFor(() -> alert(activity) != null);
        assertEquals("身份证号或密码错误", alert(activity));

        // After the stop, the same form is submitted again, so the reply is a network failure
        // rather than a business error.
        server.stop();
        ((EditText) activity.findViewById(R.id.activity_login_layout_password_et)).setText("123456");
        activity.findViewById(R.id.activity_login_layout_login_btn).performClick();
        // The wait is on this exact text rather than on any alert, because the earlier alert can
        // still be present under the same tag.
        waitFor(() -> "登录失败".equals(alert(activity)));
        // Neither failed attempt may leave a user record cached under USER.
        assertNull(CacheUtils.read(activity, "USER", "USER"));
    }

    /** an unknown keyCode (code keycode_valid) posts ExpiredKeyCodeEvent and shows the server's message */
    @Test
    public void expiredKeyCode() {
        login();
        // Changing the stored user's keyCode makes the key the app logged in with unknown to the
        // server, which is what brings back the keycode_valid reply.
        server.collection("users").get(0).addProperty("keyCode", "kc-renewed");
        // Registration happens after login(), so only events posted by the add-wish request are
        // counted.
        EventBus.getDefault().register(this);
        try {
            AddWishActivity activity = Robolectric.buildActivity(AddWishActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.activity_add_wish_layout_content_et)).setText("测试心愿");
            activity.findViewById(R.id.activity_add_wish_layout_submit_im).performClick();
            waitFor(() -> alert(activity) != null);
            assertEquals("登录已失效，请重新登录", alert(activity));
            assertEquals(1, expired);
            // The rejected request must not have stored the wish on the server.
            assertEquals(0, server.collection("wishes").stream().filter(w -> w.toString().contains("测试心愿")).count());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns null until the alert fragment is added. Once the fragment exists, its dialog is
     * dereferenced without a null check.
     */
    private static String alert(FragmentActivity activity) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + activity.getClass().getName());
        return f == null ? null : ((TextView) f.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }
}
