package com.talsavex.androidsdk.space

import com.talsavex.androidsdk.WebexEvent

/**
 * Receives space events; each event is one of the classes below.
 */
interface SpaceObserver {
    fun onEvent(event: WebexEvent)

    class SpaceCreated(val space: Space, actorId: String?) : WebexEvent.Base(actorId)

    class SpaceUpdated(val space: Space, actorId: String?) : WebexEvent.Base(actorId)

    /**
     * Call events carry only the space id, not a Space; actorId may be null on every event.
     */
    class SpaceCallStarted(val spaceId: String, actorId: String?) : WebexEvent.Base(actorId)

    class SpaceCallEnded(val spaceId: String, actorId: String?) : WebexEvent.Base(actorId)
}
