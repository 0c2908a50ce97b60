// Stand-in for the com.youth.picker library, written from this app's callers.
package com.youth.picker.listener;

import com.youth.picker.entity.PickerData;

/**
 * Told of a three-level choice: OnPickerClick as it changes, OnPickerConfirmClick when confirmed.
 */
public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);

    void OnPickerConfirmClick(PickerData pickerData);
}
