package com.example.sunng.mzxf.view.view_model;

import androidx.lifecycle.ViewModel;

/**
 * 最新课件页的 ViewModel，暂无数据。
 */
public class NewestViewModel extends ViewModel {
}
