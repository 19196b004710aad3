/*
 * Holds one news item in LiveData for a detail screen to set and observe; the getter returns the
 * same mutable instance.
 */
package com.example.sunng.mzxf.view_modal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.sunng.mzxf.model.local.NewsEntity;

/**
 * 新闻详情：保存已加载的新闻，屏幕旋转后不再重新请求。
 */
public class NewsDetailViewModel extends ViewModel {
    private final MutableLiveData<NewsEntity> news = new MutableLiveData<>();

    public MutableLiveData<NewsEntity> getNews() {
        return news;
    }
}
