/*
 * Maps the SDK's Chinese step labels to numeric step codes and picks a log header category from a
 * code. The public String constants are the labels; the static block puts the user-flow and
 * payment labels into step_map, and getStep turns a label into its code through that map.
 * getLogHeaderType then takes such a code and picks the header type. A caller would normally call
 * getStep first and pass the result to getLogHeaderType. For example,
 * STEP_NAME_REAL_NAME_AUTH_START maps to 400801, which is above 400000 and so is filed as
 * HEADER_LOG_TYPE_USER. In step_map, user-flow codes come in blocks of one hundred per screen
 * (400800 page, 400801 start, 400802 success, and so on), and payment codes run from 110000 to
 * 110009.
 */
package com.bririnix.gamesdk.module.logs.mingchao;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志步骤常量
 */

public class LogConst {
    /**
     * 日志头类型 - 用户相关
     */
    public static final String HEADER_LOG_TYPE_USER = "sdk_log_user";

    /**
     * 日志头类型 - 支付相关
     */
    public static final String HEADER_LOG_TYPE_PAY = "sdk_log_pay";

    /**
     * 日志头类型 - 游戏数据相关
     */
    public static final String HEADER_LOG_TYPE_GAMEDATA = "sdk_log_gamedata";


    /**
     * sdk启动
     */
    public static final String STEP_NAME_START = "sdk启动";

    /**
     * 显示无账号登录界面
     */
    public static final String STEP_NAME_NOT_ACCOUNT_LOGIN_PAGE = "显示无账号登录界面";

    /**
     * 显示一键体检界面
     */
    public static final String STEP_NAME_EXPERIENCE_ACCOUNT_PAGE = "显示一键体检界面";

    /**
     * 一键登录开始
     */
    public static final String STEP_NAME_EXPERIENCE_ACCOUNT_START = "一键登录开始";

    /**
     * 一键登录成功
     */
    public static final String STEP_NAME_EXPERIENCE_ACCOUNT_COMPLETE = "一键登录成功";

    /**
     * 一键登录失败
     */
    public static final String STEP_NAME_EXPERIENCE_ACCOUNT_FAILURE = "一键登录失败";

    /**
     * 显示手机注册界面
     */
    public static final String STEP_NAME_PHONE_REGISTER_PAGE = "显示手机注册界面";

    /**
     * 手机注册开始
     */
    public static final String STEP_NAME_PHONE_REGISTER_START = "手机注册开始";

    /**
     * 手机注册成功
     */
    public static final String STEP_NAME_PHONE_REGISTER_COMPLETE = "手机注册成功";

    /**
     * 手机注册失败
     */
    public static final String STEP_NAME_PHONE_REGISTER_FAILURE = "手机注册失败";

    /**
     * 显示账号注册界面
     */
    public static final String STEP_NAME_ACCOUNT_REGISTER_PAGE = "显示账号注册界面";

    /**
     * 账号注册开始
     */
    public static final String STEP_NAME_ACCOUNT_REGISTER_START = "账号注册开始";

    /**
     * 账号注册成功
     */
    public static final String STEP_NAME_ACCOUNT_REGISTER_COMPLETE = "账号注册成功";

    /**
     * 账号注册失败
     */
    public static final String STEP_NAME_ACCOUNT_REGISTER_FAILURE = "账号注册失败";

    /**
     * 显示手机登录界面
     */
    public static final String STEP_NAME_PHONE_LOGIN_PAGE = "显示手机登录界面";

    /**
     * 手机登录开始
     */
    public static final String STEP_NAME_PHONE_LOGIN_START = "手机登录开始";

    /**
     * 手机登录完成
     */
    public static final String STEP_NAME_PHONE_LOGIN_COMPLETE = "手机登录完成";

    /**
     * 手机登录失败
     */
    public static final String STEP_NAME_PHONE_LOGIN_FAILURE = "手机登录失败";

    /**
     * 显示账号登录界面
     */
    public static final String STEP_NAME_ACCOUNT_LOGIN_PAGE = "显示账号登录界面";

    /**
     * 账号登录开始
     */
    public static final String STEP_NAME_ACCOUNT_LOGIN_START = "账号登录开始";

    /**
     * 账号登录成功
     */
    public static final String STEP_NAME_ACCOUNT_LOGIN_COMPLETE = "账号登录成功";

    /**
     * 账号登录失败
     */
    public static final String STEP_NAME_ACCOUNT_LOGIN_FAILURE = "账号登录失败";

