/** Stand-in for the in-house com.zthdev framework: JSON and cursor to bean (own code written from its callers). */
package com.zthdev.util;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ZDevBeanUtils {

	/** 不是该形状的 JSON 时为 null */
	public static <T> T json2Bean(String json, Class<T> clazz) {
		try {
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/** 每行一个对象，public 字段取同名列的值 */
	@SuppressWarnings("deprecation")
	public static <T> List<T> cursor2BeanList(Cursor cursor, Class<T> clazz)
			throws IllegalAccessException, InstantiationException {
		List<T> list = new ArrayList<T>();
		while (cursor.moveToNext()) {
			T bean = clazz.newInstance();
			for (Field field : clazz.getFields()) {
				int index = cursor.getColumnIndex(field.getName());
				if (index < 0) {
					continue;
				}
				if (field.getType() == int.class) {
					field.setInt(bean, cursor.getInt(index));
				} else if (field.getType() == double.class) {
					field.setDouble(bean, cursor.getDouble(index));
				} else {
					field.set(bean, cursor.getString(index));
				}
			}
			list.add(bean);
		}
		return list;
	}
}
