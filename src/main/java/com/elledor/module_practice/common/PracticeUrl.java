/*
 * Holds the request addresses of the practice module as static strings, each a base address
 * followed by a relative path. The two bases come from the CommonUtils singleton when the class is
 * first initialized, and every constant is computed once from them at that moment. The level
 * screen's model reads volLevelUrl from here.
 */
package com.elledor.module_practice.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

/**
 * The first read of any field runs class initialization, which calls CommonUtils.getInstance()
 * twice, so that singleton must already hold the right bases by then. A later change in the
 * singleton does not reach these strings.
 */
public class PracticeUrl {

    /**
     * Declared before the constants because Java runs static initializers in text order. Placed
     * below them, it would still be null when read, and each affected string would begin with the
     * text null.
     */
    public static String commonUrl = CommonUtils.getInstance().getCommonUrl();
    /**
     * Not final, yet reassigning it changes no constant, because each was already concatenated.
     * The join adds no separator, so whatever this value ends with sits directly before the path.
     */
    public static String serviceUrl = CommonUtils.getInstance().getServiceUrl();


    /**
     * The message and news paths use commonUrl, and every constant from volLevelUrl down uses
     * serviceUrl.
     */
    public static final String unreadMessageUrl = commonUrl + "message/unread";// 获取未读消息数
    public static final String messageListUrl = commonUrl + "message/list";// 消息列表

    //新闻
    public static final String homeNewsUrl = commonUrl + "app/homeNews";// 首页新闻列表接口
    public static final String subSectionNewsUrl = commonUrl + "news/subSection";// 获取某栏目下的新闻列表
    public static final String topicNewsUrl = commonUrl + "app/topicNews";//根据id获取专题

    /**
     * The level model sends a GET here with a siteId parameter.
     */
    public static final String volLevelUrl = serviceUrl + "vol/volLevel";//获取全部志愿者等级列表

    //个人中心
    public static final String homeHLUrl = serviceUrl + "ins/homeHL";//获取一周正能量
    public static final String streetDetailUrl = serviceUrl + "street/detail";//街道馆详情
    public static final String streetListUrl = serviceUrl + "street/list";//根据站点获取街道馆列表
    /**
     * The three street rankings share the street/ prefix and differ only in the last path segment.
     * The volunteer and organization rankings further down follow the same pattern under vol/ and
     * org/.
     */
    public static final String streetListByScoreUrl = serviceUrl + "street/listByScore";//按积分排名图 (街道馆)
    public static final String streetListByActNumsUrl = serviceUrl + "street/listByActNums";//按服务次数排行(街道馆)
    public static final String streetListByActTimeUrl = serviceUrl + "street/listByActTime";//按服务时长排行(街道馆)
    public static final String volListBySiteUrl = serviceUrl + "vol/listBySite";//根据站点获取志愿者列表
    public static final String volListByActNumUrl = serviceUrl + "vol/listByActNum";//按服务次数排行(志愿者)
    public static final String volListByActTimeUrl = serviceUrl + "vol/listByActTime";//按服务时长排行(志愿者)
    public static final String volByOrgUrl = serviceUrl + "vol/volByOrg";//根据组织获取志愿者列表
    public static final String actListUrl = serviceUrl + "act/list";//申请的活动列表
    public static final String actListByOrgUrl = serviceUrl + "act/listByOrg";//根据组织获取活动列表
    public static final String actListBySiteUrl = serviceUrl + "act/listBySite";//根据站点获取活动列表
    public static final String orderPunishInfoUrl = serviceUrl + "order/punishInfo";//违规说明
    public static final String orderHomeUrl = serviceUrl + "order/orderHome";//所有组织16种服务统计数量
    public static final String actDetailUrl = serviceUrl + "act/detail";//根据活动ID查询活动详情
    public static final String volMassUrl = serviceUrl + "vol/mass";//获取志愿者相关信息
    public static final String orderSignInUrl = serviceUrl + "order/signIn";//点到签到
    public static final String orderSignOutUrl = serviceUrl + "order/signOut";//点到签退
    public static final String orderUpSignImageUrl = serviceUrl + "order/upSignImage";//签到图片上传
    public static final String volJoinUrl = serviceUrl + "vol/join";//注册志愿者
    public static final String volOptionUrl = serviceUrl + "vol/option";//关注/取消关注组织
    public static final String orgListByVolRoleUrl = serviceUrl + "org/listByVolRole";//根据用户信息获取当前志愿者是否关注过该组织
    public static final String actLikeUrl = serviceUrl + "act/like";//活动收藏

