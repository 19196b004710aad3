package com.example.sunng.mzxf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sunng.mzxf.model.local.HttpSecret;
import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.utils.CacheUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets the stand-in server with the tests' own data (test-data.json) on one port
 * of this machine for the whole JVM, which the app reaches through the mzxf.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** 张三 of test-data.json: keyCode, site and roles BIG_DATA, SECRETARY_SPACE */
    protected static final String KEY_CODE = "kc-zhangsan-0001";

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        String port = System.getProperty("mzxf.test.port");
        if (port == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = String.valueOf(s.getLocalPort());
            }
            System.setProperty("mzxf.test.port", port);
        }
        System.setProperty("mzxf.server", "http://127.0.0.1:" + port);
        try (Reader data = new InputStreamReader(AppTest.class.getResourceAsStream("/test-data.json"), StandardCharsets.UTF_8)) {
            server = StubServer.start(data, Integer.parseInt(port));
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // each test is a fresh process: Glide's singleton would keep the previous test's cache folder
        Glide.tearDown();
    }

    /** the login record LoginActivity stores, for 张三 */
    protected void login() {
        HttpSecret secret = new HttpSecret(KEY_CODE, 10001L, 5471, "涪城区城郊街道第一党支部", "张三", "", 1L, 1,
                "BIG_DATA,SECRETARY_SPACE", "", "", "5470,5471,10001");
        CacheUtils.write(RuntimeEnvironment.getApplication(), CacheUtils.CACHE_TAG.USER.name(),
                CacheUtils.CACHE_TAG.USER.name(), new Gson().toJson(secret));
    }

    /**
     * runs the main looper until the condition holds (the app's replies arrive on it), at most 10 s; a condition that
     * throws (a view not there yet, e.g. a loading skeleton in its place) counts as not holding until the time is up
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** the texts of the shown TextViews (buttons and edits included) under a view */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** the TextView under a view that shows exactly this text, or null */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** waits until a text shows under the view */
    protected static void waitForText(View view, String text) {
        waitFor(() -> texts(view).stream().anyMatch(t -> t.contains(text)));
    }

    /** the next Activity the app started, or null */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
