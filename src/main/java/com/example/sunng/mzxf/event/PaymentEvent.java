/*
 * Immutable pair of a payment type and a success flag. The constructor does not check the type
 * against any range.
 */
package com.example.sunng.mzxf.event;

/**
 * 支付结果事件，type 为支付方式（0-2）
 */
public class PaymentEvent {
    private int type;
    private boolean success;

    public PaymentEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
