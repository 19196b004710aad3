/*
 * Describes one day cell with a signed flag, a placeholder flag and a day number, built through
 * either constructor and changed through the setters.
 */
package com.example.sunng.mzxf.model.local;

public class UserSignDay {
    private boolean isSign;
    private boolean isPlaceHolder;
    private int day;

    /**
     * Used for placeholder cells: isSign stays false and day stays 0, their Java defaults.
     */
    public UserSignDay(boolean isPlaceHolder) {
        this.isPlaceHolder = isPlaceHolder;
    }

    public UserSignDay(boolean isSign, boolean isPlaceHolder, int day) {
        this.isSign = isSign;
        this.isPlaceHolder = isPlaceHolder;
        this.day = day;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
