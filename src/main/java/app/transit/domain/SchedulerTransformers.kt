/*
 * Hands out a SingleTransformer that callers pass a Single<T> through, with the element type kept
 * the same.
 */
package app.transit.domain

import io.reactivex.SingleTransformer

interface SchedulerTransformers {
    fun <T> createTransformer(): SingleTransformer<T, T>
}
