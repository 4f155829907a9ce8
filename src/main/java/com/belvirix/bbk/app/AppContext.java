/*
 * The application object that holds the logged-in user and their house. At start it restores the
 * user from JSON saved under the "user" key. loginInfoUser and logout keep that saved copy in step
 * with memory.
 */
package com.belvirix.bbk.app;

import com.belvirix.bbk.bean.BBKLoginTotal;
import com.google.gson.Gson;
import com.zthdev.app.ZDevApplication;

/**
 * 全局上下文：登录用户与其房屋
 */
public class AppContext extends ZDevApplication {

	public BBKLoginTotal.User user;

	public BBKLoginTotal.UserHouse userHouse;

	@Override
	public void onCreate() {
		super.onCreate();
		String saved = SharedPreferencesConfig.getStringConfig(this, "user");
		// logout saves an empty string, and a missing key also reads as empty, so empty means
		// there is no saved user.
		if (!saved.equals("")) {
			setUser(new Gson().fromJson(saved, BBKLoginTotal.User.class));
		}
	}

	/**
	 * 保存登录用户，重启后仍为登录状态
	 */
	public void loginInfoUser(BBKLoginTotal.User user) {
		setUser(user);
		SharedPreferencesConfig.saveStringConfig(this, "user", new Gson().toJson(user));
	}

	public void logout() {
		setUser(null);
		SharedPreferencesConfig.saveStringConfig(this, "user", "");
	}

	private void setUser(BBKLoginTotal.User user) {
		this.user = user;
		// userHouse always comes from the user, so the two fields change together and both are
		// null after logout.
		this.userHouse = user == null ? null : user.userHouse;
	}
}
