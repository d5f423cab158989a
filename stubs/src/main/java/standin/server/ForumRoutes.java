// Part of the app's HTTP server stand-in (see HttpStandin): the forum (the data.net forum APIs under /forum/v1/...,
// the review and event home under /xforum/...), the couples' show-love page (/loveshow/v1/...) and the ad strategies the
// forum and its pages ask for (/ads/v1/sdk/..., none placed).
// Keeps the forum's members (the nickname and gender they registered with), topics and their replies, favourites,
// follows between members, each member's notices (a reply to one's topic or reply), checks of topics by reviewers,
// replies to events and show-love blessings. Events are the operators' (the app makes none): Store.forumEvent puts one in.
// Couples (Store.partners) are made by the account's relation calls (an invite by the other's code, accepted by
// the other) or by /lmatch/v1/lover/do (MatchRoutes). Times: created_ts in seconds, last_updated_ts and import_ts in milliseconds, as the list rows read them.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.HttpStandin.ERR_NOT_FOUND;
import static standin.server.HttpStandin.ERR_PARAM;
import static standin.server.HttpStandin.obj;

final class ForumRoutes {
    /** The one section topics go to. */
    private static final int GROUP = 6;  // the post screen's default group, 6
    private static final String GROUP_NAME = "综合";
    /** Notice kinds the notice screen opens: a reply to one's topic (1), to one's reply (2), to one's event reply (11). */
    private static final int NOTICE_TOPIC = 1;
    private static final int NOTICE_REPLY = 2;
    private static final int NOTICE_EVENT = 11;
    /** Blessings a user may give a day on the show-love page. */
    private static final int BLESSINGS = 5;
    private final HttpStandin http;
    private final Store store;
    /** Registered forum members: {nickname, gender} by uid. */
    private final Map<Long, JsonObject> members = new HashMap<>();
    /** Whom each member follows, with when (ms). */
    private final Map<Long, Map<Long, Long>> follows = new HashMap<>();
    /** Each member's favourite topics, last added first. */
    private final Map<Long, List<Integer>> favorites = new HashMap<>();
    /** Each member's notices, newest first. */
    private final Map<Long, List<JsonObject>> notices = new HashMap<>();
    private int nextNoticeId = 1;
    /** Replies to events by event id, and who favoured each event reply. */
    private final Map<Integer, List<JsonObject>> eventReplies = new HashMap<>();
    private final Map<Integer, Set<Long>> favours = new HashMap<>();
    /** Who turned off the notices of new events (ForumApi's noti_set, status 1). */
    private final Set<Long> eventNoticesOff = new LinkedHashSet<>();
    /** Reviewers' checks: topic id to {uid: result}. */
    private final Map<Integer, Map<Long, Integer>> checks = new LinkedHashMap<>();
    /** Show-love: who blessed which couple (the couple's sid is the smaller uid) and when, and candy each user got. */
    private final Map<Long, Map<Long, Long>> blessed = new HashMap<>();
    private final Map<Long, Long> candy = new HashMap<>();
    /** Couples in the making: each user's invite code, and whom each user was invited by (invitee to inviters). */
    private final Map<String, Long> inviteCodes = new HashMap<>();
    private final Map<Long, Set<Long>> invites = new HashMap<>();

