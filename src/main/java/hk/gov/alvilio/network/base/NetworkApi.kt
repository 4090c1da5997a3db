/*
 * Hands out an implementation of a service interface when given its class.
 */
package hk.gov.alvilio.network.base

interface NetworkApi {

    fun <T> getService(service: Class<T>): T
}
