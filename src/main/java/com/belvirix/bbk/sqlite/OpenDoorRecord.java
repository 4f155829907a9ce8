/*
 * Creates record.db at schema version 1 with one Records table holding door name and time as text.
 * onUpgrade is empty, so a version bump leaves the existing table as it is.
 */
package com.belvirix.bbk.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenDoorRecord extends SQLiteOpenHelper {

	public OpenDoorRecord(Context context) {	//数据库名字record.db
		super(context, "record.db", null, 1);	//version = 1
	}
	
	/**
	 * 创建数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table Records (_id integer not null primary key, " +
				"doornm varchar(50)," +
				"time varchar(50));");	//记录时间
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
