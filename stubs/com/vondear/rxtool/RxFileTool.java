// Stand-in for RxTool's RxFileTool: file checks and deletion.
package com.vondear.rxtool;

import java.io.File;

public final class RxFileTool {

    private RxFileTool() {
    }

    public static boolean isDir(File file) {
        return file != null && file.isDirectory();
    }

    /** Deletes a file; true when it is gone afterwards (also when it did not exist). A directory is not deleted. */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }
}
