/*
 * Adapter for item_education_graphic rows, typed on Any so any list can be bound; convert reads
 * nothing from the item and fills the title, hours, count and cover views with fixed values.
 */
package com.example.sunng.mzxf.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sunng.mzxf.R

class HistoryEducationAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_education_graphic) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.tv_title, "")
            .setText(R.id.tv_hours, "")
            .setText(R.id.tv_count, "")
        Glide.with(context).load("").into(holder.getView<ImageView>(R.id.iv_cover))
    }
}
