package com.sytenix

import android.content.Context
import com.sytenix.arcade.ArcadeConsoleMessageContext
import com.sytenix.arcade.ArcadeConsoleMessageEvent
import com.sytenix.http.internal.RtcRequestHandler
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.authentication.AuthenticationManager
import com.sytenix.internal.SdkVersion
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreScreenCoordinateType
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.realtime.WebSocketConnection
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A collection of APIs dealing with execution and distribution of ArcGIS app logic.
 *
 * Use ArcGISEnvironment to do the following:
 *  - Runtime Core instantiation
 *  - Application context and temporary folder location
 *
 *  Typical usage of the ArcGISEnvironment is to use its members to configure default behavior
 *  of objects, like [ApiKey] or [ArcGISHttpClient].
 *
 */
public object ArcGISEnvironment {

    /**
     * Read and written only inside the synchronized initialize.
     */
    private var isInitialized: Boolean = false

    /**
     * Set before any work is done and never reset, so if initialization throws, later calls return
     * early without retrying, and isInitialized stays false.
     */
    private val hasInitializationStarted = AtomicBoolean(false)

    /**
     * Tag used for logging purpose.
     */
    public const val TAG: String = "ArcGIS Maps SDK"

    private const val LIBRUNTIMECORE_SO = "runtimecore"
    private const val LIBRUNTIMECORE_KOTLIN_SO = "runtimecore_kotlin"

    /**
     * The application context, set through [applicationContext]; setting it configures
     * [CoreArcGISRuntimeEnvironment] with [Context] information.
     */
    private var _applicationContext: Context? = null


    /**
     * Created on the first request that Core hands over.
     */
    private val rtcRequestHandler: RtcRequestHandler by lazy { RtcRequestHandler() }

    /**
     * A coroutine scope used for internal computations.
     */
    internal var scope: CoroutineScope = createSupervisorScope()

    /**
     * Location of the default temporary folder on Android.
     */
    internal val defaultTempFolder: File by lazy {
        // The throwaway file only serves to find the platform temp directory; it is deleted
        // straight away so nothing is left behind.
        val file = File.createTempFile("dummy", null)
        val parentFile = file.parentFile
        file.delete()
        parentFile!!
    }

    /**
     * The current version of the SDK.
     */
    internal val sdkVersion = SdkVersion.fromVersionString("200.5.0")
        ?: SdkVersion(0, 0, 0)

    /**
     * The current version of the SDK.
     */
    public val apiVersion: String = sdkVersion.toString()

    private fun initRuntimeLibs() {
        // The core is the Java stand-in in stubs/com/sytenix/internal/jni: there is no native
        // library (LIBRUNTIMECORE_SO, LIBRUNTIMECORE_KOTLIN_SO) to load.
    }

    /**
     * Initializes the ArcGIS environment. This is also called when the object is initialized.
     * It is synchronized and performs the initialization only once.
     */
    @JvmStatic
    @Synchronized
    public fun initialize() {
        // While initializeCore is false, every call returns here without loading libraries or
        // creating the HTTP client and authentication manager; this includes the call made from
        // init.
        if (!initializeCore.get()) return
        // Check if initialization is in progress or already initialized
        if (hasInitializationStarted.getAndSet(true) || isInitialized) return

        // Load the shared library
        initRuntimeLibs()

        // Perform the actual initialization
        try {
            // Get the temp folder and initialize in Core
            val tempDirectory = defaultTempFolder
            // The first read of defaultTempFolder creates a real temp file and can throw
            // IOException. The catch below rethrows it as RuntimeException.
            initializeTempDirectoryInCore(tempDirectory.absolutePath)

            // Setup other configurations
            CoreArcGISRuntimeEnvironment.setScreenCoordinateType(CoreScreenCoordinateType.PIXELS)
            CoreArcGISRuntimeEnvironment.setPlatformHelpersProvider(PlatformHelpersProvider.corePlatformHelpersProvider)

            // Disable fcl chaining
            CoreArcGISRuntimeEnvironment.disableRequestChaining()

            // Initialize the ArcGIS HTTP client and the Authentication manager
            initializeArcGISHttpClient()
            initializeAuthenticationManager()
        } catch (e: IOException) {
            // In case not able to get the temp folder
            throw RuntimeException(e)
        }
        // Reached only when every step above succeeded.
        isInitialized = true
    }

    /**
     * An ArcGISHttpClient provides a mechanism for making HTTP requests and is used throughout the
     * ArcGIS Maps SDK for Kotlin.
     */
    private lateinit var _arcGISHttpClient: ArcGISHttpClient

    /**
     *  Initializes with default configuration
     */
    private fun initializeArcGISHttpClient() {
        // Create and set the ArcGISHttpClient object in ArcGIS
        _arcGISHttpClient = ArcGISHttpClient.Builder().build()
    }

    /**
     * Authentication related information can be set by using the [AuthenticationManager]. The authentication
     * manager handles the following:
     * - [ArcGISAuthenticationChallenge]
     * - [NetworkAuthenticationChallenge]
     * - [NetworkCredentialStore]
     */
    private lateinit var _authenticationManager: AuthenticationManager

