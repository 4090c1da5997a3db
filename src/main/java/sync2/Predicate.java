package sync2;

import kotlin.jvm.functions.Function0;

/**
 * Also a Function0, so it can be passed wherever Function0 is accepted.
 */
public interface Predicate extends Function0 {

    public boolean isEmpty();

}
