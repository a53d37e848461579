/*
 * Holds the route path strings used to name app screens as public static final String constants,
 * plus a single int named version. Each path has two slash-separated segments, /group/name, where
 * the first segment collects related screens, e.g. every "/practice/..." entry. The inline
 * comments only label feature areas and do not change the values. Since the strings are
 * compile-time constants, Java copies their values into each class that reads them, so changing a
 * value means recompiling those classes too.
 */
package com.elledor.webtv.commonlib.constant;

/**
 * Holds constants only and has no instance state.
 */
public class ARouterPathConstant {
    /**
     * This int is the only member that is not a path string.
     */
    public static final int version = 1;

    //启动页
    public static final String homeMainAct = "/home/mainAct";
    /**
     * Home-group screens all start with /home/, so they belong to the same group as homeMainAct
     * above.
     */
    public static final String homeDefault = "/home/default";
    public static final String homeMessageDetail = "/home/messageDetail";
    public static final String homeBestoneType = "/home/bestoneType";
    public static final String homeBestoneTypeList = "/home/bestoneTypeList";
    public static final String homeSearch = "/home/search";
    public static final String homeNewMessage = "/home/newMessage";
    public static final String homeSplash = "/home/splash";
    /**
     * The last segment uses snake_case while its neighbours use camelCase, so a path must be
     * copied exactly rather than derived from the field name.
     */
    public static final String homePrivacyRule = "/home/privacy_rule";
    /**
     * Not the same route as couponHome near the end of the class; that one is /coupon/home, in a
     * different group with a different name.
     */
    public static final String homeCouponHomeActivity = "/home/couponHomeActivity";
    public static final String homeCouponGoodsDetailsActivity = "/home/couponGoodsDetailsActivity";
    public static final String homeCity = "/home/city";
    public static final String homeTest = "/home/test";
    public static final String homeHomeAct = "/home/homeAct";

    /**
     * Player group; its two entries sit under no section comment.
     */
    public static final String playerVideoOnlyProgress = "/player/videoOnlyProgress";
    public static final String playerVideoEmptyControl = "/player/videoEmptyControl";


    //啄木鸟
    public static final String brokeScoopAttention = "/broke/scoopAttention";
    /**
     * The field name joins group and name, e.g. brokeScoopPic holds /broke/scoopPic, but inside
     * the path the group stays a separate first segment.
     */
    public static final String brokeScoopMine = "/broke/scoopMine";
    public static final String brokeHome = "/broke/home";
    public static final String brokeDetail = "/broke/detail";
    public static final String brokeScoopPic = "/broke/scoopPic";
    public static final String brokeScoopRadio = "/broke/scoopRadio";
    public static final String brokeScoopTopic = "/broke/scoopTopic";
    public static final String brokeScoopVideo = "/broke/scoopVideo";

    //提提单主页
    public static final String questionHome = "/question/home";

    //登录
    public static final String usersLogin = "/users/login";
    /**
     * Users group, sharing /users/ with usersLogin above; usersSettingIndividuation ends in
     * snake_case while most of the others use camelCase.
     */
    public static final String usersShareFacingtwo = "/users/shareFacingtwo";
    public static final String usersTeachActivity = "/users/teachActivity";
    public static final String usersBinding = "/users/binding";
    public static final String usersClause = "/users/clause";
    public static final String usersSetting = "/users/setting";
    public static final String usersReport = "/users/report";
    public static final String usersSettingIndividuation = "/users/setting_individuation";
    public static final String usersExchange = "/users/exchange";
    public static final String usersCode = "/users/code";
    public static final String usersRegister = "/users/register";
    public static final String usersNewmodify = "/users/newmodify";
    public static final String usersUserInfo = "/users/userInfo";
    public static final String usersShareHome = "/users/shareHome";
    public static final String usersPerfect = "/users/perfect";
    public static final String usersUserCancelTip = "/users/userCancelTip";
    public static final String usersUserCancel = "/users/userCancel";
    public static final String usersCommonProblem = "/users/commonProblem";