    /**
     * Names and paths in this order group do not always match: orderTakeUrl points at
     * order/takeOrder, and orderDelUrl further down points at order/delOrder. Trace a server call
     * by its path rather than by the constant name.
     */
    public static final String orderSerUploadUrl = serviceUrl + "order/serUpload";//上传服务等级
    public static final String orderDetailUrl = serviceUrl + "order/orderDetail";//详情
    public static final String orderListNewUrl = serviceUrl + "order/orderListNew";//接单
    public static final String orderTakeUrl = serviceUrl + "order/takeOrder";//取消接单
    public static final String orderContactsUrl = serviceUrl + "order/contacts";//联系人/教育阶段/志愿者等级
    public static final String orderOrgSignUrl = serviceUrl + "order/orgSign";//签到签退
    public static final String orderDelOrgVolUrl = serviceUrl + "order/delOrgVol";//删除活动
    /**
     * These two use upper-case LOVE_ names, unlike their neighbours, but are built the same way
     * from serviceUrl and an order/ path.
     */
    public static final String LOVE_ADD_VOLUNTEERS = serviceUrl + "order/addVols";//队长添加/志愿者加入接单人员
    public static final String LOVE_APPLY = serviceUrl + "order/apply";//申请加入
    public static final String orderAddNewUrl = serviceUrl + "order/addNew";//发布活动
    public static final String orderEditUrl = serviceUrl + "order/editOrder";//编辑订单
    public static final String volIsVolUrl = serviceUrl + "vol/isVol";//判断登录用户是否是志愿者
    public static final String streetSearchUrl = serviceUrl + "street/search";//搜索街道馆
    public static final String shopItemTypeListUrl = serviceUrl + "shop/itemTypeList";//获取商品类型列表(商品类型列表)
    public static final String shopListUrl = serviceUrl + "shop/list";//获取商品列表（积分兑换）
    public static final String streetSimpleListUrl = serviceUrl + "street/simpleList";//获取站点下所有街道馆的ID/NAME
    public static final String commentAddUrl = serviceUrl + "comment/add";//添加评论
    public static final String volSearchByPhoneUrl = serviceUrl + "vol/searchByPhone";//根据手机号获取志愿者信息
    /**
     * Shares the comment/ prefix with commentAddUrl above and carries no note of its own.
     */
    public static final String commentListUrl = serviceUrl + "comment/list";
    public static final String volCheckTypeUrl = serviceUrl + "vol/checkType";//查看志愿者活动求助类的活动完成次数
    public static final String volCheckScoreUrl = serviceUrl + "vol/checkScore";//志愿者登录后直接查看自己积分
    public static final String volDetailsUrl = serviceUrl + "vol/details";//根据志愿者ID获取志愿者完整信息
    public static final String volBriefInfoUrl = serviceUrl + "vol/briefInfo";//根据志愿者ID获取志愿者基本信息
    public static final String volJoinActUrl = serviceUrl + "vol/joinAct";//参与/取消参与活动
    public static final String shopExcListUrl = serviceUrl + "shop/excList";//兑换临时码
    public static final String shopDetailsUrl = serviceUrl + "shop/details";//获取商品详细信息
    public static final String shopExchangeUrl = serviceUrl + "shop/exchange";//积分商城兑换
    public static final String actListByVolUrl = serviceUrl + "act/listByVol";//根据志愿者参与的活动
    public static final String actListByMassUrl = serviceUrl + "act/listByMass";//根据当前登录用户获取活动信息列表
    public static final String orderAddUrl = serviceUrl + "order/add";//快速申请服务
    public static final String orderOptionUrl = serviceUrl + "order/option";//服务显示,隐藏
    public static final String shopExcListBySiteUrl = serviceUrl + "shop/excListBySite";//兑换兑换记录(积分)
    public static final String orderEvaluateUrl = serviceUrl + "order/evaluate";//志愿者未评价（已结束）
    public static final String userOrderListUrl = serviceUrl + "order/userOrderList";//用户中心各种订单状态统计
    public static final String incompleteOrderUrl = serviceUrl + "order/incompleteOrder";//志愿者未完成
    public static final String waitUpSerListUrl = serviceUrl + "order/waitUpSerList";//志愿者待上传
    public static final String volOrderListUrl = serviceUrl + "order/volOrderList";//根据志愿者的状态与服务类型查询服务订单信息
    public static final String orderDelUrl = serviceUrl + "order/delOrder";//放弃订单（求助志愿者未接单取消）
    public static final String orderListUrl = serviceUrl + "order/list";//服务列表（求助,订单,发布）
    public static final String scorePublicityUrl = serviceUrl + "score/scorePublicity";//积分公示
    public static final String orderReportUrl = serviceUrl + "order/report";//根据查询的类型获取到对应登录用户订单
    public static final String orderListByMassUrl = serviceUrl + "order/listByMass";//根据登录用户的信息获取相应的服务个数
    public static final String insRankAllListUrl = serviceUrl + "rank/insRankAllList";//获取全部机构排行榜
    public static final String insRankListUrl = serviceUrl + "rank/insRankList";//获取机构排行榜
    public static final String orgRankListUrl = serviceUrl + "rank/orgRankList";//获取组织排行榜
    /**
     * Lives under rank/, while volRankUrl on the next line is a separate path under vol/.
     */
    public static final String volRankListUrl = serviceUrl + "rank/volRankList";//获取所属通讯员的提级赛列表
    public static final String volRankUrl = serviceUrl + "vol/volRank";//获取当前志愿者排行榜
    public static final String volAllListByOrgUrl = serviceUrl + "vol/allListByOrg";//根据组织ID查询所有志愿者
    public static final String volListByScoreUrl = serviceUrl + "vol/listByScore";//按积分排行(志愿者)
    /**
     * Carries the same note as volListByScoreUrl, but its path is vol/orgRank, so the two names
     * reach different endpoints.
     */
    public static final String volOrgRankUrl = serviceUrl + "vol/orgRank";//按积分排行(志愿者)
    public static final String volScoreListUrl = serviceUrl + "vol/scoreList";//获取好评志愿者列表
    /**
     * The value sent is serviceUrl plus vol/statistical, whatever fuller path the note quotes.
     */
    public static final String volStatisticalUrl = serviceUrl + "vol/statistical";//志愿者总计(志愿者中心上方,app/sys/vol/statistical)【登录志愿者】
    public static final String volSearchUrl = serviceUrl + "vol/search";//根据手机号,组织登录获取志愿者信息【登录志愿者】
    public static final String volSearchByOrgUrl = serviceUrl + "vol/searchByOrg";//根据组织ID获取志愿者信息
    public static final String orgSearchUrl = serviceUrl + "org/search";//搜索组织
    public static final String orgListBySiteUrl = serviceUrl + "org/listBySite";//根据站点获取组织列表
    public static final String orgListByInsUrl = serviceUrl + "org/listByIns";//根据机构获取组织列表
    /**
     * Identical string to orgListBySiteUrl two lines up. Either name sends to org/listBySite, so a
     * change to that endpoint needs both.
     */
    public static final String orgSiteListUrl = serviceUrl + "org/listBySite";//根据站点获取组织列表
    public static final String orgListByActNumsUrl = serviceUrl + "org/listByActNums";//按服务次数排行(组织)
    public static final String orgListByActTimeUrl = serviceUrl + "org/listByActTime";//按服务时长排行(组织)
    public static final String orgDetailsUrl = serviceUrl + "org/details";//根组织ID获取组织详细信息
    public static final String volJoinOrgUrl = serviceUrl + "vol/joinOrg";//申请加入组织
    public static final String volExitOrgUrl = serviceUrl + "vol/exitOrg";//志愿者组织退出
    public static final String orgTagsUrl = serviceUrl + "org/tags";//获取活动标签
    public static final String actNotCheckListUrl = serviceUrl + "act/notCheckList";//获取所有审核不通过的活动列表（被驳回）
    public static final String donListBySiteUrl = serviceUrl + "don/listBySite";//获取部门审核不通过的慈善信息
    public static final String donAddUrl = serviceUrl + "don/add";//发布慈善
    public static final String orgAddUrl = serviceUrl + "org/addOrg";//发布组织信息
    public static final String orgOptionUrl = serviceUrl + "org/option";//关注/取消关注某个组织
    public static final String scoreTransferUrl = serviceUrl + "score/transfer";//积分转移
    /**
     * These three vol/ sign paths are distinct from orderSignInUrl, orderSignOutUrl and
     * orderOrgSignUrl, which sit under order/.
     */
    public static final String volSwSignUrl = serviceUrl + "vol/volSwSign";//志愿者签到 (室外)
    public static final String volSignUrl = serviceUrl + "vol/volSign";//志愿者签到 (室内)
    public static final String volSignOutUrl = serviceUrl + "vol/volSignOut";//志愿者签退
    public static final String rankListUrl = serviceUrl + "rank/rankList";//榜单分类
    /**
     * Identical string to streetSimpleListUrl, and both resolve to street/simpleList.
     */
    public static final String streetSimpleListAltUrl = serviceUrl + "street/simpleList";//获取某个站点下所有街道馆基本信息列表
    /**
     * Carries the same note as the line above but uses a different path, street/siteStreetList.
     */
    public static final String streetSiteStreetListUrl = serviceUrl + "street/siteStreetList";//获取某个站点下所有街道馆基本信息列表

