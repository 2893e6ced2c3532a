/*
 * Holds the string constants that the network code combines into request URLs. These are API_HOST
 * and the file prefix built from it, the signing salt and push keys, and one
 * "?service=Module.method" query per server action, grouped by feature. A caller builds a URL by
 * formatting API_HOST with one of the service queries. AboutusActivity does this with
 * HOME_GETCONFIG and InviteRuleActivity with USER_GETPAGEINFO. Every field is static final, and
 * the private constructor stops the class from being instantiated.
 */
package com.lorreria.ailian;

/**
 * Addresses and keys of the app's server. The API is PhalApi style: every call goes to the host with
 * the query {@code ?service=Module.method}. The host has no trailing slash, and the code joins it with
 * a path both as "%s/%s" and "%s%s", so both "host/?service=..." and "host?service=..." are sent.
 */
public final class HttpConst {
    /** Base URL of the server (the {@code ailian.api.host} setting). */
    public static final String API_HOST = BuildConfig.API_HOST;
    /** Prefix put before the keys of uploaded files; the server serves the files there. */
    public static final String API_QINIU = API_HOST + "/files/";
    public static final String API_QINIU_MAN_AVATAR = API_QINIU + "default/man.png";
    public static final String API_QINIU_WOMAN_AVATAR = API_QINIU + "default/woman.png";

    /** Salt of the MD5 request signs (the server checks them with the same string). */
    public static final String SALT = "dev-sign-salt";
    /**
     * Keys for the push service and its vendor channel. They are compile-time constants, so
     * changing them needs a rebuild, unlike API_HOST, which is read from a system property.
     */
    public static final String UM_PUSH_APPKEY = "um-push-appkey-placeholder";
    public static final String UM_MESSAGE_SECRET = "um-message-secret-placeholder";
    public static final String OPPO_APPKEY = "oppo-appkey-placeholder";
    public static final String OPPO_SECRET = "oppo-secret-placeholder";

    // 上传
    public static final String UPLOAD_GETQINIUTOKEN = "?service=Upload.getQiniuToken";

    // 登录
    public static final String LOGIN_GETCODE = "?service=Login.getCode";
    public static final String LOGIN_LOGINBYCODE = "?service=Login.loginByCode";
    public static final String LOGIN_LOGOUT = "?service=Login.logout";
    public static final String LOGIN_USERLOGINBYTOKEN = "?service=Login.userLoginByToken";
    public static final String LOGIN_USERLOGINBYWEIXINTOKEN = "?service=Login.userLoginByWeixinToken";

    // 首页
    public static final String HOME_GETCONFIG = "?service=Home.getConfig";
    /**
     * HOME_GETCONFIG above is also the endpoint the About page hands to
     * VersionUpdateHelp.forceUpdate for the manual version check.
     */
    public static final String HOME_GETHOT = "?service=Home.getHot";
    public static final String HOME_GETATTENTION = "?service=Home.getAttention";
    public static final String HOME_SEARCH = "?service=Home.search";
    public static final String HOME_FREEMATE = "?service=Home.freeMate";
    public static final String HOME_BANNER_GIFT = "?service=Home.getBannerGift";

    // 用户
    public static final String USER_GETBASEINFO = "?service=User.getBaseInfo";
    public static final String USER_UPUSERINFO = "?service=User.upUserInfo";
    public static final String USER_GETRANDNICKNAME = "?service=User.getRandNickname";
    public static final String USER_CHANGEMOBILE = "?service=User.changeMobile";
    /**
     * Serves single content pages by id. InviteRuleActivity posts id "11" here, and the About
     * page's agreement rows use ids "1", "3" and "9".
     */
    public static final String USER_GETPAGEINFO = "?service=User.getPageInfo";
    public static final String USER_GETUSERHOME = "?service=User.getUserHome";
    public static final String USER_SETATTENT = "?service=User.setAttent";
    public static final String USER_SETBLACK = "?service=User.setBlack";
    public static final String USER_SETSEE = "?service=User.setSee";
    public static final String USER_GETBLACKLIST = "?service=User.getBlackList";
    public static final String USER_GETFANSLIST = "?service=User.getFansList";
    public static final String USER_GETFOLLOWSLIST = "?service=User.getFollowsList";
    public static final String USER_GETSEELIST = "?service=User.getSeeList";
    public static final String USER_GETUSERLASTONLINE = "?service=User.getUserLastOnline";
    public static final String USER_CARDAUTHENTICATION = "?service=User.cardAuthentication";
    public static final String USER_GETCERTIFYID = "?service=User.getCertifyId";
    public static final String USER_GETFACEVERIFYRESULT = "?service=User.getFaceVerifyResult";
    public static final String USER_REALAUTHENTICATION = "?service=User.realAuthentication";
    public static final String USER_CREATEUSERCALL = "?service=User.createUserCall";
    public static final String USER_DELETEUSERCALL = "?service=User.deleteUserCall";
    public static final String USER_GETUSERCALLLIST = "?service=User.getUserCallList";
    public static final String USER_GET_SYS_CALLLIST = "?service=User.getSysCallList";
    public static final String USER_GETMESSAGEVALUELIST = "?service=User.getMessageValueList";
    public static final String USER_GETVOICEVALUELIST = "?service=User.getVoiceValueList";
    public static final String USER_GETVIDEOVALUELIST = "?service=User.getVideoValueList";
    public static final String USER_SETCHARGESWITCHANDVALUE = "?service=User.setChargeSwitchAndValue";
    public static final String USER_GETQUESTIONINFO = "?service=User.getQuestionInfo";
    public static final String USER_GETQUESTIONLIST = "?service=User.getQuestionList";
    public static final String USER_GETQUESTIONTYPE = "?service=User.getQuestionType";
    public static final String USER_GETUSERDATABYDAY = "?service=User.getUserDataByDay";
    public static final String USER_GETUSERFUNDCHANGETYPEDATA = "?service=User.getUserFundChangeTypeData";
    public static final String USER_GETUSERFUNDLOGLIST = "?service=User.getUserFundLogList";
    public static final String USER_GETUSERFUNDLOGSTATISTICSLIST = "?service=User.getUserFundLogStatisticsList";
    public static final String USER_GETUSERINVITEDATA = "?service=User.getUserInviteData";
    public static final String USER_GETUSERINVITEINFO = "?service=User.getUserInviteInfo";
    public static final String USER_GETUSERTASKLIST = "?service=User.getUserTaskList";
    public static final String USER_RECEIVEUSERTASKREWARD = "?service=User.receiveUserTaskReward";
    /**
     * These two break the MODULE_METHOD naming and end in _URL. Like every other constant here
     * they hold only the query, so API_HOST must still go in front.
     */
    public static final String UPDATE_LOCATION_URL = "?service=User.updateLocation";
    public static final String SHOW_OR_HIDE_LOCATION_URL = "?service=User.setLocate";

