package hk.gov.alvilio.mobile.env

/**
 * The key of the encrypted request bodies, which the build supplies: the system property
 * `api.encryption.key` where it is set (runs and tests set the key the backend stand-in shares),
 * else the literal the code names.
 */
object EncryptionKey {

    @JvmStatic
    fun of(literal: String): String = System.getProperty("api.encryption.key") ?: literal
}
