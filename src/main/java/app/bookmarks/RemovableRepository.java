package app.bookmarks;

/**
 * Read-only base shared by RemovableRecordRepository and ListRepository.
 */
public interface RemovableRepository {

    Object countRecords(bh.e_2 cont);

    Object loadAllRecords(bh.e_2 cont);
}
