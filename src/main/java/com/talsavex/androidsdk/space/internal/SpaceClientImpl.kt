/*
 * Adapts a space-management client onto an injected service bridge, converting between the SDK's
 * space models and enums and the bridge's model types. Each request method makes one bridge call
 * and passes an anonymous completion handler that wraps the returned model in the SDK type. That
 * handler then reports success or error through the caller's handler. Exceptions thrown while the
 * bridge request is being started are caught and sent to the same caller handler. Observer
 * registration installs a single event listener on the bridge, which unpacks each event payload
 * and forwards four event kinds to the observer.
 */
package com.talsavex.androidsdk.space.internal

import android.util.Pair

import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.space.Space
import com.talsavex.androidsdk.space.SpaceClient
import com.talsavex.androidsdk.space.SpaceMeetingInfo
import com.talsavex.androidsdk.space.SpaceObserver
import com.talsavex.androidsdk.space.SpaceReadStatus
import com.talsavex.androidsdk.utils.internal.BaseLogger
import com.talsavex.androidsdk.utils.internal.castByName
import com.daltadex.scf.commonhead.models.ConversationSortType
import com.daltadex.scf.commonhead.models.ConversationType
import com.daltadex.scf.commonhead.models.DeleteSpaceResult
import com.daltadex.scf.commonhead.models.SpaceEvent
import com.daltadex.scf.commonhead.models.UpdateSpaceTitleResult

/**
 * Keeps no state of its own besides the bridge, so every result reaches callers through bridge
 * callbacks, and logging comes from BaseLogger.
 */
class SpaceClientImpl(private val omniusBridge: IOmniusServiceBridge) : BaseLogger(), SpaceClient {

    /**
     * Each call installs a fresh listener through the bridge's setter, so events are delivered to
     * whichever observer was passed most recently.
     */
    override fun setSpaceObserver(observer: SpaceObserver?) {
        logDebug("SpaceClientImpl", "setting Observer")
        // A null observer replaces the earlier listener with one that drops every event.
        observer?.let { _observer ->
            omniusBridge.setOnSpaceEventWithPayloadListener(object : CompletionHandler<Pair<SpaceEvent, List<Any>>> {
                override fun onComplete(result: Result<Pair<SpaceEvent, List<Any>>>) {
                    logDebug("SpaceClientImpl", "onEvent: ${result.data?.first}")
                    result.data?.let { pair ->
                        // The payload carries the space first and the actor id second
                        pair.second.let { payload ->
                            val space = payload[0] as com.daltadex.scf.commonhead.models.Space
                            val actorId = payload[1] as String
                            logDebug("SpaceClientImpl", "onEvent: actorId: $actorId")
                            // Create and Update wrap the whole space for the observer, while call
                            // started and call ended send only its spaceId; the else branch drops
                            // every other event kind without telling the observer.
                            when (pair.first) {
                                SpaceEvent.Create -> {
                                    _observer.onEvent(SpaceObserver.SpaceCreated(Space(space), actorId))
                                }
                                SpaceEvent.Update -> {
                                    _observer.onEvent(SpaceObserver.SpaceUpdated(Space(space), actorId))
                                }
                                SpaceEvent.SpaceCallStarted -> {
                                    _observer.onEvent(SpaceObserver.SpaceCallStarted(space.spaceId, actorId))
                                }
                                SpaceEvent.SpaceCallEnded -> {
                                    _observer.onEvent(SpaceObserver.SpaceCallEnded(space.spaceId, actorId))
                                }
                                else -> {}
                            }
                        }
                    }
                }
            })
        } ?: omniusBridge.setOnSpaceEventWithPayloadListener(CompletionHandler { })
    }

