// Stand-in for Android-PickerView's OptionsPickerView: a plain list dialog; a tap hands the index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String cancelText;
    private final boolean outSideCancelable;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setItems(texts, (d, which) -> {
                    if (listener != null) {
                        // A tap reports at once, with options2 and options3 always 0, unlike the
                        // library, which reports the wheel positions when its confirm button is
                        // pressed.
                        listener.onOptionsSelect(which, 0, 0, dialog[0].getListView());
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
