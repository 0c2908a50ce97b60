// Stand-in for the com.youth.picker library, written from this app's callers.
package com.youth.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a three-level picker and the texts chosen. The levels line up by index: the
 * second datas' list i holds the second-level names under first-level name i, and the third
 * datas' list i, j the third-level names under second-level name j of it.
 */
public class PickerData {
    private List<String> firstDatas = new ArrayList<>();
    private List<List<String>> secondDatas = new ArrayList<>();
    private List<List<List<String>>> thirdDatas = new ArrayList<>();
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";

    public void setFirstDatas(List<String> firstDatas) {
        this.firstDatas = firstDatas;
    }

    public void setSecondDatas(List<List<String>> secondDatas) {
        this.secondDatas = secondDatas;
    }

    public void setThirdDatas(List<List<List<String>>> thirdDatas) {
        this.thirdDatas = thirdDatas;
    }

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
