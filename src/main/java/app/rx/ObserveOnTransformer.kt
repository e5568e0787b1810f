package app.rx

import mj.a0_2
import mj.b0_2
import mj.w_2

/**
 * Sets the subscribe scheduler and the observe scheduler of the upstream.
 */
class ObserveOnTransformer<T> : b0_2<T, T> {

    /**
     * Holds no state, so one instance can transform any number of upstreams.
     */
    override fun a(upstream: w_2<T>): a0_2<T> {
        return upstream
            .z(kk.a_2.b())
            .t(oj.a_2.a())
    }
}
