package com.renratia.zhufudashi.modle;

/**
 * Home list entry types.
 */
public class HomeList {

    public static class InfoBean {

        public static class ListBean {
        }
    }
}
