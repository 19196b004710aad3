package com.icbc.ndf.jft.item;

// Stand-in for the bank pay SDK's PayItemBean: one payment channel in the list.
public class PayItemBean {
    public String payMethodDict;   // 渠道代码：01 银行卡，02 微信，03 支付宝，04 钱包，09 小程序
    public String payMethodText;   // 渠道名称
    public String isDefaultSelect; // "1" 默认选中
    public String requestUrl;      // 渠道地址
    public boolean isChecked;
}
