/*
 * Contract for message operations. Every result arrives through a CompletionHandler, and new,
 * edited and deleted messages are reported to the observer set with setMessageObserver.
 */
package com.talsavex.androidsdk.message

import android.net.Uri
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.utils.EmailAddress
import java.io.File

/**
 * Lists, posts, edits, reads and deletes messages, and downloads their files and thumbnails.
 */
interface MessageClient {
    fun setMessageObserver(observer: MessageObserver?)

    /**
     * before picks the starting point by message id or by date, and null means no starting point;
     * max caps how many come back.
     */
    fun list(spaceId: String, before: Before?, max: Int, mentions: ArrayList<Mention>?, handler: CompletionHandler<List<Message>>)

    fun delete(messageId: String, handler: CompletionHandler<Void>)

    /**
     * Text, mentions and files are each nullable in the signature, and lists are passed as
     * ArrayList.
     */
    fun postToSpace(id: String, text: Message.Text?, mentions: ArrayList<Mention>?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>)

    /**
     * This overload and the next address the person either by EmailAddress or by id string.
     */
    fun postToPerson(email: EmailAddress, text: Message.Text?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>)

    fun postToPerson(id: String, text: Message.Text?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>)

    /**
     * post takes a target string and a Draft built with Message.Draft.create.
     */
    fun post(target: String, draft: Message.Draft, handler: CompletionHandler<Message>)

    /**
     * The handler is nullable here, unlike in the other calls.
     */
    fun markAsRead(spaceId: String, messageId: String?, handler: CompletionHandler<Void>?)

    fun get(messageId: String, handler: CompletionHandler<Message>)

    /**
     * path is nullable, and progress is reported as a Double byte count through ProgressHandler.
     */
    fun downloadFile(remoteFile: RemoteFile, path: File?, progressHandler: ProgressHandler?, completionHandler: CompletionHandler<Uri>)

    fun downloadThumbnail(remoteFile: RemoteFile, path: File?, completionHandler: CompletionHandler<Uri>)

    /**
     * edit takes the whole original Message, not only its id.
     */
    fun edit(originalMessage: Message, text: Message.Text?, mentions: ArrayList<Mention>?, handler: CompletionHandler<Message>)

    interface ProgressHandler {
        fun onProgress(bytes: Double)
    }
}
