/*
 * Implements the message client by converting public SDK arguments into the common-head model
 * types, forwarding each request to omniusBridge, and turning the bridge's asynchronous callbacks
 * back into public Result values for the caller's handler. Every post path runs through
 * postMessage. It converts mentions with createMention, and when files are present it lets
 * attachmentConverter read their bytes into memory before AttachmentPostCompletion takes over.
 * Otherwise it calls the bridge directly with no attachments. Downloads resolve a target directory
 * from the given path or from FileUtils, and a thumbnail is written to disk only after a
 * canonical-path check keeps it inside that directory.
 */
package com.talsavex.androidsdk.message.internal

import android.app.Application
import android.net.Uri
import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.message.Before
import com.talsavex.androidsdk.message.LocalFile
import com.talsavex.androidsdk.message.Mention
import com.talsavex.androidsdk.message.Message
import com.talsavex.androidsdk.message.MessageClient
import com.talsavex.androidsdk.message.MessageObserver
import com.talsavex.androidsdk.message.RemoteFile
import com.talsavex.androidsdk.people.PersonGetResult
import com.talsavex.androidsdk.utils.EmailAddress
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.talsavex.androidsdk.utils.internal.castByName
import com.talsavex.androidsdk.utils.internal.FileUtils
import com.daltadex.scf.commonhead.models.ListMessagesResult
import com.daltadex.scf.commonhead.models.MentionType
import com.daltadex.scf.commonhead.models.MessageResult
import com.daltadex.scf.commonhead.models.MessageText
import com.daltadex.scf.commonhead.models.Message as chMessage
import com.daltadex.scf.commonhead.models.LocalFile as chLocalFile
import com.daltadex.scf.commonhead.models.Mention as chMention
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * The application is used only to ask FileUtils for default download and thumbnail directories
 * when the caller passes no path.
 */
class MessageClientImpl (val omniusBridge: IOmniusServiceBridge, private val application: Application): BaseLogger(), MessageClient {


    override fun setMessageObserver(observer: MessageObserver?) {
        logDebug("MessageClientImpl", "setting Observer")
        // A null observer replaces the earlier listener with one that drops every event.
        observer?.let {
            // The observer is wrapped together with this client, so the listener can reach back
            // into it when events arrive.
            omniusBridge.setMessageEventWithPayloadListener(MessageObserverListener(observer, this))
        } ?: omniusBridge.setMessageEventWithPayloadListener(CompletionHandler { })
    }

