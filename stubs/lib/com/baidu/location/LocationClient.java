// Stand-in for the Baidu location SDK's LocationClient: fixes from Android's GPS provider, addresses from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final LocationListener updates = this::deliver;
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    /** The geocoder that turns fixes into addresses (a test sets its answers through ShadowGeocoder). */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) new Handler(Looper.getMainLooper()).post(() -> deliver(last));
        // Fixes come only from Android's GPS provider every 1000 ms, whatever the option sets;
        // Baidu's LocationClient picks its sources and interval from LocationClientOption, such as
        // the mode and scan span.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, updates, Looper.getMainLooper());
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    private void deliver(Location l) {
        if (!started || listener == null) return;
        listener.onReceiveLocation(new BDLocation(l.getLatitude(), l.getLongitude(),
                option.needAddress ? address(l) : null));
    }

    private String address(Location l) {
        try {
            List<Address> found = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }
}
