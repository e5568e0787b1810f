package app.rx

import app.transit.domain.SchedulerTransformers
import io.reactivex.ObservableTransformer

class ObserveOnTransformerFactory : SchedulerTransformers {

    /**
     * Returns a new transformer on every call, typed per call site.
     */
    override fun <T> createTransformer(): ObservableTransformer<T, T> {
        return ObserveOnTransformer()
    }
}
