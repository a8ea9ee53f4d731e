/*
 * Defines channel name constants as plain string literals, one per distribution channel, so
 * callers can refer to a channel by field instead of repeating the text; nothing here reads,
 * checks or maps them.
 */
package com.syvibex.mproduct.Api.ChannelName;

public class UwaChannel {
    public static final String OTHER_CHANNEL = "UwaTestChannel";  //其它渠道
    public static final String UWA_EDU = "UwaEduChannel";
    public static final String YING_YONG_BAO = "YingYongBaoChannel" ;  //应用宝渠道
    public static final String XIAO_MI = "XiaoMiChannel";  //小米渠道
    public static final String HUA_WEI = "HuaWeiChannel";   //华为渠道
    public static final String VIVO = "VIVOChannel";   //VIVO渠道
    public static final String OPPO = "OPPOChannel";   //OPPO渠道
    public static final String MEI_ZU = "MeiZuChannel";  //魅族渠道
    public static final String WAN_DOU_JIA = "WanDouJiaChannel";  //豌豆荚渠道
}
