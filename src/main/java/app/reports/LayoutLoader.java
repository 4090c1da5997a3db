/*
 * Loader contract that returns a list of map feature data through a Continuation. Its factory
 * hands out one shared instance.
 */
package app.reports;

import hk.gov.alvilio.mobile.report_room.data.model.MapFeatureData;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface LayoutLoader {
    Object load(Continuation<? super List<MapFeatureData>> cont);

    LoaderFactory FACTORY = LoaderFactory.INSTANCE;

    final class LoaderFactory {
        public final LayoutLoader getLoader() {
            return loader;
        }

        /**
         * Created once at class initialisation, so every getLoader call returns the same object.
         */
        public static final LayoutLoader loader = new RoomListSourceImpl();

        public static final LoaderFactory INSTANCE = new LoaderFactory();
    }

}
