package com.icbc.jftpaysdk.constants;

// Stand-in for the bank pay SDK's channel constants: the platform and bank addresses, set from each order.
public class Constants {
    // 支付平台地址（订单 payPaltformUrl）
    public static String PAY_LIST_IP = "";
    // 银行卡支付地址（订单 appBankUrl）
    public static String Start_B2C_IP = "";
}
