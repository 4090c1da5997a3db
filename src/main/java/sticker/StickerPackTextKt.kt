/*
 * Picks a sticker pack's name and publisher by the app language's locale, with English as the
 * fallback.
 */
package sticker

import app.directlogin.AppSettings

import hk.gov.alvilio.mobile.sticker.data.model.StickerPack

import java.util.Locale

val StickerPack.localizedName: String
    get() = when (AppSettings.language().locale()) {
        // Matching uses Locale equality, so a locale of plain "zh" with no region gets the English
        // text.
        Locale.SIMPLIFIED_CHINESE -> nameCH
        Locale.TRADITIONAL_CHINESE -> nameHK
        else -> nameEN
    }

val StickerPack.localizedPublisher: String
    get() = when (AppSettings.language().locale()) {
        Locale.SIMPLIFIED_CHINESE -> publisherCH
        Locale.TRADITIONAL_CHINESE -> publisherHK
        else -> publisherEN
    }
