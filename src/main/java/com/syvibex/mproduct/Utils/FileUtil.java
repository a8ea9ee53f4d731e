/*
 * Makes sure a directory exists: either the given one or, when isPath is false, the parent of a
 * file path. Returns true only when mkdirs newly created it.
 */
package com.syvibex.mproduct.Utils;

import java.io.File;

public class FileUtil {

    public static boolean checkFilePath(File path, boolean isPath) {

        boolean flag = false;

        if (path != null) {
            try {
                if (!isPath) {
                    path = path.getParentFile();
                }
                if (path != null && !path.exists()) {
                    flag = path.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }
}
