package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Personal center, volunteer levels, point gifts and the points shop. Tables: volunteers, teams
 * (shared with the home), levels, shopTypes, shopItems, scoreTransfers (written by transfers).
 * A volunteer's annualScore is the points he can spend or give away.
 */
public class CenterHandlers implements Handlers {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.handle("service/vol/details", this::details);
        router.handle("service/vol/updateLogo", this::updateLogo);
        router.handle("service/vol/volLevel", this::levels);
        router.handle("service/vol/searchByPhone", this::searchByPhone);
        router.handle("service/score/transfer", this::transfer);
        router.handle("service/shop/itemTypeList", this::shopTypes);
        router.handle("service/shop/list", this::shopItems);
    }

    /** 志愿者完整信息 {volId}：排名按总积分在本站志愿者中计算，所在服务队来自 teams */
    private Reply details(Request request, Store store) {
        JsonObject volunteer = store.find("volunteers", "id", request.param("volId"));
        if (volunteer == null) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = pick(volunteer, "id", "name", "logo", "level", "role", "annualScore", "annualTotalScore",
                "totalScore", "serviceTimes", "serviceNums");
        data.addProperty("phoneNum", Store.text(volunteer, "phone"));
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
                orgs.add(pick(team, "id", "name", "logo", "contactName", "contactPhone", "actScore", "actTimes"));
            }
        }
        data.add("orgs", orgs);
        return Reply.ok(data);
    }

    /** 修改头像 {volId, logo} */
    private Reply updateLogo(Request request, Store store) {
        JsonObject volunteer = store.find("volunteers", "id", request.param("volId"));
        String logo = request.param("logo");
        if (volunteer == null) {
            return Reply.error(201, "志愿者不存在");
        }
        if (logo == null || logo.isEmpty()) {
            return Reply.error(201, "头像不能为空");
        }
        volunteer.addProperty("logo", logo);
        return Reply.ok(null);
    }

    /** 志愿者星级列表 {siteId}：从一星到五星 */
    private Reply levels(Request request, Store store) {
        List<JsonObject> levels = store.where("levels", "siteId", request.param("siteId"));
        if (levels.isEmpty()) {
            return Reply.empty("暂无星级");
        }
        levels.sort(Comparator.comparingInt(row -> Store.intOf(row, "level")));
        return Reply.ok(pick(levels, "level", "lowerLimit", "upperLimit"));
    }

    /** 按手机号查找本站志愿者 {siteId, phone, page} */
    private Reply searchByPhone(Request request, Store store) {
        String siteId = request.param("siteId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject volunteer : store.where("volunteers", "phone", request.param("phone"))) {
            if (siteId == null || siteId.equals(Store.text(volunteer, "siteId"))) {
                found.add(volunteer);
            }
        }
        List<JsonObject> page = page(found, request.intParam("page", 1));
        if (page.isEmpty()) {
            return Reply.empty("该志愿者不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject volunteer : page) {
            JsonObject item = pick(volunteer, "id", "name", "logo", "serviceTimes", "totalScore");
            item.addProperty("phoneNum", Store.text(volunteer, "phone"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** 积分转赠 {siteId, senVolId, sen, recVolId, rec, score}：从赠送人的可兑换积分中转给接收人 */
    private Reply transfer(Request request, Store store) {
        JsonObject sender = store.find("volunteers", "id", request.param("senVolId"));
        JsonObject receiver = store.find("volunteers", "id", request.param("recVolId"));
        int score = request.intParam("score", 0);
        if (sender == null || receiver == null) {
            return Reply.error(201, "转赠对象不存在");
        }
        if (sender == receiver) {
            return Reply.error(201, "无法自己赠送自己积分");
        }
        if (score < 1) {
            return Reply.error(201, "转赠积分不得小于1分");
        }
        if (Store.intOf(sender, "annualScore") < score) {
            return Reply.error(201, "积分不足");
        }
        sender.addProperty("annualScore", Store.intOf(sender, "annualScore") - score);
        receiver.addProperty("annualScore", Store.intOf(receiver, "annualScore") + score);
        JsonObject record = new JsonObject();
        record.addProperty("senVolId", Store.intOf(sender, "id"));
        record.addProperty("recVolId", Store.intOf(receiver, "id"));
        record.addProperty("score", score);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        store.insert("scoreTransfers", record);
        return Reply.ok(null);
    }

    /** 商品类型 {siteId} */
    private Reply shopTypes(Request request, Store store) {
        List<JsonObject> types = store.where("shopTypes", "siteId", request.param("siteId"));
        if (types.isEmpty()) {
            return Reply.empty("暂无商品类型");
        }
        types.sort(Comparator.comparingInt(row -> Store.intOf(row, "sort")));
        return Reply.ok(pick(types, "id", "name"));
    }

    /** 商品列表 {siteId, page, typeId}：typeId 为 0 时不分类型，每页 10 条 */
    private Reply shopItems(Request request, Store store) {
        int typeId = request.intParam("typeId", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.where("shopItems", "siteId", request.param("siteId"))) {
            if (typeId == 0 || Store.intOf(item, "typeId") == typeId) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(row -> Store.intOf(row, "sort")));
        List<JsonObject> page = page(items, request.intParam("page", 1));
        if (page.isEmpty()) {
            return Reply.empty("暂无更多商品");
        }
        return Reply.ok(pick(page, "id", "itemName", "itemPic", "point", "receipt"));
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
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
