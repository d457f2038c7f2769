/*
 * Reads and writes two tables held by SqlHelper. product_table_new holds product strings split by
 * a type flag, and code is a log of code records. Each read calls SqlHelper.query, consumes the
 * cursor, then calls closeDatabase, because the helper keeps only the handle it opened last.
 */
package net.drateno.woyanyan.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.drateno.woyanyan.c.CodeRecord;

public class ProductCodeDao {
	private SqlHelper dbHelper;
	/**
	 * The helper is opened at dbVersion + 1, that is version 3; raising it makes
	 * SqlHelper.onUpgrade create any missing tables.
	 */
	private static int dbVersion = 2;
	public static int TYPE_SCAN = 1;
	public static int TYPE_CARD = 2;

	public static int KIND_SCAN = 1;
	public static int KIND_CARD = 2;
	public static int KIND_HISTORY = 3;

	public ProductCodeDao(Context context) {
		dbHelper = new SqlHelper(context, "drateno_woyanyan", null,
				dbVersion + 1);
	}

	/**
	 * Stores each string with the given type. Rows of type 1 come back from getPrimaryProducts and
	 * rows of type 0 from getSecondaryProducts, both newest first by id. Each element must be a
	 * String or the cast throws.
	 */
	public int insertProducts(int type, ArrayList products) {
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < products.size(); i++) {
			String product = (String) products.get(i);
			ContentValues values = new ContentValues();
			values.put("product_info", product);
			values.put("type", type);
			long result = db.insert("product_table_new", null, values);
			// insert signals failure with -1, so only inserted rows are counted.
			if (result != -1) {
				count++;
			}
		}
		db.close();
		return count;
	}

	public ArrayList getPrimaryProducts() {
		ArrayList products = new ArrayList();
		Cursor cursor = dbHelper
				.query("select product_info from product_table_new where type=1 order by id desc;");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				products.add(cursor.getString(cursor
						.getColumnIndex("product_info")));
			}
		}
		cursor.close();
		dbHelper.closeDatabase();
		return products;
	}

	public ArrayList getCodes(int type) {
		ArrayList codes = new ArrayList();
		String sql = "select type,data,company,time,text_ext1,text_ext2,text_ext3,int_ext1,int_ext2,int_ext3"
				+ " from code where type=" + type;
		sql = sql + " order by time desc";
		Cursor cursor = dbHelper.query(sql);
		// Columns are read by position, so indices 0 to 3 must follow the order type, data,
		// company, time in the select list.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CodeRecord record = new CodeRecord();
			record.type = cursor.getInt(0);
			record.data = cursor.getString(1);
			record.company = cursor.getString(2);
			record.time = cursor.getLong(3);
			codes.add(record);
			cursor.moveToNext();
		}
		cursor.close();
		dbHelper.closeDatabase();
		return codes;
	}

	public void saveCode(CodeRecord record) {
		ContentValues cv = new ContentValues();
		cv.put("type", record.type);
		cv.put("data", record.data);
		cv.put("company", record.company);
		cv.put("time", record.time);
		// The trim runs before the insert, on a connection that execute closes itself;
		// openWritable then opens a new one for the insert. With a largest id of 1500, ids below
		// 500 are deleted, which keeps 1001 rows if the ids are contiguous.
		dbHelper.execute("delete from code where "
				+ "id<(SELECT max(id)-1000 FROM code)"); // 只保留最近约1000条记录
		dbHelper.openWritable().insert("code", null, cv);
		dbHelper.closeDatabase();
	}

	public ArrayList getSecondaryProducts() {
		ArrayList products = new ArrayList();
		Cursor cursor = dbHelper
				.query("select product_info from product_table_new where type=0 order by id desc;");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				products.add(cursor.getString(cursor
						.getColumnIndex("product_info")));
			}
		}
		cursor.close();
		dbHelper.closeDatabase();
		return products;
	}
}
