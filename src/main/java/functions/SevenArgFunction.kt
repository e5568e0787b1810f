/*
 * Seven-parameter function type over R that declares no invoke of its own.
 */
package functions

import lambdas.FunctionBase

interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : FunctionBase<R>
