/*
 * DbUtils.create opens a new helper on xUtils.db on each call, whereas xUtils 2 hands back one
 * cached DbUtils per database name.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's DbUtils (not served here): stores beans in SQLite, one table per class,
 * one column per instance field, with the int field "id" as the generated key. findAll gives null
 * while nothing of that class was ever saved.
 */
public class DbUtils {
	private final SQLiteOpenHelper helper;

	private DbUtils(Context context) {
		helper = new SQLiteOpenHelper(context.getApplicationContext(), "xUtils.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static DbUtils create(Context context) {
		return new DbUtils(context);
	}

	public synchronized void save(Object entity) throws DbException {
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			createTable(db, entity.getClass());
			ContentValues values = new ContentValues();
			for (Field field : columns(entity.getClass())) {
				Object value = field.get(entity);
				values.put(field.getName(), value == null ? null : value.toString());
			}
			long id = db.insertOrThrow(table(entity.getClass()), null, values);
			// save writes the new row id back into the entity's public int id field, which xUtils
			// 2 does only in saveBindingId, not in save.
			entity.getClass().getField("id").setInt(entity, (int) id);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (!tableExists(db, entityType)) {
			return null;
		}
		List<T> result = new ArrayList<T>();
		try (Cursor cursor = db.query(table(entityType), null, null, null, null, null, "id")) {
			while (cursor.moveToNext()) {
				T entity = entityType.getDeclaredConstructor().newInstance();
				entityType.getField("id").setInt(entity, cursor.getInt(cursor.getColumnIndexOrThrow("id")));
				for (Field field : columns(entityType)) {
					String value = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
					if (field.getType() == int.class) {
						field.setInt(entity, value == null ? 0 : Integer.parseInt(value));
					} else {
						field.set(entity, value);
					}
				}
				result.add(entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return result;
	}

	public synchronized void delete(Object entity) throws DbException {
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			if (tableExists(db, entity.getClass())) {
				int id = entity.getClass().getField("id").getInt(entity);
				db.delete(table(entity.getClass()), "id = ?", new String[] { String.valueOf(id) });
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private static String table(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	/** The stored fields: every public instance field but the key. */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Only public fields, inherited ones included, are stored here, while xUtils 2 maps the
		// class's declared fields, private ones included.
		for (Field field : type.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
				fields.add(field);
			}
		}
		return fields;
	}

	private static boolean tableExists(SQLiteDatabase db, Class<?> type) {
		try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table(type) })) {
			return cursor.moveToFirst();
		}
	}

	private static void createTable(SQLiteDatabase db, Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			// Every column is TEXT, and on reading only int fields are parsed back; xUtils 2 picks
			// the column type from the field type.
			sql.append(", ").append(field.getName()).append(" TEXT");
		}
		db.execSQL(sql.append(')').toString());
	}
}
