/*
 * Holds one study-course record as plain fields with getters and setters, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens all 37 fields into a Parcel
 * in declaration order, and the Parcel constructor reads them back in exactly that order. CREATOR
 * is the entry point the framework uses to run that constructor. Because a Parcel is read by
 * position, the write and read sequences form one contract: adding, removing or reordering a field
 * on one side without the other shifts every later value. The nested courseRecord travels inside
 * the same Parcel as its own Parcelable.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every setter stores its argument as given, with no checks, so nulls and any numeric values pass
 * straight through to the parceling code.
 */
public class ResultStudyCourse implements Parcelable {

    /**
     * Boxed, so it can be null while the object is being filled in. writeToParcel unboxes it for
     * writeLong, so it must be set before the object is parceled.
     */
    private Long id;
    private String title;
    private String content;
    private String line;
    /**
     * Held as text, unlike the int counters such as commentNum, so it is parceled with writeString
     * and may be null.
     */
    private String lookNum;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, both here and after a round
     * trip through a Parcel.
     */
    private int commentNum;
    private String createTime;
    private String typeId;
    private int orgId;
    /**
     * Primitive long, parceled with writeLong and readLong. Unlike id, it cannot be null and
     * defaults to 0.
     */
    private long userId;
    private String ord;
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
    private int studyTime;
    private int isOpenAnswer;
    private String studyHour;
    private String userName;
    private int courseNum;
    private String systemTime;
    private int learnScore;
    /**
     * Nested Parcelable. It is the only field parceled as an object rather than as a primitive or
     * a string, and it is written last.
     */
    private ResultCourseRecord courseRecord;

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

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public String getLookNum() {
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

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public String getOrd() {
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

    public void setStudyHour(String studyHour) {
        this.studyHour = studyHour;
    }

    public String getStudyHour() {
        return studyHour;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseNum() {
        return courseNum;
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

    public ResultCourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(ResultCourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so this auto-unboxes id. A null id throws
        // NullPointerException here, before any other field is written.
        dest.writeLong(this.id);
        // writeString accepts null and the matching readString returns null, so every nullable
        // text field survives the round trip unchanged.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.line);
        dest.writeString(this.lookNum);
        dest.writeInt(this.commentNum);
        dest.writeString(this.createTime);
        dest.writeString(this.typeId);
        dest.writeInt(this.orgId);
        dest.writeLong(this.userId);
        dest.writeString(this.ord);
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
        dest.writeString(this.studyHour);
        dest.writeString(this.userName);
        dest.writeInt(this.courseNum);
        dest.writeString(this.systemTime);
        dest.writeInt(this.learnScore);
        // writeParcelable stores the nested object's class name before its data and passes flags
        // down, so the reader can rebuild it by class.
        dest.writeParcelable(this.courseRecord, flags);
    }

    /**
     * Leaves every reference field null and every primitive at 0, for callers that fill the object
     * through setters.
     */
    public ResultStudyCourse() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them. For example, the sixth write is
     * writeInt(commentNum), so the sixth read is readInt into commentNum.
     */
    protected ResultStudyCourse(Parcel in) {
        // readLong yields a primitive that autoboxes into id, so an instance built from a Parcel
        // always has a non-null id.
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.line = in.readString();
        this.lookNum = in.readString();
        this.commentNum = in.readInt();
        this.createTime = in.readString();
        this.typeId = in.readString();
        this.orgId = in.readInt();
        this.userId = in.readLong();
        this.ord = in.readString();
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
        this.studyHour = in.readString();
        this.userName = in.readString();
        this.courseNum = in.readInt();
        this.systemTime = in.readString();
        this.learnScore = in.readInt();
        // Passes ResultCourseRecord's class loader so the class name recorded by writeParcelable
        // can be resolved when the nested record is rebuilt.
        this.courseRecord = in.readParcelable(ResultCourseRecord.class.getClassLoader());
    }

    /**
     * The framework finds this public static field named CREATOR by reflection when unparceling,
     * so its name and modifiers are part of the Parcelable contract.
     */
    public static final Parcelable.Creator<ResultStudyCourse> CREATOR = new Parcelable.Creator<ResultStudyCourse>() {
        @Override
        public ResultStudyCourse createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values that one
            // writeToParcel call produced.
            return new ResultStudyCourse(source);
        }

        @Override
        public ResultStudyCourse[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill when it
            // reads Parcelable arrays.
            return new ResultStudyCourse[size];
        }
    };
}
