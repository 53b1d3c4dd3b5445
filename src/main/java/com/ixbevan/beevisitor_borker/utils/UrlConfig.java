/*
 * Collects the client's server endpoints and request codes as static final constants: each URL is
 * ROOT_URL (BASE_URL plus /index.php) followed by an r= route such as default/login/doLogin, and
 * many URLs sit beside an int code. The codes are hexadecimal, and many are derived from an
 * earlier code by +1, +2 or +3, so changing one base value moves every code chained from it. Every
 * initializer uses only constants, so each field is a compile-time constant that Java inlines into
 * the classes that read it, and a change here needs those classes recompiled. URLs ending in
 * &id=%1$s are templates for String.format, so String.format(HOMEPAGE_SHAREURL, 42) yields a URL
 * ending in &id=42. All members are static, so nothing here needs an instance.
 */
package com.ixbevan.beevisitor_borker.utils;

/**
 * 接口地址
 */
public class UrlConfig {
    /**
     * 服务器地址
     */
    public static final String BASE_URL = "https://www.app-server.example";


//--------------客户端路径---------

    public static final String ROOT_URL = BASE_URL + "/index.php";

    /**
     * 0x111 is hexadecimal, 273 in decimal; it is a standalone value and not part of the login
     * chain that starts at GUIDEPAGE_CODE.
     */
    public static final int LOGIN_STARTPAGE_CODE = 0x111;

    /**
     * The literal is split over two lines but joins with no separator, so the route ends in
     * login/startPage.
     */
    public static final String LOGIN_STARTPAGE = ROOT_URL + "?r=default/login" +
            "/startPage";

    /**
     * 引导页
     */
    public static final String LOGIN_GUIDEPAGE = ROOT_URL + "?r=default/login/guidePage";

    /**
     * 引导页
     */
    public static final String GUIDEPAGE_INDEX = ROOT_URL + "?r=default/login/guidePage";
    /**
     * Base of the login chain at 0x11, so DOLOGIN_CODE is 0x12, USERAG_CODE 0x13, REGISTER_CODE
     * 0x14 and so on down to UPLOADLOGO_CODE at 0x18; changing this value shifts all of them.
     */
    public static final int GUIDEPAGE_CODE = 0x11;

    /**
     * 登录
     */

    public static final int DOLOGIN_CODE = GUIDEPAGE_CODE + 1;
    /**
     * Routes travel in the r query parameter with slash-separated segments, so any extra parameter
     * must be appended with & rather than a second ?, as the id templates further down do.
     */
    public static final String DOLOGIN_INDEX = ROOT_URL + "?r=default/login/doLogin";

    /**
     * 用户协议
     */
    public static final int USERAG_CODE = DOLOGIN_CODE + 1;
    public static final String USERAG_INDEX = ROOT_URL + "?r=default/login/userAgreement";
    /**
     * 注册
     */
    public static final int REGISTER_CODE = USERAG_CODE + 1;
    public static final String REGISTER_INDEX = ROOT_URL + "?r=default/login/register";
    /**
     * 忘记密码
     */
    public static final int FORGETPWD_CODE = REGISTER_CODE + 1;
    /**
     * Resolves to 0x11 + 4 = 0x15 through the chain of +1 steps above it.
     */
    public static final String FORGETPWD_INDEX = ROOT_URL + "?r=default/login/forgetPassword";

    /**
     * 发送验证码
     */
    public static final int SENDCODE_CODE = FORGETPWD_CODE + 1;
    public static final String SENDCODE_INDEX = ROOT_URL + "?r=default/login/sendCode";

    /**
     * 退出
     */
    public static final int EXIT_CODE = SENDCODE_CODE + 1;
    public static final String EXIT_INDEX = ROOT_URL + "?r=default/login/exitLogin";
    /**
     * 上传头像
     */
    public static final int UPLOADLOGO_CODE = EXIT_CODE + 1;
    /**
     * Last code of the login chain at 0x18; the arithmetic is hexadecimal, so two further +1 steps
     * would give 0x19 and then 0x1A, not 0x20.
     */
    public static final String UPLOADLOGO_INDEX = ROOT_URL + "?r=default/login/uploadLogo";

