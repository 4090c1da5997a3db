/*
 * Looks up an enum constant by exact name through Enum.valueOf using a raw Class.
 */
package functional;

public abstract class EnumHelper {

  public static Object valueOfEnum(Class cls, String name) {
    return Enum.valueOf(cls, name);
  }
}
