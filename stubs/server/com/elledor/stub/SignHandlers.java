package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * On-site sign-in and sign-out: the care-home orders' (order/signIn, order/signOut,
 * order/upSignImage) and the activities' (vol/volSign, vol/volSignOut). A volunteer's details
 * (vol/details), which the sign screen heads with, are CenterHandlers'.
 *
 * An order's sign places are on the order (signInAddr, signInLatitude, signInLongitude and the same
 * for signOut). Each taker's sign record is on its volList entry: signStatus NOT_SIGN_IN (also
 * when missing) → SIGN_IN → SIGN_OUT, signInTime/signInAddr, signOutTime/signOutAddr, then
 * isUpSignImage "0" until the three sign photos are in ("1") and signImages [{url}]. An activity's
 * sign record is a row of actSigns {actId, volId, signInTime, signInAddr, signOutTime, signOutAddr};
 * the code the organiser scans (qrCode) is the volunteer's id.
 */
public class SignHandlers implements Handlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router router) {
        router.handle("service/order/signIn", this::orderSignIn);
        router.handle("service/order/signOut", this::orderSignOut);
        router.handle("service/order/upSignImage", this::orderSignImages);
        router.handle("service/vol/volSign", this::actSignIn);
        router.handle("service/vol/volSignOut", this::actSignOut);
    }

    /** 点单签到 {orderId, volId, addr} */
    private Reply orderSignIn(Request request, Store store) {
        JsonObject taker = taker(store, request.param("orderId"), request.param("volId"));
        if (taker == null) {
            return Reply.error(400, "您未接此单");
        }
        if (!"NOT_SIGN_IN".equals(signStatus(taker))) {
            return Reply.error(400, "您已签到");
        }
        taker.addProperty("signStatus", "SIGN_IN");
        taker.addProperty("signInTime", now());
        taker.addProperty("signInAddr", request.param("addr"));
        return Reply.ok(null);
    }

    /** 点单签退 {orderId, volId, addr} */
    private Reply orderSignOut(Request request, Store store) {
        JsonObject taker = taker(store, request.param("orderId"), request.param("volId"));
        if (taker == null) {
            return Reply.error(400, "您未接此单");
        }
        if (!"SIGN_IN".equals(signStatus(taker))) {
            return Reply.error(400, "NOT_SIGN_IN".equals(signStatus(taker)) ? "您尚未签到" : "您已签退");
        }
        taker.addProperty("signStatus", "SIGN_OUT");
        taker.addProperty("signOutTime", now());
        taker.addProperty("signOutAddr", request.param("addr"));
        taker.addProperty("isUpSignImage", "0");
        return Reply.ok(null);
    }

    /** 签到图片上传 {orderId, volId, imgs = "签到照片,主题照片,主持人照片"} */
    private Reply orderSignImages(Request request, Store store) {
        JsonObject taker = taker(store, request.param("orderId"), request.param("volId"));
        if (taker == null) {
            return Reply.error(400, "您未接此单");
        }
        if (!"SIGN_OUT".equals(signStatus(taker))) {
            return Reply.error(400, "签退后才能上传签到照片");
        }
        String imgs = request.param("imgs");
        String[] urls = imgs == null ? new String[0] : imgs.split(",");
        if (urls.length != 3) {
            return Reply.error(400, "请上传三张签到照片");
        }
        JsonArray images = new JsonArray();
        for (String url : urls) {
            if (url.trim().isEmpty()) {
                return Reply.error(400, "请上传三张签到照片");
            }
            JsonObject image = new JsonObject();
            image.addProperty("url", url.trim());
            images.add(image);
        }
        taker.add("signImages", images);
        taker.addProperty("isUpSignImage", "1");
        return Reply.ok(null);
    }

    /** 活动签到 {actId, qrCode = 志愿者id, addr} */
    private Reply actSignIn(Request request, Store store) {
        String actId = request.param("actId");
        if (store.find("activities", "id", actId) == null) {
            return Reply.error(400, "活动不存在");
        }
        JsonObject volunteer = store.find("volunteers", "id", request.param("qrCode"));
        if (volunteer == null) {
            return Reply.error(400, "无效的签到码");
        }
        if (actSign(store, actId, Store.text(volunteer, "id")) != null) {
            return Reply.error(400, "已签到");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("actId", Store.intOf(store.find("activities", "id", actId), "id"));
        sign.addProperty("volId", Store.intOf(volunteer, "id"));
        sign.addProperty("signInTime", now());
        sign.addProperty("signInAddr", request.param("addr"));
        store.insert("actSigns", sign);
        return Reply.ok(null);
    }

    /** 活动签退 {actId, qrCode = 志愿者id, addr} */
    private Reply actSignOut(Request request, Store store) {
        JsonObject sign = actSign(store, request.param("actId"), request.param("qrCode"));
        if (sign == null) {
            return Reply.error(400, "尚未签到");
        }
        if (sign.has("signOutTime")) {
            return Reply.error(400, "已签退");
        }
        sign.addProperty("signOutTime", now());
        sign.addProperty("signOutAddr", request.param("addr"));
        return Reply.ok(null);
    }

    /** The volunteer's entry in the order's volList, or null. */
    private static JsonObject taker(Store store, String orderId, String volId) {
        JsonObject order = store.find("orders", "id", orderId);
        if (order == null || volId == null) {
            return null;
        }
        for (JsonElement entry : Store.arrayOf(order, "volList")) {
            if (volId.equals(Store.text(entry.getAsJsonObject(), "volId"))) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The taker's sign status; NOT_SIGN_IN when it has none yet. */
    static String signStatus(JsonObject taker) {
        String status = Store.text(taker, "signStatus");
        return status == null ? "NOT_SIGN_IN" : status;
    }

    private static JsonObject actSign(Store store, String actId, String volId) {
        for (JsonObject sign : store.where("actSigns", "actId", actId)) {
            if (volId != null && volId.equals(Store.text(sign, "volId"))) {
                return sign;
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
