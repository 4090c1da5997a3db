/*
 * Registers three callbacks on one CorePlatformHelpersProvider so the core can ask the platform to
 * format a number, format a date-time and report the default locale's language. Registration runs
 * in init, once, when the object is first accessed. Each callback writes a string CoreElement into
 * the result reference it receives, then releases that reference.
 */
package com.sytenix

import com.sytenix.internal.coreextensions.formatInstant
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreApplicationLocaleCallbackListener
import com.sytenix.internal.jni.CoreConvertDateTimeCallbackListener
import com.sytenix.internal.jni.CoreConvertNumberCallbackListener
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDateTimeFormat
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CorePlatformHelpersProvider

import java.util.Locale

/**
 * Provides the platform callbacks used by the core for number formatting, date formatting and the
 * application locale.
 */
public object PlatformHelpersProvider {
    public val corePlatformHelpersProvider: CorePlatformHelpersProvider =
        CorePlatformHelpersProvider()

    /**
     * Represents the conversion of an input number to its formatted String counterpart.
     */
    private val coreConvertNumberCallbackListener: CoreConvertNumberCallbackListener =
        CoreConvertNumberCallbackListener { number: Double, precision: Int, isOfRound: Boolean, useThousandsSeparator: Boolean, result: CoreElementReference ->
            convertNumber(number, precision, isOfRound, useThousandsSeparator, result)
        }

    /**
     * Represents the conversion of an input Date to its formatted String counterpart.
     */
    private val coreConvertDateCallbackListener: CoreConvertDateTimeCallbackListener =
        CoreConvertDateTimeCallbackListener { inputDate: CoreDateTime?, dateFormat: CoreDateTimeFormat?, result: CoreElementReference? ->
            convertDate(inputDate, dateFormat, result)
        }

    /**
     * Provides two-letter, lowercase, ISO language codes, such as "en", "fr", or "zh".
     */
    private val coreApplicationLocaleCallbackListener: CoreApplicationLocaleCallbackListener =
        CoreApplicationLocaleCallbackListener { result: CoreElementReference ->
            applicationLocale(result)
        }

    /**
     * Initializers run in textual order, so the listener properties above are already set here;
     * moving this block above them would register null listeners.
     */
    init {
        corePlatformHelpersProvider.setConvertNumberCallback(coreConvertNumberCallbackListener)
        corePlatformHelpersProvider.setConvertDateTimeCallback(coreConvertDateCallbackListener)
        corePlatformHelpersProvider.setApplicationLocaleCallback(coreApplicationLocaleCallbackListener)
    }

    /**
     * Only the language subtag is written, for example "en" when the default locale is en_US.
     */
    private fun applicationLocale(result: CoreElementReference) {
        result.use {
            it.setValue(CoreElement.fromString(Locale.getDefault().language))
        }
    }

    private fun convertDate(
        inputDate: CoreDateTime?,
        dateFormat: CoreDateTimeFormat?,
        result: CoreElementReference?,
    ) {
        // With either reference null nothing is formatted, yet the non-null arguments are still
        // disposed below.
        if (inputDate != null && result != null) {
            try {
                result.setValue(CoreElement.fromString(dateFormat!!.formatInstant(inputDate.instant)))
            } catch (e: Throwable) {
                // Disposal happens here because the rethrow skips the lines below, so each path
                // disposes once.
                inputDate.dispose()
                result.dispose()
                throw e
            }
        }
        inputDate?.dispose()
        result?.dispose()
    }

    private fun convertNumber(
        number: Double,
        precision: Int,
        isOfRound: Boolean,
        useThousandsSeparator: Boolean,
        result: CoreElementReference,
    ) {
        // Through NumberUtil.formatNumber, isOfRound true makes precision a fraction-digit count:
        // 1234.5 with precision 2 and separators on gives "1,234.50" in an English default locale.
        result.use { result ->
            CoreElement.fromString(
                NumberUtil.formatNumber(number, precision, isOfRound, useThousandsSeparator)
            ).use {
                // The temporary element is closed right after setValue, and the result when the
                // outer block ends.
                result.setValue(it)
            }
        }
    }
}
