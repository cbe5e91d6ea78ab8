package com.talsavex.androidsdk.phone

import com.talsavex.androidsdk.phone.internal.models.ScheduledMeetingModel
import java.util.Date

/**
 * A scheduled meeting of a call. Two schedules are equal when all their fields are.
 */
class CallSchedule internal constructor(private val model: ScheduledMeetingModel) {
    val organizer: String get() = model.organizer
    val meetingId: String get() = model.meetingId
    /**
     * A new Date is made on each read, so changing the returned one leaves the schedule unchanged.
     */
    val start: Date get() = Date(model.startTime)
    val end: Date get() = Date(model.endTime)
    val link: String get() = model.link
    val subject: String get() = model.subject

    /**
     * Equality and hash both go by the copied model, so a Set of schedules holds each one once.
     */
    override fun equals(other: Any?): Boolean = other is CallSchedule && other.model == model

    override fun hashCode(): Int = model.hashCode()
}
