package com.sytenix.arcade

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of profiling information and labels for a console message.
 */
public class ArcadeConsoleMessageContext internal constructor(
    internal val coreArcadeConsoleMessageContext: CoreArcadeConsoleMessageContext
) {
    /**
     * Left unset until information is first read, so a context whose information is never read
     * never converts the core dictionary.
     */
    private lateinit var _information: MutableDictionaryImpl<String, String>

    /**
     * A dictionary containing information about what triggered the [ArcadeConsoleMessageEvent].
     */
    public val information: Map<String, String>
        get() {
            // Converted once on first access and cached afterwards
            if (!::_information.isInitialized) {
                _information = coreArcadeConsoleMessageContext.information.convertToPublic<String, String>()
            }
            return _information
        }

    /**
     * The [ArcadeProfile] of the evaluation that triggered the [ArcadeConsoleMessageEvent].
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeConsoleMessageContext.profile)

    /**
     * Wraps core contexts through the internal constructor, which code outside this module cannot
     * call directly.
     */
    public object Factory : WrappingFactory<CoreArcadeConsoleMessageContext,
            ArcadeConsoleMessageContext>(::ArcadeConsoleMessageContext)
}
