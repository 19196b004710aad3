/*
 * Plain holder of four int values and a URL string, read and written only through its getters and
 * setters; the ints start at 0 and the URL at null until set.
 */
package com.example.sunng.mzxf.model;

public class JfHeadEntity {
    private int jfAll;
    private int jfNoSale;
    /**
     * Stored as an int rather than a boolean, so it can hold any integer value.
     */
    private int isHadEpay;
    private int jfHadSale;
    private String url;

    public int getJfAll() {
        return jfAll;
    }

    public void setJfAll(int jfAll) {
        this.jfAll = jfAll;
    }

    public int getJfNoSale() {
        return jfNoSale;
    }

    public void setJfNoSale(int jfNoSale) {
        this.jfNoSale = jfNoSale;
    }

    public int getIsHadEpay() {
        return isHadEpay;
    }

    public void setIsHadEpay(int isHadEpay) {
        this.isHadEpay = isHadEpay;
    }

    public int getJfHadSale() {
        return jfHadSale;
    }

    public void setJfHadSale(int jfHadSale) {
        this.jfHadSale = jfHadSale;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
