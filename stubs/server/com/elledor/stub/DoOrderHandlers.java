/*
 * Handles the service-request endpoints against the store. A new request needs an existing site
 * and every required field; missing compares serTime and endTime as strings, so both must share
 * one sortable text format. The request's fields are copied by fill, and its images become rows.
 * Status is 8, answered as code 326, when the site has orderCheck; otherwise it is 0. Only
 * requests with status 1 or 8 can be edited. An edit refills the fields, drops images whose ids
 * are in delImgs, appends addImgs and sets status back to 8. New image ids continue from the
 * largest id over all orders. A stored key is the URL-decoded text after "upload/file?key=", and
 * withImageUrls puts the server address and that prefix back in front of it for the older list.
 */
package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Publishing and editing a service request (点单), and the older "my orders" lists. Tables:
 * serviceTypes (service types of a site), orders (shared; the rows a request creates), streets and
 * teams (the subjections a request can name), serviceOrders (requests of the older flow, with
 * their linked activity in activities). A site with "orderCheck": true holds new requests for
 * review (status 8, code 326); otherwise they go out at once (status 0). Images are kept as their
 * upload keys and answered as the upload server's file addresses.
 */
public class DoOrderHandlers implements Handlers {
    /** 点单被审核前可编辑：1 未通过，8 审核中 */
    private static final int REFUSED = 1;
    private static final int CHECK = 8;
    private static final int SENDING = 0;
    private static final int PAGE_SIZE = 5;
    /** Where the upload server serves a stored key; rows keep the key. */
    private static final String FILE = "upload/file?key=";

    @Override
    public void register(Router router) {
        router.handle("service/order/option", this::options);
        router.handle("service/order/addNew", this::addNew);
        router.handle("service/order/editOrder", this::edit);
        router.handle("service/order/list", this::oldOrders);
    }

    /** 点单选项 {instId, siteId}：服务类型、该中心下属街道、本站服务队 */
    private Reply options(Request request, Store store) {
        String siteId = request.param("siteId");
        List<JsonObject> types = store.where("serviceTypes", "siteId", siteId);
        if (types.isEmpty()) {
            return Reply.empty("暂无任何类型");
        }
        JsonObject data = new JsonObject();
        data.add("types", pick(types, "id", "name"));
        data.add("streetList", pick(store.where("streets", "parentId", request.param("instId")), "id", "name"));
        data.add("orgList", pick(store.where("teams", "siteId", siteId), "id", "name", "logo", "contactName", "contactPhone"));
        return Reply.ok(data);
    }

    /** 发布点单 */
    private Reply addNew(Request request, Store store) {
        JsonObject site = store.find("sites", "id", request.param("siteId"));
        if (site == null) {
            return Reply.error(400, "站点不存在");
        }
        String missing = missing(request);
        if (missing != null) {
            return Reply.error(400, missing);
        }
        JsonObject order = new JsonObject();
        order.addProperty("siteId", Store.intOf(site, "id"));
        fill(order, request);
        order.add("images", images(store, request.param("imgs")));
        order.addProperty("createTime", now());
        order.add("volList", new JsonArray());
        boolean check = site.has("orderCheck") && site.get("orderCheck").getAsBoolean();
        order.addProperty("status", check ? CHECK : SENDING);
        store.insert("orders", order);
        return check ? Reply.error(326, "点单成功，等待审核") : Reply.ok(null);
    }

