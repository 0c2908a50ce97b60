/*
 * Builds every endpoint address by appending a method name to one prefix, which is made once from
 * the base address plus "api/APPApi/". The instance is created lazily on the first getInstance
 * call, so the application context must already be set; a call before MyApplication.onCreate would
 * meet a null context. The endpoint methods only return text and do no network work.
 */
package cn.quabeza.quabeza.manage;

import cn.quabeza.quabeza.R;

/**
 * The server's endpoints, all under the address that the string resource base_url gives.
 */
public class UrlManager {
    /**
     * The single shared instance, which stays null until the first getInstance call.
     */
    private static UrlManager instance;
    /**
     * Final and set once, so every endpoint string shares the same prefix.
     */
    private final String api;

    private UrlManager(String base) {
        // The base must end with a slash. For a base written as B/, the prefix is B/api/APPApi/
        // and login() yields B/api/APPApi/login; without the slash the two segments would run
        // together.
        api = base + "api/APPApi/";
    }

    /**
     * synchronized, so two threads calling at once cannot both see null and build two instances.
     * Every later call returns the stored instance, and the base is not read again.
     */
    public static synchronized UrlManager getInstance() {
        if (instance == null) {
            instance = new UrlManager(MyApplication.getContext().getString(R.string.base_url));
        }
        return instance;
    }

    /**
     * Endpoint names must match the server's spelling and case exactly. For example,
     * DeadBeatRecordDetail starts with a capital letter, while most of the others do not.
     */
    public String DeadBeatRecordDetail() {
        return api + "DeadBeatRecordDetail";
    }

    public String DeadBeatSearch() {
        return api + "DeadBeatSearch";
    }

    public String EditTask() {
        return api + "EditTask";
    }

    public String Xieyi() {
        return api + "Xieyi";
    }

    public String addMyNews() {
        return api + "addMyNews";
    }

    public String addRemind() {
        return api + "addRemind";
    }

    public String addReport() {
        return api + "addReport";
    }

    public String addTask() {
        return api + "addTask";
    }

    public String getAddress() {
        return api + "getAddress";
    }

    public String getAnswerList() {
        return api + "getAnswerList";
    }

    public String getCity() {
        return api + "getCity";
    }

    public String getCityName() {
        return api + "getCityName";
    }

    public String getCodeByname() {
        return api + "getCodeByname";
    }

    public String getHelpDetail() {
        return api + "getHelpDetail";
    }

    public String getIndex() {
        return api + "getIndex";
    }

    public String getLocalBeat() {
        return api + "getLocalBeat";
    }

    public String getMyFavoriteList() {
        return api + "getMyFavoriteList";
    }

    public String getMyNews() {
        return api + "getMyNews";
    }

    public String getMyRewardList() {
        return api + "getMyRewardList";
    }

    public String getRemindList() {
        return api + "getRemindList";
    }

    public String getReportList() {
        return api + "getReportList";
    }

    public String getRewardDetail() {
        return api + "getRewardDetail";
    }

    public String getRewardList() {
        return api + "getRewardList";
    }

    public String getRewardLiveList() {
        return api + "getRewardLiveList";
    }

    public String getSceneDetail() {
        return api + "getSceneDetail";
    }

    public String getUserInfo() {
        return api + "getUserInfo";
    }

    public String indexSearch() {
        return api + "indexSearch";
    }

    public String isrealName() {
        return api + "isrealName";
    }

    /**
     * There is one pay endpoint for all payment kinds; the kind is chosen by a request parameter,
     * not by the address.
     */
    public String pay() {
        return api + "pay";
    }

    public String realName() {
        return api + "realName";
    }

    /**
     * Both registerNew and login answer with the token and user id shape held in RegisterDataBean.
     */
    public String registerNew() {
        return api + "registerNew";
    }

    public String sendHeadPic() {
        return api + "sendHeadPic";
    }

    public String sendSms() {
        return api + "sendSms";
    }

    public String setFavorite() {
        return api + "setFavorite";
    }

    public String submitInfo() {
        return api + "submitInfo";
    }

    public String login() {
        return api + "login";
    }

    public String findPassword() {
        return api + "findPassword";
    }

    public String getDeadBeatDetail() {
        return api + "getDeadBeatDetail";
    }

    public String getAnswerDetail() {
        return api + "getAnswerDetail";
    }

    public String addReply() {
        return api + "addReply";
    }

    public String addAnswer() {
        return api + "addAnswer";
    }

    public String getHelpList() {
        return api + "getHelpList";
    }

    /**
     * GetFXUpData also starts with a capital letter. Its reply is the version record that
     * UpDateBean holds.
     */
    public String GetFXUpData() {
        return api + "GetFXUpData";
    }
}
