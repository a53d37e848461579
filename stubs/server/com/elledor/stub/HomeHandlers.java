package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The practice home's endpoints. Tables: sites, volunteers, teams, menus, banners, highlights,
 * activities, orders, warnings, newsColumns, news. The home sends a volunteer id under a blank
 * parameter name (""), other screens under "volId"; both are read.
 */
public class HomeHandlers implements Handlers {
    /** Orders not yet taken: 0 sending, 1 refused, 8 under check. */
    private static final Set<Integer> WAITING = Set.of(0, 1, 8);
    /** Orders taken by volunteers: 7 accepted, 6 going, 5 assessment, 3 ended. */
    private static final Set<Integer> TAKEN = Set.of(7, 6, 5, 3);
    private static final int ROW_LIMIT = 10;

    @Override
    public void register(Router router) {
        router.handle("service/menu/layoutList", this::layoutList);
        router.handle("service/vol/isVol", this::isVolunteer);
        router.handle("service/vol/briefInfo", this::briefInfo);
        router.handle("service/ins/homeHL", this::homeHighlights);
        router.handle("service/order/orderHome", this::orderHome);
        router.handle("service/order/punishInfo", this::punishInfo);
        router.handle("common/app/homeNews", this::homeNews);
    }

    /** 首页布局：本站实践中心、菜单、轮播图 {siteId} */
    private Reply layoutList(Request request, Store store) {
        JsonObject site = store.find("sites", "id", request.param("siteId"));
        if (site == null) {
            return Reply.empty("暂无数据");
        }
        String siteId = Store.text(site, "id");
        JsonObject data = new JsonObject();
        data.addProperty("instId", Store.text(site, "instId"));
        data.add("menuList", pick(sorted(store.where("menus", "siteId", siteId), "sort", false), "id", "name", "logo", "route"));
        data.add("bannerList", pick(sorted(store.where("banners", "siteId", siteId), "sort", false), "id", "title", "logo"));
        return Reply.ok(data);
    }

    /** 是否为志愿者 {siteId, phone} */
    private Reply isVolunteer(Request request, Store store) {
        JsonObject volunteer = volunteerByPhone(store, request.param("siteId"), request.param("phone"));
        if (volunteer == null) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("volId", Store.intOf(volunteer, "id"));
        data.addProperty("status", Store.text(volunteer, "status"));
        return Reply.ok(data);
    }

    /** 志愿者基本信息 {"" or volId}：排名按总积分在本站志愿者中计算，违规记录来自 warnings */
    private Reply briefInfo(Request request, Store store) {
        JsonObject volunteer = store.find("volunteers", "id", request.firstParam("", "volId"));
        if (volunteer == null) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = pick(volunteer, "id", "name", "logo", "level", "role", "annualScore", "annualTotalScore",
                "totalScore", "serviceTimes", "serviceNums");
        int ranking = 1;
        for (JsonObject other : store.where("volunteers", "siteId", Store.text(volunteer, "siteId"))) {
            if (Store.intOf(other, "totalScore") > Store.intOf(volunteer, "totalScore")) {
                ranking++;
            }
        }
        data.addProperty("ranking", String.valueOf(ranking));
        JsonArray orgs = new JsonArray();
        for (JsonElement orgId : Store.arrayOf(volunteer, "orgIds")) {
            JsonObject team = store.find("teams", "id", orgId.getAsString());
            if (team != null) {
                orgs.add(pick(team, "id", "name", "contactName", "contactPhone", "actScore", "actTimes"));
            }
        }
        data.add("orgs", orgs);
        data.add("punish", pick(store.where("warnings", "volId", Store.text(volunteer, "id")), "id", "volName", "content", "createTime"));
        return Reply.ok(data);
    }

