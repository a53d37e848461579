package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The care home (爱心对接): order lists, order detail, taking an order for a team, adding and
 * removing the volunteers who serve it, the point notices with their complaints, and the points
 * exchange records. Tables: orders (volList = the volunteers serving; takeOrgId = the team that
 * took it), volunteers (role in the teams of orgIds; orgRoles {"teamId": role} gives a role in
 * a team beside those), teams, warnings, scores, scoreReports (written here), exchanges (itemId =
 * a shopItems row).
 *
 * What an order shows depends on who asks (volId): volOrgCount = how many teams that volunteer
 * leads (CAPTAIN / VICE_CAPTAIN), orgRole = the volunteer's role in the team that took the order,
 * isSign = 1 when the volunteer serves it.
 */
public class LoveHandlers implements Handlers {
    private static final int PAGE_SIZE = 10;
    /** Not shown in the public lists: 1 refused, 8 under check. */
    private static final Set<Integer> UNCHECKED = Set.of(1, 8);
    private static final int SENDING = 0;
    private static final int ACCEPTED = 7;
    private static final Set<String> LEADERS = Set.of("CAPTAIN", "VICE_CAPTAIN");

    @Override
    public void register(Router router) {
        router.handle("service/order/orderListNew", this::orderList);
        router.handle("service/order/orderDetail", this::orderDetail);
        router.handle("service/order/takeOrder", this::takeOrder);
        router.handle("service/org/listByVolRole", this::teamsLed);
        router.handle("service/order/delOrgVol", this::removeVolunteer);
        router.handle("service/order/addVols", this::addVolunteers);
        router.handle("service/vol/allListByOrg", this::teamVolunteers);
        router.handle("service/score/scorePublicity", this::scoreNotices);
        router.handle("service/order/report", this::report);
        router.handle("service/shop/excListBySite", this::exchanges);
    }

    /**
     * 点单列表 {siteId, sub 隶属 (""=全部), status 分类, key 关键字, page, volId}：分类 "" 全部，
     * "0" 待接单 (0)，"1" 已接单 (7, 6)，"2" 已完成 (5, 3)；新的在前
     */
    private Reply orderList(Request request, Store store) {
        String sub = request.param("sub");
        String category = request.param("status");
        String key = request.param("key");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", "siteId", request.param("siteId"))) {
            int status = Store.intOf(order, "status");
            if (UNCHECKED.contains(status) || !inCategory(category, status)) {
                continue;
            }
            if (sub != null && !sub.isEmpty() && !sub.equals(String.valueOf(Store.intOf(order, "serviceSubjection")))) {
                continue;
            }
            if (key != null && !key.isEmpty() && !contains(order, "title", key) && !contains(order, "detail", key)) {
                continue;
            }
            found.add(order);
        }
        found.sort(Comparator.comparing((JsonObject order) -> String.valueOf(Store.text(order, "createTime"))).reversed());
        int page = Math.max(request.intParam("page", 1), 1);
        int from = (page - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return Reply.empty("暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
            data.add(forViewer(store, order, request.param("volId")));
        }
        return Reply.ok(data);
    }

    /** 点单详情 {orderId, volId} */
    private Reply orderDetail(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        if (order == null) {
            return Reply.ok(new JsonObject());
        }
        return Reply.ok(forViewer(store, order, request.param("volId")));
    }

