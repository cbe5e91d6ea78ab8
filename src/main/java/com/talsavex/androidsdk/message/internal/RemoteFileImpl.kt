/*
 * Wraps a model RemoteFile behind the SDK RemoteFile interface. Name, size, type, url,
 * conversation, message and content index are getters that read the model on every access. The
 * thumbnail is built once at construction from the model's thumbnail width, height and url, and it
 * reuses the file's own mime type.
 */
package com.talsavex.androidsdk.message.internal

import com.talsavex.androidsdk.message.RemoteFile

internal class RemoteFileImpl(private val remoteFile: com.daltadex.scf.commonhead.models.RemoteFile): RemoteFile {
        override val displayName: String?
            get() = remoteFile.displayName
        override val size: Long
            get() = remoteFile.size
        override val mimeType: String?
            get() = remoteFile.mimeType
        override val url: String?
            get() = remoteFile.url
        override val conversationId: String?
            get() = remoteFile.conversationId
        override val messageId: String?
            get() = remoteFile.messageId
        override val contentIndex: Int?
            get() =remoteFile.contentIndex
    /**
     * The declared non-null type narrows the interface's nullable thumbnail, so this property
     * never returns null; later changes to the model are not reflected here.
     */
    override val thumbnail: RemoteFile.Thumbnail = ThumbnailImpl(
        remoteFile.thumbnailWidth,
        remoteFile.thumbnailHeight,
        remoteFile.mimeType,
        remoteFile.thumbnailUrl
    )

    /**
     * As the interface allows, mimeType and url may be null when the model holds none.
     */
    class ThumbnailImpl(override val width: Int, override val height: Int, override val mimeType: String?, override val url: String?): RemoteFile.Thumbnail
}
