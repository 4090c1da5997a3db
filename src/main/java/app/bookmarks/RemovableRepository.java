package app.bookmarks;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Read-only base shared by RemovableRecordRepository and ListRepository.
 */
public interface RemovableRepository {

    Object clearRecords(Continuation<? super Unit> cont);

    Object loadAllRecords(Continuation<? super List<String>> cont);
}
