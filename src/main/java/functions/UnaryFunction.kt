/*
 * One-parameter typed callable returning R, usable with call syntax through invoke.
 */
package functions

import lambdas.FunctionBase

interface UnaryFunction<P1, R> : FunctionBase<R> {
    operator fun invoke(arg1: P1): R
}
