/*
 * Gives each thread its own java.util.Random through a thread-local, so threads never share a
 * generator.
 */
package app.random

import java.util.Random

class PerThreadRandom : AbstractRandom() {
    public override fun current(): Random = randomHolder.get()

    private val randomHolder = RandomThreadLocal()
}
