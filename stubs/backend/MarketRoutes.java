/*
 * Part of the stand-in for the shop's backend server (see Backend): the shop home (api/market/...),
 * computed from the categories, goods and home sections of the store (and the rooms on air for hotLive).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MarketRoutes {
    private MarketRoutes() {
    }

    static final String[] GOODS_KEYS = {"id", "shop_id", "title", "thumb", "marketprice", "productprice", "unit",
            "sale_num", "stock", "status", "is_wholesale", "commission"};

    static void register(Backend b) {
        Store s = b.store;
        b.on("api/market/cate_list", r -> Store.pick(s.where("categories", c -> c.getIntValue("parent_id") == 0), "id", "name"));
        b.on("api/market/category_detail", r -> {
            int cate = r.num("cate_id", 0);
            return Store.pick(s.where("categories", c -> c.getIntValue("parent_id") == cate), "id", "name", "pic", "parent_id");
        });
        b.on("api/market/category_goods", r -> {
            JSONObject out = new JSONObject();
            out.put("goods", goods(Store.page(goodsIn(s, r.num("cate_id", 0)), r.num("page", 1), 10)));
            return out;
        });
        b.on("api/market/market_sort", r -> {
            List<JSONObject> sections = new ArrayList<>(s.table("market_sections"));
            sections.sort((x, y) -> Integer.compare(x.getIntValue("sort"), y.getIntValue("sort")));
            return Store.pick(sections, "id", "title", "subtitle", "type", "sort");
        });
        b.on("api/market/mid_sort_data", r -> {
            String type = r.need("type", "type");
            JSONObject out = new JSONObject();
            out.put("type", type);
            out.put("data", section(s, type));
            return out;
        });
        b.on("api/market/niceChoiceGoods", r -> {
            List<JSONObject> goods = new ArrayList<>();
            for (String id : r.need("cate_ids", "cate_ids").split(",")) goods.addAll(goodsIn(s, Integer.parseInt(id.trim())));
            return goods(goods);
        });
        b.on("api/market/niceMore", r -> {
            JSONObject out = new JSONObject();
            out.put("data", goods(Store.page(onShelf(s), r.num("page", 1), 10)));
            return out;
        });
    }

    /** The data of one home section, by its type. */
    static JSONArray section(Store s, String type) {
        switch (type) {
            case "banner":
            case "midImage":
                return Store.pick(s.where("banners", o -> type.equals(o.getString("position"))), "id", "name", "pic", "jump_type", "jump_url", "video");
            case "tag":
                return Store.pick(s.table("home_tags"), "id", "name", "img", "pic", "jump_type", "value");
            case "news":
                return Store.pick(s.table("news"), "id", "title", "type", "description", "url", "created_at_text", "sender_name");
            case "recommendNew":
            case "recommendToday":
            case "recommendLive":
            case "gbBtList": {
                JSONArray out = new JSONArray();
                for (JSONObject g : onShelf(s)) {
                    if (!g.getJSONArray("recommend").contains(type)) continue;
                    JSONObject o = new JSONObject();
                    o.put("id", g.getIntValue("id"));
                    o.put("type", 2);
                    o.put("goods_id", String.valueOf(g.getIntValue("id")));
                    o.put("goods", goods(g));
                    out.add(o);
                }
                return out;
            }
            case "hotLive": {
                // the rooms on air by heat, as the home's live cards read them (live_status 2: on air)
                JSONArray out = new JSONArray();
                for (JSONObject l : LiveHomeRoutes.onAir(s, 0, 0)) {
                    JSONObject o = Store.pick(l, "id", "cover", "title", "uid", "fic_num");
                    o.putAll(Store.pick(LiveHomeRoutes.user(s, l.getIntValue("uid")), "nickname", "avatar", "level_id"));
                    o.put("live_status", 2);
                    JSONArray goods = new JSONArray();
                    for (JSONObject lg : LiveRoutes.roomGoods(s, l.getIntValue("id"))) {
                        JSONObject g = Store.pick(lg, "live_id", "goods_id");
                        g.put("goods", goods(s.find("goods", lg.getIntValue("goods_id"))));
                        goods.add(g);
                    }
                    o.put("goods_info", goods);
                    o.put("goods_nums", goods.size());
                    out.add(o);
                }
                return out;
            }
            case "hotBrand":
                return Store.pick(s.table("brands"), "name", "logo", "index_logo", "recommend_goods_ids", "type");
            case "niceChoiceList":
                return Store.pick(s.table("nice_choice"), "title", "subtitle", "cate_ids");
            case "lowGb": {
                JSONArray out = new JSONArray();
                for (JSONObject c : s.where("categories", c -> c.getIntValue("parent_id") == 0)) {
                    JSONObject o = new JSONObject();
                    o.put("name", c.getString("name"));
                    o.put("cate_id", c.getIntValue("id"));
                    o.put("goods", goods(goodsIn(s, c.getIntValue("id"))));
                    out.add(o);
                }
                return out;
            }
            default:
                return new JSONArray();
        }
    }

    /**
     * Goods as the buyer's screens read them: marketprice is the price to pay (the stored productprice,
     * which the store's form calls 价格 and checkout charges), productprice the struck-through market price;
     * max_gb_num the GB coupons (one a yuan) that one of it takes, deduction_price what is left to pay then.
     */
    static JSONObject goods(JSONObject g) {
        JSONObject o = Store.pick(g, GOODS_KEYS);
        o.put("marketprice", g.getString("productprice"));
        o.put("productprice", g.getString("marketprice"));
        o.put("max_gb_num", g.getIntValue("max_gb_num"));
        o.put("deduction_price", ShopRoutes.money(new java.math.BigDecimal(g.getString("productprice")).subtract(java.math.BigDecimal.valueOf(g.getIntValue("max_gb_num")))));
        return o;
    }

    static JSONArray goods(List<JSONObject> rows) {
        JSONArray out = new JSONArray();
        for (JSONObject g : rows) out.add(goods(g));
        return out;
    }

    static List<JSONObject> onShelf(Store s) {
        return s.where("goods", g -> g.getIntValue("status") == 1);
    }

    /** Goods on the shelf in a category or any of its sub-categories. */
    static List<JSONObject> goodsIn(Store s, int cate) {
        List<Integer> cates = new ArrayList<>(Arrays.asList(cate));
        for (JSONObject c : s.where("categories", c -> c.getIntValue("parent_id") == cate)) cates.add(c.getIntValue("id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : onShelf(s)) if (cates.contains(g.getIntValue("cate_id"))) out.add(g);
        return out;
    }
}
