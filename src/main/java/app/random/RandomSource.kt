/*
 * Defines an abstract source of random ints whose companion object doubles as a default instance.
 * The companion forwards both calls to a platform-created generator held in DEFAULT.
 */
package app.random

import exception.support.PlatformRandom
import java.io.Serializable

public abstract class RandomSource {
    public abstract fun nextInt(): Int
    public abstract fun nextInt(until: Int): Int

    public companion object Default : RandomSource(), Serializable {
        public val DEFAULT: RandomSource = PlatformRandom.instance.createDefault()

        override fun nextInt(): Int = DEFAULT.nextInt()
        override fun nextInt(until: Int): Int = DEFAULT.nextInt(until)
    }
}
