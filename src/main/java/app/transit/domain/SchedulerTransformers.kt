package app.transit.domain

import mj.b0_2

interface SchedulerTransformers {
    /**
     * Input and output types match, so applying it keeps the stream's element type.
     */
    fun <T> createTransformer(): b0_2<T, T>
}
