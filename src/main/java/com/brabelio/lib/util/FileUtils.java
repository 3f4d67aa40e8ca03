/*
 * Provides small file checks plus a zip extractor. The extractor writes each entry of a zip stream
 * under a target directory and stops with false at the first entry whose resolved path would leave
 * that directory.
 */
package com.brabelio.lib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * A null path counts as missing instead of throwing.
     */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Returns false both when nothing exists at the path and when deletion fails.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * 把zip流解压到目标目录(保留目录结构, 同名文件覆盖), 流在结束后关闭
     * @return 是否解压成功
     */
    public static boolean unzip(InputStream in, String destDir) {
        ZipInputStream zin = new ZipInputStream(in);
        byte[] buf = new byte[8192];
        try {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                // Both paths are canonicalized so that parts such as .. and symbolic links are
                // resolved before the comparison.
                String destPath = new File(destDir).getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // The separator suffix stops a sibling from passing as inside. With destDir
                // /data/out, an entry ../out2/a resolves to /data/out2/a, which does not start
                // with /data/out/ and is rejected. An entry that resolves to the directory itself
                // is allowed.
                if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                    throw new IOException("zip条目路径超出目标目录:" + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are created here because a file entry may come without an
                    // earlier directory entry.
                    target.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        int n;
                        // Reads from the zip stream end at the end of the current entry, so this
                        // loop copies just one file.
                        while ((n = zin.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                }
                zin.closeEntry();
            }
            // Reached only after every entry is written. An error partway returns false and leaves
            // the files already extracted in place.
            return true;
        } catch (IOException e) {
            Logger.error("解压失败:" + e.toString());
            return false;
        } finally {
            try {
                zin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
