/*
 * Holds one wish-wall record as a mutable bean and lets Android pass it between components by
 * flattening it into a Parcel. Every setter only assigns its field and every getter returns it
 * unchanged, with no checks, so nulls and any text go straight through. writeToParcel and the
 * protected Parcel constructor walk the same fields in the same order and with the same types.
 * CREATOR is the hook the platform uses to rebuild single instances and arrays from that stream.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网站心愿墙结果类
 */
public class ResultWishWall implements Parcelable {

    /**
     * The fields above the blank line hold search and filter values, going by their own comments.
     * They are parcelled along with the record fields below, so a copy sent to another component
     * keeps them as well.
     */
    private String searchStr; // 搜索内容
    private String stage; // 时间期限
    private String currentDate; // 当前时间
    private String sitePids; // 站点ids,以英文逗号分开，即：'217','299'（页面传参，若查询所有，则传''）
    private String isOvert; // 审核状态，-0 未审核，-1 通过，-2 拒绝
    private String publisher; // 发布者ID
    /**
     * A primitive, so a new instance reads false until set and it cannot be null, unlike the
     * String fields. In the Parcel it travels as a single byte.
     */
    private boolean showAll; // 是否显示所有，true-管理员端 false-用户端
    private String publishStartDate;
    private String publishEndDate;
    private String orgName;

    /**
     * The int and long fields start at 0 when never set, so a zero id or orgId cannot be told
     * apart from one that was never filled in.
     */
    private int id; // 所属ID（许原ID，愿者ID）
    /**
     * userId is a long and goes through writeLong and readLong. Changing its type means changing
     * both Parcel calls, or every later value is read from the wrong offset.
     */
    private long userId; // 用户ID
    private String titleImg; // 许原标题图片
    private String createTime; // 创建时间
    private String status; // 状态
    private int orgId; // 机构ID
    private int commentNum; // 留言数
    private int viewNum; // 浏览量
    private String phone; // 手机号
    private String content; // 许原内容
    private String relationStatus; // 关联状态
    private String userPhoto; // 用户照片
    private String userName; // 用户昵称
    private String admin; // 是不是管理员

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setSitePids(String sitePids) {
        this.sitePids = sitePids;
    }

    public String getSitePids() {
        return sitePids;
    }

    public void setIsOvert(String isOvert) {
        this.isOvert = isOvert;
    }

    public String getIsOvert() {
        return isOvert;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean getShowAll() {
        return showAll;
    }

    public void setPublishStartDate(String publishStartDate) {
        this.publishStartDate = publishStartDate;
    }

    public String getPublishStartDate() {
        return publishStartDate;
    }

    public void setPublishEndDate(String publishEndDate) {
        this.publishEndDate = publishEndDate;
    }

    public String getPublishEndDate() {
        return publishEndDate;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getAdmin() {
        return admin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchStr);
        dest.writeString(this.stage);
        dest.writeString(this.currentDate);
        dest.writeString(this.sitePids);
        dest.writeString(this.isOvert);
        dest.writeString(this.publisher);
        // The boolean goes out as one byte, 1 for true and 0 for false. The constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.showAll ? (byte) 1 : (byte) 0);
        dest.writeString(this.publishStartDate);
        dest.writeString(this.publishEndDate);
        dest.writeString(this.orgName);
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        dest.writeString(this.titleImg);
        dest.writeString(this.createTime);
        dest.writeString(this.status);
        dest.writeInt(this.orgId);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.viewNum);
        dest.writeString(this.phone);
        dest.writeString(this.content);
        dest.writeString(this.relationStatus);
        dest.writeString(this.userPhoto);
        dest.writeString(this.userName);
        dest.writeString(this.admin);
    }

    /**
     * Leaves every String null, every number 0 and showAll false, for code that fills the bean
     * through setters.
     */
    public ResultWishWall() {
    }

    /**
     * Reads back exactly the sequence writeToParcel wrote, because the Parcel stores no field
     * names. Moving or dropping a single read shifts every later value onto the wrong field. For
     * example, dropping the stage read would put the text written for stage into currentDate.
     */
    protected ResultWishWall(Parcel in) {
        this.searchStr = in.readString();
        this.stage = in.readString();
        this.currentDate = in.readString();
        this.sitePids = in.readString();
        this.isOvert = in.readString();
        this.publisher = in.readString();
        this.showAll = in.readByte() != 0;
        this.publishStartDate = in.readString();
        this.publishEndDate = in.readString();
        this.orgName = in.readString();
        this.id = in.readInt();
        this.userId = in.readLong();
        this.titleImg = in.readString();
        this.createTime = in.readString();
        this.status = in.readString();
        this.orgId = in.readInt();
        this.commentNum = in.readInt();
        this.viewNum = in.readInt();
        this.phone = in.readString();
        this.content = in.readString();
        this.relationStatus = in.readString();
        this.userPhoto = in.readString();
        this.userName = in.readString();
        this.admin = in.readString();
    }

    /**
     * The platform finds this public static CREATOR by name when unparcelling the type.
     * createFromParcel simply hands the Parcel to the constructor above.
     */
    public static final Parcelable.Creator<ResultWishWall> CREATOR = new Parcelable.Creator<ResultWishWall>() {
        @Override
        public ResultWishWall createFromParcel(Parcel source) {
            return new ResultWishWall(source);
        }

        @Override
        public ResultWishWall[] newArray(int size) {
            // Only allocates the array; every slot starts null until the caller fills it.
            return new ResultWishWall[size];
        }
    };
}
