/*
 * Opens a full-screen JCameraView for taking a photo or recording a video, and returns the
 * resulting file path to the caller. The activity forwards its resume and pause to the camera
 * view. A captured photo is written as a JPEG into the app's external DCIM folder, while a
 * recorded video keeps the path the library reports. In both cases the path goes back under the
 * "data" extra with RESULT_OK.
 */
package com.example.sunng.mzxf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.utils.BitmapUtils;

import java.io.File;
import java.util.Objects;

public class WXCameraActivity extends AppCompatActivity {

    private JCameraView jCameraView;
    /**
     * Path of the last captured photo, built from the current time in milliseconds so each capture
     * gets a new file name.
     */
    private String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxcamera);
        // These flags hide the status and navigation bars and keep the layout full screen; sticky
        // immersive mode lets the bars reappear briefly on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        initJCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jCameraView != null) {
            // The camera view is resumed and paused together with the activity so it tracks the
            // activity's lifecycle.
            jCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jCameraView != null) {
            jCameraView.onPause();
        }
    }

    private void initJCamera() {
        jCameraView = findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setFeatures(259);
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                Log.e("error", "onError");
            }

            @Override
            public void AudioPermissionError() {
                Log.e("error", "AudioPermissionError");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                mImagePath = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DCIM)).getPath()
                        + File.separator + System.currentTimeMillis() + ".jpeg";
                // Saves at quality 100; the path is returned only after this call finishes.
                BitmapUtils.saveJPGE_After(getApplicationContext(), bitmap, mImagePath, 100);
                Intent intent = new Intent();
                intent.putExtra("data", mImagePath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                Intent intent = new Intent();
                // The video path goes under the same "data" key as photos, so the caller cannot
                // tell the two apart by the key.
                intent.putExtra("data", url);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //左边按钮点击事件
        jCameraView.setLeftClickListener(this::finish);
    }
}
