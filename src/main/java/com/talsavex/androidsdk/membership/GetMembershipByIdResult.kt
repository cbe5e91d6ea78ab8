package com.talsavex.androidsdk.membership

/**
 * Public get/list outcome. InvalidSpaceId and InvalidPersonId come from the list call, whose bridge
 * result is read as this type. Any value other than NoError becomes the handler's error text.
 */
enum class GetMembershipByIdResult {
    NoError, InternalError, InvalidMembershipId, InvalidSpaceId, InvalidPersonId
}
