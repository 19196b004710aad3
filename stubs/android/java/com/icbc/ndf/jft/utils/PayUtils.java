package com.icbc.ndf.jft.utils;

import android.app.Activity;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.httpclient.AsyncHttp;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// Stand-in for the bank pay SDK's PayUtils: no channel app here, so the chosen channel's request goes to the
// gateway (appBankUrl for bank card, payPaltformUrl otherwise) and its answer goes back through the static callBack.
public class PayUtils {
    public static OrderResultCallBack callBack;

    /**
     * 拉起渠道：把流水交给渠道地址，按返回的 payStatus（"1" 已支付）回调商户
     */
    public static void gotoPay(String body, final String payMethod, final Activity activity) {
        PhoneApplication.getInstance().payMethod = payMethod;
        String url = "01".equals(payMethod) ? com.icbc.jftpaysdk.constants.Constants.Start_B2C_IP
                : com.icbc.jftpaysdk.constants.Constants.PAY_LIST_IP;
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("bizContent", URLEncoder.encode(body == null ? "" : body, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("payMethod", payMethod == null ? "" : payMethod);
        new AsyncHttp().post(url, map, new AsyncHttp.HttpHandler() {
            @Override
            public void success(String reply) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.payMethod = payMethod;
                try {
                    JSONObject json = new JSONObject(reply);
                    resultVO.tranMsg = json.optString("return_msg");
                    if ("10100000".equals(json.optString("return_code")) && "1".equals(json.optString("payStatus"))) {
                        resultVO.tranCode = Constants.JFT_PAY_SUCESS;
                    } else {
                        resultVO.tranCode = Constants.JFT_PAY_FAIL;
                    }
                } catch (JSONException e) {
                    resultVO.tranCode = Constants.JFT_PAY_ERROR_03;
                    resultVO.tranMsg = "支付结果解析异常";
                }
                finish(resultVO);
            }

            @Override
            public void fail(String error) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.payMethod = payMethod;
                resultVO.tranCode = Constants.JFT_PAY_ERROR_04;
                resultVO.tranMsg = "支付请求失败";
                finish(resultVO);
            }
        });
    }

    private static void finish(PayResultVO resultVO) {
        if (callBack != null) {
            if (Constants.JFT_PAY_SUCESS.equals(resultVO.tranCode)) {
                callBack.onSuccess(resultVO);
            } else {
                callBack.onError(resultVO);
            }
        }
        PayActivity.finishPayActivity();
    }
}