    /**
     * 显示第三方登录界面
     */
    public static final String STEP_NAME_THIRD_LOGIN_PAGE = "显示第三方登录界面";

    /**
     * 第三方授权成功
     */
    public static final String STEP_NAME_THIRD_LOGIN_AUTH_SUCC = "第三方授权成功";

    /**
     * 取消第三方授权
     */
    public static final String STEP_NAME_THIRD_LOGIN_AUTH_CANCEL = "取消第三方授权";

    /**
     * 第三方授权失败
     */
    public static final String STEP_NAME_THIRD_LOGIN_AUTH_FAILURE = "第三方授权失败";

    /**
     * 第三方登录开始
     */
    public static final String STEP_NAME_THIRD_LOGIN_START = "第三方登录开始";

    /**
     * 第三方登录完成
     */
    public static final String STEP_NAME_THIRD_LOGIN_COMPLETE = "第三方登录完成";

    /**
     * 第三方登录失败
     */
    public static final String STEP_NAME_THIRD_LOGIN_FAILURE = "第三方登录失败";

    /**
     * 显示实名认证界面
     */
    public static final String STEP_NAME_REAL_NAME_AUTH_PAGE = "显示实名认证界面";

    /**
     * 实名认证开始
     */
    public static final String STEP_NAME_REAL_NAME_AUTH_START = "实名认证开始";

    /**
     * 实名认证成功
     */
    public static final String STEP_NAME_REAL_NAME_AUTH_COMPLETE = "实名认证成功";

    /**
     * 实名认证失败
     */
    public static final String STEP_NAME_REAL_NAME_AUTH_FAILURE = "实名认证失败";

    /**
     * 取消实名认证
     */
    public static final String STEP_NAME_REAL_NAME_AUTH_Cancel = "取消实名认证";

    /**
     * 显示游戏协议提示界面
     */
    public static final String STEP_NAME_AGREEMENT_TIP_PAGE = "显示游戏协议提示界面";

    /**
     * 同意游戏协议
     */
    public static final String STEP_NAME_AGREEMENT_TIP_OK = "同意游戏协议";

    /**
     * 不同意游戏协议
     */
    public static final String STEP_NAME_AGREEMENT_TIP_NO = "不同意游戏协议";

    /**
     * 显示保存帐号信息截图界面
     */
    public static final String STEP_NAME_SAVE_ACCOUNT_PAGE = "显示保存帐号信息截图界面";

    /**
     * 保存截图
     */
    public static final String STEP_NAME_SAVE_ACCOUNT_SAVE = "保存截图";

    /**
     * 不保存截图
     */
    public static final String STEP_NAME_SAVE_ACCOUNT_UNSAVE = "不保存截图";

    /**
     * 显示忘记密码界面
     */
    public static final String STEP_NAME_FORGET_PASSWORD_PAGE = "显示忘记密码界面";

    /**
     * 找回密码开始
     */
    public static final String STEP_NAME_FORGET_PASSWORD_START = "找回密码开始";

    /**
     * 找回密码成功
     */
    public static final String STEP_NAME_FORGET_PASSWORD_COMPLETE = "找回密码成功";

    /**
     * 找回密码失败
     */
    public static final String STEP_NAME_FORGET_PASSWORD_FAILURE = "找回密码失败";

    /**
     * 进入游戏页
     */
    public static final String STEP_NAME_ENTER_GAME_PAGE = "进入游戏页";

    /**
     * 游戏创建角色
     */
    public static final String STEP_NAME_CREATE_ROLE = "游戏创建角色";

    /**
     * 显示快捷登录界面
     */
    public static final String STEP_NAME_QUICK_LOGIN_PAGE = "显示快捷登录界面";

    /**
     * 快捷登录开始
     */
    public static final String STEP_NAME_QUICK_LOGIN_START = "快捷登录开始";

    /**
     * 快捷登录成功
     */
    public static final String STEP_NAME_QUICK_LOGIN_COMPLETE = "快捷登录成功";

    /**
     * 快捷登录失败
     */
    public static final String STEP_NAME_QUICK_LOGIN_FAILURE = "快捷登录失败";

    /**
     * 请求创建订单
     */
    public static final String CREATE_ORDER_REQUEST_STEP_NAME = "请求创建订单";

    /**
     * 创建订单成功
     */
    public static final String CREATE_ORDER_SUCCESS_STEP_NAME = "创建订单成功";

