/*
 * Bundles a type string, a nullable id, an int course type and an optional ResultCourseRecord, and
 * carries them across Android Parcels. writeToParcel and the Parcel constructor handle the four
 * values in the same order, and CREATOR routes incoming parcels to that constructor.
 */
package com.example.sunng.mzxf.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.sunng.mzxf.model.ResultCourseRecord;

public class CourseDetail implements Parcelable {
    /**
     * Values 0 to 4 for courseType; the class stores whatever int it is given and checks it
     * against none of them.
     */
    public static final int COURSE=0;
    public static final int GROUP_WORK=1;
    public static final int EXCELLENT=2;
    public static final int SPECIAL=3;
    public static final int HISTORY=4;

    private String type;
    private Long id;
    private int courseType;

    private ResultCourseRecord courseRecord;

    public CourseDetail(String type, Long id, int courseType, ResultCourseRecord courseRecord) {
        this.type = type;
        this.id = id;
        this.courseType = courseType;
        this.courseRecord = courseRecord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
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
        dest.writeString(this.type);
        // writeValue tags the value with its type, so a null id survives the parcel and comes back
        // as null from readValue in the constructor.
        dest.writeValue(this.id);
        dest.writeInt(this.courseType);
        // writeParcelable records the object's class name before its contents, so the reader needs
        // a class loader that can find ResultCourseRecord; a null record is written and read back
        // as null.
        dest.writeParcelable(this.courseRecord, flags);
    }

    protected CourseDetail(Parcel in) {
        this.type = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.courseType = in.readInt();
        this.courseRecord = in.readParcelable(ResultCourseRecord.class.getClassLoader());
    }

    public static final Creator<CourseDetail> CREATOR = new Creator<CourseDetail>() {
        @Override
        public CourseDetail createFromParcel(Parcel source) {
            return new CourseDetail(source);
        }

        @Override
        public CourseDetail[] newArray(int size) {
            return new CourseDetail[size];
        }
    };
}
