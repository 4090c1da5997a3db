/*
 * Exposes the mariner, text group visibility and viewing group settings of one core
 * display-settings object as public wrappers. Each getter converts its core sub-object on first
 * read and caches the wrapper in a private field, so later reads return the same instance.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplaySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains properties that determine how ENC features are displayed.
 */
public class EncDisplaySettings(internal val coreEncDisplaySettings: CoreENCDisplaySettings) {

    /**
     * The mariner settings.
     */
    public val marinerSettings: EncMarinerSettings
        get() = _marinerSettings
            ?: EncMarinerSettings.Factory.convertToPublic(coreEncDisplaySettings.marinerSettings)!!
                .also { _marinerSettings = it }

    /**
     * Stays null until marinerSettings is first read; if convertToPublic returns null, the !!
     * throws a NullPointerException and nothing is cached.
     */
    private var _marinerSettings: EncMarinerSettings? = null

    /**
     * The text group visibility settings.
     */
    public val textGroupVisibilitySettings: EncTextGroupVisibilitySettings
        get() = _textGroupVisibilitySettings
            ?: EncTextGroupVisibilitySettings.Factory.convertToPublic(coreEncDisplaySettings.textGroupVisibilitySettings)!!
                .also { _textGroupVisibilitySettings = it }

    /**
     * Once set, this cache is never cleared, so the getter ignores any later core sub-object.
     */
    private var _textGroupVisibilitySettings: EncTextGroupVisibilitySettings? = null

    /**
     * The viewing group settings.
     */
    public val viewingGroupSettings: EncViewingGroupSettings
        get() = _viewingGroupSettings
            ?: EncViewingGroupSettings.Factory.convertToPublic(coreEncDisplaySettings.viewingGroupSettings)!!
                .also { _viewingGroupSettings = it }

    /**
     * Uses the same lazy, never-reset cache as the two above.
     */
    private var _viewingGroupSettings: EncViewingGroupSettings? = null

    /**
     * Hands the primary constructor reference to WrappingFactory.
     */
    public object Factory :
        WrappingFactory<CoreENCDisplaySettings, EncDisplaySettings>(::EncDisplaySettings)
}