    /**
     * 创建订单出错
     */
    public static final String CREATE_ORDER_ERROR_STEP_NAME = "创建订单出错";

    /**
     * 创建订单时发生服务错误
     */
    public static final String CREATE_ORDER_NET_ERROR_STEP_NAME = "创建订单时发生服务错误";

    /**
     * 显示充值页面
     */
    public static final String SHOW_PURCHASE_PAGE_STEP_NAME = "显示充值页面";

    /**
     * 请求支付
     */
    public static final String PAY_REQUEST_STEP_NAME = "请求支付";

    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS_STEP_NAME = "支付成功";

    /**
     * 支付失败
     */
    public static final String PAY_ERROR_STEP_NAME = "支付失败";

    /**
     * 支付时发生服务错误
     */
    public static final String PAY_RESULT_ERROR_STEP_NAME = "支付时发生服务错误";

    /**
     * 支付取消
     */
    public static final String PAY_CANCEL_STEP_NAME = "支付取消";

    /**
     * 登录游戏服
     */
    public static final int GAME_DATA_ENTER_GAME_STEP = 120000;


    /**
     * This label is not a key in step_map, so getStep returns -1 for it. Its numeric code lives
     * only in GAME_DATA_ENTER_GAME_STEP (120000), and callers that need the number must read that
     * constant directly.
     */
    public static final String GAME_DATA_ENTER_GAME = "登录游戏服";

    /**
     * 创建角色
     */
    public static final int GAME_DATA_CREATE_ROLE_STEP = 120001;

    /**
     * As with GAME_DATA_ENTER_GAME, this label is kept out of step_map, and its code 120001 is
     * available only through GAME_DATA_CREATE_ROLE_STEP. It is a different string from
     * STEP_NAME_CREATE_ROLE, which is mapped and gives 401300.
     */
    public static final String GAME_DATA_CREATE_ROLE = "创建角色";

    /**
     * 角色升级
     */
    public static final int GAME_DATA_ROLE_UPDATE_STEP = 120002;

    /**
     * This label is also absent from step_map, so its code 120002 comes only from
     * GAME_DATA_ROLE_UPDATE_STEP. Passing this label to getStep yields -1, not 120002.
     */
    public static final String GAME_DATA_ROLE_UPDATE = "角色升级";


    /**
     * 步骤名称 -> 步骤编号
     */
    private static final Map<String, Integer> step_map = new HashMap<>();

