/*
 * Builds a user model from the claims of a JWT, then asks the server to refresh a token and merges
 * its reply with those claims. load decodes the JWT, builds a JSON request, encrypts it with
 * encryptToBody and calls refreshToken on the VprApi service from the shared client, all on the IO
 * dispatcher. mergeResult then turns the ApiResult into a Kotlin Result. Only a Success whose
 * statusCode is "0" yields a user, and its identity fields are always overwritten from the JWT.
 */
package auth2

import api.VprApi
import api.encryptToBody
import app.network.AppApiClient as ApiClient
import com.auth0.android.jwt.JWT
import error.CodedException
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AuthRepositoryImpl : Loader {

        /**
         * Failures the server reports come back as Result.failure, but an exception thrown while
         * decoding, encrypting or calling is not caught here and leaves load as a thrown
         * exception.
         */
        override suspend fun load(
                jwtToken: String,
                token: String,
                deviceType: String,
                lang: String,
        ): Result<UserModel> = withContext(Dispatchers.IO) {
                // The JWT is decoded before the request is built, so a token the parser rejects
                // stops load before anything is sent.
                val userModel = userFromJwt(JWT(jwtToken))

                // For example, deviceType "f" sends 2, while "a", an empty string or any other
                // value sends 3.
                val requestObject = JSONObject()
                        .put("token", token)
                        .put("deviceType", if (deviceType == "f") 2 else 3)
                        .put("lang", lang)

                val encryptedBody = requestObject.encryptToBody()

                val service = ApiClient.instance.getService(VprApi::class.java)
                // The raw ApiResult is handed on unchanged, and mergeResult decides success or
                // failure.
                val result = service.refreshToken(encryptedBody)

                result.mergeResult(userModel)
        }

        /**
         * A missing claim becomes an empty string, so the model built here has no null fields. sub
         * comes from the standard subject claim, and the rest come from named custom claims.
         */
        private fun userFromJwt(jwt: JWT): UserModel =
                UserModel(
                        sub = jwt.subject ?: "",
                        oldSub = jwt.getClaim("oldSub").asString() ?: "",
                        firstName = jwt.getClaim("firstName").asString() ?: "",
                        lastName = jwt.getClaim("lastName").asString() ?: "",
                        chineseName = jwt.getClaim("chineseName").asString() ?: "",
                        authLevel = jwt.getClaim("authLevel").asString() ?: "",
                        maxAuthLevel = jwt.getClaim("maxAuthLevel").asString() ?: "",
                        dalleTroTokenisedId = jwt.getClaim("dalleTroTokenisedId").asString() ?: "",
                )

        @Suppress("UNCHECKED_CAST")
        private fun ApiResult<*>.mergeResult(model: UserModel): Result<UserModel> =
                when (this) {
                        is ApiResult.Success<*> -> {
                                // This cast checks only the BaseResponse2 class at runtime, not
                                // its type argument, and it lets data be read as BaseResponse2
                                // below.
                                this.data as BaseResponse2<UserModel>
                                // With "0" and a null data body, the JWT-only model is returned.
                                // Any other code becomes a CodedException carrying the server's
                                // code and message.
                                when (this.data.statusCode) {
                                        "0" ->
                                                Result.success(
                                                        data.data?.copy(
                                                                firstName = model.firstName,
                                                                lastName = model.lastName,
                                                                chineseName = model.chineseName,
                                                                dalleTroTokenisedId =
                                                                        model.dalleTroTokenisedId,
                                                                sub = model.sub,
                                                                oldSub = model.oldSub,
                                                                authLevel = model.authLevel,
                                                                maxAuthLevel = model.maxAuthLevel,
                                                        )
                                                                ?: model,
                                                )
                                        else ->
                                                Result.failure(
                                                        CodedException(
                                                                this.data.statusCode,
                                                                this.data.statusMessage,
                                                        )
                                                )
                                }
                        }
                        else -> Result.failure(IllegalStateException("Token refresh failed: $this"))
                }
}
