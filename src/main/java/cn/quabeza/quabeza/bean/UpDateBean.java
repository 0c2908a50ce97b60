/*
 * Holds one version record: a version code and name, a download address, release notes and a time.
 */
package cn.quabeza.quabeza.bean;

/**
 * The version record of GetFXUpData, read through JsonToModel.PraseUpDate.
 */
public class UpDateBean {
    /**
     * versionCode is text, so comparing it with the installed code needs Integer.parseInt first. A
     * non-numeric value would throw NumberFormatException.
     */
    private String versionCode;
    private String versionName;
    private String url;
    private String content;
    private String time;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
