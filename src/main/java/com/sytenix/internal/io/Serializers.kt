package com.sytenix.internal.io

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.Portal
import com.sytenix.portal.internal.PortalItemsSearchResults
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Calls [lock], performs [resourceAction], decodes [encodedString] using [serializer],
 * and releases [lock] before returning the result.
 *
 * Note that [encodedString] can only be decoded locked with respect to [lock]. Therefore, it is best
 * to use this function to pass in the already encoded string returned from [LockableStringSerializer.serialize].
 *
 * @param T the type of the result.
 * @param S the serializable type.
 * @param R the type of the resource held by [lockableStringSerializer].
 * @param serializer Serializer used to decode [encodedString].
 * @param encodedString String to be decoded.
 * @param lockableStringSerializer SerializerStringSerializer containing [LockableStringSerializer.lock].
 * @param resourceAction Function to operate on the resources of [lockableStringSerializer].
 *
 * @return result of decoding with [serializer].
 *
 */
internal suspend fun <T, S : Any, R : Any> Json.decodeFromStringWithLockingStringSerializer(
    serializer: KSerializer<T>,
    encodedString: String,
    lockableStringSerializer: LockableStringSerializer<S, R>,
    resourceAction: LockableStringSerializer<S, R>.() -> Unit = {}
): T = with(lockableStringSerializer) {
    // The lock is held across both steps, so no other decode can replace the shared resource
    // between setting it and decoding with it.
    lock.withLock {
        // resourceAction runs with the serializer as its receiver, for example to assign resource,
        // before the string is decoded.
        resourceAction(lockableStringSerializer)
        // If decoding throws SerializationException, withLock still releases the lock before the
        // exception propagates.
        decodeFromString(serializer, encodedString)
    }
}

/**
 * Locks the PortalItemStringSerializer.lock and decodes the string
 * into a PortalItemsSearchResults while adding this Portal to the
 * PortalItemStringSerializer.resource.
 *
 * @param encodedString
 * @return PortalItemsSearchResults
 */
internal suspend fun Json.decodePortalItemsSearchResults(
    encodedString: String,
    portal: Portal
): PortalItemsSearchResults {
    // The portal is stored as PortalItemStringSerializer's resource under that serializer's lock,
    // immediately before the search results are decoded.
    return decodeFromStringWithLockingStringSerializer(
        serializer = PortalItemsSearchResults.serializer(),
        encodedString = encodedString,
        lockableStringSerializer = PortalItemStringSerializer,
        resourceAction = { resource = portal }
    )
}
