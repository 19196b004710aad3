/*
 * Describes one banner entry and adapts it to the XBanner library through BaseBannerInfo:
 * getXBannerUrl supplies img and getXBannerTitle supplies an empty title. The other fields are
 * stored and exposed through plain getters and setters without checks. It is Parcelable, and
 * writeToParcel and the protected Parcel constructor walk the fields in one shared order. The
 * boxed Long fields lmId, id and newsTypeId go through writeValue and readValue, while the int
 * fields are written directly.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class ResultJiaoDianTu implements BaseBannerInfo,Parcelable {

    private String turnTo;
    private String descb;
    private String img;
    private String siteName;
    private int weight;
    private String title;
    private String type;
    private String userName;
    /**
     * userId, newsId and siteId are primitive ints, so a missing value reads as 0 and cannot be
     * told apart from a real 0, unlike the boxed Long ids.
     */
    private int userId;
    /**
     * Boxed like id and newsTypeId, so it may be null, and unboxing a null into long throws
     * NullPointerException.
     */
    private Long lmId;
    private String newsType;
    private String url;
    /**
     * isShow, noLogin, isOpen and isOut are kept as raw strings, and this class neither parses nor
     * checks them.
     */
    private String isShow;
    private int newsId;
    private String noLogin;
    private String isOpen;
    private String sitePids;
    private String createTime;
    private String isOut;
    private int siteId;
    private String startTime;
    private String endTime;
    private Long id;
    private String siteRelyId;
    private Long newsTypeId;

    public String getTurnTo() {
        return turnTo;
    }

    public void setTurnTo(String turnTo) {
        this.turnTo = turnTo;
    }

    public void setDescb(String descb) {
        this.descb = descb;
    }
    public String getDescb() {
        return descb;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    public String getSiteName() {
        return siteName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getWeight() {
        return weight;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return userId;
    }

    public void setLmId(Long lmId) {
        this.lmId = lmId;
    }
    public Long getLmId() {
        return lmId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
    public String getNewsType() {
        return newsType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
    public String getIsShow() {
        return isShow;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }
    public int getNewsId() {
        return newsId;
    }

    public void setNoLogin(String noLogin) {
        this.noLogin = noLogin;
    }
    public String getNoLogin() {
        return noLogin;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
    public String getIsOpen() {
        return isOpen;
    }

    public void setSitePids(String sitePids) {
        this.sitePids = sitePids;
    }
    public String getSitePids() {
        return sitePids;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }
    public String getIsOut() {
        return isOut;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
    public int getSiteId() {
        return siteId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }

    public void setSiteRelyId(String siteRelyId) {
        this.siteRelyId = siteRelyId;
    }
    public String getSiteRelyId() {
        return siteRelyId;
    }


    /**
     * Always returns an empty string whatever title holds, so title never reaches the banner
     * through this method.
     */
    @Override
    public String getXBannerTitle() {
        return "";
    }

    /**
     * BaseBannerInfo declares the return type as Object. This class returns the img string, which
     * is null when img was never set.
     */
    @Override
    public Object getXBannerUrl() {
        return img;
    }

    public Long getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(Long newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout. Parcel stores no field names, so the Parcel
        // constructor must read the same fields with the same methods in the same order, and a
        // single mismatch shifts every later value.
        dest.writeString(this.turnTo);
        dest.writeString(this.descb);
        dest.writeString(this.img);
        dest.writeString(this.siteName);
        dest.writeInt(this.weight);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.userName);
        dest.writeInt(this.userId);
        // writeValue records a type tag and accepts null, so lmId may be unset when parceling. The
        // same holds for id below.
        dest.writeValue(this.lmId);
        dest.writeString(this.newsType);
        dest.writeString(this.url);
        dest.writeString(this.isShow);
        dest.writeInt(this.newsId);
        dest.writeString(this.noLogin);
        dest.writeString(this.isOpen);
        dest.writeString(this.sitePids);
        dest.writeString(this.createTime);
        dest.writeString(this.isOut);
        dest.writeInt(this.siteId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeValue(this.id);
        dest.writeString(this.siteRelyId);
        // newsTypeId is the third boxed field passed to writeValue, so it too may be null when
        // parceled.
        dest.writeValue(this.newsTypeId);
    }

    /**
     * Leaves strings and Long ids null and int fields 0 until setters run.
     */
    public ResultJiaoDianTu() {
    }

    /**
     * Mirrors writeToParcel field for field. Being protected, it is reached from outside through
     * CREATOR.
     */
    protected ResultJiaoDianTu(Parcel in) {
        this.turnTo = in.readString();
        this.descb = in.readString();
        this.img = in.readString();
        this.siteName = in.readString();
        this.weight = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
        this.userName = in.readString();
        this.userId = in.readInt();
        // readValue yields the stored Long, so after a round trip an unset lmId stays null.
        this.lmId = (Long) in.readValue(Long.class.getClassLoader());
        this.newsType = in.readString();
        this.url = in.readString();
        this.isShow = in.readString();
        this.newsId = in.readInt();
        this.noLogin = in.readString();
        this.isOpen = in.readString();
        this.sitePids = in.readString();
        this.createTime = in.readString();
        this.isOut = in.readString();
        this.siteId = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        // The cast works because the matching slot was written by writeValue from a Long or null.
        // Reading it with readLong instead would take the stored type tag as data.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.siteRelyId = in.readString();
        this.newsTypeId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to unparcel the type. createFromParcel delegates to the
     * protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<ResultJiaoDianTu> CREATOR = new Parcelable.Creator<ResultJiaoDianTu>() {
        @Override
        public ResultJiaoDianTu createFromParcel(Parcel source) {
            return new ResultJiaoDianTu(source);
        }

        @Override
        public ResultJiaoDianTu[] newArray(int size) {
            return new ResultJiaoDianTu[size];
        }
    };
}
