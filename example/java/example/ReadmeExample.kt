/*
 * Walks through the SDK's main features in order under Robolectric. It builds Webex with OAuth
 * credentials, signs in through the OmniusWrapper instance, then creates a team, a space and a
 * membership. It posts text and a file, lists the messages, accepts the video codec dialog, dials
 * and follows a call, and signs out. Each asynchronous step goes through await, which runs the
 * call and drains the main looper, and then through show, which prints the outcome and returns the
 * data for the next step. Later steps depend on earlier ones: the space needs the team id, and
 * every message call needs the space id.
 */
package example

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.OmniusWrapper
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.Webex
import com.talsavex.androidsdk.auth.OAuthAuthenticator
import com.talsavex.androidsdk.message.LocalFile
import com.talsavex.androidsdk.message.Message
import com.talsavex.androidsdk.phone.Call
import com.talsavex.androidsdk.phone.CallObserver
import com.talsavex.androidsdk.phone.MediaOption
import com.talsavex.nativecore.Calls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The README example: a short app that uses the SDK, run under Robolectric with the native-core
 * stand-in, where Calls plays the other party of the call.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
    /**
     * Turns a callback-style SDK call into a direct return. The handler stores the result in a
     * local, and idling the main looper lets handlers posted there run before the result is read
     * (ResultImpl.errorInMain posts this way). If the handler still has not been called after the
     * idle, answer is null and the !! throws.
     */
    private fun <T> await(job: (CompletionHandler<T>) -> Unit): Result<T> {
        var answer: Result<T>? = null
        job(CompletionHandler { answer = it })
        shadowOf(Looper.getMainLooper()).idle()
        return answer!!
    }

    /**
     * Prints the step name with "ok" plus whatever describe takes from the data, or with "failed"
     * plus the error. It then returns the data so the caller can chain the next step. describe
     * runs only on success, and by default it adds an empty string.
     */
    private fun <T> show(step: String, result: Result<T>, describe: (T) -> Any? = { "" }): T {
        println("$step: " + if (result.isSuccessful) "ok ${describe(result.data as T)}" else "failed ${result.error}")
        @Suppress("UNCHECKED_CAST")
        return result.data as T
    }

    @Test
    fun run() {
        // The Robolectric application context is used to build Webex, to locate the cache
        // directory for the attached file, and as the context of the dialog builder.
        val app = RuntimeEnvironment.getApplication()
        // OAuthAuthenticator takes the client id, the client secret and the redirect URI, in that
        // order.
        val webex = Webex(app, OAuthAuthenticator("example-client", "example-secret", "example://signed-in"))
        println("SDK version: ${webex.version}")
        // The wrapper instance is read after Webex has been constructed; the !! fails the run if
        // it is still null.
        val wrapper = OmniusWrapper.instance!!
        println("Sign-in page: ${wrapper.getAuthorizationUrl("me@example.com")}")
        // Sign-in completes with no data, so Void is given explicitly and show is called without
        // describe.
        show("Sign in", await<Void> { wrapper.loginWithAuthCode("code-from-the-sign-in-page", "me@example.com", it) })

        // Each create hands back the new object, and its id feeds the next call: team.id scopes
        // the space, and space.id is the target of every later membership and message call.
        val team = show("Create team", await { webex.teams.create("Example team", it) }) { it.name }
        val space = show("Create space", await { webex.spaces.create("Example space", team.id, it) }) { it.title }
        // personId is null and the person is given by email instead; false means the new member is
        // not a moderator.
        show("Add member", await { webex.memberships.create(space.id!!, null, "friend@example.com", false, it) }) { it.personEmail }

        show("Post text", await { webex.messages.postToSpace(space.id!!, Message.Text("Hello, team"), null, null, it) })
        // The file is written before LocalFile is built, because LocalFile reads the file's size
        // at construction.
        val notes = File(app.cacheDir, "notes.txt").apply { writeText("Agenda: plans for next week") }
        // The arguments are text, mentions, then files. Mentions are null here, and the single
        // file goes in an ArrayList because the signature requires one.
        show("Post file", await { webex.messages.postToSpace(space.id!!, Message.Text("Notes attached"), null, arrayListOf(LocalFile(notes, "text/plain")), it) })
        // Lists at most 10 messages, with no starting point and no mention filter. show returns
        // the list, and the loop prints one line per message: sender, plain text and attached
        // files.
        for (message in show("List messages", await { webex.messages.list(space.id!!, null, 10, null, it) }) { "${it.size} messages" }) {
            println("  ${message.personEmail}: ${message.text?.messageText?.plain} ${message.files.map { "[${it.displayName}, ${it.size} bytes]" }}")
        }

        // Video calls need the H.264 licence: the user accepts it once, in the SDK's dialog.
        webex.phone.requestVideoCodecActivation(AlertDialog.Builder(app)) { println("Licence: ${it.data}") }
        // Clicks the positive button of the newest dialog, as a user accepting would. Idling the
        // looper afterwards lets the licence callback run and print.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Dials with a default MediaOption. The Call comes back through the handler, and its
        // callId is what the Calls helpers below address.
        val call = show("Dial friend@example.com", await { webex.phone.dial("friend@example.com", MediaOption(), it) }) { it.callId }
        // The observer is set before any remote event is raised, so ringing, connected and
        // disconnected can all be printed. The other callbacks are ignored.
        call.setObserver(object : CallObserver {
            override fun onRinging(call: Call) = println("  call ringing")
            override fun onConnected(call: Call) = println("  call connected, status ${call.status}")
            override fun onDisconnected(event: CallObserver.CallDisconnectedEvent) = println("  call disconnected: ${event.javaClass.simpleName}")
            override fun onMediaChanged(event: CallObserver.MediaChangedEvent) = Unit
            override fun onCallMembershipChanged(event: CallObserver.CallMembershipChangedEvent) = Unit
            override fun onWaiting(call: Call, reason: Call.WaitReason) = Unit
            override fun onInfoChanged(call: Call) = Unit
            override fun onScheduleChanged(call: Call) = Unit
        })
        // Rings, answers and hangs up in that order, moving the call through ringing and connected
        // to disconnected.
        Calls.remoteRing(call.callId)
        Calls.remoteAnswer(call.callId)
        Calls.remoteHangup(call.callId)
        // Idling runs anything these events posted to the main thread before the final status is
        // printed.
        shadowOf(Looper.getMainLooper()).idle()
        println("  call status: ${call.status}")

        // Signs out last, after the call has ended.
        show("Sign out", await<Void> { webex.signOut(it) })
    }
}
