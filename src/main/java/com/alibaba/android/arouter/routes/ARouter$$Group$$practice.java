/*
 * Fills the routing table for the "practice" group in the ARouter library by writing one RouteMeta
 * per path string into a map that the caller owns. Each entry records the destination class, the
 * route type, the path and the group string "practice". With these entries the router can turn a
 * plain path into a screen or a service object without its callers importing those classes. The
 * class keeps no state. All output goes into the map it is given, and a second call to loadInto
 * puts the same keys again with new RouteMeta objects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.module_practice.center.PracticeCenterActivity;
import com.elledor.module_practice.center.give.PracticeGiveActivity;
import com.elledor.module_practice.center.level.PracticeLevelActivity;
import com.elledor.module_practice.map.sign.PracticeSignHomeActivity;
import com.elledor.module_practice.map.sign.order.PracticeOrderSignActivity;
import com.elledor.module_practice.newhome.PracticeHomeActivity;
import com.elledor.module_practice.order.PracticeOrderActivity;
import com.elledor.module_practice.order.mine.PracticeOrderMineActivity;
import com.elledor.module_practice.order.mine.detail.PracticeOrderDetailActivity;
import com.elledor.module_practice.order.type.PracticeOrderTypeActivity;
import com.elledor.module_practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.elledor.module_practice.ordernew.love.PracticeLoveActivity;
import com.elledor.module_practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.elledor.module_practice.ordernew.love.detail.vol.PracticeVolSelectActivity;
import com.elledor.module_practice.ordernew.love.score.PracticeShowScoreActivity;
import com.elledor.module_practice.ordernew.love.score.complain.PracticeShowScoreComplainActivity;
import com.elledor.module_practice.ordernew.message.PracticeMessageActivity;
import com.elledor.module_practice.ordernew.myaccept.PracticeMyAcceptActivity;
import com.elledor.module_practice.ordernew.myorder.PracticeMyOrderActivity;
import com.elledor.module_practice.ordernew.pending.PracticeOrderPendingActivity;
import com.elledor.module_practice.ranknew.PracticeNewRankActivity;
import com.elledor.module_practice.ranknew.ins.PracticeInsRankActivity;
import com.elledor.module_practice.score.PracticeScoreActivity;
import com.elledor.module_practice.score.shop.PracticeScoreShopActivity;
import com.elledor.module_practice.score.shop.fragment.list.PracticeScoreShopListActivity;
import com.elledor.module_practice.search.PracticeSearchActivity;
import com.elledor.module_practice.serviceimpl.PracticeServiceImpl;
import com.elledor.module_practice.substreet.SubStreetMainActivity;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;
import com.elledor.module_practice.substreet.fragment_cy.search.SubSearchActivity;
import com.elledor.module_practice.substreet.show.SubStreetShowActivity;
import com.elledor.module_practice.volunteer.sign.PracticeSignActivity;
import com.elledor.module_practice.volunteer.sign.PracticeVolunteerSignActivity;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrganizationSearchActivity;
import com.elledor.module_practice.volunteer.sign.team.PracticeAddressMapActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can call loadInto on it. Because it has no fields, every
 * instance produces identical entries.
 */
