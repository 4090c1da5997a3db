package com.sytenix.httpcore.authentication

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOAuthUserConfiguration
import com.sytenix.internal.jni.CoreUserInterfaceStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.Locale

/**
 * A class that holds all information needed to authenticate with a portal.
 *
 * @property portalUrl The URL to the portal with which authentication is initiated using oAuth2 implicit
 * flow.
 * @property clientId The client ID for your application's registered portal application item.
 * This would typically be an opaque string like 'YOUR_CLIENT_ID'.
 * @property redirectUrl The redirect URL for your application's registered portal application item.
 * This would typically be a uri delimited string like 'redirect-uri://app-name.app'.
 * @property culture The culture for the localized headers for service requests.
 * Used as the "Accept-Language" header.
 * If not set, defaults to current locale.
 * @property refreshTokenExpirationInterval The expiration interval in minutes for the refresh token.
 * If not set, the default is [RefreshTokenExpirationInterval.Default].
 * @property refreshTokenExchangeInterval The minimum time interval in minutes before exchanging a valid
 * refresh token for another refresh token. If not set, the default is [RefreshTokenExchangeInterval.Never].
 * @property federatedTokenExpirationInterval The expiration interval in minutes for the federated token
 * when authenticating with an identity provider (IDP) using an IWA-capable browser as part of a WS-Trust
 * Authentication flow. If not set, the default is null.
 * @property showCancelButton The flag that indicates whether the Cancel button appears on the authentication
 * web page. If not set, the default is true.
 * @property userInterfaceStyle Specifies the user interface style. If not set, the default is
 * [UserInterfaceStyle.Unspecified].
 * @property preferPrivateWebBrowserSession The flag that indicates whether or not to request that the
 * single sign-on authentication experience in the user's default web browser not be shared with the user's
 * Safari browser. If not set, the default is false.
 */
