/*
 * Each instance wraps one continuation, which can be resumed only once, so it serves a single
 * task.
 */
package com.jalnoren.plugin.rate.manager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the review flow with the ReviewInfo, or with the request's error.
 */
class ReviewCompleteListener(private val continuation: Continuation<ReviewInfo>) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            // A failed task can report no exception, and the fallback IllegalStateException still
            // ends the suspension with an error.
            continuation.resumeWithException(task.exception ?: IllegalStateException("review request failed"))
        }
    }
}
