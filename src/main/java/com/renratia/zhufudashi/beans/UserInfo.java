/*
 * Declares UserInfo, an empty bean with no fields or methods.
 */
package com.renratia.zhufudashi.beans;

public class UserInfo {
}
