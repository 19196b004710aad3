/*
 * Single callback that delivers one ResultMenuOption object to the implementer.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultMenuOption;

public interface MenuOptionView extends BaseView {
    void onGetMenuOption(ResultMenuOption results);
}
