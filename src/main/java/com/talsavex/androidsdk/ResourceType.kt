/*
 * Lists the three resource kinds accepted by base64 encoding.
 */
package com.talsavex.androidsdk

enum class ResourceType { Memberships, Messages, Rooms}
