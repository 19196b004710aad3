package com.icbc.ndf.jft.jftapplication;

// Stand-in for the bank pay SDK's PhoneApplication: holds the channel chosen for the current payment.
public class PhoneApplication {
    private static final PhoneApplication instance = new PhoneApplication();

    public String payMethod = "";

    public static PhoneApplication getInstance() {
        return instance;
    }
}
