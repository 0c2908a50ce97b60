/*
 * Keeps the login token, user id and city address in one app-private preferences file. Each write
 * goes out through apply, so later reads in the same process see it at once.
 */
package com.yanglucode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login and city. Getters never return null; a token "" means logged out.
 */
public class SpUtils {
    private final SharedPreferences sp;

    /**
     * The application context is used, so a wrapper made from an activity does not keep that
     * activity alive.
     */
    private SpUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("quabeza", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper; all of them read and write the same file.
     */
    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public void setUserid(String userid) {
        sp.edit().putString("userid", userid).apply();
    }

    public String getAddress() {
        return sp.getString("address", "");
    }

    public void setAddress(String address) {
        sp.edit().putString("address", address).apply();
    }
}
