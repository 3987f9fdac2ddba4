// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image (callers pass none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
