// Part of the app's HTTP server stand-in (see HttpStandin): the feed's (SquareApi's) likes, replies, likers, post
// and reply status, the square's setting (who may see a post), its tabs' red points and each user's notices.
// Posts live in the Store (published and listed by HttpStandin.feed()); what else the feed keeps lives here.
// A like (once, though taken back and given again) or a reply makes a notice for the post's author (and a reply to a
// reply one for that reply's author), pushed to them over the IM server as /logic/trends/notice, on which the app asks
// for its unread count.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.server.HttpStandin.obj;

final class FeedRoutes {
    /** Refusals the feed's screens know: the post is gone (770101), its visibility can't be changed (770105). */
    static final int ERR_GONE = 770101;
    static final int ERR_VISIBLE = 770105;
    private static final int PAGE = 20;
    /** Who may see a post (visible_list): {type, title, desc}; type 2 is its author alone. */
    private static final Object[][] VISIBLE = {{1, "公开", "所有人可见"}, {2, "私密", "仅自己可见"}};
    private static final int PRIVATE = 2;
    /** The lists refresh by themselves when shown again after this many seconds. */
    private static final int REFRESH_INTERVAL = 60;
    private final HttpStandin http;
    /** Who liked each reply (by reply id), with when. */
    private final Map<Long, Map<Long, Long>> replyLikes = new HashMap<>();
    /** Each user's notices, newest first, and the newest one they have seen in their notice list. */
    private final Map<Long, List<JsonObject>> notices = new HashMap<>();
    private final Map<Long, Long> noticesSeen = new HashMap<>();
    private long nextNoticeId = 1;
    /** What the app reports (mixer/user_upload: {uid, upload_type, extra, ts}); type 1 is a look at the tab extra. */
    private final List<long[]> uploads = new ArrayList<>();

    FeedRoutes(HttpStandin http) {
        this.http = http;
        replies();
        likes();
        status();
        square();
        notices();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time as the feed shows it: 刚刚, N分钟前, N小时前, then the date. */
    static String when(long ts) {
        long ago = now() - ts;
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(ts * 1000));
    }

    /** The title of who may see a post (the visible type it was sent with), as the post screens show it. */
    static String visibleTitle(String type) {
        for (Object[] option : VISIBLE) {
            if (String.valueOf(option[0]).equals(type)) {
                return (String) option[1];
            }
        }
        return "";
    }

