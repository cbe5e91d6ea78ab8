/*
 * Drives Webex.messages end to end: posts to spaces and people, drafts with replies, mentions and
 * attachments, paged and filtered lists, edits, read marks, downloads and observer events. Remote
 * activity comes from the nativecore Messaging helpers, and files live in a JUnit TemporaryFolder.
 * Error tests pin the exact message each refusal returns.
 */
package com.talsavex.androidsdk

import android.net.Uri
import com.talsavex.androidsdk.message.Before
import com.talsavex.androidsdk.message.LocalFile
import com.talsavex.androidsdk.message.Mention
import com.talsavex.androidsdk.message.Message
import com.talsavex.androidsdk.message.MessageClient
import com.talsavex.androidsdk.message.MessageObserver
import com.talsavex.androidsdk.message.RemoteFile
import com.talsavex.androidsdk.space.Space
import com.talsavex.androidsdk.utils.EmailAddress
import com.talsavex.nativecore.Core
import com.talsavex.nativecore.Messaging
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/** Messages through Webex.messages: posts, lists, edits, read marks, files and events. */
class MessagesTest : SdkTest() {
    @get:Rule val tmp = TemporaryFolder()

    private fun text(s: String) = Message.Text(s)
    /**
     * The message's plain text, or null when it has no text.
     */
    private val Message.plain get() = text?.messageText?.plain
    private fun space() = ok<Space> { webex.spaces.create("Design", null, it) }.id!!
    private fun file(name: String, bytes: ByteArray) = tmp.newFile(name).apply { writeBytes(bytes) }
    private fun post(spaceId: String, s: String, mentions: ArrayList<Mention>? = null, files: ArrayList<LocalFile>? = null) =
        ok<Message> { webex.messages.postToSpace(spaceId, text(s), mentions, files, it) }
    /**
     * Posts "pic" with one PNG attachment and a 3-byte thumbnail declared as 4 by 3.
     */
    private fun picture(spaceId: String, bytes: ByteArray = ByteArray(5)) = post(spaceId, "pic",
        files = arrayListOf(LocalFile(file("p.png", bytes), "image/png", LocalFile.Thumbnail(file("t.png", byteArrayOf(1, 2, 3)), 4, 3))))

    @Test
    fun postToSpaceAndPerson() {
        val space = space()
        val m = post(space, "hello")
        // A posted message reports its space, its plain text and the signed-in sender's email.
        assertEquals(listOf(space, "hello", "me@example.com"), listOf(m.spaceId, m.plain, m.personEmail))
        val ann = Core.personByEmail("ann@example.com")
        // Posting by person id and by email address must land in the same direct space.
        val byId = ok<Message> { webex.messages.postToPerson(ann.personId, text("hi"), null, it) }
        val byEmail = ok<Message> { webex.messages.postToPerson(EmailAddress("ann@example.com"), text("again"), null, it) }
        assertEquals(Space.SpaceType.DIRECT, byId.spaceType)
        assertEquals(byId.spaceId, byEmail.spaceId)
        assertEquals(ann.personId, byEmail.toPersonId)
    }

    @Test
    fun postDraft() {
        val space = space()
        val parent = post(space, "parent")
        val ann = Core.personByEmail("ann@example.com")
        val withThumb = LocalFile(file("a.png", ByteArray(100)), "image/png", LocalFile.Thumbnail(file("t.png", ByteArray(9)), 4, 3))
        // Mention offsets index the text "@ann @all files": 0 to 4 covers @ann and 5 to 9 covers
        // @all.
        val draft = Message.Draft.create(text("@ann @all files")).setParent(parent)
            .addMentions(Mention.Person(ann.personId, 0, 4), Mention.All(5, 9))
            .addAttachments(withThumb, LocalFile(file("b.txt", ByteArray(7))))
        val m = ok<Message> { webex.messages.post(space, draft, it) }
        assertEquals(listOf(true, parent.id, true), listOf(m.isReply, m.parentId, m.isAllMentioned))
        // The All mention has no person id, so it maps to null.
        assertEquals(listOf(ann.personId, null), m.mentions.map { (it as? Mention.Person)?.personId })
        // Sizes come from the local files: 100 and 7 bytes.
        assertEquals(listOf("a.png" to 100L, "b.txt" to 7L), m.files.map { it.displayName to it.size })
        assertEquals(4 to 3, m.files[0].thumbnail!!.let { it.width to it.height })
    }

