/*
 * Copies every field of a bridge webhook into a public object once, at construction, and exposes
 * the fields read-only. Later changes to the bridge model do not reach this copy.
 */
package com.talsavex.androidsdk.webhook

/**
 * Public webhook model, filled from the bridge model.
 */
class Webhook(webhook: com.daltadex.scf.commonhead.models.Webhook) {
    var id: String = webhook.webhookId
        private set

    var name: String = webhook.name
        private set

    var targetUrl: String = webhook.targetUrl
        private set

    var resource: String = webhook.resource
        private set

    var event: String = webhook.event
        private set

    var created: String = webhook.created
        private set

    var filter: String = webhook.filter
        private set

    var status: String = webhook.status
        private set

    var secret: String = webhook.secret
        private set

    /**
     * The text leaves out created and secret, so printing a webhook never shows its secret.
     */
    override fun toString(): String =
        "Webhook(id=$id, name=$name, targetUrl=$targetUrl, resource=$resource, event=$event, filter=$filter, status=$status)"
}
