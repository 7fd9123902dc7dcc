/*
 * Three nested classes mirror the three JSON levels. Each class has getters only, with no setters
 * or constructors.
 */
package com.renratia.zhufudashi.videowallper.model;

import java.util.List;

/**
 * One page of wallpaper videos: {"data":{"list":[{"movUrl","title","cover","author","uid"}]}}.
 */
public class VideoZuiXinModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * This class is a non-final public static class so that AuthorModel's ListBean can extend
         * it and share the same adapter.
         */
        public static class ListBean {
            /**
             * The adapter never reads movUrl; a cell is built from cover, title, author and uid.
             */
            private String movUrl;
            private String title;
            private String cover;
            private String author;
            /**
             * Kept as a String and passed unchanged as the "uid" extra when the author name is
             * tapped.
             */
            private String uid;

            public String getMovUrl() {
                return movUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAuthor() {
                return author;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
