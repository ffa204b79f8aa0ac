/*
 * Manages the SQLite database iperglicemia at schema version 1. onCreate builds every table on a
 * fresh install and seeds three measurement units, one suoneria parameter and two contact rows.
 * onUpgrade drops eight tables and rebuilds them, so their rows are lost. It leaves delay_avvisi,
 * anagrafica_personale, anagrafica_clinico, allarmi_suonati, params and contatti in place, and the
 * CREATE TABLE IF NOT EXISTS statements keep their data. Seed rows for params and contatti are
 * added on upgrade only when those tables did not exist before.
 */
package app.sef.igibd;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHelper extends SQLiteOpenHelper {
  private static final String DB_NAME = "iperglicemia";
  /**
   * SQLiteOpenHelper compares this number with the version stored in the file; raising it makes
   * the next open call onUpgrade with the old and new versions.
   */
  private static final int DB_VERSION = 1;

  /**
   * Instantiates a new MyDbHelper
   * 
   * @param context
   *             the context
   */
  public MyDbHelper(Context context) {
    // A null factory means default cursors. The file is created or opened lazily, on the first
    // getReadableDatabase or getWritableDatabase call.
    super(context, DB_NAME, null, DB_VERSION);
  }

  // Called when no database exists in disk and the helper class needs
  // to create a new one.
  /*
   * (non-Javadoc)
   * @see
   * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.
   * sqlite.SQLiteDatabase)
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    String sql;

    // SQLite accepts int(11) and varchar(50) only as type names for affinity and does not enforce
    // the lengths. None of these tables has a key, so duplicate rows are allowed.
    sql = "CREATE TABLE IF NOT EXISTS `assunzioni_orale` (`id` int(11) NOT NULL," + "`prog` int(11) NOT NULL," +  "`num_compresse` int(11) NOT NULL," + "`orario` varchar(50) NOT NULL,"
        + "`avvisami_prima` varchar(50) NOT NULL," + "`assunzione_con_cibo` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `avvisi` (`id` int(11) NOT NULL ," + "`tipo_avviso` int(11) NOT NULL, " + "`enabled` int(2) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `delay_avvisi` (`id` int(11) NOT NULL,"
        + "`delay` int(11) NOT NULL )";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `avvisi_iniezione` (`id` int(11) NOT NULL,"
        + "`nome_farmaco` varchar(50) NOT NULL," + "`giorno` varchar(50) NOT NULL," + "`orario` varchar(50) NOT NULL,"
        + "`avvisami_prima` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `avvisi_orale` (" + " `id` int(11) NOT NULL," + "`nome_farmaco` varchar(50) NOT NULL,"
        + "`numero_assunzioni` int(11) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `anagrafica_personale` (" + "`nome` varchar(50) NOT NULL," + "`cognome` varchar(50) NOT NULL,"
        + "`sesso` varchar(50) NOT NULL," + "`datanascita` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `anagrafica_clinico` (" + "`genotipo` varchar(50) NOT NULL,"
        + "`grado_fibrosi` varchar(50) NOT NULL," + "`IL28B` varchar(50) NOT NULL," + "`altre_patologie` varchar(1000) NOT NULL)";
    db.execSQL(sql);

    // Only parametri has an integer primary key; it aliases the rowid and is assigned
    // automatically when an insert omits it.
    sql = "CREATE TABLE IF NOT EXISTS `parametri` (" + "`id` integer primary key," + "`sezione` varchar(50) NOT NULL,"
        + "`parametro` varchar(50) NOT NULL," + "`data` varchar(50) NOT NULL," + "`valore` float NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `unita_misura` (" + "`sezione` varchar(50) NOT NULL," + "`unita` varchar(50) NOT NULL)";
    db.execSQL(sql);

    // These three rows run once per fresh database; nothing stops a repeated insert from adding
    // duplicates.
    sql = "insert into unita_misura (sezione, unita) values ('Carica Virale', 'Ul/ml')";
    db.execSQL(sql);

    sql = "insert into unita_misura (sezione, unita) values ('Transaminasi', 'u/l')";
    db.execSQL(sql);

    sql = "insert into unita_misura (sezione, unita) values ('Gamma-gt(GGT)', 'u/l')";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `commenti` (" + "`data` varchar(50) NOT NULL," + "`emoticon` int(2) NOT NULL," + "`commento` varchar(1000) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `allarmi_suonati` (" + "`id` int(11) NOT NULL," + "`timestamp` int(11) NOT NULL)";
    db.execSQL(sql);

    // Holds name/value pairs; suoneria is seeded with Tono1.
    sql = "CREATE TABLE IF NOT EXISTS `params` (" + "`name` varchar(50) NOT NULL," + "`value` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "insert into params (name, value) values ('suoneria', 'Tono1')";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `contatti` (" + "`name` varchar(50) NOT NULL," + "`numero` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "insert into contatti (name, numero) values ('Contatto Uno', '0100000001')";
    db.execSQL(sql);

    sql = "insert into contatti (name, numero) values ('Contatto Due', '0100000002')";
    db.execSQL(sql);
  }

  // Called when there is a database version mismatch meaning that
  // the
  // version
  // of the database on disk needs to be upgraded to the current
  // version.
  /*
   * (non-Javadoc)
   * @see
   * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database
   * .sqlite.SQLiteDatabase, int, int)
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    String sql;
    // params and contatti are not dropped, so their seed rows go in only when they are new here.
    boolean newParams = DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' and name = ?", new String[] {"params"}) == 0;
    boolean newContatti = DatabaseUtils.queryNumEntries(db, "sqlite_master", "type = 'table' and name = ?", new String[] {"contatti"}) == 0;

    sql = "DROP TABLE assunzioni_orale";
    db.execSQL(sql);
    sql = "DROP TABLE avvisi";
    db.execSQL(sql);
    sql = "DROP TABLE avvisi_iniezione";
    db.execSQL(sql);
    sql = "DROP TABLE avvisi_orale";
    db.execSQL(sql);
    // onCreate never creates a table named anagrafica, so IF EXISTS lets this drop pass on
    // databases without it.
    sql = "DROP TABLE IF EXISTS anagrafica";
    db.execSQL(sql);
    sql = "DROP TABLE parametri";
    db.execSQL(sql);
    sql = "DROP TABLE unita_misura";
    db.execSQL(sql);
    sql = "DROP TABLE commenti";
    db.execSQL(sql);

    // Dropped tables come back empty. For tables that were not dropped, IF NOT EXISTS does nothing
    // and their rows survive.
    sql = "CREATE TABLE IF NOT EXISTS `assunzioni_orale` (`id` int(11) NOT NULL," + "`prog` int(11) NOT NULL," +  "`num_compresse` int(11) NOT NULL," + "`orario` varchar(50) NOT NULL,"
        + "`avvisami_prima` varchar(50) NOT NULL," + "`assunzione_con_cibo` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `avvisi` (`id` int(11) NOT NULL," + "`tipo_avviso` int(11) NOT NULL, " + "`enabled` int(2) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `delay_avvisi` (`id` int(11) NOT NULL,"
        + "`delay` int(11) NOT NULL )";
    db.execSQL(sql);

    // The same layout as a fresh install gets from onCreate.
    sql = "CREATE TABLE IF NOT EXISTS `avvisi_iniezione` (`id` int(11) NOT NULL,"
        + "`nome_farmaco` varchar(50) NOT NULL," + "`giorno` varchar(50) NOT NULL," + "`orario` varchar(50) NOT NULL,"
        + "`avvisami_prima` varchar(50) NOT NULL)";
    db.execSQL(sql);
    
    sql = "CREATE TABLE IF NOT EXISTS `avvisi_orale` (" + " `id` int(11) NOT NULL," + "`nome_farmaco` varchar(50) NOT NULL," + "`numero_assunzioni` int(11) NOT NULL)";
    db.execSQL(sql);
    
    sql = "CREATE TABLE IF NOT EXISTS `anagrafica_personale` (" + "`nome` varchar(50) NOT NULL," + "`cognome` varchar(50) NOT NULL,"
        + "`sesso` varchar(50) NOT NULL," + "`datanascita` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `anagrafica_clinico` (" + "`genotipo` varchar(50) NOT NULL,"
        + "`grado_fibrosi` varchar(50) NOT NULL," + "`IL28B` varchar(50) NOT NULL," + "`altre_patologie` varchar(1000) NOT NULL)";
    db.execSQL(sql);
    

    sql = "CREATE TABLE IF NOT EXISTS `parametri` (" + "`id` integer primary key," + "`sezione` varchar(50) NOT NULL,"
        + "`parametro` varchar(50) NOT NULL," + "`data` varchar(50) NOT NULL," + "`valore` float NOT NULL)";
    db.execSQL(sql);
    
    sql = "CREATE TABLE IF NOT EXISTS `unita_misura` (" + "`sezione` varchar(50) NOT NULL," + "`unita` varchar(50) NOT NULL)";
    db.execSQL(sql);
    
    // unita_misura was just dropped, so these unit rows are inserted exactly once on each upgrade.
    sql = "insert into unita_misura (sezione, unita) values ('Carica Virale', 'Ul/ml')";
    db.execSQL(sql);

    sql = "insert into unita_misura (sezione, unita) values ('Transaminasi', 'u/l')";
    db.execSQL(sql);

    sql = "insert into unita_misura (sezione, unita) values ('Gamma-gt(GGT)', 'u/l')";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `commenti` (" + "`data` varchar(50) NOT NULL," + "`emoticon` int(2) NOT NULL," + "`commento` varchar(1000) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `allarmi_suonati` (" + "`id` int(11) NOT NULL," + "`timestamp` int(11) NOT NULL)";
    db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `params` (" + "`name` varchar(50) NOT NULL," + "`value` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "insert into params (name, value) values ('suoneria', 'Tono1')";
    if (newParams) db.execSQL(sql);

    sql = "CREATE TABLE IF NOT EXISTS `contatti` (" + "`name` varchar(50) NOT NULL," + "`numero` varchar(50) NOT NULL)";
    db.execSQL(sql);

    sql = "insert into contatti (name, numero) values ('Contatto Uno', '0100000001')";
    // Both contact rows depend on one flag, so they are added together or not at all.
    if (newContatti) db.execSQL(sql);

    sql = "insert into contatti (name, numero) values ('Contatto Due', '0100000002')";
    if (newContatti) db.execSQL(sql);
  }
}
