package com.talsavex.androidsdk.phone.internal.models

import com.daltadex.scf.commonhead.models.MeetingInfo

/**
 * The fields of the bridge's MeetingInfo, copied so they can be compared.
 */
data class ScheduledMeetingModel(
    val organizer: String,
    val meetingId: String,
    val startTime: Long,
    val endTime: Long,
    val link: String,
    val subject: String
) {
    /**
     * Data-class equality over all six fields is what CallSchedule.equals relies on.
     */
    constructor(info: MeetingInfo) : this(info.organizer, info.meetingId, info.startTime, info.endTime, info.link, info.subject)
}