    /**
     * 团队接单 {volId, orderId, orgId}：志愿者须为该团队的队长或副队长；不传 orgId 时用他带领的唯一团队。
     * 接单后点单为已接单 (7)
     */
    private Reply takeOrder(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        JsonObject volunteer = store.find("volunteers", "id", request.param("volId"));
        if (order == null || volunteer == null) {
            return Reply.error(201, "参数错误");
        }
        if (Store.intOf(order, "status") != SENDING || Store.intOf(order, "takeOrgId") != 0) {
            return Reply.error(201, "该点单已被接单");
        }
        List<JsonObject> led = teamsLedBy(store, volunteer);
        JsonObject team = null;
        String orgId = request.param("orgId");
        if (orgId == null || orgId.isEmpty()) {
            if (led.size() == 1) {
                team = led.get(0);
            }
        } else {
            for (JsonObject candidate : led) {
                if (orgId.equals(Store.text(candidate, "id"))) {
                    team = candidate;
                }
            }
        }
        if (team == null) {
            return Reply.error(201, "只有志愿团队队长和副队长才能接单");
        }
        order.addProperty("takeOrgId", Store.intOf(team, "id"));
        order.addProperty("takeOrgName", Store.text(team, "name"));
        order.addProperty("recOrderTime", now());
        order.addProperty("status", ACCEPTED);
        return Reply.ok(null);
    }

    /** 志愿者带领的团队 {volId} */
    private Reply teamsLed(Request request, Store store) {
        JsonObject volunteer = store.find("volunteers", "id", request.param("volId"));
        List<JsonObject> led = volunteer == null ? new ArrayList<>() : teamsLedBy(store, volunteer);
        if (led.isEmpty()) {
            return Reply.empty("暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject team : led) {
            data.add(pick(team, "id", "name", "logo", "contactName", "contactPhone", "actScore", "actTimes"));
        }
        return Reply.ok(data);
    }

    /** 移除服务志愿者 {volId, orderId} */
    private Reply removeVolunteer(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        JsonObject taker = order == null ? null : taker(order, request.param("volId"));
        if (taker == null) {
            return Reply.error(201, "该志愿者未接此单");
        }
        Store.arrayOf(order, "volList").remove(taker);
        return Reply.ok(null);
    }

    /** 加入服务志愿者 {orderId, volJson = [{"volId","logo","name"}]}：已在其中的略过，不超过需求人数 */
    private Reply addVolunteers(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        JsonArray given;
        try {
            given = JsonParser.parseString(request.param("volJson")).getAsJsonArray();
        } catch (RuntimeException e) {
            given = null;
        }
        if (order == null || given == null || given.size() == 0) {
            return Reply.error(201, "参数错误");
        }
        if (!order.has("volList") || !order.get("volList").isJsonArray()) {
            order.add("volList", new JsonArray());
        }
        JsonArray volList = order.getAsJsonArray("volList");
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement element : given) {
            JsonObject vol = element.getAsJsonObject();
            String volId = Store.text(vol, "volId");
            if (taker(order, volId) == null && store.find("volunteers", "id", volId) != null) {
                added.add(vol);
            }
        }
        if (volList.size() + added.size() > Store.intOf(order, "quantityDemanded")) {
            return Reply.error(201, "需求人数已满");
        }
        int nextId = 1;
        for (JsonObject other : store.rows("orders")) {
            for (JsonElement taker : Store.arrayOf(other, "volList")) {
                nextId = Math.max(nextId, Store.intOf(taker.getAsJsonObject(), "id") + 1);
            }
        }
        for (JsonObject vol : added) {
            JsonObject taker = new JsonObject();
            taker.addProperty("id", nextId++);
            taker.addProperty("orderId", Store.intOf(order, "id"));
            taker.addProperty("volId", Store.intOf(vol, "volId"));
            taker.addProperty("volName", Store.text(vol, "name"));
            taker.addProperty("volLogo", Store.text(vol, "logo"));
            taker.addProperty("createTime", now());
            volList.add(taker);
        }
        return Reply.ok(null);
    }

