/*
 * Three-parameter typed callable returning R, usable with call syntax through invoke.
 */
package functions

import lambdas.FunctionBase

interface TernaryFunction<P1, P2, P3, R> : FunctionBase<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
