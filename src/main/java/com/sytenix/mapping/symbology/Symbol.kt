package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException

/**
 * Base class of the symbols, backed by a [CoreSymbol].
 */
@Suppress("unused")
public sealed class Symbol(internal val coreSymbol: CoreSymbol) : JsonSerializable {

    /**
     * Cache for unknownJson. It stays null until the getter first runs, and later reads return the
     * same map without going back to coreSymbol.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Cache for unsupportedJson. It works the same way as _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * toJson delegates to this helper, so the JSON comes from coreSymbol rather than from
     * Kotlin-side state.
     */
    private val jsonSerializable = JsonSerializableImpl(coreSymbol)

    /**
     * Creates a copy of this symbol.
     */
    public abstract fun clone(): Symbol

    /**
     * Creates a bitmap image of the symbol.
     *
     * The image is created with the given size only if both [width] and [height] are set.
     *
     * @param screenScale the scale of the device's screen.
     * @param width the width of the image.
     * @param height the height of the image.
     * @param backgroundColor the backgroundColor of the image. Default is transparent.
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float? = null,
        height: Float? = null,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {

        // runCatching catches every Throwable, including CancellationException, which is why the
        // result is checked below before returning.
        val result = runCatching {
            // Both sizes must be given for a fixed-size image. If only one is set, it is ignored
            // and the default-size swatch is created.
            val wrapper: CoreTaskWrapper = if (width != null && height != null) {
                // If convertToPublic returns null, the !! throws inside runCatching and the caller
                // gets a failed Result.
                CoreTaskWrapper.Factory.convertToPublic(
                    coreSymbol.createSwatchWithImageSizeAsync(
                        width,
                        height,
                        screenScale,
                        backgroundColor.coreColor,
                    )
                )!!
            } else {
                CoreTaskWrapper.Factory.convertToPublic(
                    coreSymbol.createSwatchAsync(
                        backgroundColor.coreColor,
                        screenScale
                    )
                )!!
            }
            wrapper.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a bitmap image of the symbol.
     *
     * The [geometry] is used to optimize symbol appearance.
     *
     * @param screenScale the scale of the device's screen.
     * @param width the width of the image.
     * @param height the height of the image.
     * @param geometry the geometry associated with the symbol.
     * @param backgroundColor the backgroundColor of the image. Default is transparent.
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float,
        height: Float,
        geometry: Geometry,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {

        // Unlike the overload above, width and height are always passed here, together with the
        // geometry.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreSymbol.createSwatchWithGeometryAsync(
                    width,
                    height,
                    screenScale,
                    backgroundColor.coreColor,
                    geometry.coreGeometry
                )
            )!!.await { coreElement ->
                coreElement.valueAsImage.bitmapDrawable
            }
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Equality is decided by the wrapped core symbols, so two distinct wrappers around equal core
     * symbols compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other != null && other is Symbol) coreSymbol.equals(other.coreSymbol) else false

    /**
     * Taken from the same core object that equals uses, so equal symbols give equal hash codes.
     * The core hash is narrowed with toInt.
     */
    public override fun hashCode(): Int = coreSymbol.hash.toInt()

    public companion object {

        /**
         * Creates a new Symbol from a [json]
         * string, or returns null if the object creation fails.
         */
        public fun fromJsonOrNull(json: String): Symbol? {
            // Any Throwable from parsing or conversion is turned into null, so callers cannot tell
            // why it failed.
            return try {
                Factory.convertToPublic(CoreSymbol.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Gets the symbol as a JSON string.
     */
    public override fun toJson(): String {
        return jsonSerializable.toJson()
    }

    /**
     * The type of object.
     *
     */
    internal val objectType: SymbolType
        get() = SymbolType.Factory.convertToPublic(coreSymbol.objectType)

    /**
     * The JSON that contains parameters that aren't known to the API.
     *
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreSymbol.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
            // Cached after the first read. Later reads return this map even if coreSymbol's
            // unknown JSON changes.
            this@Symbol._unknownJson = it
        }

    /**
     * The JSON that contains parameters that aren't supported by the current
     * version of the API.
     *
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreSymbol.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter()).also {
            // Cached after the first read, in the same way as unknownJson.
            this@Symbol._unsupportedJson = it
        }

    /**
     * Converts internal symbols to public ones.
     *
     */
    public object Factory : SymbolFactory()
}
