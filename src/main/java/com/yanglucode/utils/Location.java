package com.yanglucode.utils;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The city the device is in: device position from the LocationManager, turned into a city name
 * by the server. Needs the location permission; it asks for none itself (a screen that wants to
 * ask does so before), and without it finds nothing.
 * <p>
 * The class name hides android.location.Location, which is therefore written out in full here.
 */
public class Location {
    /** msg.what of the message carrying the city name. */
    public static final int WHAT_CITY = 1;
    /** How long to wait for a first fix when the device has no known position. */
    private static final long FIX_TIMEOUT = 30 * 1000;

    /**
     * Finds the city asynchronously: the last known position (GPS, then network, then any
     * provider; without one, the first fix within 30 s) is posted as lat and lng to url, whose
     * reply {"status":1,"data":"北京市"} gives the name. The name arrives at handler as a Message
     * with what {@link #WHAT_CITY} and obj the name. Nothing is sent when no position or no name
     * can be had.
     */
    public static void AndroidLocation(final Context context, final String url, final Handler handler) {
        android.location.Location location = getLastKnownLocation(context);
        if (location != null) {
            requestCityName(location, url, handler);
            return;
        }
        waitForFix(context, url, handler);
    }

    /**
     * The newest known position of GPS, then network, then any other provider; null when none.
     */
    public static android.location.Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        List<String> providers = new ArrayList<>();
        providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            for (String provider : manager.getAllProviders()) {
                if (!providers.contains(provider)) {
                    providers.add(provider);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        for (String provider : providers) {
            try {
                android.location.Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device.
            }
        }
        return null;
    }

    /**
     * Listens on every enabled provider until the first fix or the timeout.
     */
    private static void waitForFix(Context context, final String url, final Handler handler) {
        final LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final LocationListener[] holder = new LocationListener[1];
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                try {
                    manager.removeUpdates(holder[0]);
                } catch (RuntimeException ignored) {
                }
            }
        };
        holder[0] = new LocationListener() {
            private boolean done = false;

            @Override
            public void onLocationChanged(android.location.Location location) {
                if (done || location == null) {
                    return;
                }
                done = true;
                main.removeCallbacks(timeout);
                try {
                    manager.removeUpdates(this);
                } catch (RuntimeException ignored) {
                }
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
        };
        boolean listening = false;
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                try {
                    manager.requestLocationUpdates(provider, 1000, 0, holder[0], Looper.getMainLooper());
                    listening = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission, or no such provider.
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (listening) {
            main.postDelayed(timeout, FIX_TIMEOUT);
        }
    }

    private static void requestCityName(android.location.Location location, String url, final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        try {
            OkHttpUtils.getInstance().post(url, params, new BaseListener() {
                @Override
                public void onResponse(String body) {
                    String name = parseCityName(body);
                    if (name != null && !name.equals("") && handler != null) {
                        Message msg = handler.obtainMessage(WHAT_CITY, name);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(String message) {
                    L.e("Location：" + message);
                }
            });
        } catch (IllegalArgumentException e) {
            // Not a valid url.
            e.printStackTrace();
        }
    }

    /**
     * The city name of a reply: "data" as text, or as an object with "city" or "name".
     */
    private static String parseCityName(String body) {
        try {
            JSONObject object = new JSONObject(body);
            if (object.optInt("status") != 1) {
                return null;
            }
            Object data = object.opt("data");
            if (data instanceof String) {
                return ((String) data).trim();
            }
            if (data instanceof JSONObject) {
                JSONObject city = (JSONObject) data;
                return city.optString("city", city.optString("name", "")).trim();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
