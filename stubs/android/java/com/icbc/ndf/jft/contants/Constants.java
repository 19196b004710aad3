package com.icbc.ndf.jft.contants;

// Stand-in for the bank pay SDK's Constants: result codes, SDK version and the gateway address (set from each order).
public class Constants {
    public static final String JFT_PAY_SUCESS = "0";   // 支付成功
    public static final String JFT_PAY_FAIL = "1";     // 支付失败
    public static final String JFT_PAY_CANCEL = "2";   // 支付取消
    public static final String JFT_PAY_ERROR_01 = "E01"; // 订单参数返回码不是成功码
    public static final String JFT_PAY_ERROR_03 = "E03"; // 流水信息解析异常
    public static final String JFT_PAY_ERROR_04 = "E04"; // 流水请求失败
    public static final String JFT_PAY_ERROR_05 = "E05"; // 流水返回失败码
    public static final String JFT_PAY_ERROR_07 = "E07"; // 渠道列表有误
    public static final String JFT_PAY_ERROR_10 = "E10"; // 小程序参数缺失
    public static final String JFT_PAY_ERROR_11 = "E11"; // 入参有误
    public static final String JFT_PAY_ERROR_12 = "E12"; // 入参有误
    public static final String JFT_VERSION = "1.0.0";

    // 网关地址：由订单的 jftGetItemUrl 设置，无默认主机
    public static String JFT_SERVER_URL = "";
    // 钱包渠道地址：由渠道的 requestUrl 设置
    public static String JFT_SERVER_WALLETRURL = "";
}
