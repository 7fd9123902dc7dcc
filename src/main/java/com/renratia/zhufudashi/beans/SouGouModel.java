/*
 * Holds one parsed page of results; each ItemsBean carries the picture address pic_url, which
 * SearchSougouAdapter loads into each cell, and a page_url.
 */
package com.renratia.zhufudashi.beans;

import java.util.List;

/**
 * One page of picture search results: {"items":[{"pic_url","page_url"}]}.
 */
public class SouGouModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String pic_url;
        private String page_url;

        public String getPic_url() {
            return pic_url;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
