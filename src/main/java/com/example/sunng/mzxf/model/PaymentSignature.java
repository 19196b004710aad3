/*
 * Holds eight string fields of payment signature data, each with a setter and a getter, set one by
 * one since no constructor takes values. No field is checked or converted, so any value, null
 * included, is stored as given, and every field is null until its setter runs.
 */
package com.example.sunng.mzxf.model;

/**
 * 存放支付签名数据
 */
public class PaymentSignature {

    private String appid;
    private String msgid;
    private String format;
    private String charset;
    private String signType;
    /**
     * Kept as a String, so no date or number parsing takes place here.
     */
    private String timestampBack;
    private String tranData;
    private String merSignMsg;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignType() {
        return signType;
    }

    public void setTimestampBack(String timestampBack) {
        this.timestampBack = timestampBack;
    }

    public String getTimestampBack() {
        return timestampBack;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public String getTranData() {
        return tranData;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }
}
