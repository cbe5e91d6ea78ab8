/*
 * Forwards each WebhookClient call to the matching bridge method and turns the bridge's callback
 * result into a ResultImpl for the caller's handler. Create, get and update share reply, which is
 * generic over each call's own status enum. List and delete unpack their differently shaped
 * results inline. A missing result payload becomes the error "No Webhook data". An exception
 * thrown while making the bridge call becomes an error carrying its message.
 */
package com.talsavex.androidsdk.webhook.internal

import android.util.Pair
import com.talsavex.androidsdk.CompletionHandler
import com.talsavex.androidsdk.Result
import com.talsavex.androidsdk.internal.IOmniusServiceBridge
import com.talsavex.androidsdk.internal.ResultImpl
import com.talsavex.androidsdk.webhook.Webhook
import com.talsavex.androidsdk.webhook.WebhookClient
import com.daltadex.scf.commonhead.models.CreateWebhookResult
import com.daltadex.scf.commonhead.models.DeleteWebhookByIdResult
import com.daltadex.scf.commonhead.models.GetWebhookByIdResult
import com.daltadex.scf.commonhead.models.ListWebhooksResult
import com.daltadex.scf.commonhead.models.UpdateWebhookByIdResult
import com.daltadex.scf.commonhead.models.Webhook as ChWebhook

/**
 * WebhookClient over the bridge's webhook calls. Only NoError yields a success; any other status
 * is reported by its name.
 */
class WebhookClientImpl internal constructor(private val omniusBridge: IOmniusServiceBridge) : WebhookClient {

    override fun list(max: Int, handler: CompletionHandler<List<Webhook>>) {
        try {
            // The bridge answers with a pair of status and webhook list. For example, NoError with
            // two bridge webhooks gives a success holding two public Webhook objects in the same
            // order.
            omniusBridge.webhooksList(max) { result ->
                result.data?.let { data ->
                    if (data.first == ListWebhooksResult.NoError) {
                        handler.onComplete(ResultImpl.success(data.second.map { Webhook(it) }))
                    } else {
                        handler.onComplete(ResultImpl.error(data.first.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Webhook data"))
            }
        } catch (e: Exception) {
            // Only exceptions raised while issuing the bridge call land here, and their message
            // may be null.
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun create(name: String, targetUrl: String, resource: String, event: String, filter: String?, secret: String?, handler: CompletionHandler<Webhook>) {
        try {
            // A null filter or secret is sent as an empty string, so the bridge always receives
            // non-null text.
            omniusBridge.webhooksCreate(name, targetUrl, resource, event, filter ?: "", secret ?: "") { result -> reply(handler, result, CreateWebhookResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun get(webhookId: String, handler: CompletionHandler<Webhook>) {
        try {
            omniusBridge.webhooksGet(webhookId) { result -> reply(handler, result, GetWebhookByIdResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun update(webhookId: String, name: String, targetUrl: String, secret: String?, status: String?, handler: CompletionHandler<Webhook>) {
        try {
            // The same empty-string substitution applies to a null secret or status. For example,
            // update(id, "hook2", url, null, "inactive") sends secret "".
            omniusBridge.webhooksUpdate(webhookId, name, targetUrl, secret ?: "", status ?: "") { result -> reply(handler, result, UpdateWebhookByIdResult.NoError) }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    override fun delete(webhookId: String, handler: CompletionHandler<Void>) {
        try {
            omniusBridge.webhooksDelete(webhookId) { result ->
                result.data?.let { data ->
                    if (data == DeleteWebhookByIdResult.NoError) {
                        handler.onComplete(ResultImpl.success())
                    } else {
                        handler.onComplete(ResultImpl.error(data.toString()))
                    }
                } ?: handler.onComplete(ResultImpl.error("No Webhook data"))
            }
        } catch (e: Exception) {
            handler.onComplete(ResultImpl.error(e.message))
        }
    }

    /**
     * Only NoError yields the webhook; any other status is reported by its name.
     */
    private fun <S> reply(handler: CompletionHandler<Webhook>, result: Result<Pair<S, ChWebhook>>, noError: S) {
        // The noError parameter lets one body serve three unrelated status enums, comparing by
        // equality with that call's NoError constant.
        result.data?.let { data ->
            if (data.first == noError) {
                handler.onComplete(ResultImpl.success(Webhook(data.second)))
            } else {
                handler.onComplete(ResultImpl.error(data.first.toString()))
            }
        } ?: handler.onComplete(ResultImpl.error("No Webhook data"))
    }
}
