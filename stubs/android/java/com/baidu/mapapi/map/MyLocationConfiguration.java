// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the own position is shown (its icon).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final BitmapDescriptor icon;

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.icon = icon;
    }
}
