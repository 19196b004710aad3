/*
 * Binds each special-study test item into a list row: its name, a status icon picked from the
 * status text, a start-to-end time line and a points label that is hidden when the item has no
 * points. The item is also kept as the row view's tag.
 */
package com.example.sunng.mzxf.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sunng.mzxf.R
import com.example.sunng.mzxf.model.ResultSpecialStudyTestItem

class HistoryEducationExamAdapter : BaseQuickAdapter<ResultSpecialStudyTestItem, BaseViewHolder>(
    R.layout.fragment_special_study_test_list_item_layout
) {
    override fun convert(holder: BaseViewHolder, item: ResultSpecialStudyTestItem) {
        holder.setText(R.id.fragment_special_study_test_list_item_layout_title_tv, item.name)
        val imageView: ImageView =
            holder.getView(R.id.fragment_special_study_test_list_item_layout_status_im)
        // Only the two exact status strings listed get their own icons, and any other value falls
        // through to icon_weikaishi.
        when (item.status) {
            "已结束" -> {
                Glide.with(context).load(R.mipmap.icon_yijieshu).into(imageView)
            }
            "已开始" -> {
                Glide.with(context).load(R.mipmap.icon_yikaishi).into(imageView)
            }
            else -> {
                Glide.with(context).load(R.mipmap.icon_weikaishi).into(imageView)
            }
        }
        holder.setText(
            R.id.fragment_special_study_test_list_item_layout_time_tv,
            "测评时间：" + item.startTime + "至" + item.endTime
        )
        // setGone runs before setText, so a zero-point row still gets its text but stays hidden;
        // with jf = 15 the label reads "+15积分".
        holder.setGone(R.id.fragment_special_study_test_list_item_layout_score_tv, item.jf == 0L)
            .setText(R.id.fragment_special_study_test_list_item_layout_score_tv, "+" + item.jf + "积分")
        holder.itemView.tag = item
    }
}
