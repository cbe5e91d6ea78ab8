/*
 * Outcome codes for updating a space's title: NoError for success, otherwise one value naming the
 * failure.
 */
package com.daltadex.scf.commonhead.models;

public enum UpdateSpaceTitleResult
{
    NoError,                     // 无错误
    InvalidSpaceId,              // 无效的spaceId
    FailedToUpdateSpaceTitle,    // 更新space标题失败
    TitleCannotBeEmpty,          // 标题不能为空
    InternalError,               // 内部异常
}
