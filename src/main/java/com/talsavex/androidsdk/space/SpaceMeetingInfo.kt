/*
 * Copies the six nullable fields once from the bridge model at construction. The setters are
 * private and no method writes them again.
 */
package com.talsavex.androidsdk.space

/**
 * Public meeting info of a space, filled from the bridge model.
 */
class SpaceMeetingInfo(info: com.daltadex.scf.commonhead.models.SpaceMeetingInfo) {
    var spaceId: String? = info.spaceId
        private set

    var meetingLink: String? = info.meetingLink
        private set

    var sipAddress: String? = info.sipAddress
        private set

    var meetingNumber: String? = info.meetingNumber
        private set

    var callInTollFreeNumber: String? = info.callInTollFreeNumber
        private set

    var callInTollNumber: String? = info.callInTollNumber
        private set
}
