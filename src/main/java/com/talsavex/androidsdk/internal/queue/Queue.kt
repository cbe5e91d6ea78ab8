package com.talsavex.androidsdk.internal.queue

import java.util.concurrent.Executors

/**
 * Queues for work that must not overlap.
 */
object Queue {
    val serial = Serial()

    /**
     * Runs blocks one at a time, in order, on one background thread. A block queued from inside
     * a running block runs at once, inline.
     */
    class Serial {
        // Volatile so that callers on other threads see the thread the factory sets.
        @Volatile
        private var thread: Thread? = null

        private val executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "sdk-serial-queue").also {
                it.isDaemon = true
                // The thread is recorded only when the executor creates it. Until the first block
                // runs, every call is queued.
                thread = it
            }
        }

        fun run(block: () -> Unit) {
            // An inline block runs ahead of blocks already queued.
            if (Thread.currentThread() === thread) block() else executor.execute(block)
        }

        /**
         * Waits until the blocks queued so far have run (returns at once on the queue thread).
         */
        fun `yield`() {
            // On the queue thread, the empty task could not start until the current block ends, so
            // waiting there would deadlock. The single thread runs tasks in order, so the empty
            // task runs after every block queued earlier.
            if (Thread.currentThread() !== thread) executor.submit {}.get()
        }
    }
}
