package com.yanglucode.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The city the device is in: device position from the LocationManager, turned into a city name
 * by the server. Needs the location permission; it asks for none itself, and without it finds
 * nothing.
 * <p>
 * The class name hides android.location.Location, which is therefore written out in full here.
 */
public class Location {

    /**
     * Finds the city asynchronously: the last known position (without one, the next fix) is
     * posted as lat and lng to url, whose reply {"status":1,"data":"北京市"} gives the name. The
     * name arrives at handler as a Message whose obj is the name. Nothing is sent when no position
     * or no name can be had.
     */
    public static void AndroidLocation(Context context, final String url, final Handler handler) {
        android.location.Location location = getLastKnownLocation(context);
        if (location != null) {
            requestCityName(location, url, handler);
            return;
        }
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.requestSingleUpdate(new Criteria(), new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    requestCityName(location, url, handler);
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
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission, or no provider on this device.
        }
    }

    /**
     * The last known position of GPS, else of the network; null when none or not permitted.
     */
    public static android.location.Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            android.location.Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission, or no such provider on this device.
            return null;
        }
    }

    /**
     * Posts the position as lat and lng to url.
     */
    static void postPosition(android.location.Location location, String url, BaseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        OkHttpUtils.getInstance().post(url, params, listener);
    }

    private static void requestCityName(android.location.Location location, String url, final Handler handler) {
        postPosition(location, url, new BaseListener() {
            @Override
            public void onResponse(String body) {
                try {
                    String name = new JSONObject(body).optString("data");
                    if (!name.equals("")) {
                        handler.obtainMessage(0, name).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                L.e("Location：" + message);
            }
        });
    }
}
