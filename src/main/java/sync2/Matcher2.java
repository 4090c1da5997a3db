/*
 * A Function1 that can also test a message with matches.
 */
package sync2;

import kotlin.jvm.functions.Function1;

public interface Matcher2 extends Function1 {

    boolean matches(Object message);

}
