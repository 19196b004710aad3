/*
 * Callbacks that feed several independent results: integral, YaoWen lists, JiaoDianTu, notices, a
 * GongGao id and top YaoWen. It also covers Dyyj, XXQG and the payload-free onRequestSuccess.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultJiaoDianTu;
import com.example.sunng.mzxf.model.ResultMyIntegral;
import com.example.sunng.mzxf.model.ResultYaoWen;

import java.util.List;

public interface RecommendView extends BaseView {
    void onGetMyIntegral(ResultMyIntegral result);
    void onGetYaoWen(List<ResultYaoWen> results);
    void onGetJiaoDianTu(List<ResultJiaoDianTu> results);
    /**
     * getNotice, getGongGao and getDyyjSuccess are callbacks as well. getGongGao receives only a
     * content id string.
     */
    void getNotice(List<ResultYaoWen> result);
    void getGongGao(String contenId);
    void onGetTopYaoWen(List<ResultYaoWen> results);
    void getDyyjSuccess(String flag);
    void onOpenedXXQG(String cid);
    void onOpenedXXQGError(String flag, String msg);
    void onRequestSuccess();
}
