/*
 * Holds one shared aj.c_2 built from the string "java.lang.Class" and hands back that same
 * instance from a static getter.
 */
package app.jobs;

public abstract class ClassRefs {
    public static final aj.c_2 CLASS_NAME = new aj.c_2("java.lang.Class");

    public static final aj.c_2 getClassName() {
        return CLASS_NAME;
    }
}
