/*
 * Supplies on each call a new transformer that subscribes on the IO scheduler and observes on the
 * Android main thread.
 */
package app.rx

import app.transit.domain.SchedulerTransformers
import io.reactivex.SingleTransformer

class ObserveOnTransformerFactory : SchedulerTransformers {

    override fun <T> createTransformer(): SingleTransformer<T, T> {
        return ObserveOnTransformer()
    }
}
