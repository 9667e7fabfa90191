/*
 * Sends analytics log records over HTTP. Each public method pairs a fixed step name with an
 * optional body from the LogSdkUserModule or LogSdkPayModule factories and passes it to
 * upload(String, LogSdkBodyBase). That method looks up the step number and header type in
 * LogConst, wraps the body in a one-element LogSdkStep and hands it to upload(LogSdkStep), which
 * serialises it to JSON and posts it asynchronously to the log URL chosen by the release flag.
 * reportGameData takes its own route: it fills a LogSdkGameDataModule from a string map, picks the
 * step from the type key and posts with a fixed header type. No state is kept between calls, so a
 * call sends zero, one or two requests regardless of earlier calls.
 */
package com.bririnix.gamesdk.module.logs.mingchao;

import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.http.HttpAsyncTask;
import com.bririnix.gamesdk.component.base.http.HttpRequest;
import com.bririnix.gamesdk.component.business.config.UrlConfig;
import com.bririnix.gamesdk.module.logs.core.LogsUrlManager;
import com.bririnix.gamesdk.module.logs.mingchao.bean.LogSdkBodyBase;
import com.bririnix.gamesdk.module.logs.mingchao.bean.LogSdkGameDataModule;
import com.bririnix.gamesdk.module.logs.mingchao.bean.LogSdkPayModule;
import com.bririnix.gamesdk.module.logs.mingchao.bean.LogSdkStep;
import com.bririnix.gamesdk.module.logs.mingchao.bean.LogSdkUserModule;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no fields, so nothing carries over from one call to the
 * next and callers never need an instance.
 */
public class LogEventManager {


    //region 注册账号登录

    /**
     * sdk启动
     */
    public static void sdkStart() {
        // A null body makes upload build a bare LogSdkBodyBase that carries only the step number
        // and step name.
        upload("sdk\u542f\u52a8", null);
    }

    /**
     * 显示无账号登录页面
     */
    public static void showNoAccountLoginPage() {
        upload("\u663e\u793a\u65e0\u8d26\u53f7\u767b\u5f55\u754c\u9762", null);
    }

    /**
     * 显示一键体检页面
     */
    public static void showExperienceAccountPage() {
        upload("\u663e\u793a\u4e00\u952e\u4f53\u68c0\u754c\u9762", null);
    }

