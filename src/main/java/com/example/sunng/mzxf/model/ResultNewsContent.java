/*
 * A news item record that can move between Android components as a Parcelable. Setters fill it
 * field by field, writeToParcel flattens every field into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, rebuilds it by reading the same values back. Both lists
 * name the same fields in the same order with matching Parcel calls, and that shared order is the
 * whole format: changing one list without the other shifts every later value into the wrong field.
 * Getters and setters only store and return, so null strings and zero counts pass through
 * unchanged.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable lets an instance be put into a Bundle or an Intent extra and rebuilt on
 * the other side. The framework finds the rebuild path through the static CREATOR field at the end
 * of the class.
 */
public class ResultNewsContent implements Parcelable {

    //标号
    private long id;
    //新闻标题
    private String title;
    private  String line;
    //新闻详情
    private String detail;
    //新闻图片
    private String img;
    //新闻创建时间
    private String createTime;
    //新闻作者
    private String author;
    //用户ID
    private long userId;
    //更新人
    private String updateUser;
    //新闻来源
    private String source;
    //机构ID
    private int orgId;
    //新闻类型ID
    private long newsTypeId;
    //新闻PID
    private String newsPid;
    //评价数
    private int evaluateNum;
    //点赞数
    private int zanNum;
    //浏览数
    private int viewNum;
    //评论数
    private int comsNum;
    //权重
    private int weight;
    //分享描述
    private String shareDesc;
    //新闻链接地址
    private String url;
    //外链
    private String outUrl;
    //是否删除
    private String del;
    //是否能评论
    private int isComment;
    //是否审核
    private String isReviewed;
    //是否推荐
    private String isRecommend;

    private String searchStr;
    //发布时间
    private String publishTime;
    //新闻类型
    private String type;
    //专题类型
    private String ztType;
    //副标题
    private String subtitle;
    //是否转载
    private String isReprint;
    //视频地址
    private String video;
    //分享数
    private int shareNum;
    //是否公开
    private String isOvert;
    //是否置顶
    private String isTop;
    //阅读时长
    private int readTime;
    //机构ID集合
    private String orgIds;
    //新闻seo标题
    private String seoTitle;
    //新闻seo关键字
    private String seoKeyWord;
    //新闻seo描述
    private String seoDesc;
    // 新闻子类型ID
    private String newsChildrenTypeId;
    //新闻状态
    private int status;
    //新闻第二状态
    private int statusTwo;
    //当前新闻的阅读数量
    private int nowNewsLooknum;
    //模块名称
    private String modelName;
    //机构ID父级
    private String orgPid;
    //专题第二类型id
    private int ztTypeSecondId;
    /**
     * This is the last of the fields declared at the top. The second group, from ids to firstRead,
     * is declared further down after the accessors, and Java lets every method reach those fields
     * wherever they appear in the class.
     */
    private String limit;



