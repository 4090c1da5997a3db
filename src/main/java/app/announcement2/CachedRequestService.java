package app.announcement2;

import continuation.Continuation;

import java.util.Collection;

public interface CachedRequestService {
    Factory factory = Factory.instance;

    Object fetchByKey(String key, Continuation continuation);
    Object fetchWithFlag(boolean flag, Continuation continuation);
    Object queryPaged(boolean flag, int pageIndex, int pageSize, Continuation continuation);
    Object fetchList(Collection collection, Continuation continuation);

    final static class Factory {
        public static final Factory instance = new Factory();

        /**
         * Each call wraps a freshly created RequestService, so adapters share no repository
         * instance.
         */
        public final CachedRequestService create() {
            // 返回适配器
            return new BufferRepositoryAdapter(RequestService.factory.create());
        }
    }
}
