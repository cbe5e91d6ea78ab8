/*
 * Converts a bridge message into a public message once, at construction. Ids and people pass
 * through unchanged, timestamps become Date objects, and the conversation type maps to a space
 * type. The body becomes Text, and mentions and attachments become public types. Text wraps the
 * bridge MessageText, and Draft gathers attachments, mentions and a parent for MessageClient.post.
 */
package com.talsavex.androidsdk.message

import com.talsavex.androidsdk.message.internal.DraftImpl
import com.talsavex.androidsdk.message.internal.RemoteFileImpl
import com.talsavex.androidsdk.space.Space
import com.talsavex.androidsdk.space.spaceTypeOf
import com.daltadex.scf.commonhead.models.MentionType
import com.daltadex.scf.commonhead.models.MessageText
import java.util.Date

/**
 * Public message model, filled from the bridge model.
 */
class Message(message: com.daltadex.scf.commonhead.models.Message) {
    var id: String? = message.messageId
        private set

    var spaceId: String? = message.spaceId
        private set

    /**
     * spaceTypeOf maps the bridge conversation type onto the public Space.SpaceType.
     */
    var spaceType: Space.SpaceType = spaceTypeOf(message.conversationType)
        private set

    /**
     * A message without a body gets null text, not an empty Text.
     */
    var text: Text? = message.messageBody?.let { Text(it) }
        private set

    /**
     * created and updated are read as epoch milliseconds through Date(long).
     */
    var created: Date = Date(message.created)
        private set

    var updated: Date = Date(message.updated)
        private set

    var isSelfMentioned: Boolean = message.isSelfMentioned
        private set

    var isAllMentioned: Boolean = message.isAllMentioned
        private set

    /**
     * GroupAllMention becomes Mention.All, and every other mention type becomes Mention.Person
     * with the contact id. The start and end offsets are kept unchanged.
     */
    var mentions: List<Mention> = message.mentions.map {
        if (it.type == MentionType.GroupAllMention) Mention.All(it.start, it.end) else Mention.Person(it.contactId, it.start, it.end)
    }
        private set

    var parentId: String? = message.parentId
        private set

    var isReply: Boolean = message.isReply
        private set

    var isEdited: Boolean = message.isEdited
        private set

    var isContentDecrypted: Boolean = message.isContentDecrypted
        private set

    var personId: String? = message.personId
        private set

    var personEmail: String? = message.personEmail
        private set

    var personDisplayName: String? = message.personDisplayName
        private set

    var toPersonId: String? = message.toPersonId
        private set

    var toPersonEmail: String? = message.toPersonEmail
        private set

    /**
     * Each attachment is wrapped in a RemoteFileImpl, so files is empty when the message has no
     * attachments.
     */
    var files: List<RemoteFile> = message.attachments.map { RemoteFileImpl(it) }
        private set

    /**
     * The text of a message, in up to three formats.
     */
    class Text internal constructor(val messageText: MessageText) {
        /**
         * The public constructor fills a fresh MessageText. html and markdown default to empty
         * strings, so Text("hi") carries plain "hi" and two empty formats.
         */
        constructor(plain: String, html: String = "", markdown: String = "") : this(MessageText().also {
            it.plain = plain
            it.html = html
            it.markdown = markdown
        })
    }

    /**
     * A message being composed, with attachments, mentions and a parent. Obtain one with create.
     */
    interface Draft {
        /**
         * Each builder method returns the Draft, so calls can be chained.
         */
        fun addAttachments(vararg files: LocalFile): Draft

        fun addMentions(vararg mentions: Mention): Draft

        fun setParent(parent: Message): Draft

        companion object {
            /**
             * JvmStatic lets Java callers write Draft.create(text) without going through
             * Companion.
             */
            @JvmStatic
            fun create(text: Text): Draft = DraftImpl(text)
        }
    }
}
