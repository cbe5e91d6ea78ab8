/*
 * Copies the bridge space into public fields once, at construction. The setters are private and no
 * method rewrites them. spaceTypeOf turns the conversation type into a SpaceType, and each
 * timestamp is wrapped by Date(long), which reads it as milliseconds since the epoch.
 */
package com.talsavex.androidsdk.space

import com.daltadex.scf.commonhead.models.ConversationType
import java.util.Date

/**
 * Public space model, filled from the bridge model.
 */
class Space(space: com.daltadex.scf.commonhead.models.Space) {
    var id: String? = space.spaceId
        private set

    var title: String? = space.title
        private set

    var spaceType: SpaceType = spaceTypeOf(space.conversationType)
        private set

    var isLocked: Boolean = space.isLocked
        private set

    var lastActivity: Date = Date(space.lastActivityTimestamp)
        private set

    var created: Date = Date(space.created)
        private set

    var teamId: String? = space.teamId
        private set

    var sipAddress: String? = space.sipAddress
        private set

    enum class SpaceType { DIRECT, GROUP, NONE }
}

// The bridge's lower-case ConversationType is mapped by hand, the reverse of SpaceClientImpl.list.
internal fun spaceTypeOf(type: ConversationType?): Space.SpaceType = when (type) {
    // A null type, or any other constant, falls to NONE.
    ConversationType.direct -> Space.SpaceType.DIRECT
    ConversationType.group -> Space.SpaceType.GROUP
    else -> Space.SpaceType.NONE
}
