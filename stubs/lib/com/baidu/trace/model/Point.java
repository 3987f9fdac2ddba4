// Stand-in for the Baidu trace SDK's Point: a place of a track.
package com.baidu.trace.model;

public class Point {
    private final LatLng location;

    public Point(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
