/*
 * Process-wide User instance holding a zt status, text and UserInfo. getUser creates it on first
 * call and returns the same object afterwards. setUser can replace it; passing null makes the next
 * getUser build a fresh empty one.
 */
package com.renratia.zhufudashi.beans;

public class User {
    private static User   user;
    private        int    zt;
    private        String text;

    public static User getUser() {
        if (user == null) {
            user = new User();
            return user;
        }
        return user;
    }

    public static void setUser(User user) {
        User.user = user;
    }

    private UserInfo info;

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }
}
