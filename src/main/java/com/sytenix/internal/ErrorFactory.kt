package com.sytenix.internal

import com.sytenix.internal.jni.CoreError

/**
 * Utility to create public throwables from core error handles.
 */
internal object ErrorFactory {

    /**
     * Creates a public Throwable from a core error handle. Also creates the CoreError in the process.
     *
     * @param coreErrorHandle the handle of the core error
     */
    @JvmStatic
    fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        // !! makes a handle that yields no CoreError fail here with a NullPointerException.
        val coreError = CoreError.createCoreErrorFromHandle(coreErrorHandle)!!
        return coreError.convertToPublic()
    }
}
