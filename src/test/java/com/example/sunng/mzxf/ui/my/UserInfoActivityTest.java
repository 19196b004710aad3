/*
 * Exercises the profile screen and the edit screens it starts, all against the logged-in user's
 * record, which me() reads from the server. openProfile waits for the name field so the profile
 * request has answered. startNext checks the captured intent's target and builds that activity
 * from it, as the system would. Each edit is checked in the server record and, where the profile
 * stays open, in its shown text. alert reads the title argument of a screen's alert fragment, and
 * toasts are read through ShadowToast.
 */
package com.example.sunng.mzxf.ui.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTest {

    /**
     * The first user is taken as the logged-in account. Reads go to the live server record, so
     * they see updates without a refetch.
     */
    private JsonObject me() {
        return server.collection("users").get(0);
    }

    private UserInfoActivity openProfile() {
        login();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(a, R.id.fragment_basic_info_layout_name_tv).equals("张三"));
        return a;
    }

    /** the screen the last tap started, as the system would start it */
    private static <T extends Activity> T startNext(Class<T> type) {
        Intent next = nextStarted();
        // A wrong target fails here before anything is built; a null intent throws
        // NullPointerException instead.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String alert(Activity a) {
        DialogFragment d = (DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("alert_" + a.getClass().getName());
        // Reads the "title" argument given to the alert fragment rather than its view, so it works
        // as soon as the fragment is added.
        return d == null ? null : d.getArguments().getString("title");
    }

    /** J48: both tabs filled from getUserInfo, "无" for empty fields */
    @Test
    public void showsProfileTabs() {
        synchronized (server) {
            // An empty education value is seeded under the server lock before open, to check the
            // placeholder shown for empty fields.
            me().addProperty("education", "");
        }
        UserInfoActivity a = openProfile();
        assertEquals("123456789", text(a, R.id.fragment_basic_info_layout_qq_tv));
        assertEquals("无", text(a, R.id.fragment_basic_info_layout_land_line_tv));
        assertEquals("13888888888", text(a, R.id.tv_phone));
        assertEquals("510703199001011234", text(a, R.id.tv_idcard));
        // The membership tab's views may not exist until its page is created, so the wait first
        // checks that the view is non-null.
        waitFor(() -> a.findViewById(R.id.fragment_party_membership_info_layout_degree_tv) != null
                && text(a, R.id.fragment_party_membership_info_layout_degree_tv).equals("学士"));
        assertEquals("无", text(a, R.id.fragment_party_membership_info_layout_education_tv));
        assertEquals("2012-07-01", text(a, R.id.fragment_party_membership_info_layout_in_date_tv));
    }

    /** J49: photo → confirm → one image from the album → uploadImage + setUserInfo; the login record keeps the new photo */
    @Test
    public void changesAvatar() throws Exception {
        UserInfoActivity a = openProfile();
        // Tapping the photo asks for confirmation in an appcompat AlertDialog, and its positive
        // button leads on to the album.
        a.findViewById(R.id.fragment_basic_info_layout_user_photo_im).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] album = new Intent[1];
        // The start is polled rather than read once, so a launch that is delayed is still caught.
        waitFor(() -> (album[0] = nextStarted()) != null);
        assertEquals(AlbumActivity.class.getName(), album[0].getComponent().getClassName());

        File picked = File.createTempFile("avatar", ".png");
        picked.deleteOnExit();
        // Three bytes are enough, because only the path and name of the upload are checked
        // afterwards.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        // sResult is the album's static result callback; calling it with one file acts as the user
        // picking that image.
        AlbumActivity.sResult.onAction(result);

        // The server rewrites photo to an uploaded path containing /files/up/ and ending with the
        // temp file's name.
        waitFor(() -> me().get("photo").getAsString().contains("/files/up/"));
        String photo = me().get("photo").getAsString();
        assertTrue(photo.endsWith(picked.getName()));
        // Polled because the cached login record is updated after setUserInfo answers; matching
        // the server value shows the cache holds the new photo.
        waitFor(() -> photo.equals(CacheUtils.read(a, "USER", "USER").getPhoto()));
    }

    /** J50: a contact row → UpdateUserInfoActivity {data=qq} → updateInfo; the profile shows the new value */
    @Test
    public void editsContactField() {
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.fragment_basic_info_layout_qq_tv).performClick();
        UpdateUserInfoActivity edit = startNext(UpdateUserInfoActivity.class);
        // The edit screen's prompt label shows which field it was started for.
        assertEquals("请输入QQ", text(edit, R.id.activity_update_user_info_layout_tag_tv));

        type(edit, R.id.activity_update_user_info_layout_updated_tv, "987654321");
        edit.findViewById(R.id.activity_update_user_info_layout_confirm_tv).performClick();

        // Success shows as the result layout becoming visible. The profile text is read with no
        // further wait, so it has already been updated by then.
        waitFor(() -> edit.findViewById(R.id.activity_update_user_result_layout).getVisibility() == View.VISIBLE);
        assertEquals("987654321", me().get("qq").getAsString());
        assertEquals("987654321", text(a, R.id.fragment_basic_info_layout_qq_tv));
    }

    /** J51: change password → updatePwd → success view (page titled 修改密码) */
    @Test
    public void changesPassword() {
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.fragment_basic_info_layout_update_password_tv).performClick();
        UpdateUserPasswordActivity pwd = startNext(UpdateUserPasswordActivity.class);
        assertEquals("修改密码", text(pwd, R.id.navigation_bar_layout_title_tv));

        type(pwd, R.id.activity_update_user_password_layout_old_password_tv, "123456");
        type(pwd, R.id.activity_update_user_password_layout_password_tv, "654321");
        type(pwd, R.id.activity_update_user_password_layout_password_again_tv, "654321");
        pwd.findViewById(R.id.activity_update_user_phone_layout_confirm_tv).performClick();

        waitFor(() -> pwd.findViewById(R.id.activity_update_user_result_layout).getVisibility() == View.VISIBLE);
        assertEquals("654321", me().get("passWord").getAsString());
    }

    /** J51 rules: a different confirmation is refused on the client; a wrong old password toasts the server's message */
    @Test
    public void passwordChecks() {
        login();
        // Built directly, without the profile, since only the two refusals matter here.
        UpdateUserPasswordActivity pwd = Robolectric.buildActivity(UpdateUserPasswordActivity.class).setup().get();
        type(pwd, R.id.activity_update_user_password_layout_old_password_tv, "000000");
        type(pwd, R.id.activity_update_user_password_layout_password_tv, "654321");
        type(pwd, R.id.activity_update_user_password_layout_password_again_tv, "654322");
        pwd.findViewById(R.id.activity_update_user_phone_layout_confirm_tv).performClick();
        // Read without waiting, so the mismatch alert is raised on the click itself.
        assertEquals("两次输入的密码不一致", alert(pwd));

        type(pwd, R.id.activity_update_user_password_layout_password_again_tv, "654321");
        pwd.findViewById(R.id.activity_update_user_phone_layout_confirm_tv).performClick();
        // With matching new passwords the request goes out, and the wrong old password comes back
        // as the server's message in a toast.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password keeps its earlier value and the success view stays GONE.
        assertEquals("123456", me().get("passWord").getAsString());
        assertEquals(View.GONE, pwd.findViewById(R.id.activity_update_user_result_layout).getVisibility());
    }

    /** J52: new phone → SMS code → updatePhone → success view; a wrong code is refused before any request */
    @Test
    public void changesPhone() {
        UserInfoActivity a = openProfile();
        a.findViewById(R.id.fragment_basic_info_layout_bind_phone_tv).performClick();
        UpdateUserPhoneActivity phone = startNext(UpdateUserPhoneActivity.class);
        View getCode = phone.findViewById(R.id.activity_update_user_phone_layout_get_code_tv);
        type(phone, R.id.activity_update_user_phone_layout_phone_tv, "13911112222");
        // The get-code button is enabled once a number has been typed.
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server generated is read from its smsCodes store so the test can type it.
        String code = server.collection("smsCodes").get(0).get("code").getAsString();

        // The wrong code always differs from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(phone, R.id.activity_update_user_phone_layout_code_tv, code.equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.activity_update_user_phone_layout_confirm_tv).performClick();
        // Read without waiting, right after the click.
        assertEquals("验证码错误", alert(phone));

        type(phone, R.id.activity_update_user_phone_layout_code_tv, code);
        phone.findViewById(R.id.activity_update_user_phone_layout_confirm_tv).performClick();
        waitFor(() -> phone.findViewById(R.id.activity_update_user_result_layout).getVisibility() == View.VISIBLE);
        // The new phone number is stored as the user's userName.
        assertEquals("13911112222", me().get("userName").getAsString());
    }

    /** J53: ID number only while empty: UpdateIdCardActivity → updateId → RESULT_OK {idcard} → field redrawn */
    @Test
    public void bindsIdNumberOnlyWhileEmpty() {
        UserInfoActivity bound = openProfile();
        // While the fixture's ID number is set, the tap only shows a toast.
        bound.findViewById(R.id.tv_modify_idcard).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the view tree; texts returns a
        // list, which prints in brackets.
        assertEquals("[身份证号码已绑定]", texts(ShadowToast.getLatestToast().getView()).toString());
        assertNull(nextStarted());

        synchronized (server) {
            // With idNumber cleared on the server, a freshly built profile treats the field as
            // empty.
            me().addProperty("idNumber", "");
        }
        // The second profile is built without calling login() again and reuses the earlier login.
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(a, R.id.fragment_basic_info_layout_name_tv).equals("张三"));
        a.findViewById(R.id.tv_modify_idcard).performClick();
        Intent request = nextStarted();
        UpdateIdCardActivity id = Robolectric.buildActivity(UpdateIdCardActivity.class, request).setup().get();
        type(id, R.id.et_input, "51070319900101123X");
        id.findViewById(R.id.iv_confirm).performClick();

        // The ID screen finishes itself once updateId succeeds, leaving RESULT_OK and the number
        // in its result intent.
        waitFor(id::isFinishing);
        assertEquals("51070319900101123X", me().get("idNumber").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(id).getResultCode());
        // The result is delivered to the profile for the same request intent, and the ID field is
        // redrawn from it.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(id).getResultIntent());
        assertEquals("51070319900101123X", text(a, R.id.tv_idcard));
    }
}
