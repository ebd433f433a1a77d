/*
 * Part of the stand-in for the shop's backend server (see Backend): categories, goods lists and search,
 * activity zones and the wholesale market, goods detail, collections, cart, checkout, paying with the
 * balance, the buyer's orders, reviews, refunds and delivery addresses, computed from the store's goods,
 * carts, orders, addresses, collects and replies.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the shop's buyer paths from the Store's tables, answering a Backend.Reply 400 on bad
 * input. Checkout runs in order: confirm stamps one random order_key on the chosen cart rows, and
 * create gathers the rows with that key, builds order lines, takes their stock and GB coupons,
 * inserts the order, drops the rows and pays. Balance payment sets status 1 and adds to sale_num,
 * while wxapp and aliapp leave the order at 0. Receipt of every line moves status 2 to 3, and a
 * review of every line moves it to 4.
 */
final class ShopRoutes {
    private ShopRoutes() {
    }

    static final String[] STATUS_TITLES = {"待付款", "待发货", "待收货", "待评价", "已完成"};

    static void register(Backend b) {
        Store s = b.store;

        // categories, goods lists and search

        b.on("api/shop/goods/new_category", r -> {
            int pid = r.num("pid", 0);
            List<JSONObject> cates = s.where("categories", c -> c.getIntValue("parent_id") == pid);
            if (pid == 0) {
                JSONArray out = new JSONArray();
                for (JSONObject c : cates) {
                    JSONObject o = Store.pick(c, "id", "name", "pic");
                    o.put("pid", c.getIntValue("parent_id"));
                    out.add(o);
                }
                return out;
            }
            JSONObject out = new JSONObject(true);
            out.put("banner", "");
            out.put("list", Store.pick(cates, "id", "name", "pic"));
            return out;
        });
        b.on("api/shop/goods/list", r -> {
            String kw = text(r, "keyword");
            if ("2".equals(r.get("search_type"))) {
                List<JSONObject> shops = s.where("stores", x -> x.getIntValue("check_status") == 1 && x.getString("name").contains(kw));
                JSONArray list = new JSONArray();
                for (JSONObject x : Store.page(shops, r.num("page", 1), r.num("limit", 20))) {
                    JSONObject o = Store.pick(x, "id", "name", "logo");
                    o.put("goods", MarketRoutes.goods(MarketRoutes.onShelf(s).stream().filter(g -> g.getIntValue("shop_id") == x.getIntValue("id")).limit(3)
                            .collect(java.util.stream.Collectors.toList())));
                    list.add(o);
                }
                JSONObject out = new JSONObject();
                out.put("data", list);
                return out;
            }
            List<JSONObject> goods = new ArrayList<>();
            int cid = r.num("cid", 0);
            int sid = r.num("sid", 0);
            for (JSONObject g : cid > 0 ? MarketRoutes.goodsIn(s, cid) : MarketRoutes.onShelf(s)) {
                if (sid > 0 && g.getIntValue("cate_id") != sid) continue;
                if (!kw.isEmpty() && !g.getString("title").contains(kw)) continue;
                goods.add(g);
            }
            String price = r.get("priceOrder") == null ? "" : r.get("priceOrder");
            String sales = r.get("salesOrder") == null ? "" : r.get("salesOrder");
            if (!price.isEmpty()) goods.sort((x, y) -> new BigDecimal(x.getString("productprice")).compareTo(new BigDecimal(y.getString("productprice"))) * ("desc".equals(price) ? -1 : 1));
            else if (!sales.isEmpty()) goods.sort((x, y) -> Integer.compare(x.getIntValue("sale_num"), y.getIntValue("sale_num")) * ("desc".equals(sales) ? -1 : 1));
            else if ("1".equals(r.get("news"))) goods.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            return MarketRoutes.goods(Store.page(goods, r.num("page", 1), r.num("limit", 10)));
        });
        b.on("api/shop/goods/same_shop", r -> {
            // goods like the ones looked at: the same category, or for a search the best sellers that it did not find
            String kw = text(r, "keywords");
            int cate = r.num("cate_id", 0);
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : MarketRoutes.onShelf(s)) {
                if (cate > 0 ? g.getIntValue("cate_id") == cate : kw.isEmpty() || !g.getString("title").contains(kw)) goods.add(g);
            }
            goods.sort((x, y) -> Integer.compare(y.getIntValue("sale_num"), x.getIntValue("sale_num")));
            JSONObject page = new JSONObject();
            page.put("data", MarketRoutes.goods(Store.page(goods, r.num("page", 1), r.num("limit", 20))));
            JSONObject out = new JSONObject();
            out.put("goods", page);
            return out;
        });
        b.on("api/shop/goods/search/keywords", r -> {
            List<String> out = new ArrayList<>();
            for (JSONObject x : s.table("hot_keywords")) out.add(x.getString("name"));
            return out;
        });

        // activity zones and the wholesale market

