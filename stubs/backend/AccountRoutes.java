/*
 * Part of the stand-in for the shop's backend server (see Backend): accounts and the user centre —
 * login by phone and password, SMS codes for registering and resetting the password (no SMS can be sent
 * here: the code is written to the log), the profile, real-name verification, the centre's menu and order
 * badges, the agreements, and uploads (stored and served back at their URLs).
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

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** How long a sent SMS code may be used. */
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    static void register(Backend b) {
        Store s = b.store;
        b.on("api/app/verifyMobile", r -> {
            JSONObject user = userByPhone(s, mobile(r));
            JSONObject out = new JSONObject();
            out.put("is_new", user == null);
            out.put("has_pw", user != null && user.getString("pw_hash") != null);
            return out;
        });
        b.on("api/app/verifyCode", r -> {
            String mobile = mobile(r);
            String type = r.need("type", "type");
            if (!type.equals("register") && !type.equals("reset")) throw new Backend.Reply(400, "参数错误");
            JSONObject user = userByPhone(s, mobile);
            if (type.equals("register") && user != null) throw new Backend.Reply(400, "该手机号已注册");
            if (type.equals("reset") && user == null) throw new Backend.Reply(400, "该手机号未注册");
            s.table("sms_codes").removeIf(c -> mobile.equals(c.getString("mobile")) && type.equals(c.getString("type")));
            JSONObject code = new JSONObject();
            code.put("mobile", mobile);
            code.put("type", type);
            code.put("code", String.format("%06d", s.random.nextInt(1000000)));
            code.put("expires", System.currentTimeMillis() + CODE_LIFETIME_MS);
            s.insert("sms_codes", code);
            Backend.LOG.info("SMS (not sent) to " + mobile + ": " + type + " code " + code.getString("code"));
            return null;
        });
        // One path for both: with a code it registers, without one it logs in with the password.
        b.on("api/app/login", r -> {
            String mobile = mobile(r);
            if (r.get("code") != null) {
                String password = newPassword(r);
                if (userByPhone(s, mobile) != null) throw new Backend.Reply(400, "该手机号已注册");
                useCode(s, mobile, "register", r.get("code"));
                JSONObject user = new JSONObject();
                user.put("phone", mobile);
                user.put("nickname", "用户" + mobile.substring(mobile.length() - 4));
                user.put("avatar", "");
                user.put("now_money", "0.00");
                user.put("real_name", "");
                user.put("level_id", 0);
                user.put("created_at", now());
                s.insert("users", user);
                s.setPassword(user, password);
                return null;
            }
            String password = r.need("password", "密码");
            JSONObject user = userByPhone(s, mobile);
            if (user == null) throw new Backend.Reply(400, "该手机号未注册");
            if (!s.checkPassword(user, password)) throw new Backend.Reply(400, "密码错误");
            JSONObject out = new JSONObject();
            out.put("token", s.login(user));
            out.put("userInfo", userInfo(user));
            return out;
        });
        b.on("api/app/resetPassword", r -> {
            String mobile = mobile(r);
            String password = newPassword(r);
            JSONObject user = userByPhone(s, mobile);
            if (user == null) throw new Backend.Reply(400, "该手机号未注册");
            useCode(s, mobile, "reset", r.need("code", "验证码"));
            s.setPassword(user, password);
            return null;
        });
        for (String key : new String[]{"ys_xieyi", "reg_xieyi", "merch_xieyi"}) {
            b.on("live/config/" + key, r -> {
                List<JSONObject> found = s.where("agreements", a -> key.equals(a.getString("key")));
                if (found.isEmpty()) throw new Backend.Reply(400, "协议不存在");
                return Store.pick(found.get(0), "title", "content");
            });
        }
        b.on("api/userinfo", r -> {
            JSONObject user = r.user();
            JSONObject out = userInfo(user);
            out.put("total_balance", money(user, "now_money"));
            out.put("commission", money(user, "commission"));
            out.put("commission_tx", money(user, "commission_tx"));
            out.put("recharge_money", money(user, "recharge_money"));
            out.put("pay_money", money(user, "pay_money"));
            out.put("orderStatusNum", orderCounts(s, user.getIntValue("id")));
            return out;
        });
        b.on("api/userinfo/update", r -> {
            JSONObject user = r.user();
            String nickname = r.need("nickname", "昵称");
            if (nickname.length() > 20) throw new Backend.Reply(400, "昵称过长");
            user.put("nickname", nickname);
            user.put("real_name", text(r.get("realname")));
            user.put("avatar", text(r.get("avatar")));
            return null;
        });
        // the verify screen takes every status but -1 for success: a refusal is -1
        b.on("api/member/certification/add", refusedWithMinusOne(r -> {
            JSONObject user = r.user();
            if (certification(s, user) != null) throw new Backend.Reply(400, "您已实名认证");
            String realname = r.need("realname", "真实姓名");
            String idcard = r.need("idcard", "身份证号码").toUpperCase();
            if (!validIdCard(idcard)) throw new Backend.Reply(400, "身份证号码格式错误");
            JSONObject cert = new JSONObject();
            cert.put("uid", user.getIntValue("id"));
            cert.put("realname", realname);
            cert.put("idcard", idcard);
            cert.put("idcard_front_photo", uploaded(s, r.need("idcard_front_photo", "身份证正面照片")));
            cert.put("idcard_behind_photo", uploaded(s, r.need("idcard_behind_photo", "身份证反面照片")));
            cert.put("created_at", now());
            s.insert("certifications", cert);
            user.put("real_name", realname);
            return null;
        }));
        b.on("api/member/certification/info", r -> {
            JSONObject cert = certification(s, r.user());
            if (cert == null) return null;
            JSONObject out = Store.pick(cert, "realname", "created_at");
            String id = cert.getString("idcard");
            out.put("idcard", id.substring(0, 4) + "**********" + id.substring(id.length() - 4));
            return out;
        });
        b.on("api/menu1/center", r -> {
            r.user();
            List<JSONObject> tiles = new ArrayList<>(s.table("center_menu"));
            tiles.sort((x, y) -> Integer.compare(x.getIntValue("sort"), y.getIntValue("sort")));
            JSONObject out = new JSONObject();
            for (String group : new String[]{"my_shop", "my_live", "my_servers"}) {
                JSONArray list = new JSONArray();
                for (JSONObject t : tiles) {
                    if (group.equals(t.getString("group"))) list.add(Store.pick(t, "name", "icon", "app_url", "type", "group"));
                }
                out.put(group, list);
            }
            return out;
        });
        b.on("api/common/upload/image", r -> upload(b, r, "image"));
        b.on("api/common/upload/video", r -> upload(b, r, "video"));
    }

    /** The route, its refusals (status 400) answered with status -1. */
    static Backend.Route refusedWithMinusOne(Backend.Route route) {
        return r -> {
            try {
                return route.handle(r);
            } catch (Backend.Reply e) {
                throw e.status == 400 ? new Backend.Reply(-1, e.getMessage()) : e;
            }
        };
    }

    /** The mobile parameter, which must be a mainland mobile number. */
    static String mobile(Backend.Request r) {
        String mobile = r.need("mobile", "手机号");
        if (!mobile.matches("1[3-9]\\d{9}")) throw new Backend.Reply(400, "手机号格式错误");
        return mobile;
    }

    static JSONObject userByPhone(Store s, String phone) {
        List<JSONObject> found = s.where("users", u -> phone.equals(u.getString("phone")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The new password of a register or reset request: given twice, the same, at least 6 characters. */
    static String newPassword(Backend.Request r) {
        String password = r.need("password", "密码");
        if (!password.equals(r.get("confirm_password"))) throw new Backend.Reply(400, "两次密码不一致");
        if (password.length() < 6) throw new Backend.Reply(400, "密码不能少于6位");
        return password;
    }

    /** Checks the SMS code last sent to the number for this purpose, and uses it up. */
    static void useCode(Store s, String mobile, String type, String code) {
        List<JSONObject> sent = s.where("sms_codes", c -> mobile.equals(c.getString("mobile")) && type.equals(c.getString("type")));
        if (code == null || code.trim().isEmpty()) throw new Backend.Reply(400, "验证码不能为空");
        if (sent.isEmpty() || sent.get(0).getLongValue("expires") < System.currentTimeMillis()) {
            throw new Backend.Reply(400, "验证码已失效,请重新获取");
        }
        if (!sent.get(0).getString("code").equals(code.trim())) throw new Backend.Reply(400, "验证码错误");
        s.table("sms_codes").remove(sent.get(0));
    }

    /** The user's fields that the app keeps and shows (never the password hash). */
    static JSONObject userInfo(JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.put("id", user.getIntValue("id"));
        out.put("nickname", text(user.getString("nickname")));
        out.put("avatar", text(user.getString("avatar")));
        out.put("realname", text(user.getString("real_name")));
        out.put("mobile", text(user.getString("phone")));
        out.put("level_id", user.getIntValue("level_id"));
        out.put("balance", money(user, "now_money"));
        out.put("created_at", text(user.getString("created_at")));
        return out;
    }

    static String money(JSONObject row, String key) {
        return row.getString(key) == null ? "0.00" : new BigDecimal(row.getString(key)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static JSONObject certification(Store s, JSONObject user) {
        List<JSONObject> found = s.where("certifications", c -> c.getIntValue("uid") == user.getIntValue("id"));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A mainland ID number: 17 digits and a check character (ISO 7064 MOD 11-2). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** A URL that must name a file uploaded to this backend. */
    static String uploaded(Store s, String url) {
        for (JSONObject u : s.table("uploads")) if (url.equals(u.getString("url"))) return url;
        throw new Backend.Reply(400, "请先上传照片");
    }

    /** Stores an uploaded file (form part "image" or "video") and answers its URL and name. */
    static Object upload(Backend b, Backend.Request r, String part) {
        JSONObject user = r.user();
        byte[] data = r.files.get(part);
        if (data == null || data.length == 0) throw new Backend.Reply(400, "请选择文件");
        String ext = part.equals("video") ? ".mp4" : imageExt(data);
        if (ext == null) throw new Backend.Reply(400, "只能上传图片");
        String url = b.store.saveUpload(b.url(), ext, data);
        JSONObject row = new JSONObject();
        row.put("uid", user.getIntValue("id"));
        row.put("type", part);
        row.put("url", url);
        row.put("name", url.substring(url.lastIndexOf('/') + 1));
        b.store.insert("uploads", row);
        return Store.pick(row, "url", "name");
    }

    /** The file ending of a JPEG, PNG, GIF or WebP picture, else null. */
    static String imageExt(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return ".jpg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return ".png";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return ".gif";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return ".webp";
        return null;
    }

    /**
     * The five badge counts of the user's shop orders, as the order list's tabs count them. The orders belong
     * to the shop's routes (ShopRoutes); they are only read here. An order row: uid, status (0 unpaid,
     * 1 to ship, 2 to receive, 3 to review, 4 done), deleted, lines[] with refund_status (not 0: a refund).
     */
    static JSONObject orderCounts(Store s, int uid) {
        int[] byStatus = new int[4];
        int refund = 0;
        for (JSONObject o : s.table("orders")) {
            if (o.getIntValue("uid") != uid || o.getBooleanValue("deleted")) continue;
            int st = o.getIntValue("status");
            if (st >= 0 && st < 4) byStatus[st]++;
            JSONArray lines = o.getJSONArray("lines");
            if (lines != null && lines.stream().anyMatch(l -> ((JSONObject) l).getIntValue("refund_status") != 0)) refund++;
        }
        JSONObject out = new JSONObject(true);
        out.put("unpaid_count", byStatus[0]);
        out.put("unshipped_count", byStatus[1]);
        out.put("received_count", byStatus[2]);
        out.put("evaluated_count", byStatus[3]);
        out.put("refund_count", refund);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
