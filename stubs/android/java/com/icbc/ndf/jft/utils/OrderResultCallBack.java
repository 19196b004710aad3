package com.icbc.ndf.jft.utils;

import com.icbc.ndf.jft.contants.PayResultVO;

// Stand-in for the bank pay SDK's OrderResultCallBack: the merchant's result callback.
public interface OrderResultCallBack {
    void onSuccess(PayResultVO payResultVO);

    void onError(PayResultVO payResultVO);
}
