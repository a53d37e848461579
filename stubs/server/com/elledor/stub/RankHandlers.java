package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The rankings' endpoints. Tables: rankTypes (榜单分类), streets (实践所/站, by level), teams,
 * volunteers. Every ranking is worked out on each request from the figures the rows hold now
 * (volunteers' totalScore/serviceTimes, teams' actScore/actTimes, streets' score/actTimes/actNums),
 * highest first, ties by id; so a write elsewhere shows in the next ranking.
 */
public class RankHandlers implements Handlers {
    /** Rows of each list on the ranking page (its "更多" opens the whole list). */
    private static final int TOP = 10;
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.handle("service/rank/rankList", this::rankList);
        router.handle("service/rank/insRankList", this::insRankList);
        router.handle("service/rank/orgRankList", this::orgRankList);
        router.handle("service/rank/volRankList", this::volRankList);
        router.handle("service/rank/insRankAllList", this::insRankAllList);
    }

    /** 榜单分类 {siteId}：[{type, name}] */
    private Reply rankList(Request request, Store store) {
        List<JsonObject> types = store.where("rankTypes", "siteId", request.param("siteId"));
        if (types.isEmpty()) {
            return Reply.empty("暂无榜单");
        }
        types.sort(Comparator.comparingInt(row -> Store.intOf(row, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject type : types) {
            data.add(pick(type, "type", "name"));
        }
        return Reply.ok(data);
    }

    /** 实践所/站排行 {siteId, type = 层级}：服务时长前十和积分前十 */
    private Reply insRankList(Request request, Store store) {
        List<JsonObject> streets = streets(store, request.param("siteId"), request.param("type"));
        if (streets.isEmpty()) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("insTimeRank", top(ranked(streets, "actTimes"), "id", "name", "logo", "score", "actTimes", "actNums"));
        data.add("insScoreRank", top(ranked(streets, "score"), "id", "name", "logo", "score", "actTimes", "actNums"));
        return Reply.ok(data);
    }

    /** 服务队排行 {siteId} */
    private Reply orgRankList(Request request, Store store) {
        List<JsonObject> teams = store.where("teams", "siteId", request.param("siteId"));
        if (teams.isEmpty()) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("orgTimeRank", top(ranked(teams, "actTimes"), "id", "name", "logo", "actScore", "actTimes"));
        data.add("orgSocreRank", top(ranked(teams, "actScore"), "id", "name", "logo", "actScore", "actTimes"));
        return Reply.ok(data);
    }

    /** 志愿者排行 {siteId}：审核通过的志愿者 */
    private Reply volRankList(Request request, Store store) {
        List<JsonObject> volunteers = new ArrayList<>();
        for (JsonObject volunteer : store.where("volunteers", "siteId", request.param("siteId"))) {
            if ("PASS".equals(Store.text(volunteer, "status"))) {
                volunteers.add(volunteer);
            }
        }
        if (volunteers.isEmpty()) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("volTimeRank", top(ranked(volunteers, "serviceTimes"), "id", "name", "logo", "serviceTimes", "totalScore"));
        data.add("volScoreRank", top(ranked(volunteers, "totalScore"), "id", "name", "logo", "serviceTimes", "totalScore"));
        return Reply.ok(data);
    }

    /** 实践所/站全部排行 {siteId, type = 层级, sort 1 服务时长 / 2 服务次数 / 3 积分, page 从1起} */
    private Reply insRankAllList(Request request, Store store) {
        String field;
        switch (request.intParam("sort", 3)) {
            case 1:
                field = "actTimes";
                break;
            case 2:
                field = "actNums";
                break;
            default:
                field = "score";
                break;
        }
        List<JsonObject> streets = ranked(streets(store, request.param("siteId"), request.param("type")), field);
        int from = (Math.max(request.intParam("page", 1), 1) - 1) * PAGE_SIZE;
        if (from >= streets.size()) {
            return Reply.empty("暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonObject street : streets.subList(from, Math.min(from + PAGE_SIZE, streets.size()))) {
            data.add(pick(street, "id", "name", "logo", "score", "actTimes", "actNums"));
        }
        return Reply.ok(data);
    }

    private static List<JsonObject> streets(Store store, String siteId, String level) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject street : store.where("streets", "siteId", siteId)) {
            if (level != null && level.equals(Store.text(street, "level"))) {
                found.add(street);
            }
        }
        return found;
    }

    /** Highest figure first; equal figures by id. */
    private static List<JsonObject> ranked(List<JsonObject> rows, String field) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingInt((JsonObject row) -> Store.intOf(row, field)).reversed()
                .thenComparingInt(row -> Store.intOf(row, "id")));
        return copy;
    }

    private static JsonArray top(List<JsonObject> rows, String... fields) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(TOP, rows.size()))) {
            array.add(pick(row, fields));
        }
        return array;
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
}
