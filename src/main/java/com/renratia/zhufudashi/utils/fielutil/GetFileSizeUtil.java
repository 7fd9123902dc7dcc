/*
 * Clears the contents of the given folder through FileUtils.delFilesFromPath and keeps the folder.
 */
package com.renratia.zhufudashi.utils.fielutil;

import java.io.File;

public class GetFileSizeUtil {

    public static void deleteCache(File dir) {
        FileUtils.delFilesFromPath(dir);
    }
}