    /** 编辑点单：只有未通过或审核中的点单可改；addImgs 追加，delImgs（图片id）删除；改后重新审核 */
    private Reply edit(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        if (order == null || !Store.text(order, "siteId").equals(request.param("siteId"))) {
            return Reply.error(400, "点单不存在");
        }
        int status = Store.intOf(order, "status");
        if (status != REFUSED && status != CHECK) {
            return Reply.error(400, "该点单已处理，不能编辑");
        }
        String missing = missing(request);
        if (missing != null) {
            return Reply.error(400, missing);
        }
        fill(order, request);
        JsonArray kept = new JsonArray();
        List<String> deleted = split(request.param("delImgs"));
        for (JsonElement image : Store.arrayOf(order, "images")) {
            if (!deleted.contains(Store.text(image.getAsJsonObject(), "id"))) {
                kept.add(image);
            }
        }
        kept.addAll(images(store, request.param("addImgs")));
        order.add("images", kept);
        order.addProperty("status", CHECK);
        order.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** 旧版我的点单 {volId 或 phone, page}：新的在前，每页5条，带关联活动 */
    private Reply oldOrders(Request request, Store store) {
        String volId = request.param("volId");
        List<JsonObject> rows = volId != null && !volId.isEmpty() ? store.where("serviceOrders", "volId", volId)
                : store.where("serviceOrders", "phone", request.param("phone"));
        rows.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
        int from = (request.intParam("page", 1) - 1) * PAGE_SIZE;
        if (from < 0 || from >= rows.size()) {
            return Reply.empty("暂无点单");
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))) {
            JsonObject item = withImageUrls(row);
            JsonObject act = store.find("activities", "id", Store.text(row, "actId"));
            if (act != null) {
                item.add("activity", pick(act, "id", "name"));
            }
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** The first required field the request lacks, as the server's message, or null. */
    private static String missing(Request request) {
        String[][] required = {{"title", "需求概述"}, {"detail", "需求详述"}, {"typeStr", "服务类型"}, {"serTime", "开始时间"},
                {"endTime", "结束时间"}, {"serSubjection", "服务隶属"}, {"name", "姓名"}, {"phone", "联系方式"},
                {"signInAddr", "签到地址"}, {"signOutAddr", "签退地址"}};
        for (String[] field : required) {
            String value = request.param(field[0]);
            if (value == null || value.trim().isEmpty()) {
                return "缺少" + field[1];
            }
        }
        if (request.param("serTime").compareTo(request.param("endTime")) >= 0) {
            return "结束时间需晚于开始时间";
        }
        return null;
    }

    /** The request's fields under the names the order rows (and PracticeLoveListBean) use. */
    private static void fill(JsonObject order, Request request) {
        order.addProperty("title", request.param("title"));
        order.addProperty("detail", request.param("detail"));
        order.addProperty("typeName", request.param("typeStr"));
        order.addProperty("address", request.param("signInAddr"));
        order.addProperty("signInAddr", request.param("signInAddr"));
        order.addProperty("signInLongitude", request.param("signInLng"));
        order.addProperty("signInLatitude", request.param("signInLat"));
        order.addProperty("signOutAddr", request.param("signOutAddr"));
        order.addProperty("signOutLongitude", request.param("signOutlng"));
        order.addProperty("signOutLatitude", request.param("signOutLat"));
        order.addProperty("serviceSubjection", request.intParam("serSubjection", 0));
        order.addProperty("quantityDemanded", request.intParam("quantityDem", 1));
        order.addProperty("insId", request.intParam("insId", 0));
        order.addProperty("orgId", request.intParam("orgId", 0));
        order.addProperty("subjectionName", request.param("subjectionName"));
        order.addProperty("name", request.param("name"));
        order.addProperty("phone", request.param("phone"));
        order.addProperty("serviceTime", request.param("serTime"));
        order.addProperty("endTime", request.param("endTime"));
    }

    /** A copy of the row whose images' stored keys are given as the upload server's file addresses. */
    private static JsonObject withImageUrls(JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (JsonElement image : Store.arrayOf(copy, "images")) {
            JsonObject item = image.getAsJsonObject();
            item.addProperty("url", StubServer.start() + FILE + Store.text(item, "url"));
        }
        return copy;
    }

    /** Image rows {id, url: upload key} for comma-joined file addresses; ids are unique over all orders. */
    private static JsonArray images(Store store, String urls) {
        int max = 0;
        for (JsonObject order : store.rows("orders")) {
            for (JsonElement image : Store.arrayOf(order, "images")) {
                max = Math.max(max, Store.intOf(image.getAsJsonObject(), "id"));
            }
        }
        JsonArray images = new JsonArray();
        for (String url : split(urls)) {
            JsonObject image = new JsonObject();
            image.addProperty("id", ++max);
            int at = url.indexOf(FILE);
            image.addProperty("url", at < 0 ? url : URLDecoder.decode(url.substring(at + FILE.length()), StandardCharsets.UTF_8));
            images.add(image);
        }
        return images;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) {
            for (String part : joined.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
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

    private static JsonArray pick(List<JsonObject> rows, String... fields) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(pick(row, fields));
        }
        return array;
    }
}
