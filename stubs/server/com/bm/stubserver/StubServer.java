// Stand-in for the product's server (Common/*, Shop/*, Commodity/* as MemberController and ShopController post them):
// state in memory, seed data in seed.json beside this file, uploads kept in a temp folder and served back by GET.
package com.bm.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * {@code StubServer s = StubServer.start();} listens on a free port of 127.0.0.1; {@code s.baseUrl()} is what
 * URLConfig.BASEADDRESS takes; {@code s.stop()} ends it. The public methods below the endpoints stand for the other
 * parties: billing, customers, the platform's review and release.
 */
public class StubServer {
    private static final int PAGE = 10;
    private static final String[] GROUPS = {"order", "abnormal", "cancel", "reminder", "back", "finish", "distribution"};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Http http;
    private final File dir;
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final List<String[]> pictures = new ArrayList<>(); // id, typeid, name, price, specifications
    private final JsonArray shopTypes;
    private final JsonArray areas;
    private final Set<String> districts = new HashSet<>();
    private final Map<String, Mem> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // the last SMS code sent to each phone
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Note> notes = new ArrayList<>();
    private int seq;
    private boolean paid;
    private String edition = "1", explain = "", apkUrl = "";

    static class Mem {
        String id, pwd, tel, account, nickname, imgurl = "", money = "0.00", isRz = "0", shopid;
        transient String bindid, alipay, wechat;
    }

    static class Shop {
        String id, name = "", imgurl = "", yytime = "", contacttel = "", card = "", tel = "",
                area1 = "", state = "1", typename = "", money = "0", scope = "",
                sendfee = "0", qrcode, cardone = "", cardtwo = "", yyzzone = "", yyzztwo = "";
        transient String memberid;
        transient List<String> types = new ArrayList<>();
    }

    static class Goods {
        String id, shopid, name, typeid, price, stock, memo, sort, sale, imgurl, state = "1";
    }

    static class Line {
        String name, num, price;
    }

    static class Order {
        String id, number, addtime, username, usertel, useraddress, amount, remark, state, finishtime = "";
        List<Line> detail = new ArrayList<>();
        transient String shopid;
        transient boolean reminder;
    }