    //广告
    public static final String advDetail = "/adv/advDetail";

    /**
     * The group segment here is new, not news, so this path is outside the news group that
     * follows.
     */
    public static final String newProgram = "/new/program";

    //新闻精选
    public static final String newsGov = "/news/gov";
    /**
     * News group, sharing /news/ with newsGov above; union_town2 and unionTown3 differ in naming
     * style, so each value has to be used exactly as written.
     */
    public static final String newsCollect = "/news/collect";
    public static final String newsGoodlife = "/news/goodlife";
    public static final String newsNineLuckDraw = "/news/nineLuckDraw";
    public static final String newsLuckDraw = "/news/luckDraw";
    public static final String newsLuckDrawTickets = "/news/luckDrawTickets";
    public static final String newsLuckDrawWinner = "/news/luckDrawWinner";
    public static final String newsScanCode = "/news/scanCode";
    public static final String newsGlifeList = "/news/glifeList";
    public static final String newsGoodLifeDetail = "/news/goodLifeDetail";
    public static final String newsTownList = "/news/townList";
    public static final String newsUnionTown2 = "/news/union_town2";
    public static final String newsUnionTown3 = "/news/unionTown3";
    public static final String newsDetailSpecial = "/news/detailSpecial";
    public static final String newsDetailTown = "/news/detailTown";
    public static final String newsDetailGov = "/news/detailGov";
    public static final String newsSpecialList = "/news/specialList";
    public static final String newsTitle = "/news/title";
    public static final String newsVideo = "/news/video";
    /**
     * /news/live is in the news group and is a different route from the /live/... paths further
     * down.
     */
    public static final String newsLive = "/news/live";
    public static final String newsPicture = "/news/picture";
    public static final String newsNormal = "/news/normal";
    public static final String newsSmallvideo = "/news/smallvideo";
    public static final String newsNewsComplain = "/news/newsComplain";
    public static final String newsNewsList = "/news/newsList";
    public static final String newsMeetingRoom = "/news/meetingRoom";
    public static final String newsAddMeeting = "/news/addMeeting";
    public static final String newsInfo = "/news/info";
    public static final String newsComment = "/news/comment";
    public static final String newsCatch = "/news/catch";
    public static final String newsSunny = "/news/sunny";
    public static final String newsJlNews = "/news/jlNews";
    /**
     * jl_multi_list and jl_list use snake_case while the nearby jlNews uses camelCase.
     */
    public static final String newsJlMultiList = "/news/jl_multi_list";
    public static final String newsColumn = "/news/column";
    public static final String newsJlList = "/news/jl_list";
    public static final String newsNbList = "/news/nb_list";

    /**
     * Rec group with two video routes, separate from the news and live video paths.
     */
    public static final String recVideo = "/rec/video";
    public static final String recVideoList = "/rec/videoList";

    //Live
    public static final String liveTeletextDetail = "/live/teletextDetail";
    /**
     * Live group, sharing /live/ with liveTeletextDetail above, and covering teletext, shop,
     * radio, nanbu and mixed live screens.
     */
    public static final String liveShopDetail = "/live/shopDetail";
    public static final String liveShopList = "/live/shopList";
    public static final String liveNewliveList = "/live/newliveList";
    public static final String liveList = "/live/liveList";
    public static final String liveTeletextVideo = "/live/teletextVideo";
    public static final String liveTeletextList = "/live/teletextList";
    public static final String liveVideo = "/live/liveVideo";
    public static final String liveRadio = "/live/liveRadio";
    public static final String liveNanbu = "/live/nanbu";
    public static final String liveNanbuDetail = "/live/nanbuDetail";
    public static final String liveMixLive = "/live/mixLive";

    //微视频
    public static final String microShortVideoUpload = "/micro/short_video_upload";

