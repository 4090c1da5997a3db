/*
 * A two-value state type made of a loading marker and a loaded marker. Each is a stateless final
 * class with a shared INSTANCE. Equality is by class alone, and each class returns a fixed hash
 * code, so equal objects always hash alike.
 */
package hk.gov.alvilio.mobile.main;

public interface LoadState {
    final class LoadingState implements LoadState {
        public static final LoadState.LoadingState INSTANCE = new LoadState.LoadingState();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // With no fields, any LoadingState equals any other. The implicit public constructor
            // means instances other than INSTANCE can exist.
            if (!(o instanceof LoadState.LoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A constant is consistent with class-only equality.
            return -1635129545;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    final class LoadedState implements LoadState {
        public static final LoadState.LoadedState INSTANCE = new LoadState.LoadedState();

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same class-only rule as LoadingState.
            if (!(o instanceof LoadState.LoadedState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1748369066;
        }

        @Override
        public String toString() {
            return "Loaded";
        }
    }
}