    /**
     * Initializes the [AuthenticationManager] and sets it to [CoreArcGISRuntimeEnvironment].
     */
    private fun initializeAuthenticationManager() {
        // Must run before applicationContext is set or authenticationManager is read. Until then
        // the lateinit field throws UninitializedPropertyAccessException.
        _authenticationManager = AuthenticationManager()
        CoreArcGISRuntimeEnvironment.setAuthenticationManager(_authenticationManager.coreAuthenticationManager)
    }

    // Sets the temp directory in Core.
    private fun initializeTempDirectoryInCore(absolutePath: String) {
        CoreArcGISRuntimeEnvironment.setTempDirectory(absolutePath)
    }

    /**
     * Returns the license of Runtime Core. This is a read-only object, and you will need to call
     * [setLicense] to change the license.
     **/
    public val license: License
        get() = License.Factory.convertToPublic(CoreArcGISRuntimeEnvironment.getLicense())!!

    // Called within core when an arcade console message needs to be displayed
    @JvmStatic
    private fun onArcadeConsoleMessage(
        arcadeConsoleMessageContextHandle: Long,
        messageBytes: ByteArray?,
    ) {
        // create and adopt the object
        val arcadeConsoleMessageContext =
            CoreArcadeConsoleMessageContext.createCoreArcadeConsoleMessageContextFromHandle(
                arcadeConsoleMessageContextHandle,
            )

        // Nothing is emitted when the handle yields no context or the message bytes are null. The
        // emitted event keeps the Core context open; it is closed only when nothing is emitted.
        arcadeConsoleMessageContext?.let { coreContext ->
            messageBytes
                ?.let {
                    _arcadeConsoleMessage.tryEmit(
                        ArcadeConsoleMessageEvent(
                            ArcadeConsoleMessageContext(coreContext),
                            String(messageBytes, StandardCharsets.UTF_8),
                        ),
                    )
                }
                ?: coreContext.close()
        }
    }

    /**
     * With replay 0, messages emitted while no collector is subscribed are lost. The unbounded
     * extra buffer lets tryEmit always return at once on the Core thread instead of suspending.
     */
    private val _arcadeConsoleMessage: MutableSharedFlow<ArcadeConsoleMessageEvent> =
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * A shared flow of [ArcadeConsoleMessageEvent] that is emitted when an Arcade console message is
     * available. Clients of this shared flow should use this to
     * forward Arcade console messages to where they can be logged or displayed.
     */
    public val arcadeConsoleMessage: SharedFlow<ArcadeConsoleMessageEvent> =
        _arcadeConsoleMessage.asSharedFlow()

    /**
     * Runs on first access to the object, after the property initializers declared above it. The
     * arcade flow and scope therefore already exist when Core can start calling back.
     */
    init {
        initialize()
    }

    /**
     * This method is called in Core when an FCL HTTP request need to be processed.
     * This method should ONLY be called by ArcGISRuntime core.
     */
    @JvmStatic
    private fun onRequestRequired(requestHandle: Long) {
        // The handle is wrapped on the calling thread. The request itself is handled in a
        // coroutine, so this callback returns to Core without waiting.
        val coreRequest = CoreRequest.createFromHandle(requestHandle)
        scope.launch {
            rtcRequestHandler.handleRequest(coreRequest)
        }
    }

    /**
     * This method is called in Core when an FCL WebSocket connection need to be processed.
     * This method should ONLY be called by ArcGISRuntime core.
     */
    @JvmStatic
    private fun onWebSocketConnectionRequired(
        coreWebSocketConnectionHandle: Long,
        webSocketConnectionReferenceHandle: Long,
    ) {
        val coreWebSocketConnection =
            CoreWebSocketConnection.createCoreWebSocketConnectionFromHandle(coreWebSocketConnectionHandle)
        val webSocketConnectionReference =
            CoreElementReference.createCoreElementReferenceFromHandle(webSocketConnectionReferenceHandle)
        // use closes the element reference after its value has been assigned.
        webSocketConnectionReference.use { elementRef ->
            elementRef.value = CoreElement.fromClientReference(
                WebSocketConnection(coreWebSocketConnection),
            )
        }
    }

    // Allows the SDK to retrieve the Android application context when needed.
    private fun set_applicationContext(value: Context?) {
        _applicationContext = value
        // Null clears the stored context and the referer app ID. The APK path and resources
        // directory already given to Core are left as they were.
        if (value != null) {
            // Inform Core of the location of the APK
            CoreArcGISRuntimeEnvironment.setAndroidAPKPath(value.applicationInfo.sourceDir)

            // Specify a relative path to all resources under assets, based on their URIs.
            CoreArcGISRuntimeEnvironment.setResourcesDirectory("assets/com/sytenix")

            // Set the referer application ID based on the application package name
            authenticationManager.refererAppId = value.applicationInfo.packageName
        } else {
            authenticationManager.refererAppId = ""
        }
    }

