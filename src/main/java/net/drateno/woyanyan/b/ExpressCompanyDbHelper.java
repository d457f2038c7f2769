/*
 * Defines the express_company table and opens it in the file woyanyan.db at schema version 1.
 * ExpressCompanyDao builds all its SQL and ContentValues from the static column names here, so the
 * DAO and the schema match only while both use these fields.
 */
package net.drateno.woyanyan.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ExpressCompanyDbHelper extends SQLiteOpenHelper {
	public static String tableName = "express_company";
	public static String keyColumn = "key";
	public static String nameColumn = "name";
	public static String photoPathColumn = "photo_path";
	public static String photoUrlColumn = "photo_url";
	public static String normalUseColumn = "normal_use";
	public static String photoResIdColumn = "photo_resid";
	public static String appVersionCodeColumn = "app_version_code";

	public ExpressCompanyDbHelper(Context context) {
		// onCreate runs only when the file does not yet exist, so edits to the create statement do
		// not reach databases already created at this version.
		super(context, "woyanyan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder createExpressCompanySql = new StringBuilder();
		createExpressCompanySql.append("create table if not exists ");
		createExpressCompanySql.append(tableName);
		createExpressCompanySql.append("(");
		// id is the row's own primary key; other code matches rows by key, which this schema does
		// not make unique.
		createExpressCompanySql.append("id integer primary key autoincrement,");
		// key and name are declared not null, so an insert that omits either column is rejected.
		createExpressCompanySql.append(keyColumn);
		createExpressCompanySql.append(" text not null,");
		createExpressCompanySql.append(nameColumn);
		createExpressCompanySql.append(" text not null,");
		createExpressCompanySql.append(photoPathColumn);
		createExpressCompanySql.append(" text,");
		createExpressCompanySql.append(photoUrlColumn);
		createExpressCompanySql.append(" text,");
		createExpressCompanySql.append(photoResIdColumn);
		createExpressCompanySql.append(" integer,");
		createExpressCompanySql.append(appVersionCodeColumn);
		createExpressCompanySql.append(" integer,");
		createExpressCompanySql.append("ext1 integer,");
		createExpressCompanySql.append("ext2 integer,");
		createExpressCompanySql.append("ext3 String,");
		createExpressCompanySql.append("ext4 String,");
		createExpressCompanySql.append("ext5 integer,");
		createExpressCompanySql.append("ext6 integer,");
		createExpressCompanySql.append(normalUseColumn);
		createExpressCompanySql.append(" integer");
		createExpressCompanySql.append(")");
		db.execSQL(createExpressCompanySql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
