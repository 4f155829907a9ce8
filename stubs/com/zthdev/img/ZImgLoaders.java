/** Stand-in for the in-house com.zthdev framework: picture loader (own code written from its callers). */
package com.zthdev.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zthdev.net.util.ZDevHttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 先显示占位图，工作线程下载并解码，主线程显示；失败显示错误图
 */
public class ZImgLoaders {

	private int placeHoldImg;
	private int errorLoadImg;
	private String url;
	private ImageView imageView;

	public static ZImgLoaders with(Context context) {
		return new ZImgLoaders();
	}

	public ZImgLoaders prepare() {
		return this;
	}

	public ZImgLoaders placeHoldImg(int resId) {
		placeHoldImg = resId;
		return this;
	}

	public ZImgLoaders errorLoadImg(int resId) {
		errorLoadImg = resId;
		return this;
	}

	public ZImgLoaders load(String url) {
		this.url = url;
		return this;
	}

	public ZImgLoaders into(ImageView imageView) {
		this.imageView = imageView;
		return this;
	}

	public void start() {
		imageView.setImageResource(placeHoldImg);
		final ImageView view = imageView;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Bitmap bitmap = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(ZDevHttpUtil.route(url)).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				try (InputStream in = conn.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			final Bitmap result = bitmap;
			main.post(() -> {
				if (result != null) {
					view.setImageBitmap(result);
				} else {
					view.setImageResource(errorLoadImg);
				}
			});
		}).start();
	}
}
