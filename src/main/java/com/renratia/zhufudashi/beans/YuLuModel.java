/*
 * Holds one parsed page of the quote feed; ArticalFragment1's list passes each DataBean's uname,
 * title, time, avatar and icon to ArticleDetailActivity as the Nickname, Content, CreateTime,
 * HeadImg and PicSrc extras.
 */
package com.renratia.zhufudashi.beans;

import java.util.List;

/**
 * One page of quotes: {"data":[{"title","icon","avatar","time","uname"}]}, time in milliseconds
 * as text.
 */
public class YuLuModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String icon;
        private String avatar;
        private String time;
        private String uname;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTime() {
            return time;
        }

        public String getUname() {
            return uname;
        }
    }
}
