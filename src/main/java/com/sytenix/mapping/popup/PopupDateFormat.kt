/*
 * Gives each core popup date format a singleton public object that holds its core value, seventeen
 * in all. The internal factory maps core values back to those objects. The two mappings are
 * inverse: a value converted from core to public and back returns the value it started from. For
 * example, YEAR gives Year, whose corePopupDateFormat is YEAR again.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupDateFormat

/**
 * The kinds of popup date format.
 */
public sealed class PopupDateFormat(internal val corePopupDateFormat: CorePopupDateFormat) {
    /**
     * Each object passes its matching core value to the sealed base, which keeps it as
     * corePopupDateFormat for calls into the core.
     */
    public object DayShortMonthYear : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEAR)
    public object LongDate : PopupDateFormat(CorePopupDateFormat.LONGDATE)
    public object LongMonthDayYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEAR)
    public object LongMonthYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHYEAR)
    public object ShortDate : PopupDateFormat(CorePopupDateFormat.SHORTDATE)
    public object ShortDateLE : PopupDateFormat(CorePopupDateFormat.SHORTDATELE)
    public object ShortDateLELongTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME)
    public object ShortDateLELongTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME24)
    public object ShortDateLEShortTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME)
    public object ShortDateLEShortTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME24)
    public object ShortDateLongTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME)
    public object ShortDateLongTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME24)
    public object ShortDateShortTime : PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME)
    public object ShortDateShortTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME24)
    public object ShortMonthYear : PopupDateFormat(CorePopupDateFormat.SHORTMONTHYEAR)
    public object Year : PopupDateFormat(CorePopupDateFormat.YEAR)
    /**
     * Unknown is an ordinary member, not a fallback. The factory returns it only for the core
     * UNKNOWN value.
     */
    public object Unknown : PopupDateFormat(CorePopupDateFormat.UNKNOWN)

    /**
     * This factory is internal, so conversion from core date formats happens only inside this
     * module.
     */
    internal object Factory {
        // This when has no else branch, so it compiles only while every core value has a branch.
        // For example, SHORTDATELELONGTIME24 gives ShortDateLELongTime24.
        fun convertToPublic(corePopupDateFormat: CorePopupDateFormat): PopupDateFormat = when (corePopupDateFormat) {
            CorePopupDateFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
            CorePopupDateFormat.LONGDATE -> LongDate
            CorePopupDateFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
            CorePopupDateFormat.LONGMONTHYEAR -> LongMonthYear
            CorePopupDateFormat.SHORTDATE -> ShortDate
            CorePopupDateFormat.SHORTDATELE -> ShortDateLE
            CorePopupDateFormat.SHORTDATELELONGTIME -> ShortDateLELongTime
            CorePopupDateFormat.SHORTDATELELONGTIME24 -> ShortDateLELongTime24
            CorePopupDateFormat.SHORTDATELESHORTTIME -> ShortDateLEShortTime
            CorePopupDateFormat.SHORTDATELESHORTTIME24 -> ShortDateLEShortTime24
            CorePopupDateFormat.SHORTDATELONGTIME -> ShortDateLongTime
            CorePopupDateFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
            CorePopupDateFormat.SHORTDATESHORTTIME -> ShortDateShortTime
            CorePopupDateFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
            CorePopupDateFormat.SHORTMONTHYEAR -> ShortMonthYear
            CorePopupDateFormat.YEAR -> Year
            CorePopupDateFormat.UNKNOWN -> Unknown
        }
    }
}
