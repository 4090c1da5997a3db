/*
 * Records service clicks locally and later uploads them in batches. recordClick adds a record to
 * one local store on the IO dispatcher. uploadClicks copies the pending records into a second
 * local list, sends that whole list to the remote task repository, and clears it only when the
 * result is true. Any exception is logged and not rethrown. A lazily built shared instance wires
 * up the database-backed stores and the remote repository.
 */
package app.bookmark

import app.bookmarks.ListRepository
import app.bookmarks.RemovableRecordRepository
import app.bookmarks.TaskRepository
import app.util2.Logger.warnObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClickUploadRepository(
    private val recordLocalSource: RemovableRecordRepository,
    private val uploadLocalSource: ListRepository,
    private val uploadRemoteSource: TaskRepository
) : TokenService {

    override suspend fun recordClick(serviceId: String?) {
        withContext(Dispatchers.IO) {
            recordLocalSource.addRecord(serviceId)
        }
    }

    override suspend fun uploadClicks() {
        withContext(Dispatchers.IO) {
            try {
                val records = recordLocalSource.takeAll()
                uploadLocalSource.saveAll(records)

                // The whole upload list is sent, not just the records copied in this call, so a
                // batch left by an earlier failed upload goes out again.
                val deferred = uploadLocalSource.loadAllRecords()
                if (deferred.isEmpty()) return@withContext

                // getOrThrow turns a failed Result into an exception, which is logged below and
                // not rethrown, so uploadClicks does not throw for it.
                val uploadResult = uploadRemoteSource.processTasks(deferred).getOrThrow()
                // On a false result the list is kept and its records are sent with the next call.
                if (uploadResult) {
                    uploadLocalSource.clearRecords()
                }
            } catch (e: Exception) {
                warnObj("upload services clicks failed", e)
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds the instance once, even when several threads first read it at
         * the same time.
         */
        private val instanceHolder = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }
        val instance: ClickUploadRepository
            get() = instanceHolder.value
        private fun createInstance(): ClickUploadRepository {
            return ClickUploadRepository(
                recordLocalSource = RemovableRecordRepository.factory.createDbRemovable(),
                uploadLocalSource = ListRepository.factory.createDbList(),
                uploadRemoteSource = TaskRepository.factory.createTaskRepository()
            )
        }
    }
}
