package com.icbc.ndf.jft.item;

// Stand-in for the bank pay SDK's DataBean: the order parameters the merchant passes in (read with fastjson).
public class DataBean {
    public String return_code;
    public String returnCode;
    public String return_msg;
    public String signData;
    public String tranData;
    public String version;
    public String payType; // "02" 主扫，可查看子订单
    public DisplayBean displayData;
}
