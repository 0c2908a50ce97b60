package com.yanglucode.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A titled list dialog; a tap on an item reports it and closes the dialog.
 */
public class DialogSelectUtil {

    public interface OnNewsDialogListener {
        /**
         * position and text of the tapped item; id is "" (the items carry no ids).
         */
        void OnNewsDialog(int position, String name, String id);
    }

    /**
     * Shows the dialog; size is not used.
     */
    public static void createNewsDialog(Context context, String title, final List<String> items, int size,
                                        final OnNewsDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.OnNewsDialog(which, items.get(which), "");
                    }
                })
                .show();
    }
}
