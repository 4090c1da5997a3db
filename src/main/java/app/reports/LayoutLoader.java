package app.reports;

import kotlin.coroutines.Continuation;

public interface LayoutLoader {
    Object load(Continuation cont);

    LoaderFactory FACTORY = LoaderFactory.INSTANCE;

    final class LoaderFactory {
        public final LayoutLoader getLoader() {
            return loader;
        }

        public static final LayoutLoader loader = new RoomListSourceImpl();

        public static final LoaderFactory INSTANCE = new LoaderFactory();
    }

}
