package cn.quabeza.quabeza.util;

import android.content.Context;

import com.yanglucode.utils.Location;

/**
 * The device position as form text.
 */
public class GetLatLng {

    /**
     * The last known position as "lng,lat" (e.g. "116.397128,39.916527"); "" when the device knows
     * none or location is not permitted.
     */
    public static String getdata(Context context) {
        android.location.Location location = Location.getLastKnownLocation(context);
        if (location == null) {
            return "";
        }
        return location.getLongitude() + "," + location.getLatitude();
    }
}
