/*
 * Uses a single shared instance to search two fixed folders under external storage, recursively,
 * for files whose names end in .amr in any letter case. Files are returned in the order the file
 * system lists them. delete and copy take any list of files, such as a selection from
 * getVoiceFiles, count the successes and carry on past failures.
 */
package com.ralmetor.fuyue.manager;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Finds WeChat's voice messages (.amr files under its data folders on external storage), deletes and copies them. */
public final class WXManager {
    private static final WXManager INSTANCE = new WXManager();
    private static final String[] ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg"};

    private WXManager() {
    }

    public static WXManager getInstance() {
        return INSTANCE;
    }

    public List<File> getVoiceFiles() {
        List<File> files = new ArrayList<>();
        for (String root : ROOTS) {
            collect(new File(Environment.getExternalStorageDirectory(), root), files);
        }
        return files;
    }

    private void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder, so an absent root adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase().endsWith(".amr")) {
                out.add(child);
            }
        }
    }

    /** Deletes the files; returns how many are gone. */
    public int delete(List<File> files) {
        int deleted = 0;
        for (File file : files) {
            if (file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    /** Copies the files into the folder, made if missing; returns how many were copied. */
    public int copy(List<File> files, String targetPath) {
        File target = new File(targetPath);
        target.mkdirs();
        int copied = 0;
        for (File file : files) {
            try {
                // The target name is the bare file name, so two files with the same name from
                // different folders overwrite each other and the last one wins.
                Files.copy(file.toPath(), new File(target, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                copied++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copied;
    }
}