    //微课堂
    public static final String microClassicHome = "/micro/classic_home";
    /**
     * Same /micro/ group as microShortVideoUpload above, even though the two sections carry
     * different comments.
     */
    public static final String microNewList = "/micro/new_list";
    public static final String microClassicList = "/micro/classic_list";
    public static final String microClassicDetail = "/micro/classic_detail";
    public static final String microClassicDetailNew = "/micro/classic_detail_new";
    public static final String microThemeDetail = "/micro/themeDetail";
    public static final String microThemeNew = "/micro/themeNew";
    public static final String microVideoUser = "/micro/videoUser";
    public static final String microVideoPlay = "/micro/videoPlay";
    /**
     * The _qx suffix makes this a separate route from microVideoPlay just above.
     */
    public static final String microVideoPlayQx = "/micro/videoPlay_qx";
    /**
     * short_video_shoot2 and short_video_shoot are two separate routes; the trailing 2 is part of
     * the string.
     */
    public static final String microShortVideoShoot2 = "/micro/short_video_shoot2";
    public static final String microShortVideoShoot = "/micro/short_video_shoot";
    public static final String microShortVideoRank = "/micro/short_video_rank";
    public static final String microShortVideoSearch = "/micro/short_video_search";
    public static final String microShortVideoMain = "/micro/short_video_main";
    public static final String microShortVideoTagSelect = "/micro/short_video_tag_select";


    //学校
    public static final String schoolHome = "/school/home";
    /**
     * School group, sharing /school/ with schoolHome above; the names after the group mostly use
     * snake_case.
     */
    public static final String schoolColumn = "/school/column";
    public static final String schoolColumnDetail = "/school/column_detail";
    public static final String schoolColumnNews = "/school/column_news";
    public static final String schoolColumnCourse = "/school/column_course";
    public static final String schoolColumnCourseDetail = "/school/column_course_detail";
    public static final String schoolReporterNews = "/school/reporter_news";
    public static final String schoolReporterClue = "/school/reporter_clue";
    public static final String schoolReporterPublish = "/school/reporter_publish";
    public static final String schoolReporterActList = "/school/reporter_act_list";
    public static final String schoolReporterActDetail = "/school/reporter_act_detail";
    public static final String schoolReporterSign = "/school/reporter_sign";
    public static final String schoolReporterSignSchool = "/school/reporter_sign_school";
    public static final String schoolReporterContributionList = "/school/reporter_contribution_list";
    public static final String schoolReporterContributionDetail = "/school/reporter_contribution_detail";
    public static final String schoolVlog = "/school/vlog";
    public static final String schoolVlogUpload = "/school/vlog_upload";
    public static final String schoolVlogPlay = "/school/vlog_play";
    public static final String schoolVlogThemeList = "/school/vlog_theme_list";
    public static final String schoolVlogThemeDetail = "/school/vlog_theme_detail";
    public static final String schoolShoot = "/school/shoot";

    /**
     * schoolShoot2 differs from schoolShoot only by the trailing 2, and the two values are
     * distinct routes.
     */
    public static final String schoolShoot2 = "/school/shoot2";

    public static final String schoolSearch = "/school/search";

    public static final String schoolCenterCertificate = "/school/center_certificate";

