/*
 * Lets Kotlin callers write getService<Foo>() instead of passing Foo::class.java.
 */
@file:JvmName("NetworkApiKt")

package hk.gov.alvilio.network.base

@Suppress("nothing_to_inline")
inline fun <reified T> NetworkApi.getService() =
    getService(T::class.java)