    static class Note {
        String id, title, content, addtime;
        transient String memberid, type;
        transient boolean read;
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private StubServer(int port) throws IOException {
        http = new Http(port);
        dir = Files.createTempDirectory("stubserver").toFile();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(str(e, "id"), str(e, "name"));
        }
        for (JsonElement e : seed.getAsJsonArray("pictures")) {
            JsonArray a = e.getAsJsonArray();
            pictures.add(new String[]{String.valueOf(pictures.size() + 1), a.get(0).getAsString(),
                    a.get(1).getAsString(), a.get(2).getAsString(), a.get(3).getAsString()});
        }
        shopTypes = seed.getAsJsonArray("shopTypes");
        areas = seed.getAsJsonArray("areas");
        for (JsonElement p : areas) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("locationDistricts")) {
                    districts.add(str(d, "locationDistrictId"));
                }
            }
        }
    }

    /** Port 0 picks a free one. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer(0);
        s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/";
    }

    public void stop() {
        http.stop();
    }

    private class Http extends NanoHTTPD {
        Http(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            String path = session.getUri().replaceFirst("^/+", "");
            try {
                if (session.getMethod() == Method.GET) {
                    byte[] b = file(path);
                    if (b == null) {
                        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
                    }
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path), new ByteArrayInputStream(b), b.length);
                }
                String type = session.getHeaders().get("content-type");
                Map<String, String> p = new HashMap<>();
                Map<String, File> up = new HashMap<>();
                if (type != null && type.startsWith("multipart/form-data")) {
                    byte[] body = new byte[Integer.parseInt(session.getHeaders().get("content-length"))];
                    new DataInputStream(session.getInputStream()).readFully(body);
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), p, up);
                } else {
                    session.parseBody(new HashMap<String, String>());
                    p.putAll(session.getParms());
                }
                String reply;
                synchronized (StubServer.this) {
                    reply = handle(path, p, up);
                }
                return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", reply);
            } catch (Exception e) {
                return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", reply("0", "服务器错误", null));
            }
        }
    }

    private String handle(String path, Map<String, String> p, Map<String, File> up) {
        TreeMap<String, String> signed = new TreeMap<>(p);
        signed.remove("time");
        signed.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        if (!md5(sb.append(p.get("time")).toString()).equals(p.get("sign"))) {
            return reply("0", "签名错误", null);
        }
        try {
            return endpoint(path, p, up);
        } catch (Fail f) {
            return reply("0", f.getMessage(), null);
        }
    }

    private String endpoint(String path, Map<String, String> p, Map<String, File> up) {
        switch (path) {
            case "Common/Sms": {
                String phone = mobile(g(p, "phone"));
                JsonObject d = new JsonObject();
                d.addProperty("phone", phone);
                d.addProperty("code", String.format("%06d", random.nextInt(1000000)));
                codes.put(phone, d.get("code").getAsString());
                return ok("验证码已发送", d);
            }
            case "Shop/Register": {
                String tel = mobile(g(p, "tel"));
                code(p, tel);
                if (byTel(tel) != null) {
                    throw new Fail("该手机号已注册");
                }
                need(p, "pwd", "密码");
                Mem m = new Mem();
                m.id = next();
                m.tel = m.account = tel;
                m.pwd = g(p, "pwd");
                m.nickname = "商家" + tel.substring(7);
                m.bindid = g(p, "bindid");
                Shop s = new Shop();
                s.id = m.shopid = next();
                s.memberid = m.id;
                members.put(m.id, m);
                shops.put(s.id, s);
                note(m.id, "注册成功", "欢迎加入，完成商家入驻后即可开店营业");
                return ok("注册成功", null);
            }
            case "Shop/Login": {
                Mem m = byTel(g(p, "tel"));
                if (m == null) {
                    throw new Fail("该手机号未注册");
                }
                if (!m.pwd.equals(g(p, "pwd"))) {
                    throw new Fail("密码错误");
                }
                m.bindid = g(p, "bindid");
                return ok("登录成功", m);
            }
            case "Shop/GetBindMerchant": {
                Mem m = members.get(g(p, "id"));
                if (m == null || !m.pwd.equals(g(p, "pwd"))) {
                    throw new Fail("密码已修改，请重新登录");
                }
                if (!g(p, "bindid").equals(m.bindid)) {
                    throw new Fail("账号已在其他设备登录，请重新登录");
                }
                return ok("登录成功", m);
            }
            case "Shop/ForgetPwd": {
                code(p, g(p, "tel"));
                Mem m = byTel(g(p, "tel"));
                if (m == null) {
                    throw new Fail("该手机号未注册");
                }
                need(p, "pwd", "密码");
                m.pwd = g(p, "pwd");
                return ok("密码重置成功", null);
            }
            case "Shop/ReplaceTel": {
                Mem m = mem(p);
                String tel = mobile(g(p, "tel"));
                code(p, tel);
                Mem other = byTel(tel);
                if (other != null && other != m) {
                    throw new Fail("该手机号已被使用");
                }
                m.tel = m.account = tel;
                return ok("手机号更换成功", null);
            }
            case "Shop/ReplacePwd": {
                Mem m = mem(p);
                if (!m.pwd.equals(g(p, "oldpwd"))) {
                    throw new Fail("原密码错误");
                }
                m.pwd = g(p, "newpwd");
                return ok("密码修改成功", null);
            }
            case "Shop/UploadAvatar": {
                Mem m = mem(p);
                if (up.get("avatar") == null) {
                    throw new Fail("请选择头像");
                }
                m.imgurl = url(up.get("avatar"));
                return ok("头像上传成功", m.imgurl);
            }
            case "Shop/ReplaceNickname":
                need(p, "nickname", "昵称");
                mem(p).nickname = g(p, "nickname");
                return ok("昵称修改成功", null);
            case "Shop/GetMerchantInfo":
                return ok("获取成功", mem(p));
            case "Shop/SignOut":
                mem(p).bindid = null;
                return ok("已退出登录", null);
            case "Shop/GetOauthBind": {
                Mem m = mem(p);
                JsonObject d = new JsonObject();
                d.addProperty("alipay", m.alipay == null ? "0" : "1");
                d.addProperty("wechat", m.wechat == null ? "0" : "1");
                d.addProperty("balance", m.money);
                return ok("获取成功", d);
            }
            case "Shop/OauthBind": {
                Mem m = mem(p);
                need(p, "oauth_openid", "授权账号");
                if ("wechat".equals(g(p, "oauth_name"))) {
                    m.wechat = g(p, "oauth_openid");
                } else if ("alipay".equals(g(p, "oauth_name"))) {
                    m.alipay = g(p, "oauth_openid");
                } else {
                    throw new Fail("不支持的授权方式");
                }
                return ok("绑定成功", null);
            }
            case "Shop/OauthBindAlipay": {
                Mem m = mem(p);
                need(p, "alipay", "支付宝账号");
                need(p, "name", "真实姓名");
                m.alipay = g(p, "alipay");
                return ok("绑定成功", null);
            }
            case "Shop/CancelOauthBind": {
                Mem m = mem(p);
                if ("wechat".equals(g(p, "oauth_name")) && m.wechat != null) {
                    m.wechat = null;
                } else if ("alipay".equals(g(p, "oauth_name")) && m.alipay != null) {
                    m.alipay = null;
                } else {
                    throw new Fail("未绑定该账号");
                }
                return ok("解绑成功", null);
            }
            case "Shop/CreatCodeRequest": {
                Mem m = mem(p);
                String info = "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                        + "&scope=kuaijie&target_id=" + m.id + g(p, "time") + "&auth_type=AUTHACCOUNT";
                return ok("获取成功", info + "&sign=" + md5(info));
            }
            case "Shop/Recharge": {
                Mem m = mem(p);
                BigDecimal amount = decimal(g(p, "money"), true, "请输入正确的充值金额");
                String type = g(p, "type");
                if ((type.equals("支付宝") ? m.alipay : type.equals("微信") ? m.wechat : null) == null) {
                    throw new Fail("未绑定" + type);
                }
                if (!paid) {
                    throw new Fail("支付未完成，充值失败");
                }
                m.money = new BigDecimal(m.money).add(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                return ok("充值成功", m.money);
            }
            case "Shop/GetUpdateMerchant": {
                JsonObject d = new JsonObject();
                d.addProperty("androidEdition", edition);
                d.addProperty("androidExplain", explain);
                d.addProperty("androidUrl", apkUrl);
                return ok("获取成功", d);
            }
            case "Shop/ShopSettled": {
                Mem m = mem(p);
                if (!"0".equals(m.isRz)) {
                    throw new Fail("1".equals(m.isRz) ? "商铺正在审核中" : "您已入驻商铺");
                }
                String[][] fields = {{"name", "店铺名称"}, {"yytime", "营业时间"}, {"contactname", "联系人"},
                        {"contacttel", "联系电话"}, {"card", "身份证号"}, {"areaid", "所在地区"}, {"area2", "详细地址"}};
                for (String[] f : fields) {
                    need(p, f[0], f[1]);
                }
                if (!districts.contains(g(p, "areaid"))) {
                    throw new Fail("所在地区不存在");
                }
                Shop s = shops.get(m.shopid);
                s.name = g(p, "name");
                s.yytime = g(p, "yytime");
                s.contacttel = g(p, "contacttel");
                s.card = g(p, "card");
                s.area1 = g(p, "area1");
                String[] names = g(p, "picnames").split(",");
                for (int i = 0; i < names.length; i++) {
                    File f = up.get(names[i].equals("shop") ? "image" : "pic" + i);
                    if (f != null) {
                        picture(s, names[i], url(f));
                    }
                }
                m.isRz = "1";
                note(m.id, "入驻申请已提交", "您的店铺“" + s.name + "”入驻申请已提交，请等待平台审核");
                return ok("提交成功，请等待审核", null);
            }
            case "Common/GetAreaList":
                return ok("获取成功", areas);
            case "Common/GetNotifications": {
                Mem m = mem(p);
                List<Note> list = new ArrayList<>();
                for (Note n : notes) {
                    if (n.memberid.equals(m.id) && n.type.equals(g(p, "type"))) {
                        list.add(0, n);
                    }
                }
                list = page(list, p);
                for (Note n : list) {
                    n.read = true;
                }
                return ok("获取成功", list);
            }
            case "Common/GetNotificationsCount": {
                Mem m = mem(p);
                int count = 0;
                for (Note n : notes) {
                    if (n.memberid.equals(m.id) && !n.read && n.type.equals(g(p, "type"))) {
                        count++;
                    }
                }
                return ok("获取成功", String.valueOf(count));
            }
            case "Shop/GetMyShopDetail": {
                Shop s = shop(p.get("shopid"));
                s.qrcode = baseUrl() + "qrcode/" + s.id + ".png";
                return ok("获取成功", s);
            }
            case "Shop/SetShopState": {
                Shop s = shop(p.get("shopid"));
                if (!"1".equals(g(p, "state")) && !"0".equals(g(p, "state"))) {
                    throw new Fail("店铺状态错误");
                }
                s.state = g(p, "state");
                return ok("1".equals(s.state) ? "店铺已开始营业" : "店铺已暂停营业", null);
            }
            case "Shop/SubmitShopMD": {
                Shop s = shop(p.get("shopid"));
                need(p, "name", "店铺名称");
                need(p, "yytime", "营业时间");
                need(p, "contacttel", "联系电话");
                s.name = g(p, "name");
                s.yytime = g(p, "yytime");
                s.contacttel = g(p, "contacttel");
                if (up.get("shopimage") != null) {
                    s.imgurl = url(up.get("shopimage"));
                }
                return ok("店铺信息已提交", null);
            }
            case "Shop/SubmitShopYYZZ": {
                Shop s = shop(p.get("shopid"));
                if (up.isEmpty()) {
                    throw new Fail("请上传营业执照照片");
                }
                pictures(s, up, "yyzzone", "yyzztwo");
                return ok("营业执照已提交", null);
            }
            case "Shop/SubmitShopSFZ": {
                Shop s = shop(p.get("shopid"));
                need(p, "card", "身份证号");
                mobile(g(p, "tel"));
                s.card = g(p, "card");
                s.tel = g(p, "tel");
                pictures(s, up, "cardone", "cardtwo");
                return ok("身份信息已提交", null);
            }
            case "Shop/GetShopTypeList":
                return ok("获取成功", shopTypes);
            case "Shop/SetShopType": {
                Shop s = shop(p.get("shopid"));
                for (JsonElement t : shopTypes) {
                    if (str(t, "id").equals(g(p, "typeid"))) {
                        s.typename = str(t, "name");
                        return ok("店铺类型已修改", null);
                    }
                }
                throw new Fail("店铺类型不存在");
            }
            case "Shop/SetShopMoney": {
                Shop s = shop(p.get("shopid"));
                s.money = decimal(g(p, "money"), false, "请填写正确的配送费").toPlainString();
                need(p, "scope", "配送范围");
                s.scope = g(p, "scope");
                s.sendfee = decimal(g(p, "sendfee"), false, "请填写正确的起送价").toPlainString();
                return ok("修改成功", null);
            }
            case "Commodity/CommodityTypeList": {
                Shop s = shop(p.get("id"));
                List<JsonObject> list = new ArrayList<>();
                for (String id : categories.keySet()) {
                    list.add(category(id, s.types.contains(id)));
                }
                return ok("获取成功", page(list, p));
            }
            case "Commodity/SetCommodityType": {
                Shop s = shop(p.get("shopid"));
                List<String> ids = new ArrayList<>();
                for (String id : g(p, "ids").split(",")) {
                    if (!id.isEmpty() && !categories.containsKey(id)) {
                        throw new Fail("分类不存在");
                    }
                    if (!id.isEmpty() && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
                s.types.retainAll(ids);
                ids.removeAll(s.types);
                s.types.addAll(ids);
                return ok("分类设置成功", null);
            }
            case "Commodity/MyCommodityTypeList":
            case "Commodity/MyCommodityTypeListBypage": {
                Shop s = shop(p.get("shopid"));
                List<JsonObject> list = new ArrayList<>();
                for (String id : s.types) {
                    list.add(category(id, true));
                }
                return ok("获取成功", path.endsWith("Bypage") ? page(list, p) : list);
            }
            case "Commodity/SortType": {
                Shop s = shop(p.get("shopid"));
                if (!s.types.remove(g(p, "typeid"))) {
                    throw new Fail("分类不存在");
                }
                s.types.add(0, g(p, "typeid"));
                return ok("置顶成功", null);
            }
            case "Commodity/AddCommodity": {
                Goods x = new Goods();
                x.shopid = shop(p.get("id")).id;
                fill(x, p, up);
                x.id = next();
                goods.put(x.id, x);
                return ok("商品添加成功", x.id);
            }
            case "Commodity/EditCommodity":
                fill(goods(p.get("id")), p, up);
                return ok("商品修改成功", null);
            case "Commodity/GetCommodityDetail":
                return ok("获取成功", goodsJson(goods(p.get("id"))));
            case "Commodity/CommodityList":
            case "Commodity/CommodityList_Type": {
                Shop s = shop(p.get("shopid"));
                List<JsonObject> list = new ArrayList<>();
                for (Goods x : goods.values()) {
                    if (x.shopid.equals(s.id) && (path.endsWith("List") || x.typeid.equals(g(p, "typeid")))) {
                        list.add(0, goodsJson(x));
                    }
                }
                return ok("获取成功", path.endsWith("List") ? page(list, p) : list);
            }
            case "Commodity/SetCommodityState": {
                Goods x = goods(p.get("id"));
                if (!"1".equals(g(p, "state")) && !"2".equals(g(p, "state"))) {
                    throw new Fail("商品状态错误");
                }
                x.state = g(p, "state");
                return ok("1".equals(x.state) ? "已恢复出售" : "已停止出售", null);
            }
            case "Commodity/DelCommodity":
                goods.remove(goods(p.get("id")).id);
                return ok("删除成功", null);
            case "Commodity/ImageList": {
                List<JsonObject> list = new ArrayList<>();
                for (String[] pic : pictures) {
                    if (pic[1].equals(g(p, "id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", pic[0]);
                        o.addProperty("name", pic[2]);
                        o.addProperty("imgurl", baseUrl() + "img/" + pic[0] + ".png");
                        o.addProperty("typeid", pic[1]);
                        o.addProperty("typename", categories.get(pic[1]));
                        o.addProperty("price", pic[3]);
                        o.addProperty("specifications", pic[4]);
                        list.add(o);
                    }
                }
                return ok("获取成功", page(list, p));
            }
            case "Shop/NewOrderList": {
                List<Order> list = new ArrayList<>();
                for (Order o : orders(shop(p.get("shopid")))) {
                    if (o.state.equals("1") || o.state.equals("4")) {
                        list.add(o);
                    }
                }
                return ok("获取成功", page(list, p));
            }
            case "Shop/OrderSend": {
                Order o = order(p.get("orderid"));
                if (!"1".equals(o.state)) {
                    throw new Fail("订单状态已改变");
                }
                o.state = "4";
                return ok("订单已派送", null);
            }
            case "Shop/OrderList":
            case "Shop/OrderStateNum": {
                Shop s = shop(p.get("shopid"));
                JsonObject d = new JsonObject();
                for (String group : GROUPS) {
                    List<Order> list = new ArrayList<>();
                    for (Order o : orders(s)) {
                        if (inGroup(o, group)) {
                            list.add(o);
                        }
                    }
                    if (path.endsWith("Num")) {
                        d.addProperty(group, String.valueOf(list.size()));
                    } else {
                        d.add(group, gson.toJsonTree(list));
                    }
                }
                return ok("获取成功", d);
            }
            case "Shop/BackOrderRequest": {
                Order o = order(p.get("orderid"));
                if (!"-5".equals(o.state)) {
                    throw new Fail("该订单未申请退款");
                }
                o.state = "-6";
                return ok("已同意退款", null);
            }
            case "Shop/GetOrderList_Date": {
                Shop s = shop(p.get("shopid"));
                String begin = date(g(p, "begindate")), end = date(g(p, "enddate"));
                if (begin.compareTo(end) > 0) {
                    throw new Fail("开始日期不能晚于结束日期");
                }
                List<Order> list = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (Order o : orders(s)) {
                    String day = o.finishtime.length() >= 10 ? o.finishtime.substring(0, 10) : "";
                    if ("5".equals(o.state) && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                        list.add(o);
                        total = total.add(new BigDecimal(o.amount));
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("total", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                d.add("list", gson.toJsonTree(list));
                return ok("获取成功", d);
            }
            default:
                return reply("0", "接口不存在", null);
        }
    }

    // ---- other parties (called by tests on this object) ----

    /** Billing: from now on recharges are paid (true) or answered unpaid (false, the default). */
    public synchronized void setPaymentsSucceed(boolean succeed) {
        paid = succeed;
    }

    /** Platform: latest release the update check returns (edition compared with the app's versionCode, 1 by default). */
    public synchronized void setLatestRelease(String edition, String explain, String url) {
        this.edition = edition;
        this.explain = explain;
        this.apkUrl = url;
    }

    /** Platform review: status "2" lists the shop, "3" delists it; the merchant gets a notification. */
    public synchronized void reviewShop(String shopid, String status) {
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new IllegalArgumentException(status);
        }
        Mem m = members.get(shop(shopid).memberid);
        m.isRz = status;
        note(m.id, "2".equals(status) ? "店铺审核通过" : "店铺已下架",
                "2".equals(status) ? "您的店铺已通过审核，可以开始营业" : "您的店铺已被平台下架");
    }

    /** Shop id of the merchant registered with this phone, or null. */
    public synchronized String shopIdOf(String tel) {
        Mem m = byTel(tel);
        return m == null ? null : m.shopid;
    }

    /** Customer: places an order (state "1", to send). Each line is "goodsid:num"; returns the order id. */
    public synchronized String placeOrder(String shopid, String username, String usertel, String useraddress, String remark, String... lines) {
        return newOrder("1", shopid, username, usertel, useraddress, remark, lines);
    }

    /** Customer: asks a refund, state "-5" (the shop agrees through BackOrderRequest). */
    public synchronized void requestRefund(String orderid) {
        order(orderid).state = "-5";
    }

    /** Customer: confirms receipt, state "5"; finishtime "yyyy-MM-dd HH:mm:ss", null for now. */
    public synchronized void receiveOrder(String orderid, String finishtime) {
        Order o = order(orderid);
        o.state = "5";
        o.finishtime = finishtime == null ? now("yyyy-MM-dd HH:mm:ss") : finishtime;
    }

    /** Current state of an order. */
    public synchronized String orderState(String orderid) {
        return order(orderid).state;
    }

    // ---- helpers ----

    private String newOrder(String state, String shopid, String username, String usertel, String useraddress, String remark, String... lines) {
        Shop s = shop(shopid);
        Order o = new Order();
        BigDecimal amount = new BigDecimal(s.money);
        for (String line : lines) {
            String[] a = line.split(":");
            Goods x = goods(a[0]);
            Line l = new Line();
            l.name = x.name;
            l.num = a[1];
            l.price = x.price;
            o.detail.add(l);
            amount = amount.add(new BigDecimal(x.price).multiply(new BigDecimal(a[1])));
        }
        o.id = next();
        o.number = now("yyyyMMdd") + String.format("%04d", Integer.parseInt(o.id));
        o.addtime = now("yyyy-MM-dd HH:mm:ss");
        o.shopid = s.id;
        o.state = state;
        o.username = username;
        o.usertel = usertel;
        o.useraddress = useraddress;
        o.remark = remark == null ? "" : remark;
        o.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        orders.put(o.id, o);
        note(s.memberid, "新订单", "您有一个新订单：" + o.number);
        return o.id;
    }

    private boolean inGroup(Order o, String group) {
        switch (group) {
            case "order":
                return o.state.equals("2");
            case "abnormal":
                return o.state.equals("3");
            case "cancel":
                return o.state.equals("-1");
            case "reminder":
                return o.reminder && Arrays.asList("1", "2", "4").contains(o.state);
            case "back":
                return Arrays.asList("-5", "-6", "-2").contains(o.state);
            case "finish":
                return o.state.equals("5");
            default:
                return o.state.equals("4");
        }
    }

    private List<Order> orders(Shop s) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.shopid.equals(s.id)) {
                list.add(0, o);
            }
        }
        return list;
    }

    private void fill(Goods x, Map<String, String> p, Map<String, File> up) {
        need(p, "name", "商品名称");
        if (!shops.get(x.shopid).types.contains(g(p, "typeid"))) {
            throw new Fail("请选择商品分类");
        }
        BigDecimal price = decimal(g(p, "price"), true, "请输入商品价格");
        need(p, "num", "商品库存");
        String img = x.imgurl;
        if (!up.isEmpty()) {
            img = url(up.values().iterator().next());
        } else if (!empty(g(p, "imageid")) && !"0".equals(g(p, "imageid"))) {
            img = baseUrl() + "img/" + g(p, "imageid") + ".png";
        }
        if (img == null) {
            throw new Fail("请上传商品图片");
        }
        x.name = g(p, "name");
        x.typeid = g(p, "typeid");
        x.price = price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        x.stock = g(p, "num");
        x.memo = g(p, "content");
        x.sort = g(p, "sort");
        x.sale = g(p, "sale");
        x.imgurl = img;
    }

    private JsonObject goodsJson(Goods x) {
        JsonObject o = gson.toJsonTree(x).getAsJsonObject();
        o.addProperty("number", x.sort);
        o.addProperty("typename", categories.get(x.typeid));
        o.addProperty("type", categories.get(x.typeid));
        return o;
    }

    private JsonObject category(String id, boolean exists) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", categories.get(id));
        o.addProperty("isExists", String.valueOf(exists));
        return o;
    }

    private void pictures(Shop s, Map<String, File> up, String first, String second) {
        if (up.get("pic0") != null) {
            picture(s, first, url(up.get("pic0")));
        }
        if (up.get("pic1") != null) {
            picture(s, second, url(up.get("pic1")));
        }
    }

    private void picture(Shop s, String name, String url) {
        switch (name) {
            case "cardone":
                s.cardone = url;
                break;
            case "cardtwo":
                s.cardtwo = url;
                break;
            case "yyzzone":
                s.yyzzone = url;
                break;
            case "yyzztwo":
                s.yyzztwo = url;
                break;
            case "shop":
                s.imgurl = url;
                break;
            default:
                break;
        }
    }

    /** Notices of this server are all for merchants: receiver type "1". */
    private void note(String memberid, String title, String content) {
        Note n = new Note();
        n.id = next();
        n.memberid = memberid;
        n.type = "1";
        n.title = title;
        n.content = content;
        n.addtime = now("yyyy-MM-dd HH:mm:ss");
        notes.add(n);
    }

    private Mem byTel(String tel) {
        for (Mem m : members.values()) {
            if (m.tel.equals(tel)) {
                return m;
            }
        }
        return null;
    }

    private Mem mem(Map<String, String> p) {
        Mem m = members.get(g(p, "id"));
        if (m == null) {
            throw new Fail("用户不存在");
        }
        return m;
    }

    private Shop shop(String id) {
        Shop s = shops.get(id);
        if (s == null) {
            throw new Fail("店铺不存在");
        }
        return s;
    }

    private Goods goods(String id) {
        Goods x = goods.get(id);
        if (x == null) {
            throw new Fail("商品不存在");
        }
        return x;
    }

    private Order order(String id) {
        Order o = orders.get(id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private <T> List<T> page(List<T> list, Map<String, String> p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(g(p, "page")));
        } catch (NumberFormatException e) {
            // page 1
        }
        int from = Math.min(list.size(), (page - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static String g(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static boolean empty(String v) {
        return v.trim().isEmpty() || v.equals("null");
    }

    private static void need(Map<String, String> p, String key, String label) {
        if (empty(g(p, key))) {
            throw new Fail(label + "不能为空");
        }
    }

    /** Refuses a request whose code is not the last one sent to the phone. */
    private void code(Map<String, String> p, String tel) {
        if (!g(p, "code").equals(codes.get(tel))) {
            throw new Fail("验证码错误");
        }
    }

    private static String mobile(String tel) {
        if (!tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return tel;
    }

    private static BigDecimal decimal(String v, boolean positive, String error) {
        try {
            BigDecimal d = new BigDecimal(v.trim());
            if (d.signum() > (positive ? 0 : -1)) {
                return d;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail(error);
    }

    private static String date(String v) {
        if (!v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw new Fail("请选择正确的日期");
        }
        return v.substring(0, 10);
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private synchronized String next() {
        return String.valueOf(++seq);
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private String ok(String msg, Object data) {
        return reply("1", msg, data);
    }

    private String reply(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? gson.toJsonTree("") : gson.toJsonTree(data));
        return gson.toJson(o);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files ----

    private void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, File> up) throws IOException {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String ext = file.lastIndexOf('.') > 0 ? file.substring(file.lastIndexOf('.')).toLowerCase() : ".jpg";
                File f = new File(dir, "u" + next() + ext);
                Files.write(f.toPath(), data);
                up.put(name, f);
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        for (int i = from; i <= a.length - b.length; i++) {
            int j = 0;
            while (j < b.length && a[i + j] == b[j]) {
                j++;
            }
            if (j == b.length) {
                return i;
            }
        }
        return -1;
    }

    private String url(File f) {
        return baseUrl() + "upload/" + f.getName();
    }

    private byte[] file(String path) throws IOException {
        if (path.startsWith("upload/")) {
            File f = new File(dir, path.substring(7));
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        }
        if (path.matches("(img|qrcode)/\\w+\\.png")) {
            byte[] h = md5(path).getBytes(StandardCharsets.US_ASCII);
            boolean code = path.startsWith("qrcode");
            int n = code ? 25 : 16, cell = 4, w = n * cell;
            int[] rgb = new int[w * w];
            int color = Integer.parseInt(md5(path).substring(0, 6), 16);
            for (int i = 0; i < rgb.length; i++) {
                int x = i % w / cell, y = i / w / cell;
                boolean dark = (h[(x * n + y) % h.length] + x + y) % 2 == 0;
                rgb[i] = code ? (dark ? 0 : 0xFFFFFF) : (dark ? color : 0xFFFFFF - color);
            }
            return png(w, w, rgb);
        }
        return null;
    }

    private static byte[] png(int w, int h, int[] rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x];
                raw.write(c >> 16 & 255);
                raw.write(c >> 8 & 255);
                raw.write(c & 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        d.write(raw.toByteArray());
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream hb = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(hb);
        head.writeInt(w);
        head.writeInt(h);
        head.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", hb.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
