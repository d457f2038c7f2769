/*
 * Opens the database its caller names and creates three tables, t_his_product, code and
 * product_table_new, each guarded by if not exists. It keeps the last handle it opened in one
 * field. query and openWritable leave that handle open for the caller, who must then call
 * closeDatabase, while execute opens, runs and closes in one step.
 */
package net.drateno.woyanyan.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlHelper extends SQLiteOpenHelper {
	/**
	 * Replaced by each open call and null until the first one, so calling closeDatabase before any
	 * open throws.
	 */
	private SQLiteDatabase database;

	public SqlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * The returned cursor reads through the stored handle, so it must be consumed before
	 * closeDatabase is called.
	 */
	public Cursor query(String sql) {
		database = getReadableDatabase();
		Cursor cursor = database.rawQuery(sql, null);
		return cursor;
	}

	public SQLiteDatabase openWritable() {
		database = getWritableDatabase();
		return database;
	}

	public void closeDatabase() {
		database.close();
	}

	public void execute(String sql) {
		database = getWritableDatabase();
		database.execSQL(sql);
		closeDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists t_his_product"
				+ "(id integer primary key autoincrement,"
				+ " tag_id text not null,"
				+ " tag_info text not null,"
				+ " name text,"
				+ "code text,"
				+ "content text,"
				+ "url text,"
				+ "time integer,"
				+ "type integer,"
				+ "times integer,"
				+ "city text,"
				+ "company_name text,"
				+ "company_address text,"
				+ "company_phone text,"
				+ "data_type integer,"
				+ "verify_num integer,"
				+ "product_type integer,"
				+ "photos text,"
				+ "info_map text,"
				+ "series text"
				+ ");";
		db.execSQL(sql);
		db.execSQL("create table if not exists code"
				+ "(id integer primary key autoincrement,"
				+ " type integer not null,"
				+ " data text not null,"
				+ " company text,"
				+ "time integer,"
				+ "text_ext1 text,"
				+ "text_ext2 text,"
				+ "text_ext3 text,"
				+ "int_ext1 integer,"
				+ "int_ext2 integer,"
				+ "int_ext3 integer" + ");");
		db.execSQL("create table if not exists product_table_new"
				+ "(id integer primary key autoincrement, "
				+ "type integer, "
				+ "product_info text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading reruns onCreate, which adds any table missing from an older file and leaves
		// existing tables and their rows untouched.
		onCreate(db);
	}
}
