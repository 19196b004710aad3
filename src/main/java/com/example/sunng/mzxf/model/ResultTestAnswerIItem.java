/*
 * Holds one answer option with two long ids, two text fields and a string flag, and makes it
 * Parcelable. writeToParcel writes the five fields in declaration order and the Parcel constructor
 * reads them back in the same order. ResultTestQuestionItem rebuilds its answer list through this
 * CREATOR.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultTestAnswerIItem implements Parcelable {

    private long id;
    private String name;
    private String content;
    private String isTrue;
    private long titleInfoId;

    /**
     * The int argument widens to the long field without loss. Values outside the int range can
     * only arrive through the Parcel constructor.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIsTrue(String isTrue) {
        this.isTrue = isTrue;
    }

    public String getIsTrue() {
        return isTrue;
    }

    public void setTitleInfoId(long titleInfoId) {
        this.titleInfoId = titleInfoId;
    }

    public long getTitleInfoId() {
        return titleInfoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ids are primitives, so writeLong and readLong need no null handling, while the
        // three strings may be null.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.isTrue);
        dest.writeLong(this.titleInfoId);
    }

    public ResultTestAnswerIItem() {
    }

    /**
     * Reads long, string, string, string, long, the same sequence writeToParcel uses, so the two
     * ids cannot be swapped.
     */
    protected ResultTestAnswerIItem(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.content = in.readString();
        this.isTrue = in.readString();
        this.titleInfoId = in.readLong();
    }

    public static final Parcelable.Creator<ResultTestAnswerIItem> CREATOR = new Parcelable.Creator<ResultTestAnswerIItem>() {
        @Override
        public ResultTestAnswerIItem createFromParcel(Parcel source) {
            return new ResultTestAnswerIItem(source);
        }

        @Override
        public ResultTestAnswerIItem[] newArray(int size) {
            return new ResultTestAnswerIItem[size];
        }
    };
}
