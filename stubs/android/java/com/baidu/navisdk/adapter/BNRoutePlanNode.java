// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: a start or end point of a route.
package com.baidu.navisdk.adapter;

/**
 * The Builder sets the coordinates, name, description and coordinate type, and build copies all
 * five, but only latitude, longitude and name can be read back.
 */
public class BNRoutePlanNode {
    private final double latitude;
    private final double longitude;
    private final String name;
    private final String description;
    private final int coordinateType;

    private BNRoutePlanNode(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        name = b.name;
        description = b.description;
        coordinateType = b.coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private String name;
        private String description;
        private int coordinateType;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder coordinateType(int coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
