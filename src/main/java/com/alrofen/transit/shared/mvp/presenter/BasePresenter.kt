/*
 * Gives presenters a coroutine scope on the main thread and two RxJava disposable groups.
 * pendingDisposables can be emptied mid-life through clearPendingDisposables, while destroy ends
 * both groups and the scope for good.
 */
package com.alrofen.transit.shared.mvp.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BasePresenter constructor(private val baseView: BaseView) : CoroutineScope {
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    val viewDisposables = CompositeDisposable()
    val pendingDisposables = CompositeDisposable()

    /**
     * dispose leaves each group unusable, so anything added afterwards is disposed at once.
     * Cancelling the Job also cancels every coroutine launched from this presenter.
     */
    fun destroy() {
        pendingDisposables.dispose()
        viewDisposables.dispose()
        scope.cancel()
    }

    open fun onStart() {
    }

    fun clearPendingDisposables() {
        pendingDisposables.clear()
    }

    interface BaseView
}
