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
import java.util.Set;

/**
 * Messages, my published orders, the orders I took, and what waits for me (evaluate, in service,
 * service upload). Tables: messages (one user's service messages, by phone), orders (volList holds
 * the volunteers who took an order, with the time they took it), serviceUploads (written here).
 */
public class OrderMineHandlers implements Handlers {
    private static final int PAGE_SIZE = 10;
    /** Orders no volunteer has taken yet: 0 sending, 1 refused, 8 under check. */
    private static final Set<Integer> NOT_TAKEN = Set.of(0, 1, 8);
    /** Taken and not finished: 0 still taking volunteers, 7 accepted, 6 going. */
    private static final Set<Integer> INCOMPLETE = Set.of(0, 7, 6);
    /** Service started or done: 6 going, 5 assessment, 3 ended. */
    private static final Set<Integer> SERVED = Set.of(6, 5, 3);
    private static final int ASSESSMENT = 5;
    private static final int ENDED = 3;

    @Override
    public void register(Router router) {
        router.handle("common/message/list", this::messageList);
        router.handle("service/order/userOrderList", this::userOrderList);
        router.handle("service/order/volOrderList", this::volOrderList);
        router.handle("service/order/delOrder", this::deleteOrder);
        router.handle("service/order/evaluate", this::evaluate);
        router.handle("service/order/incompleteOrder", this::incompleteOrder);
        router.handle("service/order/waitUpSerList", this::waitUploadList);
        router.handle("service/order/serUpload", this::serviceUpload);
    }

    /** 消息列表 {siteId, phone, type, msgId}：新的在前，msgId 为上一页最后一条，"0" 为第一页 */
    private Reply messageList(Request request, Store store) {
        int before = request.intParam("msgId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : sorted(store.where("messages", "phone", request.param("phone")), "id", true)) {
            if (same(message, "siteId", request.param("siteId")) && same(message, "type", request.param("type"))
                    && (before == 0 || Store.intOf(message, "id") < before)) {
                found.add(message);
            }
        }
        if (found.isEmpty()) {
            return Reply.empty("暂无消息");
        }
        return Reply.ok(copies(found.subList(0, Math.min(PAGE_SIZE, found.size()))));
    }

    /** 用户发布的点单 {siteId, phone, status, page}：status 为空时全部状态，新的在前 */
    private Reply userOrderList(Request request, Store store) {
        String status = request.param("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.where("orders", "phone", request.param("phone"))) {
            if (same(order, "siteId", request.param("siteId"))
                    && (status == null || status.isEmpty() || status.equals(Store.text(order, "status")))) {
                found.add(order);
            }
        }
        return page(sorted(found, "createTime", true), request);
    }

    /** 志愿者接的点单 {volId, page}：recOrderTime 为该志愿者的接单时间，新接的在前 */
    private Reply volOrderList(Request request, Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.rows("orders")) {
            JsonObject taker = taker(order, request.param("volId"));
            if (taker != null) {
                JsonObject copy = order.deepCopy();
                copy.addProperty("recOrderTime", Store.text(taker, "createTime"));
                found.add(copy);
            }
        }
        return page(sorted(found, "recOrderTime", true), request);
    }

    /** 删除点单 {orderId}：只有还没有志愿者接的点单能删 */
    private Reply deleteOrder(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        if (order == null) {
            return Reply.error(201, "点单不存在");
        }
        if (!NOT_TAKEN.contains(Store.intOf(order, "status")) || Store.arrayOf(order, "volList").size() > 0) {
            return Reply.error(201, "点单已有志愿者接单，不能删除");
        }
        store.delete("orders", order);
        return Reply.ok(null);
    }

    /** 评价 {orderId, evaluate, evaluateStatus}：1 好评 2 差评；待评价的点单评价后结束 */
    private Reply evaluate(Request request, Store store) {
        JsonObject order = store.find("orders", "id", request.param("orderId"));
        if (order == null || Store.intOf(order, "status") != ASSESSMENT) {
            return Reply.error(201, "该点单不能评价");
        }
        order.addProperty("evaluate", 1);
        order.addProperty("evaluateStatus", request.intParam("evaluateStatus", 2));
        order.addProperty("evaluateText", request.param("evaluate"));
        order.addProperty("status", ENDED);
        return Reply.ok(null);
    }

    /** 志愿者未完成的点单 {volId}：不分页，服务时间早的在前 */
    private Reply incompleteOrder(Request request, Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.rows("orders")) {
            if (INCOMPLETE.contains(Store.intOf(order, "status")) && taker(order, request.param("volId")) != null) {
                found.add(order);
            }
        }
        if (found.isEmpty()) {
            return Reply.empty("暂无数据");
        }
        return Reply.ok(copies(sorted(found, "serviceTime", false)));
    }

    /** 志愿者待上传服务记录的点单 {volId, page}：已开始或已结束的服务中，本人还没有上传的 */
    private Reply waitUploadList(Request request, Store store) {
        String volId = request.param("volId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.rows("orders")) {
            if (SERVED.contains(Store.intOf(order, "status")) && taker(order, volId) != null
                    && uploadOf(store, Store.text(order, "id"), volId) == null) {
                found.add(order);
            }
        }
        return page(sorted(found, "serviceTime", true), request);
    }

    /** 上传服务记录 {volId, orderId, imgs, evaluateStr, group} */
    private Reply serviceUpload(Request request, Store store) {
        String volId = request.param("volId");
        String orderId = request.param("orderId");
        JsonObject order = store.find("orders", "id", orderId);
        if (order == null || taker(order, volId) == null) {
            return Reply.error(201, "没有接这个点单");
        }
        if (uploadOf(store, orderId, volId) != null) {
            return Reply.error(201, "已经上传过了");
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("orderId", Store.intOf(order, "id"));
        upload.addProperty("volId", Integer.parseInt(volId));
        upload.addProperty("imgs", request.param("imgs"));
        upload.addProperty("evaluateStr", request.param("evaluateStr"));
        upload.addProperty("group", request.param("group"));
        upload.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        store.insert("serviceUploads", upload);
        return Reply.ok(null);
    }

    private static JsonObject uploadOf(Store store, String orderId, String volId) {
        for (JsonObject upload : store.where("serviceUploads", "orderId", orderId)) {
            if (same(upload, "volId", volId)) {
                return upload;
            }
        }
        return null;
    }

    /** The order's entry in volList for this volunteer, or null. */
    private static JsonObject taker(JsonObject order, String volId) {
        for (JsonElement taker : Store.arrayOf(order, "volList")) {
            if (same(taker.getAsJsonObject(), "volId", volId)) {
                return taker.getAsJsonObject();
            }
        }
        return null;
    }

    /** One 1-based page {page} of the rows; 202 when it is empty. */
    private static Reply page(List<JsonObject> rows, Request request) {
        int from = (Math.max(request.intParam("page", 1), 1) - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return Reply.empty("暂无数据");
        }
        return Reply.ok(copies(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
    }

    private static boolean same(JsonObject row, String field, String value) {
        return value != null && value.equals(Store.text(row, field));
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

    private static JsonArray copies(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }
}
