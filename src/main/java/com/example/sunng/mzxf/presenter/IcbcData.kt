/*
 * Holds the fields of a payment response, including a nested DisplayData. Every field is nullable,
 * so an instance may carry any subset of values. PayParams serializes an instance back into a JSON
 * string.
 */
package com.example.sunng.mzxf.presenter

data class IcbcData(
    val returnCode: Long?,
    val returnMsg: String?,
    val msgId: String?,
    val signData: String?,
    val tranData: String?,
    val subMerName: String?,
    val outOrderId: String?,
    val payTypeSupport: String?,
    val payAmount: String?,
    val appBankUrl: String?,
    val payPaltformUrl: String?,
    val jftGetItemUrl: String?,
    val displayData: DisplayData?,
    val version: String?,
    val success: String?
)
