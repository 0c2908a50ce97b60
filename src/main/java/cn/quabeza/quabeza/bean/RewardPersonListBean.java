/*
 * One row type is shared by the person and car reward lists, search results and the user's own
 * list; type tells person rows from car rows. Region, time, reward and counts are text, and only
 * is_favorite is numeric. MyFavoriteBean reuses DataBean for favorite tasks, so a change here
 * reaches that reply too.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getRewardList (person and car), indexSearch and getMyRewardList.
 * addtime is in unix seconds; type is "person" or "car".
 */
public class RewardPersonListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String name;
        /**
         * picture is a single address, unlike the picture lists in the detail bean.
         */
        private String picture;
        private String province;
        private String city;
        private String county;
        /**
         * To format addtime, parse it to a long and multiply by 1000 to get milliseconds. For
         * example, "1500000000" becomes 1500000000000 ms.
         */
        private String addtime;
        private String description;
        private String reward_clue;
        private String view_count;
        private int is_favorite;
        /**
         * status_txt is the server's label for status, so no local mapping is needed to show it.
         */
        private String status;
        private String status_txt;
        /**
         * is_pay is a string flag, unlike the int is_favorite, so the two are tested differently.
         */
        private String is_pay;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getDescription() {
            return description;
        }

        public String getReward_clue() {
            return reward_clue;
        }

        public String getView_count() {
            return view_count;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getIs_pay() {
            return is_pay;
        }
    }
}