    /**
     * The accessors below only assign and return, with no validation or defaulting. A setter
     * called with null stores null, and a getter on a field that was never set returns null for
     * objects, 0 for numbers and false for booleans.
     */
    public void setId(long id) { this.id= id; }
    public long getId() { return id; }

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }

    public void setLine(String line) { this.line = line; }
    public String getLine() { return line; }

    public void setDetail(String detail) { this.detail = detail; }
    public String getDetail() { return detail; }

    public void setImg(String img) { this.img = img; }
    public String getImg() { return img; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getCreateTime() { return createTime; }

    public void setAuthor(String author) { this.author = author; }
    public String getAuthor() { return author; }

    public void setUserId(long userId) { this.userId = userId; }
    public long getUserId() { return userId; }

    public void setUpdateUser(String updateUser) { this.updateUser = updateUser; }
    public String getUpdateUser() { return updateUser; }

    public void setSource(String source) { this.source = source; }
    public String getSource() { return source; }

    public void setOrgId(int orgId) { this.orgId = orgId; }
    public int getOrgId() { return orgId; }

    public void setNewsTypeId(long newsTypeId) { this.newsTypeId = newsTypeId; }
    public long getNewsTypeId() { return newsTypeId; }

    public void setNewsPid(String newsPid) { this.newsPid = newsPid; }
    public String getNewsPid() { return newsPid; }

    public void setEvaluateNum(int evaluateNum) { this.evaluateNum = evaluateNum; }
    public int getEvaluateNum() { return evaluateNum; }

    public void setZanNum(int zanNum) { this.zanNum = zanNum; }
    public int getZanNum() { return zanNum; }

    public void setViewNum(int viewNum) { this.viewNum = viewNum; }
    public int getViewNum() { return viewNum; }

    public void setComsNum(int comsNum) { this.comsNum = comsNum; }
    public int getComsNum() { return comsNum; }

    public void setWeight(int weight) { this.weight = weight; }
    public int getWeight() { return weight; }

    public void setShareDesc(String shareDesc) { this.shareDesc = shareDesc; }
    public String getShareDesc() { return shareDesc; }

    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }

    public void setOutUrl(String outUrl) { this.outUrl = outUrl; }
    public String getOutUrl() { return outUrl; }

    public void setDel(String del) { this.del = del; }
    public String getDel() { return del; }

    /**
     * isComment is an int, while neighbouring whether-style fields such as del, isReviewed and
     * isRecommend are Strings. Callers therefore compare this one numerically and the others by
     * string content, and the parcel code writes each with its matching writeInt or writeString.
     */
    public void setIsComment(int isComment) { this.isComment = isComment; }
    public int getIsComment() { return isComment; }

    public void setIsReviewed(String isReviewed) { this.isReviewed = isReviewed; }
    public String getIsReviewed() { return isReviewed; }

    public void setIsRecommend(String isRecommend) { this.isRecommend = isRecommend; }
    public String getIsRecommend() { return isRecommend; }

    public void setSearchStr(String searchStr) { this.searchStr = searchStr; }
    public String getSearchStr() { return searchStr; }

    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getPublishTime() { return publishTime; }

    public void setType(String type) { this.type = type; }
    public String getType() { return type; }

    public void setZtType(String ztType) { this.ztType = ztType; }
    public String getZtType() { return ztType; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getSubtitle() { return subtitle; }

    public void setIsReprint(String isReprint) { this.isReprint = isReprint; }
    public String getIsReprint() { return isReprint; }

    public void setVideo(String video) { this.video = video; }
    public String getVideo() { return video; }

    public void setShareNum(int shareNum) { this.shareNum = shareNum; }
    public int getShareNum() { return shareNum; }

    public void setIsOvert(String isOvert) { this.isOvert = isOvert; }
    public String getIsOvert() { return isOvert; }

    public void setIsTop(String isTop) { this.isTop = isTop; }
    public String getIsTop() { return isTop; }

    public void setReadTime(int readTime) { this.readTime = readTime; }
    public int getReadTime() { return readTime; }

    public void setOrgIds(String orgIds) { this.orgIds = orgIds; }
    public String getOrgIds() { return orgIds; }

    public void setSeoTitle(String seoTitle) { this.seoTitle = seoTitle; }
    public String getSeoTitle() { return seoTitle; }

    public void setSeoKeyWord(String seoKeyWord) { this.seoKeyWord = seoKeyWord; }
    public String getSeoKeyWord() { return seoKeyWord; }

    public void setSeoDesc(String seoDesc) { this.seoDesc = seoDesc; }
    public String getSeoDesc() { return seoDesc; }

    public void setNewsChildrenTypeId(String newsChildrenTypeId) { this.newsChildrenTypeId = newsChildrenTypeId; }
    public String getNewsChildrenTypeId() { return newsChildrenTypeId; }

    public void setStatus(int status) { this.status = status; }
    public int getStatus() { return status; }

    public void setStatusTwo(int statusTwo) { this.statusTwo = statusTwo; }
    public int getStatusTwo() { return statusTwo; }

    public void setNowNewsLooknum(int nowNewsLooknum) { this.nowNewsLooknum = nowNewsLooknum; }
    public int getNowNewsLooknum() { return nowNewsLooknum; }

    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelName() { return modelName; }

    public void setOrgPid(String orgPid) { this.orgPid = orgPid; }
    public String getOrgPid() { return orgPid; }

    public void setZtTypeSecondId(int ztTypeSecondId) { this.ztTypeSecondId = ztTypeSecondId; }
    public int getZtTypeSecondId() { return ztTypeSecondId; }

    public void setLimit(String limit) { this.limit= limit; }
    public String getLimit() { return limit; }


    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEnd() {
        return end;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getCTime() {
        return cTime;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list show up here and in the next parcel write.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object's state.
     */
    public List<String> getPics() {
        return pics;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setComs(String coms) {
        this.coms = coms;
    }

    public String getComs() {
        return coms;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * comsNums is a separate int from comsNum above. Each has its own accessors and its own slot
     * in the parcel, and setting one never updates the other.
     */
    public void setComsNums(int comsNums) {
        this.comsNums = comsNums;
    }

    public int getComsNums() {
        return comsNums;
    }

    public void setIsFixed(String isFixed) {
        this.isFixed = isFixed;
    }

    public String getIsFixed() {
        return isFixed;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean getZan() {
        return zan;
    }

    public void setFirstRead(boolean firstRead) {
        this.firstRead = firstRead;
    }

    public boolean getFirstRead() {
        return firstRead;
    }

    /**
     * These fields of the second group are written to the parcel right after limit, in exactly the
     * order they are declared here. The constructor reads them back in that same order.
     */
    private String ids;
    private String start;
    private String end;
    private String cTime;
    private List<String> pics;

    private String userName;
    private String name;
    private String coms;
    private String typeName;
    private int comsNums;
    private String isFixed;
    private String model;
    private String orgName;
    private String tagName;
    private String tagId;
    private boolean zan;
    private boolean firstRead;

    /**
     * Returns 0 because no field holds a file descriptor, which is the case the
     * CONTENTS_FILE_DESCRIPTOR bit exists to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, with each type matched to its read call in the
     * Parcel constructor. It uses long for id, userId and newsTypeId, int for counts and numeric
     * ids, String for text, a string list for pics and one byte per boolean. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters from the first value onward. If a string were written here before title
        // without a matching read first in the constructor, the constructor would load that string
        // into title, title's value into line, and so on down the list. It would then misread
        // everything after the first place where the types stop lining up.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.line);
        dest.writeString(this.detail);
        dest.writeString(this.img);
        dest.writeString(this.createTime);
        dest.writeString(this.author);
        dest.writeLong(this.userId);
        dest.writeString(this.updateUser);
        dest.writeString(this.source);
        dest.writeInt(this.orgId);
        dest.writeLong(this.newsTypeId);
        dest.writeString(this.newsPid);
        dest.writeInt(this.evaluateNum);
        dest.writeInt(this.zanNum);
        dest.writeInt(this.viewNum);
        dest.writeInt(this.comsNum);
        dest.writeInt(this.weight);
        dest.writeString(this.shareDesc);
        dest.writeString(this.url);
        dest.writeString(this.outUrl);
        dest.writeString(this.del);
        dest.writeInt(this.isComment);
        dest.writeString(this.isReviewed);
        dest.writeString(this.isRecommend);
        dest.writeString(this.searchStr);
        dest.writeString(this.publishTime);
        dest.writeString(this.type);
        dest.writeString(this.ztType);
        dest.writeString(this.subtitle);
        dest.writeString(this.isReprint);
        dest.writeString(this.video);
        dest.writeInt(this.shareNum);
        dest.writeString(this.isOvert);
        dest.writeString(this.isTop);
        dest.writeInt(this.readTime);
        dest.writeString(this.orgIds);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyWord);
        dest.writeString(this.seoDesc);
        dest.writeString(this.newsChildrenTypeId);
        dest.writeInt(this.status);
        dest.writeInt(this.statusTwo);
        dest.writeInt(this.nowNewsLooknum);
        dest.writeString(this.modelName);
        dest.writeString(this.orgPid);
        dest.writeInt(this.ztTypeSecondId);
        dest.writeString(this.limit);
        dest.writeString(this.ids);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.cTime);
        // writeStringList records a null pics list differently from an empty one.
        // createStringArrayList in the constructor decodes the same form, so null comes back as
        // null and an empty list as an empty list.
        dest.writeStringList(this.pics);
        dest.writeString(this.userName);
        dest.writeString(this.name);
        dest.writeString(this.coms);
        dest.writeString(this.typeName);
        dest.writeInt(this.comsNums);
        dest.writeString(this.isFixed);
        dest.writeString(this.model);
        dest.writeString(this.orgName);
        dest.writeString(this.tagName);
        dest.writeString(this.tagId);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and comes back through
        // readByte() != 0. For example, zan = true travels as byte 1 and returns as true.
        dest.writeByte(this.zan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstRead ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one. A
     * new instance starts with null strings and list, zero numbers and false flags.
     */
    public ResultNewsContent() {
    }

    /**
     * Called from CREATOR.createFromParcel. It reads values back in exactly the order and types
     * writeToParcel used, so the two methods have to be edited together.
     */
    protected ResultNewsContent(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.line = in.readString();
        this.detail = in.readString();
        this.img = in.readString();
        this.createTime = in.readString();
        this.author = in.readString();
        this.userId = in.readLong();
        this.updateUser = in.readString();
        this.source = in.readString();
        this.orgId = in.readInt();
        this.newsTypeId = in.readLong();
        this.newsPid = in.readString();
        this.evaluateNum = in.readInt();
        this.zanNum = in.readInt();
        this.viewNum = in.readInt();
        this.comsNum = in.readInt();
        this.weight = in.readInt();
        this.shareDesc = in.readString();
        this.url = in.readString();
        this.outUrl = in.readString();
        this.del = in.readString();
        this.isComment = in.readInt();
        this.isReviewed = in.readString();
        this.isRecommend = in.readString();
        this.searchStr = in.readString();
        this.publishTime = in.readString();
        this.type = in.readString();
        this.ztType = in.readString();
        this.subtitle = in.readString();
        this.isReprint = in.readString();
        this.video = in.readString();
        this.shareNum = in.readInt();
        this.isOvert = in.readString();
        this.isTop = in.readString();
        this.readTime = in.readInt();
        this.orgIds = in.readString();
        this.seoTitle = in.readString();
        this.seoKeyWord = in.readString();
        this.seoDesc = in.readString();
        this.newsChildrenTypeId = in.readString();
        this.status = in.readInt();
        this.statusTwo = in.readInt();
        this.nowNewsLooknum = in.readInt();
        this.modelName = in.readString();
        this.orgPid = in.readString();
        this.ztTypeSecondId = in.readInt();
        this.limit = in.readString();
        this.ids = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.cTime = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null when a null list was
        // written. The unparceled pics is therefore not the same list object that was written.
        this.pics = in.createStringArrayList();
        this.userName = in.readString();
        this.name = in.readString();
        this.coms = in.readString();
        this.typeName = in.readString();
        this.comsNums = in.readInt();
        this.isFixed = in.readString();
        this.model = in.readString();
        this.orgName = in.readString();
        this.tagName = in.readString();
        this.tagId = in.readString();
        // Any nonzero byte counts as true, which matches the 1 written for true.
        this.zan = in.readByte() != 0;
        this.firstRead = in.readByte() != 0;
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild Parcelable objects.
     * Renaming it or making it non-static breaks unparceling of this class.
     */
    public static final Parcelable.Creator<ResultNewsContent> CREATOR = new Parcelable.Creator<ResultNewsContent>() {
        @Override
        public ResultNewsContent createFromParcel(Parcel source) {
            return new ResultNewsContent(source);
        }

        @Override
        public ResultNewsContent[] newArray(int size) {
            // Returns an array of the requested size whose elements all start out null.
            return new ResultNewsContent[size];
        }
    };
}
