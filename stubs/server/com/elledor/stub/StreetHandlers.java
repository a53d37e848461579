package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Streets (街道馆) and their pages, the practice search and the news pages streets show. Tables:
 * streets (the institution tree: level 0 centre, 1 street, 2 village/community, 3 station; albums
 * and catalogs inside the row), teams, volunteers, activities (insId), news (column, insId), unions.
 * Counts (teams, volunteers, sub-institutions) are worked out from the rows.
 */
public class StreetHandlers implements Handlers {
    private static final int PAGE_SIZE = 5;
    private static final int NEWS_PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.handle("service/street/detail", this::detail);
        router.handle("service/street/siteStreetList", (request, store) -> list(request, store, "street"));
        router.handle("service/street/placeList", (request, store) -> list(request, store, "place"));
        router.handle("service/street/list", (request, store) -> list(request, store, "1".equals(request.param("type")) ? "community" : "station"));
        router.handle("service/ins/list", (request, store) -> list(request, store, "centre"));
        router.handle("service/street/search", this::search);
        router.handle("service/act/listByOrg", this::actsByOrg);
        router.handle("common/news/subSection", this::trends);
        router.handle("common/news/catalogNews", this::catalogNews);
        router.handle("common/union/list", this::unions);
    }

    /** 街道馆详情 {instId, version}：照片墙、目录、服务队 */
    private Reply detail(Request request, Store store) {
        JsonObject street = store.find("streets", "id", request.param("instId"));
        if (street == null) {
            return Reply.empty("暂无数据");
        }
        JsonObject data = bean(street, store);
        data.add("albums", Store.arrayOf(street, "albums").deepCopy());
        data.add("catalogs", Store.arrayOf(street, "catalogs").deepCopy());
        JsonArray orgs = new JsonArray();
        for (JsonElement orgId : Store.arrayOf(street, "orgIds")) {
            JsonObject team = store.find("teams", "id", orgId.getAsString());
            if (team != null) {
                orgs.add(pick(team, "id", "name", "contactName", "contactPhone"));
            }
        }
        data.add("orgs", orgs);
        return Reply.ok(data);
    }

    /** 街道馆列表 {siteId, instId, type, page}，kind 由接口定 */
    private Reply list(Request request, Store store, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject street : store.where("streets", "siteId", request.param("siteId"))) {
            if (isKind(street, kind)) {
                rows.add(street);
            }
        }
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(bean(rows.get(i), store));
        }
        return data.size() == 0 ? Reply.empty("暂无数据") : Reply.ok(data);
    }

    /** 搜索 {siteId, key, type}：名称含 key 的阵地（type 同列表，空 = 全部）和服务项目 */
    private Reply search(Request request, Store store) {
        String key = request.param("key");
        String type = request.param("type");
        if (key == null || key.trim().isEmpty()) {
            return Reply.empty("请输入搜索内容");
        }
        String kind = type == null || type.isEmpty() ? "" : type.equals("0") ? "place" : type.equals("1") ? "community"
                : type.equals("3") ? "centre" : "station";
        JsonArray inst = new JsonArray();
        for (JsonObject street : store.where("streets", "siteId", request.param("siteId"))) {
            if (Store.text(street, "name").contains(key) && (kind.isEmpty() || isKind(street, kind))) {
                inst.add(bean(street, store));
            }
        }
        JsonArray act = new JsonArray();
        for (JsonObject activity : store.where("activities", "siteId", request.param("siteId"))) {
            if (Store.text(activity, "name").contains(key)) {
                act.add(pick(activity, "id", "name", "logo", "endTime", "quantityDemanded", "volunteerNum"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("inst", inst);
        data.add("act", act);
        return Reply.ok(data);
    }

    /** 机构的活动 {siteId, orgId, type, key, page}：名称含 key（可空） */
    private Reply actsByOrg(Request request, Store store) {
        String key = request.param("key");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject activity : store.where("activities", "insId", request.param("orgId"))) {
            if (key == null || Store.text(activity, "name").contains(key)) {
                rows.add(pick(activity, "id", "name", "logo", "endTime", "quantityDemanded", "volunteerNum"));
            }
        }
        return page(rows, request.intParam("page", 1), PAGE_SIZE);
    }

    /** 机构动态 {siteId, tagName, instId, page}：insId 为该机构的新闻，新的在前 */
    private Reply trends(Request request, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject news : newest(store.where("news", "insId", request.param("instId")))) {
            if (Store.text(news, "siteId").equals(request.param("siteId"))) {
                rows.add(newsBean(news));
            }
        }
        return page(rows, request.intParam("page", 1), NEWS_PAGE_SIZE);
    }

    /** 栏目新闻 {siteId, tagName, catalogID = "id1,id2,"}：带 page 时分页，否则全部；新的在前 */
    private Reply catalogNews(Request request, Store store) {
        Set<String> columns = ids(request.param("catalogID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject news : newest(store.where("news", "siteId", request.param("siteId")))) {
            if (columns.contains(Store.text(news, "column"))) {
                rows.add(newsBean(news));
            }
        }
        if (request.param("page") == null) {
            return Reply.ok(rows);
        }
        return page(rows, request.intParam("page", 1), NEWS_PAGE_SIZE);
    }

    /** 栏目下的单位 {siteId, tagName, type, setions = 栏目ID（可多个，逗号分隔）} */
    private Reply unions(Request request, Store store) {
        if (store.find("sites", "id", request.param("siteId")) == null) {
            return Reply.empty("暂无数据");
        }
        Set<String> sections = ids(request.param("setions"));
        JsonArray data = new JsonArray();
        for (JsonObject union : store.where("unions", "type", request.param("type"))) {
            if (sections.contains(Store.text(union, "section"))) {
                data.add(pick(union, "id", "name", "introduction", "logo2"));
            }
        }
        return Reply.ok(data);
    }

    /** centre = level 0, street = level 1, place = recommended street, community = 2, station = 3 */
    private static boolean isKind(JsonObject street, String kind) {
        int level = Store.intOf(street, "level");
        switch (kind) {
            case "centre":
                return level == 0;
            case "street":
                return level == 1;
            case "place":
                return level == 1 && street.has("recommend") && street.get("recommend").getAsBoolean();
            case "community":
                return level == 2;
            default:
                return level == 3;
        }
    }

    /** The row as the app's PracticeListBean, with its counts. */
    private static JsonObject bean(JsonObject street, Store store) {
        JsonObject data = pick(street, "id", "siteId", "level", "name", "logo", "address", "telephoneNum", "information", "score",
                "latitude", "longitude");
        Set<String> orgIds = new HashSet<>();
        for (JsonElement orgId : Store.arrayOf(street, "orgIds")) {
            orgIds.add(orgId.getAsString());
        }
        int volunteers = 0;
        for (JsonObject volunteer : store.rows("volunteers")) {
            for (JsonElement orgId : Store.arrayOf(volunteer, "orgIds")) {
                if (orgIds.contains(orgId.getAsString())) {
                    volunteers++;
                    break;
                }
            }
        }
        data.addProperty("orgTotal", orgIds.size());
        data.addProperty("volTotal", volunteers);
        data.addProperty("insTotal", store.where("streets", "parentId", Store.text(street, "id")).size());
        return data;
    }

    private static JsonObject newsBean(JsonObject news) {
        JsonObject item = pick(news, "ID", "Title", "Logo", "HitCount", "Type", "Livetype", "RedirectURL", "PublishDate");
        item.addProperty("CatalogID", Store.text(news, "column"));
        return item;
    }

    private static List<JsonObject> newest(List<JsonObject> news) {
        List<JsonObject> copy = new ArrayList<>(news);
        copy.sort((a, b) -> Store.text(b, "PublishDate").compareTo(Store.text(a, "PublishDate")));
        return copy;
    }

    private static Reply page(List<JsonObject> rows, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * size; i < Math.min(rows.size(), Math.max(1, page) * size); i++) {
            data.add(rows.get(i));
        }
        return data.size() == 0 ? Reply.empty("暂无数据") : Reply.ok(data);
    }

    /** "a,b," → {a, b} */
    private static Set<String> ids(String list) {
        Set<String> ids = new HashSet<>(Arrays.asList(list == null ? new String[0] : list.split(",")));
        ids.remove("");
        return ids;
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
