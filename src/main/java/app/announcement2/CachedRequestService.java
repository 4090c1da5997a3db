/*
 * Declares the announcement operations that callers use without a language argument, each written
 * as a suspend-style call that takes a Kotlin Continuation and returns Object. The shared Factory
 * builds an implementation by wrapping a new RequestService in BufferRepositoryAdapter.
 */
package app.announcement2;

import hk.gov.alvilio.mobile.message.data.model.AncPageData;
import kotlin.Result;
import kotlin.coroutines.Continuation;

import java.util.Collection;

public interface CachedRequestService {
    Factory factory = Factory.instance;

    Object markRead(String messageId, Continuation<? super Result<Boolean>> continuation);
    Object fetchWithFlag(boolean refresh, Continuation<? super Result<AncPageData>> continuation);
    Object queryPaged(boolean refresh, int pageIndex, int pageSize, Continuation<? super Result<AncPageData>> continuation);
    Object deleteMessages(Collection collection, Continuation<? super Result<Boolean>> continuation);

    final static class Factory {
        public static final Factory instance = new Factory();

        /**
         * Each call builds a new adapter around a new RequestService, so no instance is shared
         * between calls.
         */
        public final CachedRequestService create() {
            // 返回适配器
            return new BufferRepositoryAdapter(RequestService.factory.create());
        }
    }
}
