/*
 * Callback that passes the snapshot group the user picked to the listener.
 */
package com.example.sunng.mzxf.ui.dialog;

import com.example.sunng.mzxf.model.ResultSspGroup;

public interface OnClickPickerSnapShotGroupListener {

    void onClickGroup(ResultSspGroup sspGroup);
}
