/*
 * Part of the stand-in for the shop's backend server (see Backend): money. The balance wallet (top-up,
 * withdrawal, its bill), GB coupons (give, redeem a card, records), gua coins (free gift, exchange, records),
 * commission (totals, lists, live-sale orders, withdrawal, my team, the invitation card), shopkeeper VIP codes
 * and the inviter binding. Balances are fields of the user row: now_money, gb, vircoin, commission (earned),
 * commission_tx (withdrawable).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    /** Gua coins of the free gift, and how many gifts a day. */
    static final int GIFT = 10, GIFTS_A_DAY = 1;
    /** Unused VIP codes a shopkeeper may hold. */
    static final int MAX_CODES = 10;

    static void register(Backend b) {
        Store s = b.store;

        // the balance wallet

        b.on("api/member/credit/rechargeBalance", r -> {
            JSONObject u = r.user();
            BigDecimal money = amount(r.need("money", "充值金额"));
            String payType = r.need("payType", "支付方式");
            if (!payType.equals("wxapp") && !payType.equals("aliapp")) throw new Backend.Reply(400, "不支持的支付方式");
            JSONObject x = new JSONObject(true);
            x.put("uid", u.getIntValue("id"));
            x.put("money", ShopRoutes.money(money));
            x.put("pay_type", payType);
            x.put("paid", false);
            x.put("created_at", ShopRoutes.now());
            s.insert("recharges", x);
            // WeChat and Alipay are outside services: the top-up stays unpaid
            JSONObject result = new JSONObject(true);
            result.put("orderId", "RC" + x.getIntValue("id"));
            JSONObject out = new JSONObject(true);
            out.put("pay_type", payType);
            out.put("result", result);
            return ShopRoutes.pay(s, u, x, payType, result, out);
        });
        b.on("api/member/credit/extractBalance", r -> {
            JSONObject u = r.user();
            if ("clock".equals(r.get("cash_type"))) return PromoClock.withdraw(s, r, u);
            BigDecimal money = amount(r.need("money", "提现金额"));
            BigDecimal balance = new BigDecimal(AccountRoutes.money(u, "now_money"));
            if (money.compareTo(balance) > 0) throw new Backend.Reply(400, "余额不足，提现金额不可超过可提现金额");
            withdrawal(r, u, money, "balance");
            spend(s, u, money, "提现到支付宝");
            return null;
        });
        b.on("api/member/credit/bill", r -> {
            JSONObject u = r.user();
            int pm = r.num("pm", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : s.where("bills", x -> x.getIntValue("uid") == u.getIntValue("id") && x.getIntValue("store_id") == 0)) {
                if (pm == 0 || (pm == 1) == (x.getIntValue("pm") == 1)) rows.add(0, x);
            }
            return Store.pick(Store.page(rows, r.num("page", 1), r.num("limit", 20)), "id", "title", "num", "type", "msg", "created", "created_at");
        });

        // GB coupons

        b.on("api/cardrecharge/index", r -> {
            JSONObject u = r.user();
            int in = 0, out = 0;
            for (JSONObject x : gbRecords(s, u)) {
                if (x.getIntValue("type") == 3) in += x.getIntValue("num");
                else out += x.getIntValue("num");
            }
            JSONObject o = new JSONObject(true);
            o.put("my_gb", u.getIntValue("gb"));
            o.put("all_recharge", in);
            o.put("all_use_time", out);
            return o;
        });
        b.on("api/cardrecharge/present", r -> {
            JSONObject u = r.user();
            JSONObject to = s.find("users", ShopRoutes.num(r.need("present_uid", "用户ID")));
            if (to == null) throw new Backend.Reply(400, "用户不存在");
            if (to.getIntValue("id") == u.getIntValue("id")) throw new Backend.Reply(400, "不能转赠给自己");
            int num = count(r.need("num", "转赠数量"));
            if (num > u.getIntValue("gb")) throw new Backend.Reply(400, "挂币不足");
            u.put("gb", u.getIntValue("gb") - num);
            to.put("gb", to.getIntValue("gb") + num);
            gbRecord(s, u, num, 1, "转赠给用户" + to.getIntValue("id"));
            gbRecord(s, to, num, 3, "用户" + u.getIntValue("id") + "转赠");
            return null;
        });
        b.on("api/cardrecharge/gb_recharge", r -> {
            JSONObject u = r.user();
            String id = r.need("card_id", "充值卡卡号");
            String pass = r.need("card_pass", "充值卡密码");
            for (JSONObject c : s.table("gb_cards")) {
                if (!id.equals(c.getString("card_id"))) continue;
                if (!pass.equals(c.getString("card_pass"))) break;
                if (c.getIntValue("used_uid") != 0) throw new Backend.Reply(400, "该充值卡已使用");
                c.put("used_uid", u.getIntValue("id"));
                c.put("used_at", ShopRoutes.now());
                u.put("gb", u.getIntValue("gb") + c.getIntValue("num"));
                gbRecord(s, u, c.getIntValue("num"), 3, "充值卡充值");
                return null;
            }
            throw new Backend.Reply(400, "充值卡卡号或密码错误");
        });
        b.on("api/cardrecharge/gb_record", r -> {
            JSONObject u = r.user();
            int pm = r.num("pm", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : gbRecords(s, u)) {
                if (pm == 0 || (pm == 1) == (x.getIntValue("type") == 3)) rows.add(0, x);
            }
            return Store.pick(Store.page(rows, r.num("page", 1), r.num("limit", 20)), "id", "num", "msg", "type", "created_at");
        });

        // gua coins

        b.on("api/vircoin/index", r -> vircoin(s, r.user()));
        b.on("api/vircoin/get_free_gift", r -> {
            JSONObject u = r.user();
            if (giftsToday(s, u) >= GIFTS_A_DAY) throw new Backend.Reply(400, "今天的免费礼物已领取，明天再来");
            u.put("vircoin", u.getIntValue("vircoin") + GIFT);
            u.put("free_gift", u.getIntValue("free_gift") + 1);
            guaRecord(s, u, GIFT, "免费礼物", "领取免费礼物");
            return null;
        });
        b.on("api/vircoin/exchange_gua", r -> {
            JSONObject u = r.user();
            int num = count(r.need("num", "兑换数量"));
            // one gua coin costs one yuan of the balance
            spend(s, u, BigDecimal.valueOf(num), "兑换" + num + "瓜瓜币");
            u.put("vircoin", u.getIntValue("vircoin") + num);
            guaRecord(s, u, num, "兑换", "余额兑换" + num + "瓜瓜币");
            return null;
        });
        b.on("api/vircoin/exchange_log", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : s.where("gua_records", x -> x.getIntValue("uid") == u.getIntValue("id"))) rows.add(0, x);
            JSONArray out = new JSONArray();
            for (JSONObject x : Store.page(rows, r.num("page", 1), 20)) {
                JSONObject o = Store.pick(x, "id", "title", "info", "exchange_time");
                o.put("num", String.valueOf(x.getIntValue("num")));
                out.add(o);
            }
            return out;
        });

        // commission

        b.on("api/spread/commission", r -> {
            JSONObject u = r.user();
            JSONObject o = new JSONObject(true);
            o.put("commission", AccountRoutes.money(u, "commission"));
            o.put("commission_tx", AccountRoutes.money(u, "commission_tx"));
            return o;
        });
        b.on("api/spread/commission-count/*", r -> {
            JSONObject u = r.user();
            int type = r.tailId();
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject x : commissions(s, u, type)) sum = sum.add(new BigDecimal(x.getString("commission")));
            JSONObject o = new JSONObject(true);
            o.put("count", ShopRoutes.money(sum));
            return o;
        });
        b.on("api/spread/commission-list/*", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = commissions(s, u, r.tailId());
            java.util.Collections.reverse(rows);
            JSONArray out = new JSONArray();
            for (JSONObject x : Store.page(rows, r.num("page", 1), r.num("limit", 10))) {
                JSONObject o = Store.pick(x, "title", "type", "dateline", "has_withdraw");
                o.put("commission", new BigDecimal(x.getString("commission")));
                o.put("img", "");
                JSONObject from = x.getIntValue("from_uid") == 0 ? null : s.find("users", x.getIntValue("from_uid"));
                if (from != null) o.put("user", Store.pick(from, "id", "nickname", "avatar"));
                out.add(o);
            }
            return out;
        });
        b.on("api/commission/cash-apply", r -> {
            JSONObject u = r.user();
            BigDecimal tx = new BigDecimal(AccountRoutes.money(u, "commission_tx"));
            if (tx.signum() <= 0) throw new Backend.Reply(400, "没有可提现的佣金");
            String phone = r.need("phone", "手机号");
            if (!phone.matches("1\\d{10}")) throw new Backend.Reply(400, "请输入正确的手机号");
            JSONObject w = withdrawal(r, u, tx, "commission");
            w.put("pay_type", "wx".equals(r.get("type")) ? "wx" : "alipay");
            u.put("commission_tx", "0.00");
            JSONObject c = new JSONObject(true);
            c.put("uid", u.getIntValue("id"));
            c.put("type", 4);
            c.put("title", "佣金提现");
            c.put("commission", ShopRoutes.money(tx));
            c.put("has_withdraw", 1);
            c.put("dateline", ShopRoutes.now());
            s.insert("commissions", c);
            return null;
        });
        b.on("api/spread/subordinate", r -> {
            JSONObject u = r.user();
            JSONObject o = new JSONObject(true);
            JSONObject parent = u.getIntValue("spread_uid") == 0 ? null : s.find("users", u.getIntValue("spread_uid"));
            if (parent != null) {
                JSONObject p = Store.pick(parent, "nickname", "avatar");
                p.put("uid", parent.getIntValue("id"));
                o.put("parent", p);
            }
            List<JSONObject> children = children(s, u);
            o.put("childLists", team(s, children));
            JSONObject info = new JSONObject(true);
            info.put("role", u.getIntValue("level_id") > 0 ? "店主" : "会员");
            info.put("child_total_num", children.size());
            o.put("commissionInfo", info);
            JSONArray level = new JSONArray();
            String[] names = {"直推", "间推"};
            for (int i = 0; i < names.length; i++) {
                JSONObject l = new JSONObject(true);
                l.put("name", names[i]);
                l.put("level_id", i + 1);
                level.add(l);
            }
            o.put("level", level);
            return o;
        });
        b.on("api/spread/offline-lists/*", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = children(s, u);
            if (r.tailId() == 2) {
                List<JSONObject> second = new ArrayList<>();
                for (JSONObject c : rows) second.addAll(children(s, c));
                rows = second;
            }
            JSONObject o = new JSONObject(true);
            o.put("childLists", team(s, Store.page(rows, r.num("page", 1), 10)));
            return o;
        });
        b.on("api/spread/order", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : commissions(s, u, 3)) if (x.getIntValue("order_id") != 0) rows.add(0, x);
            JSONArray list = new JSONArray();
            for (JSONObject x : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject ord = s.find("orders", x.getIntValue("order_id"));
                JSONObject buyer = s.find("users", ord.getIntValue("uid"));
                JSONObject o = Store.pick(ord, "order_id", "pay_price");
                o.put("pay_time_format", ord.getString("pay_time"));
                o.put("type_text", "推广订单 佣金¥" + x.getString("commission"));
                o.put("user", Store.pick(buyer, "nickname", "avatar"));
                o.put("goods", new JSONArray());
                list.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("data", list);
            o.put("total", rows.size());
            return o;
        });
        // the orders bought in the user's live rooms, newest first
        b.on("api/spread/live-order", r -> {
            JSONObject u = r.user();
            List<Integer> rooms = new ArrayList<>();
            for (JSONObject l : s.where("lives", l -> l.getIntValue("uid") == u.getIntValue("id"))) rooms.add(l.getIntValue("id"));
            List<JSONObject> rows = LiveRoutes.sales(s, rooms::contains, "", ShopRoutes.now());
            java.util.Collections.reverse(rows);
            JSONArray list = new JSONArray();
            for (JSONObject x : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject ord = x.getJSONObject("order");
                JSONObject o = Store.pick(s.find("users", ord.getIntValue("uid")), "nickname", "avatar");
                o.put("order_sn", ord.getString("order_id"));
                o.put("pay_time", ord.getString("pay_time"));
                o.put("price", ShopRoutes.money(x.getBigDecimal("total")));
                o.put("commission", ShopRoutes.money(x.getBigDecimal("commission")));
                JSONArray goods = new JSONArray();
                for (Object y : x.getJSONArray("lines")) {
                    JSONObject l = (JSONObject) y;
                    JSONObject g = s.find("goods", l.getIntValue("goods_id"));
                    JSONObject line = new JSONObject(true);
                    line.put("goods_img", g.getString("thumb"));
                    line.put("goods_name", g.getString("title"));
                    line.put("pay_price", new BigDecimal(l.getString("price")).multiply(new BigDecimal(l.getIntValue("cart_num"))));
                    line.put("order_status_text", ShopRoutes.STATUS_TITLES[ord.getIntValue("status")]);
                    line.put("order_status_color", ord.getIntValue("status") < 3 ? "FF4D4F" : "999999");
                    goods.add(line);
                }
                o.put("goods_info", goods);
                list.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            o.put("count", rows.size());
            return o;
        });
        // the invitation card: the user's name and invite code (the id) on a poster
        b.on("api/spread/picture", r -> {
            JSONObject u = r.user();
            JSONObject o = new JSONObject(true);
            o.put("pic", s.saveUpload(b.url(), ".png", ShopRoutes.poster(u.getString("nickname") + " 邀请你", "邀请码 " + u.getIntValue("id"))));
            return o;
        });

        // shopkeeper VIP codes

        b.on("api/user/vipCodeList", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : s.where("vip_codes", x -> x.getIntValue("uid") == u.getIntValue("id"))) rows.add(0, x);
            return Store.pick(rows, "id", "code", "is_used", "use_uid", "use_time", "created_at");
        });
        b.on("api/user/generateVipCode", r -> {
            JSONObject u = r.user();
            if (u.getIntValue("level_id") < 1) throw new Backend.Reply(400, "只有店主才能生成VIP码");
            if (s.where("vip_codes", x -> x.getIntValue("uid") == u.getIntValue("id") && x.getIntValue("is_used") == 0).size() >= MAX_CODES) {
                throw new Backend.Reply(400, "未使用的VIP码已达上限");
            }
            JSONObject x = new JSONObject(true);
            x.put("uid", u.getIntValue("id"));
            x.put("code", Store.hex(s.bytes(4)).toUpperCase());
            x.put("is_used", 0);
            x.put("use_uid", 0);
            x.put("use_time", "");
            x.put("created_at", ShopRoutes.now());
            s.insert("vip_codes", x);
            return Store.pick(x, "id", "code");
        });
        b.on("api/user/checkUser", r -> {
            r.user();
            JSONObject t = s.find("users", ShopRoutes.num(r.need("uid", "用户ID")));
            if (t == null) throw new Backend.Reply(400, "用户不存在");
            JSONObject o = Store.pick(t, "nickname");
            o.put("mobile", t.getString("phone"));
            return o;
        });
        b.on("api/user/upgrade", r -> {
            JSONObject u = r.user();
            JSONObject t = s.find("users", ShopRoutes.num(r.need("uid", "用户ID")));
            if (t == null) throw new Backend.Reply(400, "用户不存在");
            String code = r.need("code", "VIP码");
            JSONObject x = null;
            for (JSONObject c : s.where("vip_codes", c -> c.getIntValue("uid") == u.getIntValue("id"))) if (code.equalsIgnoreCase(c.getString("code"))) x = c;
            if (x == null) throw new Backend.Reply(400, "VIP码不存在");
            if (x.getIntValue("is_used") == 1) throw new Backend.Reply(400, "VIP码已使用");
            if (t.getIntValue("level_id") >= 1) throw new Backend.Reply(400, "该用户已是店主");
            t.put("level_id", 1);
            x.put("is_used", 1);
            x.put("use_uid", t.getIntValue("id"));
            x.put("use_time", ShopRoutes.now());
            return null;
        });

        // the inviter

        b.on("api/userinfo/get-parent-uid", r -> {
            JSONObject u = r.user();
            JSONObject parent = u.getIntValue("spread_uid") == 0 ? null : s.find("users", u.getIntValue("spread_uid"));
            JSONObject o = new JSONObject(true);
            o.put("has_parent", parent != null);
            if (parent != null) {
                JSONObject p = Store.pick(parent, "nickname", "avatar");
                p.put("parent_uid", parent.getIntValue("id"));
                o.put("parent", p);
            }
            return o;
        });
        b.on("api/userinfo/store-parent-uid", r -> {
            JSONObject u = r.user();
            if (u.getIntValue("spread_uid") != 0) throw new Backend.Reply(400, "您已绑定推荐人");
            JSONObject parent = s.find("users", ShopRoutes.num(r.need("parent_uid", "推荐人ID")));
            if (parent == null) throw new Backend.Reply(400, "推荐人不存在");
            for (JSONObject p = parent; p != null; p = p.getIntValue("spread_uid") == 0 ? null : s.find("users", p.getIntValue("spread_uid"))) {
                if (p.getIntValue("id") == u.getIntValue("id")) throw new Backend.Reply(400, "不能绑定自己或自己的下级");
            }
            u.put("spread_uid", parent.getIntValue("id"));
            u.put("spread_time", ShopRoutes.now());
            return null;
        });
    }

    // money

    /** A positive amount of money with at most two decimals. */
    static BigDecimal amount(String v) {
        BigDecimal m;
        try {
            m = new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Reply(400, "金额格式错误");
        }
        if (m.signum() <= 0) throw new Backend.Reply(400, "金额必须大于0");
        if (m.scale() > 2) throw new Backend.Reply(400, "金额最多两位小数");
        return m;
    }

    /** A positive whole number. */
    static int count(String v) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n > 0) return n;
        } catch (NumberFormatException e) {
            // below
        }
        throw new Backend.Reply(400, "数量必须是大于0的整数");
    }

    /** Takes money from the user's balance, with a bill record; 400 when the balance is short. */
    static void spend(Store s, JSONObject u, BigDecimal money, String title) {
        BigDecimal balance = new BigDecimal(AccountRoutes.money(u, "now_money"));
        if (balance.compareTo(money) < 0) throw new Backend.Reply(400, "余额不足");
        u.put("now_money", ShopRoutes.money(balance.subtract(money)));
        u.put("pay_money", ShopRoutes.money(new BigDecimal(AccountRoutes.money(u, "pay_money")).add(money)));
        bill(s, u, title, money.negate());
    }

    /** Adds money to the user's balance, with a bill record. */
    static void earn(Store s, JSONObject u, BigDecimal money, String title) {
        u.put("now_money", ShopRoutes.money(new BigDecimal(AccountRoutes.money(u, "now_money")).add(money)));
        bill(s, u, title, money);
    }

    static void bill(Store s, JSONObject u, String title, BigDecimal num) {
        JSONObject x = new JSONObject(true);
        x.put("uid", u.getIntValue("id"));
        x.put("store_id", 0);
        x.put("title", title);
        x.put("num", (num.signum() >= 0 ? "+" : "") + ShopRoutes.money(num));
        x.put("pm", num.signum() >= 0 ? 1 : 0);
        x.put("type", num.signum() >= 0 ? 1 : 2);
        x.put("msg", title);
        x.put("created", ShopRoutes.now());
        x.put("created_at", ShopRoutes.now());
        s.insert("bills", x);
    }

    /** A withdrawal request to an Alipay account, waiting for the platform to pay it out. */
    static JSONObject withdrawal(Backend.Request r, JSONObject u, BigDecimal money, String from) {
        String phone = r.need("phone", "手机号");
        if (!phone.matches("1\\d{10}")) throw new Backend.Reply(400, "请输入正确的手机号");
        JSONObject w = new JSONObject(true);
        w.put("uid", u.getIntValue("id"));
        w.put("from", from);
        w.put("money", ShopRoutes.money(money));
        w.put("alipay_code", r.need("alipay_code", "支付宝账号"));
        w.put("real_name", r.need("real_name", "真实姓名"));
        w.put("phone", phone);
        w.put("status", 0);
        w.put("created_at", ShopRoutes.now());
        return r.backend.store.insert("withdrawals", w);
    }

    // GB coupons and gua coins

    static List<JSONObject> gbRecords(Store s, JSONObject u) {
        return s.where("gb_records", x -> x.getIntValue("uid") == u.getIntValue("id"));
    }

    /** type 3 comes in, 1 goes out. */
    static void gbRecord(Store s, JSONObject u, int num, int type, String msg) {
        JSONObject x = new JSONObject(true);
        x.put("uid", u.getIntValue("id"));
        x.put("num", num);
        x.put("type", type);
        x.put("msg", msg);
        x.put("created_at", ShopRoutes.now());
        s.insert("gb_records", x);
    }

    static void guaRecord(Store s, JSONObject u, int num, String title, String info) {
        JSONObject x = new JSONObject(true);
        x.put("uid", u.getIntValue("id"));
        x.put("num", num);
        x.put("title", title);
        x.put("info", info);
        x.put("exchange_time", ShopRoutes.now());
        s.insert("gua_records", x);
    }

    static int giftsToday(Store s, JSONObject u) {
        String today = LocalDate.now().toString();
        return s.where("gua_records", x -> x.getIntValue("uid") == u.getIntValue("id") && "免费礼物".equals(x.getString("title"))
                && x.getString("exchange_time").startsWith(today)).size();
    }

    static JSONObject vircoin(Store s, JSONObject u) {
        int today = giftsToday(s, u);
        JSONObject o = new JSONObject(true);
        o.put("vircoin", u.getIntValue("vircoin"));
        o.put("free_gift", u.getIntValue("free_gift"));
        o.put("today_have_nums", today);
        o.put("all_nums", GIFTS_A_DAY);
        JSONArray explain = new JSONArray();
        explain.add("每天可免费领取" + GIFTS_A_DAY + "次礼物，每次" + GIFT + "瓜瓜币");
        explain.add("1元余额可兑换1瓜瓜币");
        o.put("explain_info", explain);
        boolean can = today < GIFTS_A_DAY;
        o.put("is_can_get", can ? 1 : 0);
        o.put("remain_time", can ? 0 : (int) LocalDateTime.now().until(LocalDate.now().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS));
        return o;
    }

    // commission

    /** type 3: commission earned; 4: withdrawals. */
    static List<JSONObject> commissions(Store s, JSONObject u, int type) {
        return s.where("commissions", x -> x.getIntValue("uid") == u.getIntValue("id") && x.getIntValue("type") == type);
    }

    static List<JSONObject> children(Store s, JSONObject u) {
        return s.where("users", x -> x.getIntValue("spread_uid") == u.getIntValue("id"));
    }

    static JSONArray team(Store s, List<JSONObject> users) {
        JSONArray out = new JSONArray();
        for (JSONObject c : users) {
            JSONObject o = Store.pick(c, "nickname", "avatar", "phone");
            o.put("uid", c.getIntValue("id"));
            o.put("join_time", c.getString("spread_time"));
            o.put("total_price", paid(s, c));
            List<JSONObject> grand = children(s, c);
            o.put("child_nums", grand.size());
            double sum = 0;
            for (JSONObject g : grand) sum += paid(s, g);
            o.put("child_total_price", sum);
            o.put("role", c.getIntValue("level_id") > 0 ? "店主" : "会员");
            out.add(o);
        }
        return out;
    }

    /** The user's paid order total. */
    static double paid(Store s, JSONObject u) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject o : s.where("orders", o -> o.getIntValue("uid") == u.getIntValue("id") && o.getBooleanValue("paid"))) {
            t = t.add(new BigDecimal(o.getString("pay_price")));
        }
        return t.doubleValue();
    }
}
