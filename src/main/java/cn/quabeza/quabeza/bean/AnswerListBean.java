/*
 * Describes a list of asked questions, each with its asker and at most one answer. A row's id,
 * content and time belong to the question. The nested reply object carries the answer and, through
 * UserBeanX, the lawyer's picture, name and title. The asker and the lawyer use separate user
 * classes because they carry different fields.
 */
package cn.quabeza.quabeza.bean;

import java.util.List;

/**
 * Reply of getAnswerList. reply must be an object; a null reply.id means no answer yet.
 */
public class AnswerListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id identifies the question. It is a separate value from reply.id, which identifies the
         * answer.
         */
        private String id;
        private String content;
        private String addtime;
        private UserBean user;
        /**
         * Only one reply per question fits here, since it is a single object rather than a list.
         * When a question is unanswered, the other fields of reply should not be used.
         */
        private ReplyBean reply;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public UserBean getUser() {
            return user;
        }

        public ReplyBean getReply() {
            return reply;
        }

        public static class UserBean {
            /**
             * userpic is kept exactly as the server sends it; no base address is added here.
             */
            private String userpic;
            private String nickname;

            public String getUserpic() {
                return userpic;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class ReplyBean {
            private String id;
            private String content;
            private String addtime;
            /**
             * Named UserBeanX so it does not clash with the asker's UserBean in the enclosing
             * class. The two classes hold different fields.
             */
            private UserBeanX user;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public UserBeanX getUser() {
                return user;
            }

            /**
             * The answering lawyer.
             */
            public static class UserBeanX {
                private String userpic;
                private String name;
                private String title;

                public String getUserpic() {
                    return userpic;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