    static {
        /**
         * sdk启动
         */
        step_map.put(LogConst.STEP_NAME_START, 400001);

        /**
         * 显示无账号登录界面
         */
        step_map.put(LogConst.STEP_NAME_NOT_ACCOUNT_LOGIN_PAGE, 400100);

        /**
         * 显示一键体检界面
         */
        step_map.put(LogConst.STEP_NAME_EXPERIENCE_ACCOUNT_PAGE, 400200);

        /**
         * 一键登录开始
         */
        step_map.put(LogConst.STEP_NAME_EXPERIENCE_ACCOUNT_START, 400201);

        /**
         * 一键登录成功
         */
        step_map.put(LogConst.STEP_NAME_EXPERIENCE_ACCOUNT_COMPLETE, 400202);

        /**
         * 一键登录失败
         */
        step_map.put(LogConst.STEP_NAME_EXPERIENCE_ACCOUNT_FAILURE, 400203);

        /**
         * 显示手机注册界面
         */
        step_map.put(LogConst.STEP_NAME_PHONE_REGISTER_PAGE, 400300);

        /**
         * 手机注册开始
         */
        step_map.put(LogConst.STEP_NAME_PHONE_REGISTER_START, 400301);

        /**
         * 手机注册成功
         */
        step_map.put(LogConst.STEP_NAME_PHONE_REGISTER_COMPLETE, 400302);

        /**
         * 手机注册失败
         */
        step_map.put(LogConst.STEP_NAME_PHONE_REGISTER_FAILURE, 400303);

        /**
         * 显示账号注册界面
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_REGISTER_PAGE, 400400);

        /**
         * 账号注册开始
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_REGISTER_START, 400401);

        /**
         * 账号注册成功
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_REGISTER_COMPLETE, 400402);

        /**
         * 账号注册失败
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_REGISTER_FAILURE, 400403);

        /**
         * 显示手机登录界面
         */
        step_map.put(LogConst.STEP_NAME_PHONE_LOGIN_PAGE, 400500);

        /**
         * 手机登录开始
         */
        step_map.put(LogConst.STEP_NAME_PHONE_LOGIN_START, 400501);

        /**
         * 手机登录完成
         */
        step_map.put(LogConst.STEP_NAME_PHONE_LOGIN_COMPLETE, 400502);

        /**
         * 手机登录失败
         */
        step_map.put(LogConst.STEP_NAME_PHONE_LOGIN_FAILURE, 400503);

        /**
         * 显示账号登录界面
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_LOGIN_PAGE, 400600);

        /**
         * 账号登录开始
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_LOGIN_START, 400601);

        /**
         * 账号登录成功
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_LOGIN_COMPLETE, 400602);

        /**
         * 账号登录失败
         */
        step_map.put(LogConst.STEP_NAME_ACCOUNT_LOGIN_FAILURE, 400603);

        /**
         * 显示第三方登录界面
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_PAGE, 400700);

        /**
         * 第三方授权成功
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_AUTH_SUCC, 400701);

        /**
         * 取消第三方授权
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_AUTH_CANCEL, 400702);

        /**
         * 第三方授权失败
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_AUTH_FAILURE, 400703);

        /**
         * 第三方登录开始
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_START, 400704);

        /**
         * 第三方登录完成
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_COMPLETE, 400705);

        /**
         * 第三方登录失败
         */
        step_map.put(LogConst.STEP_NAME_THIRD_LOGIN_FAILURE, 400706);

        /**
         * 显示实名认证界面
         */
        step_map.put(LogConst.STEP_NAME_REAL_NAME_AUTH_PAGE, 400800);

        /**
         * 实名认证开始
         */
        step_map.put(LogConst.STEP_NAME_REAL_NAME_AUTH_START, 400801);

        /**
         * 实名认证成功
         */
        step_map.put(LogConst.STEP_NAME_REAL_NAME_AUTH_COMPLETE, 400802);

        /**
         * 实名认证失败
         */
        step_map.put(LogConst.STEP_NAME_REAL_NAME_AUTH_FAILURE, 400803);

        /**
         * 取消实名认证
         */
        step_map.put(LogConst.STEP_NAME_REAL_NAME_AUTH_Cancel, 400804);

        /**
         * 显示游戏协议提示界面
         */
        step_map.put(LogConst.STEP_NAME_AGREEMENT_TIP_PAGE, 400900);

        /**
         * 同意游戏协议
         */
        step_map.put(LogConst.STEP_NAME_AGREEMENT_TIP_OK, 400901);

        /**
         * 不同意游戏协议
         */
        step_map.put(LogConst.STEP_NAME_AGREEMENT_TIP_NO, 400902);

        /**
         * 显示保存帐号信息截图界面
         */
        step_map.put(LogConst.STEP_NAME_SAVE_ACCOUNT_PAGE, 401000);

        /**
         * 保存截图
         */
        step_map.put(LogConst.STEP_NAME_SAVE_ACCOUNT_SAVE, 401001);

        /**
         * 不保存截图
         */
        step_map.put(LogConst.STEP_NAME_SAVE_ACCOUNT_UNSAVE, 401002);

        /**
         * 显示忘记密码界面
         */
        step_map.put(LogConst.STEP_NAME_FORGET_PASSWORD_PAGE, 401100);

        /**
         * 找回密码开始
         */
        step_map.put(LogConst.STEP_NAME_FORGET_PASSWORD_START, 401101);

        /**
         * 找回密码成功
         */
        step_map.put(LogConst.STEP_NAME_FORGET_PASSWORD_COMPLETE, 401102);

        /**
         * 找回密码失败
         */
        step_map.put(LogConst.STEP_NAME_FORGET_PASSWORD_FAILURE, 401103);

        /**
         * 进入游戏页
         */
        step_map.put(LogConst.STEP_NAME_ENTER_GAME_PAGE, 401200);

        /**
         * 游戏创建角色
         */
        step_map.put(LogConst.STEP_NAME_CREATE_ROLE, 401300);

        /**
         * 显示快捷登录界面
         */
        step_map.put(LogConst.STEP_NAME_QUICK_LOGIN_PAGE, 401400);

        /**
         * 快捷登录开始
         */
        step_map.put(LogConst.STEP_NAME_QUICK_LOGIN_START, 401401);

        /**
         * 快捷登录成功
         */
        step_map.put(LogConst.STEP_NAME_QUICK_LOGIN_COMPLETE, 401402);

        /**
         * 快捷登录失败
         */
        step_map.put(LogConst.STEP_NAME_QUICK_LOGIN_FAILURE, 401403);

        /**
         * 请求创建订单
         */
        step_map.put(LogConst.CREATE_ORDER_REQUEST_STEP_NAME, 110000);

        /**
         * 创建订单成功
         */
        step_map.put(LogConst.CREATE_ORDER_SUCCESS_STEP_NAME, 110001);

        /**
         * 创建订单出错
         */
        step_map.put(LogConst.CREATE_ORDER_ERROR_STEP_NAME, 110002);

        /**
         * 创建订单时发生服务错误
         */
        step_map.put(LogConst.CREATE_ORDER_NET_ERROR_STEP_NAME, 110003);

        /**
         * 显示充值页面
         */
        step_map.put(LogConst.SHOW_PURCHASE_PAGE_STEP_NAME, 110004);

        /**
         * 请求支付
         */
        step_map.put(LogConst.PAY_REQUEST_STEP_NAME, 110005);

        /**
         * 支付成功
         */
        step_map.put(LogConst.PAY_SUCCESS_STEP_NAME, 110006);

        /**
         * 支付失败
         */
        step_map.put(LogConst.PAY_ERROR_STEP_NAME, 110007);

        /**
         * 支付时发生服务错误
         */
        step_map.put(LogConst.PAY_RESULT_ERROR_STEP_NAME, 110008);

        /**
         * 支付取消
         */
        step_map.put(LogConst.PAY_CANCEL_STEP_NAME, 110009);
    }


