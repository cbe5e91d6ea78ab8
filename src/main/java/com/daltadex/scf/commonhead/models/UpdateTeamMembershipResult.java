/*
 * Outcome codes for updating a team membership: NoError on success, otherwise one value naming why
 * it failed, from an invalid id to missing team privileges.
 */
package com.daltadex.scf.commonhead.models;

public enum UpdateTeamMembershipResult
{
    NoError,                               // 没有错误
    InternalError,                         // 内部异常
    InvalidTeamMembershipId,               // 无效的teamMembershipId
    TeamNotFound,                          // team未找到
    SpaceIsProvisional,                    // space为预配置
    InsufficientTeamPrivileges,            // 没有团队的权限
    FailedToRemoveModerator,               // 移除主持人失败
}
