/*
 * Turns each pass-through push message into a system notification. onTextMessage parses the
 * message's custom content as JSON and picks a target screen and extras from its type field. The
 * welcome screen is the fallback when the content is empty, unparsable or of an unknown type. The
 * clearCache type also logs the user out first. showDefaultNotification posts a notification whose
 * tap restarts the main task and opens the chosen screen above it. The other callbacks ignore
 * their results.
 */
package com.qq.xg.bbk.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.belvirix.bbk.activity.EMSActivity;
import com.belvirix.bbk.activity.MainActivity;
import com.belvirix.bbk.activity.OnlineBuyActivity;
import com.belvirix.bbk.activity.RepairsDetailActivity;
import com.belvirix.bbk.activity.SuitDetailActivity;
import com.belvirix.bbk.activity.WelcomeActivity;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.rongcheng.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zthdev.util.ZDevStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	@Override  
	public void onDeleteTagResult(Context arg0, int arg1, String arg2) {
		
	}

	@Override
	public void onNotifactionClickedResult(Context arg0, XGPushClickedResult arg1) {
		
	}

	@Override
	public void onNotifactionShowedResult(Context arg0,
			XGPushShowedResult arg1) {
		
	}

	@Override
	public void onRegisterResult(Context arg0, int arg1, XGPushRegisterResult arg2) {
		
	}

	@Override
	public void onSetTagResult(Context arg0, int arg1, String arg2) {
		
	}

	/**
	 * 收到透传消息
	 * 
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		if(context==null||message==null)
			return;
		String customContent = message.getCustomContent();
		
		System.out.println("pl:"+customContent);
		Intent intent = null;
		if (!ZDevStringUtils.isEmpty(customContent)) {
			
			try {

				JSONObject obj = new JSONObject(customContent);
				// getString throws JSONException when a key is absent, and the catch below then
				// falls back to the welcome screen. The same happens when notice lacks url, or
				// repair or suit lacks id.
				String value = obj.getString("type");
				if(value.equals("notice")) {
					intent = new Intent(context,OnlineBuyActivity.class);
					intent.putExtra("head_name", "物业通知");
					intent.putExtra("url", "http://203.0.113.11/zhxqnews_api/"+obj.getString("url"));
				}else if(value.equals("express")) {
					intent = new Intent(context,EMSActivity.class);
				}else if(value.equals("repair")) {
					intent = new Intent(context,RepairsDetailActivity.class);
					intent.putExtra("repairWorkId",obj.getString("id"));
				}else if(value.equals("suit")) {
					intent = new Intent(context,SuitDetailActivity.class);
					// Suit messages reuse the repairWorkId extra key to pass their id.
					intent.putExtra("repairWorkId",obj.getString("id"));
				}else if (value.equals("clearCache")){
					
					// Logs the user out and terminates the app context before the welcome screen
					// opens; the cast requires getInstance to return an AppContext.
					AppContext appcontext = (AppContext)AppContext.getInstance();
					appcontext.logout();
					AppContext.getInstance().onTerminate();
					intent = new Intent(context,WelcomeActivity.class);
				}else {
					intent = new Intent(context,WelcomeActivity.class);
				}
				
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				intent = new Intent(context,WelcomeActivity.class);
			}

		}
		
		// 没有自定义内容时打开欢迎页
		if (intent == null) {
			intent = new Intent(context,WelcomeActivity.class);
		}
		
		showDefaultNotification(context, message.getTitle(), message.getContent(), intent);
	}
	
	@SuppressLint("NewApi") private void showDefaultNotification(Context context,String title,String message,Intent intent) {
		// The first intent makes MainActivity the root of a fresh task and the pushed screen opens
		// on top of it, so going back from that screen lands on the main screen.
		Intent[] intents = new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class)),	//杀掉多余的Activity
 				intent};
		
		Notification.Builder builder = new Notification.Builder(context);
		// With a fixed request code 10 and FLAG_CANCEL_CURRENT, any earlier pending intent is
		// replaced, so only the newest message's targets stay live.
		PendingIntent pendintent = PendingIntent.getActivities(context, 10, intents, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(pendintent)
				.setSmallIcon(R.drawable.ic_launcher)			//设置状态栏内的小图标  
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))	//设置大图标
				.setTicker(title)		//flashing message
				.setContentTitle(title)		//设置状态栏title
				.setContentText(message)	//设置状态栏内容
				.setWhen(System.currentTimeMillis())	//放入通知栏的时间
				.setAutoCancel(true);	//自动取消
		
		Notification mNotification = builder.build();
		// Assigning defaults replaces any earlier value; the OR on the next line then adds
		// vibration, so both sound and vibrate play.
		mNotification.defaults = Notification.DEFAULT_SOUND;
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;
		//发起通知
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		// The fixed id 1000 makes each new message replace the previous notification instead of
		// stacking beside it.
		mNotificationManager.notify(1000, mNotification);

	}

	@Override
	public void onUnregisterResult(Context arg0, int arg1) {
		
	}


}
