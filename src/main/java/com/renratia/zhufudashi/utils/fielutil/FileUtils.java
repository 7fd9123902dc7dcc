package com.renratia.zhufudashi.utils.fielutil;

import java.io.File;

public class FileUtils {
    /**
     * Deletes everything inside the folder, which itself stays. A null or missing folder has
     * nothing to delete.
     */
    public static void delFilesFromPath(File path) {
        if (path == null || !path.isDirectory()) {
            return;
        }
        File[] files = path.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delFilesFromPath(file);
            }
            file.delete();
        }
    }
}
