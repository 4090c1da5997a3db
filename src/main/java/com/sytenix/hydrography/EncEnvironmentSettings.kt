package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCEnvironmentSettings
import com.sytenix.internal.jni.CoreENCLayer

/**
 * Holds the global ENC environment settings.
 */
public object EncEnvironmentSettings {

    /**
     * The path to the folder containing the resources used to render charts.
     */
    public var resourcePath: String?
        get() = coreEncEnvironmentSettings.resourcePath
        set(value) {
            // This is passed straight to the single core settings object, so it affects every ENC
            // layer.
            coreEncEnvironmentSettings.resourcePath = value
        }

    /**
     * The SENC data path.
     */
    public var sencDataPath: String?
        get() = coreEncEnvironmentSettings.getSENCDataPath()
        set(value) = coreEncEnvironmentSettings.setSENCDataPath(value)


    /**
     * The display settings.
     */
    public val displaySettings: EncDisplaySettings
        get() = _displaySettings
            ?: EncDisplaySettings.Factory.convertToPublic(coreEncEnvironmentSettings.displaySettings)!!
                .also { _displaySettings = it }

    /**
     * This is fetched once, when this object is first used. Every property reads and writes
     * through this single instance.
     */
    private val coreEncEnvironmentSettings: CoreENCEnvironmentSettings =
        CoreENCLayer.getEnvironmentSettings()

    /**
     * This holds the wrapper made on the first read of displaySettings and is never cleared.
     */
    private var _displaySettings: EncDisplaySettings? = null
}
