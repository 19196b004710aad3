/*
 * Three callbacks, each given the tapped ResultSspListItem: item tap, good tap and comment tap.
 */
package com.example.sunng.mzxf.ui.adapter;

import com.example.sunng.mzxf.model.ResultSspListItem;

public interface OnClickSnapShopItemListener {
    void onClickItem(ResultSspListItem item);

    void onClickGood(ResultSspListItem item);

    void onClickComment(ResultSspListItem item);


}
