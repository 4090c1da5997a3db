/*
 * Sends each emission of the Unit flow to the listener's rotator as a rotation start, collecting
 * only while the owner is at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into a [RotationStartCollector] while [owner] is at least in [minActiveState].
 */
private class RotationStartWhenResumed(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val listener: DefaultMapViewOnTouchListener,
) {
    suspend fun run() {
        // Returns only once the owner is destroyed; collection restarts each time the state is
        // re-entered and is cancelled when it drops below.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect(RotationStartCollector(this@repeatOnLifecycle, listener))
        }
    }
}