    //实践
    public static final String practiceRank = "/practice/rank";
    /**
     * Practice group, the longest block here, sharing /practice/ with practiceRank above; many
     * names repeat the group as a practice_ prefix inside the last segment.
     */
    public static final String practiceRankNew = "/practice/rank_new";
    public static final String practiceOrderDetail = "/practice/orderDetail";
    public static final String practiceOrder = "/practice/order";
    public static final String practiceOrderAccept = "/practice/order_accept";
    public static final String practiceOrderMineNew = "/practice/order_mine_new";
    public static final String practiceOrderEdit = "/practice/order_edit";
    public static final String practiceOrderType = "/practice/orderType";
    /**
     * The field is practiceActDetail but the path ends in practice_act_detail, so the value cannot
     * be rebuilt from the field name.
     */
    public static final String practiceActDetail = "/practice/practice_act_detail";
    public static final String practiceActivityList = "/practice/practice_activity_list";
    public static final String practiceService = "/practice/practice_service";
    public static final String practiceMessage = "/practice/message";
    public static final String practiceSearch = "/practice/practice_search";
    public static final String practiceOrderPending = "/practice/order_pending";
    public static final String practiceComment = "/practice/practice_comment";
    public static final String practiceOrderSign = "/practice/order_sign";
    public static final String practiceSignHome = "/practice/practice_sign_home";
    public static final String practiceLove = "/practice/love";
    public static final String practiceQrCode = "/practice/practice_qr_code";
    public static final String practiceLoveDetail = "/practice/love_detail";
    public static final String practiceScan = "/practice/practice_scan";
    public static final String practiceLoveVol = "/practice/love_vol";
    public static final String practiceHome = "/practice/home";
    public static final String practiceSign = "/practice/practice_sign";
    public static final String practiceMap = "/practice/map";
    public static final String practiceOrderMine = "/practice/practice_order_mine";
    public static final String practiceApply = "/practice/practice_apply";
    public static final String practiceVolunteerSign = "/practice/practice_volunteer_sign";
    public static final String practiceBrandList = "/practice/practice_brand_list";
    public static final String practiceBrandDetail = "/practice/practice_brand_detail";
    public static final String practiceCenter = "/practice/practice_center";
    public static final String practiceLevel = "/practice/practice_level";
    public static final String practiceAddressMap = "/practice/practice_address_map";
    public static final String practiceSubSearch = "/practice/practice_sub_search";
    public static final String practiceGive = "/practice/practice_give";
    public static final String practiceScoreShop = "/practice/practice_score_shop";
    public static final String practiceTeamDetail = "/practice/practice_team_detail";
    public static final String practiceTeamList = "/practice/practice_team_list";
    public static final String practiceScoreMyAct = "/practice/practice_score_my_act";
    public static final String practiceScoreMyShop = "/practice/practice_score_my_shop";
    public static final String practiceScoreBill = "/practice/practice_score_bill";
    public static final String practiceScoreRank = "/practice/practice_score_rank";
    public static final String practiceScoreShopDetail = "/practice/practice_score_shop_detail";
    public static final String practiceScore = "/practice/practice_score";
    public static final String practiceShowScore = "/practice/practice_show_score";
    public static final String practiceShowScoreComplain = "/practice/practice_show_score_complain";
    public static final String practiceScoreShopList = "/practice/practice_score_shop_list";
    public static final String practiceDonateDetail = "/practice/practice_donate_detail";
    public static final String practiceDonateNew = "/practice/practice_donate_new";
    public static final String practiceDonateList = "/practice/practice_donate_list";
    public static final String practiceVolunteer = "/practice/practice_volunteer";
    public static final String practiceVolNew = "/practice/practice_vol_new";
    /**
     * volSearch is camelCase with no practice_ prefix, unlike practice_search and
     * practice_tag_search nearby.
     */
    public static final String practiceVolSearch = "/practice/volSearch";
    public static final String practiceTagSearch = "/practice/practice_tag_search";
    public static final String practiceStreetDetail = "/practice/practice_street_detail";
    public static final String practiceSubStreetShow = "/practice/practice_sub_street_show";
    public static final String practiceSubStreet = "/practice/practice_sub_street";
    public static final String practiceStudy = "/practice/practice_study";
    public static final String practiceStudyNew = "/practice/practice_study_new";
    /**
     * rankInst and rankIns differ only by the trailing t and are two separate routes.
     */
    public static final String practiceRankInst = "/practice/rankInst";
    public static final String practiceRankIns = "/practice/rankIns";
    public static final String practiceRankTeam = "/practice/rankTeam";


