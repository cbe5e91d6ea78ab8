/*
 * Every operation answers through a CompletionHandler rather than a return value. Space events go
 * to the SpaceObserver given to setSpaceObserver, which also accepts null.
 */
package com.talsavex.androidsdk.space

import com.talsavex.androidsdk.CompletionHandler
import com.daltadex.scf.commonhead.models.DeleteSpaceResult

/**
 * Lists, reads, creates, renames and deletes spaces, and reports their read status, meeting info
 * and active calls.
 */
interface SpaceClient {
    fun setSpaceObserver(observer: SpaceObserver?)

    /**
     * Every filter and the sort order are nullable here, while listWithReadStatus requires a max.
     */
    fun list(teamId: String?, max: Int?, spaceType: Space.SpaceType?, spaceSortType: SortBy?, handler: CompletionHandler<List<Space>>)

    fun get(spaceId: String, handler: CompletionHandler<Space>)

    fun create(title: String, teamId: String?, handler: CompletionHandler<Space>)

    /**
     * The result type is the bridge's own DeleteSpaceResult, not a public enum.
     */
    fun delete(spaceId: String, handler: CompletionHandler<DeleteSpaceResult>)

    fun update(spaceId: String, newName: String, handler: CompletionHandler<Space>)

    fun listWithReadStatus(max: Int, handler: CompletionHandler<List<SpaceReadStatus>>)

    fun getWithReadStatus(spaceId: String, handler: CompletionHandler<SpaceReadStatus>)

    fun getMeetingInfo(spaceId: String, handler: CompletionHandler<SpaceMeetingInfo>)

    fun listWithActiveCalls(handler: CompletionHandler<List<String>>)

    enum class SortBy { ID, CREATED, LASTACTIVITY, NONE }
}
