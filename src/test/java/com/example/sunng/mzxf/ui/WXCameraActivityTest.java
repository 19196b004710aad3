package com.example.sunng.mzxf.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68 take a photo or record a video: nothing can be captured here, so the user can only leave */
public class WXCameraActivityTest extends AppTest {

    /** J68: the camera's back (left) button closes the screen without a result */
    @Test
    public void backClosesWithoutResult() {
        WXCameraActivity camera = Robolectric.buildActivity(WXCameraActivity.class).setup().get();
        View back = find(camera.findViewById(R.id.jcameraview), "返回");
        back.performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
