package app.rx

import app.transit.domain.SchedulerTransformers
import mj.b0_2

class ObserveOnTransformerFactory : SchedulerTransformers {

    /**
     * Returns a new transformer on every call, typed per call site.
     */
    override fun <T : Any> createTransformer(): b0_2<T, T> {
        return ObserveOnTransformer()
    }
}
