/*
 * Wraps a native terminal path and exposes its two end terminals as public UtilityTerminal
 * objects. Each terminal is converted on first access and cached in a private field, so later
 * reads return the same instance.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalPath
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityTerminalPath(internal val coreUtilityTerminalPath: CoreUtilityTerminalPath) {

    object Factory : WrappingFactory<CoreUtilityTerminalPath, UtilityTerminalPath>(::UtilityTerminalPath)

    private var _fromTerminal: UtilityTerminal? = null

    /**
     * If the factory returns null, the !! throws NullPointerException before the also block runs,
     * so nothing is cached and the next read tries again.
     */
    public val fromTerminal: UtilityTerminal
        get() = _fromTerminal ?: UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.fromTerminal)!!.also { _fromTerminal = it }

    private var _toTerminal: UtilityTerminal? = null

    public val toTerminal: UtilityTerminal
        get() = _toTerminal ?: UtilityTerminal.Factory.convertToPublic(coreUtilityTerminalPath.toTerminal)!!.also { _toTerminal = it }
}
