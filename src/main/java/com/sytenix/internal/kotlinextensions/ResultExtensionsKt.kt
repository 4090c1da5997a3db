package com.sytenix.internal.kotlinextensions

import java.io.Closeable
import java.util.concurrent.CancellationException

import kotlin.reflect.KClass

/**
 * Calls the specified function [block] and returns its encapsulated result if invocation was successful,
 * catching and encapsulating any thrown exception as a failure if it isn't a [CancellationException].
 * If caught CancellationException rethrow it.
 */
internal inline fun <V> runCatchingCancellable(block: () -> V): Result<V> {
    // Rethrowing keeps cooperative cancellation propagating instead of it being reported as an
    // ordinary failure.
    return runCatching { block() }.except<CancellationException, V>()
}

/**
 * Calls the specified function [block] with `this` value as its receiver and returns its encapsulated result
 * if invocation was successful, catching and encapsulating only the specified [exceptionClasses] if they occur
 * or rethrowing otherwise.
 *
 * @suppress
 */
internal inline fun <T, R, reified S : Throwable> T.runCatchingOnly(vararg exceptionClasses: KClass<out S>,
                                                                    block: T.() -> R): Result<R> = runCatching{ block() }.throwIfNotIn<R, S>(*exceptionClasses)

/**
 * Calls the specified function [block] with `this` value as its receiver and returns its encapsulated result if invocation was successful,
 * catching and encapsulating any thrown exception as a failure if it isn't a CancellationException.
 * If caught CancellationException rethrow it.
 */
internal inline fun <T, R> T.runCatchingCancellable(block: T.() -> R): Result<R> = runCatching{ block() }.except<CancellationException, R>()

/**
 * Calls the specified function [block] with `this` value as its receiver and returns its encapsulated result if invocation was successful,
 * rethrowing any exception it throws, as no exception classes are passed on to [throwIfNotIn].
 *
 * @suppress
 */
internal inline fun <T, R, reified S : Throwable> T.runCatchingOnly(block: T.() -> R): Result<R> = runCatching{ block() }.throwIfNotIn<R, S>()

/**
 * Returns this result unless it is a failure whose exception is of type [T], in which case that exception is thrown.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
internal inline fun <reified T : Throwable, R> Result<R>.except(): Result<R> {
    val exception = exceptionOrNull()
    // The reified check matches subclasses of T too.
    if (exception is T) {
        throw exception
    }
    return this
}

/**
 * Returns the encapsulated result if this instance represents success or throws the encapsulated Throwable
 * if its type is not specified to exception classes or subclasses.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
internal fun <R, T : Throwable> Result<R>.throwIfNotIn(vararg exceptionClasses: KClass<out T>): Result<R> {
    val exception = exceptionOrNull()
    // With no classes passed, every failure is rethrown. isInstance also matches subclasses.
    if (exception != null && exceptionClasses.none { it.isInstance(exception) }) {
        throw exception
    }
    return this
}

/**
 * Returns the encapsulated result if this instance represents success or throws the encapsulated Throwable
 * if its type is not specified to exception class or subclasses.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
internal inline fun <R, reified T : Throwable> Result<R>.throwIfNot(): Result<R> {
    val exception = exceptionOrNull()
    if (exception != null && exception !is T) {
        throw exception
    }
    return this
}

/**
 * Applies [block], which itself returns a [Result], to the encapsulated value and flattens the outcome.
 * A failure is passed on; a [CancellationException] is rethrown.
 *
 * @suppress
 */
internal inline fun <T, V> Result<T>.transformResult(block: T.() -> Result<V>): Result<V> {
    // Exceptions thrown by block become failures. A failure returned by block is passed through
    // unwrap unchanged.
    return transform(block).unwrap()
}

/**
 * Applies [block] to the encapsulated value if this instance represents success, encapsulating any exception
 * it throws; a failure is passed on. A [CancellationException] is rethrown.
 */
internal inline fun <T, V> Result<T>.transform(block: T.() -> V): Result<V> {
    val result = if (isSuccess) {
        // Exceptions from block are caught and encapsulated, except cancellation, which
        // propagates.
        runCatchingCancellable { getOrThrow().block() }
    } else {
        val exception = exceptionOrNull()
        // The exception is non-null because this is a failure. A cancellation carried over from an
        // earlier step is rethrown here rather than passed on.
        Result.failure<V>(exception!!).except<CancellationException, V>()
    }
    return result
}

/**
 * Returns the nested result if this instance represents success, otherwise a failure with the encapsulated
 * exception. A [CancellationException] is rethrown.
 */
internal fun <V> Result<Result<V>>.unwrap(): Result<V> {
    return if (isFailure) {
        val exception = exceptionOrNull()
        Result.failure<V>(exception!!).except<CancellationException, V>()
    } else {
        // The nested result is returned as is, so a cancellation inside it is not rethrown here.
        getOrNull()!!
    }
}

/**
 * Passes this result to [block] and afterwards closes the encapsulated [Closeable], if there is one.
 *
 * @suppress
 */
internal inline fun <reified T : Closeable> Result<T>.use(block: (Result<T>) -> Unit) {
    try {
        block(this)
    } finally {
        // This runs even if block throws. A failure holds no Closeable, so nothing is closed. An
        // exception from close replaces one thrown by block.
        getOrNull()?.close()
    }
}

/**
 * Transforms the encapsulated [Closeable] with [block] as [transform] does and afterwards closes it,
 * if there is one.
 */
internal inline fun <reified T : Closeable, V> Result<T>.useTransforming(block: T.() -> V): Result<V> {
    return try {
        this.transform<T, V>(block)
    } finally {
        // The receiver is closed after transform, including when transform rethrows a
        // cancellation.
        getOrNull()?.close()
    }
}
