package com.talsavex.androidsdk.utils.internal

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs files into one zip, each stored under its path relative to the base directory.
 */
class ZipManager {
    /**
     * Entry names are paths with baseDir cut off: base "/logs/" and "/logs/a/b.log" give
     * "a/b.log"; a path outside baseDir is stored whole. An empty list gives an empty zip.
     */
    fun zip(baseDir: String, files: List<String>, zipPath: String) {
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            files.forEach { path ->
                out.putNextEntry(ZipEntry(path.removePrefix(baseDir)))
                FileInputStream(File(path)).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
