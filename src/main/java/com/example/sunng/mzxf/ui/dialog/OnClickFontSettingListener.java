package com.example.sunng.mzxf.ui.dialog;

/**
 * 字体大小设置
 */
public interface OnClickFontSettingListener {
    /**
     * 单击确定
     * @param progress
     */
    void onClickFontSetting(int progress);
}
