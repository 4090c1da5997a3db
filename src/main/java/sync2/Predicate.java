package sync2;

import functions.Callable2;

/**
 * Also a Callable2, so it can be passed wherever Callable2 is accepted.
 */
public interface Predicate extends Callable2 {

    public boolean isEmpty();

}
