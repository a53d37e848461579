package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Becoming a volunteer and registering a team. Tables: serviceTypes (服务类型), activityTags
 * (活动标签), and the shared volunteers, teams and streets (the institution tree: level 0 centre,
 * 1 street, 2 community station; orgIds = its teams). A sign-up makes a volunteer row, a team
 * registration a team row, both "NOT_VERIFY" (under review).
 */
public class VolunteerSignHandlers implements Handlers {

    @Override
    public void register(Router router) {
        router.handle("service/vol/option", this::volunteerOptions);
        router.handle("service/org/tags", this::activityTags);
        router.handle("service/vol/join", this::join);
        router.handle("service/street/simpleList", this::streetNames);
        router.handle("service/org/option", this::teamOptions);
        router.handle("service/org/addOrg", this::addTeam);
    }

    /** 志愿者报名选项 {siteId}：按机构分组的队伍，服务类型 */
    private Reply volunteerOptions(Request request, Store store) {
        String siteId = request.param("siteId");
        if (store.find("sites", "id", siteId) == null) {
            return Reply.empty("暂无数据");
        }
        JsonArray groups = new JsonArray();
        for (JsonObject street : store.where("streets", "siteId", siteId)) {
            JsonArray teams = new JsonArray();
            for (int teamId : ints(Store.arrayOf(street, "orgIds"))) {
                JsonObject team = store.find("teams", "id", String.valueOf(teamId));
                if (team != null && siteId.equals(Store.text(team, "siteId"))) {
                    teams.add(idName(team));
                }
            }
            if (teams.size() > 0) {
                JsonObject group = idName(street);
                group.add("orgList", teams);
                groups.add(group);
            }
        }
        JsonObject data = new JsonObject();
        data.add("orgList", groups);
        data.add("tagList", idNames(store.where("serviceTypes", "siteId", siteId)));
        return Reply.ok(data);
    }

    /** 活动标签 {siteId} */
    private Reply activityTags(Request request, Store store) {
        List<JsonObject> tags = store.where("activityTags", "siteId", request.param("siteId"));
        return Reply.ok(idNames(tags));
    }

    /**
     * 注册志愿者 {siteId, name, phone, sex, logo, tagIds, orgIds, …}：按手机号，已是志愿者答 306、审核中答 305
     * （data 为可联系的队伍负责人）；未通过或已删除的重新提交审核；否则新建待审核的志愿者，data 为其 id
     */
    private Reply join(Request request, Store store) {
        String siteId = request.param("siteId");
        String name = request.param("name");
        String phone = request.param("phone");
        if (store.find("sites", "id", siteId) == null || isEmpty(name) || isEmpty(phone)) {
            return Reply.error(400, "参数错误");
        }
        JsonObject volunteer = null;
        for (JsonObject row : store.where("volunteers", "phone", phone)) {
            if (siteId.equals(Store.text(row, "siteId"))) {
                volunteer = row;
            }
        }
        if (volunteer != null && "PASS".equals(Store.text(volunteer, "status"))) {
            return withContacts(306, "该手机号已是志愿者，如有疑问请联系队伍负责人", contacts(store, siteId));
        }
        if (volunteer != null && "NOT_VERIFY".equals(Store.text(volunteer, "status"))) {
            return withContacts(305, "该手机号的志愿者申请正在审核中，如有疑问请联系队伍负责人", contacts(store, siteId));
        }
        if (volunteer == null) {
            volunteer = new JsonObject();
            volunteer.addProperty("siteId", Integer.parseInt(siteId));
            volunteer.addProperty("phone", phone);
            volunteer.addProperty("level", 0);
            volunteer.addProperty("role", "MEMBER");
            for (String field : new String[]{"annualScore", "annualTotalScore", "totalScore", "serviceTimes", "serviceNums"}) {
                volunteer.addProperty(field, 0);
            }
            store.insert("volunteers", volunteer);
        }
        volunteer.addProperty("name", name);
        volunteer.addProperty("logo", request.param("logo"));
        volunteer.addProperty("status", "NOT_VERIFY");
        JsonArray orgIds = new JsonArray();
        for (int teamId : ints(request.param("orgIds"))) {
            JsonObject team = store.find("teams", "id", String.valueOf(teamId));
            if (team != null && siteId.equals(Store.text(team, "siteId"))) {
                orgIds.add(teamId);
            }
        }
        volunteer.add("orgIds", orgIds);
        volunteer.add("tagIds", toArray(ints(request.param("tagIds"))));
        for (String field : new String[]{"sex", "permanentAddress", "politicalFace", "workAddress", "age", "residentialAddress"}) {
            volunteer.addProperty(field, request.param(field));
        }
        volunteer.addProperty("createTime", now());
        return Reply.ok(Store.text(volunteer, "id"));
    }

    /** 街道馆的 ID/NAME {instId}：该中心下的实践所 */
    private Reply streetNames(Request request, Store store) {
        JsonArray data = new JsonArray();
        for (JsonObject street : store.where("streets", "parentId", request.param("instId"))) {
            if (Store.intOf(street, "level") == 1) {
                data.add(idName(street));
            }
        }
        if (data.size() == 0) {
            return Reply.empty("暂无机构");
        }
        return Reply.ok(data);
    }

