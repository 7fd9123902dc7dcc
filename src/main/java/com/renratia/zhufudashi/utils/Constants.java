package com.renratia.zhufudashi.utils;

/**
 * Titles of the five home grids and the class id of each title, index by index. Each *classid
 * array has the same length as its title array.
 */
public class Constants {
    public static final String[] SZF = {"生日祝福", "新婚祝福", "乔迁祝福", "升学祝福", "开业祝福", "满月祝福"};
    public static final String[] SZFclassid = {"101", "102", "103", "104", "105", "106"};
    public static final String[] RCWH = {"早安问候", "晚安问候", "周末问候", "天气问候", "思念问候", "感谢问候"};
    public static final String[] RCWHclassid = {"201", "202", "203", "204", "205", "206"};
    public static final String[] AQBD = {"表白情话", "情侣短信", "道歉短信", "想念短信", "求婚誓言", "纪念日祝福"};
    public static final String[] AQBDclassid = {"301", "302", "303", "304", "305", "306"};
    public static final String[] ZHDQ = {"新年祝福", "春节祝福", "元宵祝福", "中秋祝福", "国庆祝福", "圣诞祝福"};
    public static final String[] ZHDQclassid = {"401", "402", "403", "404", "405", "406"};
    public static final String[] ZGCTJR = {"春节", "元宵节", "清明节", "端午节", "七夕节", "中秋节", "重阳节", "腊八节", "除夕"};
    public static final String[] ZGCTJRclassid = {"501", "502", "503", "504", "505", "506", "507", "508", "509"};
}
