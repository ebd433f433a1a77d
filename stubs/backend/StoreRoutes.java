/*
 * Part of the stand-in for the shop's backend server (see Backend): a user's store (api/merch/...): opening
 * one and paying its fee, the owner's dashboard, notice and categories, publishing and managing goods (rows of
 * the shop's goods table with shop_id = the store's id), the store's orders (the buyers' orders seen from the
 * store's side), the store front for buyers, store collections, and a supplier's goods (api/shop/gys/...).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the store-owner, store-front and supplier handlers on the backend; each one reads the
 * request, checks the caller's rows in the in-memory Store, and then either returns a JSON reply
 * or throws Backend.Reply with status 400 and a message. Most handlers first call an ownership
 * helper (myStore, openStore, myGoods, myOrder, myCategory or mySupplierGoods), which stops the
 * request when the row is missing or belongs to someone else. Publishing forms arrive as PHP
 * bracket keys, which indexed regroups by index. fillGoods and fillSupplierGoods validate those
 * fields, and the update handlers fill a copy of the row and merge it back only after every check
 * passes. Paying the fee from the balance moves a store from UNPAID to REVIEW.
 */
final class StoreRoutes {
    private StoreRoutes() {
    }

    /** The fee for opening a store. */
    static final String FEE = "99.00";
    /** check_status of a store application: 2 submitted and unpaid, 0 paid and under review, 1 open. */
    static final int UNPAID = 2, REVIEW = 0, OPEN = 1;

