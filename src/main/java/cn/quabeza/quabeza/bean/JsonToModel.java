/*
 * Parses an update reply into UpDateBean with Gson. A reply starting with "[{" loses its first and
 * last characters, so a one-element array parses as that object; null yields a freshly constructed
 * UpDateBean.
 */
package cn.quabeza.quabeza.bean;

import com.google.gson.Gson;

public class JsonToModel {
    public static UpDateBean PraseUpDate(String string) {
        UpDateBean upDateBean = new UpDateBean();
        if (string != null && string.startsWith("[{")) {//如果字符串是json数组
            StringBuilder stringBuilder = new StringBuilder(string);
            stringBuilder.deleteCharAt(0);
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String jsonString = stringBuilder.toString();
            upDateBean = new Gson().fromJson(jsonString, UpDateBean.class);
        } else if (string != null) {
            upDateBean = new Gson().fromJson(string, UpDateBean.class);
        }
        return upDateBean;
    }
}
