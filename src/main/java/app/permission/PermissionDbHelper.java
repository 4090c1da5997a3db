/*
 * Creates and migrates the SQLite database behind PermissionStore. It has an authorization table
 * of granted or denied permissions and a jsapiPermission table of switches, and each row carries a
 * mini app code, a user and a permission name.
 */
package app.permission;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PermissionDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes existing databases run onUpgrade with their older version.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "MiniAppContaner.db";

    public PermissionDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public final String authorizationTableSql() {
        return "CREATE TABLE authorization (_id INTEGER PRIMARY KEY,miniAppCode TEXT,user TEXT,permission TEXT,authorize INTEGER)";
    }

    public final String jsapiPermissionTableSql() {
        return "CREATE TABLE jsapiPermission (_id INTEGER PRIMARY KEY,miniAppCode TEXT,user TEXT,jsapiPermissionName TEXT,jsapiPermissionSwitch INTEGER)";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(authorizationTableSql());
        db.execSQL(jsapiPermissionTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A database below version 2 already has the authorization table but lacks
        // jsapiPermission, so only the latter is created. Running onCreate's full SQL would fail
        // on the existing table.
        if (oldVersion < 2) {
            db.execSQL(jsapiPermissionTableSql());
        }
    }
}
