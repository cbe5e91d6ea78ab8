package com.talsavex.androidsdk.message

/**
 * A mention in a message text, between the start and end offsets.
 */
interface Mention {
    /**
     * Offsets into the message text; All and Person share them.
     */
    val start: Int

    val end: Int

    /** Mentions everyone in the space. */
    class All(override val start: Int, override val end: Int) : Mention

    /** Mentions one person. */
    class Person(val personId: String, override val start: Int, override val end: Int) : Mention
}
