/*
 * Describes one payment method. The JSON key "class" maps to clazz, because class is a Kotlin
 * keyword.
 */
package com.example.sunng.mzxf.presenter

import com.google.gson.annotations.SerializedName

data class PayTypeSupport(
    @SerializedName("class")val clazz: String,
    val payMethodDict: String,
    val payMethodText: String
)
