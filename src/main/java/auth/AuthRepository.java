package auth;

import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource;
import hk.gov.alvilio.mobile.auth.data.model.UserModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Repository for the signed-in user and authentication state.
 */
public interface AuthRepository {
    Flow<Long> observeExpiryMinutes();

    Flow<UserModel> observeUser();

    /**
     * Kotlin suspend-function shape: the returned Object is either the result or the coroutine
     * suspension marker.
     */
    Object saveUser(UserModel user, Continuation<? super Unit> continuation);

    Object logout(Continuation<? super Unit> continuation);

    Object currentUser(Continuation<? super UserModel> continuation);

    /**
     * Provides the default repository implementation.
     */
    final class AuthRepositoryHolder {
        public static final AuthRepositoryHolder INSTANCE = new AuthRepositoryHolder();

        public final AuthRepository getRepository() {
            // Every call returns the same static UserDataSource.INSTANCE; no new repository is
            // created.
            return UserDataSource.INSTANCE;
        }
    }

    /**
     * Same object as AuthRepositoryHolder.INSTANCE.
     */
    public static final AuthRepositoryHolder DEFAULT = AuthRepositoryHolder.INSTANCE;
}
