/*
 * Holds a set of nullable values as a Kotlin data class, which gives it value equality, copy and
 * toString; any field may be null.
 */
package com.example.sunng.mzxf.presenter

data class DisplayData(
    val payAmount: String?,
    val payTypeSupport: List<PayTypeSupport>?,
    val jftGetItemUrl: String?,
    val couponList: List<Any?>?,
    val outOrderId: String?,
    val subMerName: String?,
    val appBankUrl: String?,
    val isDiscount: String?,
    val couponDetail: String?,
    val payPaltformUrl: String?
)
