/** Stand-in for the in-house com.zthdev framework: object cache on disk (own code written from its callers). */
package com.zthdev.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化对象存于 缓存目录/<name>/<key>
 */
public class ZDevCaches {

	private final File dir;

	private ZDevCaches(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ZDevCaches get(Context context, String name) {
		return new ZDevCaches(new File(context.getCacheDir(), name));
	}

	/** 不存在或读不出时为 null */
	public Object getObject(String key) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, key)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void remove(String key) {
		new File(dir, key).delete();
	}

	/** 每次读写都已关闭文件，这里无事可做 */
	public void close() {
	}
}
