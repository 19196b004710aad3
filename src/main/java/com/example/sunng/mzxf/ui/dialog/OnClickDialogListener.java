/*
 * Dialog callbacks; the dues dialog calls the four-argument form with ids, dates and text.
 */
package com.example.sunng.mzxf.ui.dialog;

public interface OnClickDialogListener {

    void onClick(String value);

    void onClick(String userIds, String startDate, String endDate, String content);
}
