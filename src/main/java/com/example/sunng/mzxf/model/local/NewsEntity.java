/*
 * Mutable holder for one news item: id, title, subtitle, source, creation time text, comment and
 * good counts, two flags, page and video locations, a read total time and a video play time. It
 * does no work itself; values enter through the constructors or setters and leave through the
 * getters.
 */
package com.example.sunng.mzxf.model.local;

public class NewsEntity {
    private long newsId;
    private String newsTitle;
    private String newsSubTitle;
    private String newsSource;
    private String newsCreateTime;
    private int newsCommentNumb;
    private int newsGoodNumber;
    /**
     * Because the field is named isGood, its accessors follow the boolean bean form for a property
     * named good, isGood() and setGood(), the same pattern isComment uses.
     */
    private boolean isGood;
    private boolean isComment;
    private String newsHtmlURl;
    private String newsVideoURL;
    /**
     * An int, while newsVideoPlayTime below is a long; the class converts neither.
     */
    private int newsReadTotleTime;
    private long newsVideoPlayTime;

    /**
     * Leaves counts and times at 0, both flags false and every string null.
     */
    public NewsEntity() {
    }

    /**
     * Takes all thirteen fields by position; neighbours share types, such as the four strings
     * after newsId, newsCommentNumb and newsGoodNumber (both int), and isGood and isComment (both
     * boolean), so swapped arguments compile and silently land in the wrong fields.
     */
    public NewsEntity(long newsId, String newsTitle, String newsSubTitle, String newsSource, String newsCreateTime, int newsCommentNumb, int newsGoodNumber, boolean isGood, boolean isComment, String newsHtmlURl, String newsVideoURL, int newsReadTotleTime, long newsVideoPlayTime) {
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsSubTitle = newsSubTitle;
        this.newsSource = newsSource;
        this.newsCreateTime = newsCreateTime;
        this.newsCommentNumb = newsCommentNumb;
        this.newsGoodNumber = newsGoodNumber;
        this.isGood = isGood;
        this.isComment = isComment;
        this.newsHtmlURl = newsHtmlURl;
        this.newsVideoURL = newsVideoURL;
        this.newsReadTotleTime = newsReadTotleTime;
        this.newsVideoPlayTime = newsVideoPlayTime;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsSubTitle() {
        return newsSubTitle;
    }

    public void setNewsSubTitle(String newsSubTitle) {
        this.newsSubTitle = newsSubTitle;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public String getNewsCreateTime() {
        return newsCreateTime;
    }

    public void setNewsCreateTime(String newsCreateTime) {
        this.newsCreateTime = newsCreateTime;
    }

    public int getNewsCommentNumb() {
        return newsCommentNumb;
    }

    public void setNewsCommentNumb(int newsCommentNumb) {
        this.newsCommentNumb = newsCommentNumb;
    }

    public int getNewsGoodNumber() {
        return newsGoodNumber;
    }

    public void setNewsGoodNumber(int newsGoodNumber) {
        this.newsGoodNumber = newsGoodNumber;
    }

    public boolean isGood() {
        return isGood;
    }

    /**
     * Assigns the flag alone; newsGoodNumber is left untouched.
     */
    public void setGood(boolean good) {
        isGood = good;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public String getNewsHtmlURl() {
        return newsHtmlURl;
    }

    public void setNewsHtmlURl(String newsHtmlURl) {
        this.newsHtmlURl = newsHtmlURl;
    }

    public String getNewsVideoURL() {
        return newsVideoURL;
    }

    public void setNewsVideoURL(String newsVideoURL) {
        this.newsVideoURL = newsVideoURL;
    }

    public int getNewsReadTotleTime() {
        return newsReadTotleTime;
    }

    public void setNewsReadTotleTime(int newsReadTotleTime) {
        this.newsReadTotleTime = newsReadTotleTime;
    }

    public long getNewsVideoPlayTime() {
        return newsVideoPlayTime;
    }

    public void setNewsVideoPlayTime(long newsVideoPlayTime) {
        this.newsVideoPlayTime = newsVideoPlayTime;
    }
}
