/*
 * Tests LoginActivity's two ways in: phone plus SMS code, and ID number plus password. It also
 * covers the input checks, the agreement page, the consent dialog shown at launch and the update
 * prompt. A successful login is detected by polling CacheUtils for the HttpSecret stored under
 * USER, then by the MainActivity intent started next. A failed check is read from the alert dialog
 * fragment through alert(). SMS codes are read back from the server's smsCodes collection instead
 * of being typed as constants.
 */
package com.example.sunng.mzxf.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.ui.AgreementActivity;
import com.example.sunng.mzxf.ui.MainActivity;
import com.example.sunng.mzxf.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** J2: ID number + password through the server, the login record stored, MainActivity opened */
    @Test
    public void logsInWithIdNumberAndPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in phone mode; this switches to the ID-number form before its fields
        // are filled.
        activity.findViewById(R.id.activity_login_layout_id_card_login_tv).performClick();
        ((EditText) activity.findViewById(R.id.activity_login_layout_id_card_et)).setText("510703199001011234");
        ((EditText) activity.findViewById(R.id.activity_login_layout_password_et)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.activity_login_layout_agreement_cb)).setChecked(true);
        activity.findViewById(R.id.activity_login_layout_login_btn).performClick();

        // The login completes asynchronously, so the test waits until the secret has been stored
        // before reading it.
        waitFor(() -> CacheUtils.read(activity, "USER", "USER") != null);
        HttpSecret secret = CacheUtils.read(activity, "USER", "USER");
        assertEquals(KEY_CODE, secret.getKeyCode());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J1: phone + the code the server sent, 60 s countdown, login record stored; MainActivity closes the login screen */
    @Test
    public void logsInWithPhoneAndSmsCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.activity_login_layout_phone_et, "13900000002");
        TextView codeButton = activity.findViewById(R.id.activity_login_layout_verification_code_btn);
        // Requesting a code starts a countdown whose button text ends in 秒 while it runs, and the
        // server records the phone and code in smsCodes.
        codeButton.performClick();
        waitFor(() -> codeButton.getText().toString().endsWith("秒"));
        assertEquals("13900000002", server.collection("smsCodes").get(0).get("tel").getAsString());
        // The code the server generated is typed back, so the test passes whatever code was sent.
        type(activity, R.id.activity_login_layout_verification_et, server.collection("smsCodes").get(0).get("code").getAsString());
        ((CheckBox) activity.findViewById(R.id.activity_login_layout_agreement_cb)).setChecked(true);
        activity.findViewById(R.id.activity_login_layout_login_btn).performClick();

        waitFor(() -> CacheUtils.read(activity, "USER", "USER") != null);
        HttpSecret secret = CacheUtils.read(activity, "USER", "USER");
        assertEquals("kc-lisi-0002", secret.getKeyCode());
        assertEquals("李四", secret.getName());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is checked for finishing only after MainActivity has been set up from
        // the started intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(activity.isFinishing());
    }

    /** login checks: empty fields, agreement unchecked, a missing or wrong SMS code; the fixed account skips the code */
    @Test
    public void refusesIncompleteOrWrongInput() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = activity.findViewById(R.id.activity_login_layout_login_btn);
        // Each click stops at the first failing check, in order: phone, code, agreement, then
        // whether the code is right.
        login.performClick();
        assertEquals("请输入手机号", alert(activity));
        type(activity, R.id.activity_login_layout_phone_et, "13900000002");
        login.performClick();
        assertEquals("请输入验证码", alert(activity));
        type(activity, R.id.activity_login_layout_verification_et, "123456");
        login.performClick();
        assertEquals("请同意用户协议", alert(activity));
        ((CheckBox) activity.findViewById(R.id.activity_login_layout_agreement_cb)).setChecked(true);
        login.performClick();
        // No code was requested for this number yet, so the typed code is refused.
        assertEquals("验证码错误", alert(activity));

        TextView codeButton = activity.findViewById(R.id.activity_login_layout_verification_code_btn);
        codeButton.performClick();
        waitFor(() -> codeButton.getText().toString().endsWith("秒"));
        String sent = server.collection("smsCodes").get(0).get("code").getAsString();
        // Chooses a code certain to differ from the one sent: 222222 when 111111 was sent, 111111
        // otherwise.
        type(activity, R.id.activity_login_layout_verification_et, sent.equals("111111") ? "222222" : "111111");
        login.performClick();
        assertEquals("验证码错误", alert(activity));

        // In ID-number mode the same button checks the ID number first, then the password.
        activity.findViewById(R.id.activity_login_layout_id_card_login_tv).performClick();
        login.performClick();
        assertEquals("请输入身份证号", alert(activity));
        type(activity, R.id.activity_login_layout_id_card_et, "510703199202022345");
        login.performClick();
        assertEquals("请输入密码", alert(activity));
        // None of the refused attempts stored a login or started a screen.
        assertNull(CacheUtils.read(activity, "USER", "USER"));
        assertNull(nextStarted());

        // 固定测试账号：未发验证码也可登录
        activity.findViewById(R.id.activity_login_layout_phone_login_tv).performClick();
        type(activity, R.id.activity_login_layout_phone_et, "13888888888");
        type(activity, R.id.activity_login_layout_verification_et, "1234");
        login.performClick();
        waitFor(() -> CacheUtils.read(activity, "USER", "USER") != null);
        // This number logs in without a code having been requested, and its stored key code is
        // KEY_CODE.
        assertEquals(KEY_CODE, CacheUtils.<HttpSecret>read(activity, "USER", "USER").getKeyCode());
    }

    /** J3: the agreement link opens AgreementActivity {data=用户协议}, which shows the document from the server */
    @Test
    public void showsTheUserAgreement() {
        // The agreement text is put under yhxy in the server's others record before the screen
        // asks for it.
        server.collection("others").get(0).addProperty("yhxy", "<p>测试用户协议正文</p>");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.activity_login_layout_agreement_tv).performClick();
        Intent next = nextStarted();
        // The document is named by its title in the data extra.
        assertEquals("用户协议", next.getStringExtra("data"));

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        WebView page = agreement.findViewById(R.id.activity_agreement_layout_wv);
        // Waits for the WebView's loadDataWithBaseURL call, made once the text has come from the
        // server.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>测试用户协议正文</p>"));
        assertTrue(texts(agreement).contains("用户协议"));
    }

    /** the boot dialog at launch: non-cancellable, links open the documents, 确定 closes it, 取消 closes the app */
    @Test
    public void bootDialogAsksForConsent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The consent dialog is a DialogFragment tagged boot, already showing once setup()
        // returns.
        DialogFragment boot = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("boot");
        assertTrue(boot.getDialog().isShowing());
        assertFalse(boot.isCancelable());
        Spannable text = (Spannable) ((TextView) boot.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // links[1] is the second clickable span in the dialog text; calling it directly with a
        // null view starts the privacy-policy document.
        links[1].onClick(null);
        assertEquals("隐私政策", nextStarted().getStringExtra("data"));

        boot.getDialog().findViewById(R.id.alert_dialog_confirm_btn).performClick();
        // Dismissal is asynchronous, so the wait polls until the fragment is gone; the activity
        // keeps running.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("boot") == null);
        assertFalse(activity.isFinishing());

        // A new launch shows the dialog again, and 取消 finishes that activity.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment boot2 = (DialogFragment) second.getSupportFragmentManager().findFragmentByTag("boot");
        boot2.getDialog().findViewById(R.id.alert_dialog_cancel_btn).performClick();
        assertTrue(second.isFinishing());
    }

    /** J5: the update check reaches the server; no prompt for the sample (older) version, a newer one is offered, 立即更新 opens its download */
    @Test
    public void offersANewerVersion() throws InterruptedException {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // With nothing to wait on, the looper is idled and the thread slept 30 times, about 1.5 s,
        // giving the version request time to finish before checking that no dialog came up.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the server's version to 99.0.0 makes it newer than the app's, so the next launch
        // offers the update with this message.
        server.collection("versions").get(0).addProperty("appver", "99.0.0");
        server.collection("versions").get(0).addProperty("msg", "测试更新说明");
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 99.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("测试更新说明", shadowOf(dialog).getMessage().toString());
        // The positive button starts a VIEW intent for the download URL; idling the looper runs
        // any posted work before the intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/files/app/mzxf.apk"));
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** the message of the screen's alert dialog */
    static String alert(androidx.fragment.app.FragmentActivity activity) {
        // The alert fragment is tagged alert_ plus the activity's class name; null is returned
        // when no alert is up.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("alert_" + activity.getClass().getName());
        return f == null ? null : ((TextView) f.getDialog().findViewById(R.id.alert_dialog_content_txt)).getText().toString();
    }
}