    /** 团队的全部志愿者 {orgId, orderId, page}：isJoin = 已在该点单中 */
    private Reply teamVolunteers(Request request, Store store) {
        String orgId = request.param("orgId");
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject volunteer : store.rows("volunteers")) {
            for (JsonElement id : Store.arrayOf(volunteer, "orgIds")) {
                if (id.getAsString().equals(orgId)) {
                    found.add(volunteer);
                    break;
                }
            }
        }
        int page = Math.max(request.intParam("page", 1), 1);
        int from = (page - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return Reply.empty("暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject volunteer : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
            JsonObject row = pick(volunteer, "id", "name", "logo", "serviceTimes", "totalScore");
            row.addProperty("phoneNum", Store.text(volunteer, "phone"));
            String volId = Store.text(volunteer, "id");
            row.addProperty("isJoin", order != null && taker(order, volId) != null ? 1 : 0);
            row.add("punish", punish(store, volId));
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** 积分公示 {phone, siteId, page}：新的在前；isReport = 该手机号已举报过这一条 */
    private Reply scoreNotices(Request request, Store store) {
        List<JsonObject> found = store.where("scores", "siteId", request.param("siteId"));
        found.sort(Comparator.comparing((JsonObject score) -> String.valueOf(Store.text(score, "createTime"))).reversed());
        int page = Math.max(request.intParam("page", 1), 1);
        int from = (page - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return Reply.empty("暂无数据");
        }
        String phone = request.param("phone");
        JsonArray data = new JsonArray();
        for (JsonObject score : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
            JsonObject row = pick(score, "id", "type", "volName", "score", "orderName", "createTime");
            boolean reported = false;
            for (JsonObject report : store.where("scoreReports", "scoreId", Store.text(score, "id"))) {
                reported |= phone != null && !phone.isEmpty() && phone.equals(Store.text(report, "phone"));
            }
            row.addProperty("isReport", reported ? 1 : 0);
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** 举报积分 {reportStr, orderId = 积分记录id, phone, name, type} */
    private Reply report(Request request, Store store) {
        JsonObject score = store.find("scores", "id", request.param("orderId"));
        String content = request.param("reportStr");
        if (score == null || content == null || content.trim().isEmpty()) {
            return Reply.error(201, "参数错误");
        }
        JsonObject report = new JsonObject();
        report.addProperty("scoreId", Store.intOf(score, "id"));
        report.addProperty("phone", request.param("phone"));
        report.addProperty("name", request.param("name"));
        report.addProperty("content", content);
        report.addProperty("type", request.intParam("type", 0));
        report.addProperty("createTime", now());
        store.insert("scoreReports", report);
        return Reply.ok(null);
    }

    /** 本站积分兑换记录 {siteId, page}：新的在前，兑换的商品来自 shopItems */
    private Reply exchanges(Request request, Store store) {
        List<JsonObject> found = store.where("exchanges", "siteId", request.param("siteId"));
        found.sort(Comparator.comparing((JsonObject row) -> String.valueOf(Store.text(row, "createTime"))).reversed());
        int page = Math.max(request.intParam("page", 1), 1);
        int from = (page - 1) * PAGE_SIZE;
        if (from >= found.size()) {
            return Reply.empty("暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
            JsonObject copy = row.deepCopy();
            JsonObject item = store.find("shopItems", "id", Store.text(row, "itemId"));
            copy.add("item", item == null ? null : pick(item, "id", "itemName", "itemPic", "point"));
            data.add(copy);
        }
        return Reply.ok(data);
    }

    private static boolean inCategory(String category, int status) {
        if (category == null || category.isEmpty()) {
            return true;
        }
        switch (category) {
            case "0":
                return status == SENDING;
            case "1":
                return status == ACCEPTED || status == 6;
            case "2":
                return status == 5 || status == 3;
            default:
                return false;
        }
    }

    /** A copy of the order with what the volunteer volId sees: volOrgCount, orgRole, isSign, the team's contact. */
    private static JsonObject forViewer(Store store, JsonObject order, String volId) {
        JsonObject copy = order.deepCopy();
        JsonObject volunteer = volId == null || volId.isEmpty() ? null : store.find("volunteers", "id", volId);
        String takeOrgId = String.valueOf(Store.intOf(order, "takeOrgId"));
        copy.addProperty("volOrgCount", volunteer == null ? 0 : teamsLedBy(store, volunteer).size());
        copy.addProperty("orgRole", volunteer == null ? null : roleIn(volunteer, takeOrgId));
        JsonObject taker = volunteer == null ? null : taker(order, volId);
        copy.addProperty("isSign", taker != null ? 1 : 0);
        if (taker != null) {
            // the viewer's sign record, as SignHandlers keeps it on the volList entry
            copy.addProperty("signStatus", SignHandlers.signStatus(taker));
            for (String key : new String[]{"signInTime", "signInAddr", "signOutTime", "signOutAddr", "isUpSignImage", "signImages"}) {
                if (taker.has(key)) {
                    copy.add(key, taker.get(key).deepCopy());
                }
            }
        }
        JsonObject team = store.find("teams", "id", takeOrgId);
        if (team != null) {
            copy.addProperty("takeOrgName", Store.text(team, "name"));
            JsonObject contact = new JsonObject();
            contact.addProperty("orderId", Store.intOf(order, "id"));
            contact.addProperty("contactName", Store.text(team, "contactName"));
            contact.addProperty("contactPhone", Store.text(team, "contactPhone"));
            copy.add("orderContact", contact);
        }
        JsonArray images = new JsonArray();
        for (JsonElement image : Store.arrayOf(order, "images")) {
            JsonObject row = image.getAsJsonObject().deepCopy();
            row.addProperty("url", StubServer.start() + "upload/file?key=" + Store.text(row, "url"));
            images.add(row);
        }
        copy.add("images", images);
        return copy;
    }

    /** The volunteer's role in the team (orgRoles first, then role for the teams in orgIds), or null. */
    private static String roleIn(JsonObject volunteer, String teamId) {
        JsonElement roles = volunteer.get("orgRoles");
        if (roles != null && roles.isJsonObject() && roles.getAsJsonObject().has(teamId)) {
            return roles.getAsJsonObject().get(teamId).getAsString();
        }
        for (JsonElement id : Store.arrayOf(volunteer, "orgIds")) {
            if (id.getAsString().equals(teamId)) {
                return Store.text(volunteer, "role");
            }
        }
        return null;
    }

    /** The teams the volunteer leads: of orgIds and orgRoles, those with a leader's role. */
    private static List<JsonObject> teamsLedBy(Store store, JsonObject volunteer) {
        List<JsonObject> led = new ArrayList<>();
        if (!"PASS".equals(Store.text(volunteer, "status"))) {
            return led;
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : Store.arrayOf(volunteer, "orgIds")) {
            ids.add(id.getAsString());
        }
        JsonElement roles = volunteer.get("orgRoles");
        if (roles != null && roles.isJsonObject()) {
            ids.addAll(roles.getAsJsonObject().keySet());
        }
        for (String id : ids) {
            JsonObject team = store.find("teams", "id", id);
            if (team != null && LEADERS.contains(roleIn(volunteer, id))) {
                led.add(team);
            }
        }
        return led;
    }

    /** The order's volList entry of the volunteer, or null. */
    private static JsonObject taker(JsonObject order, String volId) {
        for (JsonElement taker : Store.arrayOf(order, "volList")) {
            if (volId != null && volId.equals(Store.text(taker.getAsJsonObject(), "volId"))) {
                return taker.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray punish(Store store, String volId) {
        JsonArray punish = new JsonArray();
        for (JsonObject warning : store.where("warnings", "volId", volId)) {
            punish.add(pick(warning, "id", "volName", "content", "createTime"));
        }
        return punish;
    }

    private static boolean contains(JsonObject row, String field, String key) {
        String text = Store.text(row, field);
        return text != null && text.contains(key);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                copy.add(field, row.get(field).deepCopy());
            }
        }
        return copy;
    }
}
