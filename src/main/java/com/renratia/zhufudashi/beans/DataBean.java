/*
 * Serializable holder for one record's expect, opencode, opentime text and opentimestamp.
 */
package com.renratia.zhufudashi.beans;

import java.io.Serializable;

public class DataBean implements Serializable {
    public String expect;
    public String opencode;
    public String opentime;
    public long opentimestamp;
}
