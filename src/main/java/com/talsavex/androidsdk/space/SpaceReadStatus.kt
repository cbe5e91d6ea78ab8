package com.talsavex.androidsdk.space

import java.util.Date

/**
 * Public read status of a space, filled from the bridge model.
 */
class SpaceReadStatus(status: com.daltadex.scf.commonhead.models.SpaceReadStatus) {
    var id: String? = status.spaceId
        private set

    var spaceType: Space.SpaceType = spaceTypeOf(status.type)
        private set

    /**
     * Date(long) reads both bridge values as milliseconds since the epoch.
     */
    var lastActivityDate: Date = Date(status.lastActivityDate)
        private set

    var lastSeenActivityDate: Date = Date(status.lastSeenActivityDate)
        private set
}
