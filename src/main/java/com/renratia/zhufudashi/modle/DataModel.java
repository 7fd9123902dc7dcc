package com.renratia.zhufudashi.modle;

import java.util.List;

/**
 * List of blessings: {"result":{"aa":[{"title"}]}}, title being the blessing text.
 */
public class DataModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AaBean> aa;

        public List<AaBean> getAa() {
            return aa;
        }

        public static class AaBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
