// Stand-in for the Baidu location SDK's LocationClient: start() reports one fix from the settings mzxf.location.lat / mzxf.location.lng (default 31.4675, 104.6796).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored, so start reports one fix whatever the scan span. The SDK instead
     * repeats fixes when the scan span is 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerNotifyLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private void report() {
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("mzxf.location.lat", "31.4675")),
                Double.parseDouble(System.getProperty("mzxf.location.lng", "104.6796")));
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
