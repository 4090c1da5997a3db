/*
 * Creates a fresh java.util.Random lazily the first time each thread asks for one.
 */
package app.random

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
