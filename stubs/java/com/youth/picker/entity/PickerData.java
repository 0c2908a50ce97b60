// Stand-in for the com.youth.picker library, written from this app's callers.
package com.youth.picker.entity;

/**
 * The texts chosen in a three-level picker.
 */
public class PickerData {
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    /**
     * The chosen texts joined, e.g. "广东省深圳市南山区".
     */
    public String getSelectText() {
        return firstText + secondText + thirdText;
    }
}