    // 资料认证、邀请
    public static final String AUTH_SETAUTH = "?service=Auth.setAuth";
    public static final String AGENT_SETAGENT = "?service=Agent.setAgent";

    // 动态
    public static final String DYNAMIC_ADDLIKE = "?service=Dynamic.addLike";
    public static final String DYNAMIC_DELDYNAMIC = "?service=Dynamic.delDynamic";
    public static final String DYNAMIC_GETATTENTIONDYNAMIC = "?service=Dynamic.getAttentionDynamic";
    public static final String DYNAMIC_GETDYNAMICLIST = "?service=Dynamic.getDynamicList";
    public static final String DYNAMIC_GETHOMEDYNAMIC = "?service=Dynamic.getHomeDynamic";
    public static final String DYNAMIC_GETREPORT = "?service=Dynamic.getReport";
    public static final String DYNAMIC_GETREPORTLIST = "?service=Dynamic.getReportList";
    public static final String DYNAMIC_SETDYNAMIC = "?service=Dynamic.setDynamic";
    public static final String DYNAMIC_SETREPORT = "?service=Dynamic.setReport";

    // 消息
    public static final String IM_GETLASTSYSNOTICE = "?service=Im.getLastSysNotice";
    public static final String IM_GETSYSNOTICE = "?service=Im.getSysNotice";

    // 充值、VIP
    public static final String CHARGE_GETCHARGERULES = "?service=Charge.getChargeRules";
    /**
     * Recharge and VIP purchases each have their own Ali and Wx order queries, so an order is
     * created through the Charge or the Vip module depending on which constant is used.
     */
    public static final String CHARGE_GETALIORDER = "?service=Charge.getAliOrder";
    public static final String CHARGE_GETWXORDER = "?service=Charge.getWxOrder";
    public static final String CHARGE_GETORDERLIST = "?service=Charge.getOrderList";
    public static final String VIP_MYVIP = "?service=Vip.myVip";
    public static final String VIP_BUYVIP = "?service=Vip.buyVip";
    public static final String VIP_GETALIORDER = "?service=Vip.getAliOrder";
    public static final String VIP_GETWXORDER = "?service=Vip.getWxOrder";

    // 提现
    public static final String CASH_GETPROFIT = "?service=Cash.getProfit";
    /**
     * CASH_GETORDERLIST and CHARGE_GETORDERLIST share the method name getOrderList. Only the
     * module before the dot tells the server which list is wanted, so swapping the constants
     * fetches the other kind of order.
     */
    public static final String CASH_GETORDERLIST = "?service=Cash.getOrderList";
    public static final String CASH_GETUSERACCOUNTINFO = "?service=Cash.getUserAccountInfo";
    public static final String CASH_SETUSERACCOUNT = "?service=Cash.setUserAccount";
    public static final String CASH_UPUSERACCOUNT = "?service=Cash.upUserAccount";
    public static final String CASH_SETCASH = "?service=Cash.setCash";

    // 签到、周奖励
    public static final String DAILY_SIGN_URL = "?service=Sign.getSignInfo";
    /**
     * The sign-in and weekly-reward queries also use the _URL naming. Every ZHOUJIANGLI constant
     * targets the Weekly module.
     */
    public static final String SIGN_URL = "?service=Sign.sign";
    public static final String SIGN_NOTIFIC_URL = "?service=Sign.setSignRemind";
    public static final String ZHOUJIANGLI_URL = "?service=Weekly.getInfo";
    public static final String GET_ZHOUJIANGLI_URL = "?service=Weekly.receive";
    public static final String WITHDRAW_ZHOUJIANGLI_URL = "?service=Weekly.withdraw";
    public static final String ZHOUJIANGLI_RULE_URL = "?service=Weekly.getRule";

    /**
     * The class only holds constants, so it cannot be instantiated.
     */
    private HttpConst() {
    }
}
