package com.elledor.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The app's envelope {"code":…,"message":…,"data":…}: 200 ok, 202 nothing found (200 with empty
 * data where the caller reads an empty answer as nothing and has no 202 branch), other codes are
 * failures with a message.
 */
public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int code;
    private final String message;
    private final JsonElement data;
    private final String contentType;
    private final byte[] raw;

    private Reply(int code, String message, JsonElement data) {
        this(code, message, data, null, null);
    }

    private Reply(int code, String message, JsonElement data, String contentType, byte[] raw) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.contentType = contentType;
        this.raw = raw;
    }

    /** A body other than the envelope (encrypted text, a stored file), sent as it is. */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, "", JsonNull.INSTANCE, contentType, body);
    }

    boolean isRaw() {
        return raw != null;
    }

    byte[] rawBody() {
        return raw;
    }

    String contentType() {
        return contentType;
    }

    /** 200 with data (a JsonElement, or any object Gson can write). */
    public static Reply ok(Object data) {
        JsonElement element = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        return new Reply(200, "成功", element == null ? JsonNull.INSTANCE : element);
    }

    /** 202: nothing matches the request. */
    public static Reply empty(String message) {
        return new Reply(202, message, JsonNull.INSTANCE);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, JsonNull.INSTANCE);
    }

    String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", data);
        return GSON.toJson(json);
    }
}
