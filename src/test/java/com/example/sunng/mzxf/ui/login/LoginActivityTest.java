package com.example.sunng.mzxf.ui.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.ui.MainActivity;
import com.example.sunng.mzxf.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTest {

    /** J2: ID number + password through the server, the login record stored, MainActivity opened */
    @Test
    public void logsInWithIdNumberAndPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.activity_login_layout_id_card_login_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_login_layout_id_card_et)).setText("510703199001011234");
        ((EditText) activity.findViewById(R.id.activity_login_layout_password_et)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.activity_login_layout_agreement_cb)).setChecked(true);
        activity.findViewById(R.id.activity_login_layout_login_btn).performClick();

        waitFor(() -> CacheUtils.read(activity, "USER", "USER") != null);
        HttpSecret secret = CacheUtils.read(activity, "USER", "USER");
        assertEquals(KEY_CODE, secret.getKeyCode());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
