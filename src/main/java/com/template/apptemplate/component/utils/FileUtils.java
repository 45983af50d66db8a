/*
 * Filesystem helpers built on java.io.File create files and directories, delete single paths or
 * whole trees, and copy either one file or a directory's contents. move chains copy with the
 * matching delete, so its recursion flag chooses both how the copy is done and how the source is
 * deleted.
 */
package com.template.apptemplate.component.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    public static void mkFile(String path, boolean overwrite) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        // With overwrite an existing file is replaced by an empty one, else it is left untouched;
        // the returned flag is ignored.
        if (overwrite) {
            f.delete();
        }
        f.createNewFile();
    }

    public static boolean mkDir(String path) {
        File f = new File(path);
        return f.mkdirs();
    }

    public static boolean delFile(String path) {
        File f = new File(path);
        return f.delete();
    }

    /**
     * With recursion, a plain file is deleted directly and a directory is emptied depth first
     * before being deleted itself. Without recursion a single delete is tried, which File refuses
     * on a non-empty directory. A path that is neither a file nor a directory returns false.
     */
    public static boolean delDir(String path, boolean recursion) {
        if (recursion) {
            File f = new File(path);
            if (f.isFile()) {
                return f.delete();
            }
            if (f.isDirectory()) {
                if (f.listFiles().length == 0) {
                    return f.delete();
                } else {
                    int length = f.listFiles().length;
                    File files[] = f.listFiles();
                    for (int i = 0; i < length; i++) {
                        // Subdirectories are emptied first because File.delete cannot remove a
                        // directory that still has entries; failures on children are not reported.
                        if (files[i].isDirectory())
                            delDir(files[i].getAbsolutePath(), true);
                        files[i].delete();
                    }
                    // The result reflects only the delete of the top directory.
                    return f.delete();
                }
            }
        } else {
            File f = new File(path);
            return f.delete();
        }
        return false;
    }

    /**
     * Recursive mode copies the contents of sPath into dPath, creating dPath if absent, streams
     * files in 1 KB chunks and recurses into subdirectories. Non-recursive mode copies one file
     * and creates the target's parent directories.
     */
    public static void copy(String sPath, String dPath, boolean recursion)
            throws Exception {
        if (recursion) {
            File tf = new File(dPath);
            tf.mkdirs();
            File src = new File(sPath);
            String file[] = src.list();
            for (int i = 0; i < file.length; i++) {
                // Avoids a doubled separator: "a/" or "a" with the entry "x" both give "a/x".
                if (sPath.endsWith(File.separator)) {
                    src = new File(sPath + file[i]);
                } else {
                    src = new File(sPath + File.separator + file[i]);
                }
                if (src.isFile()) {
                    FileInputStream fis = new FileInputStream(src);
                    try {
                        FileOutputStream fos = new FileOutputStream(dPath + "/"
                                + src.getName());
                        try {
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = fis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } finally {
                        fis.close();
                    }
                }
                if (src.isDirectory()) {
                    copy(sPath + "/" + file[i], dPath + "/" + file[i], true);
                }
            }
        } else {
            File f = new File(sPath);
            // A missing source is skipped without an exception.
            if (f.exists()) {
                InputStream fis = new FileInputStream(sPath);
                try {
                    File tof = new File(dPath);
                    tof.getParentFile().mkdirs();
                    tof.createNewFile();
                    FileOutputStream fos = new FileOutputStream(tof);
                    try {
                        byte buffer[] = new byte[1024];
                        int len = 0;
                        while ((len = fis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    } finally {
                        fos.close();
                    }
                } finally {
                    fis.close();
                }
            }
        }
    }

    public static boolean move(String sPath, String dPath, boolean recursion)
            throws Exception {
        // The delete runs only if copy returned without throwing, and the returned flag comes from
        // the delete alone.
        FileUtils.copy(sPath, dPath, recursion);
        if (recursion) {
            return FileUtils.delDir(sPath, recursion);
        } else {
            return FileUtils.delFile(sPath);
        }
    }
}
