package com.yanglucode.utils;

import android.app.Activity;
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
import java.util.Map;

/**
 * City choice: the city list comes from the server, the device's own city (when its position is
 * known) goes first, and the zaaach city picker shows them.
 */
public class CityUtils {
    private static CityUtils instance;
    /** True while a list is being fetched, so a second tap opens no second picker. */
    private boolean loading = false;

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
        if (loading) {
            return;
        }
        loading = true;
        try {
            OkHttpUtils.getInstance().post(cityListUrl, new HashMap<String, String>(), new BaseListener() {
                @Override
                public void onResponse(String body) {
                    List<City> cities = parseCities(body);
                    if (cities == null) {
                        loading = false;
                        toast(context, "获取城市列表失败");
                    } else if (cities.isEmpty()) {
                        loading = false;
                        toast(context, "暂无城市数据");
                    } else {
                        putCurrentCityFirst(context, cityNameUrl, cities, listener);
                    }
                }

                @Override
                public void onFailure(String message) {
                    loading = false;
                    toast(context, "获取城市列表失败");
                }
            });
        } catch (IllegalArgumentException e) {
            loading = false;
            toast(context, "获取城市列表失败");
        }
    }

    private void putCurrentCityFirst(final Context context, String cityNameUrl, final List<City> cities,
                                     final MyOnPickListener listener) {
        android.location.Location location = Location.getLastKnownLocation(context);
        if (location == null || cityNameUrl == null || cityNameUrl.equals("")) {
            showPicker(context, cities, listener);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        try {
            OkHttpUtils.getInstance().post(cityNameUrl, params, new BaseListener() {
                @Override
                public void onResponse(String body) {
                    try {
                        JSONObject object = new JSONObject(body);
                        String name = object.optInt("status") == 1 ? object.optString("data", "") : "";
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
        } catch (IllegalArgumentException e) {
            showPicker(context, cities, listener);
        }
    }

    private void showPicker(Context context, List<City> cities, final MyOnPickListener listener) {
        loading = false;
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        CityPicker.show(context, cities, new CityPicker.OnPickListener() {
            @Override
            public void onPick(City city) {
                if (listener != null) {
                    listener.onchoose(city);
                }
            }
        });
    }

    /**
     * The cities of a list reply; "data" items may be objects (name, code, province) or plain
     * names. Null when the reply is no list.
     */
    private static List<City> parseCities(String body) {
        try {
            JSONObject object = new JSONObject(body);
            if (object.optInt("status") != 1) {
                return null;
            }
            JSONArray data = object.optJSONArray("data");
            if (data == null) {
                return null;
            }
            List<City> cities = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                Object item = data.opt(i);
                if (item instanceof JSONObject) {
                    JSONObject city = (JSONObject) item;
                    String name = city.optString("name", "");
                    if (!name.equals("")) {
                        cities.add(new City(name, city.optString("code", ""), city.optString("province", "")));
                    }
                } else if (item instanceof String && !((String) item).equals("")) {
                    cities.add(new City((String) item, "", ""));
                }
            }
            return cities;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void toast(Context context, String text) {
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
