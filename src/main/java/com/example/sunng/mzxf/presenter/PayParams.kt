/*
 * Groups the values for a payment page with an optional IcbcData, which getParams turns into JSON.
 */
package com.example.sunng.mzxf.presenter

import com.blankj.utilcode.util.GsonUtils

data class PayParams(
    val jftGetItemUr: String?,
    val siteName: String?,
    val userName: String?,
    val inPartName: String?,
    val jumpUrl: String?,
    val orderId: String?,
    val icbcData: IcbcData?
) {
    /**
     * Serializes against the declared IcbcData type rather than the runtime class. A null icbcData
     * is passed to GsonUtils as is.
     */
    fun getParams() = GsonUtils.toJson(icbcData, IcbcData::class.java)
}
