package hk.gov.alvilio.mobile.env

/**
 * The one setting every backend base URL the code names is read through. Without the system
 * property `backend.url` a literal is used as it is; with it (e.g. `http://127.0.0.1:8080`), the
 * literal's scheme, host and port are replaced by the property's and its path is kept.
 */
object BackendUrl {

    @JvmStatic
    fun of(literal: String): String {
        val base = System.getProperty("backend.url")?.trimEnd('/')
        if (base.isNullOrEmpty()) return literal
        val schemeEnd = literal.indexOf("://")
        if (schemeEnd < 0) return literal
        val pathStart = literal.indexOf('/', schemeEnd + 3)
        return if (pathStart < 0) base else base + literal.substring(pathStart)
    }
}
