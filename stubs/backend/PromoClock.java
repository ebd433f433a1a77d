/*
 * Part of the stand-in for the shop's backend server (see Backend): the clock-in mall (api/clock/...).
 * Buying a clock-in goods puts its to_pool into the buyer's challenge money (slice), from the next day on
 * the buyer may clock in once a day within the configured hours; each day's records are settled by the
 * real server's nightly run, which is not a request and is not rebuilt: a day stays "settling" here
 * unless its record was seeded settled.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PromoClock {
    private PromoClock() {
    }

    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static void register(Backend b) {
        Store s = b.store;
        b.on("api/clock/clock_config", r -> {
            JSONObject c = config(s);
            JSONObject u = r.userOrNull();
            JSONObject out = new JSONObject(true);
            JSONObject status = new JSONObject();
            int can = 0;
            long next = 0;
            JSONObject acc = u == null ? null : account(s, u, false);
            if (acc != null && PromoRoutes.dec(acc, "slice").signum() > 0) {
                String now = LocalTime.now().format(HM);
                boolean started = !LocalDate.now().isBefore(LocalDate.parse(acc.getString("start_date")));
                if (started && today(s, u) == null && inWindow(c, now)) {
                    can = 1;
                } else {
                    can = -1;
                    next = secondsToNextWindow(c, started && today(s, u) == null && now.compareTo(c.getString("clock_start")) < 0);
                }
            }
            status.put("can_clock", can);
            status.put("next_clock_time", (int) next);
            out.put("status", status);
            out.put("clock_start", c.getString("clock_start"));
            out.put("clock_end", c.getString("clock_end"));
            BigDecimal pool = BigDecimal.ZERO;
            for (JSONObject a : s.table("clock_accounts")) pool = pool.add(PromoRoutes.dec(a, "slice"));
            out.put("clock_bonus_pool", PromoRoutes.money(pool));
            out.put("rules", c.getString("rules"));
            out.put("share_img", c.getString("share_img"));
            out.put("earliest_clock", earliest(s));
            out.put("money_max", top(s, "收益最高", a -> PromoRoutes.dec(a, "total_bonus"), a -> a.getString("total_bonus")));
            out.put("clock_max", top(s, "打卡最多", a -> BigDecimal.valueOf(records(s, a.getIntValue("user_id")).size()),
                    a -> records(s, a.getIntValue("user_id")).size() + "天"));
            JSONArray list = new JSONArray();
            for (JSONObject g : s.where("clock_shop", g -> g.getIntValue("status") == 1)) {
                JSONObject o = Store.pick(g, "id", "clock_id", "goods_id", "price", "to_pool", "share_to_pool", "status");
                o.put("goods", PromoRoutes.goodsInfo(s, g.getIntValue("goods_id")));
                list.add(o);
            }
            out.put("list", list);
            return out;
        });
        b.on("api/clock/clock", r -> {
            JSONObject u = r.user();
            JSONObject c = config(s);
            JSONObject acc = account(s, u, false);
            if (PromoRoutes.dec(acc, "slice").signum() <= 0) throw new Backend.Reply(400, "请先购买商品参与打卡");
            if (LocalDate.now().isBefore(LocalDate.parse(acc.getString("start_date")))) throw new Backend.Reply(400, "明天才能开始打卡");
            if (today(s, u) != null) throw new Backend.Reply(400, "今天已经打过卡了");
            LocalDateTime now = LocalDateTime.now();
            if (!inWindow(c, now.toLocalTime().format(HM))) {
                throw new Backend.Reply(400, "打卡时间为" + c.getString("clock_start") + "-" + c.getString("clock_end"));
            }
            JSONObject rec = new JSONObject(true);
            rec.put("user_id", u.getIntValue("id"));
            rec.put("date", now.toLocalDate().toString());
            rec.put("time", now.toLocalTime().format(HM));
            rec.put("has_settle", 0);
            s.insert("clock_records", rec);
            JSONObject out = new JSONObject();
            out.put("button", "您已成功打卡" + records(s, u.getIntValue("id")).size() + "天");
            return out;
        });
        b.on("api/clock/user_share_clock", r -> {
            JSONObject u = r.user();
            // The poster: the configured share picture for the sharer (the real server draws a QR code in).
            JSONObject out = new JSONObject();
            out.put("clock", config(s).getString("share_img") + "?share_clockpool_id=" + u.getIntValue("id"));
            return out;
        });
        b.on("api/clock/clock_shop_detail", r -> {
            JSONObject item = shopItem(s, r.num("id", 0));
            JSONObject g = s.need("goods", item.getIntValue("goods_id"), "商品");
            JSONObject info = new JSONObject(true);
            info.put("id", g.getIntValue("id"));
            info.put("store_name", g.getString("title"));
            info.put("image", g.getString("thumb"));
            info.put("price", item.getString("price"));
            info.put("ot_price", g.getString("marketprice"));
            info.put("stock", g.getIntValue("stock"));
            info.put("sales", g.getIntValue("sale_num"));
            info.put("unit_name", g.getString("unit"));
            info.put("postage", 0);
            info.put("description", item.getString("description"));
            info.put("userCollect", false);
            JSONObject out = new JSONObject(true);
            out.put("storeInfo", info);
            out.put("productAttr", item.getJSONArray("specs"));
            JSONObject u = r.userOrNull();
            boolean bought = u != null && bought(s, u, item) >= item.getIntValue("limit");
            out.put("is_can_buy", bought ? -1 : 0);
            out.put("limit_subtitle", "每人限购" + item.getIntValue("limit") + "件");
            out.put("limit_button", "已达限购");
            JSONObject clock = new JSONObject();
            clock.put("to_pool", item.getString("to_pool"));
            clock.put("share_to_pool", item.getString("share_to_pool"));
            out.put("clock", clock);
            return out;
        });
        b.on("api/clock/clock_order_add", r -> {
            JSONObject u = r.user();
            JSONObject item = shopItem(s, r.num("id", 0));
            if (bought(s, u, item) >= item.getIntValue("limit")) throw new Backend.Reply(400, "商品已限购");
            JSONArray chosen = JSON.parseArray(r.need("goods_info", "商品"));
            if (chosen.size() != 1 || chosen.getJSONObject(0).getIntValue("goods_id") != item.getIntValue("goods_id")) {
                throw new Backend.Reply(400, "商品不存在");
            }
            JSONArray lines = new JSONArray();
            lines.add(PromoRoutes.orderLine(s, item.getIntValue("goods_id"), item.getJSONArray("specs"),
                    chosen.getJSONObject(0).getString("spec_item_ids"), item.getString("price")));
            JSONObject order = PromoRoutes.order(s, "clock_orders", u, item.getIntValue("id"), lines, new BigDecimal(item.getString("price")));
            String share = r.get("share_uid");
            if (share != null && share.trim().matches("\\d+")) order.put("share_uid", Integer.parseInt(share.trim()));
            return PromoRoutes.keyOf(order);
        });
        b.on("api/clock/clock_order_detail/*", r -> PromoRoutes.orderDetail(PromoRoutes.ownOrder(s, "clock_orders", r)));
        b.on("api/clock/clock_shop_pay/*", r -> {
            JSONObject u = r.user();
            JSONObject order = PromoRoutes.ownOrder(s, "clock_orders", r);
            JSONObject item = s.need("clock_shop", order.getIntValue("item_id"), "商品");
            JSONObject c = config(s);
            JSONObject extra = new JSONObject();
            extra.put("to_pool", item.getString("to_pool"));
            extra.put("clock_start_time", c.getString("clock_start"));
            extra.put("clock_end_time", c.getString("clock_end"));
            JSONObject out = PromoRoutes.pay(s, r, order, extra);
            if (order.getIntValue("status") == 1) {
                JSONObject acc = account(s, u, true);
                if (PromoRoutes.dec(acc, "slice").signum() <= 0) acc.put("start_date", LocalDate.now().plusDays(1).toString());
                addSlice(s, acc, new BigDecimal(item.getString("to_pool")), "购买获得挑战金");
                Integer sharer = order.getInteger("share_uid");
                if (sharer != null && sharer != u.getIntValue("id") && s.find("users", sharer) != null) {
                    addSlice(s, account(s, s.find("users", sharer), true), new BigDecimal(item.getString("share_to_pool")), "分享获得挑战金");
                }
            }
            return out;
        });
        b.on("api/clock/my_clock_info", r -> {
            JSONObject u = r.user();
            YearMonth month;
            try {
                month = YearMonth.parse(r.need("month", "月份"));
            } catch (RuntimeException e) {
                throw new Backend.Reply(400, "月份格式错误");
            }
            JSONObject acc = account(s, u, false);
            JSONArray days = new JSONArray();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                String date = month.atDay(d).toString();
                JSONObject o = new JSONObject(true);
                o.put("date", date);
                o.put("has_clock", record(s, u.getIntValue("id"), date) != null ? 1 : 0);
                o.put("is_today", date.equals(LocalDate.now().toString()) ? 1 : 0);
                days.add(o);
            }
            JSONObject out = new JSONObject(true);
            out.put("clock_days", days);
            boolean has = today(s, u) != null;
            out.put("has_clock", has);
            out.put("button", has ? "今日已打卡" : "立即打卡");
            out.put("total_bonus", acc.getString("total_bonus"));
            out.put("pending_money", acc.getString("pending_money"));
            out.put("slice", acc.getString("slice"));
            out.put("pending_slice", acc.getString("pending_slice"));
            return out;
        });
        b.on("api/clock/detail_day", r -> {
            JSONObject u = r.user();
            String date;
            try {
                String[] p = r.need("day", "日期").split("-");
                date = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
            } catch (RuntimeException e) {
                throw new Backend.Reply(400, "日期格式错误");
            }
            JSONObject rec = record(s, u.getIntValue("id"), date);
            JSONObject out = new JSONObject(true);
            out.put("has_settle", rec == null ? 0 : rec.getIntValue("has_settle"));
            // Every record written by api/clock/clock starts with has_settle 0, and nothing in
            // this class sets has_settle to 1 or writes settle_money. A day therefore reports as
            // settled, with a settle_money value, only if its record was seeded that way;
            // otherwise settle_money is null (no record) or whatever the seeded record lacks.
            out.put("settle_money", rec == null ? null : rec.getString("settle_money"));
            out.put("list", logs(s.where("clock_logs", l -> l.getIntValue("uid") == u.getIntValue("id") && l.getString("time").startsWith(date))));
            return out;
        });
        b.on("api/clock/bonus_detail", r -> {
            JSONObject u = r.user();
            String type = r.get("type") == null ? "0" : r.get("type");
            JSONObject out = new JSONObject();
            out.put("data", logs(Store.page(s.where("clock_logs", l -> l.getIntValue("uid") == u.getIntValue("id")
                    && ("0".equals(type) || type.equals(l.getString("type")))), r.num("page", 1), 20)));
            return out;
        });
        b.on("api/clock/slice_detail", r -> {
            JSONObject u = r.user();
            JSONObject list = new JSONObject();
            list.put("data", logs(Store.page(s.where("clock_slices", l -> l.getIntValue("uid") == u.getIntValue("id")), r.num("page", 1), 20)));
            JSONObject out = new JSONObject(true);
            out.put("list", list);
            out.put("total", account(s, u, false).getString("slice"));
            return out;
        });
    }

    /**
     * A withdrawal of clock-in bonus money (cash_type "clock" of api/member/credit/extractBalance, the
     * balance wallet's path, which hands such requests here): to an Alipay account, at most the user's
     * pending_money; it is logged as a "5" (withdrawal) bonus record.
     */
    static Object withdraw(Store s, Backend.Request r, JSONObject u) {
        BigDecimal money;
        try {
            money = new BigDecimal(r.need("money", "提现金额"));
        } catch (NumberFormatException e) {
            throw new Backend.Reply(400, "金额格式错误");
        }
        if (money.signum() <= 0) throw new Backend.Reply(400, "金额必须大于0");
        String name = r.need("real_name", "姓名");
        String phone = r.need("phone", "手机号");
        String account = r.need("alipay_code", "支付宝账号");
        JSONObject acc = account(s, u, false);
        BigDecimal before = PromoRoutes.dec(acc, "pending_money");
        if (money.compareTo(before) > 0) throw new Backend.Reply(400, "提现金额不可超过可提现金额");
        acc.put("pending_money", PromoRoutes.money(before.subtract(money)));
        JSONObject log = new JSONObject(true);
        log.put("uid", u.getIntValue("id"));
        log.put("type", "5");
        log.put("title", "提现到支付宝");
        log.put("change", PromoRoutes.money(money.negate()));
        log.put("before", PromoRoutes.money(before));
        log.put("after", acc.getString("pending_money"));
        log.put("time", LocalDateTime.now().format(PromoRoutes.TIME));
        s.insert("clock_logs", log);
        JSONObject w = new JSONObject(true);
        w.put("uid", u.getIntValue("id"));
        w.put("money", PromoRoutes.money(money));
        w.put("real_name", name);
        w.put("phone", phone);
        w.put("alipay_code", account);
        w.put("status", 0);
        w.put("created_at", log.getString("time"));
        s.insert("clock_withdrawals", w);
        return null;
    }

    static JSONObject config(Store s) {
        if (s.table("clock_config").isEmpty()) throw new Backend.Reply(400, "打卡活动未开启");
        return s.table("clock_config").get(0);
    }

    /** "HH:mm" times compare as text; clock_end "24:00" means to the end of the day. */
    static boolean inWindow(JSONObject c, String now) {
        return now.compareTo(c.getString("clock_start")) >= 0 && now.compareTo(c.getString("clock_end")) < 0;
    }

    static long secondsToNextWindow(JSONObject c, boolean laterToday) {
        LocalDateTime start = LocalDate.now().plusDays(laterToday ? 0 : 1).atTime(LocalTime.parse(c.getString("clock_start")));
        return Math.max(0, Duration.between(LocalDateTime.now(), start).getSeconds());
    }

    /** The user's clock-in account; one that is not there yet is empty, and kept only when saved. */
    static JSONObject account(Store s, JSONObject u, boolean save) {
        for (JSONObject a : s.table("clock_accounts")) if (a.getIntValue("user_id") == u.getIntValue("id")) return a;
        JSONObject a = new JSONObject(true);
        a.put("user_id", u.getIntValue("id"));
        a.put("slice", "0.00");
        a.put("pending_slice", "0.00");
        a.put("total_bonus", "0.00");
        a.put("pending_money", "0.00");
        a.put("start_date", LocalDate.now().plusDays(1).toString());
        return save ? s.insert("clock_accounts", a) : a;
    }

    static void addSlice(Store s, JSONObject acc, BigDecimal change, String title) {
        BigDecimal before = PromoRoutes.dec(acc, "slice");
        acc.put("slice", PromoRoutes.money(before.add(change)));
        JSONObject log = new JSONObject(true);
        log.put("uid", acc.getIntValue("user_id"));
        log.put("type", "1");
        log.put("title", title);
        log.put("change", PromoRoutes.money(change));
        log.put("before", PromoRoutes.money(before));
        log.put("after", acc.getString("slice"));
        log.put("time", LocalDateTime.now().format(PromoRoutes.TIME));
        s.insert("clock_slices", log);
    }

    static JSONObject shopItem(Store s, int id) {
        JSONObject item = s.need("clock_shop", id, "商品");
        if (item.getIntValue("status") != 1) throw new Backend.Reply(400, "商品已下架");
        return item;
    }

    static int bought(Store s, JSONObject u, JSONObject item) {
        return s.where("clock_orders", o -> o.getIntValue("user_id") == u.getIntValue("id")
                && o.getIntValue("item_id") == item.getIntValue("id") && o.getIntValue("status") == 1).size();
    }

    static List<JSONObject> records(Store s, int uid) {
        return s.where("clock_records", c -> c.getIntValue("user_id") == uid);
    }

    static JSONObject record(Store s, int uid, String date) {
        for (JSONObject c : records(s, uid)) if (date.equals(c.getString("date"))) return c;
        return null;
    }

    static JSONObject today(Store s, JSONObject u) {
        return record(s, u.getIntValue("id"), LocalDate.now().toString());
    }

    static JSONArray logs(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JSONObject l) -> l.getString("time")).reversed());
        return Store.pick(sorted, "id", "type", "uid", "title", "change", "before", "after", "time");
    }

    static JSONObject earliest(Store s) {
        JSONObject out = new JSONObject(true);
        out.put("name", "今日最早");
        List<JSONObject> today = s.where("clock_records", c -> LocalDate.now().toString().equals(c.getString("date")));
        today.sort(Comparator.comparing((JSONObject c) -> c.getString("time")));
        out.put("time", today.isEmpty() ? "暂无" : today.get(0).getString("time"));
        if (!today.isEmpty()) out.put("user", Store.pick(s.find("users", today.get(0).getIntValue("user_id")), "id", "nickname", "avatar"));
        return out;
    }

    static JSONObject top(Store s, String name, java.util.function.Function<JSONObject, BigDecimal> key,
                          java.util.function.Function<JSONObject, String> shown) {
        JSONObject out = new JSONObject(true);
        out.put("name", name);
        JSONObject best = null;
        for (JSONObject a : s.table("clock_accounts")) if (best == null || key.apply(a).compareTo(key.apply(best)) > 0) best = a;
        out.put("num", best == null ? "暂无" : shown.apply(best));
        if (best != null) out.put("user", Store.pick(s.find("users", best.getIntValue("user_id")), "id", "nickname", "avatar"));
        return out;
    }
}
