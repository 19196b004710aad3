/*
 * Carries an article-style record as a mutable bean that Android can pass between components
 * through a Parcel. The record has title, detail, images, counters, and review, publish and top
 * flags, plus query and paging values. Every setter only assigns its field and every getter
 * returns it as is, with no validation or conversion. As a result, flags described as 0/1 stay
 * Strings for some fields and ints for others. writeToParcel flattens the fields one after another
 * in declaration order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR connects the reading side to the platform, so the two sequences must always be edited
 * together.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultYaoWen implements Parcelable {

    /**
     * id, userId and newsTypeId are longs while orgId is an int. Each must be written with the
     * matching writeLong or writeInt and read back with the same width, or every later value is
     * misread.
     */
    private long id;
    private String title;
    private String line;
    private String detail;
    private String img;
    private String createTime;
    private String author;
    private long userId;
    private String updateUser;
    private String source;	//文章来源
    private int orgId;
    private long newsTypeId;
    private String newsPid;  //新闻栏目ids
    /**
     * evaluateNum, comsNum and comsNums are all described as comment counts, but they are separate
     * fields. Each is set, parcelled and returned on its own, and none is derived from another.
     */
    private int evaluateNum;	//评论数
    private int zanNum;		//点赞数
    /**
     * viewNum and readTime are both view counts by their comments. Nothing here copies one into
     * the other, so they can differ.
     */
    private int viewNum;	//浏览量
    private int comsNum;	//评论数
    private String weight;	//权重
    private String shareDesc;	//分享文字介绍
    private String url;
    private String outUrl; //外链
    private String del;	//0正常 1删除
    /**
     * isComment is an int while the similar flags nearby (isReviewed, isRecommend, isOvert, isTop)
     * are Strings. Compare isComment as a number and the others as text.
     */
    private int isComment;	//能否留言 0 能 1不能
    private String isReviewed;	//是否审核 0 否 1 是
    private String isRecommend; //是否推荐 0 否 1 是
    private String searchStr; //查询字段
    private String publishTime; //发布时间
    private String type; //	类型  0,1,2
    private String ztType; //专题类型一级列表
    private String subtitle; //副标题
    private String isReprint;	//是否转载  0否 1是
    private String video; //视频地址
    private int shareNum; //分享数
    private String isOvert; //是否公开  0 未公开 1公开
    private String isTop;	//是否置顶 0，否 1 是
    private int readTime;	//浏览量（文章上真正的阅读量）
    private String orgIds; //所属机构ids
    private String seoTitle;
    private String seoKeyWord;
    private String seoDesc;
    private String newsChildrenTypeId; //新闻子栏目ids
    /**
     * status and statusTwo are ints, so an instance built with the no-argument constructor reports
     * status 0. By the field's own comment, 0 is the draft code. statusTwo starts at 0 too, which
     * is none of its listed codes.
     */
    private int status; //状态( 0 存草稿  1 发布)
    private int statusTwo; //后台   1提交审核   2待审核  3未通过  4通过  5重新修改过，待审核
    private int nowNewsLooknum; //当前文章浏览其他信息中间值
    private String modelName; //专题模块名称
    private String orgPid; //orgIds别名
    private String ztTypeSecondId; //	专题类型二级列表
    /**
     * limit, start and end are kept as Strings. Nothing here parses them, so paging sizes and time
     * bounds keep whatever text format the source supplied.
     */
    private String limit; //分页每页页数
    private String ids; //	ids组
    private String start; //开始时间
    private String end; //结束时间
    /**
     * Its accessors are setCTime and getCTime. Under JavaBeans naming, introspection sees a
     * property called CTime rather than cTime.
     */
    private String cTime;
    private String userName; //用户昵称
    private String name; //用户名
    private String coms;  //所属信息
    private String typeName; //类型名字
    private int comsNums; //评论数
    private String isFixed; //是否定制栏目 没有则是 0  有则是 1
    private String model;
    private String orgName;
    private String tagName; //标签名
    private String tagId; //标签ids 多个用逗号分开
    private String firstRead;
    /**
     * zan is the only boolean field. Its getter is getZan, and it is the last value in the Parcel,
     * sent as one byte.
     */
    private boolean zan;  //是否点赞，true-是，false-否

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLine() {
        return line;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setNewsTypeId(long newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public long getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsPid(String newsPid) {
        this.newsPid = newsPid;
    }

    public String getNewsPid() {
        return newsPid;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setComsNum(int comsNum) {
        this.comsNum = comsNum;
    }

    public int getComsNum() {
        return comsNum;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getDel() {
        return del;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsReviewed(String isReviewed) {
        this.isReviewed = isReviewed;
    }

    public String getIsReviewed() {
        return isReviewed;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setZtType(String ztType) {
        this.ztType = ztType;
    }

    public String getZtType() {
        return ztType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setIsReprint(String isReprint) {
        this.isReprint = isReprint;
    }

    public String getIsReprint() {
        return isReprint;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setIsOvert(String isOvert) {
        this.isOvert = isOvert;
    }

    public String getIsOvert() {
        return isOvert;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgIds() {
        return orgIds;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoKeyWord(String seoKeyWord) {
        this.seoKeyWord = seoKeyWord;
    }

    public String getSeoKeyWord() {
        return seoKeyWord;
    }

    public void setSeoDesc(String seoDesc) {
        this.seoDesc = seoDesc;
    }

    public String getSeoDesc() {
        return seoDesc;
    }

    public void setNewsChildrenTypeId(String newsChildrenTypeId) {
        this.newsChildrenTypeId = newsChildrenTypeId;
    }

    public String getNewsChildrenTypeId() {
        return newsChildrenTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatusTwo(int statusTwo) {
        this.statusTwo = statusTwo;
    }

    public int getStatusTwo() {
        return statusTwo;
    }

    public void setNowNewsLooknum(int nowNewsLooknum) {
        this.nowNewsLooknum = nowNewsLooknum;
    }

    public int getNowNewsLooknum() {
        return nowNewsLooknum;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setOrgPid(String orgPid) {
        this.orgPid = orgPid;
    }

    public String getOrgPid() {
        return orgPid;
    }

    public void setZtTypeSecondId(String ztTypeSecondId) {
        this.ztTypeSecondId = ztTypeSecondId;
    }

    public String getZtTypeSecondId() {
        return ztTypeSecondId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLimit() {
        return limit;
    }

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

    public void setFirstRead(String firstRead) {
        this.firstRead = firstRead;
    }

    public String getFirstRead() {
        return firstRead;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean getZan() {
        return zan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stream starts with the long id, so the constructor's first read is readLong.
        // Starting with readInt would misalign every following value.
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
        dest.writeString(this.weight);
        dest.writeString(this.shareDesc);
        dest.writeString(this.url);
        dest.writeString(this.outUrl);
        dest.writeString(this.del);
        // isComment is written with writeInt in the middle of a run of String flags. The
        // constructor must use readInt at this same slot.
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
        dest.writeString(this.ztTypeSecondId);
        dest.writeString(this.limit);
        dest.writeString(this.ids);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.cTime);
        dest.writeString(this.userName);
        dest.writeString(this.name);
        dest.writeString(this.coms);
        dest.writeString(this.typeName);
        // comsNums is written separately from comsNum earlier in the stream, so both values
        // survive the trip.
        dest.writeInt(this.comsNums);
        dest.writeString(this.isFixed);
        dest.writeString(this.model);
        dest.writeString(this.orgName);
        dest.writeString(this.tagName);
        dest.writeString(this.tagId);
        dest.writeString(this.firstRead);
        // zan is written last as a byte: 1 for true, 0 for false.
        dest.writeByte(this.zan ? (byte) 1 : (byte) 0);
    }

    /**
     * For code that fills the bean through setters. Strings start null, numbers 0 and zan false.
     */
    public ResultYaoWen() {
    }

    /**
     * Reads the 64 values back in the order writeToParcel wrote them, because the Parcel carries
     * no field names. Inserting, removing or reordering a line on only one side shifts every later
     * value onto the wrong field. For example, dropping the title read would put the text written
     * for title into line and move everything after it by one.
     */
    protected ResultYaoWen(Parcel in) {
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
        this.weight = in.readString();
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
        this.ztTypeSecondId = in.readString();
        this.limit = in.readString();
        this.ids = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.cTime = in.readString();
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
        this.firstRead = in.readString();
        // Any nonzero byte is taken as true, so only the byte 0 restores false.
        this.zan = in.readByte() != 0;
    }

    /**
     * The platform looks up this public static CREATOR by name to unparcel the type.
     * createFromParcel passes the Parcel to the protected constructor above.
     */
    public static final Parcelable.Creator<ResultYaoWen> CREATOR = new Parcelable.Creator<ResultYaoWen>() {
        @Override
        public ResultYaoWen createFromParcel(Parcel source) {
            return new ResultYaoWen(source);
        }

        @Override
        public ResultYaoWen[] newArray(int size) {
            // Only allocates the array; each slot starts null until the caller fills it.
            return new ResultYaoWen[size];
        }
    };
}
