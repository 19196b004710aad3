package com.example.sunng.mzxf.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J67 open a web page in the app: the three ways in, the page's file chooser, share */
public class WebActivityTest extends AppTest {
    private Activity host;

    @Before
    public void host() {
        login();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** J67: start(url) adds the keycode with ? or &; startNoKeyCode leaves the URL as it is */
    @Test
    public void addsKeyCodeToUrl() {
        WebActivity.Companion.start(host, "http://h.example/page.html");
        assertEquals("http://h.example/page.html?keycode=" + KEY_CODE, loadedUrl(open()));
        WebActivity.Companion.start(host, "http://h.example/page.html?a=1");
        assertEquals("http://h.example/page.html?a=1&keycode=" + KEY_CODE, loadedUrl(open()));
        WebActivity.Companion.startNoKeyCode(host, "http://h.example/img.png");
        WebActivity plain = open();
        assertEquals("http://h.example/img.png", loadedUrl(plain));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_share).getVisibility());
    }

    /** J67: start(url, title, isShare) adds userId and keycode, shows the title and a share button;
     *  WeChat is not installed here, so sharing says so */
    @Test
    public void sharePageWithTitle() {
        WebActivity.Companion.start(host, "http://h.example/epay.html?x=1", "开通e钱包", true);
        WebActivity web = open();
        assertEquals("http://h.example/epay.html?x=1&userId=1&keycode=" + KEY_CODE, loadedUrl(web));
        assertTrue(texts(web).contains("开通e钱包"));

        web.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_layout_weixin_tv).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** J67: the page's file chooser opens the camera; the photo file goes back to the page */
    @Test
    public void fileChooserTakesPhoto() {
        WebActivity.Companion.start(host, "http://h.example/form.html");
        WebActivity web = open();
        WebView webView = web.findViewById(R.id.customWebView);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::set, null);

        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(chosen.get()[0].getPath().endsWith(".jpg"));
    }

    private static WebActivity open() {
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static String loadedUrl(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.customWebView)).getLastLoadedUrl();
    }
}
