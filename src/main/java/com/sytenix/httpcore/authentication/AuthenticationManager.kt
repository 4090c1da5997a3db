package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.Url
import com.sytenix.httpcore.isNetworkSecured
import com.sytenix.internal.jni.CoreAuthenticationManager
import com.sytenix.internal.jni.CoreIssuedChallengeCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLoginCallbackListener
import com.sytenix.internal.jni.CorePortalNetworkSecuredInquiryCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Substring compared against the failing exception's canonical class name when the encrypted
 * preferences can't be read.
 */
private const val PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION = "protobuf.InvalidProtocolBufferException"

/**
 * Manages authentication challenges and network credentials.
 */
public class AuthenticationManager internal constructor(
  internal val coreAuthenticationManager: CoreAuthenticationManager
) {

  /**
   *  Creates an AuthenticationManager.
   */
  internal constructor() : this(CoreAuthenticationManager())

  /**
   * A user-defined callback that is invoked when a new [ArcGISAuthenticationChallenge] is issued by the
   * Runtime.
   */
  public var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
    get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler
    set(value) {
      // Stored on the shared dispatcher rather than on this instance, so every
      // AuthenticationManager reads and writes the same handler.
      ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler = value
    }

  /**
   * A handler that is invoked when a network challenge is issued.
   */
  public var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
    get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler
    set(value) {
      ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler = value
    }

  /**
   * Persistent credential storage for the [networkAuthenticationChallengeHandler].
   */
  public var networkCredentialStore: NetworkCredentialStore
    get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore
    set(value) {
      // Also held by the shared dispatcher, so replacing it affects all instances.
      ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore = value
    }

  /**
   * Request retry count.
   */
  internal val maxRequestRetryCount: Short
    get() = CoreAuthenticationManager.getRequestRetryCount()

  /**
   * Portal client ID used for the referer header.
   */
  internal var refererAppId: String
    get() = coreAuthenticationManager.getRefererAppId()
    set(value) {
      coreAuthenticationManager.setRefererAppId(value)
    }

  /**
   * The storage for ArcGIS credentials.
   */
  public var arcGISCredentialStore: ArcGISCredentialStore = ArcGISCredentialStore.Factory.convertToPublic(coreAuthenticationManager.getArcGISCredentialStore())!!
    set(value) {
      // The getter returns this field while the core keeps its own store, so both must be updated
      // together or they diverge.
      field = value
      coreAuthenticationManager.setArcGISCredentialStore(value.coreArcGISCredentialStore)
    }

  // provides a flow which emits when the Runtime issues an ArcGIS challenge
  private val _arcGISAuthenticationChallengeIssued: MutableSharedFlow<ArcGISAuthenticationChallenge> =
    MutableSharedFlow(
      replay = 0,
      extraBufferCapacity = Int.MAX_VALUE,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  private val arcGISAuthenticationChallengeIssued = _arcGISAuthenticationChallengeIssued.asSharedFlow()
  /**
   * Native callbacks only enqueue. With unlimited extra buffer and DROP_OLDEST, tryEmit never
   * suspends or fails, so the calling thread is never blocked. With replay 0, an emission made
   * while no collector is subscribed is not kept.
   */
  private val arcGISAuthenticationChallengeIssuedCallbackListener = CoreIssuedChallengeCallbackListener { challenge ->
    _arcGISAuthenticationChallengeIssued.tryEmit(ArcGISAuthenticationChallenge.Factory.convertToPublic(challenge)!!)
  }

  // provides a flow which emits when the Runtime issues a Portal secured inquiry
  private val _portalNetworkSecuredInquiry: MutableSharedFlow<PortalNetworkSecuredInquiry> =
    MutableSharedFlow(
      replay = 0,
      extraBufferCapacity = Int.MAX_VALUE,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  internal val portalNetworkSecuredInquiry: SharedFlow<PortalNetworkSecuredInquiry> = _portalNetworkSecuredInquiry.asSharedFlow()
  private val portalNetworkSecuredInquiryCallbackListener =
    CorePortalNetworkSecuredInquiryCallbackListener { inquiry ->
      _portalNetworkSecuredInquiry.tryEmit(PortalNetworkSecuredInquiry.Factory.convertToPublic(inquiry)!!)
    }

  // provides a flow which emits every time a platform specific OAuth user login is required
  private val _oAuthUserLogin: MutableSharedFlow<OAuthUserLoginPrompt> =
    MutableSharedFlow(
      replay = 0,
      extraBufferCapacity = Int.MAX_VALUE,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  private val oAuthUserLogin = _oAuthUserLogin.asSharedFlow()
  private val oAuthUserLoginCallbackListener =
    CoreOAuthUserLoginCallbackListener { oAuthUserLoginPrompt ->
      _oAuthUserLogin.tryEmit(OAuthUserLoginPrompt.Factory.convertToPublic(oAuthUserLoginPrompt)!!)
    }

  /**
   * The listeners live in fields of this manager, so they stay referenced for as long as it
   * exists.
   */
  init {
    // set the Core callback
    coreAuthenticationManager.setArcGISAuthenticationChallengeIssuedCallback(arcGISAuthenticationChallengeIssuedCallbackListener)

    // sets the callback in the Runtime which allows the app to handle a Runtime secured portal inquiry
    coreAuthenticationManager.setPortalNetworkSecuredInquiryCallback(portalNetworkSecuredInquiryCallbackListener)

    // sets the callback in the Runtime for a platform specific OAuth user login
    coreAuthenticationManager.setOAuthUserLoginCallback(oAuthUserLoginCallbackListener)

    // Each flow has its own coroutine, so a slow handler for one kind of event doesn't hold up the
    // other two. Within one flow, items are handled one at a time in order.
    ArcGISEnvironment.scope.launch {
      // launch a coroutine to collect ArcGIS challenges and pass them to the dispatcher
      arcGISAuthenticationChallengeIssued.collect { challenge ->
        ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleArcGISChallengeAsync(challenge)
      }
    }

    ArcGISEnvironment.scope.launch {
      // launch a coroutine to collect portal security inquiries and respond whether the portal is network secured
      portalNetworkSecuredInquiry.collect { inquiry ->
        inquiry.respond(Url(inquiry.portalUrl).isNetworkSecured())
      }
    }

    ArcGISEnvironment.scope.launch {
      // launch a coroutine to collect OAuth user login prompts
      oAuthUserLogin.collect { oAuthUserLoginPrompt ->
        // handle the OAuth user login prompt
        val bundle = oAuthUserLoginPrompt.context as OAuthUserSignIn.Bundle
        bundle.startSignIn(
          OAuthUserSignIn(
            oAuthUserLoginPrompt.authorizeUrl,
            bundle.oAuthUserConfiguration,
            oAuthUserLoginPrompt
          )
        )
      }
    }
  }
}

/**
 * Creates encrypted shared preferences. If the stored data can't be read, the file is deleted
 * and new encrypted shared preferences are created.
 */
public fun createEncryptedSharedPreferencesAndDeleteOnFailure(
  fileName: String,
  applicationContext: Context,
  credentialStoreName: String
): SharedPreferences {
  val preferences = try {
    EncryptedSharedPreferences.create(
      fileName,
      MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
      applicationContext,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  } catch (e: Exception) {
    val canonicalName = e.javaClass.canonicalName
    // Exceptions are matched by canonical class name, so any class whose name contains this text
    // counts. A null name (anonymous or local classes) or any other failure is rethrown unchanged.
    if (canonicalName == null || !canonicalName.contains(PROTOBUF_INVALID_PROTOCOL_BUFFER_EXCEPTION)) {
      throw e
    }
    Log.w(
      "ArcGIS Maps SDK",
      "Failed to read credentials from the encrypted $credentialStoreName. Clearing the store and creating a new one.\n${e.stackTraceToString()}"
    )
    // The unreadable file must be removed first, or the second create would read the same data and
    // fail again. Every entry in the store is lost here.
    applicationContext.deleteSharedPreferences(fileName)
    // A failure on this second attempt is not caught and reaches the caller.
    EncryptedSharedPreferences.create(
      fileName,
      MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
      applicationContext,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  }
  return preferences
}
