package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getMyFavoriteList. The three lists reuse the row classes of the list beans
 * and must all be present.
 */
public class MyFavoriteBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RewardPersonListBean.DataBean> task;
        private List<RewardLiveListBean.DataBean> scene;
        private List<DeadbeatListBean.DataBean> deadbeat;

        public List<RewardPersonListBean.DataBean> getTask() {
            return task;
        }

        public List<RewardLiveListBean.DataBean> getScene() {
            return scene;
        }

        public List<DeadbeatListBean.DataBean> getDeadbeat() {
            return deadbeat;
        }
    }
}
