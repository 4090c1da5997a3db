package app.bookmarks;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base shared by RemovableRecordRepository and ListRepository: clear the store, or read all its ids.
 */
public interface RemovableRepository {

    Object clearRecords(Continuation<? super Unit> cont);

    Object loadAllRecords(Continuation<? super List<String>> cont);
}
