package com.sytenix.arcade

/**
 * Represents a console message produced during an Arcade script evaluation.
 */
public data class ArcadeConsoleMessageEvent(
    /**
     * A set of profiling information and labels for a console message.
     */
    public val context: ArcadeConsoleMessageContext,

    /**
     * The text of the console message.
     */
    public val message: String)
