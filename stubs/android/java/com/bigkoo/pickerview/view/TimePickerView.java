// Stand-in for Android-PickerView's TimePickerView: a dialog of number wheels for the columns setType enables.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final boolean outSideCancelable;
    private final boolean cyclic;
    // 上次选中的时间，下次打开时沿用
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, String title,
                          String submitText, String cancelText, boolean outSideCancelable, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
        this.cyclic = cyclic;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(MIN[i]);
            // The day wheel always runs up to 31 whatever the month, unlike the library, whose day
            // wheel follows the chosen month; the submit handler clamps the day instead.
            picker.setMaxValue(MAX[i]);
            picker.setValue(selected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setWrapSelectorWheel(cyclic);
            row.addView(picker);
            if (labels != null && i < labels.length && !TextUtils.isEmpty(labels[i])) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                row.addView(label);
            }
            pickers[i] = picker;
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setView(row)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    int[] values = new int[FIELDS.length];
                    for (int i = 0; i < FIELDS.length; i++) {
                        values[i] = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : selected.get(FIELDS[i]);
                    }
                    // 先定年月，再把日限制在当月天数内
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(Calendar.YEAR, values[0]);
                    selected.set(Calendar.MONTH, values[1]);
                    // Example: year 2023, month February and day 31 are stored as 28 February
                    // 2023, because getActualMaximum gives 28 for that month.
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(values[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    for (int i = 3; i < FIELDS.length; i++) {
                        selected.set(FIELDS[i], values[i]);
                    }
                    if (listener != null) {
                        listener.onTimeSelect(selected.getTime(), dialog[0].getButton(AlertDialog.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog[0].setCanceledOnTouchOutside(outSideCancelable);
        dialog[0].show();
    }
}
