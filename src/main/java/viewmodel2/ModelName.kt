/*
 * Derives a string model name for a class by calling b() on it.
 */
package viewmodel2

import kotlin.reflect.KClass

internal fun KClass<*>.getModelName(): String
{
    return b()
}
