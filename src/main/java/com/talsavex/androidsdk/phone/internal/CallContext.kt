package com.talsavex.androidsdk.phone.internal

import com.talsavex.androidsdk.CompletionHandler

/**
 * A request of a call that waits for the bridge to report its outcome.
 */
internal sealed class CallContext {
    /** A screen-share start (stopEvent false) or stop (stopEvent true). */
    class Sharing(val call: CallImpl, val stopEvent: Boolean, val callback: CompletionHandler<Void?>) : CallContext()
}
