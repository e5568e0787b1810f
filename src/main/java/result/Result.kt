package result

/**
 * The outcome of an operation that can fail: a [Success] holding its value or a [Failure] holding its error.
 * `Ok` and `Err` are the same two cases under the names some callers use.
 */
sealed class Result<out V, out E>

data class Success<out V>(val value: V) : Result<V, Nothing>()

data class Failure<out E>(val error: E) : Result<Nothing, E>()

typealias Ok<V> = Success<V>
typealias Err<E> = Failure<E>
typealias DomainResult<V, E> = Result<V, E>

inline fun <V, E, U> Result<V, E>.map(transform: (V) -> U): Result<U, E> = when (this) {
    is Success -> Success(transform(value))
    is Failure -> this
}

inline fun <V, E, U> Result<V, E>.flatMap(transform: (V) -> Result<U, E>): Result<U, E> = when (this) {
    is Success -> transform(value)
    is Failure -> this
}

inline fun <V, E, U> Result<V, E>.flatMapValue(transform: (V) -> Result<U, E>): Result<U, E> = flatMap(transform)

inline fun <V, E, R> Result<V, E>.fold(onSuccess: (V) -> R, onFailure: (E) -> R): R = when (this) {
    is Success -> onSuccess(value)
    is Failure -> onFailure(error)
}

fun <V, E> Result<V, E>.getOrNull(): V? = (this as? Success)?.value

fun <V, E> Result<V, E>.valueOrNull(): V? = getOrNull()

inline fun <V, E> Result<V, E>.getOrElse(default: (E) -> V): V = when (this) {
    is Success -> value
    is Failure -> default(error)
}

inline fun <V, E> Result<V, E>.onSuccess(action: (V) -> Unit): Result<V, E> {
    if (this is Success) action(value)
    return this
}

inline fun <V, E> Result<V, E>.onFailure(action: (E) -> Unit): Result<V, E> {
    if (this is Failure) action(error)
    return this
}

/** A [Failure] is replaced by what [block] makes of its error; a [Success] stays. */
inline fun <V, E> Result<V, E>.recoverCatching(block: (E) -> Result<V, E>): Result<V, E> = when (this) {
    is Success -> this
    is Failure -> block(error)
}

fun <V> successValue(result: Success<V>): V = result.value

/** Thrown by [ResultBinding.bind] on a [Failure]; the binding keeps that failure in [ResultBinding.result]. */
class BindException : Exception()
typealias ResultException = BindException

/**
 * Unwraps results one after the other: the first [Failure] stops the block (through [BindException]) and becomes
 * [result]. Used through [binding], [result] and [resultOfCallable], or by hand with a try / catch.
 */
class ResultBinding<E> {
    lateinit var result: Failure<E>

    @JvmName("bindOf")
    fun <V> bind(value: Result<V, E>): V = when (value) {
        is Success -> value.value
        is Failure -> {
            result = value
            throw BindException()
        }
    }

    @JvmName("unwrapOf")
    fun <V> unwrap(result: Result<V, E>): V = bind(result)
    fun <V> Result<V, E>.bind(): V = bind(this)
    fun <V> Result<V, E>.unwrap(): V = bind(this)
    fun failure(): Failure<E> = result
    fun build(): Failure<E> = result
}
typealias ResultBuilder<E> = ResultBinding<E>

inline fun <V, E> binding(block: ResultBinding<E>.() -> V): Result<V, E> {
    val binding = ResultBinding<E>()
    return try {
        Success(binding.block())
    } catch (e: BindException) {
        binding.result
    }
}

inline fun <V, E> result(block: ResultBinding<E>.() -> V): Result<V, E> = binding(block)

inline fun <V, E> resultOfCallable(block: ResultBinding<E>.() -> V): Result<V, E> = binding(block)
