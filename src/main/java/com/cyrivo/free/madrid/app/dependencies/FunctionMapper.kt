/*
 * Adapts an (Any) -> Any lambda to RxJava's Function by delegating apply to it.
 */
package com.cyrivo.free.madrid.app.dependencies

import io.reactivex.functions.Function

class FunctionMapper(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return function.invoke(value)
    }
}
