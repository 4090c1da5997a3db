/*
 * Declares the hot-services contract: a coroutine-style refresh, and a filter that takes a
 * LayoutInfo list and delivers a LayoutInfo list through the Continuation. Companion.create,
 * reachable as factory, builds a new HotServiceRepository on each call.
 */
package app.bookmark;

import app.bookmarks.SettingsRepository;
import app.network2.VersionRepository;
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ListService {

    Companion factory = Companion.instance;

    Object refreshHotServices(Continuation<? super Unit> continuation);

    Object filterHotServices(List<LayoutInfo> services, Continuation<? super List<LayoutInfo>> continuation);


    final class Companion {
        public static final Companion instance = new Companion();

        public final ListService create() {
            // Passes three settings sources and a version repository, and the argument order must
            // match the HotServiceRepository constructor.
            return new HotServiceRepository(SettingsRepository.factory.createMemorySettings(),
                    SettingsRepository.factory.createFileSettings(),
                    SettingsRepository.factory.createPrimarySettings(),
                    VersionRepository.factory.create()
            );
        }
    }

}