    /**
     * Null filter arguments are mapped to the bridge's none values rather than rejected, so teamId
     * and max are the only values passed through unchanged.
     */
    override fun list(
        teamId: String?,
        max: Int?,
        spaceType: Space.SpaceType?,
        spaceSortType: SpaceClient.SortBy?,
        handler: CompletionHandler<List<Space>>
    ) {
        try {
            // Both a null spaceType and NONE fall through to ConversationType.none; for example,
            // GROUP becomes group, and null becomes none.
            val convertedSpaceType: ConversationType = when (spaceType) {
                Space.SpaceType.DIRECT -> ConversationType.direct
                Space.SpaceType.GROUP -> ConversationType.group
                Space.SpaceType.NONE -> ConversationType.none
                else -> ConversationType.none
            }

            // The sort order is mapped the same way: LASTACTIVITY becomes lastactivity, and null
            // becomes none.
            val convertedSpaceSortType = when (spaceSortType) {
                SpaceClient.SortBy.ID -> ConversationSortType.byId
                SpaceClient.SortBy.CREATED -> ConversationSortType.created
                SpaceClient.SortBy.LASTACTIVITY -> ConversationSortType.lastactivity
                SpaceClient.SortBy.NONE -> ConversationSortType.none
                else -> ConversationSortType.none
            }

            omniusBridge.listSpaces(
                teamId,
                max,
                convertedSpaceType,
                convertedSpaceSortType,
                object : CompletionHandler<List<com.daltadex.scf.commonhead.models.Space>> {
                    override fun onComplete(result: Result<List<com.daltadex.scf.commonhead.models.Space>>) {
                        // A failed result passes the bridge's error on. A successful one with a
                        // null data list is passed on as null.
                        handler.onComplete(if (!result.isSuccessful) ResultImpl.error(result.error) else ResultImpl.success(result.data?.map {
                            Space(it)
                        }))
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown before listSpaces returns reach this catch, and the exception
            // itself is passed to the caller's handler.
            handler.onComplete(ResultImpl.error(e))
        }
    }

    /**
     * The isSuccessful flag is never checked here, so both a failed result and a success without
     * data give the fixed message "No space found.", and the bridge's own error is not passed on.
     */
    override fun get(spaceId: String, handler: CompletionHandler<Space>) {
        try {
            omniusBridge.getSpace(
                spaceId,
                object : CompletionHandler<com.daltadex.scf.commonhead.models.Space> {
                    override fun onComplete(result: Result<com.daltadex.scf.commonhead.models.Space>) {
                        result.data?.let {
                            handler.onComplete(ResultImpl.success(Space(it)))
                        } ?: handler.onComplete(ResultImpl.error("No space found."))

                    }
                })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun create(title: String, teamId: String?, handler: CompletionHandler<Space>) {
        try {
            // The bridge takes teamId before title, which is the reverse of this method's
            // parameter order.
            omniusBridge.createSpace(
                teamId,
                title,
                object : CompletionHandler<com.daltadex.scf.commonhead.models.Space> {
                    override fun onComplete(result: Result<com.daltadex.scf.commonhead.models.Space>) {
                        // As in get, any missing data becomes a fixed error message, and the
                        // bridge's error is not forwarded.
                        result.data?.let {
                            handler.onComplete(ResultImpl.success(Space(it)))
                        } ?: handler.onComplete(ResultImpl.error("No space created."))
                    }
                })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun delete(spaceId: String, handler: CompletionHandler<DeleteSpaceResult>) {
        try {
            omniusBridge.deleteSpace(spaceId,
                object : CompletionHandler<DeleteSpaceResult> {
                    override fun onComplete(result: Result<DeleteSpaceResult>) {
                        // castByName turns the returned value into a DeleteSpaceResult; when data
                        // is null, res stays null.
                        result.data?.let {
                            castByName(it, DeleteSpaceResult::class.java)
                        }.let { res ->
                            if (DeleteSpaceResult.NoError == res) {
                                // Success carries no value; callers learn only that the result
                                // equalled NoError.
                                handler.onComplete(ResultImpl.success())
                            } else {
                                // A null res fails the NoError check, and calling toString on it
                                // produces "null", so missing data is reported as an error with
                                // the message "null". Any other enum value is reported by its own
                                // name.
                                handler.onComplete(ResultImpl.error(res.toString()))
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun update(spaceId: String, newName: String, handler: CompletionHandler<Space>) {
        try {
            omniusBridge.updateSpaceTitle(
                spaceId,
                newName,
                object : CompletionHandler<Pair<UpdateSpaceTitleResult, com.daltadex.scf.commonhead.models.Space>> {
                    override fun onComplete(result: Result<Pair<UpdateSpaceTitleResult, com.daltadex.scf.commonhead.models.Space>>) {
                        result.data?.let {
                            // The bridge's result enum is converted to the SDK's
                            // UpdateSpaceTitleResult by castByName, so the comparison on the next
                            // line uses the SDK's NoError.
                            val spaceUpdateResult = castByName(
                                it.first,
                                com.talsavex.androidsdk.space.UpdateSpaceTitleResult::class.java
                            )
                            if (com.talsavex.androidsdk.space.UpdateSpaceTitleResult.NoError == spaceUpdateResult) {
                                // The updated space comes from the second half of the pair, and it
                                // is returned only when the title update reports NoError.
                                handler.onComplete(ResultImpl.success(Space(it.second)))
                            } else {
                                handler.onComplete(ResultImpl.error(spaceUpdateResult.toString()))
                            }
                        } ?: handler.onComplete(ResultImpl.error("No Space data"))
                    }
                })
        } catch (e: Exception) {
            // Unlike the other methods, this catch passes only the exception message, so the error
            // carries text and not the exception itself.
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun listWithReadStatus(max: Int, handler: CompletionHandler<List<SpaceReadStatus>>) {
        try {
            // Here max is a non-null Int and goes to the bridge unchanged, while list accepts a
            // nullable max.
            omniusBridge.listReadStatus(max, object : CompletionHandler<List<com.daltadex.scf.commonhead.models.SpaceReadStatus>> {
                override fun onComplete(result: Result<List<com.daltadex.scf.commonhead.models.SpaceReadStatus>>) {
                    result.data?.let {
                        // Each bridge status is wrapped one for one, so the result list keeps the
                        // bridge's order and length, and an empty list gives an empty success.
                        val spaceReadStatus = it.map { status -> SpaceReadStatus(status) }
                        handler.onComplete(ResultImpl.success(spaceReadStatus))
                    } ?: handler.onComplete(ResultImpl.error("No Space Read Status List."))
                }
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun getWithReadStatus(spaceId: String, handler: CompletionHandler<SpaceReadStatus>) {
        try {
            // The read status is looked up by spaceId alone, and isSuccessful is not checked.
            omniusBridge.getReadStatus(spaceId, object : CompletionHandler<com.daltadex.scf.commonhead.models.SpaceReadStatus> {
                override fun onComplete(result: Result<com.daltadex.scf.commonhead.models.SpaceReadStatus>) {
                    result.data?.let {
                        val spaceReadStatus = SpaceReadStatus(it)
                        handler.onComplete(ResultImpl.success(spaceReadStatus))
                    } ?: handler.onComplete(ResultImpl.error("No Space Read Status found."))
                }
            })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    override fun getMeetingInfo(spaceId: String, handler: CompletionHandler<SpaceMeetingInfo>) {
        try {
            omniusBridge.getMeetingInfo(
                spaceId,
                object : CompletionHandler<com.daltadex.scf.commonhead.models.SpaceMeetingInfo> {
                    override fun onComplete(result: Result<com.daltadex.scf.commonhead.models.SpaceMeetingInfo>) {
                        // The failure flag is checked before the data, so a bridge error is
                        // forwarded as it is, and only a successful result without data gets the
                        // fixed message.
                        if (result.isSuccessful) {
                            result.data?.let {
                                handler.onComplete(ResultImpl.success(SpaceMeetingInfo(it)))
                            } ?: handler.onComplete(ResultImpl.error("Invalid Information."))
                        } else {
                            handler.onComplete(ResultImpl.error(result.error))
                        }
                    }
                })
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e))
        }
    }

    /**
     * Takes no filters and reports the active calls only as space ids.
     */
    override fun listWithActiveCalls(handler: CompletionHandler<List<String>>) {
        try {
            omniusBridge.listWithActiveCalls(
                object : CompletionHandler<List<com.daltadex.scf.commonhead.models.Space>> {
                    override fun onComplete(result: Result<List<com.daltadex.scf.commonhead.models.Space>>) {
                        if (result.isSuccessful) {
                            result.data?.let {
                                // Only spaceId is kept from each space, in the order the bridge
                                // returned them, so for example two spaces give a two-element id
                                // list.
                                handler.onComplete(ResultImpl.success(it.map { space -> space.spaceId }))
                            } ?: handler.onComplete(ResultImpl.error("Invalid Information."))
                        } else {
                            // A failed bridge result passes its error on, in the same way as
                            // getMeetingInfo.
                            handler.onComplete(ResultImpl.error(result.error))
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions thrown while the request is being started reach the caller's handler as
            // an error.
            handler.onComplete(ResultImpl.error(e))
        }
    }
}
