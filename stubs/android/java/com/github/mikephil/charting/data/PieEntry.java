// Stand-in for MPAndroidChart's PieEntry: one pie slice with a value, a label and caller data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        super(0f, value);
        this.label = label;
        this.data = data;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getData() {
        return data;
    }
}
