/*
 * Declares the announcement operations as suspend-style calls that take a Continuation. The paged
 * and flagged fetches take a language code, and mark-read and delete do not. Factory.create builds
 * an AnnouncementRepository from the bound mini-app id and from a buffer, a remote source and a
 * state source, each made by its own factory.
 */
package app.announcement2;

import hk.gov.alvilio.mobile.message.data.model.AncPageData;
import kotlin.Result;
import kotlin.coroutines.Continuation;

import java.util.Collection;

import app.announcement.AnnouncementBuffer;
import app.announcement.AnnouncementRemoteSource;
import app.announcement.AnnouncementStateSource;

import app.util2.MiniAppBinding;

public interface RequestService {
    Factory factory = Factory.instance;

    Object queryPaged(boolean refresh, int pageIndex, int pageSize, String lang, Continuation<? super Result<AncPageData>> continuation);

    Object markRead(String messageId, Continuation<? super Result<Boolean>> continuation);
    Object fetchWithFlag(boolean refresh, String lang, Continuation<? super Result<AncPageData>> continuation);
    Object deleteMessages(Collection collection, Continuation<? super Result<Boolean>> continuation);

    final static class Factory {
        public static final Factory instance = new Factory();

        public final RequestService create() {
            String id;
            String boundId = MiniAppBinding.instance.getId();
            // A null bound id becomes an empty string, so the repository is never built with a
            // null id.
            if (boundId == null) {
                id = "";
            } else {
                id = boundId;
            }
            AnnouncementBuffer buffer = AnnouncementBuffer.factory.create();
            AnnouncementRemoteSource remoteSource = AnnouncementRemoteSource.factory.create();
            return new AnnouncementRepository(id, buffer, remoteSource, AnnouncementStateSource.factory.create());
        }
    }
}
