/*
 * Owns the single SQLite file behind the app's notes and its side features: notes, categories and
 * their icon set, tasks, voice recordings, checklist items, bookmark and feed lists, contacts with
 * phone numbers, and messages. The constructor loads the category resource arrays and then opens
 * the database. That open is when SQLiteOpenHelper runs onCreate for a new file or onUpgrade for
 * an older one. Many public methods open the helper's connection, run one query, map rows to model
 * objects by column position and close the connection again; on error they log it and return a
 * blank object or an empty list. Reading a note calls getCategoryById, which counts that
 * category's notes, so these nested helpers leave the shared connection open for the outer caller
 * to close. Recording changes are reported through one static listener.
 */
package app.notepad.catnotes.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.format.DateFormat;
import android.util.Log;

import app.notepad.catnotes.R;
import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.model.Category;
import app.notepad.catnotes.model.CategoryIcon;
import app.notepad.catnotes.model.Note;
import app.notepad.catnotes.utils.Tools;
import app.notepad.catnotes.widget.WidgetNote;
import app.notepad.checklist.Item;
import app.notepad.record.RecordingItem;
import app.notepad.record.listeners.OnDatabaseChangedListener;
import app.notepad.tasklist.model.ModelTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DatabaseManager extends SQLiteOpenHelper{

    /**
     * Schema of the checklist items table. id is the integer primary key, so SQLite assigns it
     * when addItem leaves it out, and checked holds 1 or 0 as written by addItem and updateItem.
     * getCheckList reads this table with SELECT *, so the column order here is the order the Item
     * cursor constructor sees; getItem names the same five columns in the same order.
     */
    String CREATE_ITEM_TABLE = "CREATE TABLE " + TABLE_ITEMS + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_TITLE + " TEXT,"
            + KEY_DETAILS + " TEXT,"
            + KEY_CHECKED + " INTEGER,"
            + KEY_ICON + " TEXT" + ")";

    /**
     * SQLiteOpenHelper stores this number in the database file. On open it runs onCreate for a new
     * file, and onUpgrade with the stored number as oldVersion when the stored number is lower.
     * Every upgrade branch except the first compares newVersion with this constant, so changing it
     * changes which branches can match.
     */
    private static final int DB_VERSION = 12;
    public static final String DB_NAME = "notes.db";

    /**
     * Recordings table built from the DBHelperItem names; _ID comes from BaseColumns and is the
     * integer primary key. addRecording fills time_added with System.currentTimeMillis, so it
     * holds milliseconds since the epoch. The upgrade branches create saved_recordings from a
     * literal string with the same column names, so a rename here has to be repeated there.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + DatabaseManager.DBHelperItem.TABLE_NAME + " (" +
                    DatabaseManager.DBHelperItem._ID + " INTEGER PRIMARY KEY," +
                    DBHelperItem.COLUMN_NAME_RECORDING_NAME + " TEXT," +
                    DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH + " TEXT," +
                    DBHelperItem.COLUMN_NAME_RECORDING_LENGTH + " INTEGER " + "," +
                    DBHelperItem.COLUMN_NAME_TIME_ADDED + " INTEGER " + ")";

    /**
     * Static, so one listener is shared by every DatabaseManager instance.
     * setOnDatabaseChangedListener replaces it, and addRecording and renameItem skip the callback
     * while it is null.
     */
    private static OnDatabaseChangedListener mOnDatabaseChangedListener;
    /**
     * Table and column names for tasks. The literal CREATE TABLE tasks_table statements in
     * onUpgrade repeat these names instead of using the constants, so both have to agree.
     */
    public static final String TASKS_TABLE = "tasks_table";
    public static final String TASK_TITLE_COLUMN = "task_title";
    public static final String TASK_DATE_COLUMN = "task_date";
    public static final String TASK_STATUS_COLUMN = "task_status";
    public static final String TASK_PRIORITY_COLUMN = "task_priority";
    public static final String TASK_TIME_STAMP_COLUMN = "task_time_stamp";
    public static final String TASK_NOTETITLE_COLUMN = "task_notetitle";
    public static final String TASK_NOTEID_COLUMN = "task_noteid";


    // Database Basis Information
    public static final String TABLE_NAME = "messages";
    /**
     * Column names of the messages table. insertMessages reads its input maps under the same
     * strings, and getMessage returns a map keyed by them.
     */
    public static final String ADDRESS_KEY = "address";
    public static final String DATE_KEY = "date";
    public static final String EMAIL_ADDRESS = "rawemail";
    public static final String SUBJECT_KEY = "subject";
    public static final String CONTENT_KEY = "content";
    public static final String NEW_KEY = "new";
    public static final String ID_KEY = "_id";

    // Task table create script
    private static final String TASKS_TABLE_CREATE_SCRIPT = "CREATE TABLE "
            + TASKS_TABLE + " (" + ID_KEY + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TASK_TITLE_COLUMN +" TEXT NOT NULL DEFAULT '', "
            + TASK_DATE_COLUMN + " LONG, "
            + TASK_PRIORITY_COLUMN + " INTEGER, "
            + TASK_STATUS_COLUMN + " INTEGER, "
            + TASK_TIME_STAMP_COLUMN + " LONG, "
            + TASK_NOTETITLE_COLUMN +" TEXT NOT NULL DEFAULT '', "
            + TASK_NOTEID_COLUMN +" TEXT NOT NULL DEFAULT ''"  +");";

    /**
     * Selection clauses with one ? placeholder each, meant for query calls that bind a single
     * argument. getTasks binds a status number as text and removeTask binds a timestamp.
     * SELECTION_LIKE_TITLE matches only what the bound pattern says, so a caller wanting a
     * substring match has to wrap the text in % itself.
     */
    public static final String SELECTION_STATUS = TASK_STATUS_COLUMN + " = ?";
    public static final String SELECTION_LIKE_TITLE = TASK_TITLE_COLUMN + " LIKE ?";
    public static final String SELECTION_TIME_STAMP = TASK_TIME_STAMP_COLUMN + " = ?";

    /**
     * Expense table names used by createTableExpense. _expense_id is the autoincrement key, and
     * date gets the index named D_i that is built there.
     */
    protected static final String TABLE_EXPENSE = "expense";
    protected static final String COLUMN_EXPENSE_DB_ID = "_expense_id";
    protected static final String COLUMN_EXPENSE_TITLE = "title";
    protected static final String COLUMN_EXPENSE_AMOUNT = "amount";
    protected static final String COLUMN_EXPENSE_DATE = "date";
    protected static final String COLUMN_EXPENSE_RECURRING_ID = "monthly_id";

    /**
     * monthly expense table
     */
    protected static final String TABLE_RECURRING_EXPENSE = "monthlyexpense";
    /**
     * Recurring expense columns; the key column has the same name, _expense_id, as in the expense
     * table.
     */
    protected static final String COLUMN_RECURRING_DB_ID = "_expense_id";
    protected static final String COLUMN_RECURRING_TITLE = "title";
    protected static final String COLUMN_RECURRING_AMOUNT = "amount";
    protected static final String COLUMN_RECURRING_RECURRING_DATE = "recurringDate";
    protected static final String COLUMN_RECURRING_TYPE = "type";
    protected static final String COLUMN_RECURRING_MODIFIED = "modified";

    // Bookmarks and RSS feed tables
    public static final String LUGARES_TABLE_NAME = "lugares";
    /**
     * Column names of the lugares bookmark table. The methods below use the literal strings id,
     * nombre and url rather than these constants, so a rename has to touch both.
     */
    public static final String LUGARES_COLUMN_ID = "id";
    public static final String LUGARES_COLUMN_NOMBRE = "nombre";
    public static final String LUGARES_COLUMN_URL = "url";
    /**
     * rssfeeds is created with the same seven columns as lugares, and the Rss methods read and
     * write only id, nombre and url.
     */
    public static final String RSS_TABLE_NAME = "rssfeeds";
    public static final String RSS_COLUMN_ID = "id";
    public static final String RSS_COLUMN_NOMBRE = "nombre";
    public static final String RSS_COLUMN_URL = "url";




    /**
     * Used for resource lookups in redefineCategoryVersion3 and for the widget refresh in
     * updateNote.
     */
    private final Context context;
    /**
     * Parallel arrays loaded from resources in the constructor. The length of cat_id drives
     * defineCategory, which reads cat_name, cat_color and cat_icon at the same index, so those
     * arrays must be at least as long as cat_id.
     */
    private String[] cat_name;
    private int[] cat_id;
    private String[] cat_color;
    private String[] cat_icon;
    /**
     * These two are also read in step: each category_icon row pairs entry i of cat_icon_data with
     * entry i of cat_color_data, so cat_color_data must be at least as long as cat_icon_data.
     */
    private String[] cat_icon_data;
    private String[] cat_color_data;

    /**
     * Built in the constructor from getReadableDatabase() and handed out by query() and update().
     */
    private DBQueryManager queryManager;
    private DBUpdateManager updateManager;

    // Db Query Manager
    public DBQueryManager query() {
        return queryManager;
    }

    // Db Update Manager
    public DBUpdateManager update() {
        return updateManager;
    }

    /**
     * C_ID is _id from BaseColumns and keys the contacts and numbers tables. COL_C_ID is the
     * integer primary key of category and category_icon, and notes refer to a category by its
     * value.
     */
    private static final String C_ID = BaseColumns._ID;
    private static final String COL_C_ID = "c_id";
    private static final String COL_C_NAME = "c_name";
    private static final String COL_C_COLOR = "c_color";
    private static final String COL_C_ICON = "c_icon";


    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_CATEGORY_ICON = "category_icon";

    /**
     * Note table columns. The order in createTableNote fixes the positions getNoteFromCursor
     * reads: 0 n_id, 4 n_last_edit, 5 n_category, 12 n_crypted, 20 notified, 23 reminder.
     * Inserting a column anywhere but at the end of that statement shifts those positions.
     */
    private static final String TABLE_NOTE = "note";
    public static final String COL_N_ID = "n_id";
    public static final String COL_N_TITLE = "n_title";
    public static final String COL_N_CONTENT = "n_content";
    private static final String COL_N_FAV= "n_favourite";
    private static final String COL_N_LAST_EDIT= "n_last_edit";
    private static final String COL_N_CATEGORY= "n_category";
    private static final String COL_N_PICTURE = "n_picture";
    private static final String COL_N_VIDEO= "n_video";
    private static final String COL_N_VOICE= "n_voice";
    private static final String COL_N_LONGITUDE= "n_longitude";
    private static final String COL_N_LATITUDE= "n_latitude";
    private static final String COL_N_IMPORTANT = "n_important";
    private static final String COL_N_CRYPTED= "n_crypted";
    /**
     * id_widget is 0 when no home-screen widget shows the note. setIdWidget stores a widget id,
     * unsetWidget resets it to 0, and getNotesNotWidget lists only rows with 0.
     */
    public static final String COLUMN_ID_WIDGET = "id_widget";
    public static final String COLUMN_ID_NOTEINTRAY = "id_noteintray";
    private static final String COL_N_NOTETYPE= "n_notetype";
    private static final String COL_N_PROTECTED = "n_protected";
    private static final String COL_N_PASSWORD = "n_password";
    public static final String COL_N_TIME = "time";
    public static final String COL_N_ARCHIVED = "archived";
    public static final String COL_N_NOTIFIED = "notified";
    public static final String COL_N_PINNED = "pinned";
    public static final String COL_N_TAG = "tag";
    public static final String COL_N_REMINDER = "reminder";
    public static final String COL_N_CHECKLIST = "checklist";

    // Contacts tables
    private static final String TABLE_CONTACTS = "contact_table_";
    private static final String TABLE_NUMBERS = "numbers_table_";
    private static final String DISPLAY_NAME = "display_name";
    private static final String PHOTO_URI = "photo_url";
    private static final String PHONE_NUMBER = "phone_number";



    // Checklist items table
    private static final String TABLE_ITEMS = "items";
    private static final String _ID = "_id";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_CHECKED = "checked";
    private static final String KEY_ICON = "icon";
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * Passes DB_NAME and DB_VERSION to SQLiteOpenHelper with no cursor factory; the schema work
     * happens at the end of this constructor rather than on the first query.
     */
    public DatabaseManager(Context context){
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;

        // Loaded before getReadableDatabase below, because that call is what runs onCreate or
        // onUpgrade, and the upgrade path reads cat_icon_data and cat_color_data and uses context
        // through redefineCategoryVersion3.
        cat_id = context.getResources().getIntArray(R.array.category_id);
        cat_name = context.getResources().getStringArray(R.array.category_name);
        cat_color = context.getResources().getStringArray(R.array.category_color);
        cat_icon = context.getResources().getStringArray(R.array.category_icon);
        cat_icon_data = context.getResources().getStringArray(R.array.category_icon_data);
        cat_color_data = context.getResources().getStringArray(R.array.category_color_data);

        // Both managers receive the helper's open database, since getReadableDatabase returns the
        // cached open instance on the second call.
        queryManager = new DBQueryManager(getReadableDatabase());
        updateManager = new DBUpdateManager(getReadableDatabase());

    }

    /**
     * Builds every table for a fresh file in one pass. The note, category and icon creators catch
     * their own errors. Any other failing statement throws out of onCreate, which aborts the
     * transaction SQLiteOpenHelper wraps around it, so the file keeps no partial schema. category
     * and category_icon are left empty here; defineCategory and defineCategoryIcon fill them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        createTableNote(db);
        createTableCategory(db);
        createTableCategoryIcon(db);

        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_PICTURE + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VIDEO + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VOICE + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LONGITUDE + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LATITUDE + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_IMPORTANT + " = ?", new String[] { ""});
        db.execSQL("update " + TABLE_NOTE + " set " + COL_N_CRYPTED + " = ?", new String[] { "0"});

        //add task table
        db.execSQL(TASKS_TABLE_CREATE_SCRIPT);

        // Recording table
        db.execSQL(SQL_CREATE_ENTRIES);

        //Safe table
        db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");

        // CREATE_ITEM_TABLE has no IF NOT EXISTS, which is why the upgrade paths run the same
        // statement inside try blocks.
        db.execSQL(CREATE_ITEM_TABLE);

        // lugares gets seven columns, but only id, nombre and url are read or written by the
        // methods of this class.
        db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
        // The first two characters of the default locale string pick one of the two branches. Each
        // branch inserts one default row with only nombre and url set, leaving id to SQLite and
        // the other columns null.
        String languageCode=Locale.getDefault().toString().substring(0,2);
        if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
            ContentValues values = new ContentValues();
            values.put("nombre","Google");
            values.put("url","https://www.google.com");
            db.insert("lugares", null, values);
        }else{
            ContentValues values = new ContentValues();
            values.put("nombre","Google");
            values.put("url","https://www.google.com");
            db.insert("lugares", null, values);
        }

        // rssfeeds mirrors the lugares layout and receives one default feed row, so
        // checkForTablesRss returns 1 right after creation.
        db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");

        ContentValues values = new ContentValues();
        values.put("nombre","Android Police");
        values.put("url","https://feeds.feedburner.com/AndroidPolice");
        db.insert("rssfeeds", null, values);

        // Both tables use IF NOT EXISTS, so these calls also succeed when repeated during
        // upgrades.
        createTableContacts(db);
        createTableNumbers(db);


        // The columns appear in the order getMessage reads by position: 1 address, 2 date, 3
        // subject, 4 content, 5 new, 6 rawemail.
        db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");


    }

    /**
     * oldVersion is the stored version and newVersion the target version. The branches are separate
     * ifs that match exact pairs, so exactly one branch applies each full set of steps for its
     * starting version. A new version needs a branch for the old current version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rebuilds note, category and category_icon in the older six-column note layout while
        // keeping ids. Rows are cached first, the tables are dropped and recreated, and the cached
        // rows are inserted again with their original ids.
        if(oldVersion == 1 && newVersion == 2){

            // Reads go through the db argument rather than getReadableDatabase, because
            // SQLiteOpenHelper rejects a nested getReadableDatabase call while onUpgrade is
            // running.
            List<Category> categories = getAllCategoryVersion3(db);
            Log.e("onUpgrade", "MASUK 1 2");

            // Cache note data
            ArrayList<Note> notes = getAllNotesVersion3(db);

            // Delete table
            deleteCategoryIconTable(db);

            // The drops come only after both lists are held in memory; that order is what
            // preserves the note and category rows across the rebuild.
            deleteNoteTable(db);

            deleteCategoryTable(db);

            // Create new table
            createTableCategoryIconVersion3(db);

            createTableCategoryVersion3(db);

            createTableNoteVersion3(db);

            // Re-define category icon
            defineCategoryIconVersion3(db);

            // Re-insert all category
            categories = redefineCategoryVersion3(categories);

            // Categories are inserted before notes and keep their c_id values, so each note's
            // n_category still points to the same category row.
            insertCategoryVersion3(db, categories);

            // Re-insert all note
            insertNoteVerion3(db, notes);

            // All three creates share one try. If the first throws, for example because
            // saved_recordings already exists, safes and items are not created in this block, and
            // only the log line records it.
            try {

                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Statements in this block run in order, and a failure on any of them, such as
            // creating lugares when it exists, skips every statement after it, including the note
            // and task column additions at its end.
            try{
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values = new ContentValues();
                    values.put("nombre","Google");
                    values.put("url","https://www.google.com");
                    db.insert("lugares", null, values);
                }else{
                    ContentValues values = new ContentValues();
                    values.put("nombre","Google");
                    values.put("url","https://www.google.com");
                    db.insert("lugares", null, values);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");

                ContentValues values = new ContentValues();
                values.put("nombre","Android Police");
                values.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values);

                // The note type, protection and password columns and the two task link columns get
                // empty-text defaults, so existing rows read '' instead of null.
                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }


        }

        // Full path from version 1: the six-column rebuild above, then the tasks table, the icon
        // reset, the media and widget columns, the side tables, and finally the seven later note
        // columns and the contact and message tables.
        if(oldVersion == 1 && newVersion == DB_VERSION){

            List<Category> categories = getAllCategoryVersion3(db);
            Log.e("onUpgrade", "MASUK 1 2");

            // Cache note data
            ArrayList<Note> notes = getAllNotesVersion3(db);

            // Delete table
            deleteCategoryIconTable(db);

            deleteNoteTable(db);

            deleteCategoryTable(db);

            // Create new table
            createTableCategoryIconVersion3(db);

            createTableCategoryVersion3(db);

            createTableNoteVersion3(db);

            // Re-define category icon
            defineCategoryIconVersion3(db);

            // Re-insert all category
            categories = redefineCategoryVersion3(categories);

            insertCategoryVersion3(db, categories);

            // Re-insert all note
            insertNoteVerion3(db, notes);

            //create task table
            db.execSQL(TASKS_TABLE_CREATE_SCRIPT);

            // <VERSION 2 QUERY>

            // REDEFINE CATEGORY ICON AND COLOR
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_ICON);
            // category_icon is dropped and rebuilt in the full layout, then refilled from
            // cat_icon_data and cat_color_data, which replaces the icon rows the rebuild inserted
            // just above.
            createTableCategoryIcon(db);
            ContentValues values;
            // Each index gives one row. With n entries in cat_icon_data, n rows are inserted and
            // receive ids 1 to n, since the table is empty after the drop.
            for(int i2 = 0; i2 < cat_icon_data.length; i2++){
                values = new ContentValues();
                values.put(COL_C_ICON, cat_icon_data[i2]);
                values.put(COL_C_COLOR, cat_color_data[i2]);
                Log.e("ICON DATA: ", i2 + " | " + cat_icon_data[i2]);
                db.insert(TABLE_CATEGORY_ICON, null, values);
            }

            // Widget data column
            try{
                // The picture through crypted columns are added as plain TEXT without defaults.
                // The updates below therefore fill existing rows: empty text for the media and
                // location columns and "0" for n_crypted.
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_PICTURE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VIDEO + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VOICE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LONGITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LATITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_IMPORTANT + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_CRYPTED + " TEXT");

                // Widget and tray ids default to 0, which getNotesNotWidget treats as no widget.
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");


                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_PICTURE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VIDEO + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VOICE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LONGITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LATITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_IMPORTANT + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_CRYPTED + " = ?", new String[] { "0"});
            }catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }
            // Recording Table
            try {

                // Same grouping as in the first branch: if saved_recordings already exists, safes
                // and items are skipped together with it.
                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");

            // IF NOT EXISTS lets these two succeed whether or not earlier steps already created
            // the tables.
            createTableContacts(db);
            createTableNumbers(db);


            // This statement has no IF NOT EXISTS and no try, so it requires that messages does
            // not exist yet.
            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");


        }

        // From version 3 the note table already has its base columns. Unlike the version 2 path,
        // this one does not create tasks_table before it adds the task columns.
        if(oldVersion == 3 && newVersion == DB_VERSION){
            // <VERSION 2 QUERY>

            // REDEFINE CATEGORY ICON AND COLOR
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_ICON);
            createTableCategoryIcon(db);
            ContentValues values;
            for(int i2 = 0; i2 < cat_icon_data.length; i2++){
                values = new ContentValues();
                values.put(COL_C_ICON, cat_icon_data[i2]);
                values.put(COL_C_COLOR, cat_color_data[i2]);
                Log.e("ICON DATA: ", i2 + " | " + cat_icon_data[i2]);
                db.insert(TABLE_CATEGORY_ICON, null, values);
            }

            // Widget data column
            try{
                // Here the updates run before the widget and tray ALTERs. A failure anywhere in
                // the group skips whatever follows it inside the try.
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_PICTURE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VIDEO + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VOICE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LONGITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LATITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_IMPORTANT + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_CRYPTED + " TEXT");


                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_PICTURE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VIDEO + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VOICE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LONGITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LATITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_IMPORTANT + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_CRYPTED + " = ?", new String[] { "0"});

                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");
            }catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }
            // Recording Table
            try {

                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 2 gets tasks_table from a literal statement that already includes task_notetitle
        // and task_noteid. The two task ALTERs at the end of the later try block therefore fail on
        // existing columns, and since they are last in that block, only the log line results.
        if(oldVersion == 2 && newVersion == DB_VERSION){
            // <VERSION 2 QUERY>

            db.execSQL("CREATE TABLE tasks_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_title TEXT NOT NULL DEFAULT '', task_date LONG, task_priority INTEGER, task_status INTEGER, task_time_stamp LONG, task_notetitle TEXT NOT NULL DEFAULT '', task_noteid TEXT NOT NULL DEFAULT '');");

            // REDEFINE CATEGORY ICON AND COLOR
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_ICON);
            createTableCategoryIcon(db);
            ContentValues values;
            for(int i2 = 0; i2 < cat_icon_data.length; i2++){
                values = new ContentValues();
                values.put(COL_C_ICON, cat_icon_data[i2]);
                values.put(COL_C_COLOR, cat_color_data[i2]);
                Log.e("ICON DATA: ", i2 + " | " + cat_icon_data[i2]);
                db.insert(TABLE_CATEGORY_ICON, null, values);
            }

            // Widget data column
            try{
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_PICTURE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VIDEO + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VOICE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LONGITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LATITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_IMPORTANT + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_CRYPTED + " TEXT");


                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_PICTURE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VIDEO + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VOICE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LONGITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LATITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_IMPORTANT + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_CRYPTED + " = ?", new String[] { "0"});

                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");
            }catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }
            // Recording Table
            try {

                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 4 skips the icon reset, the media columns and the recording, safes and items
        // tables. Creating tasks_table is attempted, and an existing table is tolerated by the
        // empty catch.
        if(oldVersion == 4 && newVersion == DB_VERSION){
            // <VERSION 2 QUERY>

            try{
                db.execSQL("CREATE TABLE tasks_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_title TEXT NOT NULL DEFAULT '', task_date LONG, task_priority INTEGER, task_status INTEGER, task_time_stamp LONG, task_notetitle TEXT NOT NULL DEFAULT '', task_noteid TEXT NOT NULL DEFAULT '');");
            }catch ( SQLiteException se ) {

            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 5 adds the media and widget columns and the side tables, but leaves
        // category_icon alone and does not create tasks_table.
        if(oldVersion == 5 && newVersion == DB_VERSION){
            // <VERSION 2 QUERY>


            try{
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_PICTURE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VIDEO + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_VOICE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LONGITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_LATITUDE + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_IMPORTANT + " TEXT");
                db.execSQL("alter table " + TABLE_NOTE + " add " + COL_N_CRYPTED + " TEXT");


                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_PICTURE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VIDEO + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_VOICE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LONGITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_LATITUDE + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_IMPORTANT + " = ?", new String[] { ""});
                db.execSQL("update " + TABLE_NOTE + " set " + COL_N_CRYPTED + " = ?", new String[] { "0"});

                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");
            }catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }
            // Recording Table
            try {

                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 6 starts at the recording, safes and items tables. The widget and tray ALTERs
        // share their try block, so an existing saved_recordings table also skips those two
        // columns.
        if(oldVersion == 6 && newVersion == DB_VERSION){
            try {

                db.execSQL("CREATE TABLE saved_recordings (_id INTEGER PRIMARY KEY,recording_name TEXT,file_path TEXT,length INTEGER ,time_added INTEGER )");
                db.execSQL("CREATE TABLE safes (_id INTEGER PRIMARY KEY,name TEXT NOT NULL,pass TEXT NOT NULL,popularity TEXT NOT NULL,tel_number TEXT,number TEXT,secret_field TEXT NOT NULL)");// Safe table
                db.execSQL(CREATE_ITEM_TABLE);
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");

            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 7 needs only the widget and tray id columns before the steps that every later
        // branch shares.
        if(oldVersion == 7 && newVersion == DB_VERSION){
            try {
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_WIDGET + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COLUMN_ID_NOTEINTRAY + " INTEGER DEFAULT 0");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch ( SQLiteException se ) {
                Log.e("Failed to create column", "Column already exists");
            }

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 8 moves the task column ALTERs into their own try, so a missing tasks_table can
        // be handled apart from the bookmark and feed tables.
        if(oldVersion == 8 && newVersion == DB_VERSION){
            try {
                db.execSQL("create table lugares (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                String languageCode=Locale.getDefault().toString().substring(0,2);
                if (languageCode.equals("de")||languageCode.equals("at")||languageCode.equals("ch")) {
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }else{
                    ContentValues values3 = new ContentValues();
                    values3.put("nombre","Google");
                    values3.put("url","https://www.google.com");
                    db.insert("lugares", null, values3);
                }

                db.execSQL("create table rssfeeds (id integer primary key, nombre text,url text,ip text,serial text,usuario text,contra text)");
                ContentValues values2 = new ContentValues();
                values2.put("nombre","Android Police");
                values2.put("url","https://feeds.feedburner.com/AndroidPolice");
                db.insert("rssfeeds", null, values2);

                db.execSQL("ALTER TABLE note ADD COLUMN n_notetype TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_protected TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN n_password TEXT NOT NULL DEFAULT ''");  // note password
            } catch ( SQLiteException se ) {

            }

            try {
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
            } catch (SQLiteException se) {
                // When the ALTER fails because tasks_table is absent, the table is created with
                // both columns already present. The retried ALTERs then fail on those existing
                // columns, and the empty catch ignores that. Any other error message falls through
                // with no action.
                if (se.getMessage().contains("no such table")) {
                    Log.e("Table", "Creating table tasks_table" + "because it doesn't exist!");
                    try {
                        db.execSQL("CREATE TABLE tasks_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_title TEXT NOT NULL DEFAULT '', task_date LONG, task_priority INTEGER, task_status INTEGER, task_time_stamp LONG, task_notetitle TEXT NOT NULL DEFAULT '', task_noteid TEXT NOT NULL DEFAULT ''" + ");");
                    } catch (SQLiteException se2) {
                    }
                    try {
                        db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_notetitle TEXT NOT NULL DEFAULT ''");
                        db.execSQL("ALTER TABLE tasks_table ADD COLUMN task_noteid TEXT NOT NULL DEFAULT ''");
                    } catch (SQLiteException se2) {
                    }
                }
            }


            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Version 9 needs only the later note columns and the contacts, numbers and messages
        // tables. None of these steps is wrapped, so any failure propagates out of onUpgrade.
        if(oldVersion == 9 && newVersion == DB_VERSION){

            // Add Columns
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
            db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");


            createTableContacts(db);
            createTableNumbers(db);


            db.execSQL("CREATE TABLE "+ TABLE_NAME +" ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
        }

        // Each group has its own catch of Exception, so a group that fails, for example because
        // its columns exist, does not stop the next group.
        if(oldVersion == 10 && newVersion == DB_VERSION){

            // Add Columns
            try {
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE note ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");
            }catch (Exception e){e.printStackTrace();}


            try {
                createTableContacts(db);
                createTableNumbers(db);
            }catch (Exception e){e.printStackTrace();}


            try {
                db.execSQL("CREATE TABLE " + TABLE_NAME + " ( _id INTEGER PRIMARY KEY,address TEXT,date TEXT,subject TEXT,content TEXT,new TEXT,rawemail TEXT)");
            }catch (Exception e){e.printStackTrace();}

        }

        // Version 11 only adds the last seven note columns; a failure on one ALTER skips the ones
        // after it.
        if(oldVersion == 11 && newVersion == DB_VERSION){

            // Add Columns
            try {
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_TIME + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_ARCHIVED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_NOTIFIED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_PINNED + " INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_TAG + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_REMINDER + " TEXT NOT NULL DEFAULT ''");
                db.execSQL("ALTER TABLE " + TABLE_NOTE + " ADD COLUMN " + COL_N_CHECKLIST + " INTEGER DEFAULT 0");
            }catch (Exception e){e.printStackTrace();}
        }



    }

    /**
     * Returns the category with the smallest ROWID; c_id is declared INTEGER PRIMARY KEY, so ROWID
     * and c_id are the same value. On an empty table moveToFirst finds no row, the read in
     * getCategoryByCursor throws, and the freshly built Category is returned. The database is
     * closed in finally.
     */
    public app.notepad.catnotes.model.Category getFirstCategory(){
        Category category = new Category();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try{
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_CATEGORY +
                    " ORDER BY " + "ROWID" + " ASC LIMIT 1 ", null);
            cursor.moveToFirst();
            category = getCategoryByCursor(cursor);

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
            sqLiteDatabase.close();
        }
        return category;
    }

    /**
     * Note Database
     * */
    private void createTableNote(SQLiteDatabase sqLiteDatabase){
        // Current full note layout. n_title, n_content and the other text columns default to '',
        // and the flag and widget columns default to 0, so insertNote can leave them out.
        String CREATE_TABLE_NOTE = "CREATE TABLE " + TABLE_NOTE + " (" +
                COL_N_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COL_N_TITLE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_CONTENT + " TEXT NOT NULL DEFAULT '', " +
                COL_N_FAV + " INTEGER, " +
                COL_N_LAST_EDIT + " NUMERIC, " +
                COL_N_CATEGORY + " INTEGER, " +
                COL_N_PICTURE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_VIDEO + " TEXT NOT NULL DEFAULT '', " +
                COL_N_VOICE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_LONGITUDE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_LATITUDE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_IMPORTANT + " TEXT NOT NULL DEFAULT '', " +
                COL_N_CRYPTED + " TEXT NOT NULL DEFAULT '', " +
                COLUMN_ID_WIDGET + " integer DEFAULT 0, " +
                COLUMN_ID_NOTEINTRAY + " integer DEFAULT 0, " +
                COL_N_NOTETYPE + " TEXT NOT NULL DEFAULT '', " +
                COL_N_PROTECTED + " TEXT NOT NULL DEFAULT '', " +
                COL_N_PASSWORD + " TEXT NOT NULL DEFAULT '', " +
                COL_N_TIME + " TEXT NOT NULL DEFAULT '', " +
                COL_N_ARCHIVED + " INTEGER DEFAULT 0, " +
                COL_N_NOTIFIED + " INTEGER DEFAULT 0, " +
                COL_N_PINNED + " INTEGER DEFAULT 0, " +
                COL_N_TAG + " TEXT NOT NULL DEFAULT '', " +
                COL_N_REMINDER + " TEXT NOT NULL DEFAULT '', " +
                COL_N_CHECKLIST + " INTEGER DEFAULT 0, " +
                " FOREIGN KEY(" + COL_N_CATEGORY + ") REFERENCES " + TABLE_NOTE +
                "(" + COL_C_ID + ") )";

        // Errors are logged and swallowed, so a failed create lets onCreate carry on with the next
        // table.
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_NOTE);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Category Database
     * */
    private void createTableCategory(SQLiteDatabase sqLiteDatabase){
        // c_id uses AUTOINCREMENT, so the id of a deleted category is not handed out again.
        String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_CATEGORY + " ("  +
                COL_C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COL_C_NAME + " TEXT, " +
                COL_C_COLOR + " TEXT, " +
                COL_C_ICON + " TEXT  " + ")";
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_CATEGORY);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Inserts one category per entry of cat_id, taking name, color and icon at the same index. The
     * values in cat_id are not written; c_id comes from AUTOINCREMENT. Nothing checks for existing
     * rows, so a second call adds a second full set.
     */
    public void defineCategory(){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values;
        for(int i = 0; i < cat_id.length; i++){
            values = new ContentValues();
            values.put(COL_C_NAME, cat_name[i]);
            values.put(COL_C_COLOR, cat_color[i]);
            values.put(COL_C_ICON, cat_icon[i]);
            Log.e("ICON : ", i + " | " + cat_icon[i]);
            database.insert(TABLE_CATEGORY, null, values);
        }
        database.close();
    }

    /**
     * c_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so ids start again at 1 after the table
     * is dropped and recreated.
     */
    private void createTableCategoryIcon(SQLiteDatabase sqLiteDatabase){
        String CREATE_TABLE_CATEGORY_ICON = "CREATE TABLE " + TABLE_CATEGORY_ICON + " ("  +
                COL_C_ID + " INTEGER PRIMARY KEY , " +
                COL_C_ICON + " TEXT, " +
                COL_C_COLOR + " TEXT  " + ")";
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_CATEGORY_ICON);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Appends one icon row per cat_icon_data entry, with the color at the same index in
     * cat_color_data; repeated calls add duplicate rows.
     */
    public void defineCategoryIcon(){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values;
        for(int i = 0; i < cat_icon_data.length; i++){
            values = new ContentValues();
            values.put(COL_C_ICON, cat_icon_data[i]);
            values.put(COL_C_COLOR, cat_color_data[i]);
            Log.e("ICON DATA: ", i + " | " + cat_icon_data[i]);
            database.insert(TABLE_CATEGORY_ICON, null, values);
        }
        database.close();
    }


    /**
     * Writes the editable fields and leaves n_id, the widget ids and the other columns to their
     * defaults. The tray value from getNoteintray goes into the notified column, which
     * getNoteFromCursor reads back at position 20 into setNoteintray. Returns the new n_id, or -1
     * when the insert fails or throws; note.getCategory() must not be null.
     */
    public long insertNote(Note note){
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_N_TITLE, note.getTittle());
        values.put(COL_N_CONTENT, note.getContent());
        values.put(COL_N_FAV, note.getFavourite());
        values.put(COL_N_LAST_EDIT, note.getLastEdit());
        values.put(COL_N_CATEGORY, note.getCategory().getId());
        values.put(COL_N_PICTURE, note.getPicture());
        values.put(COL_N_VIDEO, note.getVideo());
        values.put(COL_N_VOICE, note.getVoice());
        values.put(COL_N_LONGITUDE, note.getLongitude());
        values.put(COL_N_LATITUDE, note.getLatitude());
        values.put(COL_N_IMPORTANT, note.getImportant());
        values.put(COL_N_CRYPTED, note.getCrypted());
        values.put(COL_N_NOTIFIED, note.getNoteintray());
        values.put(COL_N_REMINDER, note.getReminder());


        long id = -1;
        try {
            id = database.insert(TABLE_NOTE, null, values);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }finally {
            database.close();
        }
        return id;
    }

    public void deleteNote(long id){
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            database.delete(TABLE_NOTE, COL_N_ID +"=" + id, null);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Rewrites the same fields as insertNote, except that n_last_edit is written only when
     * Application.isUpdateDateByNoteEdit() is true. Otherwise the stored edit time is kept, and
     * lists sorted or filtered by date keep the note where it was.
     */
    public void updateNote(Note note){
        ContentValues values = new ContentValues();
        values.put(COL_N_TITLE, note.getTittle());
        values.put(COL_N_CONTENT, note.getContent());
        if(Application.isUpdateDateByNoteEdit())
            values.put(COL_N_LAST_EDIT, note.getLastEdit());
        values.put(COL_N_CATEGORY, note.getCategory().getId());
        values.put(COL_N_PICTURE, note.getPicture());
        values.put(COL_N_VIDEO, note.getVideo());
        values.put(COL_N_VOICE, note.getVoice());
        values.put(COL_N_LONGITUDE, note.getLongitude());
        values.put(COL_N_LATITUDE, note.getLatitude());
        values.put(COL_N_IMPORTANT, note.getImportant());
        values.put(COL_N_CRYPTED, note.getCrypted());
        values.put(COL_N_NOTIFIED, note.getNoteintray());
        values.put(COL_N_REMINDER, note.getReminder());


        SQLiteDatabase database = this.getWritableDatabase();
        try{
            database.update(TABLE_NOTE, values, COL_N_ID + "=" + note.getId(), null);
            // The widget refresh runs only after the update returns; if the update throws, the
            // catch skips the refresh.
            WidgetNote.updateWidgetByIdNote(context,note.getId());
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Looks up one note by n_id with a bound parameter. When no row matches, moveToFirst leaves no
     * current row, getNoteFromCursor throws, and the empty Note made above is returned.
     */
    public Note get(Long id){
        SQLiteDatabase database = this.getReadableDatabase();
        Note note = new Note();
        try{
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COL_N_ID+ " = ?",
                    new String[]{ id + ""});
            cursor.moveToFirst();
            note = getNoteFromCursor(cursor);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {

            database.close();

        }
        return note;
    }

    /**
     * Favourite notes whose title or content contains searchw, newest edit first. searchw is
     * wrapped in % on both sides, so % or _ inside it act as LIKE wildcards, and an empty searchw
     * matches every favourite. SQLite's LIKE ignores case for ASCII letters. The bound "1" is
     * compared with the INTEGER n_favourite column, whose affinity turns it into the number 1.
     */
    public ArrayList<Note> searchAllFavNote(String searchw) {
        ArrayList<Note> notes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = db.query(TABLE_NOTE, null,
                    COL_N_FAV + " = ? AND (" + COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ?) ",
                    new String[]{String.valueOf(1), "%" + searchw + "%", "%" + searchw + "%"},
                    null, null, " " + COL_N_LAST_EDIT + " desc");

            // moveToFirst followed by the isAfterLast check guards the do-while, so an empty
            // result yields an empty list instead of a read on a missing row.
            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                do {
                    Note note = getNoteFromCursor(cursor);
                    notes.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return notes;
    }

    /**
     * Runs the same title-or-content filter over all notes, ordered by
     * Application.getDefaultSort(). Codes 1 and 2 sort by last edit, newest or oldest first. Codes
     * 3 and 4 sort by title, Z to A or A to Z, ignoring case. Codes 5 and 6 sort by category id,
     * then last edit, both descending or both ascending.
     */
    public ArrayList<Note> searchAllNotes(String searchw){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            switch (Application.getDefaultSort()) {
                case 1:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",
                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_LAST_EDIT + " desc");
                    Log.e("Catnotes/", " search");
                    break;
                case 2:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",

                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_LAST_EDIT + " asc");
                    break;
                case 3:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",
                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_TITLE + " COLLATE NOCASE desc");
                    break;
                case 4:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",
                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_TITLE + " COLLATE NOCASE asc");
                    break;
                case 5:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",
                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_CATEGORY + " COLLATE NOCASE desc,"
                                    + COL_N_LAST_EDIT + " desc");
                    break;
                case 6:
                    cursor = database.query(TABLE_NOTE, null, COL_N_TITLE + " LIKE ? OR " + COL_N_CONTENT + " LIKE ? ",
                            new String[]{"%" + searchw + "%","%" + searchw + "%"},
                            null, null, " " + COL_N_CATEGORY + " COLLATE NOCASE asc,"
                                    + COL_N_LAST_EDIT + " asc");
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursor(cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Every note, in the order chosen by getDefaultSort with the same six codes as searchAllNotes.
     * Each row also costs a category lookup through getNoteFromCursor.
     */
    public ArrayList<Note> getAllNotes(){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            switch (Application.getDefaultSort()) {
                case 1:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 2:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
                case 3:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE desc", null);
                    break;
                case 4:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE asc", null);
                    break;
                case 5:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE desc,"
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 6:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE asc,"
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursor(cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Notes of one category, ordered by getDefaultSortCategory, which has only four codes: 1 and 2
     * sort by last edit descending or ascending, 3 and 4 by title ignoring case, descending or
     * ascending.
     */
    public ArrayList<Note> getNotesByCategoryId(Long id){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            switch (Application.getDefaultSortCategory()) {
                case 1:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                            " WHERE " + COL_N_CATEGORY + " = ?" +
                            " order by " + COL_N_LAST_EDIT + " desc",
                            new String[]{ id + ""});
                    break;
                case 2:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                            " WHERE " + COL_N_CATEGORY + " = ?" +
                            " order by " + COL_N_LAST_EDIT + " asc",
                            new String[]{ id + ""});
                    break;
                case 3:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                            " WHERE " + COL_N_CATEGORY + " = ?" +
                            " order by " + COL_N_TITLE + " COLLATE NOCASE desc",
                            new String[]{ id + ""});
                    break;
                case 4:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                            " WHERE " + COL_N_CATEGORY + " = ?" +
                            " order by " + COL_N_TITLE + " COLLATE NOCASE asc",
                            new String[]{ id + ""});
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursor(cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * COUNT always yields exactly one row, so the first row holds the count, which is 0 when no
     * note uses the category. It does not close the database, because getCategoryByCursor calls it
     * for each category while the caller is still reading its own cursor. An error returns 0.
     */
    public int getNotesCountByCategoryId(Long id){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("SELECT COUNT(" + COL_N_ID
                    +") FROM " + TABLE_NOTE + " WHERE " + COL_N_CATEGORY + " = ?",
                    new String[]{ id + ""});
            if(cursor != null){
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
            return 0;
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
        }
        return 0;
    }


    /**
     * Counts notes whose last edit falls on searchDate. Every note is read, since the date test
     * happens in Java. n_last_edit at position 4 is taken as epoch milliseconds and formatted as
     * yyyy-MM-dd in the device's default time zone. searchDate must have the same shape, a
     * four-digit year and two-digit month and day joined by hyphens, or nothing matches. The sort
     * order does not affect the count.
     */
    public int getNotesCountbyDate(String searchDate){
        ArrayList<Note> noteArrayList = new ArrayList<>();

        Log.e("Compare datestring is"," "+searchDate);
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            switch (Application.getDefaultSort()) {
                case 1:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 2:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
                case 3:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE desc", null);
                    break;
                case 4:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE asc", null);
                    break;
                case 5:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE desc,"
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 6:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE asc,"
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    String myDate = "";
                    Date date = new Date(cursor.getLong(4));
                    SimpleDateFormat fmt = new SimpleDateFormat("YYYY-MM-DD");
                    // Only the calendar day survives this formatting, so notes edited at 23:59 and
                    // at 00:01 local time fall on different dates.
                    myDate = DateFormat.format("yyyy-MM-dd", new Date(cursor.getLong(4))).toString();


                    Log.e("Compare is"," "+myDate+"   "+searchDate);

                    // The match is an exact string comparison; a searchDate with a time part or
                    // other separators never matches.
                    if(myDate.equals(searchDate))
                    {
                        count++;

                        Note note = new Note();

                        note.setId(cursor.getLong(0));
                        note.setTittle(cursor.getString(1));
                        note.setContent(cursor.getString(2));
                        note.setFavourite(cursor.getInt(3));
                        note.setLastEdit(cursor.getLong(4));
                        note.setCategory(getCategoryById(cursor.getLong(5)));
                        note.setPicture(cursor.getString(6));
                        note.setVideo(cursor.getString(7));
                        note.setVoice(cursor.getString(8));
                        note.setLongitude(cursor.getString(9));
                        note.setLatitude(cursor.getString(10));
                        note.setImportant(cursor.getString(11));
                        note.setCrypted(cursor.getString(12));

                        noteArrayList.add(note);
                    }
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return count;
    }

    /**
     * Returns the notes that getNotesCountbyDate counts, in the order set by getDefaultSort. Rows
     * are filled field by field here rather than through getNoteFromCursor, so the tray and
     * reminder fields stay unset on these notes.
     */
    public ArrayList<Note> getNotesonlySameDate(String searchDate){
        ArrayList<Note> noteArrayList = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            switch (Application.getDefaultSort()) {
                case 1:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 2:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
                case 3:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE desc", null);
                    break;
                case 4:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_TITLE + " COLLATE NOCASE asc", null);
                    break;
                case 5:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE desc,"
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 6:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " order by "
                            + COL_N_CATEGORY + " COLLATE NOCASE asc,"
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
            }
            // moveToFirst returns false on an empty result, so the loop body never runs and the
            // list stays empty.
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    if (!cursor.isAfterLast()) {
                        do {
                            String myDate = "";
                            Date date = new Date(cursor.getLong(4));
                            SimpleDateFormat fmt = new SimpleDateFormat("YYYY-MM-DD");
                            myDate = DateFormat.format("yyyy-MM-dd", new Date(cursor.getLong(4))).toString();

                            if (myDate.equals(searchDate)) {

                                Note note = new Note();

                                note.setId(cursor.getLong(0));
                                note.setTittle(cursor.getString(1));
                                note.setContent(cursor.getString(2));
                                note.setFavourite(cursor.getInt(3));
                                note.setLastEdit(cursor.getLong(4));
                                note.setCategory(getCategoryById(cursor.getLong(5)));
                                note.setPicture(cursor.getString(6));
                                note.setVideo(cursor.getString(7));
                                note.setVoice(cursor.getString(8));
                                note.setLongitude(cursor.getString(9));
                                note.setLatitude(cursor.getString(10));
                                note.setImportant(cursor.getString(11));
                                note.setCrypted(cursor.getString(12));

                                noteArrayList.add(note);
                            }


                        } while (cursor.moveToNext());
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Notes whose last edit lies in the closed range from to to, oldest first. The range is
     * checked in Java after every row is read. For example, with from 1000 and to 2000, rows
     * edited at 1000 and at 2000 are kept and a row at 2001 is dropped.
     */
    public ArrayList<Note> getAllNotesFromTo(Long from, Long to){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                    " order by " + COL_N_LAST_EDIT + " ASC", null);

            if (cursor != null) {
                cursor.moveToFirst();
            }

            if(!cursor.isAfterLast()){
                do {
                    long compare = cursor.getLong(4);
                    if(compare >= from && compare <= to ){

                        Note note = new Note();
                        note.setId(cursor.getLong(0));
                        note.setTittle(cursor.getString(1));
                        note.setContent(cursor.getString(2));
                        note.setFavourite(cursor.getInt(3));
                        note.setLastEdit(cursor.getLong(4));
                        note.setCategory(getCategoryById(cursor.getLong(5)));
                        note.setPicture(cursor.getString(6));
                        note.setVideo(cursor.getString(7));
                        note.setVoice(cursor.getString(8));
                        note.setLongitude(cursor.getString(9));
                        note.setLatitude(cursor.getString(10));
                        note.setImportant(cursor.getString(11));
                        note.setCrypted(cursor.getString(12));
                        note.setNoteintray(cursor.getInt(20));
                        note.setReminder(cursor.getString(23));

                        noteArrayList.add(note);
                    }
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Narrows by category in SQL, then applies the same closed last-edit range in Java, and
     * returns the matches ordered by title A to Z, ignoring case.
     */
    public ArrayList<Note> getAllNotesByCategoryIdAndFromTo(Long id,Long from, long to){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                    " WHERE " + COL_N_CATEGORY + " = ?" +
                    " order by " + COL_N_TITLE + " COLLATE NOCASE asc",
                    new String[]{ id + ""});
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    if (!cursor.isAfterLast()) {
                        do {
                            long compare = cursor.getLong(4);
                            if(compare >= from && compare <= to ) {
                                Note note = getNoteFromCursor(cursor);
                                noteArrayList.add(note);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    // all notes, oldest last edit first
    public ArrayList<Note> getfirstDate(){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE +
                    " order by " + COL_N_LAST_EDIT + " ASC", null);

            if (cursor != null) {
                cursor.moveToFirst();
            }

            // An empty table leaves the cursor after the last row, so the list comes back empty;
            // otherwise index 0 holds the note with the smallest n_last_edit.
            if(!cursor.isAfterLast()){
                do {

                    Note note = new Note();



                        note.setId(cursor.getLong(0));
                        note.setTittle(cursor.getString(1));
                        note.setContent(cursor.getString(2));
                        note.setFavourite(cursor.getInt(3));
                        note.setLastEdit(cursor.getLong(4));
                        note.setCategory(getCategoryById(cursor.getLong(5)));
                        note.setPicture(cursor.getString(6));
                        note.setVideo(cursor.getString(7));
                        note.setVoice(cursor.getString(8));
                        note.setLongitude(cursor.getString(9));
                        note.setLatitude(cursor.getString(10));
                        note.setImportant(cursor.getString(11));
                        note.setCrypted(cursor.getString(12));
                        note.setNoteintray(cursor.getInt(20));
                        note.setReminder(cursor.getString(23));

                        noteArrayList.add(note);

                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            if(cursor != null)
                cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Reads by position, so the cursor must come from SELECT * on the note table with the column
     * order of createTableNote. Fields not set here, such as pinned, tag or checklist, stay
     * unfilled. Each call runs getCategoryById, which also counts that category's notes, so one
     * note costs two extra queries.
     */
    private Note getNoteFromCursor(Cursor cursor){
        Note note = new Note();
        note.setId(cursor.getLong(0));
        note.setTittle(cursor.getString(1));
        note.setContent(cursor.getString(2));
        note.setFavourite(cursor.getInt(3));
        note.setLastEdit(cursor.getLong(4));
        note.setCategory(getCategoryById(cursor.getLong(5)));
        note.setPicture(cursor.getString(6));
        note.setVideo(cursor.getString(7));
        note.setVoice(cursor.getString(8));
        note.setLongitude(cursor.getString(9));
        note.setLatitude(cursor.getString(10));
        note.setImportant(cursor.getString(11));
        note.setCrypted(cursor.getString(12));
        note.setNoteintray(cursor.getInt(20));
        note.setReminder(cursor.getString(23));
        return note;
    }

    // Category Service
    public app.notepad.catnotes.model.Category getCategoryById(long id){
        // An unknown id behaves like the empty case of getFirstCategory: there is no row, the read
        // throws, and the blank Category is returned. The database stays open, because this runs
        // once per row inside note-reading loops that close it themselves.
        Category category = new Category();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try{
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_CATEGORY +
                    " WHERE " + COL_C_ID + " = ?", new String[]{ id + ""});
            cursor.moveToFirst();
            category = getCategoryByCursor(cursor);

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
        }
        return category;
    }

    /**
     * Sorted by name, ignoring case, per getDefaultSortCategories: 1 is A to Z, 2 is Z to A. Each
     * category also carries its note count, which costs one extra query per row.
     */
    public List<app.notepad.catnotes.model.Category> getAllCategory(){
        List<Category> stringList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try{
            switch (Application.getDefaultSortCategories()){
                case 1:  // Ascending
                    cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_CATEGORY +
                            " order by " + COL_C_NAME + " COLLATE NOCASE asc", null);
                    break;
                case 2: // Descending
                    cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_CATEGORY +
                            " order by " + COL_C_NAME + " COLLATE NOCASE desc", null);
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Category category = getCategoryByCursor(cursor);
                    stringList.add(category);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
            sqLiteDatabase.close();
        }
        return stringList;
    }

    /**
     * Positions 0 to 3 are c_id, c_name, c_color and c_icon, as created by createTableCategory.
     */
    private Category getCategoryByCursor(Cursor cursor){
        Category category = new Category();
        category.setId(cursor.getLong(0));
        category.setName(cursor.getString(1));
        category.setColor(cursor.getString(2));
        category.setIcon(cursor.getString(3));
        category.setNote_count(getNotesCountByCategoryId( category.getId()));
        return category;
    }

    /**
     * All icon rows, in the order SQLite returns them; the result does not depend on any sort
     * preference.
     */
    public List<app.notepad.catnotes.model.CategoryIcon> getCategoryIcon(){
        List<CategoryIcon> stringList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        try{
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_CATEGORY_ICON, null);
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    CategoryIcon categoryIcon = getCategoryIconByCursor(cursor);
                    stringList.add(categoryIcon);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
            sqLiteDatabase.close();
        }
        return stringList;
    }

    /**
     * Position 0, c_id, is skipped, so each CategoryIcon carries only its icon and color.
     */
    private CategoryIcon getCategoryIconByCursor(Cursor cursor){
        CategoryIcon catIcon = new CategoryIcon();
        catIcon.setIcon(cursor.getString(1));
        catIcon.setColor(cursor.getString(2));
        return catIcon;
    }

    /**
     * c_id is left out so that AUTOINCREMENT assigns it; the new id is not returned.
     */
    public void insertCategory(Category category){
        ContentValues values = new ContentValues();
        values.put(COL_C_NAME, category.getName());
        values.put(COL_C_COLOR, category.getColor());
        values.put(COL_C_ICON, category.getIcon());
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.insert(TABLE_CATEGORY, null, values);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }finally {
            database.close();
        }
    }

    /**
     * Overwrites name, color and icon of the row whose c_id equals the category's id; an unknown
     * id updates nothing.
     */
    public void updateCategory(Category category){
        ContentValues values = new ContentValues();
        values.put(COL_C_ICON, category.getIcon());
        values.put(COL_C_COLOR, category.getColor());
        values.put(COL_C_NAME, category.getName());

        SQLiteDatabase database = this.getWritableDatabase();
        try{
            database.update(TABLE_CATEGORY, values, COL_C_ID + "=" + category.getId(), null);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Removes only the category row. Notes keep their n_category value, and later getCategoryById
     * lookups for them find no row and return a blank Category.
     */
    public void deleteCategory(long id){
        SQLiteDatabase database = this.getWritableDatabase();
        try{
            database.delete(TABLE_CATEGORY, COL_C_ID +"=" + id, null);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Favorite Service
     * */
    public ArrayList<Note> getAllFavNote(){
        // All notes with n_favourite equal to 1. There is no ORDER BY, so the list follows
        // whatever order SQLite returns.
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE
                    +" WHERE " + COL_N_FAV + " = ?", new String[]{ 1 + "" });
            cursor.moveToFirst();

            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursor(cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return noteArrayList;
    }

    /**
     * Sets n_favourite to 1; calling it again leaves the same state.
     */
    public void setFav(long id){
        ContentValues values = new ContentValues();
        values.put(COL_N_FAV, 1);
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.update(TABLE_NOTE, values, COL_N_ID + "=" + id , null);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Writes the literal text reminder_none into the reminder column rather than an empty value.
     */
    public void updateReminderColumn(long id){
        ContentValues values = new ContentValues();
        values.put(COL_N_REMINDER, "reminder_none");
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.update(TABLE_NOTE, values, COL_N_ID + "=" + id , null);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
    }

    /**
     * Clears the flag only after isFavoriteExist confirms the row. isFavoriteExist opens and
     * closes the database itself, so this method opens it again for the update.
     */
    public void removeFav(long id){
        if(isFavoriteExist(id)){
            ContentValues values = new ContentValues();
            values.put(COL_N_FAV, 0);
            SQLiteDatabase database = this.getWritableDatabase();
            try {
                database.update(TABLE_NOTE, values, COL_N_ID + "=" + id , null);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("Db Error", e.toString());
            }finally {
                database.close();
            }
        }
    }

    /**
     * Checks only that a note with this n_id exists, whatever its favourite flag. jd stays 0 when
     * the query fails, so an error reads as absent.
     */
    private boolean isFavoriteExist(long id){
        boolean isExist = true;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        int jd = 0;
        try {
            cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COL_N_ID + " = ?", new String[]{ id + ""});
            jd = cursor.getCount();
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        if(jd > 0)
            isExist = true;
        else
            isExist = false;
        return isExist;
    }

    /**
     * Number of category rows, or 0 when the query fails.
     */
    public int getCategorySize(){
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        int size = 0;
        try {
            cursor = database.rawQuery("SELECT COUNT(" + COL_C_ID + ") FROM " + TABLE_CATEGORY, null);
            cursor.moveToFirst();
            size = cursor.getInt(0);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return size;
    }

    // <VERSION 3 QUERY>
    public List<Category> getAllCategoryVersion3(SQLiteDatabase db){
        // Upgrade-time counterpart of getAllCategory. It reads through the db passed in by
        // onUpgrade, leaves that connection open, and applies no sort preference. An empty
        // category table gives an empty list.
        List<Category> stringList = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = db.rawQuery("SELECT * FROM " + TABLE_CATEGORY, null);
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Category category = getCategoryByCursorVersion3(db, cursor);
                    stringList.add(category);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            cursor.close();
        }
        return stringList;
    }

    /**
     * Same positions as getCategoryByCursor; the note count comes through the passed connection
     * instead of getReadableDatabase.
     */
    private Category getCategoryByCursorVersion3(SQLiteDatabase db, Cursor cursor){
        Category category = new Category();
        category.setId(cursor.getLong(0));
        category.setName(cursor.getString(1));
        category.setColor(cursor.getString(2));
        category.setIcon(cursor.getString(3));
        category.setNote_count(getNotesCountByCategoryIdVersion3(db, category.getId()));
        return category;
    }

    /**
     * Counts through the upgrade connection. COUNT returns one row, so the first row holds the
     * count, and an error leaves it at 0.
     */
    public int getNotesCountByCategoryIdVersion3(SQLiteDatabase db, Long id){
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = db.rawQuery("SELECT COUNT(" + COL_N_ID
                    +") FROM " + TABLE_NOTE + " WHERE " + COL_N_CATEGORY + " = ?",
                    new String[]{ id + ""});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
        }
        return count;
    }

    /**
     * Reads notes with the highest id first through the passed connection. Only the first six
     * columns are kept, which is all the version-3 note table stores.
     */
    public ArrayList<Note> getAllNotesVersion3(SQLiteDatabase db){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NOTE
                    +  " ORDER BY " + COL_N_ID + " DESC", null);
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursorVersion3(db, cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
        }
        return noteArrayList;
    }

    /**
     * The category is built from its stored id alone, with three empty strings for the rest, since
     * insertNoteVerion3 writes back only the id.
     */
    private Note getNoteFromCursorVersion3(SQLiteDatabase db, Cursor cursor){
        Note note =  new Note();
        note.setId(cursor.getLong(0));
        note.setTittle(cursor.getString(1));
        note.setContent(cursor.getString(2));
        note.setFavourite(cursor.getInt(3));
        note.setLastEdit(cursor.getLong(4));
        note.setCategory(new Category(cursor.getLong(5), "", "", ""));
        return note;
    }

    private void deleteNoteTable(SQLiteDatabase db){
        // IF EXISTS keeps the drop from failing when the table is missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);
    }

    private void deleteCategoryTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
    }

    private void deleteCategoryIconTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_ICON);
    }

    /**
     * Converts each category's stored icon into a name from cat_icon_data. Entry i matches when
     * String.valueOf of Tools.StringToResId(cat_icon_data[i], context) equals the stored icon
     * string, and the first match wins. cat_icon_data must have at least one entry, since entry 0
     * is read before the loop. The list is changed in place and returned.
     */
    private List<Category> redefineCategoryVersion3(List<Category> categories){
        String icon_data_name = cat_icon_data[0];
        for(Category category : categories){
            for(int i = 0; i < cat_icon_data.length; i++){
                if(String.valueOf(Tools.StringToResId(cat_icon_data[i], context))
                        .equals(category.getIcon())){
                    icon_data_name = cat_icon_data[i];
                    break;
                }
            }
            category.setIcon(icon_data_name);
        }
        return categories;
    }

    /**
     * Writes c_id explicitly, so categories keep the ids the cached notes refer to; AUTOINCREMENT
     * then continues above the largest id inserted here.
     */
    public void insertCategoryVersion3(SQLiteDatabase db, List<Category> categories){
        try {
            ContentValues values;
            for(Category category : categories) {
                values = new ContentValues();
                values.put(COL_C_ID, category.getId());
                values.put(COL_C_NAME, category.getName());
                values.put(COL_C_COLOR, category.getColor());
                values.put(COL_C_ICON, category.getIcon());
                db.insert(TABLE_CATEGORY, null, values);
            }
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Restores the six base columns with their original n_id values; columns added by later steps
     * take their defaults or stay null.
     */
    public void insertNoteVerion3(SQLiteDatabase db, ArrayList<Note> notes){
        try {
            ContentValues values;
            for(Note note : notes) {
                values = new ContentValues();
                values.put(COL_N_ID, note.getId());
                values.put(COL_N_TITLE, note.getTittle());
                values.put(COL_N_CONTENT, note.getContent());
                values.put(COL_N_FAV, note.getFavourite());
                values.put(COL_N_LAST_EDIT, note.getLastEdit());
                values.put(COL_N_CATEGORY, note.getCategory().getId());
                db.insert(TABLE_NOTE, null, values);
            }
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as createTableCategoryIcon; the version 1 rebuild uses it on the upgrade
     * connection.
     */
    private void createTableCategoryIconVersion3(SQLiteDatabase sqLiteDatabase){
        String CREATE_TABLE_CATEGORY_ICON = "CREATE TABLE " + TABLE_CATEGORY_ICON + " ("  +
                COL_C_ID + " INTEGER PRIMARY KEY , " +
                COL_C_ICON + " TEXT, " +
                COL_C_COLOR + " TEXT  " + ")";
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_CATEGORY_ICON);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Same layout as createTableCategory, used during the version 1 rebuild.
     */
    private void createTableCategoryVersion3(SQLiteDatabase sqLiteDatabase){
        String CREATE_TABLE_CATEGORY = "CREATE TABLE " + TABLE_CATEGORY + " ("  +
                COL_C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COL_C_NAME + " TEXT, " +
                COL_C_COLOR + " TEXT, " +
                COL_C_ICON + " TEXT  " + ")";
        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_CATEGORY);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The six-column note layout used by the version 1 rebuild; the later ALTER steps of the same
     * upgrade branch add the remaining columns.
     */
    private void createTableNoteVersion3(SQLiteDatabase sqLiteDatabase){
        String CREATE_TABLE_NOTE = "CREATE TABLE " + TABLE_NOTE + " (" +
                COL_N_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COL_N_TITLE + " TEXT, " +
                COL_N_CONTENT + " TEXT, " +
                COL_N_FAV + " INTEGER, " +
                COL_N_LAST_EDIT + " NUMERIC, " +
                COL_N_CATEGORY + " INTEGER, " +
                " FOREIGN KEY(" + COL_N_CATEGORY + ") REFERENCES " +
                TABLE_NOTE + "(" + COL_C_ID + ")" + ")";

        try {
            sqLiteDatabase.execSQL(CREATE_TABLE_NOTE);
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Fills category_icon on the upgrade connection; on the freshly created table the ids start at
     * 1.
     */
    public void defineCategoryIconVersion3(SQLiteDatabase db){
        try {
            ContentValues values;
            for(int i = 0; i < cat_icon_data.length; i++){
                values = new ContentValues();
                values.put(COL_C_ICON, cat_icon_data[i]);
                values.put(COL_C_COLOR, cat_color_data[i]);
                Log.e("ICON DATA: ", i + " | " + cat_icon_data[i]);
                db.insert(TABLE_CATEGORY_ICON, null, values);
            }
        }catch (Exception e){
            Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
    }

    // Save task
    public void saveTask(ModelTask task) {
        // Writes title, date, status, priority and timestamp; task_notetitle and task_noteid take
        // their '' defaults.
        ContentValues values = new ContentValues();
        values.put(TASK_TITLE_COLUMN, task.getTitle());
        values.put(TASK_DATE_COLUMN, task.getDate());
        values.put(TASK_STATUS_COLUMN, task.getStatus());
        values.put(TASK_PRIORITY_COLUMN, task.getPriority());
        values.put(TASK_TIME_STAMP_COLUMN, task.getTimeStamp());

        getWritableDatabase().insert(TASKS_TABLE, null, values);
    }

    // Tasks with the given status, by date
    public List<ModelTask> getTasks(int status) {
        // Tasks with the given status, earliest task_date first. The status argument is placed
        // into each ModelTask as given rather than read back. Columns are found by name, so the
        // column order of tasks_table does not matter here.
        List<ModelTask> tasks = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TASKS_TABLE, null, SELECTION_STATUS,
                new String[]{Integer.toString(status)}, null, null, TASK_DATE_COLUMN);
        while (c.moveToNext()) {
            tasks.add(new ModelTask(c.getString(c.getColumnIndexOrThrow(TASK_TITLE_COLUMN)), c.getLong(c.getColumnIndexOrThrow(TASK_DATE_COLUMN)),
                    c.getInt(c.getColumnIndexOrThrow(TASK_PRIORITY_COLUMN)), status, c.getLong(c.getColumnIndexOrThrow(TASK_TIME_STAMP_COLUMN))));
        }
        c.close();
        return tasks;
    }

    public void removeTask(long taskTimeStamp) {
        // Deletes by task_time_stamp, so every task that shares that timestamp is removed.
        getWritableDatabase().delete(TASKS_TABLE, SELECTION_TIME_STAMP,
                new String[]{Long.toString(taskTimeStamp)});
    }


    /**
     * Holds the names of the recordings table; implementing BaseColumns supplies _ID. The class is
     * abstract and holds only constants.
     */
    public abstract static class DBHelperItem implements BaseColumns {
        public static final String TABLE_NAME = "saved_recordings";
        public static final String COLUMN_NAME_RECORDING_NAME = "recording_name";
        public static final String COLUMN_NAME_RECORDING_FILE_PATH = "file_path";
        public static final String COLUMN_NAME_RECORDING_LENGTH = "length";
        public static final String COLUMN_NAME_TIME_ADDED = "time_added";
    }

    /**
     * Replaces the shared listener for all instances; passing null turns the callbacks off.
     */
    public static void setOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        mOnDatabaseChangedListener = listener;
    }

    /**
     * Orders recordings newest first: compare returns time2.compareTo(time1), so for times 5 and 9
     * the result is positive and the recording at 9 sorts ahead. It is an inner class, so creating
     * one needs a DatabaseManager instance.
     */
    public class RecordingComparator implements Comparator<RecordingItem> {
        @Override
        public int compare(RecordingItem record1, RecordingItem record2) {
            Long time1 = record1.getTime();
            Long time2 = record2.getTime();
            return time2.compareTo(time1);
        }
    }

    /**
     * Returns the row at position in the order SQLite returns them, since no ORDER BY is given. A
     * position below 0, or at or past getCount(), makes moveToPosition fail, and null is returned.
     */
    public RecordingItem getItemAt(int position) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] projection = {
                DBHelperItem._ID,
                DBHelperItem.COLUMN_NAME_RECORDING_NAME,
                DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH,
                DBHelperItem.COLUMN_NAME_RECORDING_LENGTH,
                DBHelperItem.COLUMN_NAME_TIME_ADDED
        };

        Cursor c = db.query(
                DBHelperItem.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                null
        );

        if (c.moveToPosition(position)) {
            RecordingItem item = new RecordingItem();
            item.setId(c.getInt(c.getColumnIndex(DBHelperItem._ID)));
            item.setName(c.getString(c.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_NAME)));
            item.setFilePath(c.getString(c.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH)));
            item.setLength(c.getInt(c.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_LENGTH)));
            item.setTime(c.getLong(c.getColumnIndex(DBHelperItem.COLUMN_NAME_TIME_ADDED)));
            c.close();
            return item;
        }
        else {
            return null;
        }
    }

    /**
     * Deletes the recording row with this _id; an unknown id deletes nothing.
     */
    public void removeItemWithId(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DBHelperItem.TABLE_NAME,
                DBHelperItem._ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Counts recordings by loading only the _id column and taking the cursor's row count.
     */
    public int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] projection = {
                DBHelperItem._ID
        };

        Cursor c =  db.query(
                DBHelperItem.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                null
        );

        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Stores the recording with time_added set to the current time in milliseconds. Returns the
     * new row id, or -1 if the insert fails. onNewDatabaseEntryAdded fires after the insert call
     * whatever its result.
     */
    public long addRecording(String recordingName, String filePath, long length)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_NAME, recordingName);
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH, filePath);
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_LENGTH, length );
        cv.put(DBHelperItem.COLUMN_NAME_TIME_ADDED, System.currentTimeMillis());

        long id = db.insert(DBHelperItem.TABLE_NAME, null, cv);

        if (mOnDatabaseChangedListener != null) {
            mOnDatabaseChangedListener.onNewDatabaseEntryAdded();
        }

        return id;
    }

    /**
     * Updates the name and file path of the row with the item's id, then calls
     * onDatabaseEntryRenamed when a listener is set.
     */
    public void renameItem(RecordingItem item, String recordingName, String recordingFilePath) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_NAME, recordingName);
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH, recordingFilePath);

        db.update(DBHelperItem.TABLE_NAME, cv, DBHelperItem._ID + "=" + item.getId(), null);
        if (mOnDatabaseChangedListener != null) {
            mOnDatabaseChangedListener.onDatabaseEntryRenamed();
        }
    }

    /**
     * Reinserts a recording with its original _id and time. If that _id is already taken, the
     * insert fails and -1 is returned. No listener callback is made here.
     */
    public long restoreRecording(RecordingItem item) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_NAME, item.getName());
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH, item.getFilePath());
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_LENGTH, item.getLength());
        cv.put(DBHelperItem.COLUMN_NAME_TIME_ADDED, item.getTime());
        cv.put(DBHelperItem._ID, item.getId());

        return db.insert(DBHelperItem.TABLE_NAME, null, cv);
    }

    /**
     * Stores checked as 1 or 0 and lets SQLite assign id; returns the new id, or -1 if the insert
     * fails.
     */
    public long addItem(Item item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, item.getTitle());
        values.put(KEY_DETAILS, item.getDetails());
        if (item.isChecked()) {
            values.put(KEY_CHECKED, 1);
        } else {
            values.put(KEY_CHECKED, 0);
        }
        values.put(KEY_ICON, item.getIconKey());

        // insert row
        long id = db.insert(TABLE_ITEMS, null, values);
        db.close();

        // return row id
        return id;
    }

    /**
     * Moves the cursor to the row with this id before the Item constructor reads from it; the five
     * projected columns follow the table's own column order.
     */
    public Item getItem(int id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_ITEMS, new String[]{KEY_ID, KEY_TITLE, KEY_DETAILS, KEY_CHECKED, KEY_ICON}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        db.close();
        return new Item(cursor);
    }

    /**
     * Builds one Item per row, in the order SQLite returns them; an empty table gives an empty
     * list.
     */
    public List<Item> getCheckList() {
        List<Item> itemList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_ITEMS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                Item item = new Item(c);
                itemList.add(item);
            } while (c.moveToNext());
        }
        db.close();
        return itemList;
    }

    /**
     * Deletes the item row whose id equals item.getId().
     */
    public void deleteItem(Item item) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITEMS, KEY_ID + " = ?",
                new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Rewrites every field of the row with the item's id, with checked stored as 1 or 0.
     */
    public void updateItem(Item item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, item.getTitle());
        values.put(KEY_DETAILS, item.getDetails());
        if (item.isChecked()) {
            values.put(KEY_CHECKED, 1);
        } else {
            values.put(KEY_CHECKED, 0);
        }
        values.put(KEY_ICON, item.getIconKey());

        db.update(TABLE_ITEMS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(item.getId())});
        db.close();
    }

    /**
     * Links widget id_widget to the note with this n_id. The id is embedded as a quoted literal,
     * and SQLite compares it as a number because n_id has INTEGER affinity.
     */
    public void setIdWidget(long id, int id_widget) {

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID_WIDGET, id_widget);
        SQLiteDatabase database = this.getReadableDatabase();
        database.update(TABLE_NOTE, cv, "n_id = '" + id + "'", null);
        database.close();


    }

    /**
     * Resets id_widget to 0 on every note linked to this widget id, which puts those notes back
     * into the results of getNotesNotWidget.
     */
    public void unsetWidget(int id_widget){
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID_WIDGET, 0);
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            database.update(TABLE_NOTE, cv, "id_widget = " + id_widget, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        database.close();

    }

    /**
     * Notes with id_widget equal to 0, in the getDefaultSort order, using the same six codes as
     * getAllNotes.
     */
    public ArrayList<Note> getNotesNotWidget(){
        ArrayList<Note> noteArrayList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            switch (Application.getDefaultSort()) {
                case 1:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 2:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_LAST_EDIT + " asc", null);
                    break;
                case 3:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_TITLE + " COLLATE NOCASE desc", null);
                    break;
                case 4:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_TITLE + " COLLATE NOCASE asc", null);
                    break;
                case 5:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_CATEGORY + " COLLATE NOCASE desc,"
                            + COL_N_LAST_EDIT + " desc", null);
                    break;
                case 6:
                    cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COLUMN_ID_WIDGET + " = 0"
                            + " order by " + COL_N_CATEGORY + " COLLATE NOCASE asc,"
                            + COL_N_LAST_EDIT + " asc", null);
                    break;
            }
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                do {
                    Note note = getNoteFromCursor(cursor);
                    noteArrayList.add(note);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("DB ERROR", e.toString());
        }finally {
            cursor.close();
            database.close();
        }
        return  noteArrayList;
    }

    /**
     * Same lookup as get: a missing id returns the blank Note.
     */
    public Note getNoteforWidget(Long id){
        SQLiteDatabase database = this.getReadableDatabase();
        Note note = new Note();
        try{
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE " + COL_N_ID+ " = ?",
                    new String[]{ id + ""});
            cursor.moveToFirst();
            note = getNoteFromCursor(cursor);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {

            database.close();

        }
        return note;
    }

    /**
     * The note shown by the given widget. If several rows carry that id, the first one returned is
     * used; if none does, the blank Note is returned.
     */
    public app.notepad.catnotes.model.Note getNoteInfoByIdWidget(int id_widget){
        SQLiteDatabase database = this.getReadableDatabase();
        Note note = new Note();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NOTE + " WHERE id_widget = " + id_widget,null);
            cursor.moveToFirst();
            note = getNoteFromCursor(cursor);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            database.close();
        }
        return note;
    }

    /**
     * Returns an open cursor with n_id, n_title and n_content of at most one note for the widget,
     * as the limit is "1"; the caller must close it.
     */
    public Cursor getNoteInfoByIdWidget1(int id_widget) {

        String[] projection = {
                COL_N_ID,
                COL_N_TITLE,
                COL_N_CONTENT,
        };



        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                TABLE_NOTE,
                projection,
                "id_widget = " + id_widget,
                null,
                null,
                null,
                null,
                "1"
        );

        return cursor;
    }

    /**
     * Like getNoteInfoByIdWidget1 but keyed by n_id, and it also projects id_widget; the caller
     * closes the cursor.
     */
    public Cursor getNoteInfoById(long id) {

        String[] projection = {
                COL_N_ID,
                COL_N_TITLE,
                COL_N_CONTENT,
                COLUMN_ID_WIDGET
        };



        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                TABLE_NOTE,
                projection,
                "n_id = " + id,
                null,
                null,
                null,
                null,
                "1"
        );

        return cursor;
    }



    /**
     * Adds a feed with nombre and url and returns true whatever the insert result.
     */
    public boolean insertLugarRss (String nombre, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("nombre", nombre);
        contentValues.put("url", url);

        db.insert("rssfeeds", null, contentValues);
        return true;
    }

    /**
     * Returns the id of the first row SQLite returns from rssfeeds. On an empty table moveToFirst
     * finds no row, and getInt throws.
     */
    public int getLugarRss(){
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from rssfeeds",null);
        cursor.moveToFirst();
        int getId = cursor.getInt(cursor.getColumnIndex("id"));
        cursor.close();
        return getId;
    }

    /**
     * Open cursor over the feed with this id; the caller closes it.
     */
    public Cursor getDataRss(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        return db.rawQuery( "select * from rssfeeds where id="+id+"", null );
    }

    /**
     * Maps the row count to the result: 0 stays 0, 1 gives 1 and 5 gives 5, so the value equals
     * the count.
     */
    public int checkForTablesRss(){
        int n=0;

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM rssfeeds",null);
        if (cursor != null) {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if(count==1){
                n=1;
            }else
            if (count>1){
                n=count;
            }
        }
        return n;
    }

    /**
     * queryNumEntries returns a long, which is narrowed to int here.
     */
    public int numberOfRowsRss(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, "rssfeeds");
    }

    /**
     * Overwrites nombre and url of the feed with this id and returns true whether or not a row
     * matched.
     */
    public boolean updateLugarRss (Integer id, String nombre, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("nombre", nombre);
        contentValues.put("url", url);
        db.update("rssfeeds", contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    /**
     * Returns the number of rows deleted, 0 or 1, since id is the primary key.
     */
    public Integer deleteLugarRss (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("rssfeeds",
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    /**
     * Each entry reads "id) nombre"; for example, id 3 with nombre Tech gives "3) Tech".
     */
    public ArrayList<String> getAllLugaresRss()
    {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from rssfeeds", null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex("id")) + ") " + res.getString(res.getColumnIndex("nombre")));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }





    /**
     * Adds a bookmark with nombre and url and returns true whatever the insert result.
     */
    public boolean insertLugar (String nombre, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("nombre", nombre);
        contentValues.put("url", url);

        db.insert("lugares", null, contentValues);
        return true;
    }

    /**
     * Returns the id of the first row SQLite returns from lugares; on an empty table getInt
     * throws.
     */
    public int getLugar(){
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from lugares",null);
        cursor.moveToFirst();
        int getId = cursor.getInt(cursor.getColumnIndex("id"));
        cursor.close();
        return getId;
    }

    /**
     * Open cursor over the bookmark with this id; the caller closes it.
     */
    public Cursor getData(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        return db.rawQuery( "select * from lugares where id="+id+"", null );
    }

    /**
     * Same mapping as checkForTablesRss: the result equals the row count of lugares.
     */
    public int checkForTables(){
        int n=0;

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM lugares",null);
        if (cursor != null) {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            if(count==1){
                n=1;
            }else
            if (count>1){
                n=count;
            }
        }
        return n;
    }

    /**
     * Row count of lugares, narrowed from long to int.
     */
    public int numberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, "lugares");
    }

    /**
     * Overwrites nombre and url of the bookmark with this id and returns true in every case.
     */
    public boolean updateLugar (Integer id, String nombre, String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("nombre", nombre);
        contentValues.put("url", url);
        db.update("lugares", contentValues, "id = ? ", new String[] { Integer.toString(id) } );
        return true;
    }

    /**
     * Returns the number of bookmarks deleted, 0 or 1.
     */
    public Integer deleteLugar (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("lugares",
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    /**
     * Entries use the same "id) nombre" form as getAllLugaresRss.
     */
    public ArrayList<String> getAllLugares()
    {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from lugares", null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            array_list.add(res.getString(res.getColumnIndex("id")) + ") " + res.getString(res.getColumnIndex("nombre")));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }


    /**
     * Contacts Database
     * */


    public void createTableContacts2(){
        // Same statement as createTableContacts, but on the helper's own connection, so it can run
        // outside onCreate and onUpgrade, for example after truncateDB2 drops the table.
        String CREATE_TABLE_CONTACTS = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS +
                "(" +
                C_ID + " TEXT PRIMARY KEY" + COMMA_SEP +
                DISPLAY_NAME + " TEXT" + COMMA_SEP +
                PHOTO_URI + " TEXT" + ")";

        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(CREATE_TABLE_CONTACTS);
    }

    public void createTableNumbers2(){
        // Numbers rows link to a contact through a text _id column with no key or uniqueness rule.
        String CREATE_TABLE_NUMBERS = "CREATE TABLE IF NOT EXISTS " + TABLE_NUMBERS +
                "(" +
                PHONE_NUMBER + " TEXT" + COMMA_SEP +
                C_ID + " TEXT" +  ")";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(CREATE_TABLE_NUMBERS);
    }

    public void createTableContacts(SQLiteDatabase db){
        // Contact rows are keyed by a text _id, so inserting a second contact with the same _id
        // fails.
        String CREATE_TABLE_CONTACTS = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS +
                "(" +
                C_ID + " TEXT PRIMARY KEY" + COMMA_SEP +
                DISPLAY_NAME + " TEXT" + COMMA_SEP +
                PHOTO_URI + " TEXT" + ")";


        db.execSQL(CREATE_TABLE_CONTACTS);
    }

    public void createTableNumbers(SQLiteDatabase db){
        // Column order matters: getAllPhoneNumber reads phone_number at position 0.
        String CREATE_TABLE_NUMBERS = "CREATE TABLE IF NOT EXISTS " + TABLE_NUMBERS +
                "(" +
                PHONE_NUMBER + " TEXT" + COMMA_SEP +
                C_ID + " TEXT" +  ")";

        db.execSQL(CREATE_TABLE_NUMBERS);
    }

    /**
     * Adds each number that is not yet present anywhere in the numbers table, tagged with the
     * contact id. A number already stored for another contact is skipped, so each number appears
     * at most once in the table.
     */
    private void addPhoneNumber(SQLiteDatabase db, String id, List<String> numbers){
        for(int i = 0; i < numbers.size(); i++){
            if(!isNumberExist(db, numbers.get(i))){
                ContentValues values = new ContentValues();
                values.put(PHONE_NUMBER, numbers.get(i));
                values.put(_ID, id);
                try {
                    db.insert(TABLE_NUMBERS, null, values);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("DB Error addphone is", e.toString());
                }
            }
        }
    }

    /**
     * Position 0 is phone_number, the first column of the numbers table; a contact without numbers
     * gives an empty list.
     */
    private List<String> getAllPhoneNumber(SQLiteDatabase db, String id){
        List<String> numberList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM "
                + TABLE_NUMBERS + " WHERE " + _ID
                + " = ?", new String[]{ id });
        if(cursor.moveToFirst()){
            do{
                numberList.add(cursor.getString(0));
            }while(cursor.moveToNext());
        }
        cursor.close();
        return numberList;
    }


    /**
     * Matches the number against every contact, not only one, and reports whether any row has it.
     */
    public boolean isNumberExist(SQLiteDatabase db, String number){
        String query = "SELECT * FROM " + TABLE_NUMBERS +
                " WHERE " + PHONE_NUMBER + " = ?";
        Cursor cursor = db.rawQuery(query, new String[]{ number });
        return cursor.getCount() > 0;
    }

    /**
     * Looks only at the contacts table. It returns true when that table has no rows, and also when
     * the query fails, because jd then stays 0.
     */
    public boolean isDatabaseEmpty() {

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        int jd = 0;
        try {

            cursor = db.rawQuery("SELECT * FROM " + TABLE_CONTACTS, null);

            jd = cursor.getCount();

        }catch (Exception e){
            e.printStackTrace();
            Log.e("Db Error", e.toString());
        }finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        boolean isEmpty = false;
        if(jd <= 0)
            isEmpty = true;
        else
            isEmpty = false;

        return isEmpty;

    }

    /**
     * Deletes every row of both contact tables but keeps the tables themselves.
     */
    public void truncateDB(){
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CONTACTS,null,null);
        db.delete(TABLE_NUMBERS,null,null);
    }

    /**
     * Drops both tables; createTableContacts2 and createTableNumbers2 rebuild them.
     */
    public void truncateDB2(){
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NUMBERS);
    }

    /**
     * Message Database
     * */

    public void insertMessages(ArrayList<HashMap<String,String>> messages){
        // Inserts one row per map, reading the values under the keys address, date, subject,
        // content, new and rawemail; a missing key stores null. Each insert runs on its own,
        // without an enclosing transaction.
        SQLiteDatabase db = getWritableDatabase();

        for(int i = 0; i < messages.size(); i++) {
            HashMap map = new HashMap<String,String>();
            ContentValues values = new ContentValues();

            map = messages.get(i);

            values.put(ADDRESS_KEY,(String) map.get("address"));
            values.put(DATE_KEY,(String) map.get("date"));
            values.put(SUBJECT_KEY,(String) map.get("subject"));
            values.put(CONTENT_KEY,(String) map.get("content"));
            values.put(NEW_KEY,(String) map.get("new"));
            values.put(EMAIL_ADDRESS,(String) map.get("rawemail"));

            db.insert(TABLE_NAME, null, values);
        }

        db.close();
    }



    /**
     * _id is the primary key, so at most one row matches, and an unknown id returns an empty map.
     * Positions 1 to 6 follow the column order of the messages create statement.
     */
    public HashMap<String,String> getMessage(int id) {

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID_KEY + " = " + id, null);

        HashMap map = new HashMap<String,String>();
        if (cursor.moveToFirst()) {
            do {
                map.put("address", cursor.getString(1));
                map.put("date", cursor.getString(2)) ;
                map.put("subject",cursor.getString(3));
                map.put("content",cursor.getString(4));
                map.put("new",cursor.getString(5));
                map.put("rawemail",cursor.getString(6));
            } while(cursor.moveToNext());
        }

        db.close();

        return map;
    }


    /**
     * Clears the new column of the message whose _id equals index.
     */
    public void markMessageAsRead(int index) {
        SQLiteDatabase db = getReadableDatabase();

        db.execSQL("UPDATE " + TABLE_NAME + " SET "+NEW_KEY+" = \"\"" + " WHERE " + ID_KEY+ " = " + index);

        db.close();
    }

    /**
     * Open cursor over every message ordered by _id, without the content column; the caller closes
     * it.
     */
    public Cursor getAll() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT "+ID_KEY+","+ADDRESS_KEY + "," + DATE_KEY + "," + SUBJECT_KEY+ "," + NEW_KEY + "," + EMAIL_ADDRESS + " FROM " + TABLE_NAME + " ORDER BY " + ID_KEY, null);

        return cursor;
    }

    /**
     * Removes every message row and keeps the table.
     */
    public void deleteMessages() {
        SQLiteDatabase db = getWritableDatabase();


        db.execSQL("DELETE FROM " + TABLE_NAME);

        db.close();

    }

    /**
     * Adds rawemail to messages. Both create statements in this class already include that column,
     * so on tables built by them the ALTER throws a SQLiteException.
     */
    public void fixTableEmail() {


        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("ALTER TABLE " + TABLE_NAME + " " + "ADD COLUMN " + EMAIL_ADDRESS + " TEXT");

        db.close();

    }

    /**
     * Creates the expense table and its date index on the given connection. Neither statement has
     * IF NOT EXISTS, so a second call on the same file throws.
     */
    public void createTableExpense( SQLiteDatabase db){
        // create expense table
        String CREATE_EXPENSE_TABLE = "create table " + TABLE_EXPENSE +
                "(" + COLUMN_EXPENSE_DB_ID + " integer primary key autoincrement, " +
                "" + COLUMN_EXPENSE_TITLE + " text not null, " +
                "" + COLUMN_EXPENSE_AMOUNT + " integer not null, " +
                "" + COLUMN_EXPENSE_DATE + " integer not null, " +
                "" + COLUMN_EXPENSE_RECURRING_ID + " integer not null" +
                " );";

        db.execSQL(CREATE_EXPENSE_TABLE);

        String CREATE_DATE_INDEX = "CREATE INDEX " + "D_i on " + TABLE_EXPENSE +
                "(" + COLUMN_EXPENSE_DATE + ");";

        db.execSQL(CREATE_DATE_INDEX);
    }
}
