/*
 * Checks the settings rows other than logout. The version text must match the package's
 * versionName. The cache row must show the size of a file written into the image disk cache
 * directory and clear it on tap. The two agreement rows must start AgreementActivity with
 * different data labels.
 */
package com.example.sunng.mzxf.ui.my;

import android.content.Intent;
import android.widget.TextView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.ui.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** SettingActivity apart from logging out (SettingActivityTest) */
public class SettingPageTest extends AppTest {

    /** J54: version, image-cache size and clearing it, agreement links */
    @Test
    public void showsVersionCacheAndAgreements() throws Exception {
        login();
        // This activity is built without setup only to reach the cache directory. The file
        // therefore exists before the real screen measures the cache during its own setup.
        SettingActivity probe = Robolectric.buildActivity(SettingActivity.class).get();
        File cache = new File(probe.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 3 * 1024 * 1024 bytes is shown as "3.00M": the size is divided by 1024 twice and printed
        // with two decimals.
        Files.write(new File(cache, "img.0").toPath(), new byte[3 * 1024 * 1024]);

        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        // Without this check, an empty versionName would let the next equality pass against an
        // empty field.
        assertFalse(version == null || version.isEmpty());
        assertEquals(version, ((TextView) a.findViewById(R.id.activity_setting_layout_app_version_tv)).getText().toString());

        TextView cacheSize = a.findViewById(R.id.activity_setting_layout_cache_tv);
        assertEquals("3.00M", cacheSize.getText().toString());
        cacheSize.performClick();
        // Clearing runs asynchronously, so the label is polled until it reads zero.
        waitFor(() -> cacheSize.getText().toString().equals("0.00M"));

        a.findViewById(R.id.activity_setting_layout_user_agreement_view).performClick();
        Intent agreement = nextStarted();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("data"));
        a.findViewById(R.id.activity_setting_layout_privacy_policy_view).performClick();
        assertEquals("隐私政策", nextStarted().getStringExtra("data"));
    }
}
