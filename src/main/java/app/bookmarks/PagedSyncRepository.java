package app.bookmarks;

public interface PagedSyncRepository extends SyncRepository {

    /**
     * Unlike the other sync calls, this one takes an offset and a limit for the page.
     */
    Object syncPage(String key, String name, String value, String type, int offset, int limit, bh.e_2 cont);
}
