/*
 * Outcome codes for updating a webhook found by its id, with NoError marking success.
 */
package com.daltadex.scf.commonhead.models;

public enum UpdateWebhookByIdResult
{
    NoError,                     // 没有错误出现
    InternalError,               // 内部异常
    WebhookNotFound,             // 未找到对应的webhook
    InvalidPayload,              // 无效的载荷内容
}
