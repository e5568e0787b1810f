package lorlazo.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The presenters keep their subscriptions in BasePresenter's RxJava 3 containers while the rail data comes as
 * RxJava 2 streams: the container disposes an RxJava 2 subscription through an RxJava 3 handle.
 */
fun CompositeDisposable.add(disposable: io.reactivex.disposables.Disposable): Boolean =
    add(Disposable.fromAction(disposable::dispose))

operator fun CompositeDisposable.plusAssign(disposable: io.reactivex.disposables.Disposable) {
    add(disposable)
}