    //--------------------------------------首页接口-------------------

    public static final int HOMEPAGE_INDEX_CODE = 0x21;
    /**
     * Base of the home-page chain at 0x21; HOMEPAGE_GOODINFO_CODE below is 0x22.
     */
    public static final String HOMEPAGE_INDEX = ROOT_URL + "?r=default/homepage/index";
    /**
     * 推荐商品详情
     */
    public static final int HOMEPAGE_GOODINFO_CODE = HOMEPAGE_INDEX_CODE + 1;
    public static final String HOMEPAGE_GOODINFO = ROOT_URL + "?r=default/homepage/goodInfo";
    /**
     * 推荐PK
     */
    public static final String HOMEPAGE_HOTPK = ROOT_URL + "?r=default/homepage/hotPK";
    /**
     * PK精华
     */
    public static final String HOMEPAGE_NEWPK = ROOT_URL + "?r=default/homepage/newPK";

    /**
     * Adds 2 rather than 1 to 0x22, so hot PK is 0x24 and new PK 0x25; the 0x23 slot goes to
     * HOMEPAGE_MUSINSTRUMENT_CODE, which is computed from the index code further down.
     */
    public static final int HOMEPAGE_HOTPK_CODE = HOMEPAGE_GOODINFO_CODE + 2;
    public static final int HOMEPAGE_NEWPK_CODE = HOMEPAGE_HOTPK_CODE + 1;

    /**
     * 乐器搜索
     */
    public static final String HOMEPAGE_MUSINSTRUMENT = ROOT_URL + "?r=default/homepage/musInstrument";
    /**
     * HOMEPAGE_INDEX_CODE + 2 = 0x23, the slot that HOMEPAGE_HOTPK_CODE steps over.
     */
    public static final int HOMEPAGE_MUSINSTRUMENT_CODE = HOMEPAGE_INDEX_CODE + 2;
    /**
     * 推荐老师
     */
    public static final String HOMEPAGE_RECOMMEND_TEA = ROOT_URL + "?r=default/homepage/recommendTea";
    /**
     * 搜索老师
     */
    public static final String HOMEPAGE_SEACHER_TEA = ROOT_URL + "?r=default/homepage/searchTea";
    /**
     * The game and offline activity routes, like the teacher routes above them, are declared
     * before their codes; those codes continue from the hot PK code.
     */
    public static final String HOMEPAGE_GAMEACTIVITY = ROOT_URL + "?r=default/homepage/gameActivity";
    public static final String HOMEPAGE_OFFLINEACTIITY = ROOT_URL + "?r=default/homepage/offlineActivity";
    /**
     * 0x24 + 2 = 0x26, then search teacher 0x27, game activity 0x28 and offline activity 0x29,
     * each one above the code before it.
     */
    public static final int HOMEPAGE_RECOMMEND_TEA_CODE = HOMEPAGE_HOTPK_CODE + 2;
    public static final int HOMEPAGE_SEACHER_TEA_CODE = HOMEPAGE_RECOMMEND_TEA_CODE + 1;
    public static final int HOMEPAGE_GAMEACTIVITY_CODE = HOMEPAGE_SEACHER_TEA_CODE + 1;
    public static final int HOMEPAGE_OFFLINEACTIVITY_CODE = HOMEPAGE_GAMEACTIVITY_CODE + 1;


    //--------------------------名家进阶接口--------------------------

    public static final String ODEUM_CPVIDEO = ROOT_URL + "?r=default/odeum/cpVideo";
    /**
     * Written as a three-digit hex literal (0x323 = 803), apart from the two-digit video chain
     * that starts at 0x31 below.
     */
    public static final int ODEUM_CPVIDEO_CODE = 0x323;

    /**
     * PK列表详情
     */
    public static final String ODEUM_STARTPKPAGE = ROOT_URL + "?r=default/odeum/startPkPage";
    public static final String ODEUM_VIDEOLIST = ROOT_URL + "?r=default/odeum/videoList";

    //-------------视频相关---------------

