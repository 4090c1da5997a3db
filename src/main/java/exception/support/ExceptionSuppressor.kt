/*
 * Lets subclasses attach a suppressed exception to its cause through a reflectively found
 * Throwable.addSuppressed, and supply a per-thread random source.
 */
package exception.support

import app.random.PerThreadRandom
import app.random.RandomSource
import java.lang.reflect.Method

internal abstract class ExceptionSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        // When no matching method exists, the safe call skips the invoke and the exception is not
        // recorded.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRecorder(): RandomSource = PerThreadRandom()

    // Throwable methods looked up reflectively; null when not present
    private object SuppressedMethods {
        val addSuppressedMethod: Method?

        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                // Only the single-parameter Throwable overload qualifies.
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.find { it.name == "getSuppressed" }
        }
    }
}