    ForumRoutes(HttpStandin http) {
        this.http = http;
        this.store = http.store;
        members();
        topics();
        replies();
        follows();
        notices();
        events();
        review();
        showLove();
        couples();
        ads();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long today() {
        return now() - now() % 86400;
    }

    // region members: the forum's own profile (nickname, gender), the account's age and partner
    private void members() {
        http.routes.put("/forum/v1/user/profile", r -> member(r.user()));
        http.routes.put("/forum/v1/user/regist", r -> {
            Store.User user = r.user();
            if (members.containsKey(user.uid)) {
                throw new HttpStandin.ApiError(ERR_PARAM, "你已经注册过了");
            }
            return updateMember(user, r, true);
        });
        http.routes.put("/forum/v1/user/update", r -> {
            Store.User user = r.user();
            if (!members.containsKey(user.uid)) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "请先注册论坛");
            }
            return updateMember(user, r, false);
        });
        http.routes.put("/forum/v1/personal/profile_info", r -> {
            Store.User me = r.user();
            Store.User user = user(r.num("user_id"));
            int fans = 0;
            for (Map<Long, Long> f : follows.values()) {
                fans += f.containsKey(user.uid) ? 1 : 0;
            }
            JsonObject answer = author(user);
            answer.addProperty("fans_count", fans);
            answer.addProperty("follow_count", follows.getOrDefault(user.uid, new HashMap<>()).size());
            answer.addProperty("is_followed", follows.getOrDefault(me.uid, new HashMap<>()).containsKey(user.uid));
            return answer;
        });
        http.routes.put("/forum/v1/personal/topic_list", r -> obj("topic_list", offsetPage(topicsBy(user(r.num("user_id")).uid), r)));
        http.routes.put("/forum/v1/personal/join_topic_list", r -> {
            Store.User user = user(r.num("user_id"));
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject topic : store.forumTopics) {
                for (JsonObject reply : store.forumReplies.get(topic.get("id").getAsInt())) {
                    if (reply.get("user_id").getAsLong() == user.uid) {
                        joined.add(topic);
                        break;
                    }
                }
            }
            return obj("topic_list", offsetPage(joined, r));
        });
        http.routes.put("/forum/v1/user/my_topics", r -> obj("list", offsetPage(topicsBy(r.user().uid), r)));
    }

    private JsonObject updateMember(Store.User user, HttpStandin.Req r, boolean register) throws HttpStandin.ApiError {
        String nickname = r.str("nickname").trim();
        if (register || r.params.has("nickname")) {
            if (nickname.length() < 2 || nickname.length() > 12) {
                throw new HttpStandin.ApiError(ERR_PARAM, "昵称需要2到12个字");
            }
            for (Map.Entry<Long, JsonObject> m : members.entrySet()) {
                if (m.getKey() != user.uid && m.getValue().get("nickname").getAsString().equals(nickname)) {
                    throw new HttpStandin.ApiError(ERR_PARAM, "这个昵称已经有人用了");
                }
            }
        }
        JsonObject member = members.computeIfAbsent(user.uid, k -> obj("nickname", "", "gender", user.sex));
        if (!nickname.isEmpty()) {
            member.addProperty("nickname", nickname);
        }
        if (r.params.has("gender")) {
            member.addProperty("gender", r.num("gender"));
        }
        return member(user);
    }

    /** The asker's forum profile: a member's nickname (empty before registering), the account's age, the partner. */
    private JsonObject member(Store.User user) {
        JsonObject profile = author(user);
        if (!members.containsKey(user.uid)) {
            profile.addProperty("nickname", "");  // the app's sign of one not registered
        }
        profile.addProperty("regist_ts", user.registTs);
        profile.addProperty("together_ts", 0);
        profile.addProperty("lover_id", store.partner(user.uid));
        profile.addProperty("pass", false);
        return profile;
    }

    /** A user as the forum shows an author: the member's nickname and gender, else the account's. */
    JsonObject author(Store.User user) {
        JsonObject member = members.get(user.uid);
        return obj("user_id", user.uid, "nickname", member == null ? user.nickname : member.get("nickname").getAsString(), "avatar", user.avatar,
                "gender", member == null ? user.sex : member.get("gender").getAsInt(), "is_admin", false, "is_vip", false, "is_svip", false,
                "tag", new JsonArray(), "checker_flag", false);
    }

    private Store.User user(long uid) throws HttpStandin.ApiError {
        Store.User user = store.byUid(uid);
        if (user == null) {
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "用户不存在");
        }
        return user;
    }

    /** Posting and replying are for members with a partner, as the app's screens check first. */
    private Store.User poster(HttpStandin.Req r) throws HttpStandin.ApiError {
        Store.User user = r.user();
        if (!members.containsKey(user.uid)) {
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "请先注册论坛");
        }
        if (store.partner(user.uid) == 0) {
            throw new HttpStandin.ApiError(ERR_PARAM, "你还没有另一半");
        }
        return user;
    }
    // endregion

    // region topics: posting, the lists, one topic, favourites, deleting, reports, shares
    private void topics() {
        http.routes.put("/forum/v1/group/group_list", r -> {
            String latest = store.forumTopics.isEmpty() ? "" : store.forumTopics.get(0).get("title").getAsString();
            long today = today();
            int daily = 0;
            for (JsonObject topic : store.forumTopics) {
                daily += topic.get("created_ts").getAsLong() >= today ? 1 : 0;
            }
            JsonArray list = new JsonArray();
            list.add(obj("id", GROUP, "name", GROUP_NAME, "description", "", "daily_topic_count", daily,
                    "latest_topic_title", latest, "icon_url", ""));
            return obj("list", list);
        });
        http.routes.put("/forum/v1/topics/add_check", r -> {
            poster(r);
            return "";
        });
        http.routes.put("/forum/v1/topics/add", r -> {
            Store.User user = poster(r);
            String title = r.str("title").trim();
            if (title.isEmpty()) {
                throw new HttpStandin.ApiError(ERR_PARAM, "标题不能为空");
            }
            long now = now();
            String content = r.str("content");
            JsonObject topic = obj("id", store.nextForumId(), "type", 0, "user_id", user.uid,
                    "from", obj("id", GROUP, "name", GROUP_NAME, "type", 0, "url", ""),
                    "title", title, "content", content, "excerpt", content.length() > 60 ? content.substring(0, 60) : content,
                    "ext_info", r.str("ext_info"), "replies_count", 0, "created_ts", now,
                    "last_updated_ts", now * 1000, "import_ts", now * 1000);
            store.forumReplies.put(topic.get("id").getAsInt(), new ArrayList<>());
            store.forumTopics.add(0, topic);
            return topic(topic, user);
        });
        // hot (most replies first), fresh and all (latest activity first), digest (none is marked), followed members' topics
        http.routes.put("/forum/v1/topics/topics_list_all", r -> topicList(r, store.forumTopics));
        http.routes.put("/forum/v1/topics_index/new_list", r -> topicList(r, store.forumTopics));
        http.routes.put("/forum/v1/topics_index/marrow_list", r -> topicList(r, new ArrayList<>()));
        http.routes.put("/forum/v1/topics_index/hot_list", r -> {
            List<JsonObject> hot = new ArrayList<>(store.forumTopics);
            hot.sort((a, b) -> b.get("replies_count").getAsInt() - a.get("replies_count").getAsInt());
            return topicList(r, hot);
        });
        http.routes.put("/forum/v1/follow/topic_list", r -> {
            Map<Long, Long> followed = follows.getOrDefault(r.user().uid, new HashMap<>());
            List<JsonObject> theirs = new ArrayList<>();
            for (JsonObject topic : store.forumTopics) {
                if (followed.containsKey(topic.get("user_id").getAsLong())) {
                    theirs.add(topic);
                }
            }
            return topicList(r, theirs);
        });
        http.routes.put("/forum/v1/topics_index/new_count", r -> {
            long since = r.num("last_ts");
            int count = 0;
            for (JsonObject topic : store.forumTopics) {
                count += topic.get("created_ts").getAsLong() > since ? 1 : 0;
            }
            return obj("count", count);
        });
        http.routes.put("/forum/v1/topics/get", r -> topic(forumTopic(r.num("topic_id")), r.user));
        http.routes.put("/forum/v1/topic/delete", r -> {
            JsonObject topic = forumTopic(r.num("topic_id"));
            if (topic.get("user_id").getAsLong() != r.user().uid) {
                throw new HttpStandin.ApiError(ERR_PARAM, "只能删除自己的帖子");
            }
            store.forumTopics.remove(topic);
            store.forumReplies.remove(topic.get("id").getAsInt());
            return "";
        });
        // favourites: outer_type 1 is a topic; action 1 adds, 0 takes away
        http.routes.put("/forum/v1/favor/operation", r -> {
            List<Integer> mine = favorites.computeIfAbsent(r.user().uid, k -> new ArrayList<>());
            int id = forumTopic(r.num("outer_id")).get("id").getAsInt();
            mine.remove((Integer) id);
            if (r.num("action") == 1) {
                mine.add(0, id);
            }
            return "";
        });
        http.routes.put("/forum/v1/favor/favorites", r -> {
            List<JsonObject> topics = new ArrayList<>();
            for (int id : favorites.getOrDefault(r.user().uid, new ArrayList<>())) {
                JsonObject topic = find(id);
                if (topic != null) {
                    topics.add(topic);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement topic : offsetPage(topics, r)) {
                list.add(obj("type", 2, "item", topic));
            }
            return list;
        });
        // red packets among the topics: none exist here (HttpStandin's /bank/v3/packet/open finds none either)
        http.routes.put("/bank/v3/packet/random_open_count", r -> obj("count", 0, "supplement", "", "explain", ""));
        http.routes.put("/forum/v1/topic/report", this::report);
        http.routes.put("/forum/v1/events/reply_report", this::report);
        http.routes.put("/forum/v1/share/check", r -> {
            r.user();
            return "";
        });
        // shares are counted for topics (share_type 1); an event's share is only accepted
        http.routes.put("/forum/v1/share/count", r -> {
            if (r.num("share_type") == 1) {
                JsonObject topic = forumTopic(r.num("id"));
                topic.addProperty("share_count", topic.has("share_count") ? topic.get("share_count").getAsInt() + 1 : 1);
            }
            return "";
        });
    }

    /** A report of a topic or an event reply, kept as sent (CommonRoutes.keep). */
    private Object report(HttpStandin.Req r) throws HttpStandin.ApiError {
        r.user();
        if (r.str("content").trim().isEmpty()) {
            throw new HttpStandin.ApiError(ERR_PARAM, "请选择举报原因");
        }
        return CommonRoutes.keep(store, r);
    }

    /** Topics older (by last activity) than last_updated_at (ms, 0: the newest), limit of them (20 unless given). */
    private JsonObject topicList(HttpStandin.Req r, List<JsonObject> all) {
        long before = r.num("last_updated_at");
        long limit = limit(r);
        JsonArray topics = new JsonArray();
        for (JsonObject topic : all) {
            if ((before <= 0 || topic.get("last_updated_ts").getAsLong() < before) && topics.size() < limit) {
                topics.add(topic(topic, r.user));
            }
        }
        return obj("topics", topics);
    }

    /** A member's topics, latest activity first. */
    private List<JsonObject> topicsBy(long uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject topic : store.forumTopics) {
            if (topic.get("user_id").getAsLong() == uid) {
                mine.add(topic);
            }
        }
        return mine;
    }

    /** How many a page of a list holds: the limit asked for (at least 1), 20 unless given. */
    private static long limit(HttpStandin.Req r) {
        return r.params.has("limit") ? Math.max(1, r.num("limit")) : 20;
    }

    /** Offset and limit paging of topics. */
    private JsonArray offsetPage(List<JsonObject> all, HttpStandin.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject topic : HttpStandin.slice(all, r.num("offset"), limit(r))) {
            out.add(topic(topic, r.user));
        }
        return out;
    }

    /** A kept topic as the app reads it: with its author and whether the viewer keeps it among favourites. */
    private JsonObject topic(JsonObject topic, Store.User viewer) {
        JsonObject answer = topic.deepCopy();
        answer.add("author", author(store.byUid(topic.get("user_id").getAsLong())));
        answer.addProperty("favored", viewer != null && favorites.getOrDefault(viewer.uid, new ArrayList<>()).contains(topic.get("id").getAsInt()));
        answer.addProperty("exist", 1);
        return answer;
    }

    private JsonObject find(long id) {
        for (JsonObject topic : store.forumTopics) {
            if (topic.get("id").getAsLong() == id) {
                return topic;
            }
        }
        return null;
    }

    private JsonObject forumTopic(long id) throws HttpStandin.ApiError {
        JsonObject topic = find(id);
        if (topic == null) {
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "帖子不存在或已删除");
        }
        return topic;
    }
    // endregion

    // region replies to topics
    private void replies() {
        // order_by 0: oldest first, 1: newest first; the page after last_reply_id
        http.routes.put("/forum/v1/topic/topic_replies", r -> {
            List<JsonObject> replies = new ArrayList<>(topicReplies(r.num("topic_id")));
            boolean newestFirst = r.num("order_by") == 1;
            if (newestFirst) {
                java.util.Collections.reverse(replies);
            }
            long after = r.num("last_reply_id");
            long limit = limit(r);
            JsonArray out = new JsonArray();
            for (JsonObject reply : replies) {
                long id = reply.get("id").getAsLong();
                if ((after <= 0 || (newestFirst ? id < after : id > after)) && out.size() < limit) {
                    out.add(reply(reply));
                }
            }
            return obj("list", out);
        });
        http.routes.put("/forum/v1/topic/reply", r -> {
            Store.User user = poster(r);
            JsonObject topic = forumTopic(r.num("topic_id"));
            List<JsonObject> replies = topicReplies(r.num("topic_id"));
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                throw new HttpStandin.ApiError(ERR_PARAM, "回复内容不能为空");
            }
            JsonObject to = null;
            for (JsonObject other : replies) {
                if (other.get("id").getAsLong() == r.num("reply_to_id")) {
                    to = other;
                }
            }
            long now = now();
            JsonObject reply = obj("id", store.nextReplyId(), "user_id", user.uid, "exist", true, "content", content,
                    "created_ts", now, "floor", replies.size() + 1,
                    "reply_to_nickname", to == null ? "" : author(store.byUid(to.get("user_id").getAsLong())).get("nickname").getAsString(),
                    "reply_to_id", to == null ? 0 : to.get("id").getAsLong(), "noti_lover", r.num("lover_id") > 0,
                    "supported", false, "support_count", 0);
            replies.add(reply);
            topic.addProperty("replies_count", replies.size());
            topic.addProperty("last_updated_ts", System.currentTimeMillis());
            store.forumTopics.remove(topic);
            store.forumTopics.add(0, topic);
            long owner = topic.get("user_id").getAsLong();
            if (to != null && to.get("user_id").getAsLong() != user.uid) {
                notice(to.get("user_id").getAsLong(), NOTICE_REPLY, topic.get("id").getAsInt(), user, "回复了你的评论", content,
                        topic.get("title").getAsString(), reply);
            }
            if (owner != user.uid && (to == null || to.get("user_id").getAsLong() != owner)) {
                notice(owner, NOTICE_TOPIC, topic.get("id").getAsInt(), user, "回复了你的帖子", content, topic.get("title").getAsString(), reply);
            }
            return reply(reply);
        });
        http.routes.put("/forum/v1/topic/reply_delete", r -> {
            long me = r.user().uid;
            for (List<JsonObject> replies : store.forumReplies.values()) {
                for (JsonObject reply : replies) {
                    if (reply.get("id").getAsLong() == r.num("reply_id") && reply.get("user_id").getAsLong() == me) {
                        // the floor stays, marked as gone
                        reply.addProperty("exist", false);
                        reply.addProperty("content", "该回复已删除");
                        return "";
                    }
                }
            }
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "回复不存在");
        });
        // one member's replies under a topic (the topic screen's "only this author")
        http.routes.put("/forum/v1/personal/user_replies_list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject reply : topicReplies(r.num("topic_id"))) {
                if (reply.get("user_id").getAsLong() == r.num("user_id")) {
                    out.add(reply(reply));
                }
            }
            return obj("list", out);
        });
    }

    private List<JsonObject> topicReplies(long topicId) throws HttpStandin.ApiError {
        List<JsonObject> replies = store.forumReplies.get((int) topicId);
        if (replies == null) {
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "帖子不存在或已删除");
        }
        return replies;
    }

    private JsonObject reply(JsonObject reply) {
        JsonObject answer = reply.deepCopy();
        answer.add("author", author(store.byUid(reply.get("user_id").getAsLong())));
        return answer;
    }
    // endregion

    // region following members
    private void follows() {
        http.routes.put("/forum/v1/follow/follow", r -> {
            Store.User me = r.user();
            Store.User user = user(r.num("user_id"));
            if (user.uid == me.uid) {
                throw new HttpStandin.ApiError(ERR_PARAM, "不能关注自己");
            }
            Map<Long, Long> mine = follows.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
            if (r.num("action") == 1) {
                mine.put(user.uid, System.currentTimeMillis());
            } else {
                mine.remove(user.uid);
            }
            return "";
        });
        http.routes.put("/forum/v1/follow/is_follow", r -> obj("is_follow",
                follows.getOrDefault(r.user().uid, new HashMap<>()).containsKey(r.num("user_id"))));
        http.routes.put("/forum/v1/follow/has_new", r -> obj("has_new", followedNewSince(r.user(), r.num("last_ts"))));
    }

    /** Whether a member the user follows posted after the time (seconds). */
    private boolean followedNewSince(Store.User user, long since) {
        Map<Long, Long> followed = follows.getOrDefault(user.uid, new HashMap<>());
        for (JsonObject topic : store.forumTopics) {
            if (followed.containsKey(topic.get("user_id").getAsLong()) && topic.get("created_ts").getAsLong() > since) {
                return true;
            }
        }
        return false;
    }
    // endregion

    // region notices: a reply to one's topic, reply or event reply (a favour once, though taken back and given again)
    private void notice(long to, int type, int outerId, Store.User from, String info, String content, String remark, JsonObject reply) {
        for (JsonObject notice : notices.getOrDefault(to, new ArrayList<>())) {
            if (notice.get("from_uid").getAsLong() == from.uid && notice.get("reply_id").equals(reply.get("id")) && notice.get("noti_info").getAsString().equals(info)) {
                return;
            }
        }
        notices.computeIfAbsent(to, k -> new ArrayList<>()).add(0, obj("id", nextNoticeId++, "outer_type", type,
                "outer_id", outerId, "url", "", "noti_info", info, "source_info", content, "remark", remark,
                "created_ts", now(), "from_uid", from.uid, "reply_id", reply.get("id"), "read", false));
    }

    private void notices() {
        http.routes.put("/forum/v1/notification/list", r -> {
            List<JsonObject> mine = notices.getOrDefault(r.user().uid, new ArrayList<>());
            long before = r.num("last_private_id");
            long limit = limit(r);
            JsonArray list = new JsonArray();
            for (JsonObject notice : mine) {
                if ((before <= 0 || notice.get("id").getAsLong() < before) && list.size() < limit) {
                    notice.addProperty("read", true);
                    JsonObject answer = notice.deepCopy();
                    answer.add("author", author(store.byUid(notice.get("from_uid").getAsLong())));
                    list.add(answer);
                }
            }
            return obj("private_noti_list", list, "global_noti_list", new JsonArray());
        });
        http.routes.put("/forum/v1/notification/count", r -> new JsonPrimitive(unread(r.user())));
        http.routes.put("/forum/v1/notification/item_info", r -> {
            Store.User user = r.user();
            return obj("new_msg_count", unread(user), "event_has_new", eventNewSince(r.num("event_last_ts")),
                    "follow_has_new", followedNewSince(user, r.num("follow_last_ts")));
        });
        http.routes.put("/forum/v1/notification/clear", r -> {
            notices.remove(r.user().uid);
            return "";
        });
        http.routes.put("/forum/v1/notification/topic_reply_info", r -> {
            JsonObject notice = myNotice(r);
            JsonArray list = new JsonArray();
            for (JsonObject reply : topicReplies(notice.get("outer_id").getAsLong())) {
                if (reply.get("id").equals(notice.get("reply_id"))) {
                    list.add(reply(reply));
                }
            }
            return obj("reply_list", list);
        });
        http.routes.put("/forum/v1/notification/event_reply_info", r -> {
            JsonObject notice = myNotice(r);
            for (JsonObject reply : eventReplies.getOrDefault(notice.get("outer_id").getAsInt(), new ArrayList<>())) {
                if (reply.get("id").equals(notice.get("reply_id"))) {
                    return obj("reply", eventReply(reply, r.user));
                }
            }
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "回复已删除");
        });
    }

    private int unread(Store.User user) {
        int count = 0;
        for (JsonObject notice : notices.getOrDefault(user.uid, new ArrayList<>())) {
            count += notice.get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    private JsonObject myNotice(HttpStandin.Req r) throws HttpStandin.ApiError {
        for (JsonObject notice : notices.getOrDefault(r.user().uid, new ArrayList<>())) {
            if (notice.get("id").getAsLong() == r.num("noti_id")) {
                return notice;
            }
        }
        throw new HttpStandin.ApiError(ERR_NOT_FOUND, "通知不存在");
    }
    // endregion

    // region events: the operators' events, members' replies to them and favours of replies
    private void events() {
        http.routes.put("/forum/v1/events/list_all", r -> {
            List<JsonObject> all = new ArrayList<>(store.forumEvents);
            JsonArray list = new JsonArray();
            for (JsonObject event : HttpStandin.slice(all, r.num("offset"), limit(r))) {
                list.add(event(event));
            }
            return obj("list", list);
        });
        // the event page's header (ForumApi, HttpExecutor family): prize money (none is paid here) and the new-event notice switch
        http.routes.put("/xforum/v1/event/home_info", r -> obj("balance", "0.00", "noti_status", eventNoticesOff.contains(r.user().uid) ? 1 : 0));
        http.routes.put("/xforum/v1/event/noti_set", r -> {
            if (r.num("status") == 1) {
                eventNoticesOff.add(r.user().uid);
            } else {
                eventNoticesOff.remove(r.user().uid);
            }
            return "";
        });
        http.routes.put("/forum/v1/events/get", r -> event(forumEvent(r.num("event_id"))));
        http.routes.put("/forum/v1/event/has_new", r -> obj("has_new", eventNewSince(r.num("last_ts"))));
        http.routes.put("/forum/v1/events/events_reply", r -> {
            Store.User user = poster(r);
            JsonObject event = forumEvent(r.num("event_id"));
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                throw new HttpStandin.ApiError(ERR_PARAM, "回复内容不能为空");
            }
            if (event.get("end_ts").getAsLong() < now()) {
                throw new HttpStandin.ApiError(ERR_PARAM, "活动已结束");
            }
            List<JsonObject> replies = eventReplies.computeIfAbsent(event.get("id").getAsInt(), k -> new ArrayList<>());
            JsonObject reply = obj("id", store.nextReplyId(), "user_id", user.uid, "exist", true, "content", content,
                    "created_ts", now(), "floor", replies.size() + 1, "reply_to_nickname", "", "reply_to_id", 0,
                    "noti_lover", r.num("lover_id") > 0);
            replies.add(reply);
            event.addProperty("total_count", replies.size());
            return eventReply(reply, user);
        });
        // the replies (is_hot 1: most favoured first), or, with an action, a favour of one reply (1 gives, 0 takes back)
        http.routes.put("/forum/v1/events/event_replies", r -> {
            Store.User me = r.user();
            List<JsonObject> replies = new ArrayList<>(eventReplies.getOrDefault(forumEvent(r.num("event_id")).get("id").getAsInt(), new ArrayList<>()));
            if (r.params.has("action")) {
                for (JsonObject reply : replies) {
                    if (reply.get("id").getAsLong() == r.num("reply_id")) {
                        Set<Long> by = favours.computeIfAbsent(reply.get("id").getAsInt(), k -> new LinkedHashSet<>());
                        if (r.num("action") == 1 && by.add(me.uid) && reply.get("user_id").getAsLong() != me.uid) {
                            notice(reply.get("user_id").getAsLong(), NOTICE_EVENT, (int) r.num("event_id"), me, "赞了你的回复",
                                    reply.get("content").getAsString(), forumEvent(r.num("event_id")).get("title").getAsString(), reply);
                        } else if (r.num("action") == 0) {
                            by.remove(me.uid);
                        }
                        return "";
                    }
                }
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "回复不存在");
            }
            if (r.num("is_hot") == 1) {
                replies.sort((a, b) -> favours.getOrDefault(b.get("id").getAsInt(), new LinkedHashSet<>()).size()
                        - favours.getOrDefault(a.get("id").getAsInt(), new LinkedHashSet<>()).size());
            }
            long after = r.num("last_reply_id");
            long limit = limit(r);
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies) {
                if ((after <= 0 || reply.get("id").getAsLong() > after) && list.size() < limit) {
                    list.add(eventReply(reply, me));
                }
            }
            return obj("list", list);
        });
        http.routes.put("/forum/v1/event/reply_delete", r -> {
            long me = r.user().uid;
            for (List<JsonObject> replies : eventReplies.values()) {
                if (replies.removeIf(x -> x.get("id").getAsLong() == r.num("reply_id") && x.get("user_id").getAsLong() == me)) {
                    return "";
                }
            }
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "回复不存在");
        });
    }

    private JsonObject event(JsonObject event) {
        JsonObject answer = event.deepCopy();
        answer.add("author", obj("user_id", 0, "nickname", "官方活动", "avatar", "", "gender", 0, "is_admin", true, "is_vip", false,
                "is_svip", false, "tag", new JsonArray(), "checker_flag", false));
        // the replies, as the event page counts them (replies_count) and the event list (total_count)
        int replies = eventReplies.getOrDefault(event.get("id").getAsInt(), new ArrayList<>()).size();
        answer.addProperty("total_count", replies);
        answer.addProperty("replies_count", replies);
        return answer;
    }

    private JsonObject eventReply(JsonObject reply, Store.User viewer) {
        JsonObject answer = reply(reply);
        Set<Long> by = favours.getOrDefault(reply.get("id").getAsInt(), new LinkedHashSet<>());
        answer.addProperty("favored", viewer != null && by.contains(viewer.uid));
        answer.addProperty("support_count", by.size());
        return answer;
    }

    /** Whether an event started after the time (seconds). */
    private boolean eventNewSince(long since) {
        for (JsonObject event : store.forumEvents) {
            if (event.get("start_ts").getAsLong() > since) {
                return true;
            }
        }
        return false;
    }

    private JsonObject forumEvent(long id) throws HttpStandin.ApiError {
        for (JsonObject event : store.forumEvents) {
            if (event.get("id").getAsLong() == id) {
                return event;
            }
        }
        throw new HttpStandin.ApiError(ERR_NOT_FOUND, "活动不存在");
    }
    // endregion

    // region ads: a plain stand-in that places none
    private void ads() {
        // the sdk ads of a feed (AdApi.getFeedSdkCofing: a topic's replies) and a page's reward videos (getVideoTactics)
        http.routes.put("/ads/v1/sdk/feed_tactics", r -> obj("list", new JsonArray()));
        http.routes.put("/ads/v1/sdk/tactics_video", r -> obj("list", new JsonArray()));
    }
    // endregion

    // region review: members check others' topics, one at a time (HttpExecutor family)
    private void review() {
        http.routes.put("/xforum/v2/check/get_topic", r -> {
            Store.User me = r.user();
            for (JsonObject topic : store.forumTopics) {
                if (topic.get("user_id").getAsLong() != me.uid && !checks.getOrDefault(topic.get("id").getAsInt(), new HashMap<>()).containsKey(me.uid)) {
                    JsonObject answer = topic(topic, me);
                    String ext = topic.get("ext_info").getAsString();
                    answer.add("ext_info", ext.isEmpty() ? new JsonObject() : JsonParser.parseString(ext));
                    answer.addProperty("favorite", answer.get("favored").getAsBoolean());
                    return obj("check_topic", answer);
                }
            }
            throw new HttpStandin.ApiError(ERR_NOT_FOUND, "暂时没有待审的帖子");
        });
        // result 2: recommended, 1: not (the review screen's two buttons)
        http.routes.put("/xforum/v2/check/do_check", r -> {
            Store.User me = r.user();
            JsonObject topic = forumTopic(r.num("topic_id"));
            if (topic.get("user_id").getAsLong() == me.uid) {
                throw new HttpStandin.ApiError(ERR_PARAM, "不能审核自己的帖子");
            }
            checks.computeIfAbsent(topic.get("id").getAsInt(), k -> new HashMap<>()).put(me.uid, (int) r.num("result"));
            return "";
        });
        http.routes.put("/xforum/v2/check/get_profile", r -> {
            Store.User me = r.user();
            int checked = 0;
            int others = 0;
            for (JsonObject topic : store.forumTopics) {
                if (topic.get("user_id").getAsLong() != me.uid) {
                    others++;
                    checked += checks.getOrDefault(topic.get("id").getAsInt(), new HashMap<>()).containsKey(me.uid) ? 1 : 0;
                }
            }
            // the rank among reviewers, by how many they checked
            Map<Long, Integer> byReviewer = new HashMap<>();
            for (Map<Long, Integer> reviewerChecks : checks.values()) {
                reviewerChecks.keySet().forEach(uid -> byReviewer.merge(uid, 1, Integer::sum));
            }
            int rank = 1;
            for (int reviewerCount : byReviewer.values()) {
                rank += reviewerCount > checked ? 1 : 0;
            }
            String rate = String.valueOf(others == 0 ? 0 : checked * 100 / others);  // the screen adds the "%"
            return obj("rank_index", rank, "checker_data", obj("checked", checked, "need_check", others - checked,
                    "checked_rate", rate, "checked_count", checked, "checked_count_rate", rate));
        });
    }
    // endregion

    // region show-love: the couples' cards (sid: the couple's smaller uid), blessings give the blesser candy
    private void showLove() {
        http.routes.put("/loveshow/v1/love/get_profile", r -> {
            Store.User me = r.user();
            long partner = store.partner(me.uid);
            return obj("has_show", partner != 0, "bless_leave", Math.max(0, BLESSINGS - blessedToday(me.uid)), "bless_count", BLESSINGS,
                    "person_candy", candy.getOrDefault(me.uid, 0L), "my_sid", partner == 0 ? 0 : Math.min(me.uid, partner));
        });
        http.routes.put("/loveshow/v1/love/get_tip", r -> obj("tip", "每天可以祝福" + BLESSINGS + "对情侣，每次祝福得1颗糖果").toString());
        http.routes.put("/loveshow/v1/love/get_roll_tip", r -> {
            JsonArray tips = new JsonArray();
            for (Map.Entry<Long, Map<Long, Long>> b : blessed.entrySet()) {
                for (long uid : b.getValue().keySet()) {
                    tips.add(user(uid).nickname + " 祝福了 " + couple(b.getKey()));
                }
            }
            return obj("next_ts", now() + 60, "roll_tip", tips);
        });
        // the couples after sid, but the asker's own and those the asker already blessed
        http.routes.put("/loveshow/v1/love/get_lover_list", r -> {
            Store.User me = r.user();
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> p : store.partners.entrySet()) {
                long sid = p.getKey();
                if (sid < p.getValue() && sid > r.num("sid") && sid != Math.min(me.uid, store.partner(me.uid))
                        && !blessed.getOrDefault(sid, new HashMap<>()).containsKey(me.uid) && list.size() < 10) {
                    JsonArray images = new JsonArray();
                    images.add(obj("url", user(sid).avatar));
                    images.add(obj("url", user(p.getValue()).avatar));
                    list.add(obj("sid", sid, "images_list", images, "title", couple(sid), "type_name", "恩爱情侣"));
                }
            }
            return obj("love_show_list", list);
        });
        http.routes.put("/loveshow/v1/bless/do_bless", r -> {
            Store.User me = r.user();
            long sid = r.num("sid");
            if (store.partner(sid) == 0 || sid > store.partner(sid)) {
                throw new HttpStandin.ApiError(661908, "这对情侣不存在");
            }
            int given = blessedToday(me.uid);
            if (given >= BLESSINGS) {
                throw new HttpStandin.ApiError(ERR_PARAM, "可祝福次数已用完");
            }
            if (blessed.computeIfAbsent(sid, k -> new LinkedHashMap<>()).putIfAbsent(me.uid, now()) != null) {
                throw new HttpStandin.ApiError(661911, "已经祝福过了");
            }
            long total = candy.merge(me.uid, 1L, Long::sum);
            return obj("bless_leave", BLESSINGS - given - 1, "bless_count", BLESSINGS, "candy_total", total, "candy_get", 1, "msg", "");
        });
    }

    /** The couples a user blessed since midnight: the page allows BLESSINGS a day. */
    private int blessedToday(long uid) {
        return (int) blessed.values().stream().filter(b -> b.getOrDefault(uid, 0L) >= today()).count();
    }

    private String couple(long sid) throws HttpStandin.ApiError {
        return user(sid).nickname + " ❤ " + user(store.partner(sid)).nickname;
    }
    // endregion

    // region couples: AccountApi's relation calls (invite code, invite, cancel, accept, reject)
    private void couples() {
        http.routes.put("/userng/v3/relation/invite_code", r -> {
            Store.User me = r.user();
            for (Map.Entry<String, Long> c : inviteCodes.entrySet()) {
                if (c.getValue() == me.uid) {
                    return obj("invite_code", c.getKey());
                }
            }
            String code = store.token().substring(0, 6);
            inviteCodes.put(code, me.uid);
            return obj("invite_code", code);
        });
        http.routes.put("/userng/v3/relation/invite", r -> {
            Store.User me = r.user();
            Long to = inviteCodes.get(r.str("invite_code"));
            if (to == null || to == me.uid) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "邀请码不存在");
            }
            if (store.partner(me.uid) != 0 || store.partner(to) != 0) {
                throw new HttpStandin.ApiError(ERR_PARAM, "已经有另一半了");
            }
            invites.computeIfAbsent(to, k -> new LinkedHashSet<>()).add(me.uid);
            return obj("avatar", user(to).avatar, "nickname", user(to).nickname);
        });
        http.routes.put("/userng/v3/relation/invite_cancel", r -> {
            Long to = inviteCodes.get(r.str("invite_code"));
            if (to != null) {
                invites.getOrDefault(to, new LinkedHashSet<>()).remove(r.user().uid);
            }
            return "";
        });
        http.routes.put("/userng/v3/relation/invite_accept", r -> {
            Store.User me = r.user();
            long from = r.num("user_id");
            if (!invites.getOrDefault(me.uid, new LinkedHashSet<>()).remove(from)) {
                throw new HttpStandin.ApiError(ERR_NOT_FOUND, "邀请已失效");
            }
            if (store.partner(from) != 0 || store.partner(me.uid) != 0) {
                throw new HttpStandin.ApiError(ERR_PARAM, "已经有另一半了");
            }
            store.couple(from, me.uid);
            return store.account(me);
        });
        http.routes.put("/userng/v3/relation/invite_reject", r -> {
            invites.getOrDefault(r.user().uid, new LinkedHashSet<>()).remove(r.num("user_id"));
            return "";
        });
    }
    // endregion
}
