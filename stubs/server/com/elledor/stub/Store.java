package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: one table per top-level key of seed.json, a table being a list of JSON rows.
 * Handlers read and change the rows in place, so a write shows in every later read. All methods
 * lock the store; a handler runs with it locked.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    Store(Path seed) {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seed.toAbsolutePath(), e);
        }
    }

    /** The table's rows (the rows themselves, in a new list); empty for an unknown table. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    /** Rows whose field equals value, compared as text ("1" matches 1). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(text(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row; a row without an id gets the next free one. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = tables.computeIfAbsent(table, k -> new ArrayList<>());
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject other : rows) {
                max = Math.max(max, intOf(other, "id"));
            }
            row.addProperty("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    public synchronized boolean delete(String table, JsonObject row) {
        List<JsonObject> rows = tables.get(table);
        return rows != null && rows.remove(row);
    }

    /** A field as text, or null when missing or JSON null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A number field, or 0 when missing. */
    public static int intOf(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** An array field, or an empty array when missing. */
    public static JsonArray arrayOf(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }
}