    //圈子
    public static final String circlePraCircle = "/circle/pra_circle";
    /**
     * Circle group, sharing /circle/ with circlePraCircle above; circleShield and circleMessages
     * repeat the group word inside the last segment.
     */
    public static final String circleShield = "/circle/circleShield";
    public static final String circleAdd = "/circle/add";
    public static final String circleMessages = "/circle/circleMessages";
    public static final String circleMessageInteraction = "/circle/messageInteraction";
    public static final String circleUserList = "/circle/userList";
    public static final String circleDetail = "/circle/detail";
    ;
    /**
     * Complain route for the circle group, separate from /news/newsComplain.
     */
    public static final String circleComplain = "/circle/complain";
    public static final String circleTopic = "/circle/topic";
    public static final String circleUser = "/circle/user";


    //商城
    public static final String shopHome = "/shop/home";
    /**
     * Shop group, sharing /shop/ with shopHome above; shop_list and the other coupon entries here
     * differ from the /coupon/ group.
     */
    public static final String shopShopList = "/shop/shop_list";
    public static final String shopShopDetail = "/shop/shop_detail";
    public static final String shopCouponList = "/shop/coupon_list";
    public static final String shopCouponAdv = "/shop/coupon_adv";
    public static final String shopCenter = "/shop/center";
    public static final String shopCenterShop = "/shop/center_shop";
    public static final String shopCenterCouponList = "/shop/center_coupon_list";
    public static final String shopCenterCouponDetail = "/shop/center_coupon_detail";
    public static final String shopSearch = "/shop/search";
    public static final String shopSettled = "/shop/settled";
    public static final String shopNewsList = "/shop/news_list";
    public static final String shopRushPurchaseList = "/shop/rush_purchase_list";
    public static final String shopRushPurchaseDetail = "/shop/rush_purchase_detail";
    public static final String shopRushPurchaseResult = "/shop/rush_purchase_result";
    public static final String shopGiftList = "/shop/gift_list";
    public static final String shopGiftDetail = "/shop/gift_detail";
    public static final String shopGiftOrder = "/shop/gift_order";
    public static final String shopShowcaseList = "/shop/showcase_list";
    public static final String shopShowcaseDetail = "/shop/showcase_detail";

    //推广中心
    public static final String interExchangeGold = "/inter/exchangeGold";
    /**
     * Inter group, sharing /inter/ with interExchangeGold above.
     */
    public static final String interTaskCenter = "/inter/taskCenter";
    public static final String interWaller = "/inter/waller";
    public static final String interPutforward = "/inter/putforward";
    public static final String interBindAlipay = "/inter/bindAlipay";
    public static final String interAntic = "/inter/antic";
    public static final String interMessage = "/inter/message";
    public static final String interAdv = "/inter/adv";

    //党建
    public static final String partyBuildingHome = "/party/party_building_home";
    /**
     * Party group; the first entry party_building_home and the rest share /party/ even though
     * field prefixes vary.
     */
    public static final String partyTestChallenge = "/party/test_challenge";
    public static final String partyTestCompare = "/party/test_compare";
    public static final String partySupplement = "/party/party_supplement";
    public static final String partySubject = "/party/party_subject";
    public static final String partySubjectSingle = "/party/party_subject_single";
    public static final String partyUserCenter = "/party/party_user_center";
    public static final String partySupplementDepartment = "/party/party_supplement_department";

    //广券
    public static final String couponHome = "/coupon/home";

    //活动
    public static final String actActivityMine = "/act/activityMine";
    /**
     * Act group, sharing /act/ with actActivityMine above.
     */
    public static final String actNewdetail = "/act/newdetail";
    public static final String actPlayerDetail = "/act/playerDetail";
    public static final String actSignUp = "/act/signUp";
    public static final String actWorkVideo = "/act/workVideo";
    public static final String actActList = "/act/actList";

    //图片模块
    public static final String commonPhoto = "/common/photo";

    //提问答
    public static final String questionChallenge = "/question/challenge";
    /**
     * Same /question/ group as questionHome near the top of the class.
     */
    public static final String questionRank = "/question/rank";


}
