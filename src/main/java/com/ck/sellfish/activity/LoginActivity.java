/*
 * Signs the user in with a phone number and password checked locally against fixed values, and
 * records success as the isLogin flag in the "shopping" preferences before opening MainActivity.
 * The two agreement links open UserServiceActivity with type 1 for privacy and 0 for user service.
 * The close icon opens MainActivity without signing in.
 */
package com.ck.sellfish.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ck.sellfish.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    TextView privacy,userService;
    CheckBox loginCheck;
    private EditText et_phone,et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * 数据初始化
     */
    private void initView() {
        ImageView ivLoginClose = findViewById(R.id.iv_login_close);
        TextView tvLogin = findViewById(R.id.tv_login);
        loginCheck = findViewById(R.id.login_check);
        privacy = findViewById(R.id.privacy);
        userService = findViewById(R.id.user_service);
        ivLoginClose.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        privacy.setOnClickListener(this);
        userService.setOnClickListener(this);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_login_close:
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                break;
            case R.id.tv_login:
                // The checks run in order and each failure shows a toast and stops: agreement box,
                // empty phone, phone shorter than 11 characters, empty password, then the
                // credential match.
                if (!loginCheck.isChecked()){
                    Toast.makeText(this, "请阅读并勾选用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is taken from the untrimmed text, so ten digits plus a trailing space
                // pass here and then fail the trimmed match below.
                if (et_phone.getText().toString().length() < 11){
                    Toast.makeText(this, "请输入正确的账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_code.getText().toString().trim())){
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both inputs are trimmed before comparing, and any mismatch shows the same
                // message without saying which field was wrong.
                if ( "123456".equals(et_code.getText().toString().trim()) && "13311113333".equals(et_phone.getText().toString().trim())){
                    SharedPreferences.Editor edit = getSharedPreferences("shopping", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("isLogin",true);
                    // commit writes synchronously, so the flag is stored before MainActivity
                    // starts.
                    edit.commit();
                    startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    // Finishing removes this screen, so Back from MainActivity doesn't return to
                    // the login form.
                    finish();
                }else{
                    Toast.makeText(this, "账号或密码错误请重新输入", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.privacy:
                Bundle bundle1 = new Bundle();
                // Type 1 opens the privacy text and 0 the user service text.
                bundle1.putInt("type",1);
                openActivity(UserServiceActivity.class,bundle1);
                break;
            case R.id.user_service:
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                openActivity(UserServiceActivity.class,bundle);
                break;
        }
    }

}
