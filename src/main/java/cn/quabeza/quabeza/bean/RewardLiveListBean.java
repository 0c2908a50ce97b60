/*
 * One row type serves two lists, on-site scenes and the user's own reports, so some fields are
 * filled for one list and not for the other. Both taskid and task_id are declared, so the task key
 * is kept whichever spelling a reply uses. MyFavoriteBean reuses DataBean for favorite scenes, so
 * a change here reaches that reply too.
 */
package cn.quabeza.quabeza.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getRewardLiveList (scenes) and getReportList (my reports). A null taskid
 * makes the row use task_id.
 */
public class RewardLiveListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String taskid;
        private String task_id;
        private UserBean user;
        private String description;
        private String view_count;
        private int is_favorite;
        /**
         * Like the detail bean, pictures is an ArrayList, so it can be passed where an ArrayList
         * is needed. It is null when the key is absent.
         */
        private ArrayList<String> pictures;
        /**
         * address stays null for rows whose reply omits it.
         */
        private String address;

        public String getId() {
            return id;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getTask_id() {
            return task_id;
        }

        public UserBean getUser() {
            return user;
        }

        public String getDescription() {
            return description;
        }

        public String getView_count() {
            return view_count;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public String getAddress() {
            return address;
        }

        public static class UserBean {
            private String userpic;
            private String nickname;

            public String getUserpic() {
                return userpic;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
