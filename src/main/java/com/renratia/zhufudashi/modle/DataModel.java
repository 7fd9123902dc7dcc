package com.renratia.zhufudashi.modle;

/**
 * List of blessings: {"result":{"aa":[{"title"}]}}, title being the blessing text. The same shape
 * as ModleJordan, whose entries it reads.
 */
public class DataModel extends ModleJordan {
}
