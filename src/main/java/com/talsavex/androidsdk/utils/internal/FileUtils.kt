/*
 * Both getters resolve a named folder under the app's external files directory, or under filesDir
 * when getExternalFilesDir returns null.
 */
package com.talsavex.androidsdk.utils.internal

import android.content.Context
import java.io.File

/**
 * The default directories that downloaded files and thumbnails go to.
 */
object FileUtils {
    fun getFile(context: Context): File = directory(context, "downloads")

    fun getThumbnailFile(context: Context): File = directory(context, "thumbnails")

    private fun directory(context: Context, name: String): File {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        // The result is ignored; mkdirs also returns false when the folder already exists.
        dir.mkdirs()
        return dir
    }
}
