/*
 * Opens the SQLite database dibase at schema version 2. On first creation it makes the params and
 * keywordsLanguage tables and then calls LanguageManagement to fill them. An older stored version
 * triggers onUpgrade, which only runs the language update and leaves table creation alone.
 */
package app.sef.igibd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "dibase";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;

        sql = "CREATE TABLE IF NOT EXISTS `params` (" +
                "`name` varchar(50) NOT NULL," +
                "`value` varchar(50) NOT NULL" +
                ")";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS `keywordsLanguage` (" +
                "`language` varchar(50) NOT NULL," +
                "`name` varchar(9999) NOT NULL," +
                "`value` varchar(9999) NOT NULL" +
                ")";
        db.execSQL(sql);

        // Runs after both tables are created.
        LanguageManagement.createLanguages(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LanguageManagement.updateLanguages(db);
    }
}
