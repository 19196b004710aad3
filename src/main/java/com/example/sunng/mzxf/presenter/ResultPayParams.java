/*
 * Holds the parameters returned for paying one order: its id, the site, user and part names, the
 * total amount, the app id field and three PaymentSignature fields, one for each payment provider.
 * It is a plain mutable bean with one getter and one setter per field and no logic. Nothing here
 * checks which signatures are filled in or ties them to one another.
 */
package com.example.sunng.mzxf.presenter;

import com.example.sunng.mzxf.model.PaymentSignature;

public class ResultPayParams{

    private Long orderId;
    private String siteName;
    private String userName;
    private String inPartName;

    /**
     * Stored as a Long, so the amount is a whole number in whatever unit the server supplies; no
     * conversion happens here.
     */
    private Long totalAmount;
    private String wechatAppId;

    /**
     * Like every field in this class, each signature is null until its setter is called, and the
     * getters return exactly what was stored.
     */
    private PaymentSignature icbcSignature;
    private PaymentSignature wechatSignature;
    private PaymentSignature alipaySignature;

    public PaymentSignature getIcbcSignature() {
        return icbcSignature;
    }

    public void setIcbcSignature(PaymentSignature icbcSignature) {
        this.icbcSignature = icbcSignature;
    }

    public PaymentSignature getWechatSignature() {
        return wechatSignature;
    }

    public void setWechatSignature(PaymentSignature wechatSignature) {
        this.wechatSignature = wechatSignature;
    }

    public PaymentSignature getAlipaySignature() {
        return alipaySignature;
    }

    public void setAlipaySignature(PaymentSignature alipaySignature) {
        this.alipaySignature = alipaySignature;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInPartName() {
        return inPartName;
    }

    public void setInPartName(String inPartName) {
        this.inPartName = inPartName;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

}
