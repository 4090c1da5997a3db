/*
 * Picks the public credential subclass for a core credential by reading its core object type, then
 * hands the work to that subclass's own factory. ArcGISCredential.Factory extends this class, so
 * ArcGISCredential.fromJsonOrNull converts parsed JSON through this method.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreArcGISCredentialType
import com.sytenix.internal.jni.CoreOAuthApplicationCredential
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ArcGISCredentialFactory : ArcGISFactory<CoreArcGISCredential, ArcGISCredential>() {

    override fun convertToPublic(coreObject: CoreArcGISCredential?): ArcGISCredential? {
        // A null coreObject gives a null subject, which falls to else and returns null, as does
        // any unlisted type.
        return when (coreObject?.objectType) {
            // Each cast assumes the reported type matches the core subclass, and each !! requires
            // a non-null result.
            CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL ->
                OAuthApplicationCredential.Factory.convertToPublic(coreObject as CoreOAuthApplicationCredential)!!
            CoreArcGISCredentialType.OAUTHUSERCREDENTIAL ->
                OAuthUserCredential.Factory.convertToPublic(coreObject as CoreOAuthUserCredential)!!
            CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL ->
                PregeneratedTokenCredential.Factory.convertToPublic(coreObject as CorePregeneratedTokenCredential)!!
            CoreArcGISCredentialType.TOKENCREDENTIAL ->
                TokenCredential.Factory.convertToPublic(coreObject as CoreTokenCredential)!!
            else -> null
        }
    }
}