    public static final String streetMapUrl = serviceUrl + "street/map";//获取地图内容，经度纬度
    public static final String volUpdateLogoUrl = serviceUrl + "vol/updateLogo";//修改个人信息
    public static final String actListByStatusUrl = serviceUrl + "act/listByStatus";//根据状态获取活动列表(未审核，审核中，审核未通过) 用于控制中心针对作者
    public static final String menuLayoutListUrl = serviceUrl + "menu/layoutList";// 文明实践志愿者注册没填写信息前会用到
    public static final String orgContentListUrl = serviceUrl + "org/contentList";//首页推荐组织
    public static final String insContentListUrl = serviceUrl + "ins/contentList";//推荐机构列表
    public static final String streetPlaceListUrl = serviceUrl + "street/placeList";//首页推荐街道馆列表
    public static final String insListUrl = serviceUrl + "ins/list";//机构列表
    /**
     * Identical string to streetSearchUrl, and both resolve to street/search.
     */
    public static final String streetSearchAltUrl = serviceUrl + "street/search";//搜索街道馆
    /**
     * The note is close to insContentListUrl's, yet the path is ins/brandList, a different
     * endpoint.
     */
    public static final String insBrandListUrl = serviceUrl + "ins/brandList";//首页推荐机构列表
    public static final String orgListByVolUrl = serviceUrl + "org/listByVol";//根据志愿者请求取出志愿者关注过的组织
}