public class OAuthUserConfiguration(
    internal val coreOAuthUserConfiguration: CoreOAuthUserConfiguration
) : JsonSerializable by JsonSerializableImpl(coreOAuthUserConfiguration) {

    /**
     * Null for federatedTokenExpirationInterval is stored as 0, and the getter turns 0 back into
     * null. Passing 0 explicitly therefore reads back as null. The interval types are stored only
     * as raw minutes, and the getters rebuild them from sentinel values.
     */
    public constructor(
        portalUrl: String,
        clientId: String,
        redirectUrl: String,
        culture: Locale = Locale.getDefault(),
        refreshTokenExpirationInterval: RefreshTokenExpirationInterval = RefreshTokenExpirationInterval.Default,
        refreshTokenExchangeInterval: RefreshTokenExchangeInterval = RefreshTokenExchangeInterval.Never,
        federatedTokenExpirationInterval: Int? = null,
        showCancelButton: Boolean = true,
        userInterfaceStyle: UserInterfaceStyle = UserInterfaceStyle.Unspecified,
        preferPrivateWebBrowserSession: Boolean = false,
    ) : this(
        CoreOAuthUserConfiguration(
            portalUrl,
            clientId,
            redirectUrl,
            culture.determineCultureWithNewIso(),
            refreshTokenExpirationInterval.minutes,
            refreshTokenExchangeInterval.minutes,
            federatedTokenExpirationInterval ?: 0,
            showCancelButton,
            userInterfaceStyle.coreUserInterfaceStyle,
            preferPrivateWebBrowserSession
        )
    )

    /**
     * A value indicating if this user configuration can be used for the given [url].
     *
     * The [url] is checked to ensure it is equivalent to the [portalUrl] that this user
     * configuration will be used to authenticate with using OAuth.
     */
    public fun canBeUsedForUrl(url: String): Boolean =
        coreOAuthUserConfiguration.canBeUsedForURL(url)

    /**
     * Equality is decided entirely by the wrapped core object. Two wrappers around equal core
     * configurations are equal even if they are distinct instances.
     */
    override fun equals(other: Any?): Boolean {
        // Anything that is not an OAuthUserConfiguration, including null, is unequal.
        return if (other is OAuthUserConfiguration) {
            coreOAuthUserConfiguration == other.coreOAuthUserConfiguration
        } else false
    }

    /**
     * The client ID for your application's registered portal application item.
     * This would typically be an opaque string like 'YOUR_CLIENT_ID'.
     */
    public val clientId: String
        get() = coreOAuthUserConfiguration.clientId

    /**
     * The culture for the localized headers for service requests.
     * Used as the "Accept-Language" header.
     * If not set, defaults to current locale.
     */
    public val culture: Locale
        get() {
            // The core stores culture as a language tag, so "en-us" gives Locale("en", "US") and
            // "en" gives Locale("en").
            return Locale.forLanguageTag(coreOAuthUserConfiguration.culture)
        }

    /**
     * The expiration interval in minutes for the federated token when authenticating with an
     * identity provider (IDP) using an IWA-capable browser as part of a WS-Trust Authentication flow.
     * Null when no interval is set.
     */
    public val federatedTokenExpirationInterval: Int?
        get() =
            if (coreOAuthUserConfiguration.federatedTokenExpirationInterval == 0) null
            else coreOAuthUserConfiguration.federatedTokenExpirationInterval

    /**
     * The URL of the portal to authenticate with using OAuth2 implicit flow, or of a server included
     * in this portal by its federated servers. The url should have the format,
     * https://server.example/arcgis/sharing/rest.
     */
    public val portalUrl: String
        get() = coreOAuthUserConfiguration.portalURL

    /**
     * Specifies whether or not to request that the single sign-on authentication experience in the
     * default web browser not be shared with the Safari browser.
     * If true, ephemeral web session is preferred, but not guaranteed.
     */
    public val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserConfiguration.preferPrivateWebBrowserSession

    /**
     * The redirect URL for your application's registered portal application item.
     * This would typically be a uri delimited string like 'redirect-uri://app-name.app'.
     */
    public val redirectUrl: String
        get() = coreOAuthUserConfiguration.redirectURL

    /**
     * The minimum time interval in minutes before exchanging a valid refresh token for another refresh token.
     */
    public val refreshTokenExchangeInterval: RefreshTokenExchangeInterval
        get() = if (coreOAuthUserConfiguration.refreshTokenExchangeInterval == 0) {
            // A stored zero is the only value that reads back as Never.
            RefreshTokenExchangeInterval.Never
        } else {
            // Every non-zero value, including a negative one, is wrapped as Minutes without range
            // checks.
            RefreshTokenExchangeInterval.Minutes(coreOAuthUserConfiguration.refreshTokenExchangeInterval)
        }

    /**
     * The expiration interval in minutes for the refresh token.
     */
    public val refreshTokenExpirationInterval: RefreshTokenExpirationInterval
        get() = when (coreOAuthUserConfiguration.refreshTokenExpirationInterval) {
            -1 -> RefreshTokenExpirationInterval.Maximum
            // The -1 and 0 sentinels are matched before the general case. A Minutes value equal to
            // -1 or 0 therefore reads back as Maximum or Default, never as Minutes.
            0 -> RefreshTokenExpirationInterval.Default
            else -> RefreshTokenExpirationInterval.Minutes(
                coreOAuthUserConfiguration.refreshTokenExpirationInterval
            )
        }

    /**
     * The flag that indicates whether the Cancel button appears on the authentication web page.
     */
    public val showCancelButton: Boolean
        get() = coreOAuthUserConfiguration.showCancelButton

    /**
     * This is filled on first access to unknownJson and never cleared here. Later reads return
     * this cached dictionary rather than converting the core's unknownJSON again.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Provides access to unknown JSON fields returned by the service and does not form part of the
     * public API for the current release of the ArcGIS Maps SDKs for Kotlin.
     *
     * Unknown JSON refers to all unrecognized properties from the server or from deserializing JSON
     * from an input.
     */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: coreOAuthUserConfiguration.unknownJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }

    /**
     * This is cached the same way as _unknownJson: it is converted once on first access and then
     * reused.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The typed Json properties that are unsupported in the current SDK version.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: coreOAuthUserConfiguration.unsupportedJSON.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }


    /**
     * Specifies the user interface style.
     */
    public val userInterfaceStyle: UserInterfaceStyle
        get() = UserInterfaceStyle.Factory.convertToPublic(coreOAuthUserConfiguration.userInterfaceStyle)

    /**
     * This must stay delegated to the core object, like equals, so that equal configurations
     * produce the same hash.
     */
    override fun hashCode(): Int {
        // The core hash is narrowed with toInt to fit the Kotlin contract.
        return coreOAuthUserConfiguration.hash().toInt()
    }

    /**
     * The user interface style of the authentication page.
     */
    public sealed class UserInterfaceStyle(internal val coreUserInterfaceStyle: CoreUserInterfaceStyle) {
        /**
         * Specifies a light user interface style.
         */
        public object Light : UserInterfaceStyle(CoreUserInterfaceStyle.LIGHT)

        /**
         * Specifies a dark user interface style.
         */
        public object Dark : UserInterfaceStyle(CoreUserInterfaceStyle.DARK)

        /**
         * Specifies an unspecified user interface style.
         */
        public object Unspecified : UserInterfaceStyle(CoreUserInterfaceStyle.UNSPECIFIED)

        /**
         * This maps core styles back to the singleton objects above, so results can be compared by
         * identity.
         */
        internal object Factory {
            /**
             * The when has no else branch, so it compiles only while every CoreUserInterfaceStyle
             * constant is listed. A new core constant must be mapped here.
             */
            fun convertToPublic(coreUserInterfaceStyle: CoreUserInterfaceStyle): UserInterfaceStyle =
                when (coreUserInterfaceStyle) {
                    CoreUserInterfaceStyle.UNSPECIFIED -> Unspecified
                    CoreUserInterfaceStyle.LIGHT -> Light
                    CoreUserInterfaceStyle.DARK -> Dark
                }
        }
    }

    /**
     * This wraps an existing core object through the primary constructor, without copying its
     * fields. fromJsonOrNull uses it to turn a parsed core object into the public type.
     */
    internal object Factory : WrappingFactory<CoreOAuthUserConfiguration, OAuthUserConfiguration>(::OAuthUserConfiguration)

    /**
     * runCatching turns any exception thrown while parsing or wrapping into null. Callers cannot
     * tell malformed JSON apart from other failures.
     */
    public companion object {
        /**
         * Creates an [OAuthUserConfiguration] from a JSON string.
         * Returns null if [json] cannot be used to construct an [OAuthUserConfiguration].
         *
         * @param[json] a JSON string
         */
        public fun fromJsonOrNull(json: String): OAuthUserConfiguration? =
            runCatching { Factory.convertToPublic(CoreOAuthUserConfiguration.fromJSON(json)) }.getOrNull()
    }
}
