/*
 * Answers the circle endpoints from the store. A post list keeps the topic's posts of the given
 * site with an id below lastId (all of them when lastId is 0), sorts them by id, newest first, and
 * sends five, each expanded with its praise count, whether userName praised it, its comment count
 * and its three newest comments. People are filled from users rows, and a name with no row stands
 * as its own nickName. A comment becomes type 1, addressed to the post's author, or type 2,
 * addressed to replyName, and its id is answered after the insert. Praise toggles: an existing row
 * of the user is deleted and 0 answered, otherwise one is inserted and 1 answered.
 */
package com.elledor.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The circle module's endpoints (topics, posts, comments, praise). Tables: circleTopics,
 * circlePosts, circleComments, circlePraises; people are the shared users rows, found by userName.
 * Posts are paged newest first, PAGE_SIZE at a time, below the id the client last saw (lastId,
 * "0" for the first page).
 */
public class CircleHandlers implements Handlers {
    private static final int PAGE_SIZE = 5;
    /** Comments sent with each post, newest first. */
    private static final int COMMENT_LIMIT = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router router) {
        router.handle("common/circle/topicList", this::topicList);
        router.handle("common/circle/postList", this::postList);
        router.handle("common/circle/comment", this::comment);
        router.handle("common/circle/praise", this::praise);
    }

    /** 话题列表 {siteId} */
    private Reply topicList(Request request, Store store) {
        List<JsonObject> topics = store.where("circleTopics", "siteId", request.param("siteId"));
        if (topics.isEmpty()) {
            return Reply.empty("暂无话题");
        }
        topics.sort(Comparator.comparingInt(row -> Store.intOf(row, "sort")));
        JsonArray data = new JsonArray();
        for (JsonObject topic : topics) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", Store.intOf(topic, "id"));
            tag.addProperty("name", Store.text(topic, "name"));
            data.add(tag);
        }
        return Reply.ok(data);
    }

    /** 话题下的动态 {siteId, circleId, lastId, userName}：love 为 userName 是否点过赞 */
    private Reply postList(Request request, Store store) {
        int lastId = request.intParam("lastId", 0);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : store.where("circlePosts", "topicId", request.param("circleId"))) {
            if (Store.text(post, "siteId").equals(request.param("siteId"))
                    && (lastId == 0 || Store.intOf(post, "id") < lastId)) {
                posts.add(post);
            }
        }
        if (posts.isEmpty()) {
            return Reply.empty("暂无内容");
        }
        posts.sort(Comparator.comparingInt((JsonObject row) -> Store.intOf(row, "id")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject post : posts.subList(0, Math.min(PAGE_SIZE, posts.size()))) {
            data.add(post(store, post, request.param("userName")));
        }
        return Reply.ok(data);
    }

    private static JsonObject post(Store store, JsonObject post, String userName) {
        String id = Store.text(post, "id");
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.intOf(post, "id"));
        bean.add("user", user(store, Store.text(post, "userName")));
        bean.addProperty("content", Store.text(post, "content"));
        bean.add("images", Store.arrayOf(post, "images"));
        bean.addProperty("video", Store.text(post, "video"));
        bean.addProperty("cover", Store.text(post, "cover"));
        bean.addProperty("createTime", Store.text(post, "createTime"));
        List<JsonObject> praises = store.where("circlePraises", "postId", id);
        bean.addProperty("loveCount", praises.size());
        bean.addProperty("love", praises.stream().anyMatch(p -> Store.text(p, "userName").equals(userName)));
        List<JsonObject> comments = store.where("circleComments", "postId", id);
        bean.addProperty("postCount", comments.size());
        comments.sort(Comparator.comparingInt((JsonObject row) -> Store.intOf(row, "id")).reversed());
        JsonArray postList = new JsonArray();
        for (JsonObject comment : comments.subList(0, Math.min(COMMENT_LIMIT, comments.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.intOf(comment, "id"));
            row.addProperty("type", Store.intOf(comment, "type"));
            row.addProperty("content", Store.text(comment, "content"));
            row.addProperty("time", Store.text(comment, "createTime"));
            row.add("user", user(store, Store.text(comment, "userName")));
            row.add("toUser", user(store, Store.text(comment, "toUserName")));
            postList.add(row);
        }
        bean.add("postList", postList);
        return bean;
    }

    /** 评论动态或回复评论 {siteId, id, content, userName, replyName}：replyName 为空即评论动态；返回新评论的 id */
    private Reply comment(Request request, Store store) {
        String userName = request.param("userName");
        if (userName == null || userName.isEmpty()) {
            return Reply.error(401, "尚未登录或登录已失效！");
        }
        JsonObject post = store.find("circlePosts", "id", request.param("id"));
        if (post == null) {
            return Reply.error(404, "动态不存在或已删除");
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error(400, "评论不能为空！");
        }
        String replyName = request.param("replyName");
        boolean reply = replyName != null && !replyName.isEmpty();
        JsonObject comment = new JsonObject();
        comment.addProperty("postId", Store.intOf(post, "id"));
        comment.addProperty("type", reply ? 2 : 1);
        comment.addProperty("userName", userName);
        comment.addProperty("toUserName", reply ? replyName : Store.text(post, "userName"));
        comment.addProperty("content", content.trim());
        comment.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.insert("circleComments", comment);
        return Reply.ok(Store.intOf(comment, "id"));
    }

    /** 点赞或取消点赞 {siteId, id, userName}：返回新的状态，1 已点赞，0 已取消 */
    private Reply praise(Request request, Store store) {
        String userName = request.param("userName");
        if (userName == null || userName.isEmpty()) {
            return Reply.error(401, "尚未登录或登录已失效！");
        }
        JsonObject post = store.find("circlePosts", "id", request.param("id"));
        if (post == null) {
            return Reply.error(404, "动态不存在或已删除");
        }
        for (JsonObject praise : store.where("circlePraises", "postId", Store.text(post, "id"))) {
            if (userName.equals(Store.text(praise, "userName"))) {
                store.delete("circlePraises", praise);
                return Reply.ok(0);
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("postId", Store.intOf(post, "id"));
        praise.addProperty("userName", userName);
        store.insert("circlePraises", praise);
        return Reply.ok(1);
    }

    /** A person as the circle shows them; one not in users keeps their userName as nickName. */
    private static JsonObject user(Store store, String userName) {
        JsonObject found = userName == null ? null : store.find("users", "userName", userName);
        JsonObject user = new JsonObject();
        user.addProperty("username", userName);
        user.addProperty("nickName", found == null ? userName : Store.text(found, "nickName"));
        user.addProperty("avatar", found == null ? "" : Store.text(found, "headicon"));
        user.addProperty("follow", false);
        return user;
    }
}
