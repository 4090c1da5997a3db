/*
 * Persists per-user, per-mini-app permission decisions in the two tables of PermissionDbHelper and
 * answers queries on them. Each writer first checks whether a matching row exists and then updates
 * it or inserts one, so repeated writes for a (permission, mini app, user) triple touch one row.
 * An empty permission, user or mini app code makes writers do nothing and lookups return false, ""
 * or null. getAuthorizationJson reports a fixed set of capabilities that default to false, while
 * getJsapiPermissionJson reports only rows that exist. One lazily created instance is shared
 * through getInstance.
 */
package app.permission;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionStore {
    public final PermissionDbHelper dbHelper;
    /**
     * volatile so the double-checked getInstance hands other threads a fully constructed store.
     */
    public static volatile PermissionStore instance;

    public PermissionStore(Context context) {
        dbHelper = new PermissionDbHelper(context);
    }

    public static PermissionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionStore.class) {
                if (instance == null) {
                    // The context passed on the first call is the one kept. Contexts passed later
                    // are ignored.
                    instance = new PermissionStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores a switch for one jsapi permission. status is saved exactly as given, but
     * getJsapiPermissionJson treats only 1 as on.
     */
    public void saveJsapiPermission(String permission, int status, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Existence decides between update and insert, so repeated saves change the switch instead
        // of adding more rows.
        boolean alreadyExists = hasJsapiPermission(permission, userId, miniAppCode);
        if (alreadyExists) {
            ContentValues values = new ContentValues();
            values.put("jsapiPermissionSwitch", status);
            String selection = "jsapiPermissionName = ? AND miniAppCode = ? AND user = ?";
            String[] selectionArgs = new String[]{permission, miniAppCode, userId};
            db.update("jsapiPermission", values, selection, selectionArgs);
        } else {
            ContentValues values = new ContentValues();
            values.put("jsapiPermissionName", permission);
            values.put("user", userId);
            values.put("miniAppCode", miniAppCode);
            values.put("jsapiPermissionSwitch", status);
            db.insert("jsapiPermission", null, values);
        }
    }


    /**
     * Records an explicit denial as authorize 0. An earlier grant for the same triple is
     * overwritten.
     */
    public void denyAuthorization(String permission, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean alreadyExists = hasAuthorization(permission, userId, miniAppCode);
        if (alreadyExists) {
            ContentValues values = new ContentValues();
            values.put("authorize", 0);
            String selection = "permission = ? AND miniAppCode = ? AND user = ?";
            String[] selectionArgs = new String[]{permission, miniAppCode, userId};
            db.update("authorization", values, selection, selectionArgs);
        } else {
            ContentValues values = new ContentValues();
            values.put("permission", permission);
            values.put("user", userId);
            values.put("miniAppCode", miniAppCode);
            values.put("authorize", 0);
            db.insert("authorization", null, values);
        }
    }

    /**
     * Records a grant as authorize 1. values holds only authorize for the update and gains the key
     * columns only when a new row is inserted.
     */
    public void grantAuthorization(String permission, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("authorize", 1);
        if (hasAuthorization(permission, userId, miniAppCode)) {
            db.update("authorization", values, "permission = ? AND miniAppCode = ? AND user = ?",
                    new String[]{permission, miniAppCode, userId});
        } else {
            values.put("permission", permission);
            values.put("user", userId);
            values.put("miniAppCode", miniAppCode);
            db.insert("authorization", null, values);
        }
    }

    /** True when the user granted the permission to the mini app and has not denied it since. */
    public boolean isAuthorized(String permission, String userId, String miniAppCode) {
        // Example: no row gives false, a row with 1 gives true, and a row with 0 gives false.
        return hasAuthorization(permission, userId, miniAppCode) && !isAuthorizationDenied(permission, userId, miniAppCode);
    }

    /**
     * Returns a new object on each call, listing ten capabilities as false. It has no user_info
     * key.
     */
    public final JSONObject defaultPermissionsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("bluetooth", false);
            json.put("call", false);
            json.put("camera", false);
            json.put("contacts", false);
            json.put("file", false);
            json.put("location", false);
            json.put("microphone", false);
            json.put("vibrate", false);
            json.put("album", false);
            json.put("screen", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * True when any authorization row exists for the triple, whatever its authorize value. Only
     * the row count is read.
     */
    public final boolean hasAuthorization(String permission, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = new String[]{
                "authorize"
        };
        String selection = "permission = ? AND miniAppCode = ? AND user = ?";
        String[] selectionArgs = new String[]{permission, miniAppCode, userId};
        Cursor cursor = db.query(
                "authorization",
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        boolean exists = false;
        if (cursor != null) {
            exists = cursor.getCount() != 0;
            cursor.close();
        }
        return exists;
    }

    public final boolean hasJsapiPermission(String permission, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = new String[]{
                "jsapiPermissionSwitch"
        };
        String selection = "jsapiPermissionName = ? AND miniAppCode = ? AND user = ?";
        String[] selectionArgs = new String[]{permission, miniAppCode, userId};
        Cursor cursor = db.query(
                "jsapiPermission",
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        boolean exists = false;
        if (cursor != null) {
            exists = cursor.getCount() != 0;
            cursor.close();
        }
        return exists;
    }

    /**
     * True when any matching row has authorize 0. No row, or only rows with 1, gives false. The
     * scan stops at the first 0.
     */
    public boolean isAuthorizationDenied(String permission, String userId, String miniAppCode) {
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = new String[]{
                "authorize"
        };
        String selection = "permission = ? AND miniAppCode = ? AND user = ?";
        String[] selectionArgs = new String[]{permission, miniAppCode, userId};
        Cursor cursor = db.query(
                "authorization",
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        boolean denied = false;
        if (cursor != null) {
            final int authIndex = cursor.getColumnIndexOrThrow("authorize");
            while (cursor.moveToNext()) {
                int auth = cursor.getInt(authIndex);
                if (auth == 0) {
                    denied = true;
                    break;
                }
            }
            cursor.close();
        }
        return denied;
    }

    /**
     * Empty user or mini app code returns an empty string, not a JSON object.
     */
    public String getAuthorizationJson(String userId, String miniAppCode) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return "";
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "miniAppCode = ? AND user = ?";
        String[] selectionArgs = new String[]{miniAppCode, userId};
        Cursor cursor = db.query(
                "authorization",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        // Starts from the all-false defaults and sets a key to true for each granted row whose
        // name is known. Example: rows camera=1, location=0 and foo=1 give camera true, location
        // false, and no foo key.
        JSONObject permissionsJson = defaultPermissionsJson();

        if (cursor == null) {
            return permissionsJson.toString();
        }
        try {
            while (cursor.moveToNext()) {
                String permission = cursor.getString(cursor.getColumnIndexOrThrow("permission"));
                int authorize = cursor.getInt(cursor.getColumnIndexOrThrow("authorize"));
                if (authorize != 0 && PermissionNames.isKnownPermission(permission)) {
                    permissionsJson.put(permission, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cursor.close();
        return permissionsJson.toString();
    }

    /**
     * Returns null on empty input but an empty object when no rows match.
     */
    public JSONObject getJsapiPermissionJson(String userId, String miniAppCode) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(miniAppCode)) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = "miniAppCode = ? AND user = ?";
        String[] selectionArgs = new String[]{miniAppCode, userId};
        Cursor cursor = db.query(
                "jsapiPermission",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        JSONObject permissionsJson = new JSONObject();

        if (cursor == null) {
            return permissionsJson;
        }
        try {
            while (cursor.moveToNext()) {
                String permission = cursor.getString(cursor.getColumnIndexOrThrow("jsapiPermissionName"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("jsapiPermissionSwitch"));
                // Any status other than 1, such as 0 or 2, is reported as false.
                if (status==1) {
                    permissionsJson.put(permission, true);
                } else {
                    permissionsJson.put(permission, false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cursor.close();
        return permissionsJson;
    }
}
