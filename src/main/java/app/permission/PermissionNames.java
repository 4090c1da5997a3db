/*
 * Checks a name against a fixed list of eleven permission names with an exact, case-sensitive
 * match. PermissionStore uses it to filter which granted rows appear in its JSON, and null returns
 * false.
 */
package app.permission;

import java.util.Arrays;
import java.util.List;

public abstract class PermissionNames {
    public static boolean isKnownPermission(String permission) {
        // user_info is accepted here even though PermissionStore's default JSON has no such key,
        // so it appears only once granted.
        List<String> knownPermissionnames = Arrays.asList(
                "user_info",
                "location",
                "album",
                "camera",
                "bluetooth",
                "contacts",
                "microphone",
                "file",
                "call",
                "vibrate",
                "screen");

        return knownPermissionnames.contains(permission);
    }
}
