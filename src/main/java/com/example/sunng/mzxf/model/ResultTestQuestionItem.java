/*
 * Holds one test question with its answer options and a list of Long ids, and makes it Parcelable.
 * writeToParcel writes eleven fields in declaration order and the Parcel constructor reads them
 * back in that order. Each nested answer is rebuilt through ResultTestAnswerIItem.CREATOR. The
 * boxed ids are written with writeValue, which also records null, so either id may be null on both
 * sides of a round trip.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultTestQuestionItem implements Parcelable {

    /**
     * Boxed so it may be null. Unlike the id in ResultStudyCourse, it is parceled with writeValue,
     * which handles null.
     */
    private Long id;
    private String title;
    private Long titleNamesId;
    private String isMore;
    private int mark;
    private String courseInfoId;
    private int integral;
    private String searchStr;
    private String ans;
    /**
     * Nested Parcelables, written with writeTypedList and rebuilt element by element through
     * ResultTestAnswerIItem.CREATOR.
     */
    private List<ResultTestAnswerIItem> answerList;
    /**
     * Plain Long values with no CREATOR. They are parceled with writeList and readList, which tag
     * each element with its type.
     */
    private List<Long> trueAnswerIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getTitleNamesId() {
        return titleNamesId;
    }

    public void setTitleNamesId(Long titleNamesId) {
        this.titleNamesId = titleNamesId;
    }

    public String getIsMore() {
        return isMore;
    }

    public void setIsMore(String isMore) {
        this.isMore = isMore;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getCourseInfoId() {
        return courseInfoId;
    }

    public void setCourseInfoId(String courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public List<ResultTestAnswerIItem> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<ResultTestAnswerIItem> answerList) {
        this.answerList = answerList;
    }

    public List<Long> getTrueAnswerIds() {
        return trueAnswerIds;
    }

    public void setTrueAnswerIds(List<Long> trueAnswerIds) {
        this.trueAnswerIds = trueAnswerIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null Long is stored as a null tag
        // and read back as null instead of failing.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeValue(this.titleNamesId);
        dest.writeString(this.isMore);
        dest.writeInt(this.mark);
        dest.writeString(this.courseInfoId);
        dest.writeInt(this.integral);
        dest.writeString(this.searchStr);
        dest.writeString(this.ans);
        // Writes the element count followed by each answer's own writeToParcel output. A null list
        // is written as a count of -1.
        dest.writeTypedList(this.answerList);
        // Tags each Long with its type, which is why the reader passes a class loader when it
        // reads the list back.
        dest.writeList(this.trueAnswerIds);
    }

    public ResultTestQuestionItem() {
    }

    protected ResultTestQuestionItem(Parcel in) {
        // readValue returns Object, so the cast back to Long depends on writeValue having written
        // a Long or null at this position.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.titleNamesId = (Long) in.readValue(Long.class.getClassLoader());
        this.isMore = in.readString();
        this.mark = in.readInt();
        this.courseInfoId = in.readString();
        this.integral = in.readInt();
        this.searchStr = in.readString();
        this.ans = in.readString();
        // Returns null if a null list was written; otherwise it returns a new ArrayList built by
        // ResultTestAnswerIItem.CREATOR.
        this.answerList = in.createTypedArrayList(ResultTestAnswerIItem.CREATOR);
        // Created first because readList appends into an existing list, so after this constructor
        // trueAnswerIds is a non-null ArrayList.
        this.trueAnswerIds = new ArrayList<Long>();
        in.readList(this.trueAnswerIds, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResultTestQuestionItem> CREATOR = new Parcelable.Creator<ResultTestQuestionItem>() {
        @Override
        public ResultTestQuestionItem createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly what one writeToParcel
            // call produced.
            return new ResultTestQuestionItem(source);
        }

        @Override
        public ResultTestQuestionItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new ResultTestQuestionItem[size];
        }
    };
}