    /**
     * 视频最新
     */
    public static final String ODEUM_VIDEONEW = ROOT_URL + "?r=default/odeum/videoNew";
    /**
     * 搜索视频和老师
     */
    public static final String ODEUM_SEEKVIDEO = ROOT_URL + "?r=default/odeum/seekVideo";
    /**
     * 视频列表
     */
    public static final String ODEUM_VIDEOSHOW = ROOT_URL + "?r=default/odeum/videoShow";
    /**
     * 当前PK
     */
    public static final String ODEUM_NOWPK = ROOT_URL + "?r=default/odeum/nowPk";

    /**
     * Base of the video chain: list 0x31, new 0x32, search 0x33 and show 0x34.
     */
    public static final int ODEUM_VIDEOLIST_CODE = 0x31;
    public static final int ODEUM_VIDEONEW_CODE = ODEUM_VIDEOLIST_CODE + 1;
    public static final int ODEUM_SEEKVIDEO_CODE = ODEUM_VIDEONEW_CODE + 1;
    public static final int ODEUM_VIDEOSHOW_CODE = ODEUM_SEEKVIDEO_CODE + 1;
    /**
     * Steps from 0x34 to 0x36 because 0x35 goes to ODEUM_STARTPKPAGE_CODE, which is computed from
     * the show code a few lines down.
     */
    public static final int ODEUM_NOWPK_CODE = ODEUM_VIDEOSHOW_CODE + 2;

    /**
     * 发起PK
     */
    public static final String ODEUM_STARTPK = ROOT_URL + "?r=default/odeum/startPk";
    /**
     * ODEUM_VIDEOSHOW_CODE + 1 = 0x35, sitting between show and current PK.
     */
    public static final int ODEUM_STARTPKPAGE_CODE = ODEUM_VIDEOSHOW_CODE + 1;
    public static final int ODEUM_STARTPK_CODE = 0x312;

    /**
     * 举报接口
     */
    public static final String REPORT_INDEX = ROOT_URL + "?r=default/odeum/reportVideo";
    /**
     * Continues the video chain from the current PK code: 0x36 + 1 = 0x37.
     */
    public static final int REPORT_CODE = ODEUM_NOWPK_CODE + 1;


    /**
     * 商品评价列表
     */
    public static final int ODEUM_COMMENTVIDEO_CODE = 0x316;
    /**
     * The comment, praise, attention and upload codes are written out as literals rather than
     * derived, and they count down 0x316, 0x315, 0x314, 0x313 in declaration order.
     */
    public static final String ODEUM_COMMENTVIDEO = ROOT_URL + "?r=default/odeum/commentVideo";

    /**
     * 点赞
     */
    public static final int ODEUM_VIDEOPRAISE_CODE = 0x315;
    public static final String ODEUM_VIDEOPRAISE = ROOT_URL + "?r=default/odeum/videoPraise";
    /**
     * 关注，取消关注
     */
    public static final int ODEUM_ATTENTION_CODE = 0x314;
    public static final String ODEUM_ATTENTION = ROOT_URL + "?r=default/odeum/attention";
    /**
     * 视频上传
     */
    public static final int ODEUM_UPLOADVIDEO_CODE = 0x313;
    public static final String ODEUM_UPLOADVIDEO = ROOT_URL + "?r=default/odeum/uploadVideo";
    /**
     * 完善资料
     */
    public static final int ODEUM_PERFECTINFO_CODE = 0x312;
    public static final String ODEUM_PERFECTINFO = ROOT_URL + "?r=default/odeum/perfectInfo";

    /**
     * 我提出的PK播主列表
     */
    public static final int ODEUM_VIDEOPKTICKET_CODE = 0x310;
    /**
     * Literal 0x310; ODEUM_COMMENTPK_CODE is derived from it as 0x311.
     */
    public static final String ODEUM_VIDEOPKTICKET = ROOT_URL + "?r=default/odeum/videoPkticket";

