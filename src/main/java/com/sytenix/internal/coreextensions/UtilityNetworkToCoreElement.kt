/*
 * Converts a UtilityNetwork passed as Any? into its CoreElement; the object delegates invoke to a
 * lambda that does the cast and then calls the helper.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.getCoreElementForUtilityNetwork

internal object UtilityNetworkToCoreElement : (Any?) -> CoreElement by ({ getCoreElementForUtilityNetwork(it as UtilityNetwork) })
