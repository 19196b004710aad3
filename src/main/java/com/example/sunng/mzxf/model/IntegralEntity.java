/*
 * Two boolean flags exposed through getX getters rather than isX. Keys missing from the response
 * leave them false.
 */
package com.example.sunng.mzxf.model;

/**
 * 积分弹窗信息：show 为是否弹出，hadEpay 为是否已开通e钱包
 */
public class IntegralEntity {

    private boolean show;
    private boolean hadEpay;

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getHadEpay() {
        return hadEpay;
    }

    public void setHadEpay(boolean hadEpay) {
        this.hadEpay = hadEpay;
    }
}
