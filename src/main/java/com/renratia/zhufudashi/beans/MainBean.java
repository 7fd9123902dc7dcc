/*
 * Serializable group of DataBean records plus code, title, icon and zx; data starts as an empty
 * list, not null.
 */
package com.renratia.zhufudashi.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainBean implements Serializable {
    public List<DataBean> data = new ArrayList<>();
    public String code;
    public String title;
    public int icon;
    public String zx;
}
