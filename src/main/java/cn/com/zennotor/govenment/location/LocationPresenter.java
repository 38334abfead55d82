/*
 * Picks a location provider and listens for fixes. For each fix, and for the last known fix at
 * start, it runs reverse geocoding on a new thread and then hands the city name, or a failure
 * status, back on the activity's UI thread. setCallback must be called before start, because both
 * the provider check and every geocode result use the callback. stop unregisters the listener.
 */
package cn.com.zennotor.govenment.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import cn.com.zennotor.client.core.util.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device (Android's LocationManager) and turns the fix into an address (Geocoder),
 * delivered on the main thread. Status -1: no provider or no address.
 */
public class LocationPresenter {

    private final Activity activity;
    private final LocationManager manager;
    private LocationCallback callback;

    /**
     * Every fix the system delivers goes straight to geocode; status and provider changes are
     * ignored.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            geocode(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationPresenter(Activity activity) {
        this.activity = activity;
        manager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void start() {
        // The network provider is preferred. When it is off, GPS is tried, and if GPS is off too
        // the caller gets status -1 and no updates are requested.
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (!manager.isProviderEnabled(provider)) {
            callback.onLocationStatus(-1);
            return;
        }
        // A zero interval and zero distance ask for every fix the provider produces, and each fix
        // starts its own geocode thread.
        manager.requestLocationUpdates(provider, 0, 0, listener);
        // The last known fix gives an early answer before the first fresh one arrives. It is null
        // when the provider has none.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            geocode(last);
        }
    }

    public void stop() {
        manager.removeUpdates(listener);
    }

    private void geocode(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    // Geocoder does blocking lookups, which is why this runs off the main thread.
                    // Only the locality of the first match is used.
                    List<Address> list = new Geocoder(activity, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0).getLocality();
                    }
                } catch (IOException e) {
                    LogUtil.log("LocationPresenter", "geocode: " + e.getMessage());
                }
                final String result = address;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result is reported as status -1. It comes from no match, a
                        // missing locality or an I/O error.
                        if (result == null) {
                            callback.onLocationStatus(-1);
                        } else {
                            callback.onLocated(result);
                        }
                    }
                });
            }
        }).start();
    }

    public interface LocationCallback {
        void onLocationStatus(int status);

        void onLocated(String address);
    }
}
