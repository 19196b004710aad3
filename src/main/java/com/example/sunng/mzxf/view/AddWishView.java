/*
 * Callback contract through which a wish-adding result and its message arrive.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultAddWish;

public interface AddWishView extends BaseView{
    void onAddedWish(ResultAddWish result, String msg);
}