    /** 一周正能量 {siteId, "" = volId, phone}：本站数量统计、正能量故事、招募中的活动 */
    private Reply homeHighlights(Request request, Store store) {
        String siteId = request.param("siteId");
        if (store.find("sites", "id", siteId) == null) {
            return Reply.empty("暂无数据");
        }
        int volNum = 0;
        long seconds = 0;
        for (JsonObject volunteer : store.where("volunteers", "siteId", siteId)) {
            if ("PASS".equals(Store.text(volunteer, "status"))) {
                volNum++;
            }
            seconds += Store.intOf(volunteer, "serviceTimes");
        }
        List<JsonObject> activities = store.where("activities", "siteId", siteId);
        List<JsonObject> recruiting = new ArrayList<>();
        for (JsonObject activity : activities) {
            int demanded = Store.intOf(activity, "quantityDemanded");
            if (demanded == 0 || Store.intOf(activity, "volunteerNum") < demanded) {
                recruiting.add(activity);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("teamNum", store.where("teams", "siteId", siteId).size());
        data.addProperty("actNum", activities.size());
        data.addProperty("volNum", volNum);
        data.addProperty("timeNum", seconds / 3600);
        data.add("hlList", pick(sorted(store.where("highlights", "siteId", siteId), "createTime", true), "id", "title", "logo"));
        data.add("actList", pick(sorted(recruiting, "endTime", false), "id", "name", "logo", "endTime", "quantityDemanded", "volunteerNum"));
        return Reply.ok(data);
    }

    /**
     * 关爱之家 {siteId, "" = volId, phone}：我发布的点单数和其中待处理的数，我接的点单数；
     * 最近被接的点单和最近发布待接的点单
     */
    private Reply orderHome(Request request, Store store) {
        String siteId = request.param("siteId");
        String phone = request.param("phone");
        String volId = request.firstParam("", "volId");
        List<JsonObject> orders = sorted(store.where("orders", "siteId", siteId), "createTime", true);
        int userOrderCount = 0;
        int userWaitCount = 0;
        int userTakenCount = 0;
        JsonArray recOrders = new JsonArray();
        JsonArray relOrders = new JsonArray();
        for (JsonObject order : orders) {
            int status = Store.intOf(order, "status");
            JsonArray takers = Store.arrayOf(order, "volList");
            if (phone != null && !phone.isEmpty() && phone.equals(Store.text(order, "phone"))) {
                userOrderCount++;
                if (WAITING.contains(status)) {
                    userWaitCount++;
                }
            }
            for (JsonElement taker : takers) {
                if (volId != null && volId.equals(Store.text(taker.getAsJsonObject(), "volId"))) {
                    userTakenCount++;
                    break;
                }
            }
            if (TAKEN.contains(status) && takers.size() > 0 && recOrders.size() < ROW_LIMIT) {
                JsonObject simple = new JsonObject();
                simple.addProperty("orId", Store.intOf(order, "id"));
                simple.addProperty("orName", Store.text(order, "name"));
                simple.addProperty("orTitle", Store.text(order, "title"));
                simple.addProperty("volName", Store.text(takers.get(0).getAsJsonObject(), "volName"));
                recOrders.add(simple);
            }
            if (status == 0 && relOrders.size() < ROW_LIMIT) {
                relOrders.add(order.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("recOrderList", recOrders);
        data.add("relOrderList", relOrders);
        data.addProperty("userOrderCount", userOrderCount);
        data.addProperty("userReOrderCount", userTakenCount);
        data.addProperty("userwaitHanldCount", userWaitCount);
        return Reply.ok(data);
    }

    /** 违规说明 {siteId}：本站的违规公示，新的在前 */
    private Reply punishInfo(Request request, Store store) {
        List<JsonObject> warnings = sorted(store.where("warnings", "siteId", request.param("siteId")), "createTime", true);
        return Reply.ok(pick(warnings, "id", "volName", "content", "createTime"));
    }

    /**
     * 首页新闻 {siteId, InnerCode, tagName}：该栏目及其子栏目的新闻，按栏目顺序、发布时间倒序；
     * 每条带所属栏目的 CatalogID/CatalogName
     */
    private Reply homeNews(Request request, Store store) {
        JsonObject site = store.find("sites", "id", request.param("siteId"));
        String tagName = request.param("tagName");
        if (site == null || (tagName != null && !tagName.isEmpty() && !tagName.equals(Store.text(site, "tagName")))) {
            return Reply.empty("暂无新闻");
        }
        String code = request.param("InnerCode");
        if (code == null || code.isEmpty()) {
            return Reply.empty("暂无新闻");
        }
        JsonArray data = new JsonArray();
        for (JsonObject column : store.rows("newsColumns")) {
            String innerCode = Store.text(column, "innerCode");
            if (!code.equals(innerCode) && !code.equals(Store.text(column, "parent"))) {
                continue;
            }
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject row : store.where("news", "column", innerCode)) {
                if (Store.text(site, "id").equals(Store.text(row, "siteId"))) {
                    news.add(row);
                }
            }
            for (JsonObject row : sorted(news, "PublishDate", true)) {
                JsonObject item = pick(row, "ID", "Title", "Logo", "HitCount", "Type", "Livetype", "RedirectURL", "PublishDate");
                item.addProperty("CatalogID", innerCode);
                item.addProperty("CatalogName", Store.text(column, "name"));
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    private static JsonObject volunteerByPhone(Store store, String siteId, String phone) {
        for (JsonObject volunteer : store.where("volunteers", "phone", phone)) {
            if (siteId == null || siteId.equals(Store.text(volunteer, "siteId"))) {
                return volunteer;
            }
        }
        return null;
    }

    /** Rows ordered by a field, as text (dates) or numbers alike. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String field, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparing(row -> {
            JsonElement value = row.get(field);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            return value.getAsJsonPrimitive().isNumber() ? String.format("%020d", value.getAsLong()) : value.getAsString();
        });
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(descending ? order.reversed() : order);
        return copy;
    }

    /** A copy of the row with just these fields (those it has). */
    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                copy.add(field, row.get(field).deepCopy());
            }
        }
        return copy;
    }

    private static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(pick(row, fields));
        }
        return array;
    }
}
