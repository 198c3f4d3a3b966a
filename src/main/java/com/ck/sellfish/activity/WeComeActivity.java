/*
 * Shows a splash screen that, after a one-second delay, either asks a first-time user to accept
 * the privacy terms or goes straight to MainActivity. initView queues message 1 on the handler,
 * and the handler reads the "isfer" flag from the "is" preferences to pick the path; accepting
 * writes false, so later launches skip the dialog. Alongside that, each onStart starts a
 * background thread that fetches a JSON switch. When the switch's openFlag is true, the activity
 * opens the returned url in a viewer and ends the process, so the pending splash message never
 * runs. Network or parse failures are only printed and leave the splash flow unchanged.
 */
package com.ck.sellfish.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ck.sellfish.R;
import com.ck.sellfish.utils.BaseActivity;
import com.ck.sellfish.utils.BaseEventBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WeComeActivity extends BaseActivity {

    /**
     * Created with the looper of the thread that builds the activity, the main thread, so its
     * callback may build dialogs and start activities; only a message with what 1 is acted on.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                SharedPreferences preferences = getSharedPreferences("is", MODE_PRIVATE);
                boolean isFirst = preferences.getBoolean("isfer", true);//是否第一次安装app
                SharedPreferences.Editor edit = preferences.edit();
                if (isFirst) {
                    final View v = View.inflate(WeComeActivity.this, R.layout.agreement_pop, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(WeComeActivity.this);
                    // Back and outside taps can't dismiss the dialog, so the user has to choose
                    // one of the two buttons.
                    builder.setCancelable(false);
                    builder.setTitle("用户隐私政策");
                    builder.setView(v);
                    TextView agreementTv = v.findViewById(R.id.agreement_tv);
                    TextView privacyTv = v.findViewById(R.id.privacy_tv);

                    agreementTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);//0用户协议，1隐私协议
                            openActivity(UserServiceActivity.class);
                        }
                    });
                    privacyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);//0用户协议，1隐私协议
                            openActivity(UserServiceActivity.class, bundle);
                        }
                    });

                    builder.setNegativeButton(Html.fromHtml("<font color='#53AAA6'>不同意</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finishBase();
                        }
                    });
                    builder.setPositiveButton(Html.fromHtml("<font color='#53AAA6'>同意</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // commit writes synchronously, so the false flag is on disk before
                            // MainActivity opens, and the next launch takes the else branch below.
                            edit.putBoolean("isfer", false);
                            edit.commit();
                            openActivity(MainActivity.class);
                            finish();
                        }
                    });
                    builder.show();
                } else {
                    // A returning user sees no dialog and leaves the splash after the same
                    // one-second delay.
                    openActivity(MainActivity.class);
                    finish();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so coming back to this screen
        // starts another request.
        startMainActivity();
    }

    private void startMainActivity() {
        // The request runs off the main thread because HttpURLConnection blocks, for up to the
        // 3-second connect and read timeouts set below.
        new Thread() {
            @Override
            public void run() {
                networkRequest();
            }
        }.start();
    }

    /**
     * 网络请求
     */
    public void networkRequest() {

        try {
            //建立连接
            //服务地址: 设置 sellfish.activity.host
            URL url = new URL(System.getProperty("sellfish.activity.host", "https://web.appmockapi.com") + "/appactivities/getAppActivityByAppIdAndName?appId=YOUR_APP_ID&name=小米");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            //设置参数
            urlConnection.setConnectTimeout(3 * 1000);   //超时时间
            // Each timeout is 3 * 1000 = 3000 ms, so an unreachable server fails within about 3 s,
            // and the catch at the end swallows the exception.
            urlConnection.setReadTimeout(3 * 1000);     //超时时间
            urlConnection.setRequestMethod("GET");         //GET请求方式
            urlConnection.setDoInput(true);                //打开输入流，以便从服务器获取数据
            urlConnection.setDoOutput(false);              //设置是否向httpUrLConnection输出

            //连接
            urlConnection.connect();

            // 获取响应结果
            int responseCode = urlConnection.getResponseCode();
            //判断请求是否成功
            if (responseCode != 200) {
                // Any status other than 200, including other 2xx codes, jumps to the catch below
                // and is only printed.
                throw new IOException("HTTP error code" + responseCode);
            }
            //获取返回的数据
            String data = getStringByStream(urlConnection.getInputStream());
            // getStringByStream returns null only when reading fails; an empty body gives "",
            // which then fails in the JSONObject constructor and lands in the catch.
            if (data == null) {
                Log.d("Fail", "失败了");
                return;
            }
            Log.d("succuss", "成功了 ");
            System.out.println(data);

            // The body must be a JSON object with openFlag and url keys; a missing key throws
            // JSONException, which is caught below. Both keys are read before the flag is tested,
            // so a response without url fails even when openFlag is false.
            JSONObject jsonObject = new JSONObject(data);
            boolean openFlag = jsonObject.getBoolean("openFlag");
            String openUrl = jsonObject.getString("url");
            if (openFlag) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)));
                // Ends the whole process right after handing the url to another activity, so the
                // delayed splash message, the dialog and MainActivity never appear.
                System.exit(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将输入流按UTF-8读取为字符串，读取失败时返回null
     */
    private String getStringByStream(InputStream inputStream) {
        try {
            // The reader decodes the bytes as UTF-8 and reads them in 512-char chunks, appending
            // only the count actually read. For example, a 1,100-char body takes reads of 512, 512
            // and 76 chars, then -1 ends the loop, and no stale buffer characters are appended.
            InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
            char[] rawBuffer = new char[512];
            StringBuffer buffer = new StringBuffer();
            while (true) {
                //读取Buffer
                int length = reader.read(rawBuffer);
                if (length == -1) break; //检测是否读取结束
                buffer.append(rawBuffer, 0, length);
            }
            return buffer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base-class hook; the splash screen supplies no title, and isShowTitle below also returns
     * false.
     */
    @Override
    protected String titleName() {
        return null;
    }

    @Override
    protected void initView() {
        // The handler acts only on what 1. The 1000 ms delay keeps the splash layout on screen for
        // a second before the dialog or MainActivity.
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onDestroy() {
        // A splash left within its second shows no dialog.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_flash_screen;
    }

    @Override
    public boolean onEventBus(BaseEventBean baseEventBean) {
        // Returns false for every event, so the splash screen reacts to none.
        return false;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }
}
