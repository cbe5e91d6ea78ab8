/*
 * Declares the asynchronous webhook operations; each one reports its outcome through the given
 * CompletionHandler instead of returning a value.
 */
package com.talsavex.androidsdk.webhook

import com.talsavex.androidsdk.CompletionHandler

/**
 * Lists, creates, reads, updates and deletes webhooks.
 */
interface WebhookClient {
    fun list(max: Int, handler: CompletionHandler<List<Webhook>>)

    /**
     * Filter and secret may be null; the implementation in this package sends them as empty
     * strings.
     */
    fun create(name: String, targetUrl: String, resource: String, event: String, filter: String?, secret: String?, handler: CompletionHandler<Webhook>)

    fun get(webhookId: String, handler: CompletionHandler<Webhook>)

    fun update(webhookId: String, name: String, targetUrl: String, secret: String?, status: String?, handler: CompletionHandler<Webhook>)

    fun delete(webhookId: String, handler: CompletionHandler<Void>)
}
