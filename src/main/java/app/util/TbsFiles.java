/*
 * Gives the location of the cached x5.tbs.apk file through AppUtils.getCacheFile.
 */
package app.util;

import java.io.File;

public final class TbsFiles {
    public static final int DEFAULT_VALUE = 0;

    public static File getTbsApkFile() {
        return AppUtils.getCacheFile("x5.tbs.apk");
    }
}
