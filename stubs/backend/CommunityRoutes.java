/*
 * Part of the stand-in for the shop's backend server (see Backend): the community (api/sucai/...):
 * posts with pictures, a video, goods and a topic, their likes and replies, the topics, and the
 * material centre, computed from the community_posts, community_replies, topics and materials tables.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("api/sucai/new_get_lists", r -> posts(s, "community_posts", r));
        b.on("api/sucai/get_lists", r -> posts(s, "materials", r));
        b.on("api/sucai/topicList", r -> Store.pick(s.table("topics"), "id", "title", "thumb"));
        b.on("api/sucai/do_zan", r -> {
            JSONObject u = r.user();
            return toggleLike(s.need("community_posts", num(r.need("id", "id")), "素材"), u);
        });
        b.on("api/sucai/do_sucai", r -> {
            JSONObject u = r.user();
            String title = r.need("title", "内容");
            JSONArray images = new JSONArray();
            images.addAll(r.list("thumbs"));
            JSONArray goods = new JSONArray();
            for (String id : r.params.getOrDefault("goods_ids", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                s.need("goods", num(id), "商品");
                goods.add(num(id));
            }
            if (goods.size() > 3) throw new Backend.Reply(400, "最多添加3个商品");
            int topic = r.num("topic_id", 0);
            if (topic != 0) s.need("topics", topic, "话题");
            JSONObject post = new JSONObject(true);
            post.put("uid", u.getIntValue("id"));
            post.put("title", title);
            post.put("intro", r.params.getOrDefault("intro", title));
            post.put("images", images);
            post.put("video", r.params.getOrDefault("video", ""));
            post.put("goods_ids", goods);
            post.put("topic_id", topic);
            post.put("zan_uids", new JSONArray());
            post.put("created_at", now());
            s.insert("community_posts", post);
            return Store.pick(post, "id");
        });
        b.on("api/sucai/sucai_detail", r -> {
            JSONObject p = s.need("community_posts", num(r.need("id", "id")), "素材");
            JSONObject out = Store.pick(p, "id", "title", "images", "created_at");
            JSONArray images = p.getJSONArray("images");
            out.put("thumb", images.isEmpty() ? "" : images.getString(0));
            JSONArray video = new JSONArray();
            if (!p.getString("video").isEmpty()) video.add(p.getString("video"));
            out.put("video", video);
            out.put("user", user(s, p.getIntValue("uid")));
            return out;
        });
        b.on("api/sucai/replay_list", r -> {
            int post = s.need("community_posts", num(r.need("id", "id")), "素材").getIntValue("id");
            JSONObject me = r.userOrNull();
            List<JSONObject> rows = s.where("community_replies", c -> c.getIntValue("s_id") == post);
            rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.page(rows, r.num("page", 1), 10)) out.add(reply(s, c, me));
            JSONObject data = new JSONObject();
            data.put("data", out);
            return data;
        });
        b.on("api/sucai/do_replay", r -> {
            JSONObject u = r.user();
            int post = s.need("community_posts", num(r.need("id", "id")), "素材").getIntValue("id");
            JSONObject c = new JSONObject(true);
            c.put("s_id", post);
            c.put("uid", u.getIntValue("id"));
            c.put("words", r.need("words", "评论内容"));
            c.put("zan_uids", new JSONArray());
            c.put("created_at", now());
            s.insert("community_replies", c);
            return reply(s, c, u);
        });
        b.on("api/sucai/zan_replay", r -> {
            JSONObject u = r.user();
            return toggleLike(s.need("community_replies", num(r.need("replay_id", "replay_id")), "评论"), u);
        });
    }

    /** A page of posts (or materials), newest first, matching the keywords: {sucai:{data:[…]}}. */
    static JSONObject posts(Store s, String table, Backend.Request r) {
        String kw = r.params.getOrDefault("keywords", "").trim();
        JSONObject me = r.userOrNull();
        List<JSONObject> rows = s.where(table, p -> kw.isEmpty() || p.getString("title").contains(kw));
        rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject p : Store.page(rows, r.num("page", 1), 10)) {
            JSONObject o = Store.pick(p, "id", "title", "intro", "images", "video", "created_at");
            o.put("introtext", p.getString("intro"));
            JSONArray images = p.getJSONArray("images");
            o.put("thumbs", images.isEmpty() ? "" : images.getString(0));
            JSONObject author = user(s, p.getIntValue("uid"));
            o.put("username", author.getString("nickname"));
            o.put("userhead", author.getString("avatar"));
            JSONArray likes = p.getJSONArray("zan_uids");
            o.put("zans", String.valueOf(likes.size()));
            o.put("is_zan", me != null && likes.contains(me.getIntValue("id")));
            int post = p.getIntValue("id");
            o.put("replay_count", String.valueOf(s.where("community_replies", c -> c.getIntValue("s_id") == post).size()));
            List<JSONObject> goods = new ArrayList<>();
            for (Object id : p.getJSONArray("goods_ids")) {
                JSONObject g = s.find("goods", ((Number) id).intValue());
                if (g != null) goods.add(g);
            }
            o.put("goodsinfo", MarketRoutes.goods(goods));
            JSONObject topic = s.find("topics", p.getIntValue("topic_id"));
            o.put("topicInfo", topic == null ? null : Store.pick(topic, "id", "title", "thumb"));
            out.add(o);
        }
        JSONObject sucai = new JSONObject();
        sucai.put("data", out);
        JSONObject data = new JSONObject();
        data.put("sucai", sucai);
        return data;
    }

    /** A like by this user, or its withdrawal when the user already liked: {zans:"n"}. */
    static JSONObject toggleLike(JSONObject row, JSONObject u) {
        JSONArray likes = row.getJSONArray("zan_uids");
        Integer uid = u.getIntValue("id");
        if (likes.contains(uid)) likes.remove(uid);
        else likes.add(uid);
        JSONObject out = new JSONObject();
        out.put("zans", String.valueOf(likes.size()));
        out.put("is_zan", likes.contains(uid));
        return out;
    }

    static JSONObject reply(Store s, JSONObject c, JSONObject me) {
        JSONObject o = Store.pick(c, "id", "words", "created_at");
        o.put("s_id", String.valueOf(c.getIntValue("s_id")));
        o.put("uid", String.valueOf(c.getIntValue("uid")));
        JSONArray likes = c.getJSONArray("zan_uids");
        o.put("zans", String.valueOf(likes.size()));
        o.put("is_zan", me != null && likes.contains(me.getIntValue("id")));
        o.put("user", user(s, c.getIntValue("uid")));
        return o;
    }

    /** A user's public face: nickname and avatar. */
    static JSONObject user(Store s, int id) {
        JSONObject u = s.find("users", id);
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("nickname", u == null ? "" : u.getString("nickname"));
        o.put("avatar", u == null ? "" : u.getString("avatar"));
        return o;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Backend.Reply(400, "参数错误");
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
