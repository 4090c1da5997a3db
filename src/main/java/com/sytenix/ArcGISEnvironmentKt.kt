@file:JvmName("ArcGISEnvironmentKt")

package com.sytenix

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * To explicitly initialize [ArcGISEnvironment] ahead of when the SDK will use it internally, set
 * this to false earlier in your program, preferably in your Application class.
 */
public val initializeCore = AtomicBoolean(true)

/**
 * Gets the [Context] related to [ArcGISEnvironment] by
 * asserting that it's not null and returning [Context] value.
 *
 * @throws IllegalStateException if [ArcGISEnvironment.applicationContext] is null
 */
internal fun ArcGISEnvironment.checkApplicationContext(): Context = checkNotNull(applicationContext) {
    "ArcGISEnvironment.applicationContext must be set"
}
