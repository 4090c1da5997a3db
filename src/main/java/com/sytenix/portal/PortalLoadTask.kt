package com.sytenix.portal

/**
 * Represents a task that loads the given portal asynchronously.
 *
 * @param portal the portal to load
 */
internal class PortalLoadTask(private val portal: Portal) {

  /**
   * Runs the task and suspends the calling coroutine until the task is completed.
   */
  suspend fun run() {
    // Delegates entirely to the portal; the task holds no state of its own.
    portal.load()
  }
}
