/*
 * Event contract exposing an optional actor id, with an abstract base.
 */
package com.talsavex.androidsdk

interface WebexEvent {
    val actorId: String?

    abstract class Base(override val actorId: String?) : WebexEvent
}
