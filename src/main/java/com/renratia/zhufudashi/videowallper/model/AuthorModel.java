package com.renratia.zhufudashi.videowallper.model;

import java.util.List;

/**
 * One page of an author's works: {"data":{"images":{"list":[...]}}}, each item shaped as a
 * VideoZuiXinModel item.
 */
public class AuthorModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ImagesBean images;

        public ImagesBean getImages() {
            return images;
        }

        public static class ImagesBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean extends VideoZuiXinModel.DataBean.ListBean {
            }
        }
    }
}
