/*
 * A demo screen that drives the MmGame SDK: eight buttons trigger init, login, logout, payment,
 * three kinds of role reports and exit, and every result is shown as a toast. Each Activity
 * lifecycle callback, new intent, activity result and permission result is also passed to the SDK
 * singleton. The shared level counter links the role reports and payments, because building role
 * data advances it.
 */
package com.prinebex.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.sq.sgryb.hd.R;
import com.wan.inmome.MmGame;
import com.wan.sdk.base.bean.PayInfo;
import com.wan.sdk.base.bean.RoleInfo;
import com.wan.sdk.base.bean.User;
import com.wan.sdk.base.callback.ExitCallback;
import com.wan.sdk.base.callback.InitCallback;
import com.wan.sdk.base.callback.PayCallback;
import com.wan.sdk.base.callback.UserCallback;
import com.wan.sdk.base.impl.RoleImpl;
import com.wan.sdk.base.othersdk.QIYHelper;
import com.wan.sdk.base.utils.ToastUtil;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate, and passed to every SDK call and toast; it is null before
     * onCreate runs.
     */
    private Activity context;

    /* 角色信息升级模拟 */
    int level = 10;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run; the screen
        // closes only when the exit callback calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 游戏退出接口
            exitSdk();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MmGame.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all eight button ids used in initView, or findViewById returns
        // null and setOnClickListener throws.
        setContentView(R.layout.activity_splash);
        context = this;
        // The SDK receives onCreate before the user callback is registered and before any button
        // can be tapped.
        MmGame.getInstance().onCreate(context);// 调用主Activity的生命周期
        // Registering the user callback here, before the buttons are wired, means any login or
        // logout started from them reports to it.
        setUserListener();
        initView();
    }

    // 初始化按钮
    private void initView() {
        Button btnInit = findViewById(R.id.btn_init);// 初始化
        Button btnLogin = findViewById(R.id.btn_login);// 登录
        Button btnLogout = findViewById(R.id.btn_logout);// 注销
        Button btnPay = findViewById(R.id.btn_pay);// 支付
        Button btnExit = findViewById(R.id.btn_exit);// 退出
        Button btnRoleCreate = findViewById(R.id.btn_role_create);// 创角时调用
        Button btnRoleEnterSever = findViewById(R.id.btn_role_enter_sever);// 进入服务器时调用
        Button btnRoleLevelUp = findViewById(R.id.btn_role_level_up);// 等级提升时调用

        // All eight buttons share this activity as listener, and onClick tells them apart by view
        // id.
        btnInit.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnRoleCreate.setOnClickListener(this);
        btnRoleEnterSever.setOnClickListener(this);
        btnRoleLevelUp.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_init:
                // 初始化接口
                initSdk();
                break;
            case R.id.btn_login:
                // 登录接口
                loginSdk();
                break;
            case R.id.btn_logout:
                // 切换帐号（注销）接口
                logoutSdk();
                break;
            case R.id.btn_pay:
                // This call runs before the SDK payment request, whether that request later
                // succeeds or fails.
                QIYHelper.pay(10);
                // 支付
                paySdk();
                break;
            case R.id.btn_role_create:
                // 创建角色信息
                upLoadInfo(RoleImpl.TYPE_ROLE_CREATE);
                break;
            case R.id.btn_role_enter_sever:
                // 进入游戏信息
                upLoadInfo(RoleImpl.TYPE_ROLE_ENTER);
                break;
            case R.id.btn_role_level_up:
                // The ten-level rise does not happen in this branch; it comes from getRoleInfo
                // adding 10 on each call.
                ToastUtil.showShort("升十级");
                // 角色升级信息
                upLoadInfo(RoleImpl.TYPE_ROLE_LEVEL_UP);
                break;
            case R.id.btn_exit:
                // 退出按钮
                exitSdk();
                break;
        }
    }

    // 初始化
    private void initSdk() {
        // Init results arrive only through this callback, and both outcomes just show a toast.
        MmGame.getInstance().init(context, new InitCallback() {

            @Override
            public void onSuccess() {
                // 初始化成功。
                Toast.makeText(context, "init Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                // 初始化失败。
                Toast.makeText(context, "init Error : " + msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    // 监听类
    private void setUserListener() {
        MmGame.getInstance().setUserCallback(new UserCallback() {
            @Override
            public void onLoginSuccess(User user) {
                int uid = user.getUid();
                String sign = user.getSign();
                long timeStamp = user.getTstamp();
                String tips = "uid:" + uid + "\n" + "sign:" + sign + "\n" + "timeStamp:" + timeStamp;
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginError(String msg) {
                Toast.makeText(context, "onLoginError : " + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLogout() {

                Toast.makeText(context, "onLogout", Toast.LENGTH_SHORT).show();

            }
        });
    }

    // 登录
    private void loginSdk() {
        MmGame.getInstance().login(context);

    }

    // 切换帐号(注销)
    private void logoutSdk() {
        MmGame.getInstance().logout(context);
    }

    // 上传游戏角色信息
    private void upLoadInfo(String roleType) {
        // Each report calls getRoleInfo, so create and enter reports advance level as well, not
        // only level-up.
        MmGame.getInstance().setRoleInfo(context, roleType, getRoleInfo());
    }

    // 支付
    private void paySdk() {

        PayInfo payInfo = new PayInfo();
        // The order id is the prefix plus the current millisecond time; two payments started in
        // the same millisecond would share an id.
        payInfo.setOrderId("orderId:" + System.currentTimeMillis());
        payInfo.setAmount(1);
        payInfo.setItemName("元宝");
        payInfo.setRatio(10);
        payInfo.setCount(10);
        payInfo.setDesc("购买10元宝");
        // This also calls getRoleInfo, so each payment raises the level that later reports send.
        payInfo.setRoleInfo(getRoleInfo());
        MmGame.getInstance().pay(context, payInfo, new PayCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "paySuccess ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(context, "payError : " + msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    // 退出SDK
    private void exitSdk() {
        // Only onSuccess is implemented, so the activity closes only after a successful exit and
        // otherwise stays open.
        MmGame.getInstance().exit(context, new ExitCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

        });

    }

    // 游戏角色信息
    private RoleInfo getRoleInfo() {
        // Reports the current level and then adds 10. For example, level starts at 10, so the
        // first call reports "10" and leaves 20, and the second reports "20".
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setBalance("0");// 用户余额
        roleInfo.setPartyName("partyOne");// 帮派
        roleInfo.setRoleId("0001");// 角色Id
        roleInfo.setRoleLevel(String.valueOf(level));// 角色等级
        roleInfo.setRoleName("RoleName");// 游戏昵称
        roleInfo.setVip("12");// vip等级
        roleInfo.setZoneId("2");// 服务器Id
        roleInfo.setZoneName("zoneName");// 服务器名称
        // Dividing by 1000 turns milliseconds into whole seconds, for example 1234567 ms becomes
        // "1234".
        roleInfo.setCreateTime(String.valueOf(System.currentTimeMillis() / 1000)); // 角色创建时间
        // A second clock read is made here, so across a second boundary the two times can differ
        // by one.
        roleInfo.setLevelTime(String.valueOf(System.currentTimeMillis() / 1000)); // 升级时间，跟创建角色时间一样
        level += 10;
        return roleInfo;
    }

    @Override
    protected void onRestart() {
        // Each lifecycle forward below runs after the matching super call.
        super.onRestart();
        MmGame.getInstance().onRestart(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MmGame.getInstance().onStart(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MmGame.getInstance().onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MmGame.getInstance().onPause(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MmGame.getInstance().onStop(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MmGame.getInstance().onDestroy(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        MmGame.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other callbacks, the SDK is notified before the super call here.
        MmGame.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
