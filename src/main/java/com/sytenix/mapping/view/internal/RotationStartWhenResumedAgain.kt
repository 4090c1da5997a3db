/*
 * Forwards each emission of the Unit flow to the listener's rotator as a rotation start, only
 * while the owner is at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into a [RotationStartCollector] while [owner] is at least in [minActiveState].
 */
private class RotationStartWhenResumedAgain(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val listener: DefaultMapViewOnTouchListener,
) {
    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            // The receiver is the scope that repeatOnLifecycle cancels when the state drops, so
            // each collector lasts for only one active period.
            flow.collect(RotationStartCollector(this, listener))
        }
    }
}
