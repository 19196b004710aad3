package com.icbc.ndf.jft.contants;

// Stand-in for the bank pay SDK's PayResultVO: the result handed to the merchant's callback.
public class PayResultVO {
    public String tranCode; // 结果码，见 Constants
    public String tranMsg;  // 结果说明
    public String payMethod; // 所选渠道
}