public class ARouter$$Group$$practice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, the path, the group,
    // a map of parameter types, the priority and an extra flag value. The parameter map is null
    // here because this route declares no injected parameters. Most entries repeat the same tail
    // of -1 and Integer.MIN_VALUE. Each map key is also passed as the path argument, so looking up
    // "/practice/home" returns a meta whose path is "/practice/home".
    atlas.put("/practice/home", RouteMeta.build(RouteType.ACTIVITY, PracticeHomeActivity.class, "/practice/home", "practice", null, -1, Integer.MIN_VALUE));
    // Entries are listed in ASCII order of their keys. For example, "orderType" comes before
    // "order_accept" because 'T' sorts below '_'. The order does not change lookups, because the
    // keys are all distinct and each one lands in its own map slot.
    atlas.put("/practice/love", RouteMeta.build(RouteType.ACTIVITY, PracticeLoveActivity.class, "/practice/love", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/love_detail", RouteMeta.build(RouteType.ACTIVITY, PracticeLoveDetailActivity.class, "/practice/love_detail", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/love_vol", RouteMeta.build(RouteType.ACTIVITY, PracticeVolSelectActivity.class, "/practice/love_vol", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/message", RouteMeta.build(RouteType.ACTIVITY, PracticeMessageActivity.class, "/practice/message", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderActivity.class, "/practice/order", "practice", null, -1, Integer.MIN_VALUE));
    // The paths here mix camelCase ("orderDetail") with snake_case ("order_edit"). Callers must
    // pass the exact string, because keys are compared as whole, case-sensitive strings.
    atlas.put("/practice/orderDetail", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderDetailActivity.class, "/practice/orderDetail", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/orderType", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderTypeActivity.class, "/practice/orderType", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order_accept", RouteMeta.build(RouteType.ACTIVITY, PracticeMyAcceptActivity.class, "/practice/order_accept", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order_edit", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderEditActivity.class, "/practice/order_edit", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order_mine_new", RouteMeta.build(RouteType.ACTIVITY, PracticeMyOrderActivity.class, "/practice/order_mine_new", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order_pending", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderPendingActivity.class, "/practice/order_pending", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/order_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderSignActivity.class, "/practice/order_sign", "practice", null, -1, Integer.MIN_VALUE));
    // Routes from here to "practice_volunteer_sign" carry a second "practice_" prefix inside the
    // path, so the full key is "/practice/practice_address_map" and not "/practice/address_map".
    atlas.put("/practice/practice_address_map", RouteMeta.build(RouteType.ACTIVITY, PracticeAddressMapActivity.class, "/practice/practice_address_map", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_center", RouteMeta.build(RouteType.ACTIVITY, PracticeCenterActivity.class, "/practice/practice_center", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_give", RouteMeta.build(RouteType.ACTIVITY, PracticeGiveActivity.class, "/practice/practice_give", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_level", RouteMeta.build(RouteType.ACTIVITY, PracticeLevelActivity.class, "/practice/practice_level", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_order_mine", RouteMeta.build(RouteType.ACTIVITY, PracticeOrderMineActivity.class, "/practice/practice_order_mine", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_score", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreActivity.class, "/practice/practice_score", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_score_shop", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreShopActivity.class, "/practice/practice_score_shop", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_score_shop_list", RouteMeta.build(RouteType.ACTIVITY, PracticeScoreShopListActivity.class, "/practice/practice_score_shop_list", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_search", RouteMeta.build(RouteType.ACTIVITY, PracticeSearchActivity.class, "/practice/practice_search", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_show_score", RouteMeta.build(RouteType.ACTIVITY, PracticeShowScoreActivity.class, "/practice/practice_show_score", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_show_score_complain", RouteMeta.build(RouteType.ACTIVITY, PracticeShowScoreComplainActivity.class, "/practice/practice_show_score_complain", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeSignActivity.class, "/practice/practice_sign", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_sign_home", RouteMeta.build(RouteType.ACTIVITY, PracticeSignHomeActivity.class, "/practice/practice_sign_home", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_street_detail", RouteMeta.build(RouteType.ACTIVITY, StreetDetailActivity.class, "/practice/practice_street_detail", "practice", null, -1, Integer.MIN_VALUE));
    // This is the only route in the method that has a parameter map. It declares four names,
    // instId, volStatus, volId and type. Each name maps to an integer type code, which the library
    // reads when it copies navigation extras into fields of SubSearchActivity. The map is built
    // with double-brace initialization, so each call to loadInto creates a fresh anonymous HashMap
    // subclass holding those four entries.
    atlas.put("/practice/practice_sub_search", RouteMeta.build(RouteType.ACTIVITY, SubSearchActivity.class, "/practice/practice_sub_search", "practice", new java.util.HashMap<String, Integer>(){{put("instId", 8); put("volStatus", 3); put("volId", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_sub_street", RouteMeta.build(RouteType.ACTIVITY, SubStreetMainActivity.class, "/practice/practice_sub_street", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_sub_street_show", RouteMeta.build(RouteType.ACTIVITY, SubStreetShowActivity.class, "/practice/practice_sub_street_show", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_tag_search", RouteMeta.build(RouteType.ACTIVITY, PracticeOrganizationSearchActivity.class, "/practice/practice_tag_search", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_volunteer_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeVolunteerSignActivity.class, "/practice/practice_volunteer_sign", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/rankIns", RouteMeta.build(RouteType.ACTIVITY, PracticeInsRankActivity.class, "/practice/rankins", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/rank_new", RouteMeta.build(RouteType.ACTIVITY, PracticeNewRankActivity.class, "/practice/rank_new", "practice", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry; every other route in the method is RouteType.ACTIVITY. When
    // this path is requested, the router resolves it to a PracticeServiceImpl object instead of
    // starting an Activity. Its group string is still "practice", so it is loaded together with
    // the screens above.
    atlas.put("/practice/service", RouteMeta.build(RouteType.PROVIDER, PracticeServiceImpl.class, "/practice/service", "practice", null, -1, Integer.MIN_VALUE));
  }
}
