package com.sytenix.mapping

import com.sytenix.internal.jni.CoreWorldview
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A worldview, identified by its code.
 */
public class Worldview internal constructor(internal val coreWorldview: CoreWorldview) {

    /**
     * Constructs a worldview from the given code.
     *
     * @param code the worldview code
     */
    public constructor(code: String) : this(CoreWorldview(code))

    /**
     * The worldview code.
     *
     * @return code the worldview code
     */
    public val code: String get() = coreWorldview.code

    /**
     * @return the worldview display name
     */
    public val displayName: String get() = coreWorldview.displayName

    /**
     * Each preset asks the core for a fixed worldview and wraps it. The !! throws
     * NullPointerException if the conversion yields null, so these functions never return null.
     */
    public companion object {
        /**
         * Returns the worldview for China.
         *
         * @return the worldview
         */
        public fun china(): Worldview = Factory.convertToPublic(CoreWorldview.china())!!

        /**
         * Returns the worldview for India.
         *
         * @return the worldview
         */
        public fun india(): Worldview = Factory.convertToPublic(CoreWorldview.india())!!

        /**
         * Returns the worldview for Israel.
         *
         * @return the worldview
         */
        public fun israel(): Worldview = Factory.convertToPublic(CoreWorldview.israel())!!


        /**
         * Returns the worldview for Japan.
         *
         * @return the worldview
         */
        public fun japan(): Worldview = Factory.convertToPublic(CoreWorldview.japan())!!

        /**
         * Returns the worldview for Morocco.
         *
         * @return the worldview
         */
        public fun morocco(): Worldview = Factory.convertToPublic(CoreWorldview.morocco())!!

        /**
         * Returns the worldview for Pakistan.
         *
         * @return the worldview
         */
        public fun pakistan(): Worldview = Factory.convertToPublic(CoreWorldview.pakistan())!!

        /**
         * Returns the worldview for South Korea.
         *
         * @return the worldview
         */
        public fun southKorea(): Worldview = Factory.convertToPublic(CoreWorldview.southKorea())!!

        /**
         * Returns the worldview for the United Arab Emirates.
         *
         * @return the worldview
         */
        public fun unitedArabEmirates(): Worldview =
            Factory.convertToPublic(CoreWorldview.unitedArabEmirates())!!

        /**
         * Returns the worldview for Vietnam.
         *
         * @return the worldview
         */
        public fun vietnam(): Worldview = Factory.convertToPublic(CoreWorldview.vietnam())!!
    }

    /**
     * Wraps a CoreWorldview in a public Worldview; the preset functions in the companion object go
     * through this factory rather than the public code constructor.
     */
    internal object Factory : WrappingFactory<CoreWorldview, Worldview>({ Worldview(it) })
}
