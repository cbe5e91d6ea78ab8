package com.talsavex.androidsdk;

/**
 * Receives the outcome of an asynchronous SDK call.
 */
public interface CompletionHandler<T> {
    /**
     * Check isSuccessful before reading the data.
     */
    void onComplete(Result<T> result);
}
