/*
 * Part of the stand-in for the shop's backend server (see Backend): promotions. The lucky turntable
 * (api/lottery/...), meal packages (api/market/meal_...), the guide (api/strategy/list), the
 * share-room application (api/common/config/apply_share_live_room) and group oil (api/groupOil/...);
 * the clock-in mall is in PromoClock.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class PromoRoutes {
    private PromoRoutes() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        Store s = b.store;
        lottery(b, s);
        meals(b, s);
        b.on("api/strategy/list", r -> {
            String category = r.need("category", "category");
            List<JSONObject> rows = new ArrayList<>();
            if ("qa".equals(category)) {
                // Questions come grouped under their section: {cate, list[]}.
                for (JSONObject c : s.table("guide_cates")) {
                    JSONObject o = new JSONObject(true);
                    o.put("cate", c.getString("name"));
                    o.put("list", Store.pick(s.where("guides", g -> g.getIntValue("cate_id") == c.getIntValue("id")),
                            "id", "title", "answer", "link_image"));
                    rows.add(o);
                }
            } else {
                for (JSONObject g : s.where("guides", g -> category.equals(g.getString("category")))) {
                    rows.add(Store.pick(g, "id", "category", "type", "title", "banner", "answer", "button",
                            "pre_answer", "link_type", "link_path", "link_image"));
                }
            }
            int page = r.num("page", 1);
            JSONObject out = new JSONObject(true);
            out.put("data", Store.page(rows, page, 10));
            out.put("current_page", page);
            out.put("last_page", Math.max(1, (rows.size() + 9) / 10));
            out.put("total", rows.size());
            return out;
        });
        b.on("api/common/config/apply_share_live_room", r -> {
            // The screen asks with all fields empty for the page's picture, and sends name and phone to apply
            // (answered with a message alone).
            String name = r.get("name") == null ? "" : r.get("name").trim();
            String phone = r.get("phone") == null ? "" : r.get("phone").trim();
            if (!name.isEmpty() || !phone.isEmpty()) {
                JSONObject u = r.user();
                r.need("name", "姓名");
                r.need("phone", "手机号");
                if (!phone.matches("1\\d{10}")) throw new Backend.Reply(400, "手机号格式错误");
                JSONObject a = new JSONObject(true);
                a.put("user_id", u.getIntValue("id"));
                a.put("name", name);
                a.put("phone", phone);
                a.put("info", r.get("info"));
                a.put("status", 0);
                a.put("created_at", LocalDateTime.now().format(TIME));
                s.insert("share_applies", a);
                throw new Backend.Reply(200, "申请已提交，请等待审核");
            }
            JSONObject out = new JSONObject();
            out.put("pic", s.table("share_applies_config").isEmpty() ? "" : s.table("share_applies_config").get(0).getString("pic"));
            return out;
        });
        PromoClock.register(b);
        oil(b, s);
    }

    // group oil: these replies are read as {code, msg, result} (OilRestFul), not in the shop's envelope

    static void oil(Backend b, Store s) {
        b.on("api/groupOil/getOilNos", r -> oilReply(s.table("oil_nos")));
        b.on("api/groupOil/getGasList", r -> {
            String oilNo = r.need("oilNo", "油号");
            Double lng = coordinate(r.get("longi")), lat = coordinate(r.get("lati"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject g : s.table("oil_stations")) {
                JSONObject price = null;
                for (Object p : g.getJSONArray("oilpricelist")) {
                    if (oilNo.equals(((JSONObject) p).getString("oilno"))) price = (JSONObject) p;
                }
                if (price == null) continue;
                JSONObject o = g.clone();
                o.put("showprice", price.clone());
                o.put("oilnoprice", price.getString("pricegun"));
                // Without the user's location (no fix yet) the distance is unknown: 0, in the stations' order.
                double d = lng == null || lat == null ? 0 : metres(lat, lng, g.getDoubleValue("gasaddresslatitude"), g.getDoubleValue("gasaddresslongitude"));
                o.put("distance", Math.round(d));
                if (lng != null && lat != null && r.num("distance", 0) > 0 && d > r.num("distance", 0) * 1000.0) continue;
                found.add(o);
            }
            if ("price".equals(r.get("sort"))) found.sort((x, y) -> new BigDecimal(x.getString("oilnoprice")).compareTo(new BigDecimal(y.getString("oilnoprice"))));
            else found.sort((x, y) -> Long.compare(x.getLongValue("distance"), y.getLongValue("distance")));
            return oilReply(Store.page(found, r.num("page", 1), r.num("pageSize", 10)));
        });
    }

    static Backend.Whole oilReply(Object result) {
        JSONObject out = new JSONObject(true);
        out.put("code", 200);
        out.put("msg", "success");
        out.put("result", result);
        return new Backend.Whole(out);
    }

    static Double coordinate(String v) {
        try {
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // lucky turntable

    static void lottery(Backend b, Store s) {
        b.on("api/lottery/lotteryInfo", r -> {
            List<JSONObject> open = s.where("lottery_info", l -> l.getIntValue("status") == 1);
            if (open.isEmpty()) throw new Backend.Reply(400, "暂无抽奖活动");
            for (String k : new String[]{"img", "turntable", "begin"}) art(b, s, open.get(0), k);
            return Store.pick(open.get(0), "id", "img", "turntable", "begin", "rules");
        });
        b.on("api/lottery/lottery", r -> {
            JSONObject u = r.user();
            JSONObject lottery = s.need("lottery_info", r.num("id", 0), "抽奖活动");
            if (lottery.getIntValue("status") != 1) throw new Backend.Reply(400, "抽奖活动已结束");
            String today = LocalDate.now().toString();
            int used = s.where("lottery_awards", a -> a.getIntValue("user_id") == u.getIntValue("id")
                    && a.getIntValue("lottery_id") == lottery.getIntValue("id")
                    && a.getString("lottery_date").startsWith(today)).size();
            if (used >= lottery.getIntValue("draws_per_day")) throw new Backend.Reply(400, "今日抽奖次数已用完");
            List<JSONObject> prizes = s.where("lottery_goods", g -> g.getIntValue("lottery_id") == lottery.getIntValue("id"));
            int total = 0;
            for (JSONObject g : prizes) total += g.getIntValue("weight");
            if (total <= 0) throw new Backend.Reply(400, "奖品已抽完");
            int roll = s.random.nextInt(total);
            JSONObject won = null;
            for (JSONObject g : prizes) {
                roll -= g.getIntValue("weight");
                if (roll < 0) {
                    won = g;
                    break;
                }
            }
            JSONObject award = new JSONObject(true);
            award.put("user_id", u.getIntValue("id"));
            award.put("lottery_id", lottery.getIntValue("id"));
            award.put("lottery_goods_id", won.getIntValue("id"));
            award.put("lottery_date", LocalDateTime.now().format(TIME));
            award.put("has_take", 0);
            award.put("has_sign", 0);
            s.insert("lottery_awards", award);
            JSONObject out = new JSONObject(true);
            out.put("award", awardRow(s, award));
            out.put("goods", prize(won));
            return out;
        });
        b.on("api/lottery/awardList", r -> {
            JSONObject u = r.user();
            int lotteryId = r.num("id", 0);
            JSONArray out = new JSONArray();
            for (JSONObject a : s.where("lottery_awards", a -> a.getIntValue("user_id") == u.getIntValue("id")
                    && (lotteryId == 0 || a.getIntValue("lottery_id") == lotteryId))) {
                out.add(0, awardRow(s, a));
            }
            return out;
        });
        b.on("api/lottery/signAward", r -> {
            JSONObject a = ownAward(s, r);
            if (a.getIntValue("has_sign") != 0) throw new Backend.Reply(400, "已登记领奖信息");
            String mobile = r.need("mobile", "手机号");
            String name = r.need("username", "姓名");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Reply(400, "手机号格式错误");
            a.put("mobile", mobile);
            a.put("username", name);
            a.put("has_sign", 1);
            return null;
        });
        b.on("api/lottery/writeOffAward", r -> {
            JSONObject a = ownAward(s, r);
            if (a.getIntValue("has_sign") == 0) throw new Backend.Reply(400, "请先登记领奖信息");
            if (a.getIntValue("has_take") != 0) throw new Backend.Reply(400, "奖品已领取");
            a.put("has_take", 1);
            a.put("take_time", LocalDateTime.now().format(TIME));
            return null;
        });
    }

    /** A picture that ships with the stand-in (backend/<name>.png): kept with the uploads when first asked for, its URL stored in its place. */
    static void art(Backend b, Store s, JSONObject row, String key) {
        String name = row.getString(key);
        if (name == null || !name.matches("[\\w-]+\\.png")) return;
        try (java.io.InputStream in = PromoRoutes.class.getResourceAsStream("/backend/" + name)) {
            row.put(key, s.saveUpload(b.url(), ".png", in.readAllBytes()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static JSONObject prize(JSONObject g) {
        return Store.pick(g, "id", "lottery_id", "goods_name", "goods_img", "award", "sort");
    }

    static JSONObject awardRow(Store s, JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getIntValue("id"));
        o.put("lottery_id", String.valueOf(a.getIntValue("lottery_id")));
        o.put("lottery_goods_id", String.valueOf(a.getIntValue("lottery_goods_id")));
        o.put("lottery_date", a.getString("lottery_date"));
        o.put("has_take", a.getIntValue("has_take"));
        o.put("has_sign", a.getIntValue("has_sign"));
        o.put("goods_info", prize(s.need("lottery_goods", a.getIntValue("lottery_goods_id"), "奖品")));
        return o;
    }

    /** The caller's award named by award_id, in the lottery named by id. */
    static JSONObject ownAward(Store s, Backend.Request r) {
        JSONObject u = r.user();
        JSONObject a = s.need("lottery_awards", r.num("award_id", 0), "中奖记录");
        if (a.getIntValue("user_id") != u.getIntValue("id") || a.getIntValue("lottery_id") != r.num("id", 0)) {
            throw new Backend.Reply(400, "中奖记录不存在");
        }
        return a;
    }

    // meal packages

    static void meals(Backend b, Store s) {
        b.on("api/market/meal_list", r -> {
            JSONObject out = new JSONObject(true);
            out.put("banner", Store.pick(s.where("banners", o -> "meal".equals(o.getString("position"))), "id", "name", "pic", "jump_type", "jump_url"));
            JSONArray list = new JSONArray();
            for (JSONObject m : s.where("meals", m -> m.getIntValue("status") == 1)) {
                JSONObject o = Store.pick(m, "id", "title", "subtitle", "price", "status");
                JSONArray goods = new JSONArray();
                for (Object g : m.getJSONArray("goods")) goods.add(goodsInfo(s, ((JSONObject) g).getIntValue("goods_id")));
                o.put("goods_info", goods);
                list.add(o);
            }
            out.put("list", list);
            return out;
        });
        b.on("api/market/meal_detail", r -> {
            JSONObject m = meal(s, r.num("id", 0));
            JSONObject out = new JSONObject(true);
            out.put("subtitle", m.getString("subtitle"));
            out.put("price", m.getString("price"));
            JSONArray gg = new JSONArray();
            for (Object o : m.getJSONArray("goods")) {
                JSONObject g = new JSONObject(true);
                g.put("goods_info", goodsInfo(s, ((JSONObject) o).getIntValue("goods_id")));
                g.put("goodsAttr", ((JSONObject) o).getJSONArray("specs"));
                gg.add(g);
            }
            out.put("goodsGg", gg);
            return out;
        });
        b.on("api/market/meal_order", r -> {
            JSONObject u = r.user();
            JSONObject m = meal(s, r.num("id", 0));
            JSONArray chosen = JSON.parseArray(r.need("goods_info", "商品"));
            JSONArray lines = new JSONArray();
            for (Object o : m.getJSONArray("goods")) {
                JSONObject g = (JSONObject) o;
                JSONObject pick = null;
                for (Object c : chosen) {
                    if (((JSONObject) c).getIntValue("goods_id") == g.getIntValue("goods_id")) pick = (JSONObject) c;
                }
                if (pick == null) throw new Backend.Reply(400, "请选择规格");
                lines.add(orderLine(s, g.getIntValue("goods_id"), g.getJSONArray("specs"), pick.getString("spec_item_ids"), null));
            }
            return keyOf(order(s, "meal_orders", u, m.getIntValue("id"), lines, new BigDecimal(m.getString("price"))));
        });
        b.on("api/market/meal_order_detail/*", r -> orderDetail(ownOrder(s, "meal_orders", r)));
        b.on("api/market/meal_pay/*", r -> {
            JSONObject order = ownOrder(s, "meal_orders", r);
            return pay(s, r, order, null);
        });
    }

    static JSONObject meal(Store s, int id) {
        JSONObject m = s.need("meals", id, "礼包");
        if (m.getIntValue("status") != 1) throw new Backend.Reply(400, "礼包已下架");
        return m;
    }

    /** The GoodsInfo2 fields of a shop goods row. */
    static JSONObject goodsInfo(Store s, int goodsId) {
        return Store.pick(s.need("goods", goodsId, "商品"), "id", "thumb", "marketprice", "productprice", "title");
    }

    /** One order line (GoodsInfo3) of a goods with the chosen spec ids, one per spec group in order. */
    static JSONObject orderLine(Store s, int goodsId, JSONArray specs, String ids, String price) {
        JSONObject g = s.need("goods", goodsId, "商品");
        String[] chosen = ids == null || ids.trim().isEmpty() ? new String[0] : ids.split(",");
        int groups = specs == null ? 0 : specs.size();
        if (chosen.length != groups) throw new Backend.Reply(400, "请选择规格");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups; i++) {
            String name = null;
            for (Object v : specs.getJSONObject(i).getJSONArray("attr_value")) {
                if (String.valueOf(((JSONObject) v).getIntValue("id")).equals(chosen[i].trim())) name = ((JSONObject) v).getString("attr");
            }
            if (name == null) throw new Backend.Reply(400, "规格不存在");
            names.add(name);
        }
        JSONObject line = new JSONObject(true);
        line.put("id", goodsId);
        line.put("goods_title", g.getString("title"));
        line.put("thumb", g.getString("thumb"));
        line.put("marketprice", g.getString("marketprice"));
        line.put("productprice", g.getString("productprice"));
        line.put("spec_item_title", String.join(",", names));
        line.put("active_price", price == null ? g.getString("productprice") : price);
        return line;
    }

    /** Adds an unpaid order of the caller; its key names it from then on. */
    static JSONObject order(Store s, String table, JSONObject u, int itemId, JSONArray lines, BigDecimal price) {
        JSONObject o = new JSONObject(true);
        o.put("key", Store.hex(s.bytes(8)));
        o.put("user_id", u.getIntValue("id"));
        o.put("item_id", itemId);
        o.put("goods_info", lines);
        o.put("pay_price", money(price));
        o.put("status", 0);
        o.put("created_at", LocalDateTime.now().format(TIME));
        return s.insert(table, o);
    }

    static JSONObject keyOf(JSONObject order) {
        JSONObject out = new JSONObject();
        out.put("key", order.getString("key"));
        return out;
    }

    static JSONObject ownOrder(Store s, String table, Backend.Request r) {
        JSONObject u = r.user();
        for (JSONObject o : s.table(table)) {
            if (o.getString("key").equals(r.tail.trim()) && o.getIntValue("user_id") == u.getIntValue("id")) return o;
        }
        throw new Backend.Reply(400, "订单不存在");
    }

    static JSONObject orderDetail(JSONObject o) {
        return Store.pick(o, "key", "pay_price", "goods_info", "status");
    }

    /**
     * Pays an order: with the balance (yue) it is paid at once; WeChat and Alipay are outside services, so
     * the order stays unpaid. extra is added to the reply (the clock-in times).
     */
    static JSONObject pay(Store s, Backend.Request r, JSONObject order, JSONObject extra) {
        JSONObject u = r.user();
        if (order.getIntValue("status") != 0) throw new Backend.Reply(400, "订单已支付");
        JSONObject address = s.need("addresses", r.num("address_id", 0), "收货地址");
        Integer owner = address.getInteger("uid") != null ? address.getInteger("uid") : address.getInteger("user_id");
        if (owner != null && owner != u.getIntValue("id")) throw new Backend.Reply(400, "收货地址不存在");
        String type = r.need("paytype", "支付方式");
        JSONObject out = new JSONObject(true);
        if (extra != null) out.putAll(extra);
        JSONObject result = new JSONObject(true);
        result.put("orderId", order.getString("key"));
        order.put("address_id", address.getIntValue("id"));
        order.put("mark", r.get("mark"));
        order.put("paytype", type);
        if ("yue".equals(type)) {
            BigDecimal price = new BigDecimal(order.getString("pay_price"));
            BigDecimal balance = new BigDecimal(u.getString("now_money"));
            if (balance.compareTo(price) < 0) throw new Backend.Reply(400, "余额不足");
            u.put("now_money", money(balance.subtract(price)));
            order.put("status", 1);
            order.put("pay_time", LocalDateTime.now().format(TIME));
            out.put("pay_type", "yue");
            out.put("status", "SUCCESS");
        } else if ("wxapp".equals(type) || "aliapp".equals(type)) {
            out.put("pay_type", type);
            out.put("status", "WAIT_PAY");
            // The payment service's answer: never paid here.
            if ("wxapp".equals(type)) {
                JSONObject wx = new JSONObject(true);
                wx.put("appid", "");
                wx.put("mch_id", "");
                wx.put("prepay_id", "");
                wx.put("nonce_str", Store.hex(s.bytes(8)));
                wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                wx.put("secondSign", "");
                result.put("data", wx);
            } else {
                result.put("data", "");
            }
        } else {
            throw new Backend.Reply(400, "不支持的支付方式");
        }
        out.put("result", result);
        return out;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(JSONObject row, String key) {
        String v = row.getString(key);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }
}
