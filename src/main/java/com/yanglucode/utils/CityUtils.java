package com.yanglucode.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.City;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * City choice: the city list comes from the server, the device's own city (when its position is
 * known) goes first, and the zaaach city picker shows them.
 */
public class CityUtils {
    private static CityUtils instance;

    public interface MyOnPickListener {
        /**
         * The chosen city, or null when the picker was closed without a choice.
         */
        void onchoose(City city);
    }

    public static synchronized CityUtils getInstance() {
        if (instance == null) {
            instance = new CityUtils();
        }
        return instance;
    }

    /**
     * Fetches the list from cityListUrl (reply {"status":1,"data":[{"name":..,"code":..,
     * "province":..},..]}) and shows the picker. When the device position is known, cityNameUrl
     * (lat, lng -> {"status":1,"data":"北京市"}) names the current city, which is put first. The
     * choice, or null on dismiss, goes to the listener on the main thread. The fragment manager is
     * not needed by the picker, which is a dialog.
     */
    public void show(final Context context, FragmentManager fragmentManager, String cityListUrl,
                     final String cityNameUrl, final MyOnPickListener listener) {
        OkHttpUtils.getInstance().post(cityListUrl, new HashMap<String, String>(), new BaseListener() {
            @Override
            public void onResponse(String body) {
                try {
                    putCurrentCityFirst(context, cityNameUrl, parseCities(body), listener);
                } catch (JSONException e) {
                    onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, "获取城市列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void putCurrentCityFirst(final Context context, String cityNameUrl, final List<City> cities,
                                     final MyOnPickListener listener) {
        android.location.Location location = Location.getLastKnownLocation(context);
        if (location == null) {
            showPicker(context, cities, listener);
            return;
        }
        Location.postPosition(location, cityNameUrl, new BaseListener() {
            @Override
            public void onResponse(String body) {
                try {
                    String name = new JSONObject(body).optString("data");
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getName().equals(name)) {
                            cities.add(0, cities.remove(i));
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showPicker(context, cities, listener);
            }

            @Override
            public void onFailure(String message) {
                showPicker(context, cities, listener);
            }
        });
    }

    private void showPicker(Context context, List<City> cities, final MyOnPickListener listener) {
        CityPicker.show(context, cities, new CityPicker.OnPickListener() {
            @Override
            public void onPick(City city) {
                listener.onchoose(city);
            }
        });
    }

    /**
     * The cities of a list reply.
     */
    private static List<City> parseCities(String body) throws JSONException {
        JSONArray data = new JSONObject(body).getJSONArray("data");
        List<City> cities = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject city = data.getJSONObject(i);
            cities.add(new City(city.getString("name"), city.getString("code"), city.getString("province")));
        }
        return cities;
    }
}
