/*
 * Adds a paged sync call to SyncRepository that completes with a Result wrapping a list of strings
 * for the window given by offset and limit.
 */
package app.bookmarks;

import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface PagedSyncRepository extends SyncRepository {

    Object syncPage(String key, String name, String value, String type, int offset, int limit, Continuation<? super Result<List<String>>> cont);
}