    /**
     * An MP4 video's width, height and duration (seconds, as text) from its movie header (mvhd) and the track header
     * (tkhd) that has a picture size; null for a file that is no MP4.
     */
    static JsonObject mp4(byte[] file) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(file);
        JsonObject info = new JsonObject();
        boxes(buffer, 0, file.length, info);
        return info.has("duration") ? info : null;
    }

    private static void boxes(java.nio.ByteBuffer buffer, int from, int to, JsonObject info) {
        for (int at = from; at + 8 <= to; ) {
            int size = buffer.getInt(at);
            String type = new String(bytes(buffer, at + 4, 4), java.nio.charset.StandardCharsets.ISO_8859_1);
            if (size < 8 || at + size > to) {
                return;
            }
            int body = at + 8;
            if ("moov".equals(type) || "trak".equals(type)) {
                boxes(buffer, body, at + size, info);
            } else if ("mvhd".equals(type)) {
                boolean isVersion1 = buffer.get(body) == 1;
                long scale = buffer.getInt(body + (isVersion1 ? 20 : 12)) & 0xFFFFFFFFL;
                long length = isVersion1 ? buffer.getLong(body + 24) : buffer.getInt(body + 16) & 0xFFFFFFFFL;
                info.addProperty("duration", String.valueOf(scale == 0 ? 0 : (double) length / scale));
            } else if ("tkhd".equals(type) && buffer.getInt(at + size - 8) != 0) {
                info.addProperty("width", buffer.getInt(at + size - 8) >>> 16);
                info.addProperty("height", buffer.getInt(at + size - 4) >>> 16);
            }
            at += size;
        }
    }

    private static byte[] bytes(java.nio.ByteBuffer buffer, int at, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = buffer.get(at + i);
        }
        return out;
    }

    static boolean shows(Store.Topic topic, Store.User viewer) {
        return !String.valueOf(PRIVATE).equals(topic.visible) || viewer != null && viewer.uid == topic.uid;
    }

    // region replies
    private void replies() {
        // reply_to_id: the reply answered (0: the post itself), reply_to_uid its author
        http.routes.put("/ltrends/v1/topic/reply", r -> {
            Store.User user = r.user();
            Store.Topic topic = http.topic(r);
            if (r.str("content").trim().isEmpty()) {
                throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "评论内容不能为空");
            }
            long id = http.store.nextReplyId();
            Store.User to = http.store.byUid(r.num("reply_to_uid"));
            JsonObject reply = obj("id", id, "uid", user.uid, "text", r.str("content"), "ts", now());
            if (r.num("reply_to_id") > 0 && to != null) {
                reply.addProperty("to_nickname", to.nickname);
            }
            topic.replies.add(reply);
            notice(topic.uid, user, topic, reply, replyText(reply));
            if (to != null && to.uid != topic.uid) {
                notice(to.uid, user, topic, reply, replyText(reply));
            }
            return obj("reply_id", id);
        });
        // oldest first, 20 a page, the next page after last_id
        http.routes.put("/ltrends/v1/topic/get_reply_list", r -> {
            Store.Topic topic = http.topic(r);
            JsonArray list = new JsonArray();
            for (JsonObject reply : topic.replies) {
                if (reply.get("id").getAsLong() > r.num("last_id") && list.size() < PAGE) {
                    list.add(replyInfo(reply, r.user));
                }
            }
            return obj("list", list);
        });
        // the reply a notice points at, pinned on top of the post's replies
        http.routes.put("/ltrends/v1/topic/get_reply_by_id", r -> {
            Object[] found = reply(r.num("reply_id"), r.user);
            return obj("reply_info", replyInfo((JsonObject) found[1], r.user));
        });
    }

    /** {post, reply} of a reply id among the posts the asker may see. */
    private Object[] reply(long id, Store.User viewer) throws HttpStandin.ApiError {
        for (Store.Topic topic : http.store.topics) {
            for (JsonObject reply : topic.replies) {
                if (reply.get("id").getAsLong() == id && shows(topic, viewer)) {
                    return new Object[]{topic, reply};
                }
            }
        }
        throw new HttpStandin.ApiError(HttpStandin.ERR_NOT_FOUND, "该评论已被删除");
    }

    private static String replyText(JsonObject reply) {
        String text = reply.get("text").getAsString();
        return reply.has("to_nickname") ? "回复 " + reply.get("to_nickname").getAsString() + "：" + text : text;
    }

    /** A reply as the detail page reads it (ReplyListEntity.ReplyList), for the viewer. */
    private JsonObject replyInfo(JsonObject reply, Store.User viewer) {
        Store.User user = http.store.byUid(reply.get("uid").getAsLong());
        Map<Long, Long> likes = replyLikes.getOrDefault(reply.get("id").getAsLong(), new HashMap<>());
        return obj("id", reply.get("id").getAsLong(), "uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "isVip", false,
                "content", replyText(reply), "originContent", reply.get("text").getAsString(),
                "replyTime", when(reply.get("ts").getAsLong()), "likeCnt", likes.size(),
                "isLike", viewer != null && likes.containsKey(viewer.uid), "links", new JsonArray());
    }
    // endregion

    // region likes: like_type 1 a post, 2 a reply; action 0 likes, 1 takes the like back
    private void likes() {
        http.routes.put("/ltrends/v1/topic/like", r -> {
            Store.User user = r.user();
            if (r.num("like_type") == 2) {
                Object[] found = reply(r.num("reply_id"), user);
                JsonObject reply = (JsonObject) found[1];
                Map<Long, Long> likes = replyLikes.computeIfAbsent(reply.get("id").getAsLong(), k -> new LinkedHashMap<>());
                if (like(likes, user, r.num("action"))) {
                    notice(reply.get("uid").getAsLong(), user, (Store.Topic) found[0], reply, "赞了你的评论");
                }
                return obj("like_cnt", likes.size());
            }
            Store.Topic topic = http.topic(r);
            if (like(topic.likes, user, r.num("action"))) {
                notice(topic.uid, user, topic, null, "赞了你的动态");
            }
            return obj("like_cnt", topic.likes.size());
        });
        // newest first, 20 a page, the next page liked before last_ts
        http.routes.put("/ltrends/v1/topic/get_topic_like_users", r -> {
            Store.Topic topic = http.topic(r);
            List<Map.Entry<Long, Long>> likes = new ArrayList<>(topic.likes.entrySet());
            JsonArray list = new JsonArray();
            for (int i = likes.size() - 1; i >= 0 && list.size() < PAGE; i--) {
                Store.User user = http.store.byUid(likes.get(i).getKey());
                if (r.num("last_ts") <= 0 || likes.get(i).getValue() < r.num("last_ts")) {
                    list.add(obj("uid", user.uid, "nickname", user.nickname, "avatar", user.avatar, "likeTs", likes.get(i).getValue()));
                }
            }
            return obj("list", list);
        });
    }

    /** Likes (action 0) or takes the like back; true when a new like was made. */
    private static boolean like(Map<Long, Long> likes, Store.User user, long action) {
        if (action != 0) {
            likes.remove(user.uid);
            return false;
        }
        return likes.putIfAbsent(user.uid, now()) == null;
    }
    // endregion

    // region a post's visibility, deleting a post (type 1) or a reply (type 2)
    private void status() {
        http.routes.put("/ltrends/v1/topic/modify_status", r -> {
            Store.User user = r.user();
            boolean delete = "true".equals(r.str("is_del"));
            if (r.num("type") == 2) {
                Object[] found = reply(r.num("target_id"), user);
                Store.Topic topic = (Store.Topic) found[0];
                JsonObject reply = (JsonObject) found[1];
                if (!delete || reply.get("uid").getAsLong() != user.uid && topic.uid != user.uid) {
                    throw new HttpStandin.ApiError(HttpStandin.ERR_PARAM, "只能删除自己的评论或自己动态下的评论");
                }
                topic.replies.remove(reply);
                return "{}";
            }
            Store.Topic topic = http.store.topic((int) r.num("target_id"));
            if (topic == null || topic.uid != user.uid) {
                throw new HttpStandin.ApiError(ERR_GONE, "该动态已被隐藏或删除啦");
            }
            if (delete) {
                http.store.topics.remove(topic);
            } else if (visibleTitle(r.str("visible")).isEmpty()) {
                throw new HttpStandin.ApiError(ERR_VISIBLE, "该动态无法修改可见范围");
            } else {
                topic.visible = r.str("visible");
            }
            return "{}";
        });
    }
    // endregion

    // region the square's setting, its tabs' red points (posts by others since the user last looked at the tab)
    private void square() {
        http.routes.put("/ltrends/v1/config/get", r -> {
            JsonArray visible = new JsonArray();
            for (Object[] option : VISIBLE) {
                visible.add(obj("type", option[0], "title", option[1], "desc", option[2]));
            }
            return obj("list_refresh_interval", REFRESH_INTERVAL, "visible_list", visible,
                    "trends_report_url", "http://127.0.0.1:" + Standin.httpPort() + "/lreport/v1/report/page");
        });
        http.routes.put("/ltrends/v1/mixer/user_upload", r -> {
            uploads.add(new long[]{r.user().uid, r.num("upload_type"), r.num("extra"), now()});
            return "{}";
        });
        http.routes.put("/ltrends/v1/rec/get_tab_red_hit", r -> {
            Store.User me = r.user();
            long seen = me.registTs;
            for (long[] up : uploads) {
                if (up[0] == me.uid && up[1] == 1 && up[2] == 0) {
                    seen = up[3];
                }
            }
            int fresh = 0;
            for (Store.Topic topic : http.store.topics) {
                fresh += topic.uid != me.uid && topic.ts > seen && shows(topic, me) ? 1 : 0;
            }
            JsonArray list = new JsonArray();
            if (fresh > 0) {
                list.add(obj("tab_id", 0, "style", 1, "value", String.valueOf(fresh)));
            }
            return obj("list", list);
        });
        // the profile page's part of the feed: how many posts the asker may see, and the newest pictures' covers
        HttpStandin.Handler profile = http.routes.get("/luser/v1/profile/get_info_by_uid");
        http.routes.put("/luser/v1/profile/get_info_by_uid", r -> {
            JsonObject answer = (JsonObject) profile.handle(r);
            JsonArray covers = new JsonArray();
            int total = 0;
            for (Store.Topic topic : http.store.topics) {
                if (topic.uid == r.num("target_uid") && shows(topic, r.user)) {
                    total++;
                    for (JsonElement pic : topic.pics != null && topic.pics.isJsonArray() ? topic.pics.getAsJsonArray() : new JsonArray()) {
                        if (covers.size() < 4) {
                            covers.add(pic.getAsJsonObject().get("coverUrl"));
                        }
                    }
                }
            }
            answer.add("trends", obj("total", total, "pics", covers));
            return answer;
        });
    }
    // endregion

    // region notices
    private void notice(long to, Store.User from, Store.Topic topic, JsonObject reply, String content) {
        if (to == from.uid) {
            return;
        }
        String pic = "";
        if (topic.video != null && topic.video.isJsonObject() && topic.video.getAsJsonObject().has("coverUrl")) {
            pic = topic.video.getAsJsonObject().get("coverUrl").getAsString();
        } else if (topic.pics != null && topic.pics.isJsonArray() && topic.pics.getAsJsonArray().size() > 0) {
            pic = topic.pics.getAsJsonArray().get(0).getAsJsonObject().get("coverUrl").getAsString();
        }
        String jump = "xlove://trends.details?topic_id=" + topic.id + (reply == null ? "" : "&reply_id=" + reply.get("id").getAsLong());
        for (JsonObject notice : notices.getOrDefault(to, new ArrayList<>())) {
            if (notice.get("uid").getAsLong() == from.uid && notice.get("jumpUrl").getAsString().equals(jump) && notice.get("content").getAsString().equals(content)) {
                return;
            }
        }
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, obj("id", nextNoticeId++, "uid", from.uid,
                "nickname", from.nickname, "avatar", from.avatar, "content", content, "topicText", topic.content,
                "picUrl", pic, "jumpUrl", jump, "ts", now()));
        http.im.pushLogic(to, from.uid, "/logic/trends/notice", obj("count", unread(to)));
    }

    private int unread(long uid) {
        int count = 0;
        for (JsonObject notice : notices.getOrDefault(uid, new ArrayList<>())) {
            count += notice.get("id").getAsLong() > noticesSeen.getOrDefault(uid, 0L) ? 1 : 0;
        }
        return count;
    }

    private void notices() {
        // newest first, 20 a page, the next page older than last_id; the first page marks them seen
        http.routes.put("/ltrends/v1/notice/get_notify_list", r -> {
            Store.User me = r.user();
            List<JsonObject> mine = notices.getOrDefault(me.uid, new ArrayList<>());
            JsonArray list = new JsonArray();
            for (JsonObject notice : mine) {
                if ((r.num("last_id") <= 0 || notice.get("id").getAsLong() < r.num("last_id")) && list.size() < PAGE) {
                    JsonObject shown = notice.deepCopy();
                    shown.addProperty("noticeTime", when(notice.get("ts").getAsLong()));
                    list.add(shown);
                }
            }
            if (r.num("last_id") <= 0 && !mine.isEmpty()) {
                noticesSeen.put(me.uid, mine.get(0).get("id").getAsLong());
            }
            return obj("notifyList", list);
        });
        // max_id: the newest notice seen, below which the notice list shows notices as read
        http.routes.put("/ltrends/v1/notice/get_unread_count", r -> {
            Store.User me = r.user();
            return obj("count", unread(me.uid), "max_id", noticesSeen.getOrDefault(me.uid, 0L));
        });
    }
    // endregion
}