    @Test
    fun listAndGet() {
        val space = space()
        val ann = Core.personByEmail("ann@example.com")
        val a = post(space, "a")
        val b = post(space, "b @ann", arrayListOf(Mention.Person(ann.personId, 2, 6)))
        val c = post(space, "c")
        fun list(before: Before?, max: Int, mentions: ArrayList<Mention>? = null) =
            ok<List<Message>> { webex.messages.list(space, before, max, mentions, it) }.map { it.id }
        // Lists come newest first, so max 2 gives c and b.
        assertEquals(listOf(c.id, b.id), list(null, 2))
        // Before.Message excludes the given message itself. Before.Date at b's time excludes b,
        // leaving only a.
        assertEquals(listOf(b.id, a.id), list(Before.Message(c.id!!), 10))
        assertEquals(listOf(a.id), list(Before.Date(b.created), 10))
        // Filtering by a person mention matches b even though the filter's offsets are 0 and 0.
        assertEquals(listOf(b.id), list(null, 10, arrayListOf(Mention.Person(ann.personId, 0, 0))))
        assertEquals("b @ann", ok<Message> { webex.messages.get(b.id!!, it) }.plain)
    }

    @Test
    fun editAndDelete() {
        val space = space()
        val m = post(space, "helo")
        // All(6, 10) spans "@all" in "hello @all".
        val edited = ok<Message> { webex.messages.edit(m, text("hello @all"), arrayListOf(Mention.All(6, 10)), it) }
        assertEquals(listOf("hello @all", true, true), listOf(edited.plain, edited.isEdited, edited.isAllMentioned))
        ok<Void> { webex.messages.delete(m.id!!, it) }
        assertTrue(ok<List<Message>> { webex.messages.list(space, null, 10, null, it) }.isEmpty())
    }

    @Test
    fun markAsRead() {
        val space = space()
        val bob = Core.personByEmail("bob@example.com")
        // Bob joins and posts twice, so there are two messages to mark.
        Messaging.remoteJoin(space, bob)
        val first = Messaging.remotePost(space, bob, "one")
        val last = Messaging.remotePost(space, bob, "two")
        // Reads the signed-in member's last-seen message id from the read-status list.
        fun seen() = ok { webex.memberships.listWithReadStatus(space, it) }.first { it.member.personEmail == "me@example.com" }.lastSeenId
        ok<Void> { webex.messages.markAsRead(space, first.messageId, it) }
        assertEquals(first.messageId, seen())
        // A null message id marks the space read up to its latest message, "two".
        ok<Void> { webex.messages.markAsRead(space, null, it) }
        assertEquals(last.messageId, seen())
    }

    @Test
    fun downloads() {
        // 40000 bytes of a repeating pattern, large enough to need several progress steps.
        val bytes = ByteArray(40000) { (it % 251).toByte() }
        val file = picture(space(), bytes).files[0]
        val dir = tmp.newFolder("out")
        val progress = mutableListOf<Double>()
        val handler = object : MessageClient.ProgressHandler { override fun onProgress(bytes: Double) { progress += bytes } }
        val given = File(ok<Uri> { webex.messages.downloadFile(file, dir, handler, it) }.path!!)
        // The returned file lies in the given folder, compared by canonical path.
        assertEquals(dir.canonicalPath, given.parentFile!!.canonicalPath)
        assertArrayEquals(bytes, given.readBytes())
        // Progress reports cumulative bytes in 16384-byte steps: 16384, 32768, then the 7232-byte
        // remainder to reach 40000.
        assertEquals(listOf(16384.0, 32768.0, 40000.0), progress)
        // With no directory, the file goes to a folder named downloads and the thumbnail to one
        // named thumbnails.
        val byDefault = File(ok<Uri> { webex.messages.downloadFile(file, null, null, it) }.path!!)
        assertEquals("downloads" to 40000L, byDefault.parentFile!!.name to byDefault.length())
        val thumb = File(ok<Uri> { webex.messages.downloadThumbnail(file, null, it) }.path!!)
        assertEquals("thumbnails", thumb.parentFile!!.name)
        assertArrayEquals(byteArrayOf(1, 2, 3), thumb.readBytes())
    }

