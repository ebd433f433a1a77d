/*
 * Part of the stand-in for the shop's backend server (see Backend): live rooms, anchors and applications to
 * be one, live-room goods, notices, replays, gifts, red packets, follows and short videos (api/live,
 * api/anchor, api/video, ...), computed from the lives, live_goods, notices, videos, comments, follows,
 * gifts, red_packets, anchors, anchor_types, anchor_applies, shares and orders tables. Also registers the
 * community routes.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        CommunityRoutes.register(b);

        // watching a live room
        b.on("api/live/get-live-info/*", r -> {
            JSONObject live = live(s, r.tailId());
            if (live.getIntValue("status") != 1) throw new Backend.Reply(400, "直播已结束");
            JSONObject me = r.userOrNull();
            if (me != null) {
                JSONArray viewers = live.getJSONArray("viewers");
                if (!viewers.contains(me.getIntValue("id"))) viewers.add(me.getIntValue("id"));
                live.put("fic_num", live.getIntValue("fic_num") + 1);
            }
            JSONObject out = new JSONObject();
            out.put("live", liveOut(s, b, live));
            out.put("is_follow", me != null && follows(s, me.getIntValue("id"), live.getIntValue("uid")) ? 1 : 0);
            out.put("goodsCount", roomGoods(s, live.getIntValue("id")).size());
            out.put("dz_num", live.getIntValue("dz_num"));
            out.put("chat_notice", "欢迎来到直播间，请文明发言");
            out.put("userInfo", me == null ? null : userInfo(me));
            out.put("chatConfig", chatConfig(live, me));
            JSONObject packet = openPacket(s, live.getIntValue("id"));
            if (packet != null) out.put("grab_id", packet.getIntValue("id"));
            JSONArray viewers = new JSONArray();
            for (Object uid : live.getJSONArray("viewers")) {
                JSONObject v = new JSONObject();
                v.put("user", CommunityRoutes.user(s, ((Number) uid).intValue()));
                viewers.add(v);
            }
            out.put("viewers", viewers);
            return out;
        });
        b.on("api/common/config/mgc", r -> {
            JSONArray out = new JSONArray();
            out.addAll(SENSITIVE);
            return out;
        });
        b.on("api/common/config/report", r -> {
            JSONObject out = new JSONObject();
            out.put("report_info", REPORT_REASONS);
            return out;
        });
        b.on("api/common/config/do_report", r -> {
            JSONObject u = r.user();
            String reason = r.need("reason", "举报原因");
            if (!REPORT_REASONS.contains(reason)) throw new Backend.Reply(400, "举报原因不存在");
            JSONObject live = live(s, r.num("live_id", 0));
            JSONObject row = new JSONObject(true);
            row.put("live_id", live.getIntValue("id"));
            row.put("uid", u.getIntValue("id"));
            row.put("type", "report");
            row.put("content", reason);
            row.put("describe", r.params.getOrDefault("describe", ""));
            row.put("image", r.need("image", "举报图片"));
            row.put("created_at", CommunityRoutes.now());
            s.insert("comments", row);
            throw new Backend.Reply(200, "举报成功");
        });
        b.on("api/anchor/user-share-user", r -> {
            JSONObject live = live(s, r.num("live_id", 0));
            JSONObject out = new JSONObject();
            out.put("price", b.url() + "share/live/" + live.getIntValue("id") + "?user_id=" + r.num("user_id", 0));
            return out;
        });
        // a notice's share poster; the share is kept
        b.on("api/anchor/user-share-notice", r -> {
            JSONObject n = live(s, r.num("live_id", 0));
            if (n.getIntValue("status") != 0) throw new Backend.Reply(400, "预告不存在");
            JSONObject me = r.userOrNull();
            JSONObject share = new JSONObject(true);
            share.put("live_id", n.getIntValue("id"));
            share.put("uid", me == null ? 0 : me.getIntValue("id"));
            share.put("created_at", CommunityRoutes.now());
            s.insert("shares", share);
            JSONObject out = new JSONObject();
            out.put("pic", s.saveUpload(b.url(), ".png", ShopRoutes.poster(n.getString("title"), "开播 " + n.getString("start_at"))));
            return out;
        });
        b.on("api/anchor/get-shutup-lists/*", r -> listed(s, live(s, r.tailId()), "shutup"));
        b.on("api/anchor/get-black-lists/*", r -> listed(s, live(s, r.tailId()), "black"));
        // the anchor puts a viewer on (type 1) or takes him off (type 0) the room's lists
        b.on("api/anchor/set-user-shutup/*", r -> setListed(s, r, "shutup"));
        b.on("api/anchor/set-user-black/*", r -> setListed(s, r, "black"));
        b.on("api/goods/get-live-goods/*", r -> {
            JSONObject live = live(s, r.tailId());
            List<JSONObject> rows = roomGoods(s, live.getIntValue("id"));
            JSONArray goods = new JSONArray();
            for (JSONObject lg : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject o = goods(s.find("goods", lg.getIntValue("goods_id")));
                // as the goods manager reads them: sort 1 = on top, status 1 = exposed
                o.put("sort", lg.getIntValue("top"));
                o.put("status", lg.getIntValue("exposure"));
                goods.add(o);
            }
            JSONObject out = new JSONObject();
            out.put("goods", goods);
            out.put("total", rows.size());
            JSONObject l = new JSONObject();
            l.put("id", live.getIntValue("id"));
            out.put("live", l);
            return out;
        });
        // an anchor's goods in the room
        b.on("api/anchor/get-anchor-info", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject out = Store.pick(a, "id", "uid");
            JSONObject l = new JSONObject();
            l.put("id", room(s, a).getIntValue("id"));
            out.put("live", l);
            return out;
        });
        b.on("api/goods/add-live-goods/*", r -> {
            JSONObject a = anchor(s, r.user());
            // 0: the anchor's current room (from a goods page)
            JSONObject live = r.tailId() == 0 ? room(s, a) : own(s, r.tailId(), a);
            JSONObject g = s.need("goods", r.num("goods_id", 0), "商品");
            if (g.getIntValue("status") != 1) throw new Backend.Reply(400, "商品已下架");
            if (liveGoods(s, live.getIntValue("id"), g.getIntValue("id")) != null) throw new Backend.Reply(400, "商品已添加");
            int pos = 0;
            for (JSONObject o : roomGoods(s, live.getIntValue("id"))) pos = Math.max(pos, o.getIntValue("pos"));
            JSONObject row = new JSONObject(true);
            row.put("live_id", live.getIntValue("id"));
            row.put("goods_id", g.getIntValue("id"));
            row.put("pos", pos + 1);
            row.put("top", 0);
            row.put("exposure", 0);
            s.insert("live_goods", row);
            throw new Backend.Reply(200, "添加成功");
        });
        b.on("api/goods/chang-top/*", r -> setFlag(s, r, "top", "sort"));
        b.on("api/goods/exposure/*", r -> setFlag(s, r, "exposure", "status"));
        b.on("api/goods/del-live-goods/*", r -> {
            JSONObject live = own(s, r.tailId(), anchor(s, r.user()));
            s.table("live_goods").remove(needLiveGoods(s, live, r));
            return null;
        });
        b.on("api/goods/up/*", r -> move(s, r, -1));
        b.on("api/goods/down/*", r -> move(s, r, 1));
        // live notices: a live row with status 0 until it starts
        b.on("api/live/live-notice-info", r -> notice(s, anchor(s, r.user())));
        b.on("api/live/create-live-notice", r -> {
            JSONObject a = anchor(s, r.user());
            String title = r.need("title", "标题");
            String start = r.need("start_at", "开播时间");
            if (start.compareTo(CommunityRoutes.now().substring(0, 16)) < 0) throw new Backend.Reply(400, "开播时间不能早于现在");
            JSONObject n = notice(s, a);
            if (n == null) {
                n = newLive(a, title);
                n.put("status", 0);
                n.put("subscribers", new JSONArray());
                s.insert("lives", n);
            }
            n.put("title", title);
            n.put("intro", r.need("intro", "预告介绍"));
            n.put("cover", r.need("cover", "封面"));
            n.put("start_at", start);
            throw new Backend.Reply(200, "预告发布成功");
        });
        b.on("api/live/del-live-notice", r -> {
            JSONObject n = own(s, r.num("live_id", 0), anchor(s, r.user()));
            if (n.getIntValue("status") != 0) throw new Backend.Reply(400, "预告不存在");
            s.table("lives").remove(n);
            throw new Backend.Reply(200, "预告已删除");
        });
        b.on("api/live/notice-live-info/*", r -> {
            JSONObject n = live(s, r.tailId());
            if (n.getIntValue("status") != 0) throw new Backend.Reply(400, "预告不存在");
            JSONObject me = r.userOrNull();
            JSONObject out = new JSONObject();
            out.put("live", liveOut(s, b, n));
            out.put("is_follow", me != null && follows(s, me.getIntValue("id"), n.getIntValue("uid")) ? 1 : 0);
            out.put("is_subscribe", me != null && n.getJSONArray("subscribers").contains(me.getIntValue("id")) ? 1 : 0);
            out.put("wantLook", n.getJSONArray("subscribers").size());
            return out;
        });
        b.on("api/live/live-subscribe/*", r -> subscribe(s, r, true));
        b.on("api/live/live-unsubscribe/*", r -> subscribe(s, r, false));
        b.on("api/anchor/get-anchor-center-goods/*", r -> {
            JSONObject live = live(s, r.tailId());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : s.where("lives", l -> l.getIntValue("uid") == live.getIntValue("uid"))) {
                for (JSONObject lg : roomGoods(s, l.getIntValue("id"))) {
                    if (rows.stream().noneMatch(o -> o.getIntValue("goods_id") == lg.getIntValue("goods_id"))) rows.add(lg);
                }
            }
            JSONArray goods = new JSONArray();
            for (JSONObject lg : Store.page(rows, r.num("page", 1), 10)) goods.add(goods(s.find("goods", lg.getIntValue("goods_id"))));
            JSONObject out = new JSONObject();
            out.put("goods", goods);
            return out;
        });
        // pushing from outside (OBS): the anchor's push address, starting and ending a show
        b.on("api/live/lv_live", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject out = new JSONObject();
            out.put("push_url", pushUrl(b, a));
            out.put("rule", java.util.Arrays.asList("复制推流地址到推流软件", "填写标题和封面后点击开播", "结束时点击停止推流"));
            JSONObject room = roomOrNull(s, a);
            out.put("live_info", room == null ? new JSONObject() : Store.pick(room, "id", "cover", "title", "uid", "cate_id", "wechat_id", "status"));
            out.put("living", living(s, a) == null ? 2 : 1);
            return out;
        });
        b.on("api/live/lv_live_start", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject l = startShow(s, a, r.need("title", "直播间标题"), r.need("cover", "直播封面"));
            l.put("wechat_id", r.params.getOrDefault("wechat_id", ""));
            return Store.pick(l, "id");
        });
        b.on("api/live/lv_live_end", r -> {
            endShow(s, anchor(s, r.user()));
            return null;
        });
        // replays: ended shows
        b.on("api/live-notity/live-log/*", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject l : replays(s, r.tailId())) out.add(replayOut(l));
            return out;
        });
        b.on("api/live-notity/hide-log", r -> {
            JSONObject u = r.user();
            JSONObject l = live(s, r.num("log_id", 0));
            if (l.getIntValue("uid") != u.getIntValue("id") || l.getIntValue("status") != 2) throw new Backend.Reply(400, "回放不存在");
            l.put("hidden", 1);
            return null;
        });
        b.on("api/live/get-playblack/*", r -> {
            JSONObject l = live(s, r.tailId());
            if (l.getIntValue("status") != 2 || l.getIntValue("hidden") == 1) throw new Backend.Reply(400, "回放不存在");
            JSONObject me = r.userOrNull();
            l.put("total_num", l.getIntValue("total_num") + 1);
            JSONObject live = liveOut(s, b, l);
            JSONObject author = CommunityRoutes.user(s, l.getIntValue("uid"));
            live.put("avatar", author.getString("avatar"));
            live.put("store_name", author.getString("nickname"));
            live.put("live_id", l.getIntValue("id"));
            live.put("total_num", l.getIntValue("total_num"));
            live.getJSONObject("play_url").put("url", b.url() + "live/replay/" + l.getIntValue("id") + ".mp4");
            JSONObject out = new JSONObject();
            out.put("live", live);
            out.put("is_follow", me != null && follows(s, me.getIntValue("id"), l.getIntValue("uid")) ? 1 : 0);
            out.put("chat_notice", "欢迎观看直播回放");
            out.put("goodsCount", roomGoods(s, l.getIntValue("id")).size());
            out.put("userInfo", me == null ? null : userInfo(me));
            return out;
        });
        b.on("api/goods/get-playback-goods/*", r -> {
            JSONObject l = live(s, r.tailId());
            JSONArray goods = new JSONArray();
            for (JSONObject lg : Store.page(roomGoods(s, l.getIntValue("id")), r.num("page", 1), 10)) goods.add(goods(s.find("goods", lg.getIntValue("goods_id"))));
            JSONObject out = new JSONObject();
            out.put("goods", goods);
            return out;
        });
        // the anchor's home, from one of the anchor's live rows
        b.on("api/anchor/center/*", r -> {
            JSONObject l = live(s, r.tailId());
            JSONObject a = s.find("users", l.getIntValue("uid"));
            JSONObject live = Store.pick(a, "id", "nickname", "avatar", "level_id");
            live.put("live_status", s.where("lives", x -> x.getIntValue("uid") == a.getIntValue("id") && x.getIntValue("status") == 1).isEmpty() ? 1 : 2);
            live.put("cover", l.getString("cover"));
            live.put("title", l.getString("title"));
            JSONObject out = new JSONObject();
            out.put("live", live);
            JSONArray banners = new JSONArray();
            out.put("banners", banners);
            JSONArray viewers = new JSONArray();
            for (Object uid : l.getJSONArray("viewers")) viewers.add(CommunityRoutes.user(s, ((Number) uid).intValue()));
            out.put("viewers", viewers);
            out.put("total_nums", String.valueOf(s.where("follows", f -> f.getIntValue("follow_uid") == a.getIntValue("id")).size()));
            return out;
        });
        b.on("api/anchor/get-anchor-live-logs/*", r -> {
            JSONObject l = live(s, r.tailId());
            JSONArray logs = new JSONArray();
            for (JSONObject x : Store.page(replays(s, l.getIntValue("uid")), r.num("page", 1), 10)) logs.add(replayOut(x));
            JSONObject out = new JSONObject();
            out.put("livelogs", logs);
            return out;
        });
        // applying to be an anchor: the kinds on offer, one kind's terms, and paying its fee
        b.on("api/anchor/get_apply_anchor_info", r -> {
            r.user();
            JSONObject out = new JSONObject();
            out.put("anchor_info", Store.pick(s.table("anchor_types"), "id", "title", "enter_pic"));
            out.put("banner", Store.pick(s.table("anchor_banners"), "id", "pic"));
            return out;
        });
        b.on("api/anchor/apply_anchor_detail", r -> {
            JSONObject u = r.user();
            JSONObject t = s.need("anchor_types", r.num("id", 0), "主播类型");
            JSONObject out = Store.pick(t, "card_pic", "content", "button_text");
            out.put("need_pay_pirce", t.getString("price"));
            out.put("applyPayKey", applyKey(u, t));
            return out;
        });
        b.on("api/anchor/apply-pay/*", r -> {
            JSONObject u = r.user();
            JSONObject t = s.need("anchor_types", r.num("payid", 0), "主播类型");
            if (!r.tail.equals(applyKey(u, t))) throw new Backend.Reply(400, "申请已失效，请重新进入");
            if (s.table("anchors").stream().anyMatch(a -> a.getIntValue("uid") == u.getIntValue("id"))) throw new Backend.Reply(400, "您已经是主播");
            if (s.table("anchor_applies").stream().anyMatch(x -> x.getIntValue("uid") == u.getIntValue("id") && x.getBooleanValue("paid"))) {
                throw new Backend.Reply(400, "您的申请正在审核中");
            }
            String payType = r.need("payType", "支付方式");
            if (!payType.equals("wxapp") && !payType.equals("aliapp")) throw new Backend.Reply(400, "不支持的支付方式");
            JSONObject x = new JSONObject(true);
            x.put("uid", u.getIntValue("id"));
            x.put("type_id", t.getIntValue("id"));
            x.put("price", t.getString("price"));
            x.put("apply_address", r.params.getOrDefault("apply_address", ""));
            x.put("pay_type", payType);
            // a kind without a fee is paid at once; WeChat and Alipay are outside services: the fee stays unpaid
            x.put("paid", new BigDecimal(t.getString("price")).signum() == 0);
            x.put("created_at", CommunityRoutes.now());
            s.insert("anchor_applies", x);
            JSONObject result = new JSONObject(true);
            result.put("orderId", "AN" + x.getIntValue("id"));
            JSONObject out = new JSONObject(true);
            out.put("pay_type", x.getBooleanValue("paid") ? "ZERO" : payType);
            out.put("result", result);
            return x.getBooleanValue("paid") ? out : ShopRoutes.pay(s, u, x, payType, result, out);
        });
        // an anchor's show from the app: the room, the push address, start, counters, end and its statistics
        b.on("api/anchor/get-live-info", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject room = roomOrNull(s, a);
            if (room == null) {
                room = newLive(a, "");
                room.put("status", 3);
                s.insert("lives", room);
            }
            JSONObject out = new JSONObject();
            out.put("live", roomInfo(room));
            return out;
        });
        b.on("api/anchor/get-push-info", r -> {
            JSONObject u = r.user();
            JSONObject a = anchor(s, u);
            JSONObject room = room(s, a);
            JSONObject out = new JSONObject();
            out.put("live", roomInfo(room));
            out.put("pushUrl", pushUrl(b, a));
            out.put("chat_notice", "欢迎来到直播间，请文明发言");
            int fans = s.where("follows", f -> f.getIntValue("follow_uid") == u.getIntValue("id")).size();
            out.put("followNums", fans);
            out.put("goodscount", roomGoods(s, room.getIntValue("id")).size());
            out.put("chatConfig", chatConfig(room, u));
            JSONObject info = userInfo(u);
            info.put("follow_num", fans);
            out.put("userInfo", info);
            return out;
        });
        b.on("api/live/live-start", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject room = startShow(s, a, r.need("title", "标题"), r.need("live_cover", "直播封面"));
            room.put("wechat_id", r.params.getOrDefault("wechat_id", ""));
            room.put("cate_id", r.num("cate_id", 0));
            room.put("fans_at_start", s.where("follows", f -> f.getIntValue("follow_uid") == a.getIntValue("uid")).size());
            throw new Backend.Reply(200, "开播成功");
        });
        b.on("api/video/get_data/*", r -> {
            JSONObject a = anchor(s, r.user());
            JSONObject room = own(s, r.tailId(), a);
            List<JSONObject> sold = sales(s, id -> id == room.getIntValue("id"), room.getString("start_at"), CommunityRoutes.now());
            JSONObject out = new JSONObject();
            out.put("order_total", sum(sold, "total"));
            out.put("order_num", sold.size());
            out.put("real_num", s.where("follows", f -> f.getIntValue("follow_uid") == a.getIntValue("uid")).size());
            return out;
        });
        b.on("api/live/live-end", r -> Store.pick(endShow(s, anchor(s, r.user())), "id"));
        b.on("api/live/live-end-count", r -> {
            JSONObject a = anchor(s, r.user());
            List<JSONObject> mine = s.where("lives", l -> l.getIntValue("uid") == a.getIntValue("uid") && l.getIntValue("status") == 2);
            mine.sort((x, y) -> y.getString("end_at").compareTo(x.getString("end_at")));
            if (mine.isEmpty()) throw new Backend.Reply(400, "没有直播记录");
            JSONObject last = mine.get(0);
            int room = last.getIntValue("room_id");
            String from = last.getString("start_at"), to = last.getString("end_at");
            List<JSONObject> sold = sales(s, id -> id == room, from, to);
            JSONObject out = new JSONObject();
            out.put("live_time", replayOut(last).getString("video_time_format"));
            out.put("live_order", sold.size());
            out.put("live_gift", giftTotal(last).toPlainString());
            out.put("live_commission", sum(sold, "commission"));
            out.put("live_likes", last.getIntValue("dz_num"));
            out.put("live_follow", s.where("follows", f -> f.getIntValue("follow_uid") == a.getIntValue("uid")).size() - last.getIntValue("fans_at_start"));
            // shares of the room kept during the show; the goods clicked: the room's goods lines bought
            out.put("live_shares", s.where("shares", x -> x.getIntValue("live_id") == room
                    && x.getString("created_at").compareTo(from) >= 0 && x.getString("created_at").compareTo(to) <= 0).size());
            out.put("real_num", last.getJSONArray("viewers").size());
            out.put("click_goods", sold.stream().mapToInt(x -> x.getJSONArray("lines").size()).sum());
            out.put("live_goods", sum(sold, "total"));
            return out;
        });
        // short videos with goods
        b.on("api/common/get-category", r -> {
            int type = r.num("type", 0);
            JSONObject out = new JSONObject();
            out.put("categories", Store.pick(s.where("live_categories", c -> c.getIntValue("type") == type), "id", "name"));
            return out;
        });
        b.on("api/video/to_add_goods", r -> {
            String kw = r.params.getOrDefault("keywords", "").trim();
            int cate = r.num("cate_id", 0);
            List<JSONObject> rows = cate == 0 ? MarketRoutes.onShelf(s) : MarketRoutes.goodsIn(s, cate);
            rows.removeIf(g -> !g.getString("title").contains(kw));
            JSONArray goods = new JSONArray();
            for (JSONObject g : Store.page(rows, r.num("page", 1), r.num("limit", 20))) {
                JSONObject o = goods(g);
                o.put("is_commission_rule", 0);
                goods.add(o);
            }
            JSONObject out = new JSONObject();
            out.put("goods", goods);
            return out;
        });
        b.on("api/video/add_video", r -> {
            JSONObject u = r.user();
            JSONObject cate = s.need("live_categories", r.num("cate_id", 0), "分类");
            if (cate.getIntValue("type") != 2) throw new Backend.Reply(400, "分类不存在");
            String title = r.need("title", "标题");
            if (title.length() < 6) throw new Backend.Reply(400, "标题长度需要大于6个字");
            JSONObject g = s.need("goods", r.num("goods", 0), "商品");
            if (g.getIntValue("status") != 1) throw new Backend.Reply(400, "商品已下架");
            JSONObject v = new JSONObject(true);
            v.put("uid", u.getIntValue("id"));
            v.put("cate_id", cate.getIntValue("id"));
            v.put("title", title);
            v.put("cover", r.need("cover", "封面"));
            v.put("video", r.need("video", "视频"));
            v.put("goods_id", g.getIntValue("id"));
            v.put("likes", 0);
            v.put("total_num", 0);
            v.put("status", 1);
            v.put("created_at", CommunityRoutes.now());
            s.insert("videos", v);
            throw new Backend.Reply(200, "发布成功");
        });
        b.on("api/video/get_lists", r -> {
            String kw = r.params.getOrDefault("keywords", "").trim();
            int cate = r.num("cate_id", 0);
            List<JSONObject> rows = s.where("videos", v -> v.getIntValue("status") == 1 && (cate == 0 || v.getIntValue("cate_id") == cate) && v.getString("title").contains(kw));
            rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            JSONArray list = new JSONArray();
            for (JSONObject v : Store.page(rows, r.num("page", 1), 10)) list.add(videoOut(s, v));
            JSONObject out = new JSONObject();
            out.put("data", list);
            out.put("limit", rows.size());
            return out;
        });
        b.on("api/video/get_detail/*", r -> {
            JSONObject v = s.need("videos", r.tailId(), "视频");
            if (v.getIntValue("status") != 1) throw new Backend.Reply(400, "视频不存在");
            v.put("total_num", v.getIntValue("total_num") + 1);
            JSONObject out = videoOut(s, v);
            // the player screens read goods as the id of the video's goods
            out.put("goods", out.getJSONArray("goods").isEmpty() ? "" : String.valueOf(v.getIntValue("goods_id")));
            return out;
        });
        // an anchor sends a red packet into the room on air (type 2: from the balance)
        b.on("api/cardrecharge/send_packet", r -> {
            JSONObject u = r.user();
            JSONObject room = living(s, anchor(s, u));
            if (room == null) throw new Backend.Reply(400, "开播后才能发红包");
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money", "红包金额")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new Backend.Reply(400, "红包金额错误");
            }
            int size = r.num("size", 0);
            if (size < 1) throw new Backend.Reply(400, "红包个数错误");
            if (money.compareTo(new BigDecimal("0.01").multiply(new BigDecimal(size))) < 0) throw new Backend.Reply(400, "每个红包至少0.01元");
            if (r.num("type", 0) != 2) throw new Backend.Reply(400, "瓜币不足");
            BigDecimal balance = new BigDecimal(u.getString("now_money"));
            if (balance.compareTo(money) < 0) throw new Backend.Reply(400, "余额不足");
            u.put("now_money", balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject p = new JSONObject(true);
            p.put("live_id", room.getIntValue("id"));
            p.put("uid", u.getIntValue("id"));
            p.put("money", money.toPlainString());
            p.put("size", size);
            p.put("type", 2);
            p.put("grabs", new JSONArray());
            p.put("created_at", CommunityRoutes.now());
            s.insert("red_packets", p);
            throw new Backend.Reply(200, "红包已发出");
        });
        b.on("api/follow/follow/*", r -> {
            JSONObject u = r.user();
            String[] parts = r.tail.split("/");
            int anchor = live(s, CommunityRoutes.num(parts[0])).getIntValue("uid");
            if (anchor == u.getIntValue("id")) throw new Backend.Reply(400, "不能关注自己");
            List<JSONObject> mine = s.where("follows", f -> f.getIntValue("uid") == u.getIntValue("id") && f.getIntValue("follow_uid") == anchor);
            if (mine.isEmpty()) {
                JSONObject f = new JSONObject(true);
                f.put("uid", u.getIntValue("id"));
                f.put("follow_uid", anchor);
                f.put("created_at", CommunityRoutes.now());
                s.insert("follows", f);
            } else {
                s.table("follows").removeAll(mine);
            }
            JSONObject out = new JSONObject();
            out.put("follow_num", s.where("follows", f -> f.getIntValue("follow_uid") == anchor).size());
            out.put("is_follow", mine.isEmpty() ? 1 : 0);
            return out;
        });
        b.on("api/video/get_fic", r -> {
            r.user();
            JSONObject live = live(s, r.num("live_id", 0));
            live.put("dz_num", live.getIntValue("dz_num") + 1);
            live.put("fic_num", live.getIntValue("fic_num") + 1);
            JSONObject out = new JSONObject();
            out.put("dz_num", live.getIntValue("dz_num"));
            out.put("fic_num", live.getIntValue("fic_num"));
            return out;
        });
        b.on("api/comments/filter-content/*", r -> {
            JSONObject u = r.user();
            JSONObject live = live(s, r.tailId());
            String content = r.need("content", "内容");
            if (listed(s, live, "shutup").stream().anyMatch(o -> ((JSONObject) o).getIntValue("id") == u.getIntValue("id"))) {
                throw new Backend.Reply(400, "您已被禁言");
            }
            for (String w : SENSITIVE) if (content.contains(w)) throw new Backend.Reply(400, "内容含有敏感词");
            JSONObject row = new JSONObject(true);
            row.put("live_id", live.getIntValue("id"));
            row.put("uid", u.getIntValue("id"));
            row.put("type", "chat");
            row.put("content", content);
            row.put("created_at", CommunityRoutes.now());
            s.insert("comments", row);
            return null;
        });
        b.on("api/live-gift/*", r -> {
            JSONObject u = r.user();
            JSONObject out = new JSONObject();
            out.put("gifts", Store.pick(s.table("gifts"), "id", "name", "image", "price"));
            out.put("vircoin", u.getString("now_money"));
            out.put("free_gift", "0");
            out.put("open_gift", "0");
            out.put("unit", "元");
            return out;
        });
        b.on("api/live/pay_gift/*", r -> {
            JSONObject u = r.user();
            JSONObject live = live(s, r.tailId());
            if (live.getIntValue("status") != 1) throw new Backend.Reply(400, "直播已结束");
            if (!"yue".equals(r.get("payType"))) throw new Backend.Reply(400, "请使用余额支付");
            JSONObject gift = s.need("gifts", r.num("gift_id", 0), "礼物");
            int num = r.num("gift_num", 0);
            if (num < 1) throw new Backend.Reply(400, "礼物数量错误");
            BigDecimal cost = new BigDecimal(gift.getIntValue("price")).multiply(new BigDecimal(num));
            BigDecimal balance = new BigDecimal(u.getString("now_money"));
            if (balance.compareTo(cost) < 0) throw new Backend.Reply(400, "余额不足");
            u.put("now_money", balance.subtract(cost).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject anchor = s.find("users", live.getIntValue("uid"));
            anchor.put("now_money", new BigDecimal(anchor.getString("now_money")).add(cost).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject sent = new JSONObject(true);
            sent.put("uid", u.getIntValue("id"));
            sent.put("gift_id", gift.getIntValue("id"));
            sent.put("num", num);
            sent.put("amount", cost.setScale(2, RoundingMode.HALF_UP).toPlainString());
            sent.put("created_at", CommunityRoutes.now());
            live.getJSONArray("gift_log").add(sent);
            live.put("fic_num", live.getIntValue("fic_num") + 1);
            JSONObject out = new JSONObject();
            out.put("now_money", u.getString("now_money"));
            return out;
        });
        b.on("api/live/gift-rank/*", r -> {
            String[] parts = r.tail.split("/");
            JSONObject live = live(s, CommunityRoutes.num(parts[0]));
            String since = parts.length > 1 && parts[1].equals("week")
                    ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000)) : "";
            Map<Integer, BigDecimal> sums = new HashMap<>();
            for (Object o : live.getJSONArray("gift_log")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("created_at").compareTo(since) < 0) continue;
                sums.merge(g.getIntValue("uid"), new BigDecimal(g.getString("amount")), BigDecimal::add);
            }
            List<Map.Entry<Integer, BigDecimal>> ranked = new ArrayList<>(sums.entrySet());
            ranked.sort((x, y) -> y.getValue().compareTo(x.getValue()));
            JSONArray lists = new JSONArray();
            for (Map.Entry<Integer, BigDecimal> e : ranked) {
                JSONObject o = CommunityRoutes.user(s, e.getKey());
                o.put("amount", e.getValue().toPlainString());
                lists.add(o);
            }
            JSONObject rank = new JSONObject();
            rank.put("num", lists.size());
            rank.put("lists", lists);
            JSONObject out = new JSONObject();
            out.put("rankLists", rank);
            return out;
        });
        b.on("api/grab/grab", r -> {
            JSONObject u = r.user();
            JSONObject p = s.need("red_packets", r.num("grab_id", 0), "红包");
            JSONArray grabs = p.getJSONArray("grabs");
            for (Object o : grabs) {
                if (((JSONObject) o).getIntValue("uid") == u.getIntValue("id")) throw new Backend.Reply(400, "您已经抢过这个红包了");
            }
            if (grabs.size() >= p.getIntValue("size")) throw new Backend.Reply(400, "手慢了，红包已抢完");
            BigDecimal total = new BigDecimal(p.getString("money"));
            BigDecimal taken = BigDecimal.ZERO;
            for (Object o : grabs) taken = taken.add(new BigDecimal(((JSONObject) o).getString("money")));
            int left = p.getIntValue("size") - grabs.size();
            BigDecimal share = left == 1 ? total.subtract(taken)
                    : total.subtract(taken).divide(new BigDecimal(left), 2, RoundingMode.DOWN);
            JSONObject g = new JSONObject();
            g.put("uid", u.getIntValue("id"));
            g.put("money", share.toPlainString());
            grabs.add(g);
            // type 2 pays into the balance
            if (p.getIntValue("type") == 2) {
                u.put("now_money", new BigDecimal(u.getString("now_money")).add(share).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            JSONObject out = new JSONObject();
            out.put("money", share.toPlainString());
            out.put("type", p.getIntValue("type"));
            return out;
        });
        // the goods categories a picker offers as tabs (children of pid)
        b.on("api/shop/goods/category", r -> {
            int pid = r.num("pid", 0);
            JSONArray out = new JSONArray();
            for (JSONObject c : s.where("categories", c -> c.getIntValue("parent_id") == pid)) {
                JSONObject o = Store.pick(c, "id", "name", "pic");
                o.put("pid", pid);
                out.add(o);
            }
            return out;
        });
        // goods an anchor may add to a live room (or a post): on the shelf, by category and keywords
        b.on("api/goods/show-commission-goods/*", r -> {
            int live = r.tailId();
            String kw = r.params.getOrDefault("keywords", "").trim();
            int cate = r.num("cate_id", 0);
            List<JSONObject> rows = cate == 0 ? MarketRoutes.onShelf(s) : MarketRoutes.goodsIn(s, cate);
            rows.removeIf(g -> !g.getString("title").contains(kw));
            JSONArray goods = new JSONArray();
            for (JSONObject g : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject o = goods(g);
                o.put("is_add", liveGoods(s, live, g.getIntValue("id")) == null ? 0 : 1);
                goods.add(o);
            }
            JSONObject out = new JSONObject();
            out.put("goods", goods);
            return out;
        });
    }

    static final List<String> SENSITIVE = java.util.Arrays.asList("骗子", "代购");
    static final List<String> REPORT_REASONS = java.util.Arrays.asList("色情低俗", "政治敏感", "违法犯罪", "虚假宣传", "其他");

    /** The key naming a user's application for a kind of anchor, handed to the app and sent back when paying. */
    static String applyKey(JSONObject u, JSONObject type) {
        return Store.hash("anchor-apply", u.getIntValue("id") + ":" + type.getIntValue("id")).substring(0, 16);
    }

    static JSONObject live(Store s, int id) {
        return s.need("lives", id, "直播间");
    }

    /** A live room as the screens read it: anchor, heat, play address. */
    static JSONObject liveOut(Store s, Backend b, JSONObject live) {
        JSONObject o = Store.pick(live, "id", "uid", "title", "cover", "cate_id", "wechat_id", "intro", "start_at", "status", "fic_num", "created_at");
        JSONObject anchor = s.find("users", live.getIntValue("uid"));
        JSONObject a = CommunityRoutes.user(s, live.getIntValue("uid"));
        a.put("level_id", anchor.getIntValue("level_id"));
        o.put("anchor", a);
        JSONObject play = new JSONObject();
        play.put("url", b.url() + "live/play/" + live.getIntValue("id") + ".flv");
        o.put("play_url", play);
        return o;
    }

    static JSONObject userInfo(JSONObject u) {
        JSONObject o = Store.pick(u, "id", "nickname", "avatar", "level_id");
        o.put("balance", u.getString("now_money"));
        o.put("vircoin", u.getString("now_money"));
        return o;
    }

    /** The chat group of the room and this user's login to it (the chat stand-in checks no signature). */
    static JSONObject chatConfig(JSONObject live, JSONObject me) {
        JSONObject c = new JSONObject();
        c.put("sdk_appid", 0);
        c.put("chat_id", "live_" + live.getIntValue("id"));
        c.put("type", 1);
        if (me != null) {
            c.put("identifier", "user_" + me.getIntValue("id"));
            c.put("usersig", Store.hash("live", "user_" + me.getIntValue("id")));
        }
        return c;
    }

    static boolean follows(Store s, int uid, int anchor) {
        return !s.where("follows", f -> f.getIntValue("uid") == uid && f.getIntValue("follow_uid") == anchor).isEmpty();
    }

    /** A room's goods, those on top first, then by their place. */
    static List<JSONObject> roomGoods(Store s, int live) {
        List<JSONObject> rows = s.where("live_goods", o -> o.getIntValue("live_id") == live);
        rows.sort((x, y) -> x.getIntValue("top") != y.getIntValue("top")
                ? Integer.compare(y.getIntValue("top"), x.getIntValue("top")) : Integer.compare(x.getIntValue("pos"), y.getIntValue("pos")));
        return rows;
    }

    /** The anchor's upcoming notice, or null. */
    static JSONObject notice(Store s, JSONObject a) {
        for (JSONObject l : s.table("lives")) {
            if (l.getIntValue("uid") == a.getIntValue("uid") && l.getIntValue("status") == 0) return l;
        }
        return null;
    }

    static Object subscribe(Store s, Backend.Request r, boolean on) {
        JSONObject u = r.user();
        JSONObject n = live(s, r.tailId());
        if (n.getIntValue("status") != 0) throw new Backend.Reply(400, "预告不存在");
        JSONArray subs = n.getJSONArray("subscribers");
        Integer uid = u.getIntValue("id");
        if (on && !subs.contains(uid)) subs.add(uid);
        if (!on) subs.remove(uid);
        return null;
    }

    /** A new live row of this anchor (status and the rest set by the caller). */
    static JSONObject newLive(JSONObject a, String title) {
        JSONObject l = new JSONObject(true);
        l.put("uid", a.getIntValue("uid"));
        l.put("title", title);
        l.put("cate_id", 0);
        l.put("wechat_id", "");
        l.put("intro", "");
        l.put("start_at", CommunityRoutes.now());
        l.put("fic_num", 0);
        l.put("dz_num", 0);
        for (String k : new String[]{"viewers", "shutup", "black", "gift_log", "subscribers"}) l.put(k, new JSONArray());
        l.put("created_at", CommunityRoutes.now());
        return l;
    }

    static String pushUrl(Backend b, JSONObject a) {
        return b.url().replace("http://", "rtmp://") + "live/push/anchor_" + a.getIntValue("uid") + "?key=" + Store.hash("push", String.valueOf(a.getIntValue("uid"))).substring(0, 16);
    }

    /** The anchor's show on air, or null. */
    static JSONObject living(Store s, JSONObject a) {
        for (JSONObject l : s.table("lives")) {
            if (l.getIntValue("uid") == a.getIntValue("uid") && l.getIntValue("status") == 1) return l;
        }
        return null;
    }

    /** Puts the anchor's room on air (made at the first show). */
    static JSONObject startShow(Store s, JSONObject a, String title, String cover) {
        JSONObject room = roomOrNull(s, a);
        if (room == null) {
            room = newLive(a, title);
            room.put("status", 3);
            s.insert("lives", room);
        }
        if (room.getIntValue("status") == 1) throw new Backend.Reply(400, "您正在直播中");
        room.put("title", title);
        room.put("cover", cover);
        room.put("status", 1);
        room.put("start_at", CommunityRoutes.now());
        room.put("fic_num", 0);
        room.put("dz_num", 0);
        room.put("viewers", new JSONArray());
        room.put("gift_log", new JSONArray());
        return room;
    }

    /** Takes the anchor's room off air; the show is kept as a replay with the room's goods. */
    static JSONObject endShow(Store s, JSONObject a) {
        JSONObject room = living(s, a);
        if (room == null) throw new Backend.Reply(400, "当前没有直播");
        room.put("status", 3);
        JSONObject replay = room.clone();
        replay.remove("id");
        replay.put("status", 2);
        replay.put("room_id", room.getIntValue("id"));
        replay.put("end_at", CommunityRoutes.now());
        replay.put("hidden", 0);
        replay.put("total_num", 0);
        s.insert("lives", replay);
        for (JSONObject lg : roomGoods(s, room.getIntValue("id"))) {
            JSONObject copy = Store.pick(lg, "goods_id", "pos", "top", "exposure");
            copy.put("live_id", replay.getIntValue("id"));
            s.insert("live_goods", copy);
        }
        return replay;
    }

    /** A short video with its author and goods. */
    static JSONObject videoOut(Store s, JSONObject v) {
        JSONObject o = Store.pick(v, "id", "title", "cover", "video", "likes", "total_num", "created_at", "status");
        o.put("mp4", v.getString("video"));
        JSONObject author = CommunityRoutes.user(s, v.getIntValue("uid"));
        o.put("nickname", author.getString("nickname"));
        o.put("avatar", author.getString("avatar"));
        o.put("user", author);
        JSONArray goods = new JSONArray();
        JSONObject g = s.find("goods", v.getIntValue("goods_id"));
        if (g != null) goods.add(goods(g));
        o.put("goods", goods);
        o.put("goods_num", goods.size());
        JSONObject cate = s.find("live_categories", v.getIntValue("cate_id"));
        o.put("cate", cate == null ? "" : cate.getString("name"));
        return o;
    }

    static JSONObject roomInfo(JSONObject room) {
        JSONObject o = Store.pick(room, "id", "cover", "title", "uid", "cate_id", "wechat_id");
        o.put("live_status", String.valueOf(room.getIntValue("status")));
        return o;
    }

    /** What a show's gifts came to. */
    static BigDecimal giftTotal(JSONObject live) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : live.getJSONArray("gift_log")) sum = sum.add(new BigDecimal(((JSONObject) o).getString("amount")));
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The paid orders with lines bought in the live rooms that pass the test, paid from..to, oldest first:
     * each {order, lines, total, commission} of those lines (commission: the goods' commission a piece).
     */
    static List<JSONObject> sales(Store s, java.util.function.IntPredicate room, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.where("orders", o -> o.getBooleanValue("paid"))) {
            JSONArray lines = new JSONArray();
            BigDecimal total = BigDecimal.ZERO, commission = BigDecimal.ZERO;
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                if (l.getIntValue("live_id") == 0 || !room.test(l.getIntValue("live_id"))) continue;
                BigDecimal n = new BigDecimal(l.getIntValue("cart_num"));
                total = total.add(new BigDecimal(l.getString("price")).multiply(n));
                commission = commission.add(new BigDecimal(s.find("goods", l.getIntValue("goods_id")).getString("commission")).multiply(n));
                lines.add(l);
            }
            if (lines.isEmpty() || o.getString("pay_time").compareTo(from) < 0 || o.getString("pay_time").compareTo(to) > 0) continue;
            JSONObject sale = new JSONObject();
            sale.put("order", o);
            sale.put("lines", lines);
            sale.put("total", total);
            sale.put("commission", commission);
            out.add(sale);
        }
        return out;
    }

    /** The sales' totals or commissions added up, as money. */
    static String sum(List<JSONObject> sales, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject x : sales) t = t.add(x.getBigDecimal(key));
        return ShopRoutes.money(t);
    }

    /** A user's replays that are not hidden, newest first. */
    static List<JSONObject> replays(Store s, int uid) {
        List<JSONObject> rows = s.where("lives", l -> l.getIntValue("uid") == uid && l.getIntValue("status") == 2 && l.getIntValue("hidden") == 0);
        rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
        return rows;
    }

    static JSONObject replayOut(JSONObject l) {
        JSONObject o = Store.pick(l, "id", "title", "cover");
        o.put("total_num", l.getIntValue("total_num"));
        o.put("video_start", l.getString("start_at"));
        o.put("video_start_format", l.getString("start_at"));
        long secs = 0;
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            secs = (f.parse(l.getString("end_at")).getTime() - f.parse(l.getString("start_at")).getTime()) / 1000;
        } catch (java.text.ParseException | RuntimeException e) {
            secs = 0;
        }
        o.put("video_time_format", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        return o;
    }

    /** The anchor row of this user; 400 for a user who is not an anchor. */
    static JSONObject anchor(Store s, JSONObject u) {
        for (JSONObject a : s.table("anchors")) {
            if (a.getIntValue("uid") == u.getIntValue("id") && a.getIntValue("status") == 1) return a;
        }
        throw new Backend.Reply(400, "您还不是主播");
    }

    /** The anchor's room (status 1 on air, 3 off air), or null before the first show. */
    static JSONObject roomOrNull(Store s, JSONObject a) {
        for (JSONObject l : s.table("lives")) {
            if (l.getIntValue("uid") == a.getIntValue("uid") && (l.getIntValue("status") == 1 || l.getIntValue("status") == 3)) return l;
        }
        return null;
    }

    static JSONObject room(Store s, JSONObject a) {
        JSONObject room = roomOrNull(s, a);
        if (room == null) throw new Backend.Reply(400, "还没有直播间");
        return room;
    }

    /** A live row of this anchor's; 400 for another's. */
    static JSONObject own(Store s, int id, JSONObject a) {
        JSONObject live = live(s, id);
        if (live.getIntValue("uid") != a.getIntValue("uid")) throw new Backend.Reply(400, "不是您的直播间");
        return live;
    }

    static JSONObject needLiveGoods(Store s, JSONObject live, Backend.Request r) {
        JSONObject lg = liveGoods(s, live.getIntValue("id"), r.num("goods_id", 0));
        if (lg == null) throw new Backend.Reply(400, "直播间没有该商品");
        return lg;
    }

    /** Sets a 0/1 flag of the room's goods from the request's parameter. */
    static Object setFlag(Store s, Backend.Request r, String flag, String param) {
        JSONObject live = own(s, r.tailId(), anchor(s, r.user()));
        JSONObject lg = needLiveGoods(s, live, r);
        int v = r.num(param, -1);
        if (v != 0 && v != 1) throw new Backend.Reply(400, "参数错误");
        lg.put(flag, v);
        return null;
    }

    /** Swaps the goods' place with its neighbour above (-1) or below (1) in the room's list. */
    static Object move(Store s, Backend.Request r, int step) {
        JSONObject live = own(s, r.tailId(), anchor(s, r.user()));
        JSONObject lg = needLiveGoods(s, live, r);
        List<JSONObject> rows = roomGoods(s, live.getIntValue("id"));
        int i = rows.indexOf(lg);
        int j = i + step;
        if (j < 0 || j >= rows.size()) throw new Backend.Reply(400, step < 0 ? "已经是第一个了" : "已经是最后一个了");
        JSONObject other = rows.get(j);
        int pos = lg.getIntValue("pos");
        lg.put("pos", other.getIntValue("pos"));
        other.put("pos", pos);
        return null;
    }

    /** The users on a room's shut-up or black list, as {id, uid, nickname, avatar}. */
    static JSONArray listed(Store s, JSONObject live, String key) {
        JSONArray out = new JSONArray();
        for (Object uid : live.getJSONArray(key)) {
            JSONObject o = CommunityRoutes.user(s, ((Number) uid).intValue());
            o.put("uid", o.getIntValue("id"));
            out.add(o);
        }
        return out;
    }

    static Object setListed(Store s, Backend.Request r, String key) {
        JSONObject a = anchor(s, r.user());
        JSONArray list = own(s, r.tailId(), a).getJSONArray(key);
        Integer uid = s.need("users", r.num("uid", 0), "用户").getIntValue("id");
        int type = r.num("type", -1);
        if (type == 1 && uid == a.getIntValue("uid")) throw new Backend.Reply(400, "不能操作自己");
        if (type == 1 && !list.contains(uid)) list.add(uid);
        else if (type == 0 && !list.remove(uid)) throw new Backend.Reply(400, "该用户不在列表中");
        else if (type != 0 && type != 1) throw new Backend.Reply(400, "参数错误");
        return null;
    }

    /** The room's newest red packet that still has shares left. */
    static JSONObject openPacket(Store s, int live) {
        JSONObject open = null;
        for (JSONObject p : s.where("red_packets", p -> p.getIntValue("live_id") == live)) {
            if (p.getJSONArray("grabs").size() < p.getIntValue("size")) open = p;
        }
        return open;
    }

    /** Goods as the live screens read them (role_id 0: the platform's own). */
    static JSONObject goods(JSONObject g) {
        JSONObject o = MarketRoutes.goods(g);
        o.put("role_id", g.getIntValue("role_id"));
        return o;
    }

    /** The row putting these goods into this live room, if any. */
    static JSONObject liveGoods(Store s, int live, int goods) {
        for (JSONObject o : s.table("live_goods")) {
            if (o.getIntValue("live_id") == live && o.getIntValue("goods_id") == goods) return o;
        }
        return null;
    }
}