    /** 团队注册选项 {siteId, instId}：instId 及其下的中心、实践站、实践所（instId 为空时全站），服务类型 */
    private Reply teamOptions(Request request, Store store) {
        String siteId = request.param("siteId");
        if (store.find("sites", "id", siteId) == null) {
            return Reply.empty("暂无数据");
        }
        String instId = request.param("instId");
        JsonArray centers = new JsonArray();
        JsonArray places = new JsonArray();
        JsonArray streets = new JsonArray();
        for (JsonObject street : store.where("streets", "siteId", siteId)) {
            if (!isEmpty(instId) && !under(store, street, instId)) {
                continue;
            }
            int level = Store.intOf(street, "level");
            if (level == 0) {
                centers.add(idName(street));
            } else if (level == 1) {
                streets.add(idName(street));
            } else if (level == 2) {
                places.add(idName(street));
            }
        }
        JsonObject data = new JsonObject();
        data.add("centerList", centers);
        data.add("placeList", places);
        data.add("streetList", streets);
        data.add("typeList", idNames(store.where("serviceTypes", "siteId", siteId)));
        return Reply.ok(data);
    }

    /**
     * 团队注册 {siteId, name, insId, introduction, address, longitude, latitude, captainName,
     * captainPhone, viceName, vicePhone, images, tagIds, userId, cId}：新建待审核的队伍，data 为其 id
     */
    private Reply addTeam(Request request, Store store) {
        String siteId = request.param("siteId");
        if (store.find("sites", "id", siteId) == null || isEmpty(request.param("name"))
                || isEmpty(request.param("captainName")) || isEmpty(request.param("captainPhone"))) {
            return Reply.error(400, "参数错误");
        }
        JsonObject team = new JsonObject();
        team.addProperty("siteId", Integer.parseInt(siteId));
        team.addProperty("name", request.param("name"));
        team.addProperty("contactName", request.param("captainName"));
        team.addProperty("contactPhone", request.param("captainPhone"));
        team.addProperty("actScore", 0);
        team.addProperty("actTimes", 0);
        team.addProperty("status", "NOT_VERIFY");
        team.addProperty("insId", request.intParam("insId", 0));
        for (String field : new String[]{"introduction", "address", "longitude", "latitude", "viceName", "vicePhone", "userId", "cId"}) {
            team.addProperty(field, request.param(field));
        }
        JsonArray images = new JsonArray();
        for (String url : split(request.param("images"))) {
            images.add(url);
        }
        team.add("images", images);
        team.add("tagIds", toArray(ints(request.param("tagIds"))));
        team.addProperty("createTime", now());
        store.insert("teams", team);
        return Reply.ok(Store.text(team, "id"));
    }

    /** 305/306：envelope whose data is the contacts [{name, phone}] (Reply.error carries no data) */
    private static Reply withContacts(int code, String message, JsonArray contacts) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", contacts);
        return Reply.raw("application/json; charset=utf-8", Reply.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** 本站各队伍的负责人 */
    private static JsonArray contacts(Store store, String siteId) {
        JsonArray contacts = new JsonArray();
        Set<String> phones = new LinkedHashSet<>();
        for (JsonObject team : store.where("teams", "siteId", siteId)) {
            String phone = Store.text(team, "contactPhone");
            if (!isEmpty(phone) && phones.add(phone)) {
                JsonObject contact = new JsonObject();
                contact.addProperty("name", Store.text(team, "contactName"));
                contact.addProperty("phone", phone);
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Whether the row is instId or lies below it in the institution tree. */
    private static boolean under(Store store, JsonObject street, String instId) {
        JsonObject row = street;
        for (int depth = 0; row != null && depth < 10; depth++) {
            if (instId.equals(Store.text(row, "id"))) {
                return true;
            }
            row = store.find("streets", "id", Store.text(row, "parentId"));
        }
        return false;
    }

    private static JsonObject idName(JsonObject row) {
        JsonObject copy = new JsonObject();
        copy.addProperty("id", Store.intOf(row, "id"));
        copy.addProperty("name", Store.text(row, "name"));
        return copy;
    }

    private static JsonArray idNames(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(idName(row));
        }
        return array;
    }

    /** Comma-separated text ("3,7," too) as its non-empty parts. */
    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    /** The distinct numbers of a comma-separated text, or of a JSON array. */
    private static Set<Integer> ints(Object value) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (value instanceof JsonArray) {
            for (int i = 0; i < ((JsonArray) value).size(); i++) {
                ids.add(((JsonArray) value).get(i).getAsInt());
            }
        } else if (value != null) {
            for (String part : split(value.toString())) {
                try {
                    ids.add(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                    // not an id: left out
                }
            }
        }
        return ids;
    }

    private static JsonArray toArray(Set<Integer> ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) {
            array.add(id);
        }
        return array;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
