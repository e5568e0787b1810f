/*
 * Typed callable with four parameters that returns R and supports call syntax.
 */
package functions

import lambdas.FunctionBase

interface QuaternaryFunction<P1, P2, P3, P4, R> : FunctionBase<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
