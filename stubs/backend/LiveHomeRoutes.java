/*
 * Part of the stand-in for the shop's backend server (see Backend): the live home's lists (banners, the
 * recommend list, the waterfall of rooms on air, notices and replays), the live search and the follow
 * list, computed from the lives, live_goods, anchors, follows, users, banners and lottery_info tables.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class LiveHomeRoutes {
    private LiveHomeRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("api/common/indexData", r -> {
            JSONObject out = new JSONObject();
            out.put("banners", Store.pick(s.where("banners", o -> "banner".equals(o.getString("position"))), "id", "name", "pic", "jump_type", "jump_url"));
            List<JSONObject> lottery = s.where("lottery_info", l -> l.getIntValue("status") == 1);
            out.put("lottery_img", lottery.isEmpty() ? "" : lottery.get(0).getString("img"));
            return out;
        });
        // the home's first page of each: rooms on air, notices, replays
        b.on("api/video/get-recommend-live", r -> {
            JSONObject out = new JSONObject();
            out.put("living", living(s, 0, 0, 1));
            // here a notice comes as a room on air does: {live, user, goods, goods_num}
            JSONArray notices = new JSONArray();
            for (JSONObject l : Store.page(upcoming(s), 1, 10)) notices.add(shown(s, l));
            out.put("live_notice", notices);
            out.put("live_log", replays(s, 0, 1));
            return out;
        });
        // rooms on air and replays of a category (0: all); rooms by heat (type_bar 0) or newest first
        b.on("api/category/waterfall-live-lists", r -> {
            JSONObject out = new JSONObject();
            out.put("living", living(s, r.num("cate_id", 0), r.num("type_bar", 0), r.num("page", 1)));
            out.put("live_log", replays(s, r.num("cate_id", 0), r.num("page", 1)));
            return out;
        });
        b.on("api/category/waterfall-live-notices", r -> {
            JSONObject out = new JSONObject();
            out.put("live_notice", notices(s, r.num("page", 1)));
            return out;
        });
        b.on("api/category/waterfall-live-logs", r -> {
            JSONObject out = new JSONObject();
            out.put("live_log", replays(s, 0, r.num("page", 1)));
            return out;
        });
        // anchors whose name or room title holds the keywords
        b.on("api/category/live_search", r -> {
            String kw = r.params.getOrDefault("keywords", "").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : s.where("anchors", a -> a.getIntValue("status") == 1)) {
                JSONObject room = room(s, a.getIntValue("uid"));
                JSONObject u = s.find("users", a.getIntValue("uid"));
                if (room != null && (u.getString("nickname").contains(kw) || room.getString("title").contains(kw))) rows.add(face(s, a.getIntValue("uid")));
            }
            JSONObject out = new JSONObject();
            out.put("data", Store.page(rows, r.num("page", 1), r.num("limit", 20)));
            return out;
        });
        // type 1: the anchors the user follows; 2: the user's fans
        b.on("api/follow/my-follow", r -> {
            int me = r.user().getIntValue("id");
            int type = r.num("type", 0);
            if (type != 1 && type != 2) throw new Backend.Reply(400, "参数错误");
            List<JSONObject> rows = s.where("follows", f -> f.getIntValue(type == 1 ? "uid" : "follow_uid") == me);
            rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            JSONArray list = new JSONArray();
            for (JSONObject f : Store.page(rows, r.num("page", 1), 10)) list.add(face(s, f.getIntValue(type == 1 ? "follow_uid" : "uid")));
            JSONObject out = new JSONObject();
            out.put("follow_user_info", list);
            return out;
        });
    }

    /** A page of the rooms on air, each {live, user, goods, goods_num}. */
    static JSONArray living(Store s, int cate, int typeBar, int page) {
        JSONArray out = new JSONArray();
        for (JSONObject l : Store.page(onAir(s, cate, typeBar), page, 10)) out.add(shown(s, l));
        return out;
    }

    /** The rooms on air of a category (0: all), by heat (type_bar 0) or newest first. */
    static List<JSONObject> onAir(Store s, int cate, int typeBar) {
        List<JSONObject> rows = s.where("lives", l -> l.getIntValue("status") == 1 && (cate == 0 || l.getIntValue("cate_id") == cate));
        if (typeBar == 0) rows.sort((x, y) -> Integer.compare(y.getIntValue("fic_num"), x.getIntValue("fic_num")));
        else rows.sort((x, y) -> y.getString("start_at").compareTo(x.getString("start_at")));
        return rows;
    }

    /** A live row as {live, user, goods, goods_num}. */
    static JSONObject shown(Store s, JSONObject l) {
        JSONObject o = withGoods(s, l, new JSONObject());
        o.put("live", Store.pick(l, "id", "title", "cover", "fic_num", "status", "created_at"));
        o.getJSONObject("live").put("real_num", l.getJSONArray("viewers").size());
        o.put("user", user(s, l.getIntValue("uid")));
        return o;
    }

    /** A page of the notices as the waterfall reads them: the live row's keys with its anchor and goods. */
    static JSONArray notices(Store s, int page) {
        JSONArray out = new JSONArray();
        for (JSONObject l : Store.page(upcoming(s), page, 10)) {
            JSONObject o = withGoods(s, l, Store.pick(l, "id", "title", "cover", "fic_num", "status", "created_at"));
            o.put("user", user(s, l.getIntValue("uid")));
            out.add(o);
        }
        return out;
    }

    /** The notices still to start, soonest first. */
    static List<JSONObject> upcoming(Store s) {
        List<JSONObject> rows = s.where("lives", l -> l.getIntValue("status") == 0);
        rows.sort((x, y) -> x.getString("start_at").compareTo(y.getString("start_at")));
        return rows;
    }

    /** A page of the replays of a category (0: all) that are not hidden, newest first. */
    static JSONArray replays(Store s, int cate, int page) {
        List<JSONObject> rows = s.where("lives", l -> l.getIntValue("status") == 2 && l.getIntValue("hidden") == 0 && (cate == 0 || l.getIntValue("cate_id") == cate));
        rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject l : Store.page(rows, page, 10)) {
            JSONObject o = withGoods(s, l, LiveRoutes.replayOut(l));
            JSONObject u = user(s, l.getIntValue("uid"));
            o.put("nickname", u.getString("nickname"));
            o.put("avatar", u.getString("avatar"));
            o.put("level_id", u.getIntValue("level_id"));
            o.put("real_num", l.getJSONArray("viewers").size());
            out.add(o);
        }
        return out;
    }

    static JSONObject withGoods(Store s, JSONObject live, JSONObject o) {
        JSONArray goods = new JSONArray();
        for (JSONObject lg : LiveRoutes.roomGoods(s, live.getIntValue("id"))) goods.add(LiveRoutes.goods(s.find("goods", lg.getIntValue("goods_id"))));
        o.put("goods", goods);
        o.put("goods_num", goods.size());
        return o;
    }

    static JSONObject user(Store s, int uid) {
        JSONObject u = CommunityRoutes.user(s, uid);
        JSONObject row = s.find("users", uid);
        u.put("level_id", row == null ? 0 : row.getIntValue("level_id"));
        return u;
    }

    /** The user's live room: the one on air, else the room off air, else the newest other show; null when none. */
    static JSONObject room(Store s, int uid) {
        JSONObject best = null;
        for (JSONObject l : s.where("lives", l -> l.getIntValue("uid") == uid)) {
            if (best == null || rank(l) > rank(best) || rank(l) == rank(best) && l.getIntValue("id") > best.getIntValue("id")) best = l;
        }
        return best;
    }

    static int rank(JSONObject live) {
        return live.getIntValue("status") == 1 ? 2 : live.getIntValue("status") == 3 ? 1 : 0;
    }

    /** A user as the follow and search lists show one: name, avatar, room id, live_status 2 while on air. */
    static JSONObject face(Store s, int uid) {
        JSONObject o = user(s, uid);
        JSONObject room = room(s, uid);
        o.put("live_id", room == null ? 0 : room.getIntValue("id"));
        o.put("live_status", room != null && room.getIntValue("status") == 1 ? 2 : 1);
        return o;
    }
}
