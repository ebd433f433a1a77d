/*
 * Part of the stand-in for the shop's backend server (see Backend): campus takeout (api/toschool/...).
 * Schools and campus addresses, takeout shops with their menus and carts, orders that move through
 * their statuses as the buyer, the shop and the courier act on them, and the shop's and the courier's
 * takeout wallets with their trade records and withdrawals. Tables: to_* (seed-takeout.json).
 * Order statuses: 0 unpaid, 10 paid (shop to receive), 20 received (shop to deliver), 30 handed over
 * (a courier to grab), 40 delivering, 50 finished, -1 cancelled.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TakeoutRoutes {
    private TakeoutRoutes() {
    }

    static final String[] SHOP_KEYS = {"id", "name", "avatar", "address", "phone", "start_order_price", "monthly_sale", "evaluate", "status"};

    static void register(Backend b) {
        Store s = b.store;

        // schools
        b.on("api/toschool/common/area_list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : s.where("to_areas", a -> a.getIntValue("parent_id") == 0)) {
                JSONObject o = Store.pick(p, "id", "name");
                o.put("child", Store.pick(s.where("to_areas", a -> a.getIntValue("parent_id") == p.getIntValue("id")), "id", "name"));
                out.add(o);
            }
            return out;
        });
        b.on("api/toschool/common/area_school_list", r -> {
            int p = r.num("p_id", 0), c = r.num("c_id", 0);
            return Store.pick(s.where("to_schools", o -> (p == 0 || o.getIntValue("p_id") == p) && (c == 0 || o.getIntValue("c_id") == c)), "id", "name");
        });
        b.on("api/toschool/common/band_school", r -> {
            JSONObject u = r.user();
            JSONObject school = s.need("to_schools", r.num("school_id", 0), "学校");
            JSONObject bind = first(s.where("to_user_schools", o -> o.getIntValue("uid") == u.getIntValue("id")));
            if (bind == null) bind = s.insert("to_user_schools", row("uid", u.getIntValue("id")));
            bind.put("school_id", school.getIntValue("id"));
            throw ok("已切换到" + school.getString("name"));
        });

        // takeout home
        b.on("api/toschool/index/indexData", r -> {
            JSONObject u = r.userOrNull();
            JSONObject school = school(s, u);
            JSONObject out = new JSONObject(true);
            JSONObject banner = new JSONObject();
            banner.put("data", Store.pick(s.where("to_banners", o -> o.getIntValue("school_id") == school.getIntValue("id")), "id", "name", "pic", "jump_type", "jump_url"));
            out.put("banner", banner);
            out.put("menus", menus(s, u));
            out.put("schoolInfo", Store.pick(school, "id", "name"));
            return out;
        });
        b.on("api/toschool/index/news", r -> {
            int school = school(s, r.userOrNull()).getIntValue("id");
            String type = r.get("type");
            JSONArray rows = Store.pick(s.where("to_news", o -> o.getIntValue("school_id") == school
                    && (type == null || type.equals(o.getString("type")))), "id", "title", "type", "description", "url", "created_at_text", "school_id");
            if (r.get("page") == null) return rows;
            return paged(Store.page(rows, r.num("page", 1), 10));
        });
        b.on("api/toschool/index/shops", r -> {
            int school = school(s, r.userOrNull()).getIntValue("id");
            boolean recommend = r.num("is_recommend", 0) == 1;
            List<JSONObject> shops = s.where("to_shops", o -> o.getIntValue("school_id") == school
                    && (!recommend || o.getBooleanValue("is_recommend")));
            if (!recommend) shops = Store.page(shops, r.num("page", 1), 10);
            JSONArray out = new JSONArray();
            for (JSONObject shop : shops) out.add(shopCell(s, shop));
            return paged(out);
        });

        // a shop's menu and information
        b.on("api/toschool/shop/category", r -> Store.pick(s.where("to_cates", o -> o.getIntValue("shop_id") == r.num("shop_id", 0)), "id", "name", "shop_id"));
        b.on("api/toschool/shop/goods", r -> {
            int shop = r.num("shop_id", 0), cate = r.num("cate_id", 0);
            JSONArray out = new JSONArray();
            for (JSONObject g : s.where("to_goods", o -> o.getIntValue("shop_id") == shop && o.getIntValue("status") == 1
                    && (cate == 0 || o.getIntValue("cate_id") == cate))) out.add(goods(g));
            return paged(out);
        });
        b.on("api/toschool/shop/shopInfo", r -> {
            JSONObject shop = s.need("to_shops", r.num("shop_id", 0), "店铺");
            JSONObject out = Store.pick(shop, "name", "avatar", "logo", "intro", "address", "salecate", "realname", "phone", "open_time", "close_time", "gonggao");
            JSONObject owner = s.find("users", shop.getIntValue("uid"));
            out.put("user", owner == null ? row("nickname", shop.getString("realname")) : Store.pick(owner, "id", "nickname", "avatar"));
            return out;
        });

        // cart
        b.on("api/toschool/cart/cart_list", r -> {
            JSONObject u = r.userOrNull();
            JSONObject shop = s.need("to_shops", r.num("shop_id", 0), "店铺");
            return cart(s, shop, u == null ? new ArrayList<>() : cartRows(s, u, shop, null));
        });
        b.on("api/toschool/cart/cart_add", r -> {
            JSONObject u = r.user();
            JSONObject shop = s.need("to_shops", r.num("shop_id", 0), "店铺");
            if (shop.getIntValue("status") != 1) throw new Backend.Reply(400, "店铺休息中");
            JSONObject g = s.need("to_goods", r.num("goods_id", 0), "商品");
            if (g.getIntValue("shop_id") != shop.getIntValue("id") || g.getIntValue("status") != 1) throw new Backend.Reply(400, "商品已下架");
            String unique = r.get("spec_item_ids");
            if (!g.getJSONArray("productValue").isEmpty() && sku(g, unique) == null) throw new Backend.Reply(400, "请选择规格");
            String key = unique == null ? "" : unique;
            JSONObject line = first(s.where("to_carts", o -> o.getIntValue("uid") == u.getIntValue("id")
                    && o.getIntValue("goods_id") == g.getIntValue("id") && key.equals(o.getString("unique"))));
            int num = (line == null ? 0 : line.getIntValue("cart_num")) + 1;
            if (num > stock(g, key)) throw new Backend.Reply(400, "库存不足");
            if (line == null) line = s.insert("to_carts", row("uid", u.getIntValue("id"), "shop_id", shop.getIntValue("id"), "goods_id", g.getIntValue("id"), "unique", key));
            line.put("cart_num", num);
            throw ok("已加入购物车");
        });
        b.on("api/toschool/cart/cart_nums", r -> {
            JSONObject line = ownCart(s, r.user(), r.num("cart_id", 0));
            int num = r.num("nums", 0);
            if (num < 1) throw new Backend.Reply(400, "数量不能小于1");
            JSONObject g = s.need("to_goods", line.getIntValue("goods_id"), "商品");
            if (num > stock(g, line.getString("unique"))) throw new Backend.Reply(400, "库存不足");
            line.put("cart_num", num);
            throw ok("修改成功");
        });
        b.on("api/toschool/cart/cart_del", r -> {
            JSONObject u = r.user();
            List<JSONObject> lines = new ArrayList<>();
            for (String id : r.need("cart_id", "购物车").split(",")) if (!id.trim().isEmpty()) lines.add(ownCart(s, u, Integer.parseInt(id.trim())));
            s.table("to_carts").removeAll(lines);
            throw ok("删除成功");
        });

        // orders (buyer)
        b.on("api/toschool/order/confirm_order", r -> {
            JSONObject u = r.user();
            JSONObject shop = s.need("to_shops", r.num("shop_id", 0), "店铺");
            return cart(s, shop, cartRows(s, u, shop, ids(r.need("cart_id", "购物车"))));
        });
        b.on("api/toschool/order/create_order", r -> {
            JSONObject u = r.user();
            JSONObject shop = s.need("to_shops", r.num("shop_id", 0), "店铺");
            if (shop.getIntValue("status") != 1) throw new Backend.Reply(400, "店铺休息中，暂不接单");
            List<JSONObject> lines = cartRows(s, u, shop, ids(r.need("cart_ids", "购物车")));
            if (lines.isEmpty()) throw new Backend.Reply(400, "请选择商品");
            JSONObject address = s.need("to_addresses", r.num("address_id", 0), "地址");
            if (address.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "地址不存在");
            JSONObject cart = cart(s, shop, lines);
            BigDecimal goodsPrice = money(cart.getString("goodsPrice"));
            if (goodsPrice.compareTo(money(shop.getString("start_order_price"))) < 0)
                throw new Backend.Reply(400, "未达到起送价¥" + shop.getString("start_order_price"));
            for (JSONObject line : lines) {
                JSONObject g = s.need("to_goods", line.getIntValue("goods_id"), "商品");
                if (line.getIntValue("cart_num") > stock(g, line.getString("unique"))) throw new Backend.Reply(400, g.getString("title") + "库存不足");
            }
            JSONObject o = s.insert("to_orders", row("order_id", "TO" + System.currentTimeMillis() + (s.table("to_orders").size() + 1),
                    "uid", u.getIntValue("id"), "shop_id", shop.getIntValue("id"), "status", 0, "paid", false,
                    "carts", cart.getJSONArray("cartInfo"), "total_num", cart.getIntValue("total_num"),
                    "goods_price", cart.getString("goodsPrice"), "total_packing", cart.getString("packagePrice"),
                    "total_postage", cart.getString("postagePrice"), "pay_price", cart.getString("totalPrice"),
                    "real_name", address.getString("username"), "user_phone", address.getString("phone"),
                    "user_address", addressText(s, address), "mark", r.get("mark") == null ? "" : r.get("mark"),
                    "pay_type", "", "pay_time_text", "", "created_at", now()));
            for (JSONObject line : lines) {
                JSONObject g = s.need("to_goods", line.getIntValue("goods_id"), "商品");
                takeStock(g, line.getString("unique"), line.getIntValue("cart_num"));
            }
            s.table("to_carts").removeAll(lines);
            return pay(s, u, o, r.get("payType"));
        });
        b.on("api/toschool/order/pay_order", r -> {
            JSONObject u = r.user();
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
            if (o.getIntValue("status") != 0) throw new Backend.Reply(400, "订单已支付或已取消");
            return pay(s, u, o, r.need("paytype", "支付方式"));
        });
        b.on("api/toschool/order/order_list", r -> {
            int uid = r.user().getIntValue("id");
            List<JSONObject> rows = s.where("to_orders", o -> o.getIntValue("uid") == uid);
            return orderPage(s, newestFirst(rows), r.num("page", 1), null);
        });
        b.on("api/toschool/order/order_detail", r -> {
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("uid") != r.user().getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
            return orderDetail(s, o);
        });
        b.on("api/toschool/order/cancel_order", r -> {
            JSONObject u = r.user();
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
            if (o.getIntValue("status") != 0) throw new Backend.Reply(400, "订单已支付或已取消，无法取消");
            for (Object c : o.getJSONArray("carts")) {
                JSONObject line = (JSONObject) c;
                JSONObject g = s.find("to_goods", line.getJSONObject("productInfo").getIntValue("id"));
                if (g != null) takeStock(g, line.getString("unique"), -line.getIntValue("cart_num"));
            }
            o.put("status", -1);
            throw ok("订单已取消");
        });

        // campus addresses
        b.on("api/toschool/address/address_list", r -> {
            int uid = r.user().getIntValue("id");
            List<JSONObject> rows = newestFirst(s.where("to_addresses", o -> o.getIntValue("uid") == uid));
            rows.sort((x, y) -> Boolean.compare(y.getBooleanValue("is_default"), x.getBooleanValue("is_default")));
            JSONArray out = new JSONArray();
            for (JSONObject a : Store.page(rows, r.num("page", 1), 10)) out.add(addressOut(s, a));
            return paged(out);
        });
        b.on("api/toschool/address/address_add", r -> {
            JSONObject school = school(s, r.user());
            int id = school.getIntValue("id");
            JSONObject out = new JSONObject(true);
            out.put("school_name", school.getString("name"));
            out.put("zpoint", Store.pick(s.where("to_points", o -> o.getIntValue("school_id") == id), "id", "name", "sort"));
            out.put("dorm", Store.pick(s.where("to_dorms", o -> o.getIntValue("school_id") == id), "id", "name", "sort"));
            return out;
        });
        b.on("api/toschool/address/do_add", r -> {
            JSONObject u = r.user();
            int uid = u.getIntValue("id");
            JSONObject school = school(s, u);
            String name = r.need("username", "收件人"), phone = r.need("phone", "手机号"), detail = r.need("detail", "详细地址");
            JSONObject point = s.need("to_points", r.num("zpoint_id", 0), "站点");
            JSONObject dorm = s.need("to_dorms", r.num("dorm_id", 0), "楼栋");
            if (point.getIntValue("school_id") != school.getIntValue("id") || dorm.getIntValue("school_id") != school.getIntValue("id"))
                throw new Backend.Reply(400, "站点或楼栋不属于当前学校");
            JSONObject a;
            if (r.get("address_id") != null) {
                a = s.need("to_addresses", r.num("address_id", 0), "地址");
                if (a.getIntValue("uid") != uid) throw new Backend.Reply(400, "地址不存在");
            } else {
                a = s.insert("to_addresses", row("uid", uid, "created_at", now()));
            }
            boolean isDefault = "true".equals(r.get("is_default")) || "1".equals(r.get("is_default"));
            if (isDefault) for (JSONObject o : s.where("to_addresses", o -> o.getIntValue("uid") == uid)) o.put("is_default", false);
            a.putAll(row("school_id", school.getIntValue("id"), "username", name, "phone", phone, "zpoint_id", point.getIntValue("id"),
                    "dorm_id", dorm.getIntValue("id"), "detail", detail, "is_default", isDefault));
            throw ok("保存成功");
        });
        b.on("api/toschool/address/address_del", r -> {
            JSONObject a = s.need("to_addresses", r.num("address_id", 0), "地址");
            if (a.getIntValue("uid") != r.user().getIntValue("id")) throw new Backend.Reply(400, "地址不存在");
            s.table("to_addresses").remove(a);
            throw ok("删除成功");
        });

        // applications
        b.on("api/toschool/member/apply_shop", r -> {
            JSONObject u = r.user();
            int uid = u.getIntValue("id");
            if (first(s.where("to_shops", o -> o.getIntValue("uid") == uid)) != null) throw new Backend.Reply(400, "您已开通店铺");
            if (first(s.where("to_shop_applies", o -> o.getIntValue("uid") == uid && o.getIntValue("status") == 0)) != null)
                throw new Backend.Reply(400, "商家审核中，请耐心等待");
            JSONObject a = row("uid", uid, "school_id", school(s, u).getIntValue("id"), "name", r.need("name", "店铺名称"),
                    "avatar", r.need("avatar", "店铺头像"), "logo", r.need("logo", "店铺招牌"), "address", r.need("address", "店铺地址"),
                    "phone", r.need("phone", "联系电话"), "business_id", r.get("business_id"), "material", material(r), "status", 0, "created_at", now());
            s.insert("to_shop_applies", a);
            throw ok("提交成功，请等待审核");
        });
        b.on("api/toschool/member/apply_courier", r -> {
            JSONObject u = r.user();
            int uid = u.getIntValue("id");
            JSONObject c = first(s.where("to_couriers", o -> o.getIntValue("uid") == uid));
            if (c != null) throw new Backend.Reply(400, c.getIntValue("status") == 1 ? "您已是配送员" : "镖师审核中，无需重复提交");
            s.insert("to_couriers", row("uid", uid, "realname", r.need("realname", "真实姓名"), "phone", r.need("phone", "手机号"),
                    "idcard", r.need("idcard", "身份证号"), "address", r.get("address"), "material", material(r), "status", 0,
                    "is_outside_escort", true, "balance", "0.00", "created_at", now()));
            throw ok("提交成功，请等待审核");
        });

        // shop centre
        b.on("api/toschool/shopcenter/indexData", r -> {
            JSONObject shop = myShop(s, r.user(), null);
            String today = now().substring(0, 10);
            List<JSONObject> orders = s.where("to_orders", o -> o.getIntValue("shop_id") == shop.getIntValue("id")
                    && o.getIntValue("status") >= 10 && o.getString("created_at").startsWith(today));
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject o : orders) sum = sum.add(money(o.getString("pay_price")));
            JSONObject out = new JSONObject(true);
            out.put("today_order_nums", String.valueOf(orders.size()));
            out.put("today_order_money", str(sum));
            out.put("status_text", shopStatus(shop));
            out.put("shopInfo", Store.pick(shop, SHOP_KEYS));
            JSONArray all = new JSONArray();
            all.add(row("name", "营业中", "status", 1));
            all.add(row("name", "休息中", "status", 0));
            out.put("all_status", all);
            return out;
        });
        b.on("api/toschool/shopcenter/set_status", r -> {
            JSONObject shop = myShop(s, r.user(), null);
            int st = r.num("status", -1);
            if (st != 0 && st != 1) throw new Backend.Reply(400, "状态错误");
            shop.put("status", st);
            throw ok("店铺已" + (st == 1 ? "开始营业" : "休息"));
        });
        b.on("api/toschool/shopcenter/shop_config", r -> {
            JSONObject shop = myShop(s, r.user(), r.num("shop_id", 0));
            JSONObject out = Store.pick(shop, "id", "name", "avatar", "logo", "open_time", "close_time", "address", "phone", "intro", "salecate",
                    "start_order_price", "login_url");
            out.put("shop_phone", shop.getString("phone"));
            return out;
        });
        b.on("api/toschool/shopcenter/order_list", r -> {
            JSONObject shop = myShop(s, r.user(), r.num("shop_id", 0));
            int[] byType = {0, 20, 30, 40, 50, 10};
            int type = r.num("type", 0);
            int want = type > 0 && type < byType.length ? byType[type] : 0;
            List<JSONObject> rows = s.where("to_orders", o -> o.getIntValue("shop_id") == shop.getIntValue("id")
                    && o.getBooleanValue("paid") && (want == 0 || o.getIntValue("status") == want));
            return orderPage(s, newestFirst(rows), r.num("page", 1), null);
        });
        b.on("api/toschool/shopcenter/order_detail", r -> {
            JSONObject shop = myShop(s, r.user(), r.num("shop_id", 0));
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("shop_id") != shop.getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
            return orderDetail(s, o);
        });
        b.on("api/toschool/shopcenter/receiveOrder", r -> {
            JSONObject o = shopOrder(s, r);
            if (o.getIntValue("status") != 10) throw new Backend.Reply(400, "订单不是待接单状态");
            o.put("status", 20);
            return "接单成功";
        });
        b.on("api/toschool/shopcenter/deliver", r -> {
            JSONObject o = shopOrder(s, r);
            if (o.getIntValue("status") != 20) throw new Backend.Reply(400, "订单不是待投递状态");
            o.put("status", 30);
            throw ok("已投递，等待配送员抢单");
        });
        b.on("api/toschool/shopcenter/balance_info", r -> {
            JSONObject shop = myShop(s, r.user(), r.num("shop_id", 0));
            BigDecimal pending = BigDecimal.ZERO;
            for (JSONObject o : s.where("to_orders", o -> o.getIntValue("shop_id") == shop.getIntValue("id")
                    && o.getIntValue("status") >= 10 && o.getIntValue("status") < 50)) pending = pending.add(shopShare(o));
            return wallet(s, "shop", shop, pending);
        });
        b.on("api/toschool/shopcenter/trade_detail", r -> {
            JSONObject shop = myShop(s, r.user(), r.num("shop_id", 0));
            int category = r.num("category", 0);
            List<JSONObject> rows = s.where("to_trades", o -> "shop".equals(o.getString("owner")) && o.getIntValue("owner_id") == shop.getIntValue("id")
                    && (category == 0 || o.getBooleanValue("income") == (category == 1)));
            return paged(Store.pick(Store.page(newestFirst(rows), r.num("page", 1), 20), "created_at_text", "remark", "money", "income", "order"));
        });

        // courier
        b.on("api/toschool/courier/order_list", r -> {
            JSONObject c = myCourier(s, r.user());
            int type = r.num("type", 1);
            List<JSONObject> rows = s.where("to_orders", o -> type == 1 ? o.getIntValue("status") == 30 && o.get("courier_id") == null
                    : o.getIntValue("courier_id") == c.getIntValue("id") && o.getIntValue("status") == (type == 2 ? 40 : 50));
            return orderPage(s, newestFirst(rows), r.num("page", 1), c);
        });
        b.on("api/toschool/courier/order_detail", r -> {
            JSONObject c = myCourier(s, r.user());
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("courier_id") != c.getIntValue("id") && o.getIntValue("status") != 30) throw new Backend.Reply(400, "订单不存在");
            return orderDetail(s, o);
        });
        b.on("api/toschool/courier/grab_order", r -> {
            JSONObject c = myCourier(s, r.user());
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.get("courier_id") != null) throw new Backend.Reply(400, "该订单已被抢");
            if (o.getIntValue("status") != 30) throw new Backend.Reply(400, "订单不是待抢单状态");
            o.put("courier_id", c.getIntValue("id"));
            o.put("status", 40);
            throw ok("抢单成功");
        });
        b.on("api/toschool/courier/finish_order", r -> {
            JSONObject c = myCourier(s, r.user());
            JSONObject o = order(s, r.need("order_id", "订单"));
            if (o.getIntValue("courier_id") != c.getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
            if (o.getIntValue("status") != 40) throw new Backend.Reply(400, "订单不是配送中状态");
            o.put("status", 50);
            o.put("finished_at", now());
            JSONObject shop = s.need("to_shops", o.getIntValue("shop_id"), "店铺");
            credit(s, "shop", shop, shopShare(o), "订单收入", o);
            credit(s, "courier", c, money(o.getString("total_postage")), "配送收入", o);
            shop.put("monthly_sale", shop.getIntValue("monthly_sale") + o.getIntValue("total_num"));
            throw ok("订单已送达");
        });
        b.on("api/toschool/courier/balance_info", r -> {
            JSONObject c = myCourier(s, r.user());
            BigDecimal pending = BigDecimal.ZERO;
            for (JSONObject o : s.where("to_orders", o -> o.getIntValue("courier_id") == c.getIntValue("id") && o.getIntValue("status") == 40))
                pending = pending.add(money(o.getString("total_postage")));
            JSONObject out = wallet(s, "courier", c, pending);
            String today = now().substring(0, 10);
            List<JSONObject> done = s.where("to_orders", o -> o.getIntValue("courier_id") == c.getIntValue("id") && o.getIntValue("status") == 50);
            BigDecimal todayMoney = BigDecimal.ZERO;
            int todayCount = 0;
            for (JSONObject o : done) {
                if (!o.getString("finished_at").startsWith(today)) continue;
                todayCount++;
                todayMoney = todayMoney.add(money(o.getString("total_postage")));
            }
            out.put("order_count", done.size());
            out.put("today_order_money", todayMoney);
            out.put("today_order_count", todayCount);
            return out;
        });
        b.on("api/toschool/courier/trade_detail", r -> {
            JSONObject c = myCourier(s, r.user());
            List<JSONObject> rows = s.where("to_trades", o -> "courier".equals(o.getString("owner")) && o.getIntValue("owner_id") == c.getIntValue("id"));
            return paged(Store.pick(Store.page(newestFirst(rows), r.num("page", 1), 20), "created_at_text", "remark", "money", "income", "order"));
        });

        // withdrawals: type 1 from the shop's wallet, 2 from the courier's
        b.on("api/toschool/index/extractBalance", r -> {
            JSONObject u = r.user();
            String type = r.need("type", "提现类型");
            JSONObject owner = "1".equals(type) ? myShop(s, u, null) : "2".equals(type) ? myCourier(s, u) : null;
            if (owner == null) throw new Backend.Reply(400, "提现类型错误");
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.need("money", "提现金额"));
            } catch (NumberFormatException e) {
                throw new Backend.Reply(400, "提现金额错误");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) throw new Backend.Reply(400, "提现金额错误");
            String account = r.need("alipay_code", "收款账号"), name = r.need("real_name", "真实姓名");
            BigDecimal balance = money(owner.getString("balance"));
            if (amount.compareTo(balance) > 0) throw new Backend.Reply(400, "提现金额超过可提现余额");
            owner.put("balance", str(balance.subtract(amount)));
            s.insert("to_cash", row("uid", u.getIntValue("id"), "type", type, "owner_id", owner.getIntValue("id"),
                    "extract_type", r.get("extract_type"), "balance", str(amount), "real_name", name, "alipay_code", account,
                    "phone", r.get("phone:"), "status", "0", "status_text", "审核中", "created_at_text", now()));
            s.insert("to_trades", row("owner", "1".equals(type) ? "shop" : "courier", "owner_id", owner.getIntValue("id"),
                    "money", "-" + str(amount), "income", false, "remark", "提现", "created_at_text", now()));
            throw ok("提现申请已提交");
        });
        b.on("api/toschool/index/cash_list", r -> {
            int uid = r.user().getIntValue("id");
            String type = r.get("type");
            List<JSONObject> rows = newestFirst(s.where("to_cash", o -> o.getIntValue("uid") == uid && (type == null || type.equals(o.getString("type")))));
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject o : rows) sum = sum.add(money(o.getString("balance")));
            JSONObject out = new JSONObject(true);
            out.put("withdraw_money", str(sum));
            out.put("list", paged(Store.pick(Store.page(rows, r.num("page", 1), 10), "id", "type", "balance", "status", "status_text", "created_at_text")));
            return out;
        });
    }

    // ---- helpers ----

    /** A 200 reply whose message is the text (for action routes that return no data). */
    static Backend.Reply ok(String msg) {
        return new Backend.Reply(200, msg);
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JSONObject paged(Object rows) {
        JSONObject o = new JSONObject();
        o.put("data", rows);
        return o;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String str(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String id : list.split(",")) {
            try {
                if (!id.trim().isEmpty()) out.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new Backend.Reply(400, "参数错误");
            }
        }
        return out;
    }

    static JSONObject material(Backend.Request r) {
        JSONObject m = new JSONObject(true);
        for (String k : r.params.keySet()) if (k.startsWith("material[") && k.endsWith("]")) m.put(k.substring(9, k.length() - 1), r.get(k));
        return m;
    }

    /** The user's bound school, else the first school (what a visitor or a user who never picked one sees). */
    static JSONObject school(Store s, JSONObject u) {
        JSONObject bind = u == null ? null : first(s.where("to_user_schools", o -> o.getIntValue("uid") == u.getIntValue("id")));
        JSONObject school = bind == null ? null : s.find("to_schools", bind.getIntValue("school_id"));
        return school != null ? school : s.table("to_schools").get(0);
    }

    /** The home menu: what the user may do next as buyer, shop owner and courier. */
    static JSONArray menus(Store s, JSONObject u) {
        int uid = u == null ? 0 : u.getIntValue("id");
        String shop = first(s.where("to_shops", o -> o.getIntValue("uid") == uid && uid != 0)) != null ? "Shop"
                : first(s.where("to_shop_applies", o -> o.getIntValue("uid") == uid && o.getIntValue("status") == 0)) != null ? "ShopSH" : "applyShop";
        JSONObject c = first(s.where("to_couriers", o -> o.getIntValue("uid") == uid && uid != 0));
        String courier = c == null ? "applyCourier" : c.getIntValue("status") == 1 ? "Courier" : "CourierSH";
        JSONArray out = new JSONArray();
        String[][] menus = {{"我的订单", "order"}, {"收货地址", "address"}, {"Shop".equals(shop) ? "商家中心" : "商家入驻", shop},
                {"Courier".equals(courier) ? "配送中心" : "配送员申请", courier}};
        for (int i = 0; i < menus.length; i++) out.add(row("id", i + 1, "name", menus[i][0], "img", "", "jump_type", "link", "value", menus[i][1]));
        return out;
    }

    static String shopStatus(JSONObject shop) {
        return shop.getIntValue("status") == 1 ? "营业中" : "休息中";
    }

    static JSONObject shopCell(Store s, JSONObject shop) {
        JSONObject o = Store.pick(shop, SHOP_KEYS);
        o.put("status_text", shopStatus(shop));
        o.put("status_text_color", shop.getIntValue("status") == 1 ? "#19BE6B" : "#999999");
        if (shop.getBooleanValue("is_recommend")) o.put("is_recommend", true);
        JSONArray goods = new JSONArray();
        for (JSONObject g : Store.page(s.where("to_goods", x -> x.getIntValue("shop_id") == shop.getIntValue("id") && x.getIntValue("status") == 1), 1, 3))
            goods.add(goods(g));
        o.put("goods", goods);
        return o;
    }

    /** A goods row as the app's ShopGoodsBean reads it. */
    static JSONObject goods(JSONObject g) {
        JSONObject o = Store.pick(g, "id", "shop_id", "title", "thumb", "stock", "status", "productAttr", "productValue");
        o.put("marketprice", g.getString("price"));
        o.put("productprice", g.getString("price"));
        return o;
    }

    static JSONObject sku(JSONObject g, String unique) {
        for (Object v : g.getJSONArray("productValue")) if (((JSONObject) v).getString("unique").equals(unique)) return (JSONObject) v;
        return null;
    }

    static int stock(JSONObject g, String unique) {
        JSONObject sku = unique == null || unique.isEmpty() ? null : sku(g, unique);
        return sku != null ? sku.getIntValue("stock") : g.getIntValue("stock");
    }

    static void takeStock(JSONObject g, String unique, int n) {
        JSONObject sku = unique == null || unique.isEmpty() ? null : sku(g, unique);
        JSONObject holder = sku != null ? sku : g;
        holder.put("stock", holder.getIntValue("stock") - n);
    }

    static JSONObject ownCart(Store s, JSONObject u, int id) {
        JSONObject line = s.need("to_carts", id, "购物车商品");
        if (line.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "购物车商品不存在");
        return line;
    }

    /** The user's cart lines in a shop (only the given ids when ids is not null). */
    static List<JSONObject> cartRows(Store s, JSONObject u, JSONObject shop, List<Integer> ids) {
        List<JSONObject> rows = s.where("to_carts", o -> o.getIntValue("uid") == u.getIntValue("id") && o.getIntValue("shop_id") == shop.getIntValue("id")
                && (ids == null || ids.contains(o.getIntValue("id"))));
        if (ids != null && rows.size() != ids.size()) throw new Backend.Reply(400, "购物车商品不存在");
        return rows;
    }

    /** A cart (TakeOutCartBean) computed from its lines: goods, packing per item, the shop's postage. */
    static JSONObject cart(Store s, JSONObject shop, List<JSONObject> lines) {
        BigDecimal goodsPrice = BigDecimal.ZERO;
        int num = 0;
        JSONArray infos = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject g = s.need("to_goods", line.getIntValue("goods_id"), "商品");
            JSONObject product = goods(g);
            String unique = line.getString("unique");
            JSONObject sku = unique == null || unique.isEmpty() ? null : sku(g, unique);
            String price = sku != null ? sku.getString("price") : g.getString("price");
            if (sku != null) product.put("attrInfo", Store.pick(sku, "product_id", "suk", "price", "unique"));
            product.remove("productAttr");
            product.remove("productValue");
            infos.add(row("id", line.getIntValue("id"), "shop_id", shop.getIntValue("id"), "cart_num", line.getIntValue("cart_num"),
                    "truePrice", price, "unique", unique, "productInfo", product));
            goodsPrice = goodsPrice.add(money(price).multiply(BigDecimal.valueOf(line.getIntValue("cart_num"))));
            num += line.getIntValue("cart_num");
        }
        BigDecimal packing = money(shop.getString("package_price")).multiply(BigDecimal.valueOf(num));
        BigDecimal postage = num > 0 ? money(shop.getString("postage_price")) : BigDecimal.ZERO;
        JSONObject out = new JSONObject(true);
        out.put("goodsPrice", str(goodsPrice));
        out.put("packagePrice", str(packing));
        out.put("postagePrice", str(postage));
        out.put("totalPrice", str(goodsPrice.add(packing).add(postage)));
        out.put("total_num", num);
        out.put("cartInfo", infos);
        out.put("shopInfo", Store.pick(shop, "id", "name", "avatar", "phone"));
        return out;
    }

    /** Pays an order: the balance (yue) completes here; WeChat is outside and leaves it unpaid. */
    static JSONObject pay(Store s, JSONObject u, JSONObject o, String payType) {
        JSONObject result = row("orderId", o.getString("order_id"));
        JSONObject out = new JSONObject(true);
        if ("yue".equals(payType)) {
            JSONObject buyer = s.need("users", u.getIntValue("id"), "用户");
            BigDecimal balance = money(buyer.getString("now_money")), price = money(o.getString("pay_price"));
            if (balance.compareTo(price) < 0) throw new Backend.Reply(400, "余额不足");
            buyer.put("now_money", str(balance.subtract(price)));
            o.put("paid", true);
            o.put("status", 10);
            o.put("pay_type", "yue");
            o.put("pay_time_text", now());
        } else if ("wxapp".equals(payType)) {
            // This branch fills appid, mch_id, prepay_id and secondSign with empty strings and
            // only the nonce and timestamp with live values. A real WeChat Pay app payment needs a
            // prepay id that WeChat's unified order call returns, so these parameters cannot start
            // a payment, and the order stays at status 0.
            result.put("data", row("appid", "", "mch_id", "", "prepay_id", "", "nonce_str", Store.hex(s.bytes(8)),
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "secondSign", ""));
        } else if (payType != null) {
            throw new Backend.Reply(400, "不支持的支付方式");
        }
        out.put("pay_type", payType);
        out.put("result", result);
        return out;
    }

    static JSONObject order(Store s, String orderId) {
        JSONObject o = first(s.where("to_orders", x -> orderId.equals(x.getString("order_id"))));
        if (o == null) throw new Backend.Reply(400, "订单不存在");
        return o;
    }

    static JSONObject shopOrder(Store s, Backend.Request r) {
        JSONObject shop = myShop(s, r.user(), null);
        JSONObject o = order(s, r.need("order_id", "订单"));
        if (o.getIntValue("shop_id") != shop.getIntValue("id")) throw new Backend.Reply(400, "订单不存在");
        return o;
    }

    static final String[][] STATUS = {{"0", "待付款", "#FF3300"}, {"10", "待接单", "#FF9900"}, {"20", "待投递", "#FF9900"},
            {"30", "待抢单", "#2D8CF0"}, {"40", "配送中", "#2D8CF0"}, {"50", "已完成", "#19BE6B"}, {"-1", "已取消", "#999999"}};

    static String[] status(JSONObject o) {
        for (String[] st : STATUS) if (Integer.parseInt(st[0]) == o.getIntValue("status")) return st;
        return STATUS[0];
    }

    /** An order as the lists read it (TakeOutOrderBean); courier is the asking courier's own record. */
    static JSONObject orderOut(Store s, JSONObject o, JSONObject courier) {
        JSONObject shop = s.need("to_shops", o.getIntValue("shop_id"), "店铺");
        JSONObject out = Store.pick(o, "id", "order_id", "shop_id", "uid", "total_num", "pay_price", "status", "user_address", "mark");
        out.put("status_text", status(o)[1]);
        out.put("status_text_color", status(o)[2]);
        out.put("phone", o.getString("user_phone"));
        out.put("shop_is_outside_escort", shop.getBooleanValue("is_outside_escort"));
        out.put("shop", Store.pick(shop, "id", "name", "avatar", "phone"));
        JSONArray carts = new JSONArray();
        for (Object c : o.getJSONArray("carts")) carts.add(row("id", ((JSONObject) c).getIntValue("id"), "oid", o.getIntValue("id"), "cart_info", c));
        out.put("carts", carts);
        JSONObject c = courier != null ? courier : o.get("courier_id") == null ? null : s.find("to_couriers", o.getIntValue("courier_id"));
        if (c != null) out.put("courier", Store.pick(c, "id", "is_outside_escort"));
        return out;
    }

    static JSONObject orderPage(Store s, List<JSONObject> rows, int page, JSONObject courier) {
        JSONArray out = new JSONArray();
        for (JSONObject o : Store.page(rows, page, 10)) out.add(orderOut(s, o, courier));
        return paged(out);
    }

    /** An order as the detail screens read it (TakeOutOrderDetailBean); they read refund_status 0 as not paid. */
    static JSONObject orderDetail(Store s, JSONObject o) {
        JSONObject out = orderOut(s, o, null);
        out.putAll(Store.pick(o, "real_name", "user_phone", "pay_time_text", "total_packing", "total_postage"));
        out.put("pay_type", "yue".equals(o.getString("pay_type")) ? "余额支付" : o.getBooleanValue("paid") ? o.getString("pay_type") : "未支付");
        out.put("refund_status", o.getBooleanValue("paid") ? 1 : 0);
        return out;
    }

    static JSONObject addressOut(Store s, JSONObject a) {
        JSONObject out = Store.pick(a, "id", "school_id", "uid", "username", "phone", "detail", "is_default");
        out.put("school_info", Store.pick(s.find("to_schools", a.getIntValue("school_id")), "id", "name"));
        out.put("zpoint_info", Store.pick(s.find("to_points", a.getIntValue("zpoint_id")), "id", "name"));
        out.put("dorm_info", Store.pick(s.find("to_dorms", a.getIntValue("dorm_id")), "id", "name"));
        return out;
    }

    static String addressText(Store s, JSONObject a) {
        return s.find("to_schools", a.getIntValue("school_id")).getString("name") + s.find("to_points", a.getIntValue("zpoint_id")).getString("name")
                + s.find("to_dorms", a.getIntValue("dorm_id")).getString("name") + a.getString("detail");
    }

    /** The user's shop (and, when shopId is given, it must be that one); 400 for a user without one. */
    static JSONObject myShop(Store s, JSONObject u, Integer shopId) {
        JSONObject shop = first(s.where("to_shops", o -> o.getIntValue("uid") == u.getIntValue("id")));
        if (shop == null) throw new Backend.Reply(400, "您还没有开通店铺");
        if (shopId != null && shopId != 0 && shopId != shop.getIntValue("id")) throw new Backend.Reply(400, "无权操作该店铺");
        return shop;
    }

    static JSONObject myCourier(Store s, JSONObject u) {
        JSONObject c = first(s.where("to_couriers", o -> o.getIntValue("uid") == u.getIntValue("id")));
        if (c == null) throw new Backend.Reply(400, "您还不是配送员");
        if (c.getIntValue("status") != 1) throw new Backend.Reply(400, "镖师审核中");
        return c;
    }

    /** What the shop earns from an order: goods and packing (the postage goes to the courier). */
    static BigDecimal shopShare(JSONObject o) {
        return money(o.getString("goods_price")).add(money(o.getString("total_packing")));
    }

    static void credit(Store s, String owner, JSONObject account, BigDecimal amount, String remark, JSONObject o) {
        account.put("balance", str(money(account.getString("balance")).add(amount)));
        s.insert("to_trades", row("owner", owner, "owner_id", account.getIntValue("id"), "money", str(amount), "income", true,
                "remark", remark, "order", row("id", o.getIntValue("id"), "order_id", o.getString("order_id")), "created_at_text", now()));
    }

    static JSONObject wallet(Store s, String owner, JSONObject account, BigDecimal pending) {
        BigDecimal all = BigDecimal.ZERO;
        for (JSONObject t : s.where("to_trades", o -> owner.equals(o.getString("owner")) && o.getIntValue("owner_id") == account.getIntValue("id")
                && o.getBooleanValue("income"))) all = all.add(money(t.getString("money")));
        JSONObject out = new JSONObject(true);
        out.put("all_money", str(all));
        out.put("pending_money", str(pending));
        out.put("balance_money", str(money(account.getString("balance"))));
        return out;
    }
}
