/*
 * Extends the single-record sync contract with a bulk id sync and a Flow of id lists read by
 * offset and limit. A static helper supplies the paging defaults when callers omit them.
 */
package app.bookmarks;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface IdsRepository extends SyncRepository {

    Object syncIds(List<String> keys, Continuation<? super Unit> cont);

    /**
     * Not a suspend call: it returns the Flow at once and work happens as it is collected.
     */
    Flow<List<String>> getIdsFlow(int offset, int limit);

    // Bridge that fills in the Kotlin default arguments of getIdsFlow
    public abstract static class DefaultImpls {

        /**
         * Bit 1 of mask marks offset as omitted and bit 2 marks limit, so mask 3 yields
         * getIdsFlow(0, 5) whatever values were passed. A non-null marker throws before any
         * default applies.
         */
        public static Flow<List<String>> getIdsFlow$default(IdsRepository idsRepository, int offset, int limit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdsFlow");
            }
            if ((mask & 1) != 0) {
                offset = 0;
            }
            if ((mask & 2) != 0) {
                limit = 5;
            }
            return idsRepository.getIdsFlow(offset, limit);
        }
    }
}
