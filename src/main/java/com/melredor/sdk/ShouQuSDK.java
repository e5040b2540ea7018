/*
 * Bridges the MLSDK layer to the SqSdk channel SDK through a lazily created singleton that tracks
 * its progress in SDKState. initSDK must run first. It takes the activity from MLSDK, forwards
 * activity lifecycle events to SqSdk, and registers init and user listeners whose callbacks move
 * the state and report numeric result codes through MLSDK.onResult. login, pay, isInited and
 * isLogined depend on that state. loginType, set by logout, decides in the logout callback whether
 * the game is told. Payments, role data and real-name checks are translated into SqSdk calls.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorUser;
import com.sqsdk.sdk.SqSdk;
import com.sqsdk.sdk.bean.SqPayParams;
import com.sqsdk.sdk.bean.SqUser;
import com.sqsdk.sdk.inter.SqExitCallBackListener;
import com.sqsdk.sdk.inter.SqInitCallBackListener;
import com.sqsdk.sdk.inter.SqPayCallBackListener;
import com.sqsdk.sdk.inter.SqRealNameInfoCallbackListener;
import com.sqsdk.sdk.inter.SqUserCallBackListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShouQuSDK {
    private static final String Tag = "ShouQuSdk";
    private static ShouQuSDK instance;
    /**
     * Captured in initSDK and reused by the lifecycle callbacks, pay and the real-name query; null
     * until initSDK runs.
     */
    private Activity activity;
    /**
     * Set to Initing by initSDK, Inited by the init callback, Login by login and Logined by the
     * login callback. logout leaves it unchanged.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * 0 for an ordinary logout and 1 when the logout is part of switchLogin. The logout callback
     * notifies the game only when it is 0, and a successful login resets it to 0.
     */
    private int loginType;

    /**
     * Filled from the customParams of the latest login callback and handed back to SqSdk on the
     * next login call.
     */
    private String loginParam = null;//首趣登陆附带参数
    /**
     * Taken from the latest logout callback's customParams and passed into the next logout call.
     */
    private String logoutParam = null;//首趣注销附带参数

    private ShouQuSDK() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares activity, state and loginType.
     */
    public static ShouQuSDK getInstance() {
        if (instance == null) {
            instance = new ShouQuSDK();
        }
        return instance;
    }

    private void parseSDKParams(MLSDKParams params) {
    }

    /**
     * Runs parseSDKParams on the given params, then the no-argument initSDK.
     */
    public void initSDK(MLSDKParams params) {
        parseSDKParams(params);
        initSDK();
    }

    public void initSDK() {
        // Set before any SqSdk call. Initing still ranks below Inited, so login() calls initSDK
        // again until the init callback reports success.
        state = SDKState.StateIniting;
        try {
            //设置activity
            activity = MLSDK.getInstance().getContext();
            Log.d(Tag, "activityName:" + (activity != null ? activity.toString() : ""));
            SqSdk.getInstance(activity).onCreate(activity);
            //设置activity生命周期回调接口
            MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter() {
                // Empty because SqSdk.onCreate has already been called directly above.
                public void onCreate() {
                }

                public void onResume() {
                    SqSdk.getInstance(activity).onResume(activity);
                }

                public void onPause() {
                    SqSdk.getInstance(activity).onPause(activity);
                }

                public void onStop() {
                    SqSdk.getInstance(activity).onStop(activity);
                }

                public void onStart() {
                    SqSdk.getInstance(activity).onStart(activity);
                }

                public void onRestart() {
                    SqSdk.getInstance(activity).onRestart(activity);
                }

                // Destroying the activity also tears down SqSdk's application-level state, not
                // only the activity hooks.
                public void onDestroy() {
                    SqSdk.getInstance(activity).onDestroy(activity);
                    SqSdk.getInstance(activity).applicationDestory(activity);
                }

                public void onNewIntent(Intent intent) {
                    SqSdk.getInstance(activity).onNewIntent(intent);
                }

                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    SqSdk.getInstance(activity).onActivityResult(activity, requestCode, resultCode, data);
                }

                public void onConfigurationChanged(Configuration newConfig) {
                    SqSdk.getInstance(activity).onConfigurationChanged(newConfig);
                }

                public void onBackPressed() {
                    SqSdk.getInstance(activity).onBackPressed();
                }

                // Any Throwable from SqSdk is caught and printed, so a permission result never
                // propagates out of the activity callback.
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    try {
                        SqSdk.getInstance(activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Initialization finishes asynchronously; the state only reaches Inited inside
            // onInitSuccess.
            SqSdk.getInstance(activity).initSDK(activity, new SqInitCallBackListener() {
                @Override
                public void onInitSuccess() {
                    Log.i(Tag, "初始化成功");
                    // Reaching Inited unlocks login and pay; the game is told with result code 1.
                    state = SDKState.StateInited;
                    MLSDK.getInstance().onResult(1, "ucsdk init success");
                }

                @Override
                public void onInitFail(String msg) {
                    Log.i(Tag, "初始化失败:" + msg);
                    // The state is left at Initing, so the next login() call retries initSDK; the
                    // game receives code 2.
                    MLSDK.getInstance().onResult(2, "init fail");
                }
            });

            //监听登录相关回调
            SqSdk.getInstance(activity).setUserListener(activity, new SqUserCallBackListener() {
                // customParams is kept as a string, or null when absent, and sent back on the next
                // logout.
                public void onLogout(Object customParams) {
                    logoutParam = customParams == null ? null : customParams.toString();
                    Log.i(Tag, "logout:" + logoutParam);
                    // call back game to clean
                    MLSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // loginType is read when this Runnable runs on the main thread.
                            // switchLogin sets it to 1, so its own logout is not reported to the
                            // game as a logout.
                            if (loginType == 0)
                                MLSDK.getInstance().onLogout();
                        }
                    });

                }

                @Override
                public void onLoginSuccess(SqUser sqUser, Object customParams) {
                    state = SDKState.StateLogined;
                    loginParam = customParams == null ? null : customParams.toString();
                    String uid = sqUser.getUid();
                    String sign = sqUser.getSign();
                    long tstamp = sqUser.getTstamp();
                    Log.i(Tag, "login success uid:" + uid);

                    //创建CP的Session结构
                    Map<String, String> mSessionData = new HashMap<>();
                    // The uid, timestamp and sign from SqUser form the session map passed to
                    // MLSDK.onLoginResult; the long timestamp becomes a decimal string, e.g. 1700
                    // becomes "1700".
                    mSessionData.put("userId", uid);//接入渠道的用户ID
                    mSessionData.put("timestamp", "" + tstamp);
                    mSessionData.put("sign", sign);
                    MLSDK.getInstance().onLoginResult(mSessionData);
                    // Reset so that a later logout, whether started by the channel or by logout(),
                    // reaches the game again, even after a switchLogin.
                    loginType = 0;
                    MLSDK.getInstance().onResult(4, "login success");
                }

                @Override
                public void onLoginFailed(String errorMsg, Object customParams) {
                    Log.i(Tag, "login fail");
                    // The failure's customParams still replace loginParam, so the next login
                    // attempt uses them. The game gets code 5 with SqSdk's message.
                    loginParam = customParams == null ? null : customParams.toString();
                    MLSDK.getInstance().onResult(5, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs SqSdk's exit flow on the main thread; SqSdk decides which of the two callbacks below
     * fires.
     */
    public void exit() {

        MLSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SqSdk.getInstance(activity).exit(activity, new SqExitCallBackListener() {
                    @Override
                    public void onGameExit() {
                        // Game-side exit: shows a confirmation dialog on MLSDK's current activity.
                        AlertDialog.Builder alertDlg = new AlertDialog.Builder(MLSDK.getInstance().getContext());
                        alertDlg.setTitle("退出确认");
                        alertDlg.setMessage("现在还早，要不要再玩一会？");
                        alertDlg.setCancelable(true);
                        alertDlg.setPositiveButton("好吧",
                                new DialogInterface.OnClickListener() {

                                    // Empty handler: the button only closes the dialog, and the
                                    // game keeps running.
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                });
                        alertDlg.setNeutralButton("一会再玩",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Finishes the activity, then ends the whole process with
                                        // System.exit(0).
                                        MLSDK.getInstance().getContext().finish();
                                        System.exit(0);
                                    }
                                });
                        alertDlg.show();

                    }

                    @Override
                    public void onChannelExit() {
                        // Channel-side exit: tears down SqSdk, finishes the activity and ends the
                        // process without asking the player.
                        SqSdk.getInstance(MLSDK.getInstance().getContext()).applicationDestory(MLSDK.getInstance().getContext());
                        MLSDK.getInstance().getContext().finish();
                        System.exit(0);
                    }
                });
            }
        });

    }

    public void login() {
        // Before init succeeds, login only starts initSDK and does not log in. The caller must
        // call login again after code 1 is reported.
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            initSDK();
        } else if (!MLSDKTools.isNetworkAvailable(MLSDK.getInstance().getContext())) {
            // Without a network it reports code 0 and leaves the state unchanged.
            MLSDK.getInstance().onResult(0, "The network now is unavailable");
        } else {
            try {
                // StateLogin ranks above Inited, so isInited stays true while the login is
                // pending. The result arrives through the user listener registered in initSDK.
                state = SDKState.StateLogin;
                SqSdk.getInstance(MLSDK.getInstance().getContext()).login(MLSDK.getInstance().getContext(), loginParam);
            } catch (Exception exception) {
                exception.printStackTrace();

            }
        }
    }

    //游戏接收Token值后回传到SDK中
    public void loginResponse(String token) {
        // The token is only logged; receiving it triggers the real-name query.
        Log.d(Tag, token);
        getSqRealNameInfo();
    }

    /**
     * Translates MLUserExtraData into SqSdk's role-info JSON for three events and ignores all
     * others.
     */
    public void submitExtendData(MLUserExtraData userExtraData) {
        try {
            Map<String, String> mldata = userExtraData.getMapUserExtraData();
            Log.d(Tag, "submit data.." + (mldata != null ? mldata.toString() : ""));
            String type;
            // createRole and enterGame are matched case-sensitively, upgrade case-insensitively. A
            // missing eventName throws a NullPointerException that the catch below prints, so
            // nothing is sent.
            if (mldata.get("eventName").equals("createRole")) {
                type = "createRole";
            } else if (mldata.get("eventName").equals("enterGame")) {
                type = "enterServer";
            } else if (mldata.get("eventName").equalsIgnoreCase("upgrade")) {
                type = "levelUp";
            } else {
                // Any other event name returns without calling SqSdk.
                return;
            }
            Map<String, String> datas = new HashMap<>();
            datas.put("_id", type);// 事件名称
            datas.put("roleId", mldata.get("roleId"));// 角色ID
            datas.put("roleName", mldata.get("roleName"));// 角色名称
            datas.put("roleLevel", mldata.get("roleLevel"));// 角色等级
            datas.put("zoneId", mldata.get("serverId"));// 服务器ID
            datas.put("zoneName", mldata.get("serverName"));// 服务器名称
            // Balance, vip and party name are fixed values, not read from the extra data.
            datas.put("balance", "0");// 当前角色身上游戏币余额
            datas.put("vip", "0");// 当前角色VIP等级
            datas.put("partyName", "无帮派");// 当前角色帮派(公会)名
            long ts = 0;
            if (mldata.get("roleCTime") != null && mldata.get("roleCTime").length() > 0) {
                // roleCTime is taken as milliseconds and divided down to seconds, so "1234567000"
                // becomes 1234567. An empty or missing value leaves 0, and a non-numeric value
                // throws and aborts the whole submit.
                ts = Long.parseLong(mldata.get("roleCTime")) / 1000;
            }
            datas.put("createTime", ts + ""); // 用户创建角色的时间,单位: 秒
            datas.put("levelTime", "0"); // 用户升级时间,单位: 秒
            // The map is serialized as one flat JSON object of string values and sent as the user
            // info.
            JSONObject obj = new JSONObject(datas);
            SqSdk.getInstance(MLSDK.getInstance().getContext()).setUserInfo(MLSDK.getInstance().getContext(), obj.toString());
            Log.e(Tag, "提交游戏扩展数据功能调用成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout(int type) {
        // Stored before the SqSdk call, so the asynchronous onLogout callback can tell which kind
        // of logout this was.
        loginType = type;
        SqSdk.getInstance(MLSDK.getInstance().getContext()).logout(MLSDK.getInstance().getContext(), logoutParam);
    }

    /**
     * Builds SqPayParams from the game's order; the price is passed through unchanged as the
     * amount.
     */
    private SqPayParams decodePayParams(MLPayParams payParams) {
        // Ratio defaults to 10 when the order gives zero or a negative ratio.
        int ratio = 10;
        int count = 1;
        if (payParams.getRatio() > 0) {
            ratio = payParams.getRatio();
        }
        Log.d(Tag, "ratio:" + ratio);
        String productName = payParams.getProductName();
        //非绑元支付
        if (!productName.endsWith("绑元礼包")) {
            // A product whose name does not end in 绑元礼包 is renamed 元宝 and its count is derived
            // from the price. Price 600 with ratio 10 gives 600*10/100 = 60, and integer division
            // drops remainders, so price 5 gives 0. Names with that ending keep count 1.
            productName = "元宝";
            count = payParams.getPrice() * ratio / 100;
        }

        SqPayParams sqPayParams = new SqPayParams();
        sqPayParams.setAmount(payParams.getPrice());//道具金额
        sqPayParams.setCount(count);//道具数量
        sqPayParams.setItemName(productName);//道具名称
        sqPayParams.setRatio(ratio);//兑换比例
        sqPayParams.setCustomParam(payParams.getOrderID());//游戏订单号
        return sqPayParams;
    }

    //向第三方请求订单
    public void toChannelPayExt(Activity context, MLPayParams pay, Map<String, String> payExt) {
        // Order requests go to MelreDorPay instead of SqSdk.
        MelreDorPay.getInstance().toGetOrder(context, pay, payExt);
    }

    public void pay(MLPayParams payParams) {
        try {
            // Init is checked first (code 2), then the network (code 0). Only after both does
            // SqSdk's pay run, which reports 10 on success and 11 on failure.
            if (!isInited()) {
                MLSDK.getInstance().onResult(2, "The sdk is not inited.");
            } else if (!MLSDKTools.isNetworkAvailable(activity)) {
                MLSDK.getInstance().onResult(0, "The network now is unavailable");
            } else {
                SqPayParams sqPayParams = decodePayParams(payParams);
                SqSdk.getInstance(activity).pay(activity, sqPayParams, new SqPayCallBackListener() {
                    @Override
                    public void onSuccess(String successInfo) {
                        Log.i(Tag, "支付完成:" + successInfo);
                        MLSDK.getInstance().onResult(10, "ucsdk pay success.");
                    }

                    @Override
                    public void onFail(String failInfo) {
                        Log.i(Tag, "支付失败:" + failInfo);
                        MLSDK.getInstance().onResult(11, "ucsdk pay failed.");
                    }
                });
            }
        } catch (Exception exception) {
            // A failure while building or starting the payment, such as a null product name, is
            // also reported as code 11.
            exception.printStackTrace();
            MLSDK.getInstance().onResult(11, "ucsdk pay failed.");
        }
    }

    // 查询实名认证信息，需要防沉迷时提交fcm事件
    public void getSqRealNameInfo() {
        try {
            // Only needAntiIndulge has an effect: it submits an fcm event carrying the returned no
            // and age through MelreDorUser. The other two outcomes are only logged.
            SqSdk.getInstance(activity).getSqRealNameInfo(activity, new SqRealNameInfoCallbackListener() {
                @Override
                public void normalGame(String no) {
                    Log.d(Tag, "real message:" + no);
                }

                @Override
                public void needAntiIndulge(String no, int age) {
                    Log.d(Tag, "real message:" + no + "          age:" + age);
                    MLUserExtraData mldata = new MLUserExtraData();
                    mldata.setParam("eventName", "fcm");
                    mldata.setParam("uid",no);
                    mldata.setParam("age",age+"");
                    MelreDorUser.getInstance().submitExtraData(mldata);
                }

                @Override
                public void needRealNameAndAntiIndulge(String no) {
                    Log.d(Tag, "real message:" + no);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    public boolean isInited() {
        // Relies on SDKState's declaration order: Inited, Login and Logined all count as
        // initialized.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }

    public boolean isLogined() {
        // Only StateLogined passes, since it is the last constant.
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    /**
     * The order of the constants matters: isInited, isLogined and login compare ordinals, so
     * inserting or reordering constants changes those checks.
     */
    enum SDKState {
        StateDefault, StateIniting, StateInited, StateLogin, StateLogined;
    }

}
