/*
 * Course record that can pass between Android components as a Parcelable, nesting one
 * ResultCourseRecord as its learning record. writeToParcel and the Parcel constructor mirror each
 * other field by field. id and courseNum are boxed Long values written with writeValue, so a null
 * survives the round trip, while courseRecord is written with writeParcelable and restored with
 * ResultCourseRecord's class loader. CREATOR is what the framework calls to rebuild instances, so
 * both methods must change together whenever a field is added, removed or reordered.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程对象模型
 */
public class ResultCourseDetail implements Parcelable {

    /**
     * A boxed Long rather than a long so that an absent id can be null. Assigning getId() to a
     * primitive long unboxes it and throws a NullPointerException when the id was never set.
     */
    private Long id;
    private String title;
    private String content;
    private String line;
    private int lookNum;
    private int commentNum;
    private String createTime;
    private String typeId;
    /**
     * An int organisation key held separately from the orgIds String; no conversion between the
     * two happens here.
     */
    private int orgId;
    private long userId;
    private int ord;
    private int top;
    private int mark;
    private String isAnswer;
    private String del;
    private String type;
    private int integral;
    private String typeOther;
    private String searchStr;
    private String img;
    private String isRecommend;
    private String status;
    private String showTime;
    private String video;
    private String pid;
    private String isOvert;
    private String orgIds;
    private String typeName;
    private String types;
    /**
     * studyTime is an int here, while ResultCourseRecord keeps a field of the same name as a
     * String.
     */
    private int studyTime;
    private int isOpenAnswer;
    private int studyHour;
    private String userName;
    /**
     * Boxed like id, so it can be null and is parcelled with writeValue rather than writeLong.
     */
    private Long courseNum;
    /**
     * Nested learning record that may be null. writeParcelable and readParcelable carry a null
     * across the parcel as a null.
     */
    private ResultCourseRecord courseRecord;
    private String systemTime;
    private int learnScore;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLine() {
        return line;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public int getOrd() {
        return ord;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getDel() {
        return del;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setTypeOther(String typeOther) {
        this.typeOther = typeOther;
    }

    public String getTypeOther() {
        return typeOther;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setIsOvert(String isOvert) {
        this.isOvert = isOvert;
    }

    public String getIsOvert() {
        return isOvert;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getOrgIds() {
        return orgIds;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setIsOpenAnswer(int isOpenAnswer) {
        this.isOpenAnswer = isOpenAnswer;
    }

    public int getIsOpenAnswer() {
        return isOpenAnswer;
    }

    public void setStudyHour(int studyHour) {
        this.studyHour = studyHour;
    }

    public int getStudyHour() {
        return studyHour;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCourseNum(Long courseNum) {
        this.courseNum = courseNum;
    }

    public Long getCourseNum() {
        return courseNum;
    }

    /**
     * Stores the reference it is given, so later changes made through that reference are seen by
     * this object.
     */
    public void setCourseRecord(ResultCourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }

    public ResultCourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setLearnScore(int learnScore) {
        this.learnScore = learnScore;
    }

    public int getLearnScore() {
        return learnScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null id becomes a null marker and a
        // present id becomes a tagged long. The readValue call in the constructor depends on that
        // tag.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.line);
        dest.writeInt(this.lookNum);
        dest.writeInt(this.commentNum);
        dest.writeString(this.createTime);
        dest.writeString(this.typeId);
        dest.writeInt(this.orgId);
        // userId is a primitive long written with writeLong, so it carries no tag and can never be
        // null, unlike id.
        dest.writeLong(this.userId);
        dest.writeInt(this.ord);
        dest.writeInt(this.top);
        dest.writeInt(this.mark);
        dest.writeString(this.isAnswer);
        dest.writeString(this.del);
        dest.writeString(this.type);
        dest.writeInt(this.integral);
        dest.writeString(this.typeOther);
        dest.writeString(this.searchStr);
        dest.writeString(this.img);
        dest.writeString(this.isRecommend);
        dest.writeString(this.status);
        dest.writeString(this.showTime);
        dest.writeString(this.video);
        dest.writeString(this.pid);
        dest.writeString(this.isOvert);
        dest.writeString(this.orgIds);
        dest.writeString(this.typeName);
        dest.writeString(this.types);
        dest.writeInt(this.studyTime);
        dest.writeInt(this.isOpenAnswer);
        dest.writeInt(this.studyHour);
        dest.writeString(this.userName);
        // Written with writeValue like id, so the constructor must read it back with readValue at
        // this same position, straight after userName.
        dest.writeValue(this.courseNum);
        // writeParcelable records the nested object's class name and then calls its writeToParcel
        // with the same flags. As a result, ResultCourseRecord's own field order becomes part of
        // this class's parcel format.
        dest.writeParcelable(this.courseRecord, flags);
        dest.writeString(this.systemTime);
        // learnScore is the last field written. A field appended after it must also be read after
        // learnScore in the constructor.
        dest.writeInt(this.learnScore);
    }

    /**
     * Leaves every field at its default so that setters can fill it; boxed fields and references
     * start as null.
     */
    public ResultCourseDetail() {
    }

    protected ResultCourseDetail(Parcel in) {
        // readValue resolves the tagged type with the given class loader and returns null when
        // null was written, so the cast to Long keeps null as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.line = in.readString();
        this.lookNum = in.readInt();
        this.commentNum = in.readInt();
        this.createTime = in.readString();
        this.typeId = in.readString();
        this.orgId = in.readInt();
        this.userId = in.readLong();
        this.ord = in.readInt();
        this.top = in.readInt();
        this.mark = in.readInt();
        this.isAnswer = in.readString();
        this.del = in.readString();
        this.type = in.readString();
        this.integral = in.readInt();
        this.typeOther = in.readString();
        this.searchStr = in.readString();
        this.img = in.readString();
        this.isRecommend = in.readString();
        this.status = in.readString();
        this.showTime = in.readString();
        this.video = in.readString();
        this.pid = in.readString();
        this.isOvert = in.readString();
        this.orgIds = in.readString();
        this.typeName = in.readString();
        this.types = in.readString();
        this.studyTime = in.readInt();
        this.isOpenAnswer = in.readInt();
        this.studyHour = in.readInt();
        this.userName = in.readString();
        this.courseNum = (Long) in.readValue(Long.class.getClassLoader());
        // ResultCourseRecord's class loader lets readParcelable find that class's CREATOR. The
        // result is null if a null record was written.
        this.courseRecord = in.readParcelable(ResultCourseRecord.class.getClassLoader());
        this.systemTime = in.readString();
        this.learnScore = in.readInt();
    }

    /**
     * The framework finds this static field by the name CREATOR to rebuild ResultCourseDetail
     * objects from a Parcel. newArray only allocates null slots.
     */
    public static final Parcelable.Creator<ResultCourseDetail> CREATOR = new Parcelable.Creator<ResultCourseDetail>() {
        @Override
        public ResultCourseDetail createFromParcel(Parcel source) {
            return new ResultCourseDetail(source);
        }

        @Override
        public ResultCourseDetail[] newArray(int size) {
            return new ResultCourseDetail[size];
        }
    };
}
