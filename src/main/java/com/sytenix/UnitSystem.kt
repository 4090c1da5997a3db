/*
 * Pairs each core unit system with a public singleton and a string encoding used for
 * serialization; the companion decodes strings by reflecting over the sealed subclasses, and
 * Factory maps core values back to the singletons.
 */
package com.sytenix

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import com.sytenix.internal.jni.CoreUnitSystem

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * An enumeration of unit systems.
 */
@Serializable(with = UnitSystemSerializer::class)
public sealed class UnitSystem(
    internal val coreUnitSystem: CoreUnitSystem,
    override val encoding: String
) : StringEncodable {
    public object Metric : UnitSystem(
        coreUnitSystem = CoreUnitSystem.METRIC,
        encoding = "metric"
    )

    /**
     * Imperial encodes as "english", so decoding "imperial" finds no entry.
     */
    public object Imperial : UnitSystem(
        coreUnitSystem = CoreUnitSystem.IMPERIAL,
        encoding = "english"
    )

    internal companion object : SealedClassStringDecoder<UnitSystem>() {
        override val decoder: Map<String, UnitSystem> get() =
            UnitSystem::class.sealedSubclasses.mapNotNull { it.objectInstance?.let { unitSystem -> unitSystem.encoding to unitSystem } }
                .toMap()
    }

    public object Factory {
        public fun convertToPublic(coreUnitSystem: CoreUnitSystem): UnitSystem {
            // Having no else branch, this when compiles only while it covers every CoreUnitSystem
            // value.
            return when (coreUnitSystem) {
                CoreUnitSystem.METRIC -> Metric
                CoreUnitSystem.IMPERIAL -> Imperial
            }
        }
    }
}
