/*
 * Callback that passes the chosen meeting type to the listener as a string.
 */
package com.example.sunng.mzxf.ui.dialog;

public interface OnClickMeetingTypeListener {

    void onClickMeetingType(String value);
}