        b.on("api/market/active_categroy", r -> {
            List<JSONObject> goods = activeGoods(s, r.num("active_id", 0));
            return Store.pick(s.where("categories", c -> c.getIntValue("parent_id") == 0
                    && goods.stream().anyMatch(g -> inCate(s, g, c.getIntValue("id")))), "id", "name");
        });
        b.on("api/market/active_goods", r -> {
            int cate = r.num("cate_id", 0);
            String kw = text(r, "keywords");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : activeGoods(s, r.num("active_id", 0))) {
                if ((cate == 0 || inCate(s, g, cate)) && g.getString("title").contains(kw)) goods.add(g);
            }
            JSONObject page = new JSONObject();
            page.put("data", MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
            JSONObject out = new JSONObject();
            out.put("active_goods", page);
            return out;
        });
        b.on("api/market/live_goods", r -> {
            int cate = r.num("cate_id", 0);
            String kw = text(r, "keywords");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : cate == 0 ? MarketRoutes.onShelf(s) : MarketRoutes.goodsIn(s, cate)) {
                if (!g.getBooleanValue("is_wholesale") && g.getString("title").contains(kw)) goods.add(g);
            }
            JSONObject page = new JSONObject();
            page.put("data", MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
            JSONObject out = new JSONObject();
            out.put("goods", page);
            return out;
        });
        b.on("api/market/small_cate_goods", r -> {
            String kw = text(r, "keywords");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : MarketRoutes.goodsIn(s, num(r.need("small_cate_id", "分类")))) if (g.getString("title").contains(kw)) goods.add(g);
            return listPage(MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
        });
        b.on("api/market/hot_new_goods", r -> {
            String kw = text(r, "keywords");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : MarketRoutes.onShelf(s)) if (g.getString("title").contains(kw)) goods.add(g);
            if ("new".equals(r.get("type"))) goods.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            else goods.sort((x, y) -> Integer.compare(y.getIntValue("sale_num"), x.getIntValue("sale_num")));
            return listPage(MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
        });
        b.on("api/market/gbGoodsList", r -> {
            String kw = text(r, "keyword");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : MarketRoutes.onShelf(s)) {
                if (g.getJSONArray("recommend") != null && g.getJSONArray("recommend").contains("gbBtList") && g.getString("title").contains(kw)) goods.add(g);
            }
            JSONObject out = new JSONObject();
            out.put("data", MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
            return out;
        });
        b.on("api/market/active_zero", r -> {
            LocalDateTime now = LocalDateTime.now();
            JSONArray rooms = new JSONArray();
            for (JSONObject z : Store.page(s.where("zero_goods", z -> now.isBefore(time(z.getString("end_at")))), r.num("page", 1), 10)) rooms.add(zeroRoom(s, z, now));
            JSONObject out = new JSONObject();
            out.put("active_shop", rooms);
            return out;
        });
        b.on("api/market/piHuoCategory", r -> Store.pick(s.where("categories", c -> c.getIntValue("parent_id") == 0
                && wholesale(s).stream().anyMatch(g -> inCate(s, g, c.getIntValue("id")))), "id", "name"));
        b.on("api/market/piHuoList", r -> {
            int cate = r.num("cate_id", 0);
            String kw = text(r, "keyword");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : wholesale(s)) if ((cate == 0 || inCate(s, g, cate)) && g.getString("title").contains(kw)) goods.add(g);
            JSONObject out = new JSONObject();
            out.put("data", MarketRoutes.goods(Store.page(goods, r.num("page", 1), 10)));
            return out;
        });
        b.on("api/member/update_pifa_before", r -> {
            JSONObject c = pifaConfig(s);
            JSONObject out = Store.pick(c, "update_price", "update_img");
            out.put("is_pifa", r.user().getIntValue("is_pifa"));
            return out;
        });
        b.on("api/member/update_pifa_pay", r -> {
            JSONObject u = r.user();
            if (u.getIntValue("is_pifa") == 1) throw new Backend.Reply(400, "您已是大渠道会员");
            String payType = r.need("paytype", "支付方式");
            JSONObject result = new JSONObject(true);
            result.put("orderId", "PF" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + u.getIntValue("id"));
            JSONObject out = new JSONObject(true);
            out.put("pay_type", payType);
            out.put("result", result);
            switch (payType) {
                case "yue": {
                    BigDecimal balance = new BigDecimal(u.getString("now_money"));
                    BigDecimal price = new BigDecimal(pifaConfig(s).getString("update_price"));
                    if (balance.compareTo(price) < 0) throw new Backend.Reply(400, "余额不足");
                    u.put("now_money", money(balance.subtract(price)));
                    u.put("is_pifa", 1);
                    return out;
                }
                case "wxapp":
                case "aliapp":
                    return pay(s, u, null, payType, result, out);
                default:
                    throw new Backend.Reply(400, "不支持的支付方式");
            }
        });

        // goods detail, collections

        b.on("api/shop/goods/detail/*", r -> {
            JSONObject g = onShelf(s, r.tailId());
            JSONObject u = r.userOrNull();
            JSONObject info = new JSONObject(true);
            info.put("id", g.getIntValue("id"));
            info.put("store_name", g.getString("title"));
            info.put("image", g.getString("thumb"));
            info.put("slider_image", new JSONArray(List.of(g.getString("thumb"))));
            info.put("video", "");
            info.put("description", g.getString("description"));
            info.put("price", price(s, g, null).toPlainString());
            info.put("ot_price", g.getString("marketprice"));
            info.put("marketprice", g.getString("productprice"));
            // the viewer's member level (0 for a visitor); members pay the same price
            info.put("level_id", u == null ? 0 : u.getIntValue("level_id"));
            info.put("commonprice", g.getString("productprice"));
            info.put("price_title", g.getBooleanValue("is_wholesale") ? "批发价" : "售价");
            info.put("stock", String.valueOf(g.getIntValue("stock")));
            info.put("sales", g.getString("sale_num"));
            info.put("fsales", g.getString("sale_num"));
            info.put("unit_name", g.getString("unit"));
            info.put("postage", postage(g).toPlainString());
            info.put("is_postage", postage(g).signum() == 0);
            info.put("cate_id", String.valueOf(g.getIntValue("cate_id")));
            info.put("userCollect", u != null && collected(s, u, g) != null);
            info.put("is_live", false);
            info.put("is_wholesale", g.getBooleanValue("is_wholesale"));
            info.put("max_gb_num", g.getIntValue("max_gb_num") > 0 ? g.getIntValue("max_gb_num") : null);
            info.put("role_id", g.getIntValue("role_id"));
            JSONObject out = new JSONObject(true);
            out.put("storeInfo", info);
            out.put("active_zero", zeroSale(s, g));
            JSONArray attrs = new JSONArray();
            JSONArray specAttrs = g.getJSONArray("attrs");
            for (int i = 0; specAttrs != null && i < specAttrs.size(); i++) {
                JSONObject a = specAttrs.getJSONObject(i);
                JSONArray values = new JSONArray();
                for (Object v : a.getJSONArray("attr_value")) {
                    JSONObject o = new JSONObject(true);
                    o.put("attr", v);
                    o.put("check", false);
                    values.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("attr_name", a.getString("attr_name"));
                o.put("attr_values", a.getJSONArray("attr_value"));
                o.put("attr_value", values);
                attrs.add(o);
            }
            out.put("productAttr", attrs);
            JSONObject values = new JSONObject(true);
            for (JSONObject k : skus(g)) {
                JSONObject o = Store.pick(k, "suk", "stock", "image", "unique");
                o.put("price", price(s, g, k).toPlainString());
                o.put("product_id", String.valueOf(g.getIntValue("id")));
                values.put(k.getString("suk"), o);
            }
            out.put("productValue", values);
            // Where the goods are bought: 0 in the app, 1 the WeChat mini program, 2 an H5 page.
            JSONObject link = Store.pick(g, "link_h5_url");
            link.put("link_type", g.getIntValue("link_type"));
            out.put("link", link);
            JSONObject shop = s.find("stores", g.getIntValue("shop_id"));
            out.put("shopInfo", shop == null ? null : Store.pick(shop, "id", "name", "logo"));
            List<JSONObject> replies = s.where("replies", x -> x.getIntValue("goods_id") == g.getIntValue("id"));
            out.put("replyCount", replies.size());
            out.put("reply", replies.isEmpty() ? null : reply(s, replies.get(replies.size() - 1)));
            out.put("replyChance", goodRate(replies));
            if (g.getBooleanValue("is_wholesale")) {
                boolean may = u != null && u.getIntValue("is_pifa") == 1;
                out.put("permission", may ? 1 : 0);
                out.put("permission_msg", may ? "" : "批发商品仅限大渠道会员购买，是否升级？");
            }
            return out;
        });
        b.on("api/shop/goods/share_goods/*", r -> {
            JSONObject g = onShelf(s, r.tailId());
            JSONObject out = new JSONObject();
            out.put("pic", s.saveUpload(b.url(), ".png", poster(g)));
            return out;
        });
        b.on("api/shop/goods/collect/add", r -> {
            JSONObject u = r.user();
            JSONObject g = onShelf(s, num(r.need("id", "商品")));
            if (collected(s, u, g) != null) throw new Backend.Reply(400, "已收藏");
            collect(s, u, g);
            return null;
        });
        b.on("api/shop/goods/collect/del", r -> {
            JSONObject u = r.user();
            int goodsId = num(r.need("id", "商品"));
            JSONObject c = null;
            for (JSONObject o : s.table("collects")) if (o.getIntValue("uid") == u.getIntValue("id") && o.getIntValue("goods_id") == goodsId) c = o;
            if (c == null) throw new Backend.Reply(400, "未收藏");
            s.table("collects").remove(c);
            return null;
        });
        b.on("api/goods/collect/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject c : s.where("collects", c -> c.getIntValue("uid") == u.getIntValue("id"))) {
                JSONObject g = s.find("goods", c.getIntValue("goods_id"));
                if (g != null) goods.add(g);
            }
            return MarketRoutes.goods(Store.page(goods, r.num("page", 1), r.num("limit", 20)));
        });

        // cart

        b.on("api/shop/cart/add", r -> {
            JSONObject u = r.user();
            JSONObject g = onShelf(s, num(r.need("productId", "商品")));
            String unique = r.get("uniqueId") == null ? "" : r.get("uniqueId").trim();
            JSONObject sku = sku(g, unique);
            int n = num(r.need("cartNum", "数量"));
            if (n < 1) throw new Backend.Reply(400, "数量不能小于1");
            boolean now = "1".equals(r.get("new"));
            JSONObject cart = null;
            if (!now) {
                for (JSONObject c : myCarts(s, u)) {
                    if (c.getIntValue("goods_id") == g.getIntValue("id") && unique.equals(c.getString("unique"))) cart = c;
                }
            }
            int total = n + (cart == null ? 0 : cart.getIntValue("cart_num"));
            if (total > stock(g, sku)) throw new Backend.Reply(400, "库存不足");
            if (cart == null) {
                cart = new JSONObject(true);
                cart.put("uid", u.getIntValue("id"));
                cart.put("goods_id", g.getIntValue("id"));
                cart.put("unique", unique);
                cart.put("is_new", now ? 1 : 0);
                s.insert("carts", cart);
            }
            cart.put("cart_num", total);
            // Goods bought in a live room (relation_type 1) keep the room, whose anchor sees the order.
            if ("1".equals(r.get("relation_type"))) cart.put("live_id", r.num("relation_id", 0));
            JSONObject out = new JSONObject(true);
            out.put("new", now ? 1 : 0);
            out.put("cartId", cart.getIntValue("id"));
            return out;
        });
        b.on("api/shop/cart/count", r -> {
            int count = 0;
            for (JSONObject c : myCarts(s, r.user())) count += c.getIntValue("cart_num");
            JSONObject out = new JSONObject();
            out.put("count", count);
            return out;
        });
        b.on("api/shop/cart/list", r -> {
            Map<Integer, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject c : myCarts(s, r.user())) {
                JSONObject g = s.find("goods", c.getIntValue("goods_id"));
                JSONObject group = groups.computeIfAbsent(g.getIntValue("shop_id"), id -> {
                    JSONObject o = new JSONObject(true);
                    o.put("store", store(s, g));
                    o.put("goods", new JSONArray());
                    return o;
                });
                group.getJSONArray("goods").add(line(s, c));
            }
            JSONObject out = new JSONObject(true);
            out.put("valid", new JSONArray(new ArrayList<>(groups.values())));
            out.put("invalid", new JSONArray());
            return out;
        });
        b.on("api/shop/cart/num", r -> {
            JSONObject c = myCart(s, r.user(), num(r.need("id", "购物车")));
            int n = num(r.need("number", "数量"));
            JSONObject g = s.find("goods", c.getIntValue("goods_id"));
            if (n < 1) throw new Backend.Reply(400, "数量不能小于1");
            if (n > stock(g, sku(g, c.getString("unique")))) throw new Backend.Reply(400, "库存不足");
            c.put("cart_num", n);
            return null;
        });
        b.on("api/shop/cart/del", r -> {
            JSONObject u = r.user();
            List<JSONObject> carts = new ArrayList<>();
            for (String id : r.list("ids")) carts.add(myCart(s, u, num(id)));
            if (carts.isEmpty()) throw new Backend.Reply(400, "请选择商品");
            s.table("carts").removeAll(carts);
            return null;
        });
        b.on("api/shop/goods/collect/all", r -> {
            JSONObject u = r.user();
            List<JSONObject> carts = new ArrayList<>();
            for (String id : r.need("id", "商品").split(",")) carts.add(myCart(s, u, num(id)));
            for (JSONObject c : carts) {
                JSONObject g = s.find("goods", c.getIntValue("goods_id"));
                if (collected(s, u, g) == null) collect(s, u, g);
            }
            s.table("carts").removeAll(carts);
            return null;
        });

        // checkout and paying

        b.on("api/shop/order/confirm", r -> {
            JSONObject u = r.user();
            List<JSONObject> carts = new ArrayList<>();
            for (String id : r.need("cartId", "商品").split(",")) carts.add(myCart(s, u, num(id)));
            String key = Store.hex(s.bytes(8));
            for (JSONObject c : carts) c.put("order_key", key);
            JSONObject out = new JSONObject(true);
            out.put("orderKey", key);
            out.put("addressInfo", defaultAddress(s, u));
            Map<Integer, List<JSONObject>> byStore = byStore(s, carts);
            JSONArray cartInfo = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal postage = BigDecimal.ZERO;
            for (List<JSONObject> group : byStore.values()) {
                JSONObject o = new JSONObject(true);
                o.put("store", store(s, s.find("goods", group.get(0).getIntValue("goods_id"))));
                JSONArray goods = new JSONArray();
                for (JSONObject c : group) goods.add(line(s, c));
                o.put("goods", goods);
                BigDecimal t = sum(s, group);
                BigDecimal p = storePostage(s, group);
                o.put("priceGroup", priceGroup(t, p));
                o.put("key", key);
                cartInfo.add(o);
                total = total.add(t);
                postage = postage.add(p);
            }
            out.put("cartInfo", cartInfo);
            out.put("priceGroup", priceGroup(total, postage));
            out.put("user_has_gb_num", u.getIntValue("gb"));
            out.put("can_use_gb_num", gbOf(s, carts));
            out.put("real_gb_num", Math.min(u.getIntValue("gb"), gbOf(s, carts)));
            out.put("gb_name", "挂币");
            return out;
        });
        b.on("api/shop/order/create/*", r -> {
            JSONObject u = r.user();
            String key = r.tail;
            List<JSONObject> carts = s.where("carts", c -> c.getIntValue("uid") == u.getIntValue("id") && key.equals(c.getString("order_key")));
            if (carts.isEmpty()) throw new Backend.Reply(400, "订单已过期，请刷新当前页面");
            String payType = r.need("payType", "支付方式");
            JSONObject order = new JSONObject(true);
            if (r.get("addressId[realname]") != null) {
                order.put("real_name", r.need("addressId[realname]", "联系人"));
                order.put("user_phone", r.need("addressId[mobile]", "联系电话"));
                order.put("user_address", r.need("addressId[address_info]", "自提地址"));
                order.put("delivery_type", "self");
            } else {
                JSONObject a = s.find("addresses", num(r.need("addressId", "收货地址")));
                if (a == null || a.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "请选择收货地址");
                order.put("real_name", a.getString("realname"));
                order.put("user_phone", a.getString("mobile"));
                // spaced, as the store's change-address screen splits it
                order.put("user_address", String.join(" ", a.getString("province"), a.getString("city"), a.getString("district"), a.getString("address_info")));
                order.put("delivery_type", "express");
            }
            JSONArray lines = new JSONArray();
            for (JSONObject c : carts) {
                JSONObject g = s.find("goods", c.getIntValue("goods_id"));
                JSONObject sku = sku(g, c.getString("unique"));
                if (g.getIntValue("status") != 1) throw new Backend.Reply(400, g.getString("title") + "已下架");
                if (c.getIntValue("cart_num") > stock(g, sku)) throw new Backend.Reply(400, g.getString("title") + "库存不足");
                JSONObject l = new JSONObject(true);
                l.put("cart_info_id", nextLineId(s) + lines.size());
                l.put("unique", Store.hex(s.bytes(8)));
                l.put("goods_id", g.getIntValue("id"));
                l.put("sku", c.getString("unique"));
                l.put("cart_num", c.getIntValue("cart_num"));
                l.put("price", price(s, g, sku).toPlainString());
                l.put("taken", false);
                l.put("is_reply", 0);
                l.put("refund_status", 0);
                l.put("live_id", c.getIntValue("live_id"));
                lines.add(l);
            }
            for (JSONObject c : carts) {
                JSONObject g = s.find("goods", c.getIntValue("goods_id"));
                JSONObject sku = sku(g, c.getString("unique"));
                if (sku != null) sku.put("stock", sku.getIntValue("stock") - c.getIntValue("cart_num"));
                g.put("stock", g.getIntValue("stock") - c.getIntValue("cart_num"));
            }
            BigDecimal total = sum(s, carts);
            BigDecimal postage = "self".equals(order.getString("delivery_type")) ? BigDecimal.ZERO : postageOf(s, carts);
            int count = 0;
            for (JSONObject c : carts) count += c.getIntValue("cart_num");
            JSONObject first = s.find("goods", carts.get(0).getIntValue("goods_id"));
            order.put("uid", u.getIntValue("id"));
            order.put("shop_id", first.getIntValue("shop_id"));
            order.put("lines", lines);
            order.put("total_num", count);
            order.put("total_price", money(total));
            order.put("total_postage", money(postage));
            int gb = "1".equals(r.get("is_use_gb")) ? Math.min(u.getIntValue("gb"), gbOf(s, carts)) : 0;
            u.put("gb", u.getIntValue("gb") - gb);
            if (gb > 0) MoneyRoutes.gbRecord(s, u, gb, 1, "购物抵扣");
            order.put("deduction_gb", money(BigDecimal.valueOf(gb)));
            order.put("pay_price", money(total.add(postage).subtract(BigDecimal.valueOf(gb))));
            String mark = r.get("mark[" + first.getIntValue("shop_id") + "]");
            order.put("mark", mark != null ? mark : r.get("mark") == null ? "" : r.get("mark"));
            order.put("status", 0);
            order.put("paid", false);
            order.put("add_time", now());
            s.insert("orders", order);
            order.put("order_id", "SO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.getIntValue("id"));
            s.table("carts").removeAll(carts);
            return pay(s, u, order, payType);
        });
        b.on("api/shop/order/pay", r -> {
            JSONObject u = r.user();
            JSONObject order = myOrder(s, u, r.need("uni", "订单"));
            if (order.getIntValue("status") != 0) throw new Backend.Reply(400, "该订单已支付");
            return pay(s, u, order, r.need("paytype", "支付方式"));
        });

        // my orders

        b.on("api/shop/order/list", r -> {
            JSONObject u = r.user();
            String type = r.get("type") == null ? "" : r.get("type");
            String search = text(r, "search");
            List<JSONObject> found = new ArrayList<>();
            List<JSONObject> mine = s.where("orders", o -> o.getIntValue("uid") == u.getIntValue("id") && !o.getBooleanValue("deleted"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject o = mine.get(i);
                if (type.equals("-3") ? !refunding(o) : !type.isEmpty() && !type.equals("all") && !type.equals(String.valueOf(o.getIntValue("status")))) continue;
                if (!search.isEmpty() && !o.getString("order_id").contains(search) && !titles(s, o).contains(search)) continue;
                found.add(o);
            }
            JSONArray out = new JSONArray();
            for (JSONObject o : Store.page(found, r.num("page", 1), r.num("limit", 10))) {
                JSONObject v = Store.pick(o, "order_id", "total_num", "total_price", "total_postage", "pay_price", "deduction_gb");
                v.put("total_num", String.valueOf(o.getIntValue("total_num")));
                v.put("created_at", o.getString("add_time"));
                v.put("store", storeOfOrder(s, o));
                v.put("_status", status(o));
                v.put("cartInfo", orderLines(s, o));
                out.add(v);
            }
            return out;
        });
        b.on("api/shop/order/detail/*", r -> {
            JSONObject o = myOrder(s, r.user(), r.tail);
            JSONObject out = Store.pick(o, "id", "order_id", "mark", "total_price", "total_postage", "pay_price", "deduction_gb",
                    "total_num", "real_name", "user_phone", "user_address");
            out.put("cartInfo", orderLines(s, o));
            out.put("_delivery_type", "self".equals(o.getString("delivery_type")) ? "到店自提" : "快递配送");
            out.put("_add_time", o.getString("add_time"));
            out.put("_pay_time", o.getString("pay_time"));
            out.put("_status", status(o));
            out.put("role_id", 0);
            out.put("consumer_hotline", "");
            return out;
        });
        // Receipt of a store's goods (role_id 0) and of a merchant's (role_id > 0, merch_take) is confirmed alike.
        Backend.Route take = r -> {
            JSONObject[] found = line(s, r.user(), num(r.need("uni", "订单")));
            JSONObject o = found[0];
            if (o.getIntValue("status") != 2 || found[1].getBooleanValue("taken")) throw new Backend.Reply(400, "订单状态错误，不能确认收货");
            found[1].put("taken", true);
            found[1].put("take_time", now());
            boolean all = true;
            for (Object y : o.getJSONArray("lines")) all &= ((JSONObject) y).getBooleanValue("taken");
            if (all) o.put("status", 3);
            return null;
        };
        b.on("api/shop/order/take", take);
        b.on("api/shop/order/merch_take", take);
        b.on("api/shop/order/del", r -> {
            JSONObject u = r.user();
            // An unpaid gift-pack or clock-in order (the "other orders") is cancelled by its key.
            JSONObject other = OtherOrderRoutes.find(s, u, r.need("uni", "订单"));
            if (other != null) {
                if (other.getIntValue("status") != 0) throw new Backend.Reply(400, "该订单不能取消");
                for (String t : OtherOrderRoutes.TABLES) s.table(t).remove(other);
                return null;
            }
            JSONObject o = myOrder(s, u, r.need("uni", "订单"));
            int st = o.getIntValue("status");
            if (st != 0 && st != 4) throw new Backend.Reply(400, "该订单不能删除");
            if (st == 0) {
                for (Object x : o.getJSONArray("lines")) {
                    JSONObject l = (JSONObject) x;
                    JSONObject g = s.find("goods", l.getIntValue("goods_id"));
                    JSONObject sku = sku(g, l.getString("sku"));
                    if (sku != null) sku.put("stock", sku.getIntValue("stock") + l.getIntValue("cart_num"));
                    g.put("stock", g.getIntValue("stock") + l.getIntValue("cart_num"));
                }
                int gb = new BigDecimal(o.getString("deduction_gb")).intValue();
                u.put("gb", u.getIntValue("gb") + gb);
                if (gb > 0) MoneyRoutes.gbRecord(s, u, gb, 3, "取消订单退回");
            }
            o.put("deleted", true);
            return null;
        });

        b.on("api/shop/order/express", r -> Store.pick(s.table("express"), "id", "code", "name"));
        // The logistics of a bought line (its buyer asks by cart_info_id) or of a store's order (its store asks by order_id).
        b.on("api/shop/order/express/*", r -> {
            JSONObject[] found = r.tail.startsWith("SO") ? new JSONObject[]{StoreRoutes.myOrder(s, r), null} : line(s, r.user(), num(r.tail));
            JSONObject o = found[0];
            if (o.getIntValue("status") < 2) throw new Backend.Reply(400, "订单还未发货");
            JSONObject l = found[1] != null ? found[1] : o.getJSONArray("lines").getJSONObject(0);
            JSONObject v = Store.pick(o, "order_id", "delivery_name", "delivery_id");
            v.put("cartInfo", orderLine(s, o, l));
            // Newest first: received, then shipped.
            JSONArray traces = new JSONArray();
            if (l.getBooleanValue("taken")) traces.add(trace(l.getString("take_time"), "已签收"));
            String no = o.getString("delivery_id");
            traces.add(trace(o.getString("delivery_time"), "商家已发货，" + o.getString("delivery_name") + (no == null || no.isEmpty() ? "" : "，运单号 " + no)));
            JSONObject out = new JSONObject(true);
            out.put("order", v);
            out.put("express", traces);
            return out;
        });

        // The paid orders of goods bought in one of the anchor's live rooms, one row per goods line.
        b.on("api/anchor/get-live-orders/*", r -> {
            JSONObject room = LiveRoutes.own(s, r.tailId(), LiveRoutes.anchor(s, r.user()));
            JSONArray rows = new JSONArray();
            for (JSONObject o : s.where("orders", o -> o.getBooleanValue("paid"))) {
                for (Object x : o.getJSONArray("lines")) {
                    JSONObject l = (JSONObject) x;
                    if (l.getIntValue("live_id") != room.getIntValue("id")) continue;
                    JSONObject info = orderLine(s, o, l);
                    info.getJSONObject("productInfo").put("cart_num", l.getIntValue("cart_num"));
                    JSONObject row = new JSONObject(true);
                    row.put("nickname", s.find("users", o.getIntValue("uid")).getString("nickname"));
                    row.put("pay_time", o.getString("pay_time"));
                    row.put("cartInfo", info);
                    rows.add(row);
                }
            }
            JSONObject out = new JSONObject();
            out.put("orders", rows);
            return out;
        });

        // reviews

        b.on("api/shop/order/comment", r -> {
            JSONObject u = r.user();
            String unique = r.need("unique", "商品");
            String comment = r.need("comment", "评价内容");
            int goodsScore = score(r.need("product_score", "商品评分"));
            int serviceScore = score(r.need("service_score", "服务评分"));
            JSONObject o = null;
            JSONObject l = null;
            for (JSONObject x : s.where("orders", x -> x.getIntValue("uid") == u.getIntValue("id") && !x.getBooleanValue("deleted"))) {
                for (Object y : x.getJSONArray("lines")) {
                    if (unique.equals(((JSONObject) y).getString("unique"))) {
                        o = x;
                        l = (JSONObject) y;
                    }
                }
            }
            if (l == null) throw new Backend.Reply(400, "订单不存在");
            if (!l.getBooleanValue("taken") || l.getIntValue("is_reply") != 0) throw new Backend.Reply(400, "该商品不能评价");
            JSONObject g = s.find("goods", l.getIntValue("goods_id"));
            JSONObject sku = sku(g, l.getString("sku"));
            JSONObject reply = new JSONObject(true);
            reply.put("uid", u.getIntValue("id"));
            reply.put("goods_id", g.getIntValue("id"));
            reply.put("order_id", o.getString("order_id"));
            reply.put("unique", unique);
            reply.put("suk", sku == null ? "" : sku.getString("suk"));
            reply.put("comment", comment);
            reply.put("goods_score", goodsScore);
            reply.put("service_score", serviceScore);
            reply.put("pics", new JSONArray(new ArrayList<>(r.list("pics"))));
            reply.put("add_time", now());
            s.insert("replies", reply);
            l.put("is_reply", 1);
            boolean all = true;
            for (Object y : o.getJSONArray("lines")) all &= ((JSONObject) y).getIntValue("is_reply") == 1;
            if (all) o.put("status", 4);
            return null;
        });
        b.on("api/shop/goods/reply/config/*", r -> {
            List<JSONObject> replies = s.where("replies", x -> x.getIntValue("goods_id") == r.tailId());
            int stars = 0;
            for (JSONObject x : replies) stars += x.getIntValue("goods_score");
            JSONObject out = new JSONObject(true);
            out.put("reply_star", replies.isEmpty() ? 5 : Math.round((float) stars / replies.size()));
            out.put("reply_chance", goodRate(replies));
            out.put("sum_count", replies.size());
            out.put("good_count", replyType(replies, 1).size());
            out.put("in_count", replyType(replies, 2).size());
            out.put("poor_count", replyType(replies, 3).size());
            return out;
        });
        b.on("api/shop/goods/reply/list/*", r -> {
            List<JSONObject> replies = replyType(s.where("replies", x -> x.getIntValue("goods_id") == r.tailId()), r.num("type", 0));
            JSONArray out = new JSONArray();
            for (int i = replies.size() - 1; i >= 0; i--) {
                JSONObject o = reply(s, replies.get(i));
                o.put("suk", replies.get(i).getString("suk"));
                out.add(o);
            }
            return Store.page(out, r.num("page", 1), r.num("limit", 20));
        });

        // refunds

        b.on("api/shop/order/refund/reason", r -> {
            List<String> out = new ArrayList<>();
            for (JSONObject x : s.table("refund_reasons")) out.add(x.getString("name"));
            return out;
        });
        b.on("api/shop/order/refund_new_verify", r -> {
            JSONObject u = r.user();
            JSONObject[] found = line(s, u, num(r.need("cart_info_id", "商品")));
            JSONObject o = found[0];
            JSONObject l = found[1];
            String type = r.need("type", "退款方式");
            int refundType = List.of("退款", "退货", "退货退款").indexOf(type) + 1;
            if (refundType == 0) throw new Backend.Reply(400, "退款方式错误");
            String reason = r.need("text", "退款原因");
            int st = o.getIntValue("status");
            if (st < 1 || st > 3 || l.getIntValue("refund_status") > 0) throw new Backend.Reply(400, "该商品不能申请退款");
            List<String> pics = new ArrayList<>();
            String img = r.get("refund_reason_wap_img");
            if (img != null && !img.trim().isEmpty()) pics.addAll(List.of(img.trim().split(",")));
            l.put("refund_status", 1);
            l.put("refund_type", refundType);
            l.put("refund_reason_wap", reason);
            l.put("refund_reason_wap_explain", r.get("refund_reason_wap_explain") == null ? "" : r.get("refund_reason_wap_explain").trim());
            l.put("refund_reason_wap_img", new JSONArray(new ArrayList<>(pics)).toJSONString());
            l.put("refund_price", money(new BigDecimal(l.getString("price")).multiply(BigDecimal.valueOf(l.getIntValue("cart_num")))));
            l.put("refund_reason_time", now());
            return null;
        });
        b.on("api/shop/order/refund_info", r -> {
            JSONObject[] found = line(s, r.user(), num(r.need("cart_info_id", "商品")));
            JSONObject l = found[1];
            if (l.getIntValue("refund_status") == 0) throw new Backend.Reply(400, "未申请退款");
            JSONObject g = s.find("goods", l.getIntValue("goods_id"));
            JSONObject info = new JSONObject(true);
            int rs = l.getIntValue("refund_status");
            // the detail screen reads 3 as "under review" and 1 as "send the goods back"
            info.put("refund_status", rs == 1 ? 3 : rs == 3 ? 1 : rs);
            info.put("refund_type", List.of("退款", "退货", "退货退款").get(Math.max(0, l.getIntValue("refund_type") - 1)));
            info.put("refund_num", l.getIntValue("cart_num"));
            info.put("refund_price", l.getString("refund_price"));
            info.put("refund_reason", l.getString("refund_reason_wap"));
            info.put("refund_reason_wap_explain", l.getString("refund_reason_wap_explain"));
            info.put("refund_reason_wap_img", String.join(",", JSONArray.parseArray(l.getString("refund_reason_wap_img"), String.class)));
            JSONObject shop = s.find("stores", found[0].getIntValue("shop_id"));
            info.put("refund_address", shop == null ? "" : shop.getString("address"));
            info.put("refund_delivery_type", l.getString("refund_delivery_type"));
            info.put("refund_express_name", l.getString("refund_express_name"));
            info.put("refund_delivery_id", l.getString("refund_delivery_id"));
            JSONObject cart = new JSONObject(true);
            JSONObject inner = new JSONObject(true);
            inner.put("productInfo", productInfo(g, sku(g, l.getString("sku")), l.getString("price")));
            cart.put("cart_info", inner);
            JSONObject out = new JSONObject(true);
            out.put("refund_info", info);
            out.put("cart_info", cart);
            out.put("product_attr_unique", l.getString("sku") == null ? "" : l.getString("sku"));
            return out;
        });

        // delivery addresses

        b.on("api/address", r -> {
            JSONObject u = r.user();
            String kw = text(r, "keywords");
            List<JSONObject> found = s.where("addresses", a -> a.getIntValue("uid") == u.getIntValue("id")
                    && (kw.isEmpty() || (a.getString("realname") + a.getString("mobile") + a.getString("address_info")).contains(kw)));
            return Store.page(found, r.num("page", 1), r.num("limit", 10));
        });
        b.on("api/address/default", r -> defaultAddress(s, r.user()));
        b.on("api/address/store", r -> {
            JSONObject u = r.user();
            int id = r.num("id", 0);
            JSONObject a = id == 0 ? new JSONObject(true) : s.find("addresses", id);
            if (a == null || id != 0 && a.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "地址不存在");
            String realname = r.need("realname", "收货人");
            String mobile = r.need("mobile", "联系电话");
            String province = r.need("address[province]", "所在地区");
            String city = r.need("address[city]", "所在地区");
            String district = r.get("address[district]") == null ? "" : r.get("address[district]").trim();
            String info = r.need("address_info", "详细地址");
            boolean dflt = r.num("is_default", 0) == 1;
            if (dflt) for (JSONObject o : s.where("addresses", o -> o.getIntValue("uid") == u.getIntValue("id"))) o.put("is_default", 0);
            a.put("uid", u.getIntValue("id"));
            a.put("realname", realname);
            a.put("mobile", mobile);
            a.put("province", province);
            a.put("city", city);
            a.put("district", district);
            a.put("address_info", info);
            a.put("is_default", dflt ? 1 : 0);
            if (id == 0) s.insert("addresses", a);
            return null;
        });
        b.on("api/address/del", r -> {
            JSONObject u = r.user();
            JSONObject a = s.find("addresses", num(r.need("id", "地址")));
            if (a == null || a.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "地址不存在");
            s.table("addresses").remove(a);
            return null;
        });
    }

    // paying

    /** Pays an unpaid order: the balance completes at once; WeChat and Alipay are outside services, so the order stays unpaid. */
    static JSONObject pay(Store s, JSONObject u, JSONObject order, String payType) {
        JSONObject result = new JSONObject(true);
        result.put("orderId", order.getString("order_id"));
        JSONObject out = new JSONObject(true);
        out.put("pay_type", payType);
        out.put("result", result);
        switch (payType) {
            case "yue": {
                BigDecimal balance = new BigDecimal(u.getString("now_money"));
                BigDecimal price = new BigDecimal(order.getString("pay_price"));
                if (balance.compareTo(price) < 0) throw new Backend.Reply(400, "余额不足");
                u.put("now_money", money(balance.subtract(price)));
                order.put("status", 1);
                order.put("paid", true);
                order.put("pay_type", "yue");
                order.put("pay_time", now());
                for (Object x : order.getJSONArray("lines")) {
                    JSONObject l = (JSONObject) x;
                    JSONObject g = s.find("goods", l.getIntValue("goods_id"));
                    g.put("sale_num", String.valueOf(Integer.parseInt(g.getString("sale_num")) + l.getIntValue("cart_num")));
                }
                return out;
            }
            case "wxapp":
            case "aliapp":
                return pay(s, u, order, payType, result, out);
            default:
                throw new Backend.Reply(400, "不支持的支付方式");
        }
    }

    // reviews

    static int score(String v) {
        int n = num(v);
        if (n < 1 || n > 5) throw new Backend.Reply(400, "评分错误");
        return n;
    }

    /** Reviews of a kind: 0 all, 1 good (4-5), 2 medium (3), 3 poor (1-2). */
    static List<JSONObject> replyType(List<JSONObject> replies, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : replies) {
            int sc = x.getIntValue("goods_score");
            if (type == 0 || type == 1 && sc >= 4 || type == 2 && sc == 3 || type == 3 && sc <= 2) out.add(x);
        }
        return out;
    }

    /** The user's order and its goods line with this id. */
    static JSONObject trace(String time, String context) {
        JSONObject t = new JSONObject(true);
        t.put("time", time);
        t.put("context", context);
        return t;
    }

    static JSONObject[] line(Store s, JSONObject u, int lineId) {
        for (JSONObject o : s.where("orders", o -> o.getIntValue("uid") == u.getIntValue("id") && !o.getBooleanValue("deleted"))) {
            for (Object x : o.getJSONArray("lines")) {
                if (((JSONObject) x).getIntValue("cart_info_id") == lineId) return new JSONObject[]{o, (JSONObject) x};
            }
        }
        throw new Backend.Reply(400, "订单不存在");
    }

    /**
     * WeChat and Alipay are outside services that can't be reached from here: the reply carries an
     * empty payment request, the app hands it to the SDK, and nothing is paid.
     */
    static JSONObject pay(Store s, JSONObject u, JSONObject order, String payType, JSONObject result, JSONObject out) {
        if ("wxapp".equals(payType)) {
            JSONObject wx = new JSONObject(true);
            for (String k : new String[]{"appid", "mch_id", "prepay_id", "package", "secondSign"}) wx.put(k, "");
            wx.put("nonce_str", Store.hex(s.bytes(8)));
            wx.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            result.put("data", wx);
        } else {
            result.put("data", "");
        }
        return out;
    }

    // activity zones and wholesale

    static List<JSONObject> activeGoods(Store s, int activeId) {
        JSONObject a = s.find("activities", activeId);
        if (a == null) throw new Backend.Reply(400, "活动不存在");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : MarketRoutes.onShelf(s)) if (a.getJSONArray("goods_ids").contains(g.getIntValue("id"))) out.add(g);
        return out;
    }

    /** A page of goods as {list: {data: [...]}}. */
    static JSONObject listPage(JSONArray goods) {
        JSONObject list = new JSONObject();
        list.put("data", goods);
        JSONObject out = new JSONObject();
        out.put("list", list);
        return out;
    }

    static boolean inCate(Store s, JSONObject g, int cate) {
        JSONObject c = s.find("categories", g.getIntValue("cate_id"));
        return g.getIntValue("cate_id") == cate || c != null && c.getIntValue("parent_id") == cate;
    }

    /** A zero-price sale as the zero-price screens read it: running (type 0) or coming (type 1), with its countdowns. */
    static JSONObject zeroRoom(Store s, JSONObject z, LocalDateTime now) {
        boolean running = !now.isBefore(time(z.getString("start_at")));
        JSONObject o = Store.pick(z, "id", "goods_id", "goods_price", "goods_limit_num");
        o.put("type", running ? 0 : 1);
        o.put("long_time_start", running ? 0 : java.time.Duration.between(now, time(z.getString("start_at"))).getSeconds());
        o.put("long_time_end", java.time.Duration.between(now, time(z.getString("end_at"))).getSeconds());
        o.put("goods_info", MarketRoutes.goods(s.find("goods", z.getIntValue("goods_id"))));
        return o;
    }

    /** The goods detail's zero-price block: is_limit 1 while a zero-price sale of the goods runs, with how many were bought in it and the sales coming next. */
    static JSONObject zeroSale(Store s, JSONObject g) {
        LocalDateTime now = LocalDateTime.now();
        JSONObject out = new JSONObject(true);
        JSONObject running = runningZero(s, g);
        out.put("is_limit", running == null ? 0 : 1);
        if (running == null) return out;
        JSONObject sale = zeroRoom(s, running, now);
        sale.put("already_buy", zeroBought(s, g, running));
        out.put("selling_info", sale);
        JSONArray next = new JSONArray();
        for (JSONObject z : s.where("zero_goods", z -> now.isBefore(time(z.getString("start_at"))))) next.add(zeroRoom(s, z, now));
        out.put("next_sale", next);
        return out;
    }

    /** The zero-price sale of the goods running now, or null. */
    static JSONObject runningZero(Store s, JSONObject g) {
        LocalDateTime now = LocalDateTime.now();
        List<JSONObject> running = s.where("zero_goods", z -> z.getIntValue("goods_id") == g.getIntValue("id")
                && !now.isBefore(time(z.getString("start_at"))) && now.isBefore(time(z.getString("end_at"))));
        return running.isEmpty() ? null : running.get(0);
    }

    /** How many of the goods were bought (paid) since the zero-price sale started. */
    static int zeroBought(Store s, JSONObject g, JSONObject z) {
        int bought = 0;
        for (JSONObject o : s.where("orders", o -> o.getBooleanValue("paid") && !time(o.getString("pay_time")).isBefore(time(z.getString("start_at"))))) {
            for (Object x : o.getJSONArray("lines")) if (((JSONObject) x).getIntValue("goods_id") == g.getIntValue("id")) bought += ((JSONObject) x).getIntValue("cart_num");
        }
        return bought;
    }

    static List<JSONObject> wholesale(Store s) {
        return s.where("goods", g -> g.getIntValue("status") == 1 && g.getBooleanValue("is_wholesale"));
    }

    static JSONObject pifaConfig(Store s) {
        return s.table("pifa_config").get(0);
    }

    // orders

    static JSONObject myOrder(Store s, JSONObject u, String orderId) {
        for (JSONObject o : s.table("orders")) {
            if (orderId.equals(o.getString("order_id")) && o.getIntValue("uid") == u.getIntValue("id") && !o.getBooleanValue("deleted")) return o;
        }
        throw new Backend.Reply(400, "订单不存在");
    }

    static JSONObject status(JSONObject o) {
        int st = o.getIntValue("status");
        JSONObject out = new JSONObject(true);
        out.put("_type", st);
        out.put("_title", refunding(o) && st > 0 ? "退款/售后" : STATUS_TITLES[st]);
        out.put("_msg", st == 0 ? "请尽快完成支付" : "");
        out.put("_payType", o.getBooleanValue("paid") ? "余额支付" : "");
        return out;
    }

    static boolean refunding(JSONObject o) {
        for (Object x : o.getJSONArray("lines")) if (((JSONObject) x).getIntValue("refund_status") != 0) return true;
        return false;
    }

    static String titles(Store s, JSONObject o) {
        StringBuilder sb = new StringBuilder();
        for (Object x : o.getJSONArray("lines")) sb.append(s.find("goods", ((JSONObject) x).getIntValue("goods_id")).getString("title"));
        return sb.toString();
    }

    static JSONObject storeOfOrder(Store s, JSONObject o) {
        JSONObject shop = s.find("stores", o.getIntValue("shop_id"));
        return shop == null ? null : Store.pick(shop, "id", "name");
    }

    /** The order's goods lines as the app's GoodsInfo: per line its own status (0 unshipped, 1 shipped, 2 received). */
    static JSONArray orderLines(Store s, JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object x : o.getJSONArray("lines")) out.add(orderLine(s, o, (JSONObject) x));
        return out;
    }

    /** One goods line of the order as the app's GoodsInfo. */
    static JSONObject orderLine(Store s, JSONObject o, JSONObject l) {
        JSONObject g = s.find("goods", l.getIntValue("goods_id"));
        JSONObject v = Store.pick(l, "cart_info_id", "unique", "cart_num", "is_reply", "refund_status");
        v.put("id", l.getIntValue("cart_info_id"));
        v.put("product_id", g.getIntValue("id"));
        v.put("order_status", l.getBooleanValue("taken") ? 2 : o.getIntValue("status") == 2 ? 1 : 0);
        v.put("productInfo", productInfo(g, sku(g, l.getString("sku")), l.getString("price")));
        v.put("truePrice", new BigDecimal(l.getString("price")));
        v.put("store", store(s, g));
        return v;
    }

    /** The GB coupons that the goods of these cart rows take at most. */
    static int gbOf(Store s, List<JSONObject> carts) {
        int n = 0;
        for (JSONObject c : carts) n += s.find("goods", c.getIntValue("goods_id")).getIntValue("max_gb_num") * c.getIntValue("cart_num");
        return n;
    }

    static int nextLineId(Store s) {
        int max = 0;
        for (JSONObject o : s.table("orders")) for (Object x : o.getJSONArray("lines")) max = Math.max(max, ((JSONObject) x).getIntValue("cart_info_id"));
        return max + 1;
    }

    // carts

    static List<JSONObject> myCarts(Store s, JSONObject u) {
        return s.where("carts", c -> c.getIntValue("uid") == u.getIntValue("id") && c.getIntValue("is_new") == 0);
    }

    static JSONObject myCart(Store s, JSONObject u, int id) {
        JSONObject c = s.find("carts", id);
        if (c == null || c.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "购物车商品不存在");
        return c;
    }

    /** A cart row as the app's cart and checkout lines read it. */
    static JSONObject line(Store s, JSONObject c) {
        JSONObject g = s.find("goods", c.getIntValue("goods_id"));
        JSONObject sku = sku(g, c.getString("unique"));
        BigDecimal price = price(s, g, sku);
        JSONObject o = new JSONObject(true);
        o.put("id", c.getIntValue("id"));
        o.put("cart_num", c.getIntValue("cart_num"));
        o.put("product_id", g.getIntValue("id"));
        o.put("productInfo", productInfo(g, sku, price.toPlainString()));
        o.put("truePrice", price);
        o.put("trueStock", stock(g, sku));
        return o;
    }

    static JSONObject productInfo(JSONObject g, JSONObject sku, String price) {
        JSONObject p = new JSONObject(true);
        p.put("id", g.getIntValue("id"));
        p.put("store_name", g.getString("title"));
        p.put("image", g.getString("thumb"));
        p.put("price", g.getString("productprice"));
        p.put("ot_price", g.getString("marketprice"));
        p.put("stock", g.getIntValue("stock"));
        p.put("unit_name", g.getString("unit"));
        p.put("postage", postage(g).toPlainString());
        p.put("role_id", g.getIntValue("role_id"));
        if (sku != null) {
            JSONObject a = Store.pick(sku, "suk", "image", "stock");
            a.put("price", price);
            p.put("attrInfo", a);
        } else {
            p.put("price", price);
        }
        return p;
    }

    static Map<Integer, List<JSONObject>> byStore(Store s, List<JSONObject> carts) {
        Map<Integer, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject c : carts) out.computeIfAbsent(s.find("goods", c.getIntValue("goods_id")).getIntValue("shop_id"), k -> new ArrayList<>()).add(c);
        return out;
    }

    static BigDecimal sum(Store s, List<JSONObject> carts) {
        BigDecimal t = BigDecimal.ZERO;
        for (JSONObject c : carts) {
            JSONObject g = s.find("goods", c.getIntValue("goods_id"));
            t = t.add(price(s, g, sku(g, c.getString("unique"))).multiply(BigDecimal.valueOf(c.getIntValue("cart_num"))));
        }
        return t;
    }

    /** One store's postage: the highest of its goods. */
    static BigDecimal storePostage(Store s, List<JSONObject> carts) {
        BigDecimal p = BigDecimal.ZERO;
        for (JSONObject c : carts) p = p.max(postage(s.find("goods", c.getIntValue("goods_id"))));
        return p;
    }

    static BigDecimal postageOf(Store s, List<JSONObject> carts) {
        BigDecimal p = BigDecimal.ZERO;
        for (List<JSONObject> group : byStore(s, carts).values()) p = p.add(storePostage(s, group));
        return p;
    }

    static JSONObject priceGroup(BigDecimal total, BigDecimal postage) {
        JSONObject o = new JSONObject(true);
        o.put("totalPrice", total.setScale(2, RoundingMode.HALF_UP));
        o.put("storePostage", postage.setScale(2, RoundingMode.HALF_UP));
        o.put("costPrice", total.setScale(2, RoundingMode.HALF_UP));
        o.put("storeFreePostage", 0);
        o.put("vipPrice", 0);
        return o;
    }

    // goods

    static JSONObject onShelf(Store s, int id) {
        JSONObject g = s.find("goods", id);
        if (g == null || g.getIntValue("status") != 1) throw new Backend.Reply(400, "商品不存在或已下架");
        return g;
    }

    static List<JSONObject> skus(JSONObject g) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = g.getJSONArray("skus");
        for (int i = 0; a != null && i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** The chosen spec of goods that have specs (a unique is then required); null for goods without. */
    static JSONObject sku(JSONObject g, String unique) {
        List<JSONObject> skus = skus(g);
        if (skus.isEmpty()) return null;
        for (JSONObject k : skus) if (k.getString("unique").equals(unique)) return k;
        throw new Backend.Reply(400, "请选择商品规格");
    }

    static int stock(JSONObject g, JSONObject sku) {
        return sku != null ? sku.getIntValue("stock") : g.getIntValue("stock");
    }

    /** The price of the goods (of its spec): a running zero-price sale's price while it has pieces left, else the stored one. */
    static BigDecimal price(Store s, JSONObject g, JSONObject sku) {
        JSONObject z = runningZero(s, g);
        if (z != null && zeroBought(s, g, z) < z.getIntValue("goods_limit_num")) return new BigDecimal(z.getString("goods_price"));
        return new BigDecimal(sku != null ? sku.getString("price") : g.getString("productprice"));
    }

    static BigDecimal postage(JSONObject g) {
        return new BigDecimal(g.getString("postage") == null ? "0" : g.getString("postage"));
    }

    /** The store of the goods, or the platform itself. */
    static JSONObject store(Store s, JSONObject g) {
        JSONObject shop = s.find("stores", g.getIntValue("shop_id"));
        JSONObject o = new JSONObject(true);
        o.put("id", g.getIntValue("shop_id"));
        o.put("name", shop == null ? "平台自营" : shop.getString("name"));
        return o;
    }

    /** A share poster of the goods: its title and price on a card, as a PNG. */
    static byte[] poster(JSONObject g) {
        return poster(g.getString("title"), "¥" + g.getString("productprice"));
    }

    /** A face with Chinese glyphs (the JVM's own fonts here have none): Noto Sans CJK from Robolectric's runtime jar, loaded once. */
    private static java.awt.Font cjk;

    static synchronized java.awt.Font cjk() {
        if (cjk == null) {
            try (java.io.InputStream in = ShopRoutes.class.getClassLoader().getResourceAsStream("fonts/NotoSansCJK-Regular.ttc")) {
                cjk = java.awt.Font.createFonts(in)[0];
            } catch (java.io.IOException | java.awt.FontFormatException e) {
                throw new IllegalStateException(e);
            }
        }
        return cjk;
    }

    /** A share poster: a title and a large line below it on a card, as a PNG. */
    static byte[] poster(String title, String large) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D d = img.createGraphics();
        d.setColor(java.awt.Color.WHITE);
        d.fillRect(0, 0, 600, 800);
        d.setColor(new java.awt.Color(0xFF4D4F));
        d.setFont(cjk().deriveFont(java.awt.Font.BOLD, 40f));
        d.drawString(large, 40, 700);
        d.setColor(java.awt.Color.DARK_GRAY);
        d.setFont(cjk().deriveFont(java.awt.Font.PLAIN, 32f));
        d.drawString(title, 40, 640);
        d.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JSONObject collected(Store s, JSONObject u, JSONObject g) {
        for (JSONObject c : s.table("collects")) if (c.getIntValue("uid") == u.getIntValue("id") && c.getIntValue("goods_id") == g.getIntValue("id")) return c;
        return null;
    }

    static void collect(Store s, JSONObject u, JSONObject g) {
        JSONObject c = new JSONObject(true);
        c.put("uid", u.getIntValue("id"));
        c.put("goods_id", g.getIntValue("id"));
        c.put("category", "goods");
        s.insert("collects", c);
    }

    static JSONObject reply(Store s, JSONObject x) {
        JSONObject o = Store.pick(x, "goods_score", "service_score", "comment", "pics", "add_time", "merchant_reply_content");
        JSONObject u = s.find("users", x.getIntValue("uid"));
        o.put("nickname", u == null ? "" : u.getString("nickname"));
        o.put("avatar", u == null ? "" : u.getString("avatar"));
        o.put("star", String.valueOf(x.getIntValue("goods_score")));
        o.put("created_at", x.getString("add_time"));
        return o;
    }

    /** Share of reviews scoring 4 or 5, as a percentage. */
    static String goodRate(List<JSONObject> replies) {
        if (replies.isEmpty()) return "100";
        int good = 0;
        for (JSONObject x : replies) if (x.getIntValue("goods_score") >= 4) good++;
        return String.valueOf(good * 100 / replies.size());
    }

    static JSONObject defaultAddress(Store s, JSONObject u) {
        List<JSONObject> mine = s.where("addresses", a -> a.getIntValue("uid") == u.getIntValue("id"));
        for (JSONObject a : mine) if (a.getIntValue("is_default") == 1) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** A text parameter; the app sends an unset one as "null". */
    static String text(Backend.Request r, String key) {
        String v = r.get(key) == null ? "" : r.get(key).trim();
        return v.equals("null") ? "" : v;
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new Backend.Reply(400, "参数错误");
        }
    }

    static LocalDateTime time(String v) {
        return LocalDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
