/*
 * Coroutine scope on the main thread that cancels itself when the lifecycle it observes reaches
 * ON_DESTROY. Until it is added as an observer, nothing cancels it.
 */
package com.alrofen.transit.shared.mvp.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class LifeCyclePresenter : LifecycleObserver, CoroutineScope {
    private val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * The Job is never replaced, so once this runs, any coroutine later launched in this scope is
     * cancelled at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroy() {
        scope.cancel()
    }
}
