package app.rx

import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.Single

/**
 * Sets the subscribe scheduler and the observe scheduler of the upstream.
 */
class ObserveOnTransformer<T> : SingleTransformer<T, T> {

    /**
     * Holds no state, so one instance can transform any number of upstreams.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
