package com.yanglucode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市区三级选择。
 * 创建时就从 url 异步加载地区树，服务器返回：
 * {"status":1,"data":[{"id":"110000","name":"北京市","children":[{"id":..,"name":..,"children":[{"id":..,"name":..}]}]}]}
 * show() 弹出三列选择框，确定后把选中的文字放进 PickerData 交给 OnPickerConfirmClick；
 * getCityCode() 再把选中的名字换回 id。
 */
public class PickerViewUtils {

    private Context context;
    private TextView textView;
    private OnPickerClickListener listener;
    private String url;

    private final PickerData pickerData = new PickerData();
    private final List<String> firstNames = new ArrayList<>();
    private final List<List<String>> secondNames = new ArrayList<>();
    private final List<List<List<String>>> thirdNames = new ArrayList<>();
    private final List<String> firstIds = new ArrayList<>();
    private final List<List<String>> secondIds = new ArrayList<>();
    private final List<List<List<String>>> thirdIds = new ArrayList<>();

    private boolean loaded = false;
    private boolean loading = false;
    /** 上次确定的位置，下次打开时从这里开始 */
    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;

    public PickerViewUtils(Context context, TextView textView, OnPickerClickListener listener, String url) {
        this.context = context;
        this.textView = textView;
        this.listener = listener;
        this.url = url;
        pickerData.setFirstDatas(firstNames);
        pickerData.setSecondDatas(secondNames);
        pickerData.setThirdDatas(thirdNames);
        loadData();
    }

    private void loadData() {
        if (loading || TextUtils.isEmpty(url)) {
            return;
        }
        loading = true;
        OkHttpUtils.getInstance().post(url, new HashMap<String, String>(), new BaseListener() {
            @Override
            public void onResponse(String body) {
                loading = false;
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.optInt("status") == 1) {
                        parse(object.optJSONArray("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                loading = false;
            }
        });
    }

    private void parse(JSONArray provinces) {
        if (provinces == null) {
            return;
        }
        firstNames.clear();
        secondNames.clear();
        thirdNames.clear();
        firstIds.clear();
        secondIds.clear();
        thirdIds.clear();
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.optJSONObject(i);
            if (province == null) {
                continue;
            }
            firstNames.add(province.optString("name"));
            firstIds.add(province.optString("id"));
            List<String> cityNames = new ArrayList<>();
            List<String> cityIds = new ArrayList<>();
            List<List<String>> countyNames = new ArrayList<>();
            List<List<String>> countyIds = new ArrayList<>();
            JSONArray cities = province.optJSONArray("children");
            for (int j = 0; cities != null && j < cities.length(); j++) {
                JSONObject city = cities.optJSONObject(j);
                if (city == null) {
                    continue;
                }
                cityNames.add(city.optString("name"));
                cityIds.add(city.optString("id"));
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                JSONArray counties = city.optJSONArray("children");
                for (int k = 0; counties != null && k < counties.length(); k++) {
                    JSONObject county = counties.optJSONObject(k);
                    if (county == null) {
                        continue;
                    }
                    names.add(county.optString("name"));
                    ids.add(county.optString("id"));
                }
                countyNames.add(names);
                countyIds.add(ids);
            }
            secondNames.add(cityNames);
            secondIds.add(cityIds);
            thirdNames.add(countyNames);
            thirdIds.add(countyIds);
        }
        firstIndex = 0;
        secondIndex = 0;
        thirdIndex = 0;
        loaded = !firstNames.isEmpty();
    }

    /**
     * 弹出选择框。数据还没加载好时只提示，并重新加载。
     */
    public void show() {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (!loaded) {
            Toast.makeText(context, "地址数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            loadData();
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = newPicker(layout);
        final NumberPicker second = newPicker(layout);
        final NumberPicker third = newPicker(layout);

        if (firstIndex >= firstNames.size()) {
            firstIndex = 0;
        }
        setValues(first, firstNames, firstIndex);
        setValues(second, secondNames.get(firstIndex), secondIndex);
        setValues(third, thirdList(firstIndex, second.getValue()), thirdIndex);

        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(second, secondNames.get(newVal), 0);
                setValues(third, thirdList(newVal, 0), 0);
                onChange(first, second, third);
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(third, thirdList(first.getValue(), newVal), 0);
                onChange(first, second, third);
            }
        });
        third.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onChange(first, second, third);
            }
        });

        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        firstIndex = first.getValue();
                        secondIndex = second.getValue();
                        thirdIndex = third.getValue();
                        fillSelect(first, second, third);
                        if (listener != null) {
                            listener.OnPickerConfirmClick(pickerData);
                        }
                    }
                })
                .show();
    }

    /**
     * 把选中的省、市、区名字换成 id：{省id, 市id, 区id}，找不到的为 ""。
     */
    public String[] getCityCode(String first, String second, String third) {
        String[] code = new String[]{"", "", ""};
        int i = firstNames.indexOf(first);
        if (i < 0) {
            return code;
        }
        code[0] = firstIds.get(i);
        int j = secondNames.get(i).indexOf(second);
        if (j < 0) {
            return code;
        }
        code[1] = secondIds.get(i).get(j);
        int k = thirdNames.get(i).get(j).indexOf(third);
        if (k >= 0) {
            code[2] = thirdIds.get(i).get(j).get(k);
        }
        return code;
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private List<String> thirdList(int first, int second) {
        List<List<String>> cities = thirdNames.get(first);
        if (second < 0 || second >= cities.size()) {
            return new ArrayList<>();
        }
        return cities.get(second);
    }

    /** 换一列的数据；没有数据时显示一个空项 */
    private static void setValues(NumberPicker picker, List<String> values, int index) {
        String[] array = values.isEmpty() ? new String[]{""} : values.toArray(new String[values.size()]);
        // 先清掉旧的显示值，否则新数组比 maxValue 短时会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(array.length - 1);
        picker.setDisplayedValues(array);
        picker.setValue(index >= 0 && index < array.length ? index : 0);
    }

    private void onChange(NumberPicker first, NumberPicker second, NumberPicker third) {
        fillSelect(first, second, third);
        if (listener != null) {
            listener.OnPickerClick(pickerData);
        }
    }

    private void fillSelect(NumberPicker first, NumberPicker second, NumberPicker third) {
        int i = first.getValue();
        int j = second.getValue();
        int k = third.getValue();
        List<String> cities = secondNames.get(i);
        List<String> counties = thirdList(i, j);
        pickerData.setFirstText(firstNames.get(i));
        pickerData.setSecondText(j < cities.size() ? cities.get(j) : "");
        pickerData.setThirdText(k < counties.size() ? counties.get(k) : "");
    }
}
