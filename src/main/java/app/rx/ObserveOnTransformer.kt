package app.rx

import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observable

/**
 * Sets the subscribe scheduler and the observe scheduler of the upstream.
 */
class ObserveOnTransformer<T> : ObservableTransformer<T, T> {

    /**
     * Holds no state, so one instance can transform any number of upstreams.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
