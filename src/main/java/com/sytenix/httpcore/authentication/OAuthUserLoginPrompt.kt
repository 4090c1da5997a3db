package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLoginPrompt
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Workflow object for responding to an automatic prompt for user credentials to sign in via
 * OAuth login page.
 *
 * When a login challenge is given to an application - for example when accessing a portal
 * configured to authenticate using OAuth - an instance of this class may be supplied to the
 * application to initiate and conclude an OAuth log-in workflow.
 *
 * An application can use this class to initiate a new OAuth log-in workflow by opening a URL to
 * the OAuth identity provider (IdP) that will allow the user to log into the app and authorize
 * access to its resources.
 *
 * If the workflow is cancelled, or the login fails, the app can provide an error through a
 * [respond] method overload.
 *
 * After the user has successfully authorized the app to access their resources, the OAuth IdP
 * will redirect the user to the OAuth redirect URL for the application. At this point the app
 * can return from the log-in workflow by responding with the redirect URL through the [respond]
 * method, which will provide that information to the IdP to complete the log in.
 *
 * Refer to [OAuthUserConfiguration] for details on how OAuth redirect URLs are validated.
 */
public class OAuthUserLoginPrompt {

    /**
     * The constructor is internal, so instances come only from this module, through Factory or
     * internal code. Apps receive prompts; they never construct them.
     */
    internal constructor(coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt) {
        this.coreOAuthUserLoginPrompt = coreOAuthUserLoginPrompt
    }

    internal val coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt

    /**
     * Responds to an OAuth login prompt by providing the redirect URL.
     */
    public fun respond(url: String) {
        // The url is forwarded unchanged. Per the class docs, it is the redirect URL the IdP sent
        // back after the user authorized the app.
        coreOAuthUserLoginPrompt.respond(url)
    }

    /**
     * Responds to an OAuth login prompt by forwarding the given platform API error.
     */
    public fun respond(platformApiError: Any) {
        // A String argument resolves to respond(url), because that overload is more specific. An
        // error passed as a String is therefore sent as a redirect URL, not as an error.
        coreOAuthUserLoginPrompt.respondWithError(platformApiError)
    }

    /**
     * Returns the URL that an application can use to initiate the OAuth workflow to
     * log into an OAuth-secured service.
     */
    internal val authorizeUrl: String
        get() = coreOAuthUserLoginPrompt.authorizeURL

    /**
     * This will be `true` if application should use a private web browser session that yields
     * a shared cookie jar.
     *
     * Depending on the implementation, a private web browser session may not
     * persist browser launch to browser launch. However, it provides a context to share
     * cookies with a web view login page, and ensures that the external login page (OAuth IdP)
     * provides the user with an empty, unauthenticated login panel.
     *
     * Some implementations are able to launch external login pages in a
     * private session (e.g. ASWebAuthenticationSession on iOS), where a context is not needed,
     * but this is not always the case (e.g. Chrome Custom Tabs on Android).
     *
     * Therefore if this is `true`, we recommend that unless prohibited
     * by product requirements<sup>(1)</sup>, the OAuth is launched in a web browser
     * session with a shared cookie jar, with that resulting cookie jar shared by any
     * REST services or web views which also prefer private browser sessions.
     *
     * <sup>(1)</sup> iOS requires provision of the
     * [browser-private-session](https://developers.arcgis.com/ios/reference/sytenix_authentication/config-file/#browser-private-session)
     * property list entry in order to indicate the intended use of a private browser session.
     * Provision of this property list entry can occur during app approval (e.g. the App Store)
     * but may also be rejected on an individual basis or as a blanket policy.
     */
    internal val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserLoginPrompt.preferPrivateWebBrowserSession

    private var _context: Any? = null
    /**
     * Only a non-null context is effectively cached. If the core returns null, _context stays null
     * and every later read queries the core again.
     */
    internal val context: Any?
        get() = _context
            ?: coreOAuthUserLoginPrompt.context
                .also {
                    _context = it // cache the value
                }

    /**
     * Returns the URL that will be used to redirect the application back from the OAuth IdP
     * after the user has completed their login.
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLoginPrompt.redirectURL

    /**
     * Maps core prompts to public wrappers through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthUserLoginPrompt, OAuthUserLoginPrompt>(::OAuthUserLoginPrompt)
}
