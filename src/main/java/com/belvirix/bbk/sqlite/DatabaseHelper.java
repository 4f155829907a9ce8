/*
 * Creates and opens the local "shopping.db" database, version 1. Its single shoppingcar table
 * holds the cart rows that DatabaseService reads and writes.
 */
package com.belvirix.bbk.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 购物车数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "shopping.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _ID is an integer primary key, so SQLite assigns each row a new id when an insert leaves
		// _ID out.
		db.execSQL("create table shoppingcar (_ID integer primary key, commodityid varchar(50), "
				+ "imagefull varchar(200), price double, ischeck integer, userid varchar(50), "
				+ "name varchar(100), number integer, properyStr varchar(200), shopid varchar(50), "
				+ "shopname varchar(100));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