    /**
     * 评论PK视频
     */
    public static final int ODEUM_COMMENTPK_CODE = ODEUM_VIDEOPKTICKET_CODE + 1;
    public static final String ODEUM_COMMENTPK = ROOT_URL + "?r=default/odeum/commentPk";
    /**
     * 上传视频判断次数
     */
    public static final int ODEUM_RESTRICTIONS_CODE = 0x322;
    /**
     * Another literal in the 0x32x range, alongside 0x323 and 0x325 used for other video routes.
     */
    public static final String ODEUM_RESTRICTIONS = ROOT_URL + "?r=default/odeum/restrictions";

    /**
     * 删除视频
     */
    public static final int ODEUM_DELETEVIDEO_CODE = 0x334;
    /**
     * 0x334 is 820 in decimal; it is written out and not chained from any other code.
     */
    public static final String ODEUM_DELETEVIDEO = ROOT_URL + "?r=default/odeum/deleteVideo";
    /**
     * 修改视频
     */
    public static final int ODEUM_UPDATEVIDEO_CODE = 0x325;
    public static final String ODEUM_UPDATEVIDEO = ROOT_URL + "?r=default/odeum/updateVideo";

    //----------------------咨询----------------------

    /**
     * 商品详情
     */
    public static final String HOMEPAGE_CONSULT_PARTICULARS = ROOT_URL + "?r=default/homepage/consultParticulars";

    /**
     * 活动详情
     */
    public static final String HOMEPAGE_ACTIVITY_PARTICULARS = ROOT_URL + "?r=default/homepage/activityParticulars";
    /**
     * 评论和回复(视频，pk)
     */
    public static final int HOMEPAGE_COMMENT_CODE = 0x212;
    /**
     * Base of the home-page comment chain at 0x212: consult comment 0x213, operation consult
     * 0x214, apply 0x215 and delete comment 0x216.
     */
    public static final String HOMEPAGE_COMMENT = ROOT_URL + "?r=default/homepage/comment";

    /**
     * 评论,回复（咨询）
     */
    public static final int HOMEPAGE_COMMENT_CONSULT_CODE = HOMEPAGE_COMMENT_CODE + 1;
    public static final String HOMEPAGE_COMMENT_CONSULT = ROOT_URL + "?r=default/homepage/commentConsult";

    /**
     * 商户运营需求接口
     */
    public static final int HOMEPAGE_OPERATION_CONSULT_CODE = HOMEPAGE_COMMENT_CONSULT_CODE + 1;
    public static final String HOMEPAGE_OPERATION_CONSULT = ROOT_URL + "?r=default/homepage/operationConsult";
    /**
     * 活动报名
     */

    public static final int HOMEPAGE_APPLY_CODE = HOMEPAGE_OPERATION_CONSULT_CODE + 1;
    /**
     * Resolves to 0x215, one step after the operation consult code.
     */
    public static final String HOMEPAGE_APPLY = ROOT_URL + "?r=default/homepage/apply";

    /**
     * 删除评论
     */
    public static final int HOMEPAGE_DEL_COMMENT_CODE = HOMEPAGE_APPLY_CODE + 1;
    public static final String HOMEPAGE_DEL_COMMENT = ROOT_URL + "?r=default/homepage/delComment";

    /**
     * 社群动态
     */

    public static final String HOMEPAGE_HOMEURL = ROOT_URL + "?r=default/homepage/homeurl&id=%1$s";

    /**
     * 社群分享详情
     */

    public static final String HOMEPAGE_SHAREURL = ROOT_URL + "?r=default/homepage/shareurl&id=%1$s";
    /**
     * 活动也分享
     */
    public static final String ACTIVITYPARTICULARSTIE = ROOT_URL + "?r=default/homepage/activityParticularstie&id=%1$s";

    /**
     * 商品详情新
     */
    public static final String CONSULTPARTICULARSNEW = ROOT_URL + "?r=default/homepage/consultParticularsnew&id=%1$s";
    /**
     * 精准营销页面
     */
    public static final int HOMEPAGE_CONSULTHALF_CODE = HOMEPAGE_DEL_COMMENT_CODE + 3;
    /**
     * Its code one line up is 0x216 + 3 = 0x219; the next hexadecimal step after that would be
     * 0x21A, so the literal 0x220 below does not follow from this chain.
     */
    public static final String HOMEPAGE_CONSULTHALF = ROOT_URL + "?r=default/homepage/consulthalf";

