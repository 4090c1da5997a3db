package sync2;

import functions.Function;

/**
 * Also a Function, so it can be passed wherever a Function is accepted.
 */
public interface Matcher2 extends Function {

    boolean matches(Object message);

}
