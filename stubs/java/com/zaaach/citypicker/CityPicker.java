// Stand-in for the com.zaaach.citypicker library, written from this app's callers.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zaaach.citypicker.model.City;

import java.util.List;

/**
 * A dialog listing cities by name.
 */
public class CityPicker {

    public interface OnPickListener {
        /**
         * The tapped city, or null when the dialog was cancelled (back or a touch outside).
         */
        void onPick(City city);
    }

    /**
     * Shows the list and returns the dialog. Call on the main thread.
     */
    public static AlertDialog show(Context context, final List<City> cities, final OnPickListener listener) {
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        return new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPick(cities.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onPick(null);
                    }
                })
                .show();
    }
}
