package com.example.sunng.mzxf.ui;

import android.app.Activity;
import android.view.View;

import com.example.sunng.mzxf.AppTest;
import com.example.sunng.mzxf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68 take a photo or record a video */
public class WXCameraActivityTest extends AppTest {

    /** J68: the shutter (拍照) saves the picture and answers RESULT_OK with the file's path; see also J36's publish test */
    @Test
    public void capturedPhotoIsSavedAndReturned() {
        WXCameraActivity camera = Robolectric.buildActivity(WXCameraActivity.class).setup().get();
        find(camera.findViewById(R.id.jcameraview), "拍照").performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("data"));
        assertTrue(photo.getPath(), photo.isFile() && photo.length() > 0 && photo.getName().endsWith(".jpeg"));
    }

    /** the camera's back (left) button closes the screen without a result */
    @Test
    public void backClosesWithoutResult() {
        WXCameraActivity camera = Robolectric.buildActivity(WXCameraActivity.class).setup().get();
        View back = find(camera.findViewById(R.id.jcameraview), "返回");
        back.performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