    /**
     * 海报分享
     */
    public static final int HOMEPAGE_ACTIVITYHALF_CODE = 0x220;
    /**
     * Written as a literal, 544 in decimal, rather than derived from the comment chain above.
     */
    public static final String HOMEPAGE_ACTIVITYHALF = ROOT_URL + "?r=default/homepage/activitythalf";

    /**
     * PK分享
     */
    public static final String HOMEPAGE_SHAREURLPK = ROOT_URL + "?r=default/homepage/shareurlpk&id=%1$s";

    //***********************************发现****************************************

    /**
     * 附近同城
     */

    public static final int NEARBY_NEARBYLIST_CODE = 0x61;
    /**
     * Base of the nearby chain at 0x61: screen 0x62, sort 0x63, teacher page 0x64, then synopsis,
     * exhibition, like-love, student work and student like at 0x65 to 0x69.
     */
    public static final String NEARBY_NEARBYLIST = ROOT_URL + "?r=default/nearby/nearbylist";
    /**
     * 老师主页
     */
    public static final int NEARBY_TEACHERPAGE_CODE = NEARBY_NEARBYLIST_CODE + 3;
    /**
     * Declared before screen and sort but offset by 3, so it lands after them at 0x64 and the
     * synopsis chain continues from it.
     */
    public static final String NEARBY_TEACHERPAGE = ROOT_URL + "?r=default/nearby/Teacherpage";
    /**
     * 筛选
     */
    public static final int NEARBY_SCREEN_CODE = NEARBY_NEARBYLIST_CODE + 1;
    public static final String NEARBY_SCREEN = ROOT_URL + "?r=default/nearby/screen";
    /**
     * 分类
     */
    public static final int NEARBY_SORT_CODE = NEARBY_SCREEN_CODE + 1;
    public static final String NEARBY_SORT = ROOT_URL + "?r=default/nearby/sort";
    /**
     * 概要
     */
    public static final int NEARBY_SYNOPSIS_CODE = NEARBY_TEACHERPAGE_CODE + 1;
    public static final String NEARBY_SYNOPSIS = ROOT_URL + "?r=default/nearby/synopsis";
    /**
     * 极展
     */
    public static final int NEARBY_EXHIBITION_CODE = NEARBY_SYNOPSIS_CODE + 1;
    public static final String NEARBY_EXHIBITION = ROOT_URL + "?r=default/nearby/exhibition";
    /**
     * 赞爱
     */
    public static final int NEARBY_LIKELOVE_CODE = NEARBY_EXHIBITION_CODE + 1;
    public static final String NEARBY_LIKELOVE = ROOT_URL + "?r=default/nearby/likelove";
    /**
     * 学员作品
     */
    public static final int NEARBY_STUDENT_WORK_CODE = NEARBY_LIKELOVE_CODE + 1;
    public static final String NEARBY_STUDENT_WORK = ROOT_URL + "?r=default/nearby/studentwork";
    /**
     * 学员赞爱
     */
    public static final int NEARBY_STUDENT_LIKE_CODE = NEARBY_STUDENT_WORK_CODE + 1;
    /**
     * Resolves to 0x69; one more step in this chain gives 0x6A, not 0x70, because the sums are
     * hexadecimal.
     */
    public static final String NEARBY_STUDENT_LIKE = ROOT_URL + "?r=default/nearby/studentslike";

