/*
 * Callbacks for choosing the camera, choosing the photo picker, or cancelling the choice.
 */
package com.example.sunng.mzxf.ui.dialog;

public interface OnClickPickerListener {

    void onClickCamera();

    void onClickPhoto();

    void onClickCancel();
}
