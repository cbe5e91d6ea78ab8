/*
 * Builds a message draft whose text is fixed at construction. The parent, attachments and mentions
 * are added through chained calls, and each call returns this same draft. The file and mention
 * lists stay null until the first non-empty add, so callers of getFiles and getMentions must treat
 * null as none added.
 */
package com.talsavex.androidsdk.message.internal

import com.talsavex.androidsdk.message.LocalFile
import com.talsavex.androidsdk.message.Mention
import com.talsavex.androidsdk.message.Message

internal class DraftImpl(val text: Message.Text): Message.Draft {
    private var parentMessage: Message? = null
    val parent get() = parentMessage

    private var files: ArrayList<LocalFile>? = null
    private var mentions: ArrayList<Mention>? = null

    fun getFiles() = files

    fun getMentions() = mentions

    override fun addAttachments(vararg files: LocalFile): Message.Draft {
        // An empty vararg leaves the list untouched, possibly still null.
        if (files.isNotEmpty()) {
            if (this.files == null) {
                this.files = java.util.ArrayList()
            }
            // Repeated calls append in order and keep duplicates.
            this.files?.addAll(files.asList())
        }
        return this
    }

    override fun addMentions(vararg mentions: Mention): Message.Draft {
        if (mentions.isNotEmpty()) {
            if (this.mentions == null) {
                this.mentions = java.util.ArrayList()
            }
            this.mentions?.addAll(mentions.asList())
        }
        return this
    }

    override fun setParent(parent: Message): Message.Draft {
        // A later call replaces any earlier parent.
        this.parentMessage = parent
        return this
    }
}
