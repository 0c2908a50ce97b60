/*
 * Holds one question thread as a three-level tree. The top object carries the question's text and
 * time, its reply list carries each reply, and each reply names its author through a nested user
 * object. The class has no setters, so the values come from the parser that fills the fields.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of the answer thread call: the question and its replies. lawyer_id "0" marks
 * the asking user's own reply.
 */
public class AnswerDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String addtime;
        /**
         * reply stays null, not empty, when the thread JSON has no reply key, so a loop over
         * getReply() needs a null guard.
         */
        private List<ReplyBean> reply;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public static class ReplyBean {
            /**
             * lawyer_id is a string, so a test for the user's own reply compares against the text
             * "0", not a number.
             */
            private String lawyer_id;
            /**
             * Any of these fields stays null when the JSON omits it, so check both reply and user
             * before reading a name.
             */
            private UserBean user;
            private String addtime;
            private String content;

            public String getLawyer_id() {
                return lawyer_id;
            }

            public UserBean getUser() {
                return user;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getContent() {
                return content;
            }

            public static class UserBean {
                private String nickname;
                private String name;

                public String getNickname() {
                    return nickname;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
