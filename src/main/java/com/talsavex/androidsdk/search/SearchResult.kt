/*
 * Copies conversationId and title from the bridge search result at construction. toString prints
 * both.
 */
package com.talsavex.androidsdk.search

/**
 * A space that a search found.
 */
class SearchResult(model: com.daltadex.scf.commonhead.models.SearchResult) {
    var conversationId: String = model.conversationId
        private set

    var title: String = model.title
        private set

    override fun toString(): String = "SearchResult(conversationId=$conversationId, title=$title)"
}