    /**
     * 学员PK
     */
    public static final int NEARBY_STUDENT_PK_CODE = 0x610;
    /**
     * Separate base 0x610 (1552 in decimal): map list 0x611, teacher circle 0x612, student circle
     * 0x613 and search list 0x614.
     */
    public static final String NEARBY_STUDENT_PK = ROOT_URL + "?r=default/nearby/studentpk";
    /**
     * 老师同城圈
     */
    public static final int NEARBY_TEACHER_CIRCLE_CODE = NEARBY_STUDENT_PK_CODE + 2;
    /**
     * The +2 leaves 0x611 for NEARBY_MAP_LIST_CODE, which is declared later from the same base.
     */
    public static final String NEARBY_TEACHER_CIRCLE = ROOT_URL + "?r=default/nearby/teachercircle";
    /**
     * 学员圈
     */
    public static final int NEARBY_STUDENT_CIRCLE_CODE = NEARBY_TEACHER_CIRCLE_CODE + 1;
    public static final String NEARBY_STUDENT_CIRCLE = ROOT_URL + "?r=default/nearby/studentcircle";
    /**
     * 地图
     */
    public static final int NEARBY_MAP_LIST_CODE = NEARBY_STUDENT_PK_CODE + 1;
    public static final String NEARBY_MAP_LIST = ROOT_URL + "?r=default/nearby/maplist";
    /**
     * 搜索商品和老师
     */
    public static final int NEARBY_SCREEN_LIST_CODE = NEARBY_STUDENT_CIRCLE_CODE + 1;
    /**
     * Chained off the student circle code: 0x613 + 1 = 0x614.
     */
    public static final String NEARBY_SCREEN_LIST = ROOT_URL + "?r=default/nearby/screenlist";


//****************************我的****************************************

    /**
     * 学员资料
     */
    public static final int CENTER_STUDENT_DATUM_CODE = 0x43;
    /**
     * 0x43 is one above the teacher-data code 0x42 although declared first; new footprint, new
     * fans, comment list and system list follow from it at 0x44 to 0x47.
     */
    public static final String CENTER_STUDENT_DATUM = ROOT_URL + "?r=default/center/studentDatum";
    /**
     * 教师资料个人中心
     */
    public static final int CENTER_TEACHER_DATUM_CODE = 0x42;
    /**
     * Literal 0x42, written out and not chained from the student-data code.
     */
    public static final String CENTER_TEACHER_DATUM = ROOT_URL + "?r=default/center/teacherDatum";
    /**
     * 新足迹
     */
    public static final int CENTER_NEW_RED_CODE = CENTER_STUDENT_DATUM_CODE + 1;
    public static final String CENTER_NEW_RED = ROOT_URL + "?r=default/center/newRed";
    /**
     * 查看新粉丝列表
     */
    public static final int CENTER_NEW_FANS_LIST_CODE = CENTER_NEW_RED_CODE + 1;
    public static final String CENTER_NEW_FANS_LIST = ROOT_URL + "?r=default/center/newFansList";
    /**
     * 她的评论
     */
    public static final int CENTER_COMMENT_LIST_CODE = CENTER_NEW_FANS_LIST_CODE + 1;
    public static final String CENTER_COMMENT_LIST = ROOT_URL + "?r=default/center/commentList";
    /**
     * 系统消息
     */
    public static final int CENTER_SYSTEM_LIST_CODE = CENTER_COMMENT_LIST_CODE + 1;
    public static final String CENTER_SYSTEM_LIST = ROOT_URL + "?r=default/center/systemList";
    /**
     * 版本更新
     */
    public static final int CENTER_VERSION_NEW_CODE = CENTER_SYSTEM_LIST_CODE + 2;
    /**
     * Steps by 2 from the system list code: 0x47 + 2 = 0x49.
     */
    public static final String CENTER_VERSION_NEW = ROOT_URL + "?r=default/center/versionsNew";
    /**
     * 关于我们
     */
    public static final String CENTER_ABOUT_WE = ROOT_URL + "?r=default/center/aboutWe";

//    学员个人中心

