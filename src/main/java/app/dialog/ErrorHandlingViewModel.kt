/*
 * Gives view models a coroutine launcher in viewModelScope that catches every Throwable from the
 * block and logs it. Cancellation goes only to onCancel. Other errors first pass through
 * handleError, then onError. handleError reacts to session failures by starting further coroutines
 * through the same launcher, so their own failures are caught the same way.
 */
package app.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.ApiRepository
import app.util2.Logger.warnObj as warn
import counter.SessionManager
import counter.TickCounter
import error.CodedException
import error.MissingUserException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class ErrorHandlingViewModel : ViewModel() {

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (e: Throwable) -> Unit)? = null,
        onCancel: (suspend (e: Throwable) -> Unit)? = null
        ): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                this.warn("launch exception", e)
                // Cancellation is kept away from handleError, so a cancelled job never triggers a
                // logout.
                if (e is CancellationException) {
                    onCancel?.invoke(e)
                } else {
                    handleError(e)
                    onError?.invoke(e)
                }
            }
        }

    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    fun launchSafely(
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (e: Throwable) -> Unit)?,
        onCancel: (suspend (e: Throwable) -> Unit)? = null
    ): Job = launch(block, onError, onCancel)

    private fun handleError(e: Throwable) {
        if (e is MissingUserException) {
            launch({ SessionManager.logout() })
        } else if (e is CodedException && e.code == "000101") {
            launch({
                TickCounter.emitTick()
                ApiRepository.instance.setLoggedIn(false)
                SessionManager.logout()
            })
        }
    }

}
