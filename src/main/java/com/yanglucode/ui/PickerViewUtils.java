/*
 * Loads a province, city and county tree from url as soon as the object is built, and keeps it as
 * parallel name and id lists indexed [province][city][county]. show() builds three NumberPickers
 * from the name lists, reloading the lower columns whenever a higher one changes. On confirm, it
 * passes the three selected names to OnPickerConfirmClick through one reused PickerData.
 * getCityCode maps those names back to ids by their position in the same lists. Until a load
 * succeeds the lists are empty, and show() only shows a toast.
 */
package com.yanglucode.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * show() 弹出三列选择框，确定后把选中的文字放进 PickerData 交给 OnPickerConfirmClick
 * （调用方的 OnPickerClick 是空的，滚动时不调用）；
 * getCityCode() 再把选中的名字换回 id。
 */
public class PickerViewUtils {

    private Context context;
    private OnPickerClickListener listener;

    /**
     * One instance is reused for every confirm, so a listener that keeps it sees later picks
     * overwrite earlier ones.
     */
    private final PickerData pickerData = new PickerData();
    /**
     * Names and ids are filled in the same order, so an index found in a names list is valid in
     * the matching ids list.
     */
    private final List<String> firstNames = new ArrayList<>();
    private final List<List<String>> secondNames = new ArrayList<>();
    private final List<List<List<String>>> thirdNames = new ArrayList<>();
    private final List<String> firstIds = new ArrayList<>();
    private final List<List<String>> secondIds = new ArrayList<>();
    private final List<List<List<String>>> thirdIds = new ArrayList<>();

    public PickerViewUtils(Context context, TextView textView, OnPickerClickListener listener, String url) {
        this.context = context;
        this.listener = listener;
        OkHttpUtils.getInstance().post(url, new HashMap<String, String>(), new BaseListener() {
            @Override
            public void onResponse(String body) {
                try {
                    // A JSONException is only printed; if nothing was added, show() keeps
                    // answering with the loading toast.
                    parse(new JSONObject(body).getJSONArray("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the lists empty, so show() keeps answering with the toast.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void parse(JSONArray provinces) throws JSONException {
        // Each province adds one entry to each of the six lists. For example, a province with 2
        // cities of 3 and 4 counties adds a 2-item list to secondNames, and a list holding lists
        // of 3 and 4 to thirdNames.
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            firstNames.add(province.getString("name"));
            firstIds.add(province.getString("id"));
            List<String> cityNames = new ArrayList<>();
            List<String> cityIds = new ArrayList<>();
            List<List<String>> countyNames = new ArrayList<>();
            List<List<String>> countyIds = new ArrayList<>();
            JSONArray cities = province.getJSONArray("children");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject city = cities.getJSONObject(j);
                cityNames.add(city.getString("name"));
                cityIds.add(city.getString("id"));
                List<String> names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                JSONArray counties = city.getJSONArray("children");
                for (int k = 0; k < counties.length(); k++) {
                    names.add(counties.getJSONObject(k).getString("name"));
                    ids.add(counties.getJSONObject(k).getString("id"));
                }
                countyNames.add(names);
                countyIds.add(ids);
            }
            secondNames.add(cityNames);
            secondIds.add(cityIds);
            thirdNames.add(countyNames);
            thirdIds.add(countyIds);
        }
    }

    /**
     * 弹出选择框。数据还没加载好时只提示。
     */
    public void show() {
        // The lists fill together, so an empty firstNames means no data has been parsed.
        if (firstNames.isEmpty()) {
            Toast.makeText(context, "地址数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker first = newPicker(layout);
        final NumberPicker second = newPicker(layout);
        final NumberPicker third = newPicker(layout);
        setValues(first, firstNames);
        // Starts at province 0 and city 0, matching the value 0 that setValues leaves on each
        // picker.
        setValues(second, secondNames.get(0));
        setValues(third, thirdNames.get(0).get(0));

        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing the province resets city and county to their first entries, because
                // setValues sets value 0.
                setValues(second, secondNames.get(newVal));
                setValues(third, thirdNames.get(newVal).get(0));
            }
        });
        second.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // first.getValue() selects the province whose city lists are shown.
                setValues(third, thirdNames.get(first.getValue()).get(newVal));
            }
        });

        new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // i and j are positions in the lists shown right now, so they index the
                        // same nested lists that filled the pickers.
                        int i = first.getValue();
                        int j = second.getValue();
                        pickerData.setFirstText(firstNames.get(i));
                        pickerData.setSecondText(secondNames.get(i).get(j));
                        pickerData.setThirdText(thirdNames.get(i).get(j).get(third.getValue()));
                        listener.OnPickerConfirmClick(pickerData);
                    }
                })
                .show();
    }

    /**
     * 把选中的省、市、区名字换成 id：{省id, 市id, 区id}。
     */
    public String[] getCityCode(String first, String second, String third) {
        // Names must match entries of the loaded lists, such as those from the last confirmed
        // PickerData, since the ids are found by position.
        int i = firstNames.indexOf(first);
        int j = secondNames.get(i).indexOf(second);
        int k = thirdNames.get(i).get(j).indexOf(third);
        return new String[]{firstIds.get(i), secondIds.get(i).get(j), thirdIds.get(i).get(j).get(k)};
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the first and last entries instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        // Zero width with weight 1 splits the dialog width equally among the three columns.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 换一列的数据 */
    private static void setValues(NumberPicker picker, List<String> values) {
        // 先清掉旧的显示值，否则新数组比 maxValue 短时会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Values run 0 to size - 1; for example, 16 cities give 0 to 15.
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[values.size()]));
        // Each reload selects the first entry, which the listeners in show() rely on when they
        // load the lists for index 0.
        picker.setValue(0);
    }
}
