/*
 * Processes a batch of keys in one suspend call that completes with Result<Boolean>; its singleton
 * factory builds a new ServicesUploader on each call.
 */
package app.bookmarks;

import java.util.List;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface TaskRepository {

    Object processTasks(List<String> keys, Continuation<? super Result<Boolean>> cont);

    TaskRepository.TaskRepositoryFactory factory = TaskRepository.TaskRepositoryFactory.INSTANCE;

    public static final class TaskRepositoryFactory {

        public static final TaskRepositoryFactory INSTANCE = new TaskRepositoryFactory();

        public final TaskRepository createTaskRepository() {
            return new ServicesUploader();
        }
    }
}