    /**
     * 根据名称获取步骤编号
     *
     * @param stepName 步骤名称
     * @return 步骤编号，未知名称返回 -1
     */
    public static int getStep(String stepName) {
        // -1 is the sentinel for "no code known". No value put into step_map is negative, so the
        // sentinel cannot be confused with a real step. It is returned unchanged whenever the
        // label is missing.
        int step = -1;

        // step_map is a static final field that the static block fills before any call can run.
        // This branch therefore only guards the lookup and returns the sentinel -1 without
        // touching the map.
        if (step_map == null) {
            // Returns the untouched sentinel, so callers see the same -1 here as for an unknown
            // label.
            return step;
        }

        // Labels are matched by exact String equality, so a label with extra spaces, different
        // punctuation or another spelling is treated as unknown. A null stepName finds no entry,
        // because no null key is ever put, and likewise ends with -1. Checking containsKey before
        // get keeps those cases on the -1 path.
        if (step_map.containsKey(stepName)) {
            // get returns the boxed Integer that was stored by the static block for this label, or
            // null if the map held no value for it.
            Integer stepValue = step_map.get(stepName);

            // The null check comes before assignment because unboxing a null Integer into an int
            // would throw a NullPointerException. Every entry put in the static block is a
            // non-null literal, so a matched key normally reaches the assignment.
            if (stepValue != null) {
                // Auto-unboxing copies the stored code into the primitive result. For example,
                // PAY_SUCCESS_STEP_NAME maps here to 110006.
                step = stepValue;
            }
        }

        // The result is either a code from step_map or -1. A caller passing it straight to
        // getLogHeaderType gets the pay type for -1, because -1 is not above 400000.
        return step;
    }

    /**
     * 日志头部分类型
     *
     * @param step 步骤编号
     * @return 返回 HEADER_LOG_TYPE_USER HEADER_LOG_TYPE_PAY
     */
    public static String getLogHeaderType(int step) {
        // The split uses a strict greater-than on the numeric code alone, not on the label. Every
        // user-flow code in step_map starts at 400001, so the whole 4xxxxx range lands here and
        // gets HEADER_LOG_TYPE_USER. The number 400000 itself is not above the cut, so it would
        // take the other branch.
        if (step > 400000) {
            return LogConst.HEADER_LOG_TYPE_USER;
        }

        // Every code at or below 400000 falls through to here, including the 110000 to 110009
        // payment codes, the 120000 to 120002 game-data codes and the -1 sentinel from getStep.
        // For example, 110005 and -1 both give HEADER_LOG_TYPE_PAY. No path in this method returns
        // HEADER_LOG_TYPE_GAMEDATA.
        return LogConst.HEADER_LOG_TYPE_PAY;
    }
}