    @Test
    fun observer() {
        val space = space()
        val bob = Core.personByEmail("bob@example.com")
        Messaging.remoteJoin(space, bob)
        val events = mutableListOf<String>()
        webex.messages.setMessageObserver(object : MessageObserver {
            override fun onEvent(event: WebexEvent) {
                events += when (event) {
                    is MessageObserver.MessageReceived -> "received ${event.message.plain} by ${event.actorId}"
                    is MessageObserver.MessageEdited -> "edited ${event.message.plain}"
                    is MessageObserver.MessageDeleted -> "deleted ${event.messageId}"
                    is MessageObserver.MessageFileThumbnailsUpdated -> "thumbnails ${event.messageId} ${event.files.map { it.displayName }}"
                    else -> event.toString()
                }
            }
        })
        // Expected order: bob's post, the own picture post with the signed-in user as actor, a
        // thumbnail update naming p.png, the edit and the delete. The post after the observer is
        // cleared is not recorded.
        Messaging.remotePost(space, bob, "hi")
        val pic = picture(space)
        ok<Message> { webex.messages.edit(pic, text("picture"), null, it) }
        ok<Void> { webex.messages.delete(pic.id!!, it) }
        webex.messages.setMessageObserver(null)
        Messaging.remotePost(space, bob, "unheard")
        assertEquals(listOf("received hi by ${bob.personId}", "received pic by ${Core.me().personId}",
            "thumbnails ${pic.id} [p.png]", "edited picture", "deleted ${pic.id}"), events)
    }

    @Test
    fun fileWithoutThumbnailUrlOrType() {
        val model = com.daltadex.scf.commonhead.models.RemoteFile()
        // Sets the two fields to null by reflection. The resulting thumbnail still exists, but
        // with null type and URL.
        listOf("mimeType", "thumbnailUrl").forEach { model.javaClass.getField(it).set(model, null) }
        val file = Message(com.daltadex.scf.commonhead.models.Message().apply { attachments = listOf(model) }).files[0]
        assertEquals(null to null, file.thumbnail!!.mimeType to file.thumbnail!!.url)
    }

    @Test
    fun postWithoutTextIsRefused() {
        // A null text is refused with this exact message.
        assertEquals("Message Text is NULL", errorOf(call<Message> { webex.messages.postToSpace(space(), null, null, null, it) }))
    }

    @Test
    fun unreadableAttachmentIsRefused() {
        val gone = file("gone.png", ByteArray(3))
        val local = LocalFile(gone)
        // The file is deleted after the LocalFile is built, so it cannot be read at post time.
        gone.delete()
        assertEquals("Storage permission not given.",
            errorOf(call<Message> { webex.messages.postToSpace(space(), text("x"), null, arrayListOf(local), it) }))
    }

    @Test
    fun downloadNeedsContentIndex() {
        // Delegation copies every member of a real remote file but overrides contentIndex to null.
        val noIndex = object : RemoteFile by picture(space()).files[0] { override val contentIndex: Int? = null }
        assertEquals("Content index can not be null", errorOf(call<Uri> { webex.messages.downloadFile(noIndex, null, null, it) }))
    }

    @Test
    fun thumbnailNameOutsideDirectoryIsRefused() {
        // A display name containing ../ must be refused and leave nothing written in the parent
        // folder.
        val escaping = object : RemoteFile by picture(space()).files[0] { override val displayName = "../escape.png" }
        val dir = tmp.newFolder("thumbs")
        assertEquals("Unable to retrieve thumbnail", errorOf(call<Uri> { webex.messages.downloadThumbnail(escaping, dir, it) }))
        assertFalse(File(tmp.root, "escape.png").exists())
    }

    @Test
    fun unknownMessageId() {
        // An unknown id gives InvalidMessageId for get, delete and markAsRead alike.
        assertEquals("InvalidMessageId", errorOf(call<Message> { webex.messages.get("nope", it) }))
        assertEquals("InvalidMessageId", errorOf(call<Void> { webex.messages.delete("nope", it) }))
        assertEquals("InvalidMessageId", errorOf(call<Void> { webex.messages.markAsRead(space(), "nope", it) }))
    }
}
