/*
 * Part of the stand-in for the shop's backend server (see Backend): the user's "other orders", those that
 * are not shop orders: gift-pack orders (meal_orders, made by PromoRoutes) and clock-in goods orders
 * (clock_orders, made by PromoClock). An order is named by its key in both tables.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class OtherOrderRoutes {
    private OtherOrderRoutes() {
    }

    /** Type id i + 1 is the orders of TABLES[i], shown under NAMES[i]. */
    static final String[] TABLES = {"meal_orders", "clock_orders"};
    static final String[] NAMES = {"礼包订单", "打卡订单"};

    static void register(Backend b) {
        Store s = b.store;
        b.on("api/shop/order/order_type_list", r -> {
            JSONArray out = new JSONArray();
            for (int i = 0; i < TABLES.length; i++) {
                JSONObject t = new JSONObject(true);
                t.put("id", i + 1);
                t.put("type", NAMES[i]);
                out.add(t);
            }
            return out;
        });
        b.on("api/shop/order/other_orders", r -> {
            JSONObject u = r.user();
            int type = r.num("type", 0);
            if (type < 1 || type > TABLES.length) throw new Backend.Reply(400, "订单类型错误");
            List<JSONObject> mine = new ArrayList<>(s.where(TABLES[type - 1], o -> o.getIntValue("user_id") == u.getIntValue("id")));
            Collections.reverse(mine);
            JSONArray rows = new JSONArray();
            for (JSONObject o : Store.page(mine, r.num("page", 1), r.num("limit", 10))) {
                JSONObject v = new JSONObject(true);
                v.put("order_id", o.getString("key"));
                v.put("add_time_format", o.getString("created_at"));
                v.put("type_value", NAMES[type - 1]);
                v.put("buy_status_text", statusText(o));
                v.put("pay_price", o.getString("pay_price"));
                v.put("deduction_gb", "0.00");
                v.put("order_extend", extend(o));
                rows.add(v);
            }
            JSONObject list = new JSONObject(true);
            list.put("data", rows);
            list.put("current_page", r.num("page", 1));
            list.put("total", mine.size());
            JSONObject out = new JSONObject();
            out.put("list", list);
            return out;
        });
        b.on("api/shop/order/other_order_detail", r -> {
            JSONObject o = find(s, r.user(), r.need("order_id", "订单"));
            if (o == null) throw new Backend.Reply(400, "订单不存在");
            int type = 0;
            while (!s.table(TABLES[type]).contains(o)) type++;
            return detail(s, type, o);
        });
        // Other orders are shipped by the platform's staff, whom nothing here stands for: none is shipped yet.
        b.on("api/shop/order/merch_express/*", r -> {
            if (find(s, r.user(), r.tail) == null) throw new Backend.Reply(400, "订单不存在");
            throw new Backend.Reply(400, "订单还未发货");
        });
    }

    /** The user's other order with this key, or null. */
    static JSONObject find(Store s, JSONObject u, String key) {
        for (String t : TABLES) {
            for (JSONObject o : s.table(t)) if (key.equals(o.getString("key")) && o.getIntValue("user_id") == u.getIntValue("id")) return o;
        }
        return null;
    }

    static JSONObject detail(Store s, int type, JSONObject o) {
        JSONObject out = new JSONObject(true);
        out.put("order_id", o.getString("key"));
        out.put("created_at", o.getString("created_at"));
        out.put("updated_at", o.getString("pay_time"));
        out.put("pay_price", o.getString("pay_price"));
        out.put("total_price", o.getString("pay_price"));
        out.put("total_postage", "0.00");
        out.put("deduction_gb", "0.00");
        out.put("mark", o.getString("mark"));
        out.put("_delivery_type", "快递配送");
        out.put("consumer_hotline", "");
        JSONObject st = new JSONObject(true);
        st.put("_type", o.getIntValue("status"));
        st.put("_title", statusText(o));
        out.put("_status", st);
        // The address is chosen when the order is paid.
        JSONObject a = o.get("address_id") == null ? null : s.find("addresses", o.getIntValue("address_id"));
        if (a != null) {
            out.put("real_name", a.getString("realname"));
            out.put("user_phone", a.getString("mobile"));
            out.put("user_address", a.getString("province") + a.getString("city") + a.getString("district") + a.getString("address_info"));
        }
        out.put("order_extend", extend(o));
        // The screen heads the goods with meal_info.subtitle (the pack's, or for a clock-in order its goods' title).
        JSONObject m = type == 0 ? s.find("meals", o.getIntValue("item_id")) : null;
        JSONObject info = new JSONObject(true);
        info.put("subtitle", m != null ? m.getString("subtitle") : o.getJSONArray("goods_info").getJSONObject(0).getString("goods_title"));
        out.put("meal_info", info);
        return out;
    }

    /** {goods_info: the order's lines, each bought once}. */
    static JSONObject extend(JSONObject o) {
        JSONArray goods = new JSONArray();
        for (Object x : o.getJSONArray("goods_info")) {
            JSONObject g = ((JSONObject) x).clone();
            g.put("nums", 1);
            goods.add(g);
        }
        JSONObject out = new JSONObject();
        out.put("goods_info", goods);
        return out;
    }

    static String statusText(JSONObject o) {
        return o.getIntValue("status") == 0 ? "待付款" : "已付款";
    }
}
