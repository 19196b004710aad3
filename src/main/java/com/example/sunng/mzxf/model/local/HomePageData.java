/*
 * Collects the pieces fetched for one home page: banner images, notices, news, top news and an
 * integral record, each stored and returned exactly as set.
 */
package com.example.sunng.mzxf.model.local;

import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

public class HomePageData {
    /**
     * None of these lists is initialised, so each getter returns null until its setter has run,
     * and callers have to check before iterating.
     */
    private List<ResultJiaoDianTu> bannerImages;
    private List<ResultYaoWen> notices;
    private List<ResultYaoWen> news;
    private List<ResultYaoWen> topNews;
    /**
     * Likewise stays null until setIntegral is called.
     */
    private ResultMyIntegral integral;

    public List<ResultJiaoDianTu> getBannerImages() {
        return bannerImages;
    }

    public void setBannerImages(List<ResultJiaoDianTu> bannerImages) {
        this.bannerImages = bannerImages;
    }

    public List<ResultYaoWen> getNotices() {
        return notices;
    }

    public void setNotices(List<ResultYaoWen> notices) {
        this.notices = notices;
    }

    public List<ResultYaoWen> getNews() {
        return news;
    }

    public void setNews(List<ResultYaoWen> news) {
        this.news = news;
    }

    public List<ResultYaoWen> getTopNews() {
        return topNews;
    }

    public void setTopNews(List<ResultYaoWen> topNews) {
        this.topNews = topNews;
    }

    public ResultMyIntegral getIntegral() {
        return integral;
    }

    public void setIntegral(ResultMyIntegral integral) {
        this.integral = integral;
    }
}
