/*
 * Callback pair for a confirm/cancel dialog; PaymentDialogFragment calls only onClickConfirm.
 */
package com.example.sunng.mzxf.ui.dialog;

public interface OnClickAlertDialogListener {

    void onClickConfirm();

    void onClickCancel();
}
