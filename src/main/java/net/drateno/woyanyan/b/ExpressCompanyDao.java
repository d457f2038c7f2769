/*
 * Stores and reads express company records in the express_company table through
 * ExpressCompanyDbHelper, converting between ExpressCompany fields and columns. Each method takes
 * its own database handle from the shared helper and closes it before returning, so the calls need
 * no set order and no handle outlives a call. Inserts and photo updates stamp rows with the
 * running app's version code, and getLatestVersionCode reads that code back. Booleans are stored
 * as integers: normalUse is written as 1 or 0, and it reads back as true only when the stored
 * value equals 1.
 */
package net.drateno.woyanyan.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.util.AppUtils;

public class ExpressCompanyDao {
	private ExpressCompanyDbHelper dbHelper;
	/**
	 * Kept so that writes can look up the current app version code when they stamp rows.
	 */
	private Context context;

	public ExpressCompanyDao(Context context) {
		super();
		this.context = context;
		dbHelper = new ExpressCompanyDbHelper(context);
	}

	/**
	 * Inserts one row per list element and returns how many inserts succeeded; each element must
	 * be an ExpressCompany or the cast throws. A company whose key or name is null leaves that
	 * column out, which the table's not-null rule rejects, so insert returns -1 and the row is not
	 * counted: three companies with one missing name return 2.
	 */
	public int insertCompanies(ArrayList companies) {
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < companies.size(); i++) {
			ExpressCompany company = (ExpressCompany) companies.get(i);
			ContentValues values = new ContentValues();
			if (company.key != null) {
				values.put(ExpressCompanyDbHelper.keyColumn, company.key);
			}
			if (company.name != null) {
				values.put(ExpressCompanyDbHelper.nameColumn, company.name);
			}
			values.put(ExpressCompanyDbHelper.normalUseColumn, company.normalUse ? 1
					: 0);
			if (company.photoPath != null) {
				values.put(ExpressCompanyDbHelper.photoPathColumn,
						company.photoPath);
			}
			if (company.photoUrl != null) {
				values.put(ExpressCompanyDbHelper.photoUrlColumn,
						company.photoUrl);
			}
			values.put(ExpressCompanyDbHelper.photoResIdColumn,
					company.photoResId);
			// Each row is tagged with the version code of the app that performs the insert.
			values.put(ExpressCompanyDbHelper.appVersionCodeColumn,
					AppUtils.getVersionCode(context));
			long result = db.insert(ExpressCompanyDbHelper.tableName, null,
					values);
			// insert returns -1 on failure, so failed rows are not counted.
			if (result != -1) {
				count++;
			}
		}
		db.close();
		return count;
	}

	/**
	 * Returns only companies whose normal_use is 1, in SQLite's default row order; an empty table
	 * or no matching row gives an empty list, not null.
	 */
	public ArrayList getUsedCompanies() {
		ArrayList companies = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append(ExpressCompanyDbHelper.keyColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.nameColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.normalUseColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoPathColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoUrlColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoResIdColumn);
		sql.append(" from ");
		sql.append(ExpressCompanyDbHelper.tableName);
		sql.append(" where ");
		sql.append(ExpressCompanyDbHelper.normalUseColumn);
		sql.append(" = 1");
		Cursor cursor = db.rawQuery(sql.toString(), null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ExpressCompany company = new ExpressCompany();
				company.key = cursor.getString(cursor
						.getColumnIndex(ExpressCompanyDbHelper.keyColumn));
				company.name = cursor.getString(cursor
						.getColumnIndex(ExpressCompanyDbHelper.nameColumn));
				// Any stored value other than 1 maps to false.
				company.normalUse = cursor
						.getInt(cursor
								.getColumnIndex(ExpressCompanyDbHelper.normalUseColumn)) == 1;
				company.photoPath = cursor
						.getString(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoPathColumn));
				company.photoUrl = cursor
						.getString(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoUrlColumn));
				company.photoResId = cursor
						.getInt(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoResIdColumn));
				companies.add(company);
			}
		}
		// The cursor and database are closed before returning; the companies are plain objects
		// built from the rows, so the list stays usable afterwards.
		cursor.close();
		db.close();
		return companies;
	}

	/**
	 * Writes each company's normalUse flag to the rows that match its key. The return value counts
	 * the non-null entries processed, not the rows changed, so an entry whose key matches nothing
	 * still counts. A null or empty list returns 0 without opening the database.
	 */
	public int updateNormalUse(ArrayList companies) {
		if (companies == null || companies.size() == 0) {
			return 0;
		}
		int count = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// One ContentValues is reused across iterations; a null entry is skipped.
		ContentValues values = new ContentValues();
		for (int i = 0; i < companies.size(); i++) {
			if (companies.get(i) != null) {
				// Each pass overwrites the single normal_use entry, so no value from an earlier
				// company carries into the next update.
				values.put(ExpressCompanyDbHelper.normalUseColumn,
						((ExpressCompany) companies.get(i)).normalUse ? 1 : 0);
				// Matching is by key alone, so every row that shares a key receives the same flag.
				db.update(ExpressCompanyDbHelper.tableName, values,
						ExpressCompanyDbHelper.keyColumn + "=?",
						new String[] { ((ExpressCompany) companies.get(i)).key });
				count++;
			}
		}
		db.close();
		return count;
	}

	/**
	 * Returns every company, with those whose normal_use is 1 ahead of those with 0; the order
	 * within each group is left to SQLite.
	 */
	public ArrayList getAllCompanies() {
		ArrayList companies = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append(ExpressCompanyDbHelper.keyColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.nameColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.normalUseColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoPathColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoUrlColumn);
		sql.append(",");
		sql.append(ExpressCompanyDbHelper.photoResIdColumn);
		sql.append(" from ");
		sql.append(ExpressCompanyDbHelper.tableName);
		sql.append(" order by ");
		sql.append(ExpressCompanyDbHelper.normalUseColumn);
		sql.append(" desc");
		Cursor cursor = db.rawQuery(sql.toString(), null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ExpressCompany company = new ExpressCompany();
				company.key = cursor.getString(cursor
						.getColumnIndex(ExpressCompanyDbHelper.keyColumn));
				company.name = cursor.getString(cursor
						.getColumnIndex(ExpressCompanyDbHelper.nameColumn));
				company.normalUse = cursor
						.getInt(cursor
								.getColumnIndex(ExpressCompanyDbHelper.normalUseColumn)) == 1;
				company.photoPath = cursor
						.getString(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoPathColumn));
				company.photoUrl = cursor
						.getString(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoUrlColumn));
				company.photoResId = cursor
						.getInt(cursor
								.getColumnIndex(ExpressCompanyDbHelper.photoResIdColumn));
				companies.add(company);
			}
		}
		cursor.close();
		db.close();
		return companies;
	}

	/**
	 * Reads app_version_code from the first row when rows are sorted by normal_use descending, so
	 * a row with normal use set is preferred if one exists. An empty table returns 0.
	 */
	public int getLatestVersionCode() {
		int latestVersionCode = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append(ExpressCompanyDbHelper.appVersionCodeColumn);
		sql.append(" from ");
		sql.append(ExpressCompanyDbHelper.tableName);
		sql.append(" order by ");
		sql.append(ExpressCompanyDbHelper.normalUseColumn);
		sql.append(" desc");
		Cursor cursor = db.rawQuery(sql.toString(), null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			latestVersionCode = cursor.getInt(cursor
					.getColumnIndex(ExpressCompanyDbHelper.appVersionCodeColumn));
		}
		cursor.close();
		db.close();
		return latestVersionCode;
	}

	/**
	 * Sets photoResId on the rows matched by each non-null company's key and re-stamps them with
	 * the current version code, which is fetched once before the loop. As in updateNormalUse, the
	 * count is of non-null entries, and a null or empty list returns 0.
	 */
	public int updatePhotoResIds(ArrayList companies) {
		if (companies == null || companies.size() == 0) {
			return 0;
		}
		int count = 0;
		int versionCode = AppUtils.getVersionCode(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < companies.size(); i++) {
			ContentValues values = new ContentValues();
			if (companies.get(i) != null) {
				values.put(ExpressCompanyDbHelper.photoResIdColumn,
						((ExpressCompany) companies.get(i)).photoResId);
				values.put(ExpressCompanyDbHelper.appVersionCodeColumn,
						versionCode);
				db.update(ExpressCompanyDbHelper.tableName, values,
						ExpressCompanyDbHelper.keyColumn + "=?",
						new String[] { ((ExpressCompany) companies.get(i)).key });
				count++;
			}
		}
		db.close();
		return count;
	}
}
