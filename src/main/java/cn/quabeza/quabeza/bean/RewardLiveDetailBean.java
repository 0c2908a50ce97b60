/*
 * Holds one on-site report in detail: the reporter's picture, the task it belongs to, an optional
 * video, its text, a favorite flag, a view count and its pictures.
 */
package cn.quabeza.quabeza.bean;

import java.util.ArrayList;

/**
 * Reply of getSceneDetail. video is "" when there is none.
 */
public class RewardLiveDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        /**
         * taskid links this scene to its task; like the other ids, it is text.
         */
        private String taskid;
        /**
         * A check for no video should treat both null and empty text as no video.
         */
        private String video;
        private String description;
        private int is_favorite;
        private String view_count;
        /**
         * pictures is an ArrayList rather than a List, so it can be passed directly where an
         * ArrayList is required, such as Bundle.putStringArrayList.
         */
        private ArrayList<String> pictures;

        public UserBean getUser() {
            return user;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getVideo() {
            return video;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public String getView_count() {
            return view_count;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public static class UserBean {
            private String userpic;

            public String getUserpic() {
                return userpic;
            }
        }
    }
}
