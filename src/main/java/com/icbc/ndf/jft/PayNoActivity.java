/*
 * Validates a merchant's order JSON, then requests a payment item from the server and passes the
 * reply either to the payment step or to the error callback. payForItem stores the callback in
 * PayUtils and calls initUrl. It goes on to getPayItems only when initUrl leaves initBean
 * non-null. initUrl accepts either a nested format (with a version field) or a flat one, which it
 * rebuilds into a DataBean, and it may repoint the global server URLs in both Constants classes.
 * getPayItems rewrites the order JSON and posts it; its asynchronous handler reads the static
 * orderObject, so overlapping calls share that state.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.httpclient.AsyncHttp;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;
import com.icbc.ndf.jft.item.PayItemBean;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.PayUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 无需交易进行时支付流程的处理
 */
public class PayNoActivity {
    /**
     * Set in getPayItems before the request is sent and read later in the response handler to
     * check sandbox mode; because it is static, every call shares it.
     */
    private static JSONObject orderObject; // 记录订单信息
    /**
     * Null until initUrl finishes without error, and reset to null at the start of every initUrl
     * call.
     */
    private static DataBean initBean; // 校验通过的订单信息
    // 根据订单信息动态加载支付页面选项
    private static void payForItem(final String payMethod, final Activity merChantContext, String orderData, OrderResultCallBack callBack) {
        // Must be assigned before initUrl runs, because initUrl reports its errors through
        // PayUtils.callBack.
        PayUtils.callBack = callBack;
        initUrl(orderData);
        // initUrl has already sent an error to the callback in this case, so nothing more is done
        // here.
        if (initBean == null) {
            return;
        }
        getPayItems(payMethod, orderData, merChantContext);
    }
    // 调用流水接口
    private static void getPayItems(final String payMethod, String orderData, final Activity merChantContext) {
        AsyncHttp http = new AsyncHttp();
        Map<String, String> map = new HashMap<String, String>();
        String url = Constants.JFT_SERVER_URL + "/pay/genItem";
        String orderJsonStr = "";
        try {
            DataBean bean = initBean;
            ArrayList<PayItemBean> payTypeSupports = bean.displayData.payTypeSupport;
            // If several entries carry dict "04", the last one's requestUrl is the value left in
            // JFT_SERVER_WALLETRURL.
            for (int i = 0; i < payTypeSupports.size(); i++) {
                if ("04".equals(payTypeSupports.get(i).payMethodDict)) {
                    Constants.JFT_SERVER_WALLETRURL = payTypeSupports.get(i).requestUrl;
                }
            }
            orderObject = new JSONObject(orderData);
            orderObject.put("payMethod", payMethod);
            orderObject.put("payChannel", "01");
            orderObject.put("device", "android" + Constants.JFT_VERSION);
            // These entries are stripped from displayData before the order is sent. A displayData
            // that is not a JSON object makes the cast fail, which lands in the catch below.
            if (orderObject.opt("displayData") != null) {
                JSONObject displayData = (JSONObject) orderObject.opt("displayData");
                displayData.remove("couponDetail");
                displayData.remove("couponList");
                displayData.remove("subOrderDetails");
                displayData.remove("payTypeSupport");
                displayData.remove("jftGetItemUrl");
                displayData.remove("appBankUrl");
                displayData.remove("payPaltformUrl");
            }
            orderJsonStr = orderObject.toString();
            // The whole JSON text is URL-encoded as UTF-8 and sent as the single bizContent form
            // field.
            orderJsonStr = URLEncoder.encode(orderJsonStr,"UTF-8");
        } catch (Exception e) {

            // Any parse, cast or encoding failure above is reported as JFT_PAY_ERROR_12, and no
            // request is made.
            PayResultVO payResult = new PayResultVO();
            payResult.tranCode = Constants.JFT_PAY_ERROR_12;
            payResult.tranMsg = "入参有误";
            PayUtils.callBack.onError(payResult);
            e.printStackTrace();
            return;
        }
        map.put("bizContent", orderJsonStr);
        // The dialog is hidden in both success and fail, so each handler path must keep its hide
        // call.
        final Dialog progressDialog = DialogUtils.showProgressDialog(merChantContext);
        http.post(url, map, new AsyncHttp.HttpHandler() {
            @Override
            public void success(String body) {
                DialogUtils.hideProgressDialog(progressDialog);
                PayResultVO payResult = new PayResultVO();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String return_code = jsonObject.optString("return_code");
                    String return_msg = jsonObject.optString("return_msg");
                    if ("10100000".equals(return_code)) {
                        JSONObject display = orderObject.optJSONObject("displayData");
                        // Sandbox mode applies only when displayData.sandboxMode is "1" and
                        // payMethod is not "04". In that case the sandboxResult text is shown
                        // instead of calling PayUtils.gotoPay.
                        if (display != null && "1".equals(display.optString("sandboxMode"))&&!"04".equals(payMethod)) {
                            PayActivity.showResultDialog(display.optString("sandboxResult"), merChantContext);
                        } else {
                            PayUtils.gotoPay(body, payMethod, merChantContext);
                        }
                    } else if ("10100369".equals(return_code) || "10100370".equals(return_code)
                            || "10100391".equals(return_code)) {
                        // For these three codes the server's own return_msg is passed on. Any
                        // other non-success code gets a generic message with the code appended in
                        // square brackets.
                        payResult.tranCode = Constants.JFT_PAY_ERROR_05;
                        payResult.tranMsg = return_msg;
                        PayUtils.callBack.onError(payResult);
                    } else {
                        payResult.tranCode = Constants.JFT_PAY_ERROR_05;
                        payResult.tranMsg = "网络不给力，请稍候重试:[" + return_code + "]";
                        PayUtils.callBack.onError(payResult);
                    }
                } catch (JSONException e) {
                    // A response body that is not valid JSON ends here as JFT_PAY_ERROR_03.
                    payResult.tranCode = Constants.JFT_PAY_ERROR_03;
                    payResult.tranMsg = "流水信息解析异常";
                    PayUtils.callBack.onError(payResult);
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
                DialogUtils.hideProgressDialog(progressDialog);
                PayResultVO payResult = new PayResultVO();
                payResult.tranCode = Constants.JFT_PAY_ERROR_04;
                payResult.tranMsg = "支付流水请求失败，请重新下订单";
                PayUtils.callBack.onError(payResult);
            }
        });
    }
    // 入参有误检测
    public static void initUrl(String orderData) {
        initBean = null;
        try {
            DataBean bean = JSON.parseObject(orderData, DataBean.class);
            // Either return_code or returnCode may carry the success value. If neither matches,
            // the order is rejected with JFT_PAY_ERROR_01 and initBean stays null.
            if (!"10100000".equals(bean.return_code)&&!"10100000".equals(bean.returnCode)) {
                PayResultVO payResult = new PayResultVO();
                payResult.tranCode = Constants.JFT_PAY_ERROR_01;
                payResult.tranMsg = "订单信息有误，请重新下单";
                PayUtils.callBack.onError(payResult);
                return;
            }
            // Without a version field, the order is taken as flat JSON and a DataBean is rebuilt
            // field by field; optString turns missing fields into empty strings.
            if (TextUtils.isEmpty(bean.version)) {
                bean = new DataBean();
                JSONObject json = new JSONObject(orderData);
                String return_code = json.optString("return_code");
                return_code = TextUtils.isEmpty(return_code)?json.optString("returnCode"):return_code;
                String appBankUrl = json.optString("appBankUrl");
                String getItemUrl = json.optString("jftGetItemUrl");
                String return_msg = json.optString("msg_id");
                String outOrderId = json.optString("outOrderId");
                String payAmount = json.optString("payAmount");
                String payPaltformUrl = json.optString("payPaltformUrl");
                String payTypeSupport = json.optString("payTypeSupport");
                return_msg = json.optString("return_msg");
                String signData = json.optString("signData");
                String subMerName = json.optString("subMerName");
                String tranData = json.optString("tranData");
                bean.return_code = return_code;
                bean.return_msg = return_msg;
                bean.signData = signData;
                bean.tranData = tranData;
                bean.displayData = new DisplayBean();
                bean.displayData.subMerName = subMerName;
                bean.displayData.appBankUrl = appBankUrl;
                bean.displayData.jftGetItemUrl = getItemUrl;
                bean.displayData.outOrderId = outOrderId;
                bean.displayData.payAmount = payAmount;
                bean.displayData.payPaltformUrl = payPaltformUrl;
                bean.displayData.payTypeSupport  = new ArrayList<PayItemBean>();
                // payTypeSupport is read as a flag string: characters 0 and 1 control the "01"
                // item (either may be "1"), character 2 controls "02" and character 3 controls
                // "03". For "1010": "10" contains "1" so "01" is added, "1" adds "02", and "0"
                // adds nothing. A string shorter than four characters throws and is reported as
                // JFT_PAY_ERROR_11.
                String bankFlags = payTypeSupport.substring(0,2);
                String wechatFlag = payTypeSupport.substring(2,3);
                String alipayFlag = payTypeSupport.substring(3,4);
                if (bankFlags.contains("1")) {
                    bean.displayData.payTypeSupport.add(createPayItem("01","银行卡支付"));
                }
                if (wechatFlag.equals("1")) {
                    bean.displayData.payTypeSupport.add(createPayItem("02","微信支付"));
                }
                if (alipayFlag.equals("1")) {
                    bean.displayData.payTypeSupport.add(createPayItem("03","支付宝支付"));
                }

            }

            String appBankUrl = bean.displayData.appBankUrl;
            String payPaltformUrl = bean.displayData.payPaltformUrl;
            String getItemUrl = bean.displayData.jftGetItemUrl;
            // 判断商户传入URL参数是否正确
            if (!TextUtils.isEmpty(appBankUrl)&&!TextUtils.isEmpty(payPaltformUrl)&&!TextUtils.isEmpty(getItemUrl)) {
                // The global endpoints are replaced only when all three URLs are non-empty;
                // otherwise whatever values they already hold stay in use.
                com.icbc.jftpaysdk.constants.Constants.PAY_LIST_IP = payPaltformUrl;
                com.icbc.jftpaysdk.constants.Constants.Start_B2C_IP = appBankUrl;
                Constants.JFT_SERVER_URL = getItemUrl;
            }
            LogUtil.d("JFT_SERVER_URL:"+Constants.JFT_SERVER_URL+";Start_B2C_IP:"+com.icbc.jftpaysdk.constants.Constants.Start_B2C_IP+";PAY_LIST_IP:"+com.icbc.jftpaysdk.constants.Constants.PAY_LIST_IP);
            // Assigned last, so initBean is non-null only when every step above succeeded.
            initBean = bean;
        } catch (Exception e) {
            e.printStackTrace();
            PayResultVO payResult = new PayResultVO();
            // Parse failures and other exceptions in validation are reported as JFT_PAY_ERROR_11,
            // which keeps them apart from the JFT_PAY_ERROR_12 used in getPayItems.
            payResult.tranCode = Constants.JFT_PAY_ERROR_11;
            payResult.tranMsg = "入参有误";
            PayUtils.callBack.onError(payResult);
        }
    }

    /**
     * Builds a list entry from a method code and its display text; no other fields are set.
     */
    private static PayItemBean createPayItem(String dict, String txt) {
        PayItemBean minbank = new PayItemBean();
        minbank.payMethodDict = dict;
        minbank.payMethodText = txt;
        return minbank;
    }
}