    static void register(Backend b) {
        Store s = b.store;

        // opening a store

        b.on("api/merch/common/apply/intro", r -> {
            JSONObject st = storeOf(s, r.user());
            JSONObject out = new JSONObject(true);
            out.put("check_status", st == null ? null : st.getInteger("check_status"));
            out.put("fee", FEE);
            out.put("intro", "开店费用 " + FEE + " 元，资料审核通过后即可发布商品");
            out.put("status_text", st == null ? "未申请" : st.getIntValue("check_status") == UNPAID ? "待支付" : st.getIntValue("check_status") == REVIEW ? "审核中" : "已开店");
            return out;
        });
        b.on("api/merch/store/manager/store_info", r -> {
            JSONObject st = storeOf(s, r.user());
            if (st == null) st = blankStore();
            return Store.pick(st, "id", "name", "logo", "category_id", "region", "address", "intro", "notice",
                    "banners", "apply_type", "person_info", "company_info", "check_status");
        });
        b.on("api/merch/store/manager/update", r -> {
            JSONObject u = r.user();
            JSONObject st = storeOf(s, u);
            String name = r.need("name", "店铺名称");
            String logo = AccountRoutes.uploaded(s, r.need("logo[0][url]", "店铺logo"));
            int cate = ShopRoutes.num(r.need("category_id", "主营类目"));
            JSONObject c = s.find("categories", cate);
            if (c == null || c.getIntValue("parent_id") != 0) throw new Backend.Reply(400, "主营类目不存在");
            JSONObject region = new JSONObject(true);
            for (String k : new String[]{"province", "city", "district"}) region.put(k, r.need("region[" + k + "]", "所在地区"));
            List<String> banners = new ArrayList<>();
            for (JSONObject x : indexed(r, "banners")) banners.add(AccountRoutes.uploaded(s, x.getString("url")));
            if (banners.isEmpty()) throw new Backend.Reply(400, "请上传店铺宣传图");
            int applyType = ShopRoutes.num(r.need("apply_type", "店铺类型"));
            JSONObject person = new JSONObject(true), company = new JSONObject(true);
            person.put("idcard", photos(s, r, "person_info[idcard]"));
            company.put("idcard", photos(s, r, "company_info[idcard]"));
            company.put("business_img", photos(s, r, "company_info[business_img]"));
            company.put("other_business_img", photos(s, r, "company_info[other_business_img]"));
            JSONArray ids = applyType == 1 ? company.getJSONArray("idcard") : person.getJSONArray("idcard");
            if (st == null && ids.size() < 2) throw new Backend.Reply(400, "请上传2张身份证");
            if (st == null && applyType == 1 && company.getJSONArray("business_img").isEmpty()) throw new Backend.Reply(400, "请上传营业执照");
            if (st == null) {
                st = blankStore();
                st.put("uid", u.getIntValue("id"));
                st.put("check_status", UNPAID);
                st.put("created_at", ShopRoutes.now());
                s.insert("stores", st);
            }
            st.put("name", name);
            st.put("logo", logo);
            st.put("category_id", cate);
            st.put("region", region);
            st.put("address", r.need("address", "详细地址"));
            st.put("intro", r.need("intro", "店铺简介"));
            st.put("banners", banners);
            st.put("apply_type", applyType);
            if (!ids.isEmpty()) {
                st.put("person_info", person);
                st.put("company_info", company);
            }
            return null;
        });
        b.on("api/merch/common/apply/pay", r -> {
            JSONObject u = r.user();
            JSONObject st = storeOf(s, u);
            if (st == null) throw new Backend.Reply(400, "请先填写店铺资料");
            if (st.getIntValue("check_status") != UNPAID) throw new Backend.Reply(400, "开店费用已支付");
            String payType = r.need("payType", "支付方式");
            JSONObject result = new JSONObject(true);
            result.put("orderId", "ST" + st.getIntValue("id"));
            JSONObject out = new JSONObject(true);
            out.put("pay_type", payType);
            out.put("result", result);
            switch (payType) {
                case "yue":
                    MoneyRoutes.spend(s, u, new BigDecimal(FEE), "支付开店费用");
                    st.put("check_status", REVIEW);
                    st.put("paid_at", ShopRoutes.now());
                    return out;
                case "alipay":
                case "aliapp":
                case "wxpay":
                case "wxapp":
                    // outside payment services: the fee stays unpaid
                    result.put("data", "");
                    return out;
                default:
                    throw new Backend.Reply(400, "不支持的支付方式");
            }
        });

        // the owner's dashboard

        b.on("api/merch/store/page/center", r -> {
            JSONObject st = myStore(s, r.user());
            JSONObject out = new JSONObject(true);
            out.put("stat", stat(s, st, 0));
            JSONObject menu = new JSONObject(true);
            menu.put("my_live", new JSONArray());
            JSONArray tools = new JSONArray();
            String[][] tiles = {{"店铺资料", "shop_info"}, {"店铺公告", "shop_notice"}, {"店铺分类", "shop_type"}, {"店铺预览", "preview"}, {"发布商品", "add_goods"}};
            for (String[] t : tiles) {
                JSONObject c = new JSONObject(true);
                c.put("name", t[0]);
                c.put("icon", "");
                c.put("app_url", t[1]);
                tools.add(c);
            }
            menu.put("my_tool", tools);
            out.put("menu", menu);
            return out;
        });
        b.on("api/merch/store/manager/info", r -> {
            JSONObject st = myStore(s, r.user());
            JSONObject out = Store.pick(st, "id", "name", "logo", "notice");
            BigDecimal pending = BigDecimal.ZERO, total = BigDecimal.ZERO;
            for (JSONObject o : orders(s, st)) {
                if (!o.getBooleanValue("paid")) continue;
                BigDecimal p = new BigDecimal(o.getString("pay_price"));
                total = total.add(p);
                if (o.getIntValue("status") < 3) pending = pending.add(p);
            }
            out.put("pending_money", ShopRoutes.money(pending));
            out.put("balance_money", AccountRoutes.money(st, "balance"));
            out.put("total_money", ShopRoutes.money(total));
            return out;
        });
        b.on("api/merch/store/manager/stat", r -> stat(s, myStore(s, r.user()), r.num("type", 0)));
        b.on("api/merch/store/manager/notice", r -> {
            String notice = r.need("notice", "公告");
            if (notice.length() > 200) throw new Backend.Reply(400, "公告不能超过200字");
            myStore(s, r.user()).put("notice", notice);
            return null;
        });
        b.on("api/merch/store/manager/bill", r -> {
            JSONObject st = myStore(s, r.user());
            int income = r.num("income", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : s.where("bills", x -> x.getIntValue("store_id") == st.getIntValue("id"))) {
                if (income == 0 || x.getIntValue("income") == income) rows.add(0, x);
            }
            return Store.pick(Store.page(rows, r.num("page", 1), r.num("limit", 20)), "id", "title", "money", "income", "platform_deduct", "commission_deduct", "created");
        });
        b.on("api/merch/store/manager/extractBalance", r -> {
            JSONObject u = r.user();
            JSONObject st = myStore(s, u);
            BigDecimal money = MoneyRoutes.amount(r.need("money", "提现金额"));
            BigDecimal balance = new BigDecimal(AccountRoutes.money(st, "balance"));
            if (money.compareTo(balance) > 0) throw new Backend.Reply(400, "提现金额不可超过可提现金额");
            st.put("balance", ShopRoutes.money(balance.subtract(money)));
            JSONObject w = MoneyRoutes.withdrawal(r, u, money, "store");
            w.put("store_id", st.getIntValue("id"));
            storeBill(s, st, "提现到支付宝", money, 2);
            return null;
        });

        // store categories

        b.on("api/merch/store/category/list", r -> {
            JSONObject st = myStore(s, r.user());
            return Store.pick(categories(s, st.getIntValue("id")), "id", "name", "sort");
        });
        b.on("api/merch/store/category/store", r -> {
            JSONObject st = myStore(s, r.user());
            String name = categoryName(s, st, r.need("name", "分类名称"), 0);
            JSONObject c = new JSONObject(true);
            c.put("store_id", st.getIntValue("id"));
            c.put("name", name);
            c.put("sort", 0);
            return Store.pick(s.insert("store_categories", c), "id", "name", "sort");
        });
        b.on("api/merch/store/category/update/*", r -> {
            JSONObject st = myStore(s, r.user());
            JSONObject c = myCategory(s, st, r.tailId());
            if (r.get("sort") != null) c.put("sort", ShopRoutes.num(r.need("sort", "排序")));
            else c.put("name", categoryName(s, st, r.need("name", "分类名称"), c.getIntValue("id")));
            return null;
        });
        b.on("api/merch/store/category/destory/*", r -> {
            JSONObject st = myStore(s, r.user());
            JSONObject c = myCategory(s, st, r.tailId());
            for (JSONObject g : storeGoods(s, st)) {
                if (g.getIntValue("store_category_id") == c.getIntValue("id")) throw new Backend.Reply(400, "该分类下还有商品，不能删除");
            }
            s.table("store_categories").remove(c);
            return null;
        });

        // publishing and managing goods

        b.on("api/merch/store/goods/store", r -> {
            JSONObject st = openStore(s, r.user());
            JSONObject g = new JSONObject(true);
            g.put("shop_id", st.getIntValue("id"));
            g.put("sale_num", "0");
            g.put("commission", "0.00");
            g.put("recommend", new JSONArray());
            g.put("role_id", 0);
            fillGoods(s, st, r, g);
            s.insert("goods", g);
            return Store.pick(g, "id");
        });
        b.on("api/merch/store/goods/info/*", r -> {
            JSONObject g = myGoods(s, myStore(s, r.user()), r.tailId());
            // goods from before the publishing form keep their shop fields only
            if (!g.containsKey("hasoption")) {
                g.put("hasoption", 0);
                g.put("unit_name", g.getString("unit"));
                g.put("category_id", g.getIntValue("cate_id"));
                g.put("thumbs", g.getString("thumb").isEmpty() ? new JSONArray() : new JSONArray(java.util.Collections.singletonList(g.getString("thumb"))));
            }
            JSONObject out = Store.pick(g, "id", "title", "unit_name", "category_id", "store_category_id", "video", "hasoption",
                    "marketprice", "productprice", "stock", "specs", "spec_items", "thumbs", "description", "is_postage", "postage",
                    "is_live", "liveprice");
            out.put("is_wholesale", g.getBooleanValue("is_wholesale") ? "1" : "0");
            JSONObject c = s.find("categories", g.getIntValue("category_id"));
            out.put("category_name", c == null ? "" : c.getString("name"));
            JSONObject sc = s.find("store_categories", g.getIntValue("store_category_id"));
            out.put("store_category_id", sc == null ? "" : String.valueOf(sc.getIntValue("id")));
            out.put("store_category_name", sc == null ? "" : sc.getString("name"));
            return out;
        });
        b.on("api/merch/store/goods/update/*", r -> {
            JSONObject st = openStore(s, r.user());
            JSONObject g = myGoods(s, st, r.tailId());
            // the row changes only when the whole form is valid
            JSONObject edited = new JSONObject(new java.util.LinkedHashMap<>(g));
            fillGoods(s, st, r, edited);
            g.putAll(edited);
            return null;
        });
        b.on("api/merch/store/goods/list", r -> {
            JSONObject st = myStore(s, r.user());
            String type = r.get("type") == null ? "1" : r.get("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : storeGoods(s, st)) {
                boolean in = type.equals("2") ? g.getIntValue("is_live") == 1 : type.equals("3") ? g.getIntValue("status") == 0 : g.getIntValue("status") == 1;
                if (in) rows.add(0, g);
            }
            JSONArray out = new JSONArray();
            for (JSONObject g : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject o = Store.pick(g, "id", "title", "thumb", "marketprice", "productprice", "stock", "sale_num", "liveprice");
                o.put("state", g.getIntValue("status"));
                o.put("state_name", g.getIntValue("status") == 1 ? "出售中" : "已下架");
                o.put("stateon_at", g.getString("stateon_at") == null ? "0000-00-00 00:00:00" : g.getString("stateon_at"));
                out.add(o);
            }
            return out;
        });
        b.on("api/merch/store/goods/upState/*", r -> {
            JSONObject g = myGoods(s, myStore(s, r.user()), r.tailId());
            int state = ShopRoutes.num(r.need("state", "state"));
            if (state != 0 && state != 1) throw new Backend.Reply(400, "参数错误");
            if (state == 1 && g.getIntValue("stock") <= 0) throw new Backend.Reply(400, "库存不足，不能上架");
            g.put("status", state);
            if (state == 1) g.put("stateon_at", ShopRoutes.now());
            return null;
        });
        b.on("api/merch/store/goods/liveGoodsUpdate/*", r -> {
            JSONObject g = myGoods(s, myStore(s, r.user()), r.tailId());
            g.put("is_live", g.getIntValue("is_live") == 1 ? 0 : 1);
            return null;
        });
        b.on("api/merch/store/goods/delete/*", r -> {
            JSONObject g = myGoods(s, myStore(s, r.user()), r.tailId());
            if (g.getIntValue("status") == 1) throw new Backend.Reply(400, "请先下架该商品");
            // orders still name the goods, so the row stays, marked deleted (off every list)
            g.put("status", -1);
            g.put("is_live", 0);
            return null;
        });

        // the store's orders

        b.on("api/shop/common/express-list", r -> Store.pick(s.table("express"), "id", "code", "name", "sort", "is_show"));
        b.on("api/merch/store/order/list", r -> {
            JSONObject st = myStore(s, r.user());
            String status = r.get("status") == null ? "all" : r.get("status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : orders(s, st)) {
                boolean closed = o.getBooleanValue("deleted");
                boolean in = status.equals("-99") ? closed : !closed && (status.equals("all")
                        || (status.equals("-3") ? refundAsked(o) : status.equals(String.valueOf(o.getIntValue("status")))));
                if (in) rows.add(0, o);
            }
            JSONArray out = new JSONArray();
            for (JSONObject o : Store.page(rows, r.num("page", 1), r.num("limit", 10))) {
                JSONObject v = Store.pick(o, "order_id", "total_price", "total_postage", "pay_price", "deduction_gb");
                v.put("total_num", String.valueOf(o.getIntValue("total_num")));
                v.put("created_at", o.getString("add_time"));
                v.put("store", ShopRoutes.storeOfOrder(s, o));
                v.put("_status", status(o));
                v.put("cartInfo", ShopRoutes.orderLines(s, o));
                out.add(v);
            }
            return out;
        });
        b.on("api/merch/store/order/detail/*", r -> {
            JSONObject o = myOrder(s, r);
            JSONObject out = Store.pick(o, "id", "order_id", "mark", "total_price", "total_postage", "pay_price", "deduction_gb",
                    "total_num", "real_name", "user_phone", "user_address", "delivery_name", "delivery_id");
            out.put("cartInfo", ShopRoutes.orderLines(s, o));
            out.put("_delivery_type", "self".equals(o.getString("delivery_type")) ? "到店自提" : "快递配送");
            out.put("created_at", o.getString("add_time"));
            out.put("_add_time", o.getString("add_time"));
            out.put("_pay_time", o.getString("pay_time"));
            out.put("_status", status(o));
            JSONObject buyer = s.find("users", o.getIntValue("uid"));
            out.put("user", Store.pick(buyer, "id", "nickname", "avatar"));
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                if (l.getIntValue("refund_status") == 0) continue;
                out.putAll(Store.pick(l, "refund_type", "refund_reason_wap", "refund_reason_wap_explain", "refund_price", "refund_reason_time", "refund_reason_wap_img"));
            }
            return out;
        });
        b.on("api/merch/store/order/change_price/*", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") != 0 || o.getBooleanValue("paid")) throw new Backend.Reply(400, "只能修改未支付订单的价格");
            BigDecimal price = MoneyRoutes.amount(r.need("pay_price", "商品价格"));
            BigDecimal postage = new BigDecimal(r.need("pay_postag", "运费"));
            if (postage.signum() < 0) throw new Backend.Reply(400, "运费不能小于0");
            o.put("total_postage", ShopRoutes.money(postage));
            o.put("pay_price", ShopRoutes.money(price.add(postage)));
            return null;
        });
        b.on("api/merch/store/order/change_address/*", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") > 1) throw new Backend.Reply(400, "订单已发货，不能修改地址");
            String mobile = r.need("mobile", "收货人电话");
            if (!mobile.matches("1\\d{10}")) throw new Backend.Reply(400, "请输入正确的手机号");
            o.put("real_name", r.need("realname", "收货人姓名"));
            o.put("user_phone", mobile);
            // "province city district detail": the change screen splits the address on its spaces
            String district = r.get("address[district]") == null ? "" : r.get("address[district]").trim();
            o.put("user_address", r.need("address[province]", "省份") + " " + r.need("address[city]", "城市") + " " + district + " " + r.need("address_info", "详细地址"));
            return null;
        });
        b.on("api/merch/store/order/deliver/*", r -> {
            JSONObject o = myOrder(s, r);
            if (!o.getBooleanValue("paid") || o.getIntValue("status") == 0) throw new Backend.Reply(400, "订单未支付，不能发货");
            if (o.getIntValue("status") != 1) throw new Backend.Reply(400, "订单已发货");
            if (refundAsked(o)) throw new Backend.Reply(400, "订单正在退款，不能发货");
            JSONObject ex = s.find("express", whole(r.need("express_id", "快递公司")));
            if (ex == null) throw new Backend.Reply(400, "快递公司不存在");
            boolean self = "self".equalsIgnoreCase(ex.getString("code"));
            o.put("delivery_name", ex.getString("name"));
            o.put("delivery_code", ex.getString("code"));
            o.put("delivery_id", self ? "" : r.need("delivery_id", "快递单号"));
            o.put("delivery_time", ShopRoutes.now());
            o.put("status", 2);
            return null;
        });
        b.on("api/merch/store/order/cancel/*", r -> {
            JSONObject o = myOrder(s, r);
            if (o.getIntValue("status") != 0 || o.getBooleanValue("paid")) throw new Backend.Reply(400, "只能关闭未支付的订单");
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                JSONObject g = s.find("goods", l.getIntValue("goods_id"));
                JSONObject sku = ShopRoutes.sku(g, l.getString("sku"));
                if (sku != null) sku.put("stock", sku.getIntValue("stock") + l.getIntValue("cart_num"));
                g.put("stock", g.getIntValue("stock") + l.getIntValue("cart_num"));
            }
            o.put("deleted", true);
            o.put("closed", true);
            return null;
        });
        b.on("api/merch/store/order/refund/*", r -> {
            JSONObject o = myOrder(s, r);
            if (!refundAsked(o)) throw new Backend.Reply(400, "该订单没有退款申请");
            BigDecimal back = BigDecimal.ZERO;
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                if (l.getIntValue("refund_status") != 1) continue;
                l.put("refund_status", 2);
                back = back.add(l.getString("refund_price") != null ? new BigDecimal(l.getString("refund_price"))
                        : new BigDecimal(l.getString("price")).multiply(BigDecimal.valueOf(l.getIntValue("cart_num"))));
            }
            back = back.min(new BigDecimal(o.getString("pay_price")));
            JSONObject buyer = s.find("users", o.getIntValue("uid"));
            MoneyRoutes.earn(s, buyer, back, "订单" + o.getString("order_id") + "退款");
            o.put("refund_price", ShopRoutes.money(back));
            return null;
        });
        b.on("api/merch/store/order/refund_reject/*", r -> {
            JSONObject o = myOrder(s, r);
            if (!refundAsked(o)) throw new Backend.Reply(400, "该订单没有退款申请");
            String reason = r.need("reason", "拒绝原因");
            for (Object x : o.getJSONArray("lines")) {
                JSONObject l = (JSONObject) x;
                if (l.getIntValue("refund_status") != 1) continue;
                l.put("refund_status", 0);
                l.put("refund_reject_reason", reason);
            }
            return null;
        });

        // the store front and store collections

        b.on("api/merch/user/store/detail/*", r -> {
            JSONObject st = s.find("stores", r.tailId());
            if (st == null || st.getIntValue("check_status") != OPEN) throw new Backend.Reply(400, "店铺不存在");
            JSONObject u = r.userOrNull();
            st.put("visit_num", st.getIntValue("visit_num") + 1);
            JSONObject out = Store.pick(st, "id", "name", "logo", "notice");
            JSONArray banners = new JSONArray();
            for (Object url : st.getJSONArray("banners")) {
                JSONObject ban = new JSONObject(true);
                ban.put("pic", url);
                banners.add(ban);
            }
            out.put("banners", banners);
            out.put("visit_user_num", st.getIntValue("visit_num"));
            out.put("is_collect", u != null && storeCollect(s, u, st) != null);
            out.put("viewers", new JSONArray());
            JSONObject live = new JSONObject(true);
            live.put("id", 0);
            live.put("cover", st.getString("logo"));
            out.put("live", live);
            return out;
        });
        b.on("api/merch/user/store/collect/*", r -> {
            JSONObject u = r.user();
            JSONObject st = s.find("stores", r.tailId());
            if (st == null || st.getIntValue("check_status") != OPEN) throw new Backend.Reply(400, "店铺不存在");
            JSONObject c = storeCollect(s, u, st);
            if (c != null) {
                s.table("store_collects").remove(c);
            } else {
                c = new JSONObject(true);
                c.put("uid", u.getIntValue("id"));
                c.put("store_id", st.getIntValue("id"));
                c.put("created_at", ShopRoutes.now());
                s.insert("store_collects", c);
            }
            JSONObject out = new JSONObject(true);
            out.put("id", st.getIntValue("id"));
            out.put("is_collect", storeCollect(s, u, st) != null);
            return out;
        });
        b.on("api/merch/user/store/collect-list", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.where("store_collects", c -> c.getIntValue("uid") == u.getIntValue("id"))) {
                JSONObject st = s.find("stores", c.getIntValue("store_id"));
                JSONObject o = Store.pick(st, "id", "name", "logo");
                o.put("sid", st.getIntValue("id"));
                o.put("created_at", c.getString("created_at"));
                rows.add(0, o);
            }
            return Store.page(rows, r.num("page", 1), r.num("limit", 20));
        });
        b.on("api/merch/user/goods/list/*", r -> {
            int id = r.tailId();
            String kw = r.get("keyword") == null ? "" : r.get("keyword").trim();
            // cid: the shop's goods category; sid: the store's own category (the store front's category tab)
            int cid = r.num("cid", 0), sid = r.num("sid", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : cid > 0 ? MarketRoutes.goodsIn(s, cid) : MarketRoutes.onShelf(s)) {
                if (g.getIntValue("shop_id") != id || !g.getString("title").contains(kw)) continue;
                if (sid != 0 && g.getIntValue("store_category_id") != sid) continue;
                rows.add(g);
            }
            if ("1".equals(r.get("news"))) rows.sort((x, y) -> Integer.compare(y.getIntValue("id"), x.getIntValue("id")));
            if ("asc".equals(r.get("priceOrder")) || "desc".equals(r.get("priceOrder"))) {
                int sign = "asc".equals(r.get("priceOrder")) ? 1 : -1;
                rows.sort((x, y) -> sign * new BigDecimal(x.getString("productprice")).compareTo(new BigDecimal(y.getString("productprice"))));
            }
            if ("asc".equals(r.get("salesOrder")) || "desc".equals(r.get("salesOrder"))) {
                int sign = "asc".equals(r.get("salesOrder")) ? 1 : -1;
                rows.sort((x, y) -> sign * Integer.compare(Integer.parseInt(x.getString("sale_num")), Integer.parseInt(y.getString("sale_num"))));
            }
            return MarketRoutes.goods(Store.page(rows, r.num("page", 1), r.num("limit", 20)));
        });
        b.on("api/merch/user/goods/category/*", r -> Store.pick(categories(s, r.tailId()), "id", "name", "sort"));

        // a supplier's goods

        b.on("api/shop/gys/get_list", r -> {
            JSONObject u = r.user();
            String type = r.get("type") == null ? "1" : r.get("type");
            String kw = r.get("keywords") == null ? "" : r.get("keywords").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.where("gys_goods", g -> g.getIntValue("uid") == u.getIntValue("id") && g.getIntValue("status") >= 0)) {
                boolean in = type.equals("1") == (g.getIntValue("status") == 1);
                if (in && g.getString("title").contains(kw)) rows.add(0, g);
            }
            JSONArray data = new JSONArray();
            for (JSONObject g : Store.page(rows, r.num("page", 1), 10)) {
                JSONObject o = Store.pick(g, "id", "title", "thumb", "purchaseprice", "stock", "productssn");
                o.put("marketprice", g.getString("purchaseprice"));
                o.put("sale_num", 0);
                o.put("state", g.getIntValue("status"));
                o.put("state_name", g.getIntValue("status") == 1 ? "已上架" : "未上架");
                o.put("state_text", g.getIntValue("status") == 1 ? "已上架" : "未上架");
                o.put("stateon_at", g.getString("stateon_at") == null ? "0000-00-00 00:00:00" : g.getString("stateon_at"));
                data.add(o);
            }
            // the supplier's lists read the page under data.list: {current_page, data}
            JSONObject list = new JSONObject(true);
            list.put("current_page", r.num("page", 1));
            list.put("total", rows.size());
            list.put("data", data);
            JSONObject out = new JSONObject(true);
            out.put("list", list);
            return out;
        });
        b.on("api/shop/gys/store", r -> {
            JSONObject u = r.user();
            JSONObject g = new JSONObject(true);
            g.put("uid", u.getIntValue("id"));
            g.put("status", 0);
            fillSupplierGoods(s, r, g);
            s.insert("gys_goods", g);
            return Store.pick(g, "id");
        });
        b.on("api/shop/gys/info/*", r -> {
            JSONObject g = mySupplierGoods(s, r);
            JSONObject out = Store.pick(g, "id", "title", "unit_name", "keywords", "category_id", "brand_id", "video", "hasoption",
                    "purchaseprice", "stock", "productssn", "specs", "spec_items", "thumbs", "description");
            JSONObject c = s.find("categories", g.getIntValue("category_id"));
            out.put("category_name", c == null ? "" : c.getString("name"));
            JSONObject brand = g.getIntValue("brand_id") == 0 ? null : s.find("brands", g.getIntValue("brand_id"));
            out.put("brand_name", brand == null ? "" : brand.getString("name"));
            out.put("store_category_id", "");
            out.put("store_category_name", "");
            return out;
        });
        b.on("api/shop/gys/update/*", r -> {
            JSONObject g = mySupplierGoods(s, r);
            JSONObject edited = new JSONObject(new java.util.LinkedHashMap<>(g));
            fillSupplierGoods(s, r, edited);
            g.putAll(edited);
            return null;
        });
        b.on("api/shop/gys/upState/*", r -> {
            JSONObject g = mySupplierGoods(s, r);
            int state = ShopRoutes.num(r.need("state", "state"));
            if (state != 0 && state != 1) throw new Backend.Reply(400, "参数错误");
            g.put("status", state);
            if (state == 1) g.put("stateon_at", ShopRoutes.now());
            return null;
        });
        b.on("api/shop/gys/delete/*", r -> {
            JSONObject g = mySupplierGoods(s, r);
            if (g.getIntValue("status") == 1) throw new Backend.Reply(400, "请先下架该商品");
            s.table("gys_goods").remove(g);
            return null;
        });
    }

    // stores

    static JSONObject storeOf(Store s, JSONObject u) {
        for (JSONObject st : s.table("stores")) if (st.getIntValue("uid") == u.getIntValue("id")) return st;
        return null;
    }

    /** The caller's store, whatever its state. */
    static JSONObject myStore(Store s, JSONObject u) {
        JSONObject st = storeOf(s, u);
        if (st == null) throw new Backend.Reply(400, "您还没有店铺");
        return st;
    }

    /** The caller's store, which must have passed review. */
    static JSONObject openStore(Store s, JSONObject u) {
        JSONObject st = myStore(s, u);
        if (st.getIntValue("check_status") == UNPAID) throw new Backend.Reply(400, "请先支付开店费用");
        if (st.getIntValue("check_status") != OPEN) throw new Backend.Reply(400, "店铺审核中，暂不能发布商品");
        return st;
    }

    static JSONObject blankStore() {
        JSONObject st = new JSONObject(true);
        for (String k : new String[]{"name", "logo", "address", "intro", "notice"}) st.put(k, "");
        st.put("category_id", 0);
        JSONObject region = new JSONObject(true);
        for (String k : new String[]{"province", "city", "district"}) region.put(k, "");
        st.put("region", region);
        st.put("banners", new JSONArray());
        st.put("apply_type", 0);
        st.put("balance", "0.00");
        st.put("visit_num", 0);
        return st;
    }

    /** The orders of the store's goods. */
    static List<JSONObject> orders(Store s, JSONObject st) {
        return s.where("orders", o -> o.getIntValue("shop_id") == st.getIntValue("id"));
    }

    static JSONObject myOrder(Store s, Backend.Request r) {
        JSONObject st = myStore(s, r.user());
        for (JSONObject o : orders(s, st)) if (r.tail.equals(o.getString("order_id")) && !o.getBooleanValue("deleted")) return o;
        throw new Backend.Reply(400, "订单不存在");
    }

    /** A buyer asked for a refund that the store has not answered yet. */
    static boolean refundAsked(JSONObject o) {
        for (Object x : o.getJSONArray("lines")) if (((JSONObject) x).getIntValue("refund_status") == 1) return true;
        return false;
    }

    /** The order's state as the store's screens read it: -3 refund asked, -99 closed, else the buyer's state. */
    static JSONObject status(JSONObject o) {
        JSONObject out = ShopRoutes.status(o);
        if (o.getBooleanValue("deleted")) {
            out.put("_type", -99);
            out.put("_title", "已关闭");
            out.put("_msg", "");
        } else if (refundAsked(o)) {
            out.put("_type", -3);
            out.put("_title", "申请退款");
            out.put("_msg", "买家申请退款，请尽快处理");
        }
        return out;
    }

    /** Orders, takings and visits of the store over a period: 0 all, 1 today, 2 yesterday, 3 the last 7 days, 4 the last 30. */
    static JSONObject stat(Store s, JSONObject st, int type) {
        LocalDate today = LocalDate.now();
        LocalDate from = type == 1 ? today : type == 2 ? today.minusDays(1) : type == 3 ? today.minusDays(6) : type == 4 ? today.minusDays(29) : LocalDate.MIN;
        LocalDate to = type == 2 ? today.minusDays(1) : LocalDate.MAX;
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject o : orders(s, st)) {
            if (!o.getBooleanValue("paid")) continue;
            LocalDate day = LocalDate.parse(o.getString("pay_time").substring(0, 10));
            if (day.isBefore(from) || day.isAfter(to)) continue;
            count++;
            money = money.add(new BigDecimal(o.getString("pay_price")));
        }
        int carts = 0;
        for (JSONObject c : s.table("carts")) {
            JSONObject g = s.find("goods", c.getIntValue("goods_id"));
            if (g != null && g.getIntValue("shop_id") == st.getIntValue("id")) carts += c.getIntValue("cart_num");
        }
        JSONObject out = new JSONObject(true);
        out.put("order_money", ShopRoutes.money(money));
        out.put("order_num", count);
        out.put("visit_num", st.getIntValue("visit_num"));
        out.put("collect_num", s.where("store_collects", c -> c.getIntValue("store_id") == st.getIntValue("id")).size());
        out.put("cart_num", carts);
        return out;
    }

    static void storeBill(Store s, JSONObject st, String title, BigDecimal money, int income) {
        JSONObject x = new JSONObject(true);
        x.put("store_id", st.getIntValue("id"));
        x.put("uid", st.getIntValue("uid"));
        x.put("title", title);
        x.put("money", ShopRoutes.money(money));
        x.put("income", income);
        x.put("platform_deduct", "0.00");
        x.put("commission_deduct", "0.00");
        x.put("created", ShopRoutes.now());
        s.insert("bills", x);
    }

    static JSONObject storeCollect(Store s, JSONObject u, JSONObject st) {
        for (JSONObject c : s.table("store_collects")) {
            if (c.getIntValue("uid") == u.getIntValue("id") && c.getIntValue("store_id") == st.getIntValue("id")) return c;
        }
        return null;
    }

    // store categories

    static List<JSONObject> categories(Store s, int storeId) {
        List<JSONObject> rows = s.where("store_categories", c -> c.getIntValue("store_id") == storeId);
        rows.sort((x, y) -> x.getIntValue("sort") != y.getIntValue("sort") ? Integer.compare(y.getIntValue("sort"), x.getIntValue("sort"))
                : Integer.compare(x.getIntValue("id"), y.getIntValue("id")));
        return rows;
    }

    static JSONObject myCategory(Store s, JSONObject st, int id) {
        JSONObject c = s.find("store_categories", id);
        if (c == null || c.getIntValue("store_id") != st.getIntValue("id")) throw new Backend.Reply(400, "分类不存在");
        return c;
    }

    static String categoryName(Store s, JSONObject st, String name, int self) {
        if (name.length() > 8) throw new Backend.Reply(400, "分类名称不能超过8个字");
        for (JSONObject c : categories(s, st.getIntValue("id"))) {
            if (c.getIntValue("id") != self && name.equals(c.getString("name"))) throw new Backend.Reply(400, "分类已存在");
        }
        return name;
    }

    // goods

    static List<JSONObject> storeGoods(Store s, JSONObject st) {
        return s.where("goods", g -> g.getIntValue("shop_id") == st.getIntValue("id") && g.getIntValue("status") >= 0);
    }

    static JSONObject myGoods(Store s, JSONObject st, int id) {
        JSONObject g = s.find("goods", id);
        if (g == null || g.getIntValue("shop_id") != st.getIntValue("id") || g.getIntValue("status") < 0) throw new Backend.Reply(400, "商品不存在");
        return g;
    }

    /** Fills a store's goods row from the publishing form (fields of republishstore.json and opentype.json). */
    static void fillGoods(Store s, JSONObject st, Backend.Request r, JSONObject g) {
        common(s, r, g);
        JSONObject c = s.find("categories", g.getIntValue("category_id"));
        if (c == null) throw new Backend.Reply(400, "商品分类不存在");
        g.put("cate_id", g.getIntValue("category_id"));
        String sc = opt(r, "store_category_id");
        if (!sc.isEmpty()) myCategory(s, st, ShopRoutes.num(sc));
        g.put("store_category_id", sc.isEmpty() ? 0 : ShopRoutes.num(sc));
        JSONArray items = g.getJSONArray("spec_items");
        JSONArray skus = new JSONArray();
        if (items.isEmpty()) {
            BigDecimal price = MoneyRoutes.amount(r.need("productprice", "价格"));
            String market = opt(r, "marketprice");
            g.put("productprice", ShopRoutes.money(price));
            g.put("marketprice", market.isEmpty() ? ShopRoutes.money(price) : ShopRoutes.money(MoneyRoutes.amount(market)));
            g.put("stock", stock(r.need("stock", "库存")));
        } else {
            BigDecimal min = null, minMarket = null;
            int total = 0;
            List<String> names = combos(g.getJSONArray("specs"));
            if (names.size() != items.size()) throw new Backend.Reply(400, "规格的价格库存与规格不符");
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                // the edit form sends each combination's prices without its title, in the same order
                if (it.getString("title") == null) it.put("title", names.get(skus.size()));
                String title = it.getString("title");
                BigDecimal price = MoneyRoutes.amount(needOf(it, "productprice", "请填写" + title + "的销售价"));
                BigDecimal market = MoneyRoutes.amount(needOf(it, "marketprice", "请填写" + title + "的市场价"));
                int stock = stock(needOf(it, "stock", "请填写" + title + "的库存"));
                it.put("productprice", ShopRoutes.money(price));
                it.put("marketprice", ShopRoutes.money(market));
                it.put("stock", stock);
                JSONObject k = new JSONObject(true);
                // a combination keeps its id across edits (carts name it)
                String unique = Store.hex(s.bytes(4)) + title;
                for (JSONObject old : ShopRoutes.skus(g)) if (title.equals(old.getString("suk"))) unique = old.getString("unique");
                k.put("unique", unique);
                k.put("suk", title);
                k.put("price", ShopRoutes.money(price));
                k.put("stock", stock);
                k.put("image", "");
                skus.add(k);
                min = min == null || price.compareTo(min) < 0 ? price : min;
                minMarket = minMarket == null || market.compareTo(minMarket) < 0 ? market : minMarket;
                total += stock;
            }
            g.put("productprice", ShopRoutes.money(min));
            g.put("marketprice", ShopRoutes.money(minMarket));
            g.put("stock", total);
        }
        g.put("skus", skus);
        // the specs as the shop's goods detail offers them to a buyer
        JSONArray attrs = new JSONArray();
        for (Object x : g.getJSONArray("specs")) {
            JSONObject a = new JSONObject(true);
            a.put("attr_name", ((JSONObject) x).getString("title"));
            JSONArray values = new JSONArray();
            for (Object v : ((JSONObject) x).getJSONArray("rule")) values.add(((JSONObject) v).getString("title"));
            a.put("attr_value", values);
            attrs.add(a);
        }
        g.put("attrs", attrs);
        g.put("unit", g.getString("unit_name").isEmpty() ? "件" : g.getString("unit_name"));
        g.put("is_postage", "1".equals(r.get("is_postage")) ? "1" : "0");
        g.put("postage", "1".equals(r.get("is_postage")) || opt(r, "postage").isEmpty() ? "0.00" : ShopRoutes.money(MoneyRoutes.amount(opt(r, "postage"))));
        g.put("is_live", "1".equals(r.get("is_live")) ? 1 : 0);
        g.put("liveprice", g.getIntValue("is_live") == 1 ? ShopRoutes.money(MoneyRoutes.amount(r.need("liveprice", "直播价"))) : "0.00");
        g.put("is_wholesale", "1".equals(r.get("is_wholesale")));
        int state = "1".equals(r.get("state")) ? 1 : 0;
        g.put("status", state);
        if (state == 1) g.put("stateon_at", ShopRoutes.now());
    }

    /** Fills a supplier's goods row from its publishing form (supplierrepublishstore.json). */
    static void fillSupplierGoods(Store s, Backend.Request r, JSONObject g) {
        common(s, r, g);
        if (s.find("categories", g.getIntValue("category_id")) == null) throw new Backend.Reply(400, "商品分类不存在");
        String brand = opt(r, "brand_id");
        g.put("brand_id", brand.isEmpty() ? 0 : ShopRoutes.num(brand));
        if (g.getIntValue("brand_id") != 0 && s.find("brands", g.getIntValue("brand_id")) == null) throw new Backend.Reply(400, "品牌不存在");
        g.put("keywords", opt(r, "keywords"));
        JSONArray items = g.getJSONArray("spec_items");
        if (items.isEmpty()) {
            g.put("purchaseprice", ShopRoutes.money(MoneyRoutes.amount(r.need("purchaseprice", "价格"))));
            g.put("stock", stock(r.need("stock", "库存")));
            g.put("productssn", opt(r, "productssn"));
        } else {
            BigDecimal min = null;
            int total = 0;
            for (Object x : items) {
                JSONObject it = (JSONObject) x;
                String title = it.getString("title") == null ? "" : it.getString("title");
                BigDecimal price = MoneyRoutes.amount(needOf(it, "purchaseprice", "请填写" + title + "的价格"));
                int stock = stock(needOf(it, "stock", "请填写" + title + "的库存"));
                it.put("purchaseprice", ShopRoutes.money(price));
                it.put("stock", stock);
                min = min == null || price.compareTo(min) < 0 ? price : min;
                total += stock;
            }
            g.put("purchaseprice", ShopRoutes.money(min));
            g.put("stock", total);
            g.put("productssn", "");
        }
    }

    /** The titles of the spec combinations in the order the publishing forms list them: "红,S", "红,M", "蓝,S", … */
    static List<String> combos(JSONArray specs) {
        List<String> out = new ArrayList<>();
        out.add("");
        for (Object x : specs) {
            List<String> next = new ArrayList<>();
            for (String head : out) {
                for (Object v : ((JSONObject) x).getJSONArray("rule")) next.add((head.isEmpty() ? "" : head + ",") + ((JSONObject) v).getString("title"));
            }
            out = next;
        }
        return out;
    }

    static JSONObject mySupplierGoods(Store s, Backend.Request r) {
        JSONObject u = r.user();
        JSONObject g = s.find("gys_goods", r.tailId());
        if (g == null || g.getIntValue("uid") != u.getIntValue("id")) throw new Backend.Reply(400, "商品不存在");
        return g;
    }

    /** The fields both publishing forms share: title, unit, category, pictures, video, description, specs. */
    static void common(Store s, Backend.Request r, JSONObject g) {
        String title = r.need("title", "商品名称");
        if (title.length() > 60) throw new Backend.Reply(400, "商品名称不能超过60个字");
        g.put("title", title);
        g.put("unit_name", opt(r, "unit_name"));
        g.put("category_id", ShopRoutes.num(r.need("category_id", "商品分类")));
        List<String> thumbs = new ArrayList<>();
        for (JSONObject x : indexed(r, "thumbs")) thumbs.add(AccountRoutes.uploaded(s, x.getString("url")));
        if (thumbs.isEmpty()) throw new Backend.Reply(400, "请选择产品主图");
        g.put("thumbs", thumbs);
        g.put("thumb", thumbs.get(0));
        String video = opt(r, "video[0][url]");
        g.put("video", video.isEmpty() ? "" : AccountRoutes.uploaded(s, video));
        g.put("description", opt(r, "description"));
        boolean options = "1".equals(r.get("hasoption"));
        g.put("hasoption", options ? 1 : 0);
        JSONArray specs = new JSONArray();
        JSONArray items = new JSONArray();
        if (options) {
            for (JSONObject spec : indexed(r, "specs")) {
                JSONArray rule = new JSONArray();
                for (JSONObject x : indexed(spec, "rule")) rule.add(Store.pick(x, "title", "image"));
                if (rule.isEmpty()) throw new Backend.Reply(400, "请填写规格" + spec.getString("title") + "的属性");
                JSONObject o = new JSONObject(true);
                o.put("title", spec.getString("title"));
                o.put("rule", rule);
                specs.add(o);
            }
            items.addAll(indexed(r, "spec_items"));
            if (specs.isEmpty() || items.isEmpty()) throw new Backend.Reply(400, "请填写商品规格");
        }
        g.put("specs", specs);
        g.put("spec_items", items);
    }

    /** An optional parameter; the app sends a field it has no value for as the text "null". */
    static String opt(Backend.Request r, String key) {
        String v = r.get(key);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    static String needOf(JSONObject o, String key, String msg) {
        String v = o.getString(key);
        if (v == null || v.trim().isEmpty()) throw new Backend.Reply(400, msg);
        return v.trim();
    }

    /** An id the app may send as a decimal (e.g. "1.0": a JSON number that Gson read as a double). */
    static int whole(String v) {
        try {
            return new BigDecimal(v.trim()).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Backend.Reply(400, "参数错误");
        }
    }

    static int stock(String v) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n < 0) throw new NumberFormatException();
            return n;
        } catch (NumberFormatException e) {
            throw new Backend.Reply(400, "库存必须是不小于0的整数");
        }
    }

    // PHP bracket parameters

    private static final Pattern INDEXED = Pattern.compile("\\[(\\d+)](.*)");

    /** The entries of a PHP-style array of objects, e.g. thumbs[0][url], specs[2][rule][0][title], in index order (gaps allowed). */
    static List<JSONObject> indexed(Backend.Request r, String key) {
        return indexed(r.params, key);
    }

    static List<JSONObject> indexed(Map<String, ?> params, String key) {
        TreeMap<Integer, JSONObject> found = new TreeMap<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (!e.getKey().startsWith(key + "[")) continue;
            Matcher m = INDEXED.matcher(e.getKey().substring(key.length()));
            if (!m.matches()) continue;
            JSONObject o = found.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new JSONObject(true));
            String rest = m.group(2);
            // [name] or [name][...] below the entry
            int close = rest.indexOf(']');
            if (!rest.startsWith("[") || close < 0) continue;
            String field = rest.substring(1, close);
            if (close == rest.length() - 1) o.put(field, e.getValue());
            else o.put(field + rest.substring(close + 1), e.getValue());
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : found.values()) {
            // nested arrays (e.g. rule[0][title]) stay as flat keys "rule[0][title]" inside the entry
            out.add(o);
        }
        return out;
    }

    static List<JSONObject> indexed(JSONObject entry, String key) {
        return indexed((Map<String, ?>) entry, key);
    }

    /** Uploaded photo URLs under a PHP array key, e.g. person_info[idcard][0][url]. */
    static JSONArray photos(Store s, Backend.Request r, String key) {
        JSONArray out = new JSONArray();
        for (JSONObject x : indexed(r, key)) {
            JSONObject o = new JSONObject(true);
            o.put("url", AccountRoutes.uploaded(s, x.getString("url")));
            out.add(o);
        }
        return out;
    }
}
