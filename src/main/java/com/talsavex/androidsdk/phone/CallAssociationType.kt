package com.talsavex.androidsdk.phone

/**
 * How a new call relates to the current one. Names match the bridge's; converted by name.
 */
enum class CallAssociationType {
    /**
     * Renaming a constant breaks the by-name conversion.
     */
    Transfer, Merge
}
