package app.weather;

import java.util.List;

import kotlin.runtime.Pair;

public interface ListMapper {

    Companion factory = Companion.instance;

    Pair map(List list);


    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Every call returns the same WarningIconResolver.INSTANCE object.
         */
        public final ListMapper create() {
            return WarningIconResolver.INSTANCE;
        }
    }

}
