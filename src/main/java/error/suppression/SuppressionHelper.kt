/*
 * Adds suppressed exceptions through reflection and supplies Random instances. The holder object
 * looks up Throwable's public addSuppressed(Throwable) once, on first access. addSuppressedSafely
 * invokes that method on the cause, or does nothing when the lookup found none.
 */
package error.suppression

import java.lang.reflect.Method
import kotlin.random.Random
import random.FallbackThreadLocalRandom

open class SuppressionHelper {
    object SuppressedMethodHolder {
        // Resolved by reflection; null when Throwable has no addSuppressed(Throwable).
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
            }
        }
    }
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a new FallbackThreadLocalRandom on each call. Subclasses may override this method.
     */
    open fun defaultPlatformRandom(): Random {
        return FallbackThreadLocalRandom()
    }
}
