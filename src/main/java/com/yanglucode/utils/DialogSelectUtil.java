package com.yanglucode.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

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
     * Shows the dialog. size is the dialog width in dp (0 or less keeps the default width).
     */
    public static AlertDialog createNewsDialog(Context context, String title, final List<String> items, int size,
                                               final OnNewsDialogListener listener) {
        String[] names = items.toArray(new String[items.size()]);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.OnNewsDialog(which, items.get(which), "");
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null && size > 0) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (size * context.getResources().getDisplayMetrics().density + 0.5f);
            window.setAttributes(params);
        }
        return dialog;
    }
}