    /**
     * Before is split by subtype: Before.Message fills only beforeMessage, Before.Date fills only
     * date, and a null before leaves both null. Null mentions stay null here, whereas postMessage
     * turns them into an empty list.
     */
    override fun list(spaceId: String, before: Before?, max: Int, mentions: ArrayList<Mention>?, handler: CompletionHandler<List<Message>>) {
        try {
            val beforeMessage = (before as? Before.Message)?.message
            // Date.time is the epoch time in milliseconds, which is the form the bridge receives.
            val date = (before as? Before.Date)?.date?.time

            // Create Mentions
            val chMentions = mentions?.map { createMention(it) }

            omniusBridge.listMessages(spaceId, max, beforeMessage, date, chMentions, object : CompletionHandler<Pair<ListMessagesResult, List<chMessage>>> {
                override fun onComplete(result: Result<Pair<ListMessagesResult, List<chMessage>>>) {
                    result.data?.let { data ->
                        val listMessagesResult = data.first.castByName(com.talsavex.androidsdk.message.ListMessagesResult::class.java)

                        if (com.talsavex.androidsdk.message.ListMessagesResult.NoError == listMessagesResult) {
                            // Each common-head message is wrapped in a public Message, keeping the
                            // order the bridge returned.
                            val messages = data.second.map { Message(it) }
                            handler.onComplete(ResultImpl.success(messages))
                        } else {
                            handler.onComplete(ResultImpl.error(listMessagesResult.toString()))
                        }
                    } ?: run {
                        // When the bridge returns no data, the error string is the name of
                        // PersonGetResult.PersonNotFound.
                        handler.onComplete(ResultImpl.error(PersonGetResult.PersonNotFound.toString()))
                    }
                }
            })
        } catch (e: Exception) {
            // This catches only exceptions thrown while the request is built and handed to the
            // bridge. Here the exception itself is passed on, while most other methods pass only
            // its message.
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun delete(messageId: String, handler: CompletionHandler<Void>) {
        try {
            omniusBridge.deleteMessage(messageId, DeleteCompletion(handler))
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * This is internal rather than private so completion classes in this module can share the same
     * mapping. Data with NoError becomes a public Message, any other result becomes its name as an
     * error, and missing data becomes UnknownError.
     */
    internal fun processPostMessageResult(handler: CompletionHandler<Message>, result: Result<Pair<MessageResult, chMessage>>) {
        result.data?.let { data ->
            val postMessageResult = data.first.castByName(MessageResult::class.java)

            if (MessageResult.NoError == postMessageResult) {
                val webexMessage = Message(data.second)
                handler.onComplete(ResultImpl.success(webexMessage))
            } else {
                handler.onComplete(ResultImpl.error(postMessageResult.toString()))
            }
        } ?: run {
            handler.onComplete(ResultImpl.error(MessageResult.UnknownError.toString()))
        }
    }


    /**
     * This runs synchronously and calls the handler exactly once: either with the error after a
     * missing file, or with success after the loop. Each surviving file becomes a pair of the
     * converted descriptor and a pair of thumbnail bytes and content bytes.
     */
    private fun attachmentConverter(files: ArrayList<LocalFile>, handler: CompletionHandler<List<Pair<chLocalFile, Pair<ByteArray?, ByteArray?>>>>) {

        val retList: ArrayList<Pair<chLocalFile, Pair<ByteArray?, ByteArray?>>> = ArrayList()

        files.forEach { file ->
            var thumbnailData: ByteArray? = null
            var imageData: ByteArray? = null

            // The thumbnail is read first, so a missing thumbnail file stops the whole conversion
            // before the content file is opened.
            file.thumbnail?.file?.let { thumbnailFile ->
                try {
                    BufferedInputStream(FileInputStream(thumbnailFile)).use { buf ->
                        // The buffer is sized from length() before reading, so each part's bytes
                        // are held fully in memory. It is kept only once the read has succeeded.
                        val thumbnailSize = thumbnailFile.length().toInt()
                        thumbnailData = ByteArray(thumbnailSize).also { buf.read(it, 0, thumbnailSize) }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    handler.onComplete(ResultImpl.error("Storage permission not given."))
                    // This return leaves attachmentConverter itself, not just the forEach lambda.
                    // The remaining files are skipped and no success result is sent.
                    return
                } catch (e: IOException) {
                    // Any other IOException is only logged, and the thumbnail bytes stay null for
                    // this file.
                    e.printStackTrace()
                }
            }

            file.file?.let { contentFile ->
                try {
                    BufferedInputStream(FileInputStream(contentFile)).use { buf ->
                        val imageSize = contentFile.length().toInt()
                        imageData = ByteArray(imageSize).also { buf.read(it, 0, imageSize) }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    handler.onComplete(ResultImpl.error("Storage permission not given."))
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // A file with neither part read is dropped and the loop goes on to the next file. For
            // example, of three files where the second has no readable parts, the result holds two
            // entries.
            if (imageData == null && thumbnailData == null) {
                return@forEach
            }

            // The order matters: first holds the thumbnail bytes and second holds the content
            // bytes, and either may be null.
            val imageDataPair = Pair(thumbnailData, imageData)

            val chLocalFile = chLocalFile()
            // Missing metadata becomes an empty string or zero, so the descriptor fields are
            // always set.
            chLocalFile.displayName = file.name ?: ""
            chLocalFile.mimeType = file.mimeType ?: ""
            chLocalFile.url = file.path ?: ""
            chLocalFile.thumbnailWidth = file.thumbnail?.width ?: 0
            chLocalFile.thumbnailHeight = file.thumbnail?.height ?: 0
            chLocalFile.thumbnailMimeType = file.thumbnail?.mimeType ?: ""
            chLocalFile.thumbnailUrl = file.thumbnail?.path ?: ""
            chLocalFile.thumbnailSize = file.thumbnail?.size ?: 0
            // The full size is copied as is, with no default.
            chLocalFile.fullImageSize = file.size

            val filePair = Pair(chLocalFile, imageDataPair)
            retList.add(filePair)
        }

        handler.onComplete(ResultImpl.success(retList))
    }


    /**
     * id is the target passed through unchanged, whether it is a space id, a person id or an email
     * string. Null mentions become an empty list, and an empty files list is treated like no
     * files.
     */
    private fun postMessage(id: String, msgTxt: MessageText, parentId: String?, mentions: ArrayList<Mention>?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>) {
        // Create Mentions
        val chMentions = ArrayList<chMention>()

        mentions?.let {
            for (mention in it) {
                chMentions.add(createMention(mention))
            }
        }

        files?.let {
            if(!files.isEmpty()) {
                // The early return hands posting over to the attachment completion, so the bridge
                // is not also called below without attachments.
                attachmentConverter(it, AttachmentPostCompletion(this, id, msgTxt, parentId, chMentions, handler))
                return
            }
        }

        // Null is passed for attachments, since this path runs only when there are no files.
        omniusBridge.postMessage(id, msgTxt, parentId, chMentions, null, object: CompletionHandler<Pair<MessageResult, chMessage>>{
            override fun onComplete(result: Result<Pair<MessageResult, chMessage>>) {
                processPostMessageResult(handler, result)
            }
        })
    }


    /*
     * @parameter id: space id
     */
    override fun postToSpace(id: String, text: Message.Text?, mentions: ArrayList<Mention>?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>) {
        // A null text is reported as an error without contacting the bridge. A post to a space
        // always has a null parent, so it is never a reply.
        try {
            text?.let {
                val msgTxt = it.messageText

                postMessage(id, msgTxt, null, mentions, files, handler)
            } ?: run {
                handler.onComplete(ResultImpl.error("Message Text is NULL"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * The email address's string form is used as the target id. Person posts never carry mentions
     * or a parent.
     */
    override fun postToPerson(email: EmailAddress, text: Message.Text?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>) {
        try {
            text?.let {
                val msgTxt = it.messageText

                postMessage(email.toString(), msgTxt, null, null, files, handler)
            } ?: run {
                handler.onComplete(ResultImpl.error("Message Text is NULL"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Same as the email variant, except the id is passed through as given.
     */
    override fun postToPerson(id: String, text: Message.Text?, files: ArrayList<LocalFile>?, handler: CompletionHandler<Message>) {
        try {
            text?.let {
                val msgTxt = it.messageText

                postMessage(id, msgTxt, null, null, files, handler)
            } ?: run {
                handler.onComplete(ResultImpl.error("Message Text is NULL"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun post(target: String, draft: Message.Draft, handler: CompletionHandler<Message>) {
        try {
            // The draft must be a DraftImpl. Any other implementation throws ClassCastException,
            // which is caught below and reported by its message.
            val msgTxt = (draft as DraftImpl).text.messageText
            // A non-null parent id makes the post a reply to that message.
            val parentId = draft.parent?.id
            val files = draft.getFiles()
            val mentions = draft.getMentions()

            postMessage(target, msgTxt, parentId, mentions, files, handler)
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Mention.All maps to GroupAllMention and every other mention maps to ContactMention.
     * contactId is set only for Mention.Person, otherwise it is empty. For example, Mention.All
     * spanning 0 to 4 becomes GroupAllMention with contactId "" and range 0 to 4.
     */
    private fun createMention(mention: Mention): chMention {
        val chMention = chMention()
        chMention.type = if (mention is Mention.All)  {
            MentionType.GroupAllMention
        } else {
            MentionType.ContactMention
        }
        chMention.contactId = if (mention is Mention.Person) mention.personId else ""
        chMention.start = mention.start
        chMention.end = mention.end

        return chMention
    }

    /**
     * The handler is optional, so errors are dropped when it is null. A null messageId is
     * forwarded to the bridge unchanged.
     */
    override fun markAsRead(spaceId: String, messageId: String?, handler: CompletionHandler<Void>?) {
        try {
            omniusBridge.markMessageAsRead(spaceId, messageId, MarkAsReadCompletion(handler))
        } catch (e: Exception) {
            handler?.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun get(messageId: String, handler: CompletionHandler<Message>) {
        try {
            omniusBridge.getMessage(messageId, GetCompletion(handler))
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun downloadFile(remoteFile: RemoteFile, path: File?, progressHandler: MessageClient.ProgressHandler?, completionHandler: CompletionHandler<Uri>) {
        try {
            val fileDir = path ?: FileUtils.getFile(application)
            // A trailing separator is appended, so the bridge receives a directory path rather
            // than a file name.
            val targetDirPath = fileDir.absolutePath + File.separator

            // All three identifiers are required. The error message names only the content index
            // but is also used when either id is missing or empty.
            if(remoteFile.contentIndex != null &&
                !remoteFile.conversationId.isNullOrEmpty() &&
                !remoteFile.messageId.isNullOrEmpty()) {

                omniusBridge.downloadFile( remoteFile.conversationId!!, remoteFile.messageId!!, remoteFile.contentIndex!!,
                        targetDirPath,
                        DownloadProgress(progressHandler),
                        object : CompletionHandler<String> {
                            override fun onComplete(fileUrlResult: Result<String>) {
                                // A failed result and a successful result with no data both
                                // produce the same error. Otherwise the returned string is parsed
                                // into the Uri.
                                if (!fileUrlResult.isSuccessful) {
                                    completionHandler.onComplete(ResultImpl.error("Unable to download file"))
                                } else {
                                    fileUrlResult.data?.let {
                                        completionHandler.onComplete(ResultImpl.success(Uri.parse(it)))
                                    } ?: run {
                                        completionHandler.onComplete(ResultImpl.error("Unable to download file"))
                                    }
                                }
                            }
                        })
            } else {
                completionHandler.onComplete(ResultImpl.error("Content index can not be null"))
            }

        } catch (e: Exception) {
            completionHandler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun downloadThumbnail(remoteFile: RemoteFile, path: File?, completionHandler: CompletionHandler<Uri>) {
        try {
            if(remoteFile.contentIndex != null &&
                    !remoteFile.conversationId.isNullOrEmpty() &&
                    !remoteFile.messageId.isNullOrEmpty()) {
                omniusBridge.downloadThumbnail(remoteFile.conversationId!!, remoteFile.messageId!!, remoteFile.contentIndex!!,
                        object : CompletionHandler<ByteArray> {

                            override fun onComplete(result: Result<ByteArray>) {

                                // The directory is resolved inside the callback, when the
                                // thumbnail bytes have arrived, rather than when the request is
                                // made.
                                val thumbnailDir = path ?: FileUtils.getThumbnailFile(application)
                                // displayName is appended without checks, so a name such as
                                // "../x.png" could point outside the directory until the check
                                // below.
                                val thumbnailFile = thumbnailDir.absolutePath + File.separator + remoteFile.displayName

                                // For example, with the directory /a/thumbs and the name
                                // "../x.png", the canonical target is /a/x.png, which is rejected
                                // before anything is written.
                                if (!isInsideDirectory(thumbnailDir, thumbnailFile)) {
                                    completionHandler.onComplete(ResultImpl.error("Unable to retrieve thumbnail"))
                                    return
                                }

                                // An empty byte array is treated the same as missing data.
                                result.data?.takeIf { it.isNotEmpty() }?.let {
                                    try {
                                        FileOutputStream(thumbnailFile).use { fos ->
                                            fos.write(it)
                                            fos.flush()
                                        }
                                    } catch (e: IOException) {
                                        completionHandler.onComplete(ResultImpl.error(e.message))
                                        return
                                    }
                                    // The Uri is parsed from a bare absolute path, so it has no
                                    // scheme.
                                    completionHandler.onComplete(ResultImpl.success(Uri.parse(thumbnailFile)))
                                } ?: run {
                                    completionHandler.onComplete(ResultImpl.error("Unable to retrieve thumbnail"))
                                }
                            }
                        })
            } else {
                completionHandler.onComplete(ResultImpl.error("Content index can not be null"))
            }
        } catch (e: Exception) {
            completionHandler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * canonicalPath resolves ".." segments and symbolic links before the comparison. Requiring the
     * base plus a separator as prefix rejects the directory itself and siblings such as /a/thumbs2
     * when the base is /a/thumbs. Failing to resolve a path counts as outside.
     */
    private fun isInsideDirectory(dir: File, filePath: String): Boolean {
        return try {
            val basePath = dir.canonicalPath
            val targetPath = File(filePath).canonicalPath
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * There is no try block here, so an exception from the conversion or from the bridge call
     * reaches the caller instead of the handler.
     */
    override fun edit(originalMessage: Message, text: Message.Text?, mentions: ArrayList<Mention>?, handler: CompletionHandler<Message>) {
        // Create Mentions
        val chMentions = ArrayList<chMention>()

        mentions?.let {
            for (mention in it) {
                chMentions.add(createMention(mention))
            }
        }

        // A null text is forwarded as null, and a missing space id or message id becomes an empty
        // string.
        omniusBridge.editMessage(text?.messageText, originalMessage.spaceId ?: "", originalMessage.id ?: "", chMentions,  EditCompletion(handler))
    }
}
