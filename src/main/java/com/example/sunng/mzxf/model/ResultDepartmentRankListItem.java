/*
 * Holds one row of a ranking list: a user and a site, each identified by a number and a name, plus
 * a rank, a jifen count and a photo string. It is a plain mutable bean with a no-argument
 * constructor and one getter and setter per field. No value is checked, so unset numbers read as 0
 * and unset strings as null.
 */
package com.example.sunng.mzxf.model;

public class ResultDepartmentRankListItem{

    private long user_id;
    private int site_id;
    private String user_name;
    private String site_name;
    private int rank;
    private int jifen;
    private String photo;

    public ResultDepartmentRankListItem() {

    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public int getSite_id() {
        return site_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getJifen() {
        return jifen;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }
}