    /**
     * 粉丝列表
     */
    public static final int CENTER_FANS_LIST_CODE = 0x410;
    /**
     * Base 0x410, 1040 in decimal: attention list 0x411, then a step of 2 to authentication at
     * 0x413, VIP money 0x414, and teacher, student, logo update and delete dynamic at 0x415 to
     * 0x418.
     */
    public static final String CENTER_FANS_LIST = ROOT_URL + "?r=default/center/fansList";
    /**
     * 关注
     */
    public static final int CENTER_ATTENTION_LIST_CODE = CENTER_FANS_LIST_CODE + 1;
    public static final String CENTER_ATTENTION_LIST = ROOT_URL + "?r=default/center/attentionList";
    /**
     * 认证请求
     */
    public static final int CENTER_AUTHENTICATION_CODE = CENTER_ATTENTION_LIST_CODE + 2;
    /**
     * CENTER_ATTENTION_LIST_CODE + 2 = 0x413, so 0x412 is skipped in this chain.
     */
    public static final String CENTER_AUTHENTICATION = ROOT_URL + "?r=default/center/authentication";
    /**
     * VIP开通
     */
    public static final int CENTER_VIPMONEY_CODE = CENTER_AUTHENTICATION_CODE + 1;
    public static final String CENTER_VIPMONEY = ROOT_URL + "?r=default/center/vipMoney";
    /**
     * VIP服务
     */
    public static final int CENTER_VIPSERVE_CODE = 0x413;
    public static final String CENTER_VIPSERVE = ROOT_URL + "?r=default/center/vipServe";
    /**
     * 修改老师资料
     */
    public static final int CENTER_UPDATE_TEACHER_CODE = CENTER_VIPMONEY_CODE + 1;
    public static final String CENTER_UPDATE_TEACHER = ROOT_URL + "?r=default/center/updateTeacher";
    /**
     * 修改学生资料
     */
    public static final int CENTER_UPDATE_STUDENT_CODE = CENTER_UPDATE_TEACHER_CODE + 1;
    public static final String CENTER_UPDATE_STUDENT = ROOT_URL + "?r=default/center/updateStudent";
    /**
     * 头像修改
     */
    public static final int CENTER_UPDATE_LOGO_CODE = CENTER_UPDATE_STUDENT_CODE + 1;
    /**
     * Resolves to 0x417, one step after the student update code and one before delete dynamic.
     */
    public static final String CENTER_UPDATE_LOGO = ROOT_URL + "?r=default/center/updateLogo";
    /**
     * 删除动态
     */
    public static final int CENTER_DELDYNAMIC_CODE = CENTER_UPDATE_LOGO_CODE + 1;
    public static final String CENTER_DELDYNAMIC = ROOT_URL + "?r=default/center/delDynamic";


    /**
     * Four routes are declared together here; their codes are assigned in the block below, each
     * beside its own route or further down.
     */
    public static final String CENTER_ADD_FANS = ROOT_URL + "?r=default/center/addFens";
    public static final String CENTER_CANCEL_ATTENTION = ROOT_URL + "?r=default/center/cancelAttention";
    public static final String CENTER_VIPCENTER = ROOT_URL + "?r=default/center/vipcentre";
    public static final String CENTER_DEL_COMMENT = ROOT_URL + "?r=default/center/delcomment";

    /**
     * Base 0x424: cancel attention 0x425, add VIP 0x426, authentication card 0x427, VIP centre
     * 0x428 and service 0x429.
     */
    public static final int CENTER_ADD_FANS_CODE = 0x424;
    public static final int CENTER_CANCEL_ATTENTION_CODE = CENTER_ADD_FANS_CODE + 1;
    public static final String CENTER_ADD_VIP = ROOT_URL + "?r=default/center/addVip";
    public static final int CENTER_ADD_VIP_CODE = CENTER_CANCEL_ATTENTION_CODE + 1;
    public static final String CENTER_AUTHENTICATIONONE = ROOT_URL + "?r=default/center/authenticationOne";
    /**
     * Second base 0x420: authentication step two 0x421, feedback 0x422 and update location 0x423,
     * which ends just below CENTER_ADD_FANS_CODE at 0x424.
     */
    public static final int CENTER_AUTHENTICATIONONE_CODE = 0x420;
    public static final String CENTER_AUTHENTICATIONTWO = ROOT_URL + "?r=default/center/authenticationTwo";
    public static final int CENTER_AUTHENTICATIONTWO_CODE = CENTER_AUTHENTICATIONONE_CODE + 1;
    public static final String CENTER_AUTHENTICATIONCARD = ROOT_URL + "?r=default/center/authenticationCard";
    /**
     * Derived from CENTER_ADD_VIP_CODE, not from the authentication codes beside it: 0x426 + 1 =
     * 0x427.
     */
    public static final int CENTER_AUTHENTICATIONCARD_CODE = CENTER_ADD_VIP_CODE + 1;
    public static final int CENTER_VIPCENTER_CODE = CENTER_AUTHENTICATIONCARD_CODE + 1;

