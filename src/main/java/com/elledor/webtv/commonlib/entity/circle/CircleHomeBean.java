/*
 * Holds one circle post with its author, text, media, like state and a short comment preview, plus
 * nested types for tags, users and comments. The counts and the comment preview have setters so a
 * displayed post can be updated in place; the other fields are read-only once filled. The nested
 * types must stay Serializable, because serializing a post also serializes its User and PostList
 * objects.
 */
package com.elledor.webtv.commonlib.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子里的一条动态：发布人、文字、图片或视频、点赞与评论（postList 为最新的几条评论，新的在前）。
 */
public class CircleHomeBean implements Serializable {
    private int id;
    private User user;//发布人
    private String content;
    private List<String> images;//图片地址
    private String video;//视频地址
    private String cover;//视频封面
    private String createTime;
    /**
     * loveCount and love are separate fields, so a caller toggling a like must update both. For
     * example, liking sets love to true and turns loveCount 5 into 6.
     */
    private int loveCount;//点赞数
    private boolean love;//当前用户是否已点赞
    /**
     * postCount is the total, while postList holds only the latest few, so 12 comments may show
     * just 3 entries. The count is not derived from the list.
     */
    private int postCount;//评论数
    private List<PostList> postList;

    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    /**
     * Replaces the list reference. To keep newest-first order, a new comment belongs at index 0,
     * and postCount must be raised separately.
     */
    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    /**
     * 话题（圈子分类）
     */
    public static class TagList implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 圈子用户
     */
    public static class User implements Serializable {
        private String username;
        private String nickName;
        private String avatar;
        private boolean follow;//当前用户是否已关注

        public User(String username, String nickName, String avatar, boolean follow) {
            this.username = username;
            this.nickName = nickName;
            this.avatar = avatar;
            this.follow = follow;
        }

        public String getUsername() {
            return username;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 一条评论：type 1 评论动态，2 回复评论；user 为评论人，toUser 为被评论（回复）的人
     */
    public static class PostList implements Serializable {
        private String time;
        private int id;
        private int type;
        private String content;
        private User user;
        private User toUser;

        public PostList(String time, int id, int type, String content, User user, User toUser) {
            this.time = time;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.toUser = toUser;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public User getUser() {
            return user;
        }

        public User getToUser() {
            return toUser;
        }
    }
}
