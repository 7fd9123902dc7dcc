/*
 * Holds a parsed entry list, reached as getResult().getAa(); DataModel extends this class to reuse
 * the same shape for its blessing lists. Every entry field is a String, time included, so any
 * caller that needs a number or a date parses time itself.
 */
package com.renratia.zhufudashi.modle;

import java.util.List;

/**
 * List of entries: {"result":{"aa":[{"title","description","time","pictureUrl","videoUrl"}]}}.
 */
public class ModleJordan {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AaBean> aa;

        public List<AaBean> getAa() {
            return aa;
        }

        /**
         * One entry of the aa array; a field missing from the entry keeps its default of null.
         */
        public static class AaBean {
            private String title;
            private String description;
            private String time;
            private String pictureUrl;
            private String videoUrl;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getTime() {
                return time;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