    public static final String CENTER_SERVER = ROOT_URL + "?r=default/center/service";
    public static final String CENTER_FEEDBACK = ROOT_URL + "?r=default/center/feedback";
    /**
     * Continues the 0x420 chain rather than the 0x424 one: 0x421 + 1 = 0x422.
     */
    public static final int CENTER_FEEDBACK_CODE = CENTER_AUTHENTICATIONTWO_CODE + 1;
    public static final String CENTER_UPDATE_LOCATION = ROOT_URL + "?r=default/center/updateLocation";
    public static final int CENTER_UPDATE_LOCATION_CODE = CENTER_FEEDBACK_CODE + 1;
    /**
     * Literal 0x430, 1072 in decimal, just above the 0x429 that the add-fans chain reaches.
     */
    public static final int CENTER_DEL_COMMENT_CODE = 0x430;
    /**
     * Last link of the add-fans chain: 0x428 + 1 = 0x429.
     */
    public static final int CENTER_SERVER_CODE = CENTER_VIPCENTER_CODE + 1;

    //***********************************群聊*************************

    public static final String FLOCKCHAT_MEMBER = ROOT_URL + "?r=default/flockchat/member";
    /**
     * 0x999 is a hex literal, 2457 in decimal, not nine hundred ninety-nine.
     */
    public static final int FLOCKCHAT_MEMBER_CODE = 0x999;


    //-------------圈子------------------
    public static final String CIRCLE_ALLCIRCLE = ROOT_URL + "?r=default/circle/allcircle";
    /**
     * The uppercase X in 0X51 means the same as 0x in Java; this is the base of the circle chain,
     * running 0x51 to 0x56 for latest, followed, search, show, praise and comment.
     */
    public static final int CIRCLE_ALLCIRCLE_CODE = 0X51;//最新动态
    public static final String CIRCLE_ATTENTIONCIRCLE = ROOT_URL + "?r=default/circle/attentioncircle";
    public static final int CIRCLE_ATTENTIONCIRCLE_CODE = CIRCLE_ALLCIRCLE_CODE + 1;//关注动态
    public static final String CIRCLE_SEEKCIRCLE = ROOT_URL + "?r=default/circle/seekcircle";
    public static final int CIRCLE_SEEKCIRCLE_CODE = CIRCLE_ATTENTIONCIRCLE_CODE + 1;//搜索动态
    public static final String CIRCLE_DYNAMICSHOW = ROOT_URL + "?r=default/circle/dynamicshow";
    public static final int CIRCLE_DYNAMICSHOW_CODE = CIRCLE_SEEKCIRCLE_CODE + 1;//查看动态
    public static final String CIRCLE_CIRCLEPRAISE = ROOT_URL + "?r=default/circle/circlepraise";
    public static final int CIRCLE_CIRCLEPRAISE_CODE = CIRCLE_DYNAMICSHOW_CODE + 1;//点赞
    public static final String CIRCLE_COMMENTCIRCLE = ROOT_URL + "?r=default/circle/commentcircle";
    public static final int CIRCLE_COMMENTCIRCLE_CODE = CIRCLE_CIRCLEPRAISE_CODE + 1;//评论
    public static final String CIRCLE_ADDCIRCLE = ROOT_URL + "?r=default/circle/addcircle";
    /**
     * Steps by 2 from 0x56 to 0x58, so 0x57 is not used in this chain; the reply code that follows
     * is 0x59.
     */
    public static final int CIRCLE_ADDCIRCLE_CODE = CIRCLE_COMMENTCIRCLE_CODE + 2;//添加
    public static final String CIRCLE_CIRCLE_COMMENT = ROOT_URL + "?r=default/circle/circlecomment";
    public static final int CIRCLE_CIRCLE_COMMENT_CODE = CIRCLE_ADDCIRCLE_CODE + 1;//回复
    public static final String CIRCLE_ADDCIRCLEPIC = ROOT_URL + "?r=default/circle/addcirclepic";





}
