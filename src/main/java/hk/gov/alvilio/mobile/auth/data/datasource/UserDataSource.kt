/*
 * Holds the signed-in user in memory as a singleton AuthRepository and publishes it, plus a
 * minutes-until-expiry count, through state flows. saveUser stores and emits the user, then
 * schedules a logout reminder from the computed expiry. logout cancels that reminder and resets
 * both flows. One Mutex serializes every access to mUser.
 */
package hk.gov.alvilio.mobile.auth.data.datasource

import app.util2.parseDateTime
import auth.AuthRepository
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object UserDataSource : AuthRepository {
    private val _userFlow = MutableStateFlow<UserModel?>(null)

    /**
     * -1 is the no-session value. Logout resets it to -1, and only publishExpiryMinutes publishes a real
     * count.
     */
    private val _expiryMinutesFlow = MutableStateFlow<Long?>(-1)
    override fun observeExpiryMinutes(): Flow<Long?> = _expiryMinutesFlow
    override fun observeUser(): Flow<UserModel?> = _userFlow
    private val mutex = Mutex()
    private var mUser: UserModel? = null

    override suspend fun saveUser(user: UserModel) {
        mutex.withLock {
            mUser = user
            _userFlow.emit(user)

            // calcExpiryMinutes takes no lock, so calling it while holding this non-reentrant
            // mutex cannot deadlock.
            val expiryMinutes = calcExpiryMinutes(user)
            if (expiryMinutes != -1L) {
                // Remind 15 minutes before expiry
                val reminderMinutes = expiryMinutes - 15
                LogoutRemindWorker.scheduleReminder(reminderMinutes)
            }
        }
    }

    suspend fun calcExpiryMinutes(user: UserModel): Long {
        return withContext(Dispatchers.IO) {
            val expireTime = user.expireTime
            // An empty expireTime gives -1, the same value as the no-session state.
            if (expireTime.isEmpty()) {
                return@withContext -1L
            }
            // The result is positive while expiry is ahead and negative once it has passed.
            // toMinutes truncates toward zero.
            val timeLeft = Duration.between(
                LocalDateTime.now().toInstant(ZoneOffset.of("+0")),
                expireTime.parseDateTime().toInstant(ZoneOffset.of("-8"))
            )
            return@withContext timeLeft.toMinutes()
        }
    }

    override suspend fun currentUser(): UserModel? {
        return mutex.withLock {
            return@withLock mUser
        }
    }

    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            // Running the resets under the lock keeps them from interleaving with a concurrent
            // saveUser.
            mutex.withLock {
                LogoutRemindWorker.cancelReminder()
                _userFlow.emit(null)
                _expiryMinutesFlow.emit(-1)
                mUser = null
            }
        }
    }

    // Returns null when no user is stored
    suspend fun publishExpiryMinutes(): Unit? {
        return mutex.withLock {
            // With no stored user, let is skipped, nothing is emitted and the result is null.
            mUser?.let {
                val expiryMinutes = calcExpiryMinutes(it)
                _expiryMinutesFlow.emit(expiryMinutes)
            }
        }
    }
}
