/*
 * Lists the user's door keys, read from JSON saved in the keyinfo preference, and opens a door
 * over Bluetooth through MiaodouKeyAgent when a key row is tapped. initData initialises the agent,
 * registers Bluetooth, opens the OpenDoorRecord database, loads the keys into lists and builds the
 * progress dialog. onResume registers this activity as the MDActionListener, so the agent reports
 * back to onComplete or onError. Both callbacks dismiss the dialog. A result with what 1008 stores
 * the key's pid and a time in seconds in the Records table. onDestroy unregisters the agent and
 * closes the database.
 */
package com.belvirix.bbk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirix.bbk.adapter.ListKeyAdapter;
import com.belvirix.bbk.app.AppContext;
import com.belvirix.bbk.app.SharedPreferencesConfig;
import com.belvirix.bbk.bean.ListKtyBeen;
import com.belvirix.bbk.sqlite.OpenDoorRecord;
import com.belvirix.rongcheng.R;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPlateActivity extends ZDevActivity implements
        MDActionListener {

    // --------views------//
    @BindID(id = R.id.head_title)
    private TextView head_title;

    @BindID(id = R.id.head_return)
    private Button head_return;

    @BindID(id = R.id.head_service)
    private ImageButton head_service;

    @BindID(id = R.id.list)
    private ListView list;

    @BindID(id = R.id.push_shenqing)
    private LinearLayout push_shenqing;

    @BindID(id = R.id.push_chakan)
    private LinearLayout push_chakan;

    private Dialog datadialog;
    /**
     * Filled once by GetData in the order of the JSON array. Row clicks read it by position, and
     * getpid searches it by name.
     */
    List<ListKtyBeen> lists = new ArrayList<ListKtyBeen>();
    ListKeyAdapter adapter;
    /**
     * Opened writable in initData and closed in onDestroy. onComplete inserts open records into
     * it.
     */
    SQLiteDatabase db;

    @Override
    public int initLayoutView() {

        return R.layout.activity_pushplate;
    }

    @Override
    public void initData() {
        head_title.setText("芝麻开门");

        //初始化妙兜SDK并注册蓝牙
        MiaodouKeyAgent.init(this);
        // Initialised and registered here, before any openDoor call from a row click.
        MiaodouKeyAgent.registerBluetooth(this);
        // 打开或创建开门记录数据库
        OpenDoorRecord record = new OpenDoorRecord(PushPlateActivity.this);
        db = record.getWritableDatabase();
        //数据
        GetData();
        //进度框
        datadialog = new DialogBuildUtils(PushPlateActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在开门中...").create();
        datadialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViewListener() {

        // 返回
        head_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // 服务热线
        head_service.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppContext context = (AppContext) AppContext.getInstance();
                // Passes the house phone number from the application context to isCellphone, which
                // asks for confirmation before dialling.
                isCellphone(context.userHouse.phone);
            }
        });

        // 业主申请认证
        push_shenqing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PushPlateActivity.this,
                        PushPlateApplyActivity.class);
                startActivity(intent);
            }
        });

        // 申请信息查看
        push_chakan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PushPlateActivity.this,
                        PushPlateSeeActivity.class);
                startActivity(intent);
            }
        });

        //开门
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // There is no header row, so position indexes lists directly. lists is the same list
                // the adapter shows.
                String name = lists.get(position).getName();
                String user_id = lists.get(position).getUser_id();
                String lock_id = lists.get(position).getLock_id();
                String community = lists.get(position).getCommunity();
                datadialog.show();
                MiaodouKeyAgent.openDoor(PushPlateActivity.this, user_id, name, community, lock_id);
            }
        });


    }

    /*
     * 从本地配置中读取钥匙数据
     *
     */
    private void GetData() {

        // An empty keyinfo value shows a toast and leaves the list with no adapter.
        if (SharedPreferencesConfig.getStringConfig(PushPlateActivity.this, "keyinfo").equals("")) {
            NewDataToast.makeText(PushPlateActivity.this, "请先查看是否有钥匙").show();
        } else {
            try {
                // The data field is read as a string and parsed again. It must hold a resultsList
                // array.
                JSONObject job_json = new JSONObject(SharedPreferencesConfig.getStringConfig(PushPlateActivity.this, "keyinfo"));
                JSONObject job_result = new JSONObject(job_json.getString("data"));

                JSONArray job_array = job_result.getJSONArray("resultsList");

                if (job_array.length() != 0) {
                    // Each element must carry lockName, validity, lockType, userId, lockId,
                    // community and pid, or getString throws JSONException.
                    for (int i = 0; i < job_array.length(); i++) {
                        String community_name = job_array.getJSONObject(i).getString("lockName");

                        String key_time = job_array.getJSONObject(i).getString("validity");
                        String key_status = job_array.getJSONObject(i).getString("lockType");
                        String user_id = job_array.getJSONObject(i).getString("userId");
                        String lock_id = job_array.getJSONObject(i).getString("lockId");
                        String community = job_array.getJSONObject(i).getString("community");
                        String pid = job_array.getJSONObject(i).getString("pid");

                        ListKtyBeen bean = new ListKtyBeen(community_name,
                                key_time, key_status, user_id, lock_id, community, pid);
                        lists.add(bean);
                    }
                    // The adapter is built only after every element has parsed.
                    adapter = new ListKeyAdapter(PushPlateActivity.this, lists);
                    list.setAdapter(adapter);

                } else {
                    NewDataToast.makeText(PushPlateActivity.this, "无数据").show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * This and scaningDevices only print a line to standard output.
     */
    @Override
    public void findAvaliableKey(MDVirtualKey ak) {
        System.out.println("开始搜寻");
    }

    @Override
    public void onComplete(int what, MDVirtualKey ak) {
        datadialog.dismiss();
        switch (what) {
            // 开门
            case 1008:

                try {
                    //开门成功后插入数据
                    String time = new Date().getTime() / 1000 + "";
                    // ak.name is matched against the key names, and the matching pid is stored as
                    // doornm.
                    String docid = getpid(ak.name);
                    String sql = "insert into Records(doornm,time) values(?,?) ";
                    db.execSQL(sql, new Object[]{docid, time});
                } catch (Exception e) {
                    // An insert failure is only logged, and the success toast still shows.
                    e.printStackTrace();
                }
                NewDataToast.makeText(PushPlateActivity.this, "开门成功，打开门的钥匙名为：" + ak.name).show();

                break;
        }
    }


    @Override
    public void onError(int what, int code) {
        datadialog.dismiss();
        switch (code) {
            case -2001:
            case -2007:
            case 0:
                NewDataToast.makeText(PushPlateActivity.this, "未知错误，请重试").show();
                break;
            case -2004:
                NewDataToast.makeText(PushPlateActivity.this, "与设备建立连接失败，请重试").show();
                break;
            case -2006:
                NewDataToast.makeText(PushPlateActivity.this, "与设备断开连接，请重试").show();
                break;
            case -2005:
                NewDataToast.makeText(PushPlateActivity.this, "开门失败，请重试").show();
                break;
            case -2002:
                NewDataToast.makeText(PushPlateActivity.this, "蓝牙未打开，请重试").show();
                break;
            case -2009:
                NewDataToast.makeText(PushPlateActivity.this, "附近没有可用设备").show();
                break;
            case -2003:
                NewDataToast.makeText(PushPlateActivity.this, "设备失效，请联系物业").show();
                break;

            default:
                break;
        }

    }

    @Override
    public void scaningDevices() {
        System.out.println("开始搜寻");
    }

    //注销妙兜SDK
    protected void onDestroy() {
        super.onDestroy();
        // The SDK agent and the record database are released after the base class has torn down.
        MiaodouKeyAgent.unregisterMiaodouAgent();
        db.close();
    }

    //设置开门结果回调
    public void onResume() {
        super.onResume();
        // Registered on every resume, so this activity receives onComplete and onError while it is
        // in the foreground.
        MiaodouKeyAgent.setMDActionListener(this);

    }

    //根据传回来的钥匙名称，获取到钥匙里对应的pid，插入数据库
    private String getpid(String dorname) {
        // Returns the pid of the last key whose name equals dorname, so duplicates resolve to the
        // last match. It returns an empty string when nothing matches.
        String pid = "";
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getName().equals(dorname)) {
                pid = lists.get(i).getPid();
            }
        }
        return pid;

    }

    public void isCellphone(final String phoneNumber) {

        // Asks for confirmation before dialling phoneNumber.
        new DialogBuildUtils(PushPlateActivity.this,
                DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示:")
                .setMessage("是否拨打: " + phoneNumber)
                .setLeftButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly from the tel: URI, which needs the
                        // CALL_PHONE permission.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                }).setRigthButton("取消", null).create().show();
    }

}
