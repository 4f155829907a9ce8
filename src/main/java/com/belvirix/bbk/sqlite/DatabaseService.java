/*
 * Keeps a per-user shopping cart in the shoppingcar table through DatabaseHelper. It inserts a row
 * only when that user's cart lacks the commodity, deletes or updates single rows by _ID, and
 * returns a cursor over one user's rows. Each method opens its own database connection. All but
 * getData close it before returning; getData leaves the connection and cursor open for the caller
 * to read.
 */
package com.belvirix.bbk.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvirix.bbk.bean.GoodsSQL;

/**
 * Sqlite服务接口
 *
 */
public class DatabaseService {
	
	/*数据库帮助类*/
	private DatabaseHelper databaseHelper;
	
	//在类的构造函数里初始化一些变量.
	public DatabaseService(Context context) {
		databaseHelper = new DatabaseHelper(context);
	}
	
	/*** 
	 * 将商品存入购物车（该用户已有此商品时不存入）
	 * @param goods
	 * @return 是否存入
	 */
	public boolean insert(GoodsSQL goods){
		boolean isOK = false;
		
		
		// The duplicate check matches both commodityid and userid, so a commodity can be stored
		// once per user. isExist opens and closes its own connection before this insert opens
		// another. A commodity already in the cart leaves the table unchanged and returns false.
		if(!isExist(goods.commodityid,goods.userid)){	//不在数据库，存入
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			db.execSQL("insert into shoppingcar(commodityid,imagefull,price,ischeck,userid,name,number,properyStr,shopid,shopname) values(?,?,?,?,?,?,?,?,?,?)", 
					new Object[]{
					goods.commodityid,
					goods.imagefull,
					goods.price,
					goods.ischeck,
					goods.userid,
					goods.name,
					goods.number,
					goods.properyStr,
					goods.shopid,
					goods.shopname});
			db.close();	//关闭连接
			isOK = true;
		}
		
		return isOK;
	}
	
	/*** 
	 * 删除某数据项
	 * @param id
	 */
	public void delete(Integer id) {
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.execSQL("delete from shoppingcar where _ID=?", new Object[]{id});
	     
		db.close();	//关闭连接
	}
	
	/*** 
	 * 获取某用户的所有数据项
	 * @param userid
	 * @return　Cursor
	 */
	public Cursor getData(String userid){
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		// Neither the cursor nor the database is closed here, so the caller must close the cursor
		// when done with it.
		Cursor cursor = db.rawQuery("select * from shoppingcar " + 
		 						    "where userid = ?", 
		 						    new String[]{ userid });
		
		return cursor;
	}
	
	/**
	 * 设置某数据项的check
	 * @param isCheck
	 * @param _ID
	 */
	public void setCheck(int isCheck, int _ID){
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		db.execSQL("update shoppingcar set ischeck=? " +
				   "where _ID=?", 
				   new Object[]{ isCheck, _ID});
		
		db.close();	//关闭连接
	}
	
	/**
	 * 设置某数据项的数量
	 * @param number
	 * @param _ID
	 */
	public void setNumber(int number, int _ID){
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		db.execSQL("update shoppingcar set number=? " +
				   "where _ID=?", 
				   new Object[]{ number, _ID});
		
		db.close();	//关闭连接
	}
	
	/*** 
	 * 查询该用户的购物车里是否已有此商品
	 * @param id
	 * @param userid
	 * @return　
	 */
	public boolean isExist(String id, String userid)
	{
		boolean isOK=false;
		
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select _ID from shoppingcar " + 
		 							"where commodityid = ? and userid = ?", 
		 							new String[]{ id, userid });
		
		
		// moveToFirst is true only when at least one row matched, so one or several matching rows
		// both count as present.
		if (cursor.moveToFirst() != false) {	//执行有数据返回
			isOK = true;
		}
		cursor.close();	//关闭游标
		db.close();	//关闭连接
		
		return isOK;
	}
	
	
}
