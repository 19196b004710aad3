/*
 * Binds each course record into an item_ducation_list row: Glide loads the cover with rounded
 * corners, the title and creation time go into text views, and the video marker is shown or hidden
 * by the constructor flag.
 */
package com.example.sunng.mzxf.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultStudyCourse

/**
 * isVideo applies to every row alike and is never read from the item.
 */
class EducationListAdapter(private val isVideo: Boolean = false) :
    BaseQuickAdapter<ResultStudyCourse, BaseViewHolder>(R.layout.item_ducation_list) {

    override fun convert(holder: BaseViewHolder, item: ResultStudyCourse) {
        // A new RoundedCorners(5) transform is built on each bind, and Glide reads the 5 as a
        // radius in pixels.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(5))
        Glide.with(context).load(item.img).apply(requestOptions)
            .into(holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_view, "")
            .setText(R.id.tv_time, item.createTime)
            .setVisible(R.id.iv_video, isVideo)
    }
}