    /**
     * 一键登录开始
     */
    public static void experienceAccountStart(String login_id) {
        // Start, success and failure all build the same createAccount body, so only the step name
        // tells these records apart.
        upload("\u4e00\u952e\u767b\u5f55\u5f00\u59cb", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 一键登录成功
     */
    public static void experienceAccountComplete(String login_id) {
        upload("\u4e00\u952e\u767b\u5f55\u6210\u529f", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 一键登录失败
     */
    public static void experienceAccountFailure(String login_id, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createAccount(login_id);
        // Error text is built as "[code]-message". For example, code "1001" and message "timeout"
        // give "[1001]-timeout", and a null argument prints as the word null.
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u4e00\u952e\u767b\u5f55\u5931\u8d25", userModule);
    }

    /**
     * 显示手机注册页面
     */
    public static void showPhoneRegisterPage() {
        upload("\u663e\u793a\u624b\u673a\u6ce8\u518c\u754c\u9762", null);
    }

    /**
     * 手机注册开始
     */
    public static void phoneRegisterStart(String login_id) {
        // Phone steps use createPhone instead of createAccount. Otherwise they follow the same
        // start, success and failure pattern.
        upload("\u624b\u673a\u6ce8\u518c\u5f00\u59cb", LogSdkUserModule.createPhone(login_id));
    }

    /**
     * 手机注册成功
     */
    public static void phoneRegisterComplete(String login_id) {
        upload("\u624b\u673a\u6ce8\u518c\u6210\u529f", LogSdkUserModule.createPhone(login_id));
    }

    /**
     * 手机注册失败
     */
    public static void phoneRegisterFailure(String login_id, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createPhone(login_id);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u624b\u673a\u6ce8\u518c\u5931\u8d25", userModule);
    }

    /**
     * 显示账号注册页面
     */
    public static void showAccountRegisterPage() {
        upload("\u663e\u793a\u8d26\u53f7\u6ce8\u518c\u754c\u9762", null);
    }

    /**
     * 账号注册开始
     */
    public static void accountRegisterStart(String login_id) {
        upload("\u8d26\u53f7\u6ce8\u518c\u5f00\u59cb", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 账号注册成功
     */
    public static void accountRegisterComplete(String login_id) {
        upload("\u8d26\u53f7\u6ce8\u518c\u6210\u529f", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 账号注册失败
     */
    public static void accountRegisterFailure(String login_id, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createAccount(login_id);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u8d26\u53f7\u6ce8\u518c\u5931\u8d25", userModule);
    }
    //endregion

    //region 登录

    /**
     * 显示手机登录页面
     */
    public static void showPhoneLoginPage() {
        // Page-display steps send no body, so the record holds only the step number and name.
        upload("\u663e\u793a\u624b\u673a\u767b\u5f55\u754c\u9762", null);
    }

    /**
     * 手机登录开始
     */
    public static void phoneLoginStart(String login_id) {
        upload("\u624b\u673a\u767b\u5f55\u5f00\u59cb", LogSdkUserModule.createPhone(login_id));
    }

    /**
     * 手机登录完成
     */
    public static void phoneLoginComplete(String login_id) {
        upload("\u624b\u673a\u767b\u5f55\u5b8c\u6210", LogSdkUserModule.createPhone(login_id));
    }

    /**
     * 手机登录失败
     */
    public static void phoneLoginFailure(String login_id, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createPhone(login_id);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u624b\u673a\u767b\u5f55\u5931\u8d25", userModule);
    }

    /**
     * 显示账号登录页面
     */
    public static void showAccountLoginPage() {
        upload("\u663e\u793a\u8d26\u53f7\u767b\u5f55\u754c\u9762", null);
    }

    /**
     * 账号登录开始
     */
    public static void accountLoginStart(String login_id) {
        upload("\u8d26\u53f7\u767b\u5f55\u5f00\u59cb", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 账号登录成功
     */
    public static void accountLoginComplete(String login_id) {
        upload("\u8d26\u53f7\u767b\u5f55\u6210\u529f", LogSdkUserModule.createAccount(login_id));
    }

    /**
     * 账号登录失败
     */
    public static void accountLoginFailure(String login_id, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createAccount(login_id);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u8d26\u53f7\u767b\u5f55\u5931\u8d25", userModule);
    }

    /**
     * 显示快捷登录页面
     */
    public static void showQuickLoginPage() {
        upload("\u663e\u793a\u5feb\u6377\u767b\u5f55\u754c\u9762", null);
    }

    /**
     * 快捷登录开始
     */
    public static void quickLoginStart(String login_id, String token) {
        // The token is passed to createQuick along with login_id, so quick-login records can carry
        // both values.
        upload("\u5feb\u6377\u767b\u5f55\u5f00\u59cb", LogSdkUserModule.createQuick(login_id, token));
    }

    /**
     * 快捷登录成功
     */
    public static void quickLoginComplete(String login_id, String token) {
        upload("\u5feb\u6377\u767b\u5f55\u6210\u529f", LogSdkUserModule.createQuick(login_id, token));
    }

    /**
     * 快捷登录失败
     */
    public static void quickLoginFailure(String login_id, String token, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createQuick(login_id, token);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u5feb\u6377\u767b\u5f55\u5931\u8d25", userModule);
    }

    /**
     * 显示第三方登录页面
     */
    public static void showThirdLoginPage(String platform) {
        // One module instance serves both records below. This works because upload(LogSdkStep)
        // turns the body into a JSON string before it returns, so the second call's overwrite of
        // step and step_name does not change the first request body.
        LogSdkUserModule module = LogSdkUserModule.createThird(platform);
        upload("\u663e\u793a\u7b2c\u4e09\u65b9\u767b\u5f55\u754c\u9762", module);
        // This second record is sent straight after the first, so showing this page also logs a
        // start step without a separate call.
        upload("\u7b2c\u4e09\u65b9\u767b\u5f55\u5f00\u59cb", module);
    }

    /**
     * 取消第三方授权
     */
    public static void thirdLoginCancel(String platform) {
        upload("\u53d6\u6d88\u7b2c\u4e09\u65b9\u6388\u6743", LogSdkUserModule.createThird(platform));
    }

    /**
     * 第三方授权成功
     */
    public static void thirdLoginAgree(String platform) {
        upload("\u7b2c\u4e09\u65b9\u6388\u6743\u6210\u529f", LogSdkUserModule.createThird(platform));
    }

    /**
     * 第三方授权失败
     */
    public static void thirdLoginFailure(String platform) {
        upload("\u7b2c\u4e09\u65b9\u6388\u6743\u5931\u8d25", LogSdkUserModule.createThird(platform));
    }

    /**
     * 第三方登录完成
     */
    public static void thirdLoginComplete(String platform) {
        upload("\u7b2c\u4e09\u65b9\u767b\u5f55\u5b8c\u6210", LogSdkUserModule.createThird(platform));
    }

    /**
     * 第三方登录失败(服务端返回)
     */
    public static void thirdLoginServiceFailure(String platform, int code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createThird(platform);
        // The code is an int here, and %s prints it in decimal. For example, 500 and "denied" give
        // "[500]-denied".
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u7b2c\u4e09\u65b9\u767b\u5f55\u5931\u8d25", userModule);
    }

    /**
     * 第三方登录失败(网络错误)
     */
    public static void thirdLoginNetFailure(String platform, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createThird(platform);
        // The literal "NET" takes the place of a code, giving text such as "[NET]-timeout". The
        // step name is the same one used by thirdLoginServiceFailure, so only error_info separates
        // network failures from server failures.
        userModule.error_info = String.format("[%s]-%s", "NET", message);
        upload("\u7b2c\u4e09\u65b9\u767b\u5f55\u5931\u8d25", userModule);
    }

    //endregion

    //region 注册完成的流程

    /**
     * 显示实名认证页面
     */
    public static void showRealNameAuthPage(String platform) {
        // Real-name steps build their body with createRealName from the platform string.
        upload("\u663e\u793a\u5b9e\u540d\u8ba4\u8bc1\u754c\u9762", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 取消实名认证
     */
    public static void realNameAuthCancel(String platform) {
        upload("\u53d6\u6d88\u5b9e\u540d\u8ba4\u8bc1", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 实名认证开始
     */
    public static void realNameAuthStart(String platform) {
        upload("\u5b9e\u540d\u8ba4\u8bc1\u5f00\u59cb", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 实名认证成功
     */
    public static void realNameAuthComplete(String platform) {
        upload("\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 实名认证失败
     */
    public static void realNameAuthFailure(String platform, String code, String message) {
        LogSdkUserModule userModule = LogSdkUserModule.createRealName(platform);
        userModule.error_info = String.format("[%s]-%s", code, message);
        upload("\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25", userModule);
    }

    /**
     * 显示游戏协议提示界面
     */
    public static void showAgreementTipPage(String platform) {
        // The agreement-prompt steps reuse the createRealName body, so they carry the same fields
        // as the real-name steps above.
        upload("\u663e\u793a\u6e38\u620f\u534f\u8bae\u63d0\u793a\u754c\u9762", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 同意游戏协议
     */
    public static void agreementTipOK(String platform) {
        upload("\u540c\u610f\u6e38\u620f\u534f\u8bae", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 不同意游戏协议
     */
    public static void agreementTipNo(String platform) {
        upload("\u4e0d\u540c\u610f\u6e38\u620f\u534f\u8bae", LogSdkUserModule.createRealName(platform));
    }

    /**
     * 显示保存帐号信息截图界面
     */
    public static void showSaveAccountPage(String platform) {
        // The save-screenshot steps build their body with createSave instead of createRealName.
        upload("\u663e\u793a\u4fdd\u5b58\u5e10\u53f7\u4fe1\u606f\u622a\u56fe\u754c\u9762",
                LogSdkUserModule.createSave(platform));
    }

    /**
     * 保存截图
     */
    public static void saveAccount(String platform) {
        upload("\u4fdd\u5b58\u622a\u56fe", LogSdkUserModule.createSave(platform));
    }

    /**
     * 不保存截图
     */
    public static void saveAccountNo(String platform) {
        upload("\u4e0d\u4fdd\u5b58\u622a\u56fe", LogSdkUserModule.createSave(platform));
    }

    //endregion

    //region 找回密码

    public static void showForgetPasswordPage(String account) {
        // No factory is used here. Only account is set, and every other field keeps the default
        // from LogSdkUserModule's constructor.
        LogSdkUserModule module = new LogSdkUserModule();
        module.account = account;
        upload("\u663e\u793a\u5fd8\u8bb0\u5bc6\u7801\u754c\u9762", module);
    }

    public static void forgetPasswordStart(String account) {
        LogSdkUserModule module = new LogSdkUserModule();
        module.account = account;
        upload("\u627e\u56de\u5bc6\u7801\u5f00\u59cb", module);
    }

    public static void forgetPasswordComplete(String account) {
        LogSdkUserModule module = new LogSdkUserModule();
        module.account = account;
        upload("\u627e\u56de\u5bc6\u7801\u6210\u529f", module);
    }

    public static void forgetPasswordFailure(String account, String code, String message) {
        LogSdkUserModule module = new LogSdkUserModule();
        module.account = account;
        // The failure text uses the same "[code]-message" format as the login failures and is
        // stored in error_info.
        module.error_info = String.format("[%s]-%s", code, message);
        upload("\u627e\u56de\u5bc6\u7801\u5931\u8d25", module);
    }

    //endregion

    //region 创建订单/支付流程

    private static void enterGame() {
        // This method is private and is called only from reportGameData, so a type "2" report
        // sends this record in addition to the game-data record.
        upload("\u8fdb\u5165\u6e38\u620f\u9875", LogSdkUserModule.createRole());
    }

    /**
     * This method is called only from the type "0" branch of reportGameData, which then sends its
     * own game-data record as well.
     */
    private static void createRole() {
        upload("\u6e38\u620f\u521b\u5efa\u89d2\u8272", LogSdkUserModule.createRole());
    }

    public static void createOrderRequest(HashMap<String, String> params, String order_id) {
        // createLog builds the body from the caller's order parameters and order id. Every
        // payment-stage method below repeats this call, with only the step name changing.
        upload("\u8bf7\u6c42\u521b\u5efa\u8ba2\u5355", LogSdkPayModule.createLog(params, order_id));
    }

    public static void createOrderSuccess(HashMap<String, String> params, String order_id) {
        upload("\u521b\u5efa\u8ba2\u5355\u6210\u529f", LogSdkPayModule.createLog(params, order_id));
    }

    public static void createOrderError(HashMap<String, String> params, String order_id, int code, String message) {
        LogSdkPayModule payModule = LogSdkPayModule.createLog(params, order_id);
        // Order failures go into remark rather than error_info. For example, code 404 and message
        // "not found" give "[404]-not found".
        payModule.remark = String.format("[%s]-%s", code, message);
        upload("\u521b\u5efa\u8ba2\u5355\u51fa\u9519", payModule);
    }

    public static void createOrderNetError(HashMap<String, String> params, String order_id, String message) {
        LogSdkPayModule payModule = LogSdkPayModule.createLog(params, order_id);
        // The "NET" literal marks a request failure with no code. This record uses a different
        // step name from createOrderError.
        payModule.remark = String.format("[%s]-%s", "NET", message);
        upload("\u521b\u5efa\u8ba2\u5355\u65f6\u53d1\u751f\u670d\u52a1\u9519\u8bef", payModule);
    }

    public static void showPurchasePage(HashMap<String, String> params, String order_id) {
        upload("\u663e\u793a\u5145\u503c\u9875\u9762", LogSdkPayModule.createLog(params, order_id));
    }

    public static void payRequest(HashMap<String, String> params, String order_id) {
        upload("\u8bf7\u6c42\u652f\u4ed8", LogSdkPayModule.createLog(params, order_id));
    }

    public static void paySuccess(HashMap<String, String> params, String order_id) {
        upload("\u652f\u4ed8\u6210\u529f", LogSdkPayModule.createLog(params, order_id));
    }

    public static void payError(HashMap<String, String> params, String order_id) {
        // No error text is attached here, so only the step name separates this record from
        // paySuccess.
        upload("\u652f\u4ed8\u5931\u8d25", LogSdkPayModule.createLog(params, order_id));
    }

    public static void payResultError(HashMap<String, String> params, String order_id) {
        // This is also sent without a remark, unlike the order-creation failures, which record
        // their cause.
        upload("\u652f\u4ed8\u65f6\u53d1\u751f\u670d\u52a1\u9519\u8bef", LogSdkPayModule.createLog(params, order_id));
    }

    public static void payCancel(HashMap<String, String> params, String order_id) {
        upload("\u652f\u4ed8\u53d6\u6d88", LogSdkPayModule.createLog(params, order_id));
    }


    //endregion

    //region 游戏数据上报

    public static void reportGameData(HashMap<String, String> params) {
        // params must be non-null, because the lookup dereferences it.
        String type = params.get("type");
        if (TextUtils.isEmpty(type)) {
            // A missing or empty type ends the call here. Nothing is sent, including the extra
            // createRole or enterGame record.
            return;
        }
        // Each field below copies the raw map value, so any absent key leaves that field null.
        LogSdkGameDataModule module = new LogSdkGameDataModule();
        // 区服ID
        module.server_id = params.get("serverId");
        // 区服名称
        module.server_name = params.get("serverName");
        // 角色ID
        module.role_id = params.get("roleId");
        // 角色名
        module.role_name = params.get("roleName");
        // 角色等级
        module.role_level = params.get("roleLevel");
        // 角色游戏币余额
        module.balance = params.get("savedBalance");
        // 用户所属公会名称(游戏内)
        module.party_name = params.get("partyName");
        // VIP等级
        module.vip_level = params.get("vipLevel");

        try {
            // getPlatformExt packs four more role values into one JSON string stored as
            // platform_ext.
            module.platform_ext = getPlatformExt(params);
        } catch (JSONException e) {
            // If building the JSON fails, platform_ext keeps its default and the report is still
            // built and sent.
            e.printStackTrace();
        }

        // Type "0" takes the create-role branch and "2" takes the enter-game branch. Any other
        // non-empty value, such as "1" or "7", falls through to the role-level-up branch.
        switch (type) {
            // createRole() posts its own record before this module is sent, so a type "0" report
            // produces two requests.
            case "0":
                // 创建角色
                createRole();
                module.step_name = "\u521b\u5efa\u89d2\u8272";
                // The step number comes from a LogConst constant rather than from getStep, so it
                // does not depend on the step-name string above.
                module.step = LogConst.GAME_DATA_CREATE_ROLE_STEP;

                // 创建角色时间
                module.game_time = params.get("roleCreateTime");
                break;
            case "2":
                // 数据上报-登录游戏服
                enterGame();
                // enterGame() likewise posts a separate record ahead of the game-data record.
                module.step_name = "\u767b\u5f55\u6e38\u620f\u670d";
                module.step = LogConst.GAME_DATA_ENTER_GAME_STEP;

                // No game_time is set in this branch, so it stays at the module default.
                break;
            default:
                // 数据上报-角色升级
                module.step_name = "\u89d2\u8272\u5347\u7ea7";
                // Unrecognised types are recorded as level-ups, so a mistyped type value still
                // produces a report in this category.
                module.step = LogConst.GAME_DATA_ROLE_UPDATE_STEP;

                // 升级时间
                module.game_time = params.get("roleLevelTime");
                break;
        }

        // Game-data records skip upload(String, LogSdkBodyBase). The step numbers come from this
        // switch, not from LogConst.getStep, and the header type is fixed.
        LogSdkStep step = new LogSdkStep(new LogSdkBodyBase[]{module});
        // LogConst.getLogHeaderType is not consulted here, unlike in upload(String,
        // LogSdkBodyBase).
        step.headers.log_type = "sdk_log_gamedata";
        upload(step);

    }

    /**
     * Only four keys are read, and each is written under a snake_case name.
     */
    private static String getPlatformExt(HashMap<String, String> params) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        // 角色性别
        jsonObject.put("role_gender", params.get("roleGender"));

        // 角色战力
        jsonObject.put("role_power", params.get("rolePower"));

        // 角色创建时间
        jsonObject.put("role_create_time", params.get("roleCreateTime"));

        // 角色升级时间
        jsonObject.put("role_level_time", params.get("roleLevelTime"));

        // The result is a JSON string, not a JSONObject, so it is stored as text inside the body.
        return jsonObject.toString();
    }

    //endregion

    //region 上报

    private static void upload(String step_name, LogSdkBodyBase bodyBase) {
        // The step number is looked up from the name first, and that same number then selects the
        // header type. A name therefore always gets the header type that matches its step.
        int step = LogConst.getStep(step_name);
        if (bodyBase == null) {
            // This branch runs only for the no-body steps, such as page displays.
            bodyBase = new LogSdkBodyBase(step, step_name);
        }
        // The step number and name are written over any values the caller's body already held. The
        // caller's object is modified in place.
        bodyBase.step = step;
        bodyBase.step_name = step_name;
        // Every record from this path is sent in its own LogSdkStep containing a single body.
        // Nothing is batched.
        LogSdkStep logSdkStep = new LogSdkStep(new LogSdkBodyBase[]{bodyBase});
        logSdkStep.headers.log_type = LogConst.getLogHeaderType(step);
        upload(logSdkStep);
    }

    private static void upload(LogSdkStep step) {

        // The target URL is resolved on every call from UrlConfig.isRelease. The step is
        // serialised to a string at this point, before the asynchronous task starts.
        HttpRequest request = HttpRequest.requestPostJson(LogsUrlManager.getLogURL(UrlConfig.isRelease), step.toJsonObject().toString());

        // A new task is created for each record and is not awaited. No response or failure is
        // reported back to the public methods.
        new HttpAsyncTask(3).asyncExecute(request);
    }

    //endregion
}
