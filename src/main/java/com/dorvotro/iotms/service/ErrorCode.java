/*
 * Maps integer result codes to user-facing Chinese messages; callers compare a code against these
 * constants and pass it to getErrorMsg for the text to display.
 */
package com.dorvotro.iotms.service;

public class ErrorCode {
    public static final int SUCCEED=0;
    public static final int CODE_104=104;
    public static final int CODE_105=105;
    public static final int CODE_106=106;
    public static final int CODE_107=107;
    public static final int CODE_108=108;
    public static final int CODE_111=111;
    public static final int CODE_110=110;
    public static final int CODE_200=200;
    public static final int CODE_202=202;
    public static final int UNKNOWN=-1;


    /**
     * Any code without a case, including UNKNOWN (-1), falls through to the default unknown-error
     * text, so 109 gives that same text. Case order does not matter because each case returns at
     * once.
     */
    public static String getErrorMsg(int code){
        switch (code){
            case SUCCEED:
                return "成功";
            case CODE_104:
                return "验证码不正确";
            case CODE_105:
                return "该用户已经存在了";
            case CODE_106:
                return "手机号码格式有误";
            case CODE_107:
                return "请输入至少6位密码";
            case CODE_108:
                return "该用户不存在";
            case CODE_110:
                return "该手机号已被使用";
            case CODE_111:
                return "司机用户必须提供身份证号码";
            case CODE_200:
                return "用户名或密码错误";
            case CODE_202:
                return "已购买";
            default:
                return "未知错误";
        }
    }
}
