/*
 * Serializable holder for gg, an int array, msg strings and time.
 */
package com.renratia.zhufudashi.beans;

import java.io.Serializable;

public class SzBean  implements Serializable {
    public String gg;
    public int[] arr;
    public String[] msg;
    public String time;
}
