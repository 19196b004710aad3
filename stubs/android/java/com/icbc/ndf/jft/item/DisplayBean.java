package com.icbc.ndf.jft.item;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;

// Stand-in for the bank pay SDK's DisplayBean: what the channel page shows, the channel list and the gateway addresses.
public class DisplayBean {
    public String subMerName;      // 商户名称
    public String appBankUrl;      // 银行卡支付地址
    public String jftGetItemUrl;   // 网关地址
    public String outOrderId;      // 订单号
    public String payAmount;       // 订单金额
    public String payPaltformUrl;  // 支付平台地址
    public String realAmount;      // 优惠后金额
    public String discountAmount;  // 优惠金额
    public String jftDiscountInfo; // 优惠信息
    public String isJDAA;
    public String classificationOrders; // 分类金额
    public String sandboxMode;     // "1" 沙箱模式
    public String sandboxResult;   // 沙箱模式下的结果
    public ArrayList<PayItemBean> payTypeSupport; // 支付渠道
    public JSONArray subOrderDetails; // 子订单
}
