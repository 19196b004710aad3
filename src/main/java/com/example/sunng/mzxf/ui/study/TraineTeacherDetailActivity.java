/*
 * Shows one trainer's details by reading a ResultTeacherList parcel from the launching intent's
 * data extra and filling the title, phone, introduction and image. No presenter is used, and
 * errors are ignored.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultTeacherList;
import com.example.sunng.mzxf.presenter.BasePresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;

/**
 * 培训老师的详情。
 */
public class TraineTeacherDetailActivity extends BaseActivity {

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traine_teacher_detail_layout);
        initNavigationBar("师资介绍");
        TextView titleTextView = findViewById(R.id.activity_teacher_detail_layout_title_tv);
        TextView phoneTextView = findViewById(R.id.activity_teacher_detail_layout_phone_tv);
        TextView introductionTextView = findViewById(R.id.activity_teacher_detail_layout_introduction_tv);
        ImageView imageView = findViewById(R.id.activity_teacher_detail_layout_title_im);
        Intent intent = getIntent();
        ResultTeacherList teacher = intent.getParcelableExtra("data");
        // A missing extra ends setup early, leaving the text and image views as they were inflated
        // under the navigation bar.
        if (teacher == null) {
            return;
        }
        titleTextView.setText(teacher.getTitle());
        phoneTextView.setText(teacher.getPhone());
        introductionTextView.setText(teacher.getIntro());
        Glide.with(this).load(teacher.getTitleImg()).into(imageView);
    }
}
