// Replacement for the app's backend server (it cannot be had): the state and answers of stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stand-in backend's state and its answers, one method per path (PATHS.md lists them).
 * Replies use the app's envelope {"result":{"result_code":1,"result_msg":"..."},"data":...};
 * result_code 1 is success, 0 a refusal whose result_msg the app shows.
 *
 * <p>Ids come from separate ranges so that an id alone tells its kind: users 10001+, trips 501+,
 * records 40001+ (clear of the data file's spot and point ids), comments 70001+, pictures 90001+, messages 30001+, added POIs 8001+.
 */
public class Backend {

    final String baseUrl;
    private final Random random = new Random();
    private final Map<String, Object> data;

    // ---- state ----
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, String> smsCodes = new HashMap<String, String>();      // mobile#type -> code
    final Set<String> verified = new LinkedHashSet<String>();               // mobile#type
    final Map<String, FriendRequest> friendRequests = new LinkedHashMap<String, FriendRequest>();
    final Map<String, Trip> trips = new LinkedHashMap<String, Trip>();
    final Map<String, Record> records = new LinkedHashMap<String, Record>();
    final Map<String, Comment> comments = new LinkedHashMap<String, Comment>();
    final List<Msg> messages = new ArrayList<Msg>();
    final List<TripMsg> tripMessages = new ArrayList<TripMsg>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final Map<String, Map<String, Long>> likes = new HashMap<String, Map<String, Long>>();  // item id -> uid -> time
    final Map<String, Integer> shares = new HashMap<String, Integer>();                     // item id -> count
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> addedPois = new ArrayList<Map<String, Object>>();
    private int nextUser = 10001, nextTrip = 501, nextRecord = 40001, nextComment = 70001,
            nextPic = 90001, nextMsg = 30001, nextPoi = 8001, nextAddress = 1, nextRequest = 1;
    /** The last SMS code sent to each mobile (any type), for tests. */
    final Map<String, String> lastCode = new HashMap<String, String>();

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = loadData(baseUrl);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCode.get(mobile);
    }

    /** The push client id the server holds for uid ("" when none), for tests. */
    public synchronized String getuiId(String uid) {
        Account a = account(uid);
        return a == null ? null : a.getuiId;
    }

    /** The feedback texts received from uid, oldest first. */
    public synchronized List<String> feedbackFrom(String uid) {
        List<String> texts = new ArrayList<String>();
        for (Map<String, Object> each : feedback) {
            if (uid.equals(each.get("uid"))) {
                texts.add(String.valueOf(each.get("content")));
            }
        }
        return texts;
    }

    /** Arranges a record of uid as publish/record would keep it (post_data JSON, the pictures' bytes); returns its id. */
    public synchronized String addRecord(String uid, String postData, byte[]... pictures) {
        Record rec = new Record();
        rec.id = String.valueOf(nextRecord++);
        rec.uid = uid;
        fillRecord(rec, JsonParser.parseString(postData).getAsJsonObject());
        Map<String, StubServer.Upload> uploads = new HashMap<String, StubServer.Upload>();
        for (int i = 0; i < pictures.length; i++) {
            uploads.put("image" + (i + 1), new StubServer.Upload("image" + (i + 1) + ".jpg", pictures[i]));
        }
        addPictures(rec.pics, rec.id, uploads);
        records.put(rec.id, rec);
        return rec.id;
    }

    // =====================================================================================
    // dispatch
    // =====================================================================================

    synchronized StubServer.Reply handle(StubServer.Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("files/")) {
            byte[] body = files.get(p.substring(6).replaceFirst("@.*$", "")); // the size the app asks for after "@" is not made
            return body == null ? new StubServer.Reply(404, "text/plain", new byte[0])
                    : new StubServer.Reply(200, "image/jpeg", body);
        }
        if (p.startsWith("img/")) {
            return new StubServer.Reply(200, "image/png", placeholder(p));
        }
        if (p.startsWith("qr/")) {
            return StubServer.Reply.json(qr(p.substring(3)));
        }
        if (p.startsWith("page/")) {
            return new StubServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + p.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        Object reply = route(p, r);
        if (reply == null) {
            StubServer.log("unknown path " + p + " " + r.params);
            return new StubServer.Reply(404, "application/json; charset=utf-8",
                    StubServer.GSON.toJson(fail("unknown path " + p)).getBytes(StandardCharsets.UTF_8));
        }
        return StubServer.Reply.json(reply);
    }

    private Object route(String p, StubServer.Req r) throws Exception {
        switch (p) {
            // ---- user ----
            case "user/sendsms": return sendSms(r);
            case "user/verifymobile": return verifyMobile(r);
            case "user/register": return register(r);
            case "user/login": return login(r);
            case "user/sso": return sso(r);
            case "user/userinfo": return userInfo(r);
            case "user/setUsername": return setUserField(r, "username");
            case "user/setGender": return setUserField(r, "gender");
            case "user/setDes": return setUserField(r, "description");
            case "user/setAvatar": return setAvatar(r);
            case "user/setaddress": return setAddress(r);
            case "user/deladdress": return delAddress(r);
            case "user/setpassword": return setPassword(r);
            case "user/record": return userRecords(r);
            case "user/uploadmobilebook": return uploadMobileBook(r);
            case "user/mobilebook": return mobileBook(r);
            case "user/friends": return friends(r);
            case "user/newfriend": return newFriends(r);
            case "user/applyFriend": return applyFriend(r);
            case "user/doApply": return doApply(r);
            case "user/search": return searchUser(r);
            case "user/weibofriends": return ok(o("add_list", list(), "invite_list", list()));
            case "user/track": return track(r);
            case "user/noticeinfo": return noticeInfo(r);
            case "user/setNotice": return setNotice(r);
            case "user/feedback": return feedback(r);
            case "user/updateGetuiId": return updateGetuiId(r);
            case "user/upvotes": return upVotes(r);
            case "report/add": return report(r);
            // ---- trips ----
            case "trip/add": return addTrip(r);
            case "trip/triplist": return tripList(r);
            case "trip/bestTrip": return bestTrips(r);
            case "trip/tripinfo": return tripInfo(r);
            case "trip/members": return members(r);
            case "trip/destination": return destinations(r);
            case "trip/destadd": return destAdd(r);
            case "trip/destdel": return destDel(r);
            case "trip/record": return tripRecords(r);
            case "trip/inviteJoin": return inviteJoin(r);
            case "trip/doInvite": return doInvite(r);
            case "trip/userjoin": return userJoin(r);
            case "trip/doJoin": return doJoin(r);
            case "trip/joincheck": return joinCheck(r);
            case "trip/quit": return quit(r);
            case "trip/disband": return disband(r);
            case "trip/reject": return rejectMember(r);
            case "trip/searchInviteCode": return searchInviteCode(r);
            case "trip/setCover": return setCover(r);
            case "trip/edit": return editTrip(r);
            case "trip/cancelrecord": return cancelRecord(r);
            case "trip/delrecord": return deleteRecord(r);
            case "message/tripmsg": return tripMessages(r);
            // ---- records, comments, likes, shares ----
            case "publish/record": return publishRecord(r);
            case "publish/editrecord": return editRecord(r);
            case "publish/recordinfo": return recordInfo(r);
            case "explore/freshlist": return freshList(r);
            case "explore/home": return exploreHome(r);
            case "publish/RecordOrTripCommentList": return itemComments(r);
            case "publish/addRecordOrTripComment": return addItemComment(r);
            case "publish/recordOrTripLikeList": return likeList(r);
            case "like/do": return like(r);
            case "share/add": return share(r);
            case "fav/sync": return favSync(r);
            // ---- messages ----
            case "message/msglist": return messageList(r);
            case "message/like": return likeShareMessages(r, "like");
            case "message/share": return likeShareMessages(r, "share");
            case "message/unreadstatus": return unread(r);
            // ---- browsing ----
            case "map/home": return mapHome(r);
            case "map/around": return around(r);
            case "map/scenic": return scenicInfo(r);
            case "map/poiinfo": return poiInfo(r);
            case "map/poilist": return poiList(r);
            case "map/navpoi": return ok(o("poi_list", poisOf(r.get("scenic_id"))));
            case "map/piclist": return picList(r);
            case "map/search": return search(r);
            case "map/calendarphotos": return calendarPhotos(r);
            case "map/seasonal": return seasonal(r);
            case "map/scenicnum": return scenicNum();
            case "map/regionlist": return regionList();
            case "map/regions": return ok(data.get("regions"));
            case "map/markerupdate": return ok(data.get("marker"));
            case "app/config": return ok(data.get("config"));
            case "app/version": return ok(data.get("version"));
            case "publish/around": return publishAround(r);
            case "publish/addpoi": return addPoi(r);
            case "publish/taglist": return ok(o("list", data.get("comment_tags")));
            case "publish/addcomment": return addScenicComment(r);
            case "publish/commentlist": return scenicComments(r);
            case "publish/delcomment": return deleteComment(r);
            case "publish/mycomment": return myComment(r);
            case "publish/mycomments": return myComments(r);
            case "publish/waitcomment": return waitComment(r);
            case "publish/recordlist": return recordList(r);
            case "map/tagscenics": return tagScenics(r);
            case "topic/tlist": return topicList(r);
            case "topic/detail": return topicDetail(r);
            case "topic/poi": return topicPoi(r);
            case "rank/tlist": return ok(data.get("ranks"));
            case "destination/getlist": return destinationList(r);
            case "search/hot": return ok(data.get("hot"));
            default: return null;
        }
    }

    // =====================================================================================
    // users
    // =====================================================================================

    static class Account {
        String uid, mobile, password, username, gender = "0", description = "", avatar = "", email = "",
                getuiId = "", ssoKey;
        final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
        final Map<String, String> notice = new LinkedHashMap<String, String>();
        final Set<String> friends = new LinkedHashSet<String>();
        final List<String[]> contacts = new ArrayList<String[]>();                 // name, mobile
        final Map<String, Map<String, Long>> favs = new HashMap<String, Map<String, Long>>(); // type -> id -> time
        int myUnread, newfriendUnread, tripUnread, freshUnread, lastUpvote;
        long created = now();
    }

    static class FriendRequest {
        String aid, from, to, reason;
        int status; // 0 waiting, 1 accepted, 2 refused
        long time = now();
    }

    Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.email)) {
                return a;
            }
        }
        return null;
    }

    private Object sendSms(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        String type = r.get("type").trim();
        boolean email = "4".equals(type) && mobile.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); // type 4 also binds an e-mail
        if (!email && !mobile.matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        Account owner = email ? byEmail(mobile) : byMobile(mobile);
        if ("1".equals(type) && owner != null) {
            return fail("该手机号已注册");
        }
        if (("2".equals(type) || "4".equals(type)) && owner != null) {
            return fail(email ? "该邮箱已被使用" : "该手机号已被使用");
        }
        if ("3".equals(type) && owner == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + type, code);
        lastCode.put(mobile, code);
        StubServer.log("SMS to " + mobile + " (type " + type + "): code " + code);
        return ok(null, "验证码已发送");
    }

    /** True when code is the one last sent to mobile for type. */
    private boolean codeMatches(String mobile, String type, String code) {
        String sent = smsCodes.get(mobile + "#" + type);
        return sent != null && sent.equals(code.trim());
    }

    private Object verifyMobile(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        String type = r.get("type").trim();
        if (!codeMatches(mobile, type, r.get("code"))) {
            return fail("验证码错误");
        }
        verified.add(mobile + "#" + type);
        Account a = account(r.get("uid"));
        if (("2".equals(type) || "4".equals(type)) && a != null) {
            boolean email = mobile.contains("@");
            Account owner = email ? byEmail(mobile) : byMobile(mobile);
            if (owner != null && owner != a) {
                return fail(email ? "该邮箱已被使用" : "该手机号已被使用");
            }
            if (email) {
                a.email = mobile;
            } else {
                a.mobile = mobile;
            }
            smsCodes.remove(mobile + "#" + type);
        }
        if (a == null) {
            a = byMobile(mobile);
        }
        return ok(a == null ? null : userJson(a, a));
    }

    private Object register(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!codeMatches(mobile, "1", r.get("code"))) {
            return fail("验证码错误");
        }
        if (r.get("password").isEmpty() || "null".equals(r.get("password"))) {
            return fail("请输入密码");
        }
        smsCodes.remove(mobile + "#1");
        Account a = newAccount();
        a.mobile = mobile;
        a.password = r.get("password");
        String name = r.get("username").trim();
        a.username = name.isEmpty() || "null".equals(name) ? "用户" + mobile.substring(mobile.length() - 4) : name;
        a.getuiId = r.get("getui_id");
        StubServer.log("registered " + a.uid + " " + mobile);
        return ok(userJson(a, a), "注册成功");
    }

    private Account newAccount() {
        Account a = new Account();
        a.uid = String.valueOf(nextUser++);
        for (String key : new String[]{"is_close", "friend_join", "friend_doing", "comment", "dolike",
                "invite_trip", "share"}) {
            a.notice.put(key, "is_close".equals(key) ? "0" : "1");
        }
        accounts.put(a.uid, a);
        return a;
    }

    private Object login(StubServer.Req r) {
        String mobile = r.get("mobile").trim();
        if (mobile.isEmpty() && "1".equals(r.get("cng_login"))) {
            mobile = r.get("username").trim(); // the account dialog sends its name as username
        }
        Account a = byMobile(mobile);
        if (a == null) {
            for (Account each : accounts.values()) {
                if (mobile.equals(each.username)) {
                    a = each;
                }
            }
        }
        if (a == null) {
            return fail("该用户不存在");
        }
        if (a.password == null || !a.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        if (!r.get("getui_id").isEmpty() && !"null".equals(r.get("getui_id"))) {
            a.getuiId = r.get("getui_id");
        }
        return ok(userJson(a, a), "登录成功");
    }

    private Object sso(StubServer.Req r) {
        String key = r.get("type") + ":" + (r.get("unionid").isEmpty() || "null".equals(r.get("unionid"))
                ? r.get("openid") : r.get("unionid"));
        for (Account a : accounts.values()) {
            if (key.equals(a.ssoKey)) {
                if (!r.get("getui_id").isEmpty() && !"null".equals(r.get("getui_id"))) {
                    a.getuiId = r.get("getui_id");
                }
                return ok(userJson(a, a));
            }
        }
        Account a = newAccount();
        a.ssoKey = key;
        a.username = "用户" + a.uid;
        a.getuiId = r.get("getui_id");
        return ok(userJson(a, a));
    }

    private Object userInfo(StubServer.Req r) {
        Account viewer = account(r.get("uid"));
        String other = r.get("other_uid");
        Account a = other.isEmpty() || "0".equals(other) ? viewer : account(other);
        if (a == null) {
            return fail("该用户不存在");
        }
        return ok(userJson(a, viewer));
    }

    private Object setUserField(StubServer.Req r, String field) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        String value = r.get(field).trim();
        if ("username".equals(field)) {
            if (value.isEmpty()) {
                return fail("昵称不能为空");
            }
            a.username = value;
        } else if ("gender".equals(field)) {
            a.gender = value;
        } else {
            a.description = value;
        }
        return ok(userJson(a, a), "修改成功");
    }

    private Object setAvatar(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        StubServer.Upload upload = r.files.get("avatar");
        if (upload == null) {
            return fail("请选择头像");
        }
        a.avatar = store(upload.data, "avatar");
        return ok(userJson(a, a), "修改成功");
    }

    private Object setAddress(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        String id = r.get("address_id");
        Map<String, Object> address = null;
        for (Map<String, Object> each : a.addresses) {
            if (id.equals(each.get("address_id"))) {
                address = each;
            }
        }
        if (address == null) {
            address = new LinkedHashMap<String, Object>();
            address.put("address_id", String.valueOf(nextAddress++));
            address.put("uid", a.uid);
            a.addresses.add(address);
        }
        for (String key : new String[]{"realname", "mobile", "province", "city", "district", "address", "zipcode"}) {
            address.put(key, r.get(key));
        }
        if ("1".equals(r.get("is_default")) || a.addresses.size() == 1) {
            for (Map<String, Object> each : a.addresses) {
                each.put("is_default", ""); // the app reads only "1" as the default
            }
            address.put("is_default", "1");
        } else if (!address.containsKey("is_default")) {
            address.put("is_default", "");
        }
        return ok(userJson(a, a), "保存成功");
    }

    private Object delAddress(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        for (int i = 0; i < a.addresses.size(); i++) {
            if (r.get("address_id").equals(a.addresses.get(i).get("address_id"))) {
                a.addresses.remove(i);
                return ok(userJson(a, a), "删除成功");
            }
        }
        return fail("地址不存在");
    }

    /**
     * type 2 sets a new password after the mobile was verified with a code (type 3, forgotten
     * password, or type 2); any other type needs the old password.
     */
    private Object setPassword(StubServer.Req r) {
        Account a = account(r.get("uid"));
        String mobile = r.get("mobile").trim();
        if (a == null && !mobile.isEmpty()) {
            a = byMobile(mobile);
        }
        if (a == null) {
            return fail("该用户不存在");
        }
        String newPassword = r.get("newpassword");
        if (newPassword.isEmpty() || "null".equals(newPassword)) {
            return fail("请输入新密码");
        }
        if ("2".equals(r.get("type"))) {
            String m = a.mobile == null ? mobile : a.mobile;
            if (!verified.remove(m + "#3") && !verified.remove(m + "#2") && a.password != null) {
                return fail("请先验证手机号");
            }
        } else if (a.password != null && !a.password.equals(r.get("oldpassword"))) {
            return fail("原密码错误");
        }
        a.password = newPassword;
        return ok(userJson(a, a), "密码设置成功");
    }

    private Object userRecords(StubServer.Req r) {
        Account viewer = account(r.get("my_uid")); // none for a guest: the owner is not the viewer
        List<Object> list = new ArrayList<Object>();
        for (Record rec : newestFirst(records.values())) {
            if (rec.uid.equals(r.get("uid"))) {
                list.add(recordJson(rec, viewer));
            }
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    /** post_data: URL-encoded JSON; every {name, mobile} object in it is one contact. */
    private Object uploadMobileBook(StubServer.Req r) throws UnsupportedEncodingException {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        a.contacts.clear();
        String text = r.get("post_data");
        if (text.startsWith("%") || text.contains("%22")) {
            text = URLDecoder.decode(text, "UTF-8");
        }
        collectContacts(JsonParser.parseString(text.isEmpty() ? "[]" : text), a.contacts);
        return contactsReply(a);
    }

    private void collectContacts(JsonElement element, List<String[]> into) {
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                collectContacts(each, into);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("mobile") && object.get("mobile").isJsonPrimitive()) {
                String name = object.has("name") ? object.get("name").getAsString() : "";
                into.add(new String[]{name, object.get("mobile").getAsString().replaceAll("[^0-9]", "")});
            } else {
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    collectContacts(entry.getValue(), into);
                }
            }
        }
    }

    private Object mobileBook(StubServer.Req r) {
        Account a = account(r.get("uid"));
        return a == null ? fail("请先登录") : contactsReply(a);
    }

    private Object contactsReply(Account a) {
        List<Object> add = new ArrayList<Object>();
        List<Object> invite = new ArrayList<Object>();
        for (String[] contact : a.contacts) {
            Account known = byMobile(contact[1]);
            if (known != null && known != a) {
                add.add(contactAdd(known, a));
            } else if (known == null) {
                invite.add(o("name", contact[0], "avatar", "", "description", "", "mobile", contact[1],
                        "py", contact[0].isEmpty() ? "#" : pinyin(contact[0]).substring(0, 1).toUpperCase(),
                        "url", baseUrl + "page/invite", "openid", ""));
            }
        }
        return ok(o("add_list", add, "invite_list", invite));
    }

    /** The name in toneless pinyin, other characters kept as they are. */
    private static String pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            return PinyinHelper.toHanYuPinyinString(name, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> contactAdd(Account a, Account viewer) {
        return o("uid", a.uid, "username", a.username, "avatar", a.avatar, "gender", num(a.gender),
                "description", a.description, "is_friend", String.valueOf(viewer != null && viewer.friends.contains(a.uid)));
    }

    /** Friends of uid; with a trip_id, status 1 marks friends already in that trip. */
    private Object friends(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        Trip trip = trips.get(r.get("trip_id"));
        List<Object> list = new ArrayList<Object>();
        for (String f : a.friends) {
            Account friend = account(f);
            list.add(o("uid", friend.uid, "username", friend.username, "avatar", friend.avatar,
                    "gender", friend.gender, "remark", "", "reason", "", "type", "1",
                    "status", trip != null && trip.members.contains(f) ? 1 : 0, "py", pinyin(friend.username)));
        }
        return ok(o("nextpage", -1, "total", list.size(), "list", list));
    }

    private Object newFriends(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        a.newfriendUnread = 0;
        List<Object> list = new ArrayList<Object>();
        List<FriendRequest> requests = new ArrayList<FriendRequest>(friendRequests.values());
        Collections.reverse(requests);
        for (FriendRequest req : requests) {
            if (req.to.equals(a.uid) || req.from.equals(a.uid)) {
                // uid is the other player; status 1 waits for an answer, 2 is answered
                Account other = account(req.to.equals(a.uid) ? req.from : req.to);
                list.add(o("uid", other.uid, "from_uid", req.from, "username", other.username, "avatar", other.avatar,
                        "gender", other.gender, "reason", req.reason, "status", req.status == 0 ? 1 : 2,
                        "aid", Integer.parseInt(req.aid)));
            }
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 20), "list", "nextpage");
    }

    private Object applyFriend(StubServer.Req r) {
        Account a = account(r.get("uid"));
        Account f = account(r.get("fuid"));
        if (a == null || f == null) {
            return fail("该用户不存在");
        }
        if (a == f) {
            return fail("不能添加自己为好友");
        }
        if (a.friends.contains(f.uid)) {
            return fail("你们已经是好友了");
        }
        for (FriendRequest req : friendRequests.values()) {
            if (req.status == 0 && req.from.equals(f.uid) && req.to.equals(a.uid)) {
                makeFriends(a, f);
                req.status = 1;
                return ok(null, "已添加为好友");
            }
        }
        FriendRequest req = new FriendRequest();
        req.aid = String.valueOf(nextRequest++);
        req.from = a.uid;
        req.to = f.uid;
        req.reason = r.get("remark");
        friendRequests.put(req.aid, req);
        f.newfriendUnread++;
        return ok(null, "好友申请已发送");
    }

    /** uid answers request aid from fuid; deal 1 accepts, anything else refuses. */
    private Object doApply(StubServer.Req r) {
        FriendRequest req = friendRequests.get(r.get("aid"));
        if (req == null || !req.to.equals(r.get("uid"))) {
            return fail("申请不存在");
        }
        if (req.status != 0) {
            return fail("申请已处理");
        }
        if ("1".equals(r.get("deal"))) {
            req.status = 1;
            makeFriends(account(req.from), account(req.to));
            return ok(null, "已添加为好友");
        }
        req.status = 2;
        return ok(null, "已拒绝");
    }

    private void makeFriends(Account a, Account b) {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        // their other open requests to each other are answered too (as settleRequests does for trips)
        for (FriendRequest req : friendRequests.values()) {
            if (req.status == 0 && (req.from.equals(a.uid) && req.to.equals(b.uid) || req.from.equals(b.uid) && req.to.equals(a.uid))) {
                req.status = 1;
            }
        }
    }

    private Object searchUser(StubServer.Req r) {
        Account viewer = account(r.get("uid"));
        String keyword = r.get("keyword").trim();
        List<Object> list = new ArrayList<Object>();
        if (!keyword.isEmpty()) {
            for (Account a : accounts.values()) {
                if (a != viewer && (keyword.equals(a.mobile) || keyword.equals(a.uid)
                        || (a.username != null && a.username.contains(keyword)))) {
                    list.add(contactAdd(a, viewer));
                }
            }
        }
        return ok(o("list", list));
    }

    /** Footprint: the places of the user's records. */
    /** The scenic spots where the user made records (each once, with its lat/lng), and the likes and shares of them. */
    private Object track(StubServer.Req r) {
        List<Object> points = new ArrayList<Object>();
        Set<String> visited = new LinkedHashSet<String>();
        int likeCount = 0, shareCount = 0;
        for (Record rec : records.values()) {
            if (rec.uid.equals(r.get("uid"))) {
                Map<String, Object> s = scenic(rec.scenicId);
                if (s != null && visited.add(rec.scenicId)) {
                    Map<String, Object> place = scenicJson(s);
                    place.put("lat", s.get("scenic_lat"));
                    place.put("lng", s.get("scenic_lng"));
                    points.add(place);
                }
                likeCount += likesOf(rec.id).size();
                shareCount += sharesOf(rec.id);
            }
        }
        likeCount += likesOf("track/" + r.get("uid")).size();
        shareCount += sharesOf(r.get("uid")); // the footprint map itself, shared as item_type 5
        return ok(o("share_cnt", shareCount, "like_cnt", likeCount, "list", points, "scenic_num", points.size(),
                "share_url", baseUrl + "page/track/" + r.get("uid")));
    }

    private Object noticeInfo(StubServer.Req r) {
        Account a = account(r.get("uid"));
        return a == null ? fail("请先登录") : ok(new LinkedHashMap<String, Object>(a.notice));
    }

    private Object setNotice(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        for (String key : a.notice.keySet()) {
            if (r.params.containsKey(key)) {
                a.notice.put(key, r.get(key));
            }
        }
        return ok(null, "设置成功");
    }

    private Object feedback(StubServer.Req r) {
        if (r.get("content").trim().isEmpty()) {
            return fail("请输入反馈内容");
        }
        feedback.add(o("uid", r.get("uid"), "content", r.get("content"), "time", now()));
        StubServer.log("feedback from " + r.get("uid") + ": " + r.get("content"));
        return ok(null, "感谢您的反馈");
    }

    private Object report(StubServer.Req r) {
        reports.add(o("uid", r.get("uid"), "data_type", r.get("data_type"), "data_id", r.get("data_id"),
                "report_type", r.get("report_type"), "content", r.get("content"), "time", now()));
        StubServer.log("report from " + r.get("uid") + " on " + r.get("data_type") + "/" + r.get("data_id"));
        return ok(null, "举报成功");
    }

    private Object updateGetuiId(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("该用户不存在");
        }
        a.getuiId = r.get("getui_id");
        return ok(null);
    }

    /** Likes received on the user's records. */
    private Object upVotes(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("该用户不存在");
        }
        Map<String, Account> likers = new LinkedHashMap<String, Account>();
        int total = 0;
        for (Record rec : records.values()) {
            if (rec.uid.equals(a.uid)) {
                for (String liker : likesOf(rec.id).keySet()) {
                    likers.put(liker, account(liker));
                    total++;
                }
            }
        }
        List<Object> users = new ArrayList<Object>();
        for (Account liker : likers.values()) {
            users.add(userJson(liker, a));
        }
        int last = a.lastUpvote;
        a.lastUpvote = total;
        return ok(o("upvote", total, "last_upvote", Math.max(0, total - last), "userlist", users)); // new since the last call, as the page shows
    }

    Map<String, Object> userJson(Account a, Account viewer) {
        int tripNum = 0;
        for (Trip t : trips.values()) {
            if (t.members.contains(a.uid)) {
                tripNum++;
            }
        }
        int likeCount = 0, recordCount = 0;
        for (Record rec : records.values()) {
            if (rec.uid.equals(a.uid)) {
                likeCount += likesOf(rec.id).size();
                recordCount++;
            }
        }
        int favNum = 0;
        for (Map<String, Long> f : a.favs.values()) {
            favNum += f.size();
        }
        boolean self = viewer == a;
        return o("uid", a.uid, "username", a.username, "avatar", a.avatar, "cover", "",
                "gender", a.gender, "email", a.email, "description", a.description,
                "mobile", self ? a.mobile : "", "friend_num", String.valueOf(a.friends.size()),
                "fav_num", String.valueOf(favNum), "favorite", String.valueOf(favNum),
                "trip_num", String.valueOf(tripNum), "track_num", String.valueOf(recordCount),
                "record_likecnt", String.valueOf(likeCount), "fans", String.valueOf(a.friends.size()),
                "follow", String.valueOf(a.friends.size()), "credit_total", "0", "credit_use", "0",
                "cansetpwd", a.password == null ? "1" : "0", "canmodifypwd", a.password == null ? "0" : "1",
                "username_lock", "0", "unDp_num", 0,
                "isfriend", viewer != null && viewer.friends.contains(a.uid) ? "1" : "0",
                "qrcode", baseUrl + "img/qr_user_" + a.uid + ".png",
                "invite_url", baseUrl + "page/invite/" + a.uid, "new_invite_url", baseUrl + "page/invite/" + a.uid,
                "inviteCode", a.uid, "address", self ? a.addresses : list(),
                "groupright", o("trip_max_member", 20));
    }

    // =====================================================================================
    // trips
    // =====================================================================================

    static class Trip {
        String id, name, intro = "", createUid, inviteCode, cover = "";
        long created = now(), start, end;
        int joinCheck, closeUpload, viewCount;
        final Set<String> members = new LinkedHashSet<String>();
        final List<String[]> dests = new ArrayList<String[]>();           // item id, item type
        final List<JoinRequest> requests = new ArrayList<JoinRequest>();
    }

    /** A request to join (type "1", from the user) or an invitation (type "2", from a member). */
    static class JoinRequest {
        String dataId, uid, from, reason, type;
        int status; // 0 waiting, 1 accepted, 2 refused
    }

    static class TripMsg {
        String msgid, to, tripId, dataId, from, remark, type; // type 1 invitation, 2 join request
        long time = now();
    }

    private Object addTrip(StubServer.Req r) throws UnsupportedEncodingException {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        JsonObject json = JsonParser.parseString(decodeIfNeeded(r.get("post_data"))).getAsJsonObject();
        String name = str(json, "trip_name").trim();
        if (name.isEmpty()) {
            return fail("请输入足迹名称");
        }
        Trip t = new Trip();
        t.id = String.valueOf(nextTrip++);
        t.name = name;
        t.intro = str(json, "introduction");
        t.createUid = a.uid;
        t.start = parseTime(str(json, "start_time"));
        t.end = parseTime(str(json, "end_time"));
        t.joinCheck = toInt(str(json, "join_check"), 0);
        t.inviteCode = String.valueOf(100000 + random.nextInt(900000));
        t.members.add(a.uid);
        trips.put(t.id, t);
        return ok(tripJson(t, a.uid), "创建成功");
    }

    /** Trips uid is a member of; is_members and undo_msg_cnt are seen from my_uid. */
    /** The trips of uid, or with an empty uid those of my_uid (the app's own trip list). */
    private Object tripList(StubServer.Req r) {
        String me = r.get("my_uid"); // the viewer ("" for a guest), not the trips' owner
        String uid = r.get("uid").isEmpty() ? me : r.get("uid");
        List<Object> list = new ArrayList<Object>();
        List<Trip> all = new ArrayList<Trip>(trips.values());
        Collections.reverse(all);
        for (Trip t : all) {
            if (t.members.contains(uid)) {
                list.add(tripJson(t, me));
            }
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 20), "list", "nextpage");
        ((Map<String, Object>) reply.get("data")).put("undo_msg_cnt", pendingTripMessages(me));
        return reply;
    }

    private int pendingTripMessages(String uid) {
        int count = 0;
        for (TripMsg m : tripMessages) {
            JoinRequest req = request(trips.get(m.tripId), m.dataId);
            if (m.to.equals(uid) && req != null && req.status == 0) {
                count++;
            }
        }
        return count;
    }

    /** The square tab: browse.json's recommend data, its live group holding the server's trips, newest first. */
    @SuppressWarnings("unchecked")
    private Object exploreHome(StubServer.Req r) {
        Map<String, Object> home = new LinkedHashMap<String, Object>((Map<String, Object>) data.get("recommend"));
        Map<String, Object> live = new LinkedHashMap<String, Object>((Map<String, Object>) home.get("live"));
        List<Object> list = new ArrayList<Object>();
        for (Trip t : trips.values()) {
            list.add(0, tripJson(t, r.get("uid")));
        }
        live.put("list", list);
        home.put("live", live);
        return ok(home);
    }

    /** The best trips: those with the most records and members first. */
    private Object bestTrips(StubServer.Req r) {
        List<Trip> all = new ArrayList<Trip>(trips.values());
        Collections.sort(all, new Comparator<Trip>() {
            @Override
            public int compare(Trip a, Trip b) {
                return (recordsOf(b).size() + b.members.size()) - (recordsOf(a).size() + a.members.size());
            }
        });
        List<Object> list = new ArrayList<Object>();
        for (Trip t : all) {
            list.add(tripJson(t, r.get("uid")));
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    private Object tripInfo(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        t.viewCount++;
        Map<String, Object> json = tripJson(t, r.get("uid"));
        for (String key : new String[]{"member_num", "dest_num", "join_check", "close_upload", "status",
                "create_time", "start_time", "end_time"}) {
            json.put(key, String.valueOf(json.get(key)));
        }
        return ok(json);
    }

    private Object members(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        String uid = r.get("uid");
        List<Object> members = new ArrayList<Object>();
        for (String m : t.members) {
            Account a = account(m);
            members.add(o("trip_id", t.id, "uid", a.uid, "username", a.username, "realname", a.username,
                    "gender", a.gender, "is_admin", m.equals(t.createUid) ? "1" : "0", "avatar", a.avatar, "reason", ""));
        }
        // everyone sees who waits (the app shows a non-member "already asked" when they are among them)
        List<Object> waiting = new ArrayList<Object>();
        for (JoinRequest req : t.requests) {
            if (req.status == 0) {
                Account a = account(req.uid);
                waiting.add(o("data_id", req.dataId, "uid", a.uid, "username", a.username, "gender", a.gender,
                        "status", "0", "avatar", a.avatar, "reason", req.reason, "type", "1".equals(req.type) ? "apply" : "invite"));
            }
        }
        return ok(o("is_members", memberState(t, uid), "members", members, "waitcheck_members", waiting));
    }

    /** 1 creator, 2 member, 0 not a member. */
    private int memberState(Trip t, String uid) {
        return uid.equals(t.createUid) ? 1 : t.members.contains(uid) ? 2 : 0;
    }

    private Object destinations(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        List<Object> list = new ArrayList<Object>();
        for (String[] d : t.dests) {
            Map<String, Object> item = "1".equals(d[1]) ? scenic(d[0]) : poi(d[0]);
            if (item == null) {
                continue;
            }
            boolean isScenic = "1".equals(d[1]);
            String prefix = isScenic ? "scenic_" : "poi_";
            list.add(o("item_id", toInt(d[0], 0), "item_type", toInt(d[1], 0),
                    "item_name", item.get(prefix + "name"), "address", item.get(prefix + "addr"),
                    "img", item.get(prefix + "img"), "star", toInt(String.valueOf(item.get(prefix + "star")), 0),
                    "item_lat", item.get(prefix + "lat"), "item_lng", item.get(prefix + "lng"),
                    "description", isScenic ? item.get("scenic_desc") : item.get("poi_description"),
                    "r_poi", isScenic ? poisOf(d[0]) : list(), "tag", isScenic ? item.get("scenic_type") : item.get("poi_tag_id"),
                    "good_rate", item.get("good_rate"), "comment_num", scenicCommentsOf(d[0]).size()));
        }
        return ok(o("is_members", memberState(t, r.get("uid")), "list", list));
    }

    private Object destAdd(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!t.members.contains(r.get("uid"))) {
            return fail("只有足迹成员才能添加目的地");
        }
        String type = r.get("item_type");
        if (("1".equals(type) ? scenic(r.get("item_id")) : poi(r.get("item_id"))) == null) {
            return fail("地点不存在");
        }
        for (String[] d : t.dests) {
            if (d[0].equals(r.get("item_id")) && d[1].equals(type)) {
                return fail("已经添加过了");
            }
        }
        t.dests.add(0, new String[]{r.get("item_id"), type}); // newest first, as the app puts an added one on top
        return ok(null, "添加成功");
    }

    private Object destDel(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!t.members.contains(r.get("uid"))) {
            return fail("只有足迹成员才能删除目的地");
        }
        for (int i = 0; i < t.dests.size(); i++) {
            String[] d = t.dests.get(i);
            if (d[0].equals(r.get("item_id")) && d[1].equals(r.get("item_type"))) {
                t.dests.remove(i);
                return ok(null, "删除成功");
            }
        }
        return fail("目的地不存在");
    }

    /** Records of the trip; type "1" keeps only the viewer's own. */
    private Object tripRecords(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        Account viewer = account(r.get("uid"));
        List<Object> list = new ArrayList<Object>();
        for (Record rec : newestFirst(recordsOf(t))) {
            if (!"1".equals(r.get("type")) || rec.uid.equals(r.get("uid"))) {
                list.add(recordJson(rec, viewer));
            }
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
        ((Map<String, Object>) reply.get("data")).put("info", tripJson(t, r.get("uid")));
        return reply;
    }

    private List<Record> recordsOf(Trip t) {
        List<Record> list = new ArrayList<Record>();
        for (Record rec : records.values()) {
            if (t.id.equals(rec.tripId)) {
                list.add(rec);
            }
        }
        return list;
    }

    /** friend_uid: one uid or several, comma-separated. */
    private Object inviteJoin(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        List<Account> friends = new ArrayList<Account>();
        for (String uid : r.get("friend_uid").split(",")) {
            Account friend = account(uid.trim());
            if (friend == null) {
                return fail("足迹或好友不存在");
            }
            friends.add(friend);
        }
        if (t == null) {
            return fail("足迹或好友不存在");
        }
        if (!t.members.contains(r.get("uid"))) {
            return fail("只有足迹成员才能邀请好友");
        }
        for (Account friend : friends) {
            if (t.members.contains(friend.uid)) {
                return fail("对方已经是足迹成员");
            }
        }
        for (Account friend : friends) {
            JoinRequest req = newRequest(t, friend.uid, r.get("uid"), "2", r.get("username") + "邀请你加入足迹");
            addTripMessage(friend.uid, t, req, r.get("uid"), "1");
            if (invitationListed(friend.uid, req)) {
                continue; // an invitation asked again keeps its one message
            }
            Msg msg = newMessage(friend.uid, r.get("uid"), "invite");
            msg.tripId = t.id;
            msg.inviteId = req.dataId;
            msg.content = req.reason;
            friend.myUnread++;
        }
        return ok(null, "邀请已发送");
    }

    private boolean invitationListed(String to, JoinRequest req) {
        for (Msg old : messages) {
            if (old.to.equals(to) && "invite".equals(old.type) && req.dataId.equals(old.inviteId)) {
                return true;
            }
        }
        return false;
    }

    private JoinRequest newRequest(Trip t, String uid, String from, String type, String reason) {
        for (JoinRequest old : t.requests) {
            if (old.status == 0 && old.uid.equals(uid) && old.type.equals(type)) {
                return old;
            }
        }
        JoinRequest req = new JoinRequest();
        req.dataId = String.valueOf(nextMsg++);
        req.uid = uid;
        req.from = from;
        req.type = type;
        req.reason = reason;
        t.requests.add(req);
        return req;
    }

    private void addTripMessage(String to, Trip t, JoinRequest req, String from, String type) {
        for (TripMsg old : tripMessages) {
            if (old.to.equals(to) && old.dataId.equals(req.dataId)) {
                return; // a request asked again keeps its one message
            }
        }
        TripMsg m = new TripMsg();
        m.msgid = String.valueOf(nextMsg++);
        m.to = to;
        m.tripId = t.id;
        m.dataId = req.dataId;
        m.from = from;
        m.remark = req.reason;
        m.type = type;
        tripMessages.add(m);
        Account a = account(to);
        if (a != null) {
            a.tripUnread++;
        }
    }

    private JoinRequest request(Trip t, String dataId) {
        if (t != null) {
            for (JoinRequest req : t.requests) {
                if (req.dataId.equals(dataId)) {
                    return req;
                }
            }
        }
        return null;
    }

    /** The invited user answers an invitation: deal 1 joins. */
    private Object doInvite(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        JoinRequest req = request(t, r.get("data_id"));
        if (req == null || !req.uid.equals(r.get("uid"))) {
            return fail("邀请不存在");
        }
        if (req.status != 0) {
            return fail("邀请已处理");
        }
        req.status = "1".equals(r.get("deal")) ? 1 : 2;
        for (Msg m : messages) {
            if (req.dataId.equals(m.inviteId)) {
                m.status = String.valueOf(req.status);
            }
        }
        if (req.status == 1) {
            t.members.add(req.uid);
            settleRequests(t, req.uid);
            return ok(tripJson(t, req.uid), "已加入足迹");
        }
        return ok(null, "已拒绝邀请");
    }

    private Object userJoin(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        Account a = account(r.get("uid"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (a == null) {
            return fail("请先登录");
        }
        if (t.members.contains(a.uid)) {
            return fail("你已经是足迹成员");
        }
        if (t.joinCheck == 2) {
            return fail("该足迹不允许加入");
        }
        if (t.joinCheck == 1) {
            JoinRequest req = newRequest(t, a.uid, a.uid, "1", r.get("reason"));
            addTripMessage(t.createUid, t, req, a.uid, "2");
            return ok(o("join_status", 1), "申请已发送，等待审核");
        }
        t.members.add(a.uid);
        settleRequests(t, a.uid);
        return ok(o("join_status", 2), "已加入足迹");
    }

    /** The creator answers a join request: deal 1 accepts. */
    private Object doJoin(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!r.get("uid").equals(t.createUid)) {
            return fail("只有创建者才能审核");
        }
        JoinRequest req = request(t, r.get("data_id"));
        if (req == null) {
            for (JoinRequest each : t.requests) {
                if (each.status == 0 && each.uid.equals(r.get("join_uid"))) {
                    req = each;
                }
            }
        }
        if (req == null || req.status != 0) {
            return fail("申请不存在或已处理");
        }
        req.status = "1".equals(r.get("deal")) ? 1 : 2;
        if (req.status == 1) {
            t.members.add(req.uid);
            settleRequests(t, req.uid);
            return ok(null, "已同意加入");
        }
        return ok(null, "已拒绝");
    }

    /** uid is now a member: its other open requests and invitations for the trip are answered too. */
    private void settleRequests(Trip t, String uid) {
        for (JoinRequest req : t.requests) {
            if (req.status == 0 && req.uid.equals(uid)) {
                req.status = 1;
                for (Msg m : messages) {
                    if (req.dataId.equals(m.inviteId)) {
                        m.status = "1";
                    }
                }
            }
        }
    }

    /** join_status: 2 member, 1 waiting for the creator, 0 neither. */
    private Object joinCheck(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        int status = t.members.contains(r.get("uid")) ? 2 : 0;
        for (JoinRequest req : t.requests) {
            if (status == 0 && req.status == 0 && "1".equals(req.type) && req.uid.equals(r.get("uid"))) {
                status = 1;
            }
        }
        return ok(o("join_status", status, "is_members", memberState(t, r.get("uid"))));
    }

    private Object quit(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null || !t.members.contains(r.get("uid"))) {
            return fail("你不是足迹成员");
        }
        if (r.get("uid").equals(t.createUid)) {
            return fail("创建者不能退出，请解散足迹");
        }
        t.members.remove(r.get("uid"));
        return ok(null, "已退出足迹");
    }

    private Object disband(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!r.get("uid").equals(t.createUid)) {
            return fail("只有创建者才能解散足迹");
        }
        trips.remove(t.id);
        for (Record rec : records.values()) {
            if (t.id.equals(rec.tripId)) {
                rec.tripId = "";
            }
        }
        return ok(null, "足迹已解散");
    }

    private Object rejectMember(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!r.get("uid").equals(t.createUid)) {
            return fail("只有创建者才能移除成员");
        }
        if (r.get("touid").equals(t.createUid) || !t.members.remove(r.get("touid"))) {
            return fail("该用户不是足迹成员");
        }
        return ok(null, "已移除");
    }

    private Object searchInviteCode(StubServer.Req r) {
        for (Trip t : trips.values()) {
            if (t.inviteCode.equals(r.get("inviteCode").trim())) {
                return ok(tripJson(t, r.get("uid")));
            }
        }
        return fail("邀请码不存在");
    }

    private Object setCover(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (r.files.isEmpty()) {
            return fail("请选择封面");
        }
        t.cover = store(r.files.values().iterator().next().data, "cover");
        return ok(o("cover_url", t.cover), "封面已更新");
    }

    /** One field per call: name is the field (trip_name, introduction, join_check, start_time, end_time,
     *  close_upload), summary its new value. */
    private Object editTrip(StubServer.Req r) {
        Trip t = trips.get(r.get("trip_id"));
        if (t == null) {
            return fail("足迹不存在");
        }
        if (!t.members.contains(r.get("uid"))) {
            return fail("只有足迹成员才能修改");
        }
        String field = r.get("name");
        String value = r.get("summary");
        if (!r.get("uid").equals(t.createUid)) {
            return fail("只有创建者才能修改");
        }
        switch (field) {
            case "trip_name":
                if (value.trim().isEmpty()) {
                    return fail("请输入足迹名称");
                }
                t.name = value.trim();
                break;
            case "introduction": t.intro = value; break;
            case "join_check": t.joinCheck = toInt(value, t.joinCheck); break;
            case "start_time": t.start = parseTime(value); break;
            case "end_time": t.end = parseTime(value); break;
            case "close_upload": t.closeUpload = toInt(value, t.closeUpload); break;
            default: return fail("无法修改 " + field);
        }
        return ok(tripJson(t, r.get("uid")), "保存成功");
    }

    private Object cancelRecord(StubServer.Req r) {
        Record rec = records.get(r.get("record_id"));
        Trip t = trips.get(r.get("trip_id"));
        if (rec == null || t == null || !t.id.equals(rec.tripId)) {
            return fail("记录不在该足迹中");
        }
        if (!rec.uid.equals(r.get("uid")) && !r.get("uid").equals(t.createUid)) {
            return fail("没有权限");
        }
        rec.tripId = "";
        return ok(null, "已从足迹移除");
    }

    private Object deleteRecord(StubServer.Req r) {
        Record rec = records.get(r.get("record_id"));
        if (rec == null) {
            return fail("记录不存在");
        }
        if (!rec.uid.equals(r.get("uid"))) {
            return fail("只能删除自己的记录");
        }
        records.remove(rec.id);
        return ok(null, "删除成功");
    }

    private Object tripMessages(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        a.tripUnread = 0;
        List<Object> list = new ArrayList<Object>();
        for (int i = tripMessages.size() - 1; i >= 0; i--) {
            TripMsg m = tripMessages.get(i);
            Trip t = trips.get(m.tripId);
            JoinRequest req = request(t, m.dataId);
            if (!m.to.equals(a.uid) || t == null || req == null || req.status != 0) {
                continue;
            }
            Account from = account(m.from);
            list.add(o("msgid", toInt(m.msgid, 0), "ctime", m.time, "data_id", toInt(m.dataId, 0),
                    "msg_type", toInt(m.type, 0), "trip", o("trip_id", t.id, "trip_name", t.name),
                    "uid", from.uid, "avatar", from.avatar, "gender", from.gender, "username", from.username,
                    "remark", m.remark));
        }
        return ok(o("list", list));
    }

    /** 0 before the start date, 2 after the end day, else 1 (also when no dates are set). */
    private static int tripStatus(Trip t) {
        long now = now();
        if (t.start > 0 && now < t.start) return 0;
        if (t.end > 0 && now >= t.end + 86400) return 2;
        return 1;
    }

    /** 1 member, 2 open invitation, 3 open join request, 0 none. */
    private int joinType(Trip t, String viewer) {
        if (viewer == null) return 0;
        if (t.members.contains(viewer)) return 1;
        for (JoinRequest req : t.requests) {
            if (req.status == 0 && req.uid.equals(viewer)) return "2".equals(req.type) ? 2 : 3;
        }
        return 0;
    }

    Map<String, Object> tripJson(Trip t, String viewer) {
        Account creator = account(t.createUid);
        int likeCount = likesOf(t.id).size();
        Map<String, Object> json = o("trip_id", t.id, "trip_name", t.name, "introduction", t.intro,
                "dest_num", t.dests.size(), "comment_cnt", commentsOf(t.id).size(),
                "qrcode", baseUrl + "img/qr_trip_" + t.id + ".png", "invite_url", baseUrl + "page/trip/" + t.id,
                "inviteCode", t.inviteCode, "view_cnt", t.viewCount, "share_cnt", sharesOf(t.id),
                "is_members", viewer == null ? 0 : memberState(t, viewer), "member_num", t.members.size(),
                "ctime", t.created, "create_time", t.created, "join_check", t.joinCheck,
                "join_status", 0, "join_type", joinType(t, viewer),
                "close_upload", t.closeUpload, "is_best", ((List<?>) data.getOrDefault("best_trips", list())).contains(t.id) ? 1 : 0, "favorite_cnt", favCount("3", t.id),
                "like_cnt", likeCount, "status", tripStatus(t), "avatar", creator == null ? "" : creator.avatar,
                "gender", creator == null ? "0" : creator.gender, "create_uid", t.createUid,
                "create_uname", creator == null ? "" : creator.username, "start_time", t.start, "end_time", t.end,
                "cover", t.cover, "share_url", baseUrl + "page/trip/" + t.id);
        return json;
    }

    // =====================================================================================
    // records, comments, likes, shares, favourites
    // =====================================================================================

    static class Record {
        String id, uid, content = "", scenicId = "", poiId = "", tripId = "", province = "", city = "",
                district = "", address = "", activitySn = "", score = "";
        double lat, lng;
        long time = now();
        final List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
    }

    /** A comment on a record or trip (itemId), or a review of a scenic spot or POI (targetId). */
    static class Comment {
        String id, uid, itemId = "", itemType = "", replyUid = "", content = "", scenicId = "", poiId = "";
        long time = now(), day; // day: a review's which_day (the visit, seconds), 0 for none
        float option1, option2, option3, option4, option5, totalScore;
        int reputation, cost, bestTime, timespan;
        final List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
    }

    static class Msg {
        String mid, to, from, type, recordId = "", commentId = "", content = "", tripId = "", inviteId = "",
                status = "0";
        long time = now();
    }

    private Msg newMessage(String to, String from, String type) {
        Msg m = new Msg();
        m.mid = String.valueOf(nextMsg++);
        m.to = to;
        m.from = from;
        m.type = type;
        messages.add(m);
        return m;
    }

    private Object publishRecord(StubServer.Req r) throws UnsupportedEncodingException {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        JsonObject json = JsonParser.parseString(decodeIfNeeded(r.get("post_data"))).getAsJsonObject();
        Record rec = new Record();
        rec.id = String.valueOf(nextRecord++);
        rec.uid = a.uid;
        fillRecord(rec, json);
        if (!rec.tripId.isEmpty() && (!trips.containsKey(rec.tripId) || !trips.get(rec.tripId).members.contains(a.uid))) {
            return fail("你不是该足迹的成员");
        }
        addPictures(rec.pics, rec.id, r.files);
        if (rec.pics.isEmpty() && rec.content.trim().isEmpty()) {
            return fail("请输入内容或选择照片");
        }
        records.put(rec.id, rec);
        for (String f : a.friends) {
            account(f).freshUnread++;
        }
        StubServer.log("record " + rec.id + " by " + a.uid + " with " + rec.pics.size() + " pictures");
        return ok(o("record_id", rec.id), "发布成功");
    }

    private void fillRecord(Record rec, JsonObject json) {
        if (json.has("content")) rec.content = str(json, "content");
        if (json.has("latitude") && !str(json, "latitude").isEmpty()) rec.lat = toDouble(str(json, "latitude"));
        if (json.has("longitude") && !str(json, "longitude").isEmpty()) rec.lng = toDouble(str(json, "longitude"));
        if (json.has("scenic_id")) rec.scenicId = str(json, "scenic_id");
        if (json.has("poi_id")) rec.poiId = str(json, "poi_id");
        if (json.has("trip_id")) rec.tripId = str(json, "trip_id");
        if (json.has("province")) rec.province = str(json, "province");
        if (json.has("city")) rec.city = str(json, "city");
        if (json.has("district")) rec.district = str(json, "district");
        if (json.has("address")) rec.address = str(json, "address");
        if (json.has("activity_sn")) rec.activitySn = str(json, "activity_sn");
        if (json.has("score")) rec.score = str(json, "score");
        if (json.has("tags_id") || json.has("tags_name")) {
            rec.tags.clear();
            for (String id : listOf(json.get("tags_id"))) {
                Map<String, Object> tag = findById(list(data.get("tags")), "tag_id", id);
                rec.tags.add(o("tag_id", id, "tag_name", tag == null ? id : tag.get("tag_name")));
            }
            for (String name : listOf(json.get("tags_name"))) {
                rec.tags.add(o("tag_id", "0", "tag_name", name));
            }
        }
        if (json.has("del_pic")) {
            Set<String> gone = new LinkedHashSet<String>(listOf(json.get("del_pic")));
            for (int i = rec.pics.size() - 1; i >= 0; i--) {
                if (gone.contains(String.valueOf(rec.pics.get(i).get("pic_id")))) {
                    rec.pics.remove(i);
                }
            }
        }
    }

    private void addPictures(List<Map<String, Object>> into, String recordId, Map<String, StubServer.Upload> uploads) {
        List<String> names = new ArrayList<String>(uploads.keySet());
        Collections.sort(names);
        for (String name : names) {
            byte[] bytes = uploads.get(name).data;
            int width = 0, height = 0;
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image != null) {
                    width = image.getWidth();
                    height = image.getHeight();
                }
            } catch (IOException ignored) {
                // not an image the JDK reads: sizes stay 0
            }
            into.add(o("pic_id", String.valueOf(nextPic++), "record_id", recordId, "pic_width", width,
                    "pic_height", height, "pic_url", store(bytes, "pic"), "like_cnt", 0));
        }
    }

    private Object editRecord(StubServer.Req r) throws UnsupportedEncodingException {
        Record rec = records.get(r.get("record_id"));
        if (rec == null) {
            return fail("记录不存在");
        }
        if (!rec.uid.equals(r.get("uid"))) {
            return fail("只能修改自己的记录");
        }
        String post = decodeIfNeeded(r.get("post_data"));
        fillRecord(rec, JsonParser.parseString(post.isEmpty() ? "{}" : post).getAsJsonObject());
        addPictures(rec.pics, rec.id, r.files);
        return ok(recordJson(rec, account(rec.uid)), "修改成功");
    }

    private Object recordInfo(StubServer.Req r) {
        Record rec = records.get(r.get("record_id"));
        // A record that is gone (or never was) answers code 26, whose message the detail page shows.
        return rec == null ? o("result", o("result_code", 26, "result_msg", "记录不存在")) : ok(recordJson(rec, account(r.get("uid"))));
    }

    /** Records of the user and the user's friends, newest first. */
    private Object freshList(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a != null) {
            a.freshUnread = 0;
        }
        List<Object> list = new ArrayList<Object>();
        for (Record rec : newestFirst(records.values())) {
            if (a == null || rec.uid.equals(a.uid) || a.friends.contains(rec.uid)) {
                list.add(recordJson(rec, a));
            }
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    private List<Record> newestFirst(java.util.Collection<Record> all) {
        List<Record> list = new ArrayList<Record>(all);
        Collections.reverse(list);
        return list;
    }

    private Object itemComments(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        List<Comment> all = commentsOf(r.get("item_id"));
        Collections.reverse(all);
        for (Comment c : all) {
            list.add(commentJson(c));
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextPage");
        ((Map<String, Object>) reply.get("data")).put("comment_count", all.size());
        return reply;
    }

    private List<Comment> commentsOf(String itemId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments.values()) {
            if (itemId.equals(c.itemId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** A comment on a record or trip; comment_id, when given, is the comment answered. */
    private Object addItemComment(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        String itemId = r.get("item_id");
        String owner = ownerOf(itemId);
        if (owner == null) {
            return fail("内容不存在");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = String.valueOf(nextComment++);
        c.uid = a.uid;
        c.itemId = itemId;
        c.itemType = r.get("item_type");
        c.content = r.get("content");
        Comment answered = comments.get(r.get("comment_id"));
        if (answered != null) {
            c.replyUid = answered.uid;
        }
        comments.put(c.id, c);
        String to = answered != null && !answered.uid.equals(a.uid) ? answered.uid : owner; // one's own comment answered: the owner
        if (!to.equals(a.uid)) {
            Msg m = newMessage(to, a.uid, "comment");
            m.recordId = itemId;
            m.commentId = c.id;
            m.content = c.content;
            account(to).myUnread++;
        }
        return ok(commentJson(c), "评论成功");
    }

    /** The uid of whoever made this record or trip, or null. */
    private String ownerOf(String itemId) {
        if (records.containsKey(itemId)) {
            return records.get(itemId).uid;
        }
        if (trips.containsKey(itemId)) {
            return trips.get(itemId).createUid;
        }
        return null;
    }

    private Object likeList(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>(likesOf(r.get("item_id")).entrySet());
        Collections.reverse(entries);
        for (Map.Entry<String, Long> e : entries) {
            Account a = account(e.getKey());
            list.add(o("like_id", a.uid + "_" + r.get("item_id"), "like_address", "", "like_time", e.getValue(),
                    "like_uid", a.uid, "like_user_gender", toInt(a.gender, 0), "like_username", a.username,
                    "like_user_avatar", a.avatar, "like_user_des", a.description));
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 20), "list", "nextPage");
        ((Map<String, Object>) reply.get("data")).put("like_count", entries.size());
        return reply;
    }

    /** action 0 likes, 1 takes the like back. Scenic spots and POIs can be liked too. */
    private Object like(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        String id = r.get("item_id");
        // type 8: the footprints of the user item_id; 9: the topic item_id; 10: the record picture item_id
        boolean track = "8".equals(r.get("item_type")) && account(id) != null;
        boolean topic = "9".equals(r.get("item_type")) && topic(id) != null;
        Map<String, Object> pic = "10".equals(r.get("item_type")) ? picture(id) : null;
        String owner = topic || pic != null ? null : ownerOf(id);
        if (!track && !topic && pic == null && owner == null && scenic(id) == null && poi(id) == null && !comments.containsKey(id)) {
            return fail("内容不存在");
        }
        Map<String, Long> set = likesOf(track ? "track/" + id : topic ? "topic/" + id : pic != null ? "pic/" + id : id);
        if ("1".equals(r.get("action"))) {
            set.remove(a.uid);
            if (messages.removeIf(m -> "like".equals(m.type) && a.uid.equals(m.from) && id.equals(m.recordId))
                    && account(owner).myUnread > 0) {
                account(owner).myUnread--; // its unread mark goes with it
            }
        } else if (!set.containsKey(a.uid)) {
            set.put(a.uid, now());
            if (owner != null && !owner.equals(a.uid) && records.containsKey(id)) { // the like messages list records
                Msg m = newMessage(owner, a.uid, "like");
                m.recordId = id;
                account(owner).myUnread++;
            }
        }
        if (pic != null) {
            pic.put("like_cnt", set.size());
        }
        return ok(o("like_cnt", set.size()), "1".equals(r.get("action")) ? "已取消" : "点赞成功");
    }

    private Map<String, Long> likesOf(String id) {
        Map<String, Long> set = likes.get(id);
        if (set == null) {
            set = new LinkedHashMap<String, Long>();
            likes.put(id, set);
        }
        return set;
    }

    private int sharesOf(String id) {
        Integer n = shares.get(id);
        return n == null ? 0 : n;
    }

    private Object share(StubServer.Req r) {
        String id = r.get("item_id");
        shares.put(id, sharesOf(id) + 1);
        String owner = ownerOf(id);
        if (owner != null && !owner.equals(r.get("uid")) && account(r.get("uid")) != null && records.containsKey(id)) {
            Msg m = newMessage(owner, r.get("uid"), "share");
            m.recordId = id;
            m.content = r.get("share_type");
            account(owner).myUnread++;
        }
        return ok(o("share_cnt", sharesOf(id)));
    }

    /**
     * post_data: URL-encoded JSON array of {type, add, del} (type 1 scenic, 2 POI, 3 trip,
     * 4 record, 5 topic; add/del comma lists). Replies with all the user's favourites.
     */
    private Object favSync(StubServer.Req r) throws UnsupportedEncodingException {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        String post = decodeIfNeeded(r.get("post_data"));
        if (!post.trim().isEmpty()) {
            JsonElement parsed = JsonParser.parseString(post);
            JsonArray array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            for (JsonElement e : array) {
                JsonObject each = e.getAsJsonObject();
                String type = str(each, "type");
                Map<String, Long> set = a.favs.get(type);
                if (set == null) {
                    set = new LinkedHashMap<String, Long>();
                    a.favs.put(type, set);
                }
                for (String added : listOf(each.get("add"))) {
                    String[] parts = added.split("\\|"); // id|fav_time (seconds)
                    String id = parts[0];
                    if (!set.containsKey(id)) {
                        set.put(id, parts.length > 1 && parts[1].matches("\\d+") ? Long.parseLong(parts[1]) : now());
                    }
                }
                for (String id : listOf(each.get("del"))) {
                    set.remove(id);
                }
            }
        }
        List<Object> places = new ArrayList<Object>();
        List<Object> tripList = new ArrayList<Object>();
        List<Object> recordList = new ArrayList<Object>();
        List<Object> topicList = new ArrayList<Object>();
        for (String type : new String[]{"1", "2", "3", "4", "5"}) {
            Map<String, Long> set = a.favs.get(type);
            if (set == null) {
                continue;
            }
            for (Map.Entry<String, Long> e : set.entrySet()) {
                String id = e.getKey();
                String time = String.valueOf(e.getValue());
                if ("1".equals(type) && scenic(id) != null) {
                    Map<String, Object> s = scenic(id);
                    places.add(o("id", id, "name", s.get("scenic_name"), "fav_time", time, "scenic_or_poi", "1",
                            "type", s.get("scenic_type"), "address", s.get("scenic_addr"),
                            "star", String.valueOf(s.get("scenic_tag1")), "img", s.get("scenic_img")));
                } else if ("2".equals(type) && poi(id) != null) {
                    Map<String, Object> p = poi(id);
                    places.add(o("id", id, "name", p.get("poi_name"), "fav_time", time, "scenic_or_poi", "2",
                            "type", p.get("poi_tag_id"), "address", p.get("poi_addr"),
                            "star", String.valueOf(p.get("poi_star")), "img", p.get("poi_img")));
                } else if ("3".equals(type) && trips.containsKey(id)) {
                    Map<String, Object> t = tripJson(trips.get(id), a.uid);
                    t.put("fav_time", time);
                    tripList.add(t);
                } else if ("4".equals(type) && records.containsKey(id)) {
                    Map<String, Object> rec = recordJson(records.get(id), a);
                    rec.put("fav_time", time);
                    recordList.add(rec);
                } else if ("5".equals(type) && topic(id) != null) {
                    Map<String, Object> topic = topicJson(topic(id));
                    topic.put("fav_time", time);
                    topicList.add(topic);
                }
            }
        }
        return ok(o("scenic_poi_list", places, "trip_list", tripList, "record_list", recordList,
                "topic_list", topicList));
    }

    private int favCount(String type, String id) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.favs.containsKey(type) && a.favs.get(type).containsKey(id)) {
                n++;
            }
        }
        return n;
    }

    Map<String, Object> recordJson(Record rec, Account viewer) {
        Account a = account(rec.uid);
        Map<String, Object> scenic = scenic(rec.scenicId);
        List<Object> recent = new ArrayList<Object>();
        List<Comment> all = commentsOf(rec.id);
        for (int i = Math.max(0, all.size() - 3); i < all.size(); i++) {
            recent.add(commentJson(all.get(i)));
        }
        Map<String, Object> json = o("record_id", rec.id, "uid", rec.uid, "username", a == null ? "" : a.username,
                "avatar", a == null ? "" : a.avatar, "gender", a == null ? "0" : a.gender,
                "content", rec.content, "time", String.valueOf(rec.time), "latitude", String.valueOf(rec.lat),
                "longitude", String.valueOf(rec.lng), "address", rec.address, "province", rec.province,
                "city", rec.city, "district", rec.district, "scenic_id", rec.scenicId, "poi_id", rec.poiId,
                "scenic_name", scenic == null ? "" : scenic.get("scenic_name"),
                // others' favourites: the app adds the viewer's own, which it keeps on the device
                "favorite_cnt", favCount("4", rec.id) - (viewer != null && viewer.favs.containsKey("4")
                        && viewer.favs.get("4").containsKey(rec.id) ? 1 : 0), "like_cnt", likesOf(rec.id).size(),
                "comment_cnt", all.size(), "share_cnt", sharesOf(rec.id), "pic_cnt", String.valueOf(rec.pics.size()),
                "share_url", baseUrl + "page/record/" + rec.id, "fav_time", "",
                "is_like", viewer != null && likesOf(rec.id).containsKey(viewer.uid) ? 1 : 0,
                "pics", rec.pics, "tag", rec.tags, "comment", recent, "is_show", "1");
        Trip t = trips.get(rec.tripId);
        if (t != null) {
            json.put("trip", o("trip_id", t.id, "trip_name", t.name, "create_uid", t.createUid));
        }
        if (!rec.activitySn.isEmpty()) {
            // named as the square lists the activity; an activity it doesn't list keeps its sn
            Map<String, Object> act = findById(list(((Map<String, Object>) ((Map<String, Object>) data.get("recommend"))
                    .get("activity")).get("list")), "activity_sn", rec.activitySn);
            json.put("activity", o("activity_sn", rec.activitySn, "activity_name", act == null ? rec.activitySn : act.get("activity_name"),
                    "activity_url", act == null ? baseUrl + "page/activity/" + rec.activitySn : act.get("activity_url")));
        }
        return json;
    }

    Map<String, Object> commentJson(Comment c) {
        Account a = account(c.uid);
        Account reply = account(c.replyUid);
        Map<String, Object> poi = poi(c.poiId);
        return o("comment_id", c.id, "comment_uid", c.uid, "comment_username", a == null ? "" : a.username,
                "comment_user_title", "", "comment_user_identity", "", "comment_avatar", a == null ? "" : a.avatar,
                "comment_gender", a == null ? 0 : toInt(a.gender, 0), "comment_msg", c.content,
                "comment_time", c.day != 0 ? c.day : c.time, "comment_ctime", c.time, "comment_address", "", // a review's form reads comment_time back as its visit day
                "comment_like", likesOf(c.id).size(), "reply_uid", c.replyUid,
                "reply_username", reply == null ? "" : reply.username,
                "relation_poi", poi == null ? null : o("poi_id", c.poiId, "poi_name", poi.get("poi_name")),
                "scenic_id", c.scenicId, "poi_id", c.poiId, "option1", c.option1, "option2", c.option2,
                "option3", c.option3, "option4", c.option4, "option5", c.option5, "comment_totalscore", new java.math.BigDecimal(c.totalScore).stripTrailingZeros().toPlainString(),
                "comment_reputation", String.valueOf(c.reputation), "best_time", c.bestTime, "best_timespan", c.timespan, "comment_tag", c.tags, "pics", c.pics,
                "comment_placename", poi != null ? poi.get("poi_name") : scenic(c.scenicId) == null ? "" : scenic(c.scenicId).get("scenic_name"),
                "comment_type", poi != null ? 1 : 0);
    }

    // =====================================================================================
    // messages
    // =====================================================================================

    /** Comments and invitations to uid, with the number of likes and shares. */
    private Object messageList(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        a.myUnread = 0;
        List<Object> list = new ArrayList<Object>();
        int likeCount = 0, shareCount = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (!m.to.equals(a.uid)) {
                continue;
            }
            if ("like".equals(m.type)) {
                likeCount++;
            } else if ("share".equals(m.type)) {
                shareCount++;
            } else {
                Map<String, Object> body = new LinkedHashMap<String, Object>();
                if ("comment".equals(m.type)) {
                    body.put("comment", o("record_id", m.recordId, "comment_content", m.content,
                            "comment_id", m.commentId, "record_pic", recordPics(m.recordId)));
                } else {
                    Trip t = trips.get(m.tripId);
                    if (t == null) {
                        continue; // a disbanded trip's invitation, gone from message/tripmsg too
                    }
                    body.put("invite", o("invite_id", m.inviteId, "trip_id", toInt(m.tripId, 0),
                            "trip_name", t.name, "invite_status", m.status, "remark", m.content));
                }
                list.add(messageJson(m, body));
            }
        }
        return ok(o("like_cnt", likeCount, "share_cnt", shareCount, "list", list));
    }

    private Object likeShareMessages(StubServer.Req r, String type) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        List<Object> list = new ArrayList<Object>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.to.equals(a.uid) && type.equals(m.type)) {
                list.add(messageJson(m, o("record", o("record_id", m.recordId, "record_pic", recordPics(m.recordId)))));
            }
        }
        return ok(o("list", list));
    }

    private Map<String, Object> messageJson(Msg m, Map<String, Object> body) {
        Account from = account(m.from);
        String type = "comment".equals(m.type) ? "2" : "invite".equals(m.type) ? "1" : m.type;
        return o("mid", toInt(m.mid, 0), "uid", m.from, "msg_type", type, "ctime", m.time,
                "avatar", from == null ? "" : from.avatar, "gender", from == null ? "0" : from.gender,
                "username", from == null ? "" : from.username, "msg_body", body);
    }

    private List<Object> recordPics(String recordId) {
        List<Object> pics = new ArrayList<Object>();
        Record rec = records.get(recordId);
        if (rec != null) {
            for (Map<String, Object> pic : rec.pics) {
                pics.add(o("pic_id", pic.get("pic_id"), "pic_url", pic.get("pic_url")));
            }
        }
        return pics;
    }

    private Object unread(StubServer.Req r) {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        return ok(o("my_unread", a.myUnread, "newfriend_unread", a.newfriendUnread,
                "trip_unread", a.tripUnread, "fresh_unread", a.freshUnread));
    }

    // =====================================================================================
    // browsing data (browse.json)
    // =====================================================================================

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object value) {
        return value == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) value;
    }

    static List<Object> list() {
        return new ArrayList<Object>();
    }

    private Map<String, Object> findById(List<Map<String, Object>> items, String key, String id) {
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get(key)).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> scenic(String id) {
        return findById(list(data.get("scenics")), "scenic_id", id);
    }

    private Map<String, Object> poi(String id) {
        Map<String, Object> p = findById(list(data.get("pois")), "poi_id", id);
        return p != null ? p : findById(addedPois, "poi_id", id);
    }

    private Map<String, Object> topic(String id) {
        return findById(list(data.get("topics")), "topicId", id);
    }

    private Map<String, Object> picture(String picId) {
        for (Record rec : records.values()) {
            Map<String, Object> pic = findById(rec.pics, "pic_id", picId);
            if (pic != null) {
                return pic;
            }
        }
        return null;
    }

    private List<Object> poisOf(String scenicId) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> p : list(data.get("pois"))) {
            if (String.valueOf(p.get("scenic_id")).equals(scenicId)) {
                list.add(poiJson(p));
            }
        }
        return list;
    }

    private Map<String, Object> scenicJson(Map<String, Object> s) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(s);
        String id = String.valueOf(s.get("scenic_id"));
        int commentCount = scenicCommentsOf(id).size();
        json.put("comment_num", commentCount);
        json.put("scenic_comment_cnt", commentCount);
        json.put("scenic_like_cnt", likesOf(id).size());
        json.put("scenic_favorite_cnt", favCount("1", id));
        json.put("scenic_share_cnt", sharesOf(id));
        json.put("scenic_poi_cnt", poisOf(id).size());
        json.put("scenic_share_url", baseUrl + "page/scenic/" + id);
        json.put("scenic_url", baseUrl + "page/scenic/" + id);
        json.put("scenic_imgs", images(s.get("scenic_img")));
        json.put("pics", images(s.get("scenic_img")));
        json.put("r_poi", poisOf(id));
        List<Object> tags = new ArrayList<Object>();
        if (s.get("tag_ids") != null) {
            for (Object tagId : (List<Object>) s.get("tag_ids")) {
                Map<String, Object> tag = findById(list(data.get("tags")), "tag_id", String.valueOf(tagId));
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        json.put("tags", tags);
        return json;
    }

    private Map<String, Object> poiJson(Map<String, Object> p) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(p);
        String id = String.valueOf(p.get("poi_id"));
        int commentCount = scenicCommentsOf(id).size();
        json.put("comment_num", commentCount);
        json.put("poi_comment_cnt", commentCount);
        json.put("poi_like_cnt", likesOf(id).size());
        json.put("poi_favorite_cnt", favCount("2", id));
        json.put("poi_share_cnt", sharesOf(id));
        json.put("poi_share_url", baseUrl + "page/poi/" + id);
        Map<String, Object> s = scenic(String.valueOf(p.get("scenic_id")));
        json.put("scenic_name", s == null ? "" : s.get("scenic_name"));
        json.put("scenic_range", s == null ? null : s.get("scenic_range")); // navigation decides inside or outside by it
        return json;
    }

    private List<Object> images(Object url) {
        List<Object> list = new ArrayList<Object>();
        if (url != null && !String.valueOf(url).isEmpty()) {
            list.add(o("pic_id", "0", "pic_url", url, "pic_width", "640", "pic_height", "480"));
        }
        return list;
    }

    /** Records made at the spot (poiId null, empty or "0") or at the point, newest first. */
    private List<Record> recordsAt(String scenicId, String poiId) {
        List<Record> here = new ArrayList<Record>();
        for (Record rec : newestFirst(records.values())) {
            if (poiId == null || poiId.isEmpty() || "0".equals(poiId) ? scenicId.equals(rec.scenicId) : poiId.equals(rec.poiId)) {
                here.add(rec);
            }
        }
        return here;
    }

    /** Pictures of records made at the spot or at the point, newest first, as map/piclist gives them; then its own. */
    private List<Object> picsAt(String scenicId, String poiId, Object own) {
        List<Object> pics = new ArrayList<Object>();
        for (Record rec : recordsAt(scenicId, poiId)) {
            pics.addAll(rec.pics);
        }
        pics.addAll(images(own));
        return pics;
    }

    private double lat(Map<String, Object> item, String prefix) {
        return ((Number) item.get(prefix + "_lat")).doubleValue();
    }

    private double lng(Map<String, Object> item, String prefix) {
        return ((Number) item.get(prefix + "_lng")).doubleValue();
    }

    /** Distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Scenic spots inside the box of the two points (the app sends its location and the map centre, often the
     *  same point) widened by 0.05 degrees, about 5 km, on each side; scenic_info is the one whose range holds
     *  the box's centre. */
    private Object mapHome(StubServer.Req r) {
        double lat1 = r.getDouble("lat1", 0), lng1 = r.getDouble("lng1", 0);
        double lat2 = r.getDouble("lat2", 0), lng2 = r.getDouble("lng2", 0);
        double south = Math.min(lat1, lat2) - 0.05, north = Math.max(lat1, lat2) + 0.05;
        double west = Math.min(lng1, lng2) - 0.05, east = Math.max(lng1, lng2) + 0.05;
        double cLat = (south + north) / 2, cLng = (west + east) / 2;
        List<Object> inside = new ArrayList<Object>();
        Map<String, Object> current = null;
        for (Map<String, Object> s : list(data.get("scenics"))) {
            double la = lat(s, "scenic"), ln = lng(s, "scenic");
            if (la >= south && la <= north && ln >= west && ln <= east) {
                inside.add(scenicJson(s));
            }
            Map<String, Object> range = (Map<String, Object>) s.get("scenic_range");
            if (range != null && cLat >= num(range, "s") && cLat <= num(range, "n")
                    && cLng >= num(range, "w") && cLng <= num(range, "e")) {
                current = s;
            }
        }
        Map<String, Object> reply = o("map_type", current == null ? "1" : "2", "scenic_list", inside,
                "scenic_info", current == null ? null : scenicJson(current),
                "poi_list", current == null ? list() : poisOf(String.valueOf(current.get("scenic_id"))));
        return ok(reply);
    }

    private double num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    /** Scenic spots and POIs by distance from the point, nearest first. */
    private Object around(StubServer.Req r) {
        final double la = r.getDouble("latitude", 0), ln = r.getDouble("longitude", 0);
        return ok(o("map_type", "1", "scenic_list", nearest(list(data.get("scenics")), "scenic", la, ln, 20),
                "poi_list", nearest(list(data.get("pois")), "poi", la, ln, 20)));
    }

    private List<Object> nearest(List<Map<String, Object>> items, final String prefix, final double la,
                                 final double ln, int max) {
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(items);
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(distance(la, ln, lat(a, prefix), lng(a, prefix)),
                        distance(la, ln, lat(b, prefix), lng(b, prefix)));
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> item : sorted.subList(0, Math.min(max, sorted.size()))) {
            Map<String, Object> json = "scenic".equals(prefix) ? scenicJson(item) : poiJson(item);
            // in kilometres, as the app shows it ("1.8公里")
            json.put("distance", String.format(java.util.Locale.ROOT, "%.1f", distance(la, ln, lat(item, prefix), lng(item, prefix)) / 1000));
            out.add(json);
        }
        return out;
    }

    private Object scenicInfo(StubServer.Req r) {
        Map<String, Object> s = scenic(r.get("scenic_id"));
        if (s == null) {
            return fail("景区不存在");
        }
        List<Object> aroundList = nearest(list(data.get("scenics")), "scenic", lat(s, "scenic"), lng(s, "scenic"), 4);
        aroundList.remove(0);
        return ok(o("scenic_info", scenicJson(s), "user_impress", impression(r.get("scenic_id")),
                "scenic_around", aroundList, "hot_comment", hotComments(r.get("scenic_id")),
                "poi_recomm", poisOf(r.get("scenic_id")), "pics", picsAt(r.get("scenic_id"), null, s.get("scenic_img"))));
    }

    private Object poiInfo(StubServer.Req r) {
        Map<String, Object> p = poi(r.get("poi_id"));
        if (p == null) {
            return fail("景点不存在");
        }
        List<Object> way = nearest(list(data.get("pois")), "poi", lat(p, "poi"), lng(p, "poi"), 4);
        way.remove(0);
        Map<String, Object> info = poiJson(p);
        info.put("poi_imgs", images(p.get("poi_img")));
        return ok(o("poi_info", info, "user_impress", impression(r.get("poi_id")),
                "hot_comment", hotComments(r.get("poi_id")), "pics", picsAt(null, r.get("poi_id"), p.get("poi_img")), "way_poi", way));
    }

    private Object poiList(StubServer.Req r) {
        Map<String, Object> s = scenic(r.get("scenic_id"));
        if (s == null) {
            return fail("景区不存在");
        }
        return ok(o("map_type", "2", "poi_list", poisOf(r.get("scenic_id")), "scenic_info", scenicJson(s),
                "scenic_list", list()));
    }

    /** Averages of the reviews' two scores and the share (per cent) that found it good, fair or poor. */
    private Map<String, Object> impression(String targetId) {
        List<Comment> reviews = scenicCommentsOf(targetId);
        float sum1 = 0, sum2 = 0;
        int good = 0, fair = 0, poor = 0;
        for (Comment c : reviews) {
            sum1 += c.option1;
            sum2 += c.option2;
            if (c.reputation == 3) poor++; // the review form sends 1 good, 2 fair, 3 poor
            else if (c.reputation == 2) fair++;
            else good++;
        }
        int n = Math.max(1, reviews.size());
        String none = "0"; // no review yet: the app hides the reviews part only for a score of exactly "0"
        return o("option1", o("option_usercount", reviews.size(), "option_score", reviews.isEmpty() ? none : String.format(java.util.Locale.ROOT, "%.1f", sum1 / n), "option_name", "景色"),
                "option2", o("option_usercount", reviews.size(), "option_score", reviews.isEmpty() ? none : String.format(java.util.Locale.ROOT, "%.1f", sum2 / n), "option_name", "趣味"), // the forms' second bar, Fun
                "good", o("option_usercount", good, "option_score", String.valueOf(Math.round(good * 100f / n)), "option_name", "好评"),
                "fair", o("option_usercount", fair, "option_score", String.valueOf(Math.round(fair * 100f / n)), "option_name", "中评"),
                "pool", o("option_usercount", poor, "option_score", String.valueOf(Math.round(poor * 100f / n)), "option_name", "差评"));
    }

    private List<Object> hotComments(String targetId) {
        List<Object> list = new ArrayList<Object>();
        List<Comment> reviews = scenicCommentsOf(targetId);
        Collections.reverse(reviews);
        Collections.sort(reviews, (a, b) -> likesOf(b.id).size() - likesOf(a.id).size()); // most useful first, then newest
        for (Comment c : reviews.subList(0, Math.min(3, reviews.size()))) {
            list.add(commentJson(c));
        }
        return list;
    }

    /** Pictures of records made at the scenic spot or POI, newest first. */
    private Object picList(StubServer.Req r) {
        List<Object> pics = new ArrayList<Object>();
        String poiId = r.get("poi_id");
        // type: 0 all, 1 most liked first, 2 this month's
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.set(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH), 1, 0, 0, 0);
        for (Record rec : recordsAt(r.get("scenic_id"), poiId)) {
            if (!"2".equals(r.get("type")) || rec.time * 1000 >= month.getTimeInMillis()) {
                pics.addAll(rec.pics);
            }
        }
        if ("1".equals(r.get("type"))) {
            Collections.sort(pics, (a, b) -> toInt(String.valueOf(((Map<String, Object>) b).get("like_cnt")), 0)
                    - toInt(String.valueOf(((Map<String, Object>) a).get("like_cnt")), 0));
        }
        return pageOf(pics, r.getInt("page", 1), r.getInt("limit", 15), "pic_list", "nextpage");
    }

    /** Regions, scenic spots and POIs whose name holds the keyword. */
    private Object search(StubServer.Req r) {
        String keyword = r.get("keyword").trim();
        List<Object> areas = new ArrayList<Object>(), scenics = new ArrayList<Object>(), pois = new ArrayList<Object>();
        if (!keyword.isEmpty()) {
            for (Map<String, Object> region : list(data.get("regions"))) {
                if (String.valueOf(region.get("region_name")).contains(keyword)) {
                    areas.add(o("area_id", region.get("region_id"), "area_name", region.get("region_name"),
                            "region_id", region.get("region_id"), "region_name", region.get("region_name")));
                }
            }
            for (Map<String, Object> s : list(data.get("scenics"))) {
                // by name, or by the city in its address (the hot-city tags search this way)
                if (String.valueOf(s.get("scenic_name")).contains(keyword) || String.valueOf(s.get("scenic_addr")).contains(keyword)) {
                    scenics.add(scenicJson(s));
                }
            }
            for (Map<String, Object> p : list(data.get("pois"))) {
                if (String.valueOf(p.get("poi_name")).contains(keyword) || String.valueOf(p.get("city")).contains(keyword)) {
                    pois.add(poiJson(p));
                }
            }
        }
        return ok(o("area_list", areas, "scenic_list", scenics, "poi_list", pois));
    }

    /** Pictures of all records, newest first, as calendar photos. */
    private Object calendarPhotos(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        for (Record rec : newestFirst(records.values())) {
            Account a = account(rec.uid);
            Map<String, Object> s = scenic(rec.scenicId);
            for (Map<String, Object> pic : rec.pics) {
                list.add(o("id", pic.get("pic_id"), "calendar_img", pic.get("pic_url"), "show_time", String.valueOf(rec.time),
                        "dominant", "#888888", "author", a == null ? "" : a.username, "type", "1",
                        "address", rec.address, "lng_lat", rec.lng + "," + rec.lat,
                        "share_url", baseUrl + "page/record/" + rec.id, "scenic_id", rec.scenicId, "poi_id", rec.poiId,
                        "scenic_name", s == null ? "" : s.get("scenic_name"), "province", rec.province));
            }
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 20), "list", "nextpage");
    }

    /** Scenic spots best visited in the month (0 = this month) inside region code ("0" = all). */
    private Object seasonal(StubServer.Req r) {
        int month = r.getInt("month", 0);
        if (month <= 0) {
            month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
        }
        String code = r.get("code");
        List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : list(data.get("scenics"))) {
            if (bestIn(s, month) && (code.isEmpty() || "0".equals(code) || code.equals(String.valueOf(s.get("region_id"))))) {
                chosen.add(s);
            }
        }
        List<Object> jsonList = nearest(chosen, "scenic", r.getDouble("latitude", 0), r.getDouble("longitude", 0), chosen.size());
        Map<String, Object> reply = pageOf(jsonList, r.getInt("page", 1), r.getInt("limit", 10), "scenic_list", "nextPage");
        Map<String, Object> body = (Map<String, Object>) reply.get("data");
        body.put("current_month", month);
        body.put("summary", o("title", month + "月最佳去处", "content", String.format(String.valueOf(data.get("seasonal_summary")), month)));
        return reply;
    }

    private boolean bestIn(Map<String, Object> s, int month) {
        for (Object m : (List<Object>) s.get("best_months")) {
            if (((Number) m).intValue() == month) {
                return true;
            }
        }
        return false;
    }

    /** The address regions (provinces, cities, districts): the map's regions and the ones only addresses need. */
    private Object regionList() {
        List<Object> all = new ArrayList<Object>(list(data.get("regions")));
        all.addAll(list(data.get("address_regions")));
        return ok(o("version", data.get("region_version"), "list", all));
    }

    private Object scenicNum() {
        Map<String, Object> months = new LinkedHashMap<String, Object>();
        for (int month = 1; month <= 12; month++) {
            List<Object> zones = new ArrayList<Object>();
            for (Map<String, Object> region : list(data.get("regions"))) {
                int count = 0;
                for (Map<String, Object> s : list(data.get("scenics"))) {
                    if (bestIn(s, month) && String.valueOf(region.get("region_id")).equals(String.valueOf(s.get("region_id")))) {
                        count++;
                    }
                }
                if (count > 0) {
                    zones.add(o("code", region.get("region_id"), "name", region.get("region_name"), "scenic_num", String.valueOf(count)));
                }
            }
            months.put("m" + month, zones);
        }
        return ok(o("scenic_num", months));
    }

    private Object publishAround(StubServer.Req r) {
        double la = r.getDouble("latitude", 0), ln = r.getDouble("longitude", 0);
        List<Object> scenics = new ArrayList<Object>();
        Map<String, Object> holding = null; // the scenic area the point lies in: its id and name lead the reply
        for (Map<String, Object> s : list(data.get("scenics"))) {
            Map<String, Object> range = (Map<String, Object>) s.get("scenic_range");
            if (range != null && la >= num(range, "s") && la <= num(range, "n") && ln >= num(range, "w") && ln <= num(range, "e")) {
                holding = s;
            }
        }
        for (Object each : nearest(list(data.get("scenics")), "scenic", la, ln, 10)) {
            Map<String, Object> s = (Map<String, Object>) each;
            scenics.add(o("scenic_id", s.get("scenic_id"), "scenic_name", s.get("scenic_name"),
                    "scenic_type", s.get("scenic_type"), "scenic_add", s.get("scenic_addr"),
                    "scenic_lat", String.valueOf(s.get("scenic_lat")), "scenic_lng", String.valueOf(s.get("scenic_lng"))));
        }
        List<Map<String, Object>> allPois = new ArrayList<Map<String, Object>>(list(data.get("pois")));
        allPois.addAll(addedPois);
        List<Object> pois = new ArrayList<Object>();
        for (Object each : nearest(allPois, "poi", la, ln, 20)) {
            Map<String, Object> p = (Map<String, Object>) each;
            pois.add(o("poi_id", p.get("poi_id"), "poi_name", p.get("poi_name"), "poi_tag_id", p.get("poi_tag_id"),
                    "poi_addr", p.get("poi_addr"), "poi_lat", String.valueOf(p.get("poi_lat")),
                    "poi_lng", String.valueOf(p.get("poi_lng"))));
        }
        return ok(o("scenic_id", holding == null ? null : holding.get("scenic_id"),
                "scenic_name", holding == null ? null : holding.get("scenic_name"), "scenic_list", scenics, "poi_list", pois));
    }

    private Object addPoi(StubServer.Req r) {
        if (account(r.get("uid")) == null) {
            return fail("请先登录");
        }
        if (r.get("poi_name").trim().isEmpty()) {
            return fail("请输入地点名称");
        }
        int id = nextPoi++;
        addedPois.add(o("poi_id", String.valueOf(id), "poi_name", r.get("poi_name").trim(),
                "poi_tag_id", r.get("tag_id"), "poi_addr", r.get("address"),
                "poi_lat", r.getDouble("latitude", 0), "poi_lng", r.getDouble("longitude", 0),
                "poi_img", "", "poi_description", "", "poi_star", "0", "scenic_id", "0",
                "province", r.get("province"), "city", r.get("city"), "district", r.get("district"), "phone", r.get("phone")));
        return ok(o("poi_id", id, "is_ac", 0), "添加成功");
    }

    /** post_data: the review JSON (dpid set when editing one); images image1.. are its pictures. */
    private Object addScenicComment(StubServer.Req r) throws UnsupportedEncodingException {
        Account a = account(r.get("uid"));
        if (a == null) {
            return fail("请先登录");
        }
        JsonObject json = JsonParser.parseString(decodeIfNeeded(r.get("post_data"))).getAsJsonObject();
        Comment c = comments.get(str(json, "dpid"));
        if (c != null && !c.uid.equals(a.uid)) {
            return fail("只能修改自己的点评");
        }
        if (c == null) {
            c = new Comment();
            c.id = String.valueOf(nextComment++);
            c.uid = a.uid;
        }
        c.scenicId = str(json, "scenic_id");
        c.poiId = str(json, "poi_id");
        if (c.scenicId.isEmpty() && poi(c.poiId) != null) {
            c.scenicId = String.valueOf(poi(c.poiId).get("scenic_id")); // a trip's place list sends a point's review without its spot
        }
        if (scenic(c.scenicId) == null && poi(c.poiId) == null) {
            return fail("景区或景点不存在");
        }
        c.content = str(json, "content");
        c.option1 = (float) toDouble(str(json, "option1"));
        c.option2 = (float) toDouble(str(json, "option2"));
        c.option3 = (float) toDouble(str(json, "option3"));
        c.option4 = (float) toDouble(str(json, "option4"));
        c.option5 = (float) toDouble(str(json, "option5"));
        c.totalScore = (float) toDouble(str(json, "total_score"));
        c.cost = toInt(str(json, "cost"), 0);
        c.bestTime = toInt(str(json, "best_time"), 0);
        c.day = (long) toDouble(str(json, "which_day"));
        c.timespan = toInt(str(json, "best_timespan"), 0);
        c.reputation = toInt(str(json, "reputation"), 0);
        c.tags.clear();
        List<String> tagIds = listOf(json.get("tags_id"));
        for (String id : tagIds) {
            Map<String, Object> tag = findById(list(data.get("comment_tags")), "tag_id", id);
            c.tags.add(o("tag_id", id, "tag_name", tag == null ? id : tag.get("tag_name")));
        }
        for (String name : listOf(json.get("tags_name"))) {
            c.tags.add(o("tag_id", "-1", "tag_name", name)); // -1: an own tag, which an edit sends back by name
        }
        Set<String> gone = new LinkedHashSet<String>(listOf(json.get("del_pic")));
        for (int i = c.pics.size() - 1; i >= 0; i--) {
            if (gone.contains(String.valueOf(c.pics.get(i).get("pic_id")))) {
                c.pics.remove(i);
            }
        }
        addPictures(c.pics, c.id, r.files);
        comments.put(c.id, c);
        return ok(commentJson(c), "点评成功");
    }

    private List<Comment> scenicCommentsOf(String targetId) {
        List<Comment> list = new ArrayList<Comment>();
        if (targetId == null || targetId.isEmpty()) {
            return list;
        }
        for (Comment c : comments.values()) {
            // a spot's reviews hold its points' reviews, as its review list (publish/commentlist) does
            if (c.itemId.isEmpty() && (targetId.equals(c.poiId) || targetId.equals(c.scenicId))) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Reviews of the scenic target_id, or of its POI last_id when one is given (the review list's
     * tabs send both); type is the tab: 0 all, 1 good (as impression counts them), 2 poor.
     */
    private Object scenicComments(StubServer.Req r) {
        String target = r.get("target_id");
        String poi = r.get("last_id");
        boolean ofPoi = poi != null && !poi.isEmpty() && !"0".equals(poi);
        List<Comment> all = new ArrayList<Comment>();
        for (Comment c : comments.values()) {
            if (!c.itemId.isEmpty()) {
                continue;
            }
            boolean match = ofPoi ? poi.equals(c.poiId) : target.equals(c.scenicId);
            switch (String.valueOf(r.get("type"))) {
                case "1": match &= c.reputation != 2 && c.reputation != 3; break;
                case "2": match &= c.reputation == 3; break;
                default: break;
            }
            if (match) {
                all.add(c);
            }
        }
        Collections.reverse(all);
        List<Object> list = new ArrayList<Object>();
        for (Comment c : all) {
            list.add(commentJson(c));
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextPage");
        ((Map<String, Object>) reply.get("data")).put("comment_count", all.size());
        return reply;
    }

    private Object deleteComment(StubServer.Req r) {
        Comment c = comments.get(r.get("comment_id"));
        if (c == null) {
            return fail("评论不存在");
        }
        if (!c.uid.equals(r.get("uid"))) {
            return fail("只能删除自己的评论");
        }
        comments.remove(c.id);
        return ok(null, "删除成功");
    }

    /** The user's latest review of the scenic spot or POI; no data when there is none. */
    private Object myComment(StubServer.Req r) {
        Comment found = null;
        for (Comment c : comments.values()) {
            boolean place = r.get("poi_id").isEmpty() || "0".equals(r.get("poi_id"))
                    ? r.get("scenic_id").equals(c.scenicId) && (c.poiId.isEmpty() || "0".equals(c.poiId))
                    : r.get("poi_id").equals(c.poiId);
            if (c.itemId.isEmpty() && c.uid.equals(r.get("uid")) && place) {
                found = c;
            }
        }
        return ok(found == null ? null : commentJson(found));
    }

    private Object myComments(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        List<Comment> all = new ArrayList<Comment>(comments.values());
        Collections.reverse(all);
        for (Comment c : all) {
            if (c.itemId.isEmpty() && c.uid.equals(r.get("uid"))) {
                list.add(commentJson(c));
            }
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextPage");
        ((Map<String, Object>) reply.get("data")).put("comment_count", list.size());
        return reply;
    }

    /** Scenic spots where the user made records but wrote no review yet. */
    private Object waitComment(StubServer.Req r) {
        Set<String> reviewed = new LinkedHashSet<String>();
        for (Comment c : comments.values()) {
            if (c.itemId.isEmpty() && c.uid.equals(r.get("uid")) && (c.poiId.isEmpty() || "0".equals(c.poiId))) {
                reviewed.add(c.scenicId); // a review of one of its points is not the spot's
            }
        }
        Set<String> visited = new LinkedHashSet<String>();
        for (Record rec : newestFirst(records.values())) {
            if (rec.uid.equals(r.get("uid")) && scenic(rec.scenicId) != null && !reviewed.contains(rec.scenicId)) {
                visited.add(rec.scenicId);
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (String id : visited) {
            list.add(scenicJson(scenic(id)));
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "scenic_list", "nextPage");
    }

    /** type 0: all records, most liked first; 2: records at scenic query_id; 3: records with tag query_id. */
    private Object recordList(StubServer.Req r) {
        String type = r.get("type");
        final String query = r.get("query_id");
        List<Record> chosen = new ArrayList<Record>();
        for (Record rec : newestFirst(records.values())) {
            boolean match = true;
            if ("2".equals(type)) {
                match = query.equals(rec.scenicId);
            } else if ("3".equals(type)) {
                match = false;
                for (Map<String, Object> tag : rec.tags) {
                    match |= query.equals(String.valueOf(tag.get("tag_id")));
                }
            }
            if (match) {
                chosen.add(rec);
            }
        }
        if ("0".equals(type)) {
            Collections.sort(chosen, new Comparator<Record>() {
                @Override
                public int compare(Record a, Record b) {
                    return likesOf(b.id).size() - likesOf(a.id).size();
                }
            });
        }
        Account viewer = account(r.get("uid"));
        List<Object> list = new ArrayList<Object>();
        for (Record rec : chosen) {
            list.add(recordJson(rec, viewer));
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    /** Scenic spots with the tag, best in the month (0 = any month). */
    private Object tagScenics(StubServer.Req r) {
        int month = r.getInt("month", 0);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> s : list(data.get("scenics"))) {
            List<Object> tagIds = (List<Object>) s.get("tag_ids");
            if (tagIds != null && tagIds.contains(r.get("tag_id")) && (month <= 0 || bestIn(s, month))) {
                list.add(scenicJson(s));
            }
        }
        Map<String, Object> reply = pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "scenic_list", "nextPage");
        ((Map<String, Object>) reply.get("data")).put("current_month", String.valueOf(month));
        return reply;
    }

    private Map<String, Object> topicJson(Map<String, Object> t) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(t);
        List<Object> pois = new ArrayList<Object>();
        List<Object> snake = new ArrayList<Object>();
        for (Object id : (List<Object>) t.get("poi_ids")) {
            Map<String, Object> p = poi(String.valueOf(id));
            if (p != null) {
                pois.add(o("id", p.get("poi_id"), "name", p.get("poi_name"), "recType", "2", "typeId", p.get("poi_tag_id")));
                snake.add(o("id", p.get("poi_id"), "name", p.get("poi_name"), "rec_type", "2", "type_id", p.get("poi_tag_id")));
            }
        }
        String id = String.valueOf(t.get("topicId"));
        json.remove("poi_ids");
        json.put("topicPoi", pois);
        json.put("likeCnt", String.valueOf(likesOf("topic/" + id).size()));
        // the same topic under the snake_case names of the other topic bean
        json.put("topic_id", id);
        json.put("topic_sn", t.get("topicSn"));
        json.put("topic_title", t.get("topicTitle"));
        json.put("topic_subtitle", t.get("topicSubtitle"));
        json.put("topic_img", t.get("topicImgDesign"));
        json.put("topic_lead", t.get("topicDesc"));
        json.put("like_cnt", String.valueOf(likesOf("topic/" + id).size()));
        json.put("topic_poi", snake);
        return json;
    }

    private Object topicList(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> t : list(data.get("topics"))) {
            list.add(topicJson(t));
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    private Object topicDetail(StubServer.Req r) {
        Map<String, Object> t = topic(r.get("tid"));
        if (t == null) {
            return fail("专题不存在");
        }
        List<Object> recomm = new ArrayList<Object>();
        for (Object id : (List<Object>) t.get("poi_ids")) {
            Map<String, Object> p = poi(String.valueOf(id));
            if (p != null) {
                recomm.add(o("id", p.get("poi_id"), "name", p.get("poi_name"), "img", p.get("poi_img"),
                        "city", p.get("city"), "district", p.get("district"), "data_type", 2,
                        "like_cnt", String.valueOf(likesOf(String.valueOf(id)).size()),
                        "lat", String.valueOf(p.get("poi_lat")), "lng", String.valueOf(p.get("poi_lng")),
                        "type_id", p.get("poi_tag_id")));
            }
        }
        // the snake_case names of the app's ThemeDetails
        return ok(o("topic_id", t.get("topicId"), "topic_title", t.get("topicTitle"), "topic_subtitle", t.get("topicSubtitle"),
                "topic_desc", t.get("topicDesc"), "topic_desc_title", t.get("topicTitle"), "topic_img_design", t.get("topicImgDesign"),
                "topic_column", t.get("topicColumn"), "share_url", baseUrl + "page/topic/" + t.get("topicId"), "poi_recomm", recomm));
    }

    private Object topicPoi(StubServer.Req r) {
        Map<String, Object> p = poi(r.get("poi_id"));
        if (p == null) {
            return fail("景点不存在");
        }
        Map<String, Object> s = scenic(String.valueOf(p.get("scenic_id")));
        List<Object> way = new ArrayList<Object>();
        for (Object each : nearest(list(data.get("pois")), "poi", lat(p, "poi"), lng(p, "poi"), 4)) {
            Map<String, Object> w = (Map<String, Object>) each;
            if (!w.get("poi_id").equals(p.get("poi_id"))) {
                way.add(o("poi_id", w.get("poi_id"), "poi_name", w.get("poi_name"), "poi_img", w.get("poi_img"),
                        "poi_lat", String.valueOf(w.get("poi_lat")), "poi_lng", String.valueOf(w.get("poi_lng")),
                        "distance", Float.parseFloat(String.valueOf(w.get("distance")))));
            }
        }
        List<Object> pics = picsAt(null, String.valueOf(p.get("poi_id")), null);
        List<Object> imgs = new ArrayList<Object>();
        if (!String.valueOf(p.get("poi_img")).isEmpty()) {
            pics.add(o("pic_id", "0", "pic_url", p.get("poi_img"), "pic_width", "640", "pic_height", "480"));
            imgs.add(o("pic_id", "0", "pic_url", p.get("poi_img"), "provider", p.containsKey("poi_img_provider") ? p.get("poi_img_provider") : ""));
        }
        return ok(o("poi_id", p.get("poi_id"), "poi_name", p.get("poi_name"), "poi_addr", p.get("poi_addr"),
                "poi_city", p.get("city"), "poi_description", p.get("poi_description"),
                "poi_lat", String.valueOf(p.get("poi_lat")), "poi_lng", String.valueOf(p.get("poi_lng")),
                "poi_lat_s", String.valueOf(p.get("poi_lat")), "poi_lng_s", String.valueOf(p.get("poi_lng")),
                "poi_star", String.valueOf(p.get("poi_star")), "poi_tag_id", p.get("poi_tag_id"),
                "poi_img_cnt", String.valueOf(pics.size()), "poi_imgs", imgs, "pic_list", pics,
                "poi_share_url", baseUrl + "page/poi/" + p.get("poi_id"), "scenic_id", p.get("scenic_id"),
                "scenic_name", s == null ? "" : s.get("scenic_name"), "way_poi", way,
                "baseInfo", o("city", p.get("city"), "des", p.get("poi_description"),
                        "scenicName", s == null ? "" : s.get("scenic_name"))));
    }

    private Object destinationList(StubServer.Req r) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> d : list(data.get("destinations"))) {
            list.add(d);
        }
        return pageOf(list, r.getInt("page", 1), r.getInt("limit", 10), "list", "nextpage");
    }

    /** QR code pages: qr/trip/ID, qr/user/ID, qr/sight/ID (read by the scanner screen). */
    private Object qr(String rest) {
        String[] parts = rest.split("[/?]");
        String id = parts.length > 1 ? parts[1] : "";
        if (rest.startsWith("trip")) {
            return o("trip_id", id);
        }
        if (rest.startsWith("user")) {
            Account a = account(id);
            return o("uid", id, "username", a == null ? "" : a.username);
        }
        return o("url", baseUrl + "page/scenic?id=" + id); // the app opens the last path segment with its id
    }

    // =====================================================================================
    // helpers
    // =====================================================================================

    static Map<String, Object> o(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> reply = o("result", o("result_code", 1, "result_msg", message));
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> fail(String message) {
        return o("result", o("result_code", 0, "result_msg", message));
    }

    /** One page (pages count from 1; 0 is read as 1) with the next page number, or -1 at the end. */
    static Map<String, Object> pageOf(List<Object> all, int page, int limit, String listKey, String nextKey) {
        int index = Math.max(page, 1);
        limit = limit <= 0 ? 10 : limit;
        int from = Math.min((index - 1) * limit, all.size());
        int to = Math.min(from + limit, all.size());
        return ok(o(listKey, new ArrayList<Object>(all.subList(from, to)), nextKey, to < all.size() ? index + 1 : -1));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int toInt(String s, int fallback) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A gender or other numeric text as a number where it is one. */
    static Object num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return s;
        }
    }

    /** Seconds from "yyyy-MM-dd", "yyyy.MM.dd" or seconds; 0 when empty or unreadable. */
    static long parseTime(String s) {
        s = s.trim();
        if (s.matches("\\d+")) {
            return Long.parseLong(s);
        }
        String[] parts = s.split("[-./ ]");
        if (parts.length >= 3) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(toInt(parts[0], 1970), toInt(parts[1], 1) - 1, toInt(parts[2], 1));
            return c.getTimeInMillis() / 1000;
        }
        return 0;
    }

    static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON array, or a comma list in a string, as strings. */
    static List<String> listOf(JsonElement e) {
        List<String> out = new ArrayList<String>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement each : e.getAsJsonArray()) {
                if (!each.isJsonNull() && !each.getAsString().trim().isEmpty()) {
                    out.add(each.getAsString().trim());
                }
            }
        } else {
            String text = e.getAsString().trim();
            if (text.startsWith("[")) {
                return listOf(JsonParser.parseString(text));
            }
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    /** The app URL-encodes some JSON parameters before sending; this undoes that once. */
    static String decodeIfNeeded(String text) throws UnsupportedEncodingException {
        String t = text.trim();
        if (t.startsWith("%") || (!t.startsWith("{") && !t.startsWith("[") && t.contains("%"))) {
            return URLDecoder.decode(t, "UTF-8");
        }
        return t;
    }

    /** Keeps uploaded bytes and returns the URL they are served at. */
    private String store(byte[] bytes, String kind) {
        String name = kind + "_" + (nextPic++) + ".jpg";
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    private byte[] placeholderPng;

    private byte[] placeholder(String path) throws IOException {
        if (placeholderPng == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x5B9BD5));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }

    /**
     * Reads browse.json from the class path (beside this class) or, failing that, from
     * stubs/server/browse.json under the working folder or the folder named by the system property
     * zhangtu.stub.data. "{base}" in it becomes this server's base URL.
     */
    static Map<String, Object> loadData(String baseUrl) {
        try {
            byte[] bytes = null;
            InputStream in = Backend.class.getResourceAsStream("browse.json");
            if (in != null) {
                bytes = StubServer.readAll(in);
            } else {
                String[] candidates = {System.getProperty("zhangtu.stub.data", ""), "stubs/server/browse.json",
                        "../stubs/server/browse.json"};
                for (String candidate : candidates) {
                    File file = new File(candidate);
                    if (!candidate.isEmpty() && file.isFile()) {
                        bytes = Files.readAllBytes(file.toPath());
                        break;
                    }
                }
            }
            if (bytes == null) {
                throw new IllegalStateException("browse.json not found (class path or stubs/server/)");
            }
            String text = new String(bytes, StandardCharsets.UTF_8).replace("{base}", baseUrl);
            Map<String, Object> parsed = StubServer.GSON.fromJson(text, new TypeToken<Map<String, Object>>() {
            }.getType());
            return (Map<String, Object>) wholeNumbers(parsed);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gson reads every JSON number as a double; whole ones become longs so that 1 stays 1. */
    @SuppressWarnings("unchecked")
    static Object wholeNumbers(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                e.setValue(wholeNumbers(e.getValue()));
            }
        } else if (value instanceof List) {
            List<Object> items = (List<Object>) value;
            for (int i = 0; i < items.size(); i++) {
                items.set(i, wholeNumbers(items.get(i)));
            }
        }
        return value;
    }
}
