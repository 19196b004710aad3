/*
 * Holds one record of fifteen fields behind plain getters and setters and moves it across Android
 * Parcels. writeToParcel and the Parcel constructor must walk the fields in the same order and
 * with the same types, because a Parcel stores values by position, not by name. CREATOR hands
 * incoming parcels to that constructor. Besides the empty constructor, one constructor fills only
 * id and name from a ResultJiaoDianTu and leaves every other field null or zero.
 */
package com.example.sunng.mzxf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultZhuanTi implements Parcelable{

    /**
     * Boxed Long, unlike the int fields, so it is null until set; writeToParcel unboxes it, so it
     * has to hold a value before the object is parcelled.
     */
    private Long id;
    private String name;
    private String mark;
    private String detail;
    private String orgId;
    private int ord;
    private String state;
    private String imgUrl;
    private String modelId;
    private String del;
    private String secondType;
    private String createTime;
    private String background;
    private int relyId;
    private String line;
    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getDetail() {
        return detail;
    }
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
    public String getOrgId() {
        return orgId;
    }
    public void setOrd(int ord) {
        this.ord = ord;
    }
    public int getOrd() {
        return ord;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getState() {
        return state;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
    public String getModelId() {
        return modelId;
    }
    public void setDel(String del) {
        this.del = del;
    }
    public String getDel() {
        return del;
    }
    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }
    public String getSecondType() {
        return secondType;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setBackground(String background) {
        this.background = background;
    }
    public String getBackground() {
        return background;
    }
    public void setRelyId(int relyId) {
        this.relyId = relyId;
    }
    public int getRelyId() {
        return relyId;
    }
    public void setLine(String line) {
        this.line = line;
    }
    public String getLine() {
        return line;
    }
    /**
     * Zero means the parcelled form holds no file descriptors, since every field is a number or a
     * string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is a long, four strings, an int, seven strings, an int and a string,
     * fifteen values in all. A new field needs its write here and its read in the Parcel
     * constructor at the same position, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mark);
        dest.writeString(this.detail);
        dest.writeString(this.orgId);
        dest.writeInt(this.ord);
        dest.writeString(this.state);
        dest.writeString(this.imgUrl);
        dest.writeString(this.modelId);
        dest.writeString(this.del);
        dest.writeString(this.secondType);
        dest.writeString(this.createTime);
        dest.writeString(this.background);
        dest.writeInt(this.relyId);
        dest.writeString(this.line);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild single objects and
     * arrays from a Parcel.
     */
    public static final Creator<ResultZhuanTi> CREATOR=new Creator<ResultZhuanTi>(){

        @Override
        public ResultZhuanTi createFromParcel(Parcel source) {
            return new ResultZhuanTi(source);
        }

        @Override
        public ResultZhuanTi[] newArray(int size) {
            return new ResultZhuanTi[size];
        }
    };

    public ResultZhuanTi(){

    }

    /**
     * Copies getLmId into id and getTitle into name; the other thirteen fields keep their
     * defaults, null for strings and 0 for ord and relyId.
     */
    public ResultZhuanTi(ResultJiaoDianTu resultJiaoDianTu){
        this.id=resultJiaoDianTu.getLmId();
        this.name=resultJiaoDianTu.getTitle();
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; readLong yields a primitive that is
     * boxed into id, so a round-tripped id is never null.
     */
    protected ResultZhuanTi(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.mark = in.readString();
        this.detail = in.readString();
        this.orgId = in.readString();
        this.ord = in.readInt();
        this.state = in.readString();
        this.imgUrl = in.readString();
        this.modelId = in.readString();
        this.del = in.readString();
        this.secondType = in.readString();
        this.createTime = in.readString();
        this.background = in.readString();
        this.relyId = in.readInt();
        this.line = in.readString();
    }
}
