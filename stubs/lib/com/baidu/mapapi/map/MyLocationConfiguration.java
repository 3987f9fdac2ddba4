// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the own position is shown (the renderer's concern).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { FOLLOWING }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
