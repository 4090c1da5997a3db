package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLAudioPlayer

/**
 * The player for one audio resource of a KML tour, created when the tour controller's core asks
 * for it. [resourceTarget] names the audio resource.
 */
internal class KmlAudioPlayer(internal val resourceTarget: String) {
    internal val coreKmlAudioPlayer: CoreKMLAudioPlayer = CoreKMLAudioPlayer()
}