    public var applicationContext: Context?
        get() {
            return _applicationContext
        }
        set(value) {
            // Only the application-wide context is stored, so passing an Activity does not keep
            // that Activity referenced here.
            set_applicationContext(value?.applicationContext)
        }

    /**
     * Specify the [LicenseInfo] to use for this application.
     *
     * Returns the [LicenseResult] of setting the license.
     */
    @JvmStatic
    public fun setLicense(licenseInfo: LicenseInfo): LicenseResult =
        LicenseResult.Factory.convertToPublic(
            CoreArcGISRuntimeEnvironment.setLicenseInfo(licenseInfo.coreLicenseInfo),
        )

    /**
     * Specify the [LicenseKey] and set extension options to use for this application.
     *
     * Returns the [LicenseResult] of setting the license.
     *
     */
    @JvmStatic
    public fun setLicense(
        licenseKey: LicenseKey,
        LicenseExtensions: List<LicenseKey> = emptyList(),
    ): LicenseResult =
        if (LicenseExtensions.isEmpty()) {
            // An empty extension list goes through the plain setLicense call rather than the
            // extensions variant.
            LicenseResult.Factory.convertToPublic(
                CoreArcGISRuntimeEnvironment.setLicense(licenseKey.coreLicenseKey),
            )
        } else {
            LicenseResult.Factory.convertToPublic(
                CoreArcGISRuntimeEnvironment.setLicenseWithExtensions(
                    licenseKey.coreLicenseKey,
                    LicenseExtensions.toCoreVector(),
                ),
            )
        }

    /**
     * The API key for ArcGIS location-based services. see [ApiKey] for more information.
     */
    public var apiKey: ApiKey?
        /**
         * Returns the current API key, if any.
         */
        get() {
            // Read from Core on every access; nothing is cached on this side.
            val apiKeyCore = CoreArcGISRuntimeEnvironment.getAPIKey()
            return ApiKey.create(apiKeyCore)
        }

        /**
         * Sets the [ApiKey] for use with location-based services.
         */
        set(value) {
            CoreArcGISRuntimeEnvironment.setAPIKey(value?.coreApiKey)
        }

    /**
     * An [ArcGISHttpClient] provides a mechanism for making HTTP requests and is used throughout the
     * ArcGIS Maps SDK for Kotlin.
     */
    public val arcGISHttpClient: ArcGISHttpClient
        get() = _arcGISHttpClient

    /**
     * Used to set/ delete authentication related information using Arcgis Authentication Challenge
     * Handler, Network Authentication Challenge Handler and Network Credential Store.
     *
     * For more information about Authentication Manager offerings, See [AuthenticationManager]
     */
    public val authenticationManager: AuthenticationManager
        get() = _authenticationManager

    /**
     * Modifies the ArcGISHttpClient and authentication settings/handlers.
     */
    internal fun configureArcGISHttpClient(configure: (ArcGISHttpClient.Builder.() -> Unit)? = null) {
        // When configure is null, the builder keeps its default configuration.
        val builder = ArcGISHttpClient.Builder()
        configure?.invoke(builder)

        // Backup the authentication manager handlers
        val arcGISAuthenticationChallengeHandler =
            authenticationManager.arcGISAuthenticationChallengeHandler
        // Handlers and the credential store are read before the swap and written back afterwards,
        // so anything set on authenticationManager carries over to the new client.
        val networkAuthenticationChallengeHandler =
            authenticationManager.networkAuthenticationChallengeHandler
        val networkCredentialStore = authenticationManager.networkCredentialStore

        // Create the new ArcGISHttpClient
        val newArcGISHttpClient: ArcGISHttpClient = builder.build()

        // Close the old client and set the new client to the attribute
        runBlocking(Dispatchers.IO) {
            // The new client is already built at this point, so a failing build leaves the old
            // client open and in use. runBlocking holds the caller's thread until the close
            // finishes.
            _arcGISHttpClient.close()
        }
        // Callers that read arcGISHttpClient before this line keep a reference to the closed
        // client.
        _arcGISHttpClient = newArcGISHttpClient

        // Restore the authentication manager handlers
        _authenticationManager.arcGISAuthenticationChallengeHandler =
            arcGISAuthenticationChallengeHandler
        _authenticationManager.networkAuthenticationChallengeHandler =
            networkAuthenticationChallengeHandler
        _authenticationManager.networkCredentialStore = networkCredentialStore
    }

    /**
     * Returns or sets the default coordinate mode for service curve geometries.
     */
    public var serviceCurveGeometryMode: ServiceCurveGeometryMode
        get() {
            val coreValue = CoreArcGISRuntimeEnvironment.getServiceCurveGeometryMode()
            return ServiceCurveGeometryMode.Factory.convertToPublic(coreValue)
        }

        set(value) {
            CoreArcGISRuntimeEnvironment.setServiceCurveGeometryMode(value.coreServiceCurveGeometryMode)
        }
}
