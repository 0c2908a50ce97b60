// Stand-in for the com.zaaach.citypicker library, written from this app's callers.
package com.zaaach.citypicker.model;

/**
 * A city in the picker's list.
 */
public class City {
    private final String name;
    private final String code;
    private final String province;

    public City(String name, String code, String province) {
        this.name = name;
        this.code = code;
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }
}
