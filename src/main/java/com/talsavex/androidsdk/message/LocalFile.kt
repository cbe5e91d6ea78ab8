package com.talsavex.androidsdk.message

import java.io.File

/**
 * A local file to attach to a message, with an optional thumbnail. Name, path and size are read
 * from the file when this is created.
 */
class LocalFile(val file: File, val mimeType: String? = null, val thumbnail: Thumbnail? = null) {
    /**
     * Name, path and size are read once. A file missing at this point gives a size of 0.
     */
    val name: String? = file.name

    val path: String? = file.path

    val size: Long = file.length()

    /**
     * The thumbnail's path and size are also read once, at construction.
     */
    class Thumbnail(val file: File, val width: Int, val height: Int, val mimeType: String? = null) {
        val path: String? = file.path

        val size: Long = file.length()
    }
}
