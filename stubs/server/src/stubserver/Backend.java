/*
 * Stand-in for the app's back end: the in-memory data (accounts, organisations, patients, one
 * generic store per record kind, one document per patient per profile kind, uploaded files) and
 * the handlers of every path the app's Retrofit interfaces name. Seeded from seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Part;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class Backend {

    private static final String API = "/emr/m/";
    private static final String AUTH = "/m/";
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy年MM月dd日"};
    /** The id field each kind also shows its record id under. */
    private static final Map<String, String> ID_ALIAS = new HashMap<>();
    /** Fields tried in order for the newest-first ordering of records. */
    private static final String[] SORT_TS = {"visitTimeTs", "checkDateTs", "checkTimeTs", "drugStartTimeTs", "dateTs", "createDateTs", "createTimeTs"};
    /** Card labels the patient-card identify call understands besides the field names. */
    private static final Map<String, String> CARD_LABELS = new HashMap<>();

    static {
        ID_ALIAS.put("endEvent", "endEventId");
        ID_ALIAS.put("physical", "id");
        ID_ALIAS.put("indicator", "indicatorsId");
        ID_ALIAS.put("medical", "medicalHistoryId");
        String[][] labels = {{"病人ID", "patientId"}, {"患者编号", "patientId"}, {"住院号", "hospitalNumber"}, {"姓名", "userName"},
                {"性别", "userGender"}, {"出生日期", "userBirthday"}, {"手机号", "userMobile"}, {"年龄", "userAge"}};
        for (String[] l : labels) CARD_LABELS.put(l[0], l[1]);
    }

    private final String seedPath;
    private final SecureRandom random = new SecureRandom();
    private JsonObject seed;
    private List<JsonObject> accounts;
    private List<JsonObject> orgs;
    private List<JsonObject> patients;
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, JsonObject> docs = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int seq;

    Backend(String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
    }

    // ---- state, also read by tests -------------------------------------------------------------

    /** Drops everything and loads the seed again. */
    public synchronized void reset() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = objects(seed.getAsJsonArray("accounts"));
        orgs = objects(seed.getAsJsonArray("orgs"));
        patients = objects(seed.getAsJsonArray("patients"));
        records.clear();
        docs.clear();
        files.clear();
        sessions.clear();
        smsCodes.clear();
        seq = 1000;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
            for (JsonObject rec : objects(e.getValue().getAsJsonArray())) {
                Measures.dateFromToday(rec);
                addRecord(e.getKey(), rec);
            }
        }
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("docs").entrySet()) {
            for (Map.Entry<String, JsonElement> d : kind.getValue().getAsJsonObject().entrySet()) {
                docs.put(kind.getKey() + "/" + d.getKey(), d.getValue().getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The last SMS code sent to a phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The stored records of one kind (newest first), e.g. "followUp", "medication", "indicator". */
    public synchronized List<JsonObject> records(String kind) {
        return recs(kind);
    }

    public synchronized List<JsonObject> patients() {
        return patients;
    }

    public synchronized List<JsonObject> accounts() {
        return accounts;
    }

    /** The stored profile document of one kind for a patient, or null. */
    public synchronized JsonObject doc(String kind, String iotUserId) {
        return docs.get(kind + "/" + iotUserId);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** The version info the app is told about (appVersion, updatedFlag, ... may be changed). */
    public synchronized JsonObject version() {
        return seed.getAsJsonObject("version");
    }

    synchronized JsonObject session(String token) {
        String medcId = token == null ? null : sessions.get(token);
        return medcId == null ? null : first(accounts, "medcId", medcId);
    }

    // ---- routes -----------------------------------------------------------------------------

    private void api(StubServer s, String method, String path, StubServer.Handler h) {
        s.on(method, API + path, r -> {
            synchronized (this) {
                return h.handle(r);
            }
        });
    }

    private void open(StubServer s, String method, String path, StubServer.Handler h) {
        s.onOpen(method, path, r -> {
            synchronized (this) {
                return h.handle(r);
            }
        });
    }

    void register(StubServer s) {
        // auth host
        open(s, "POST", AUTH + "auth/login", this::login);
        open(s, "GET", AUTH + "auth/sms/code", this::sendSms);
        open(s, "POST", AUTH + "auth/password/reset", this::resetPassword);
        s.on("POST", AUTH + "auth/password/change", r -> {
            synchronized (this) {
                return changePassword(r);
            }
        });
        // open API calls, uploads and downloads
        open(s, "GET", API + "protocol/user", r -> seed.getAsJsonObject("protocols").get("user").getAsString());
        open(s, "GET", API + "protocol/privacy", r -> seed.getAsJsonObject("protocols").get("privacy").getAsString());
        open(s, "GET", API + "version", r -> version());
        s.on("POST", "/upload/file/upload", r -> {
            synchronized (this) {
                return upload(r);
            }
        });
        open(s, "GET", "/files/*", r -> download(r.rest));
        // uploads shown by the medical history resolve their path against the API host
        open(s, "GET", API + "f/*", r -> download("f/" + r.rest));
        open(s, "GET", "/apk/*", this::apk);
        open(s, "GET", "/appecharts/", r -> html("<html><head><meta charset=\"utf-8\"><script>"
                + "var q=(location.hash.split('?')[1])||'';location.replace('home?'+q);</script></head><body></body></html>"));
        open(s, "GET", "/appecharts/home", this::trendPage);
        // doctor
        api(s, "GET", "center/info", r -> centerInfo(r.account));
        api(s, "GET", "export/flag", r -> r.account.get("exportFlag").getAsInt());
        api(s, "POST", "export/email", this::exportEmail);
        api(s, "GET", "im/account", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("easeimUser", str(r.account, "imUser"));
            o.addProperty("easeimPassword", str(r.account, "imPassword"));
            return o;
        });
        api(s, "GET", "im/group/members", this::groupMembers);
        // what the back end registers with the IM server: read by the IM stand-in (stubs/lib/com/hyphenate)
        open(s, "GET", "/im/seed", r -> imSeed());
        // patients
        api(s, "GET", "home/flag", r -> r.account.get("addFlag").getAsInt());
        api(s, "GET", "home/data", this::homeData);
        api(s, "GET", "patient/search", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : myPatients(r)) if (str(p, "username").contains(r.q("name").trim())) out.add(basicInfo(p));
            return out;
        });
        api(s, "POST", "patient/bind/confirm", this::confirmBind);
        api(s, "POST", "patient/bind", this::bind);
        api(s, "POST", "patient/add", this::addPatient);
        api(s, "GET", "patient/info", r -> userInfo(patient(r, r.q("iotUserId"))));
        api(s, "POST", "patient/info", this::updateUserInfo);
        api(s, "GET", "patient/profile", r -> {
            JsonObject p = patient(r, r.q("iotUserId"));
            JsonObject o = new JsonObject();
            o.addProperty("userName", str(p, "username"));
            for (String k : new String[]{"userBirthday", "userGender", "userMobile"}) o.addProperty(k, str(p, k));
            return o;
        });
        api(s, "GET", "patient/surgery/latest", r -> arr(patient(r, r.q("iotUserId")), "surgeries"));
        api(s, "GET", "doc/*", this::getDoc);
        api(s, "POST", "doc/*", this::saveDoc);
        api(s, "GET", "bp/banStatus", r -> {
            String ban = str(patient(r, r.q("iotUserId")), "bpBanStatus");
            return ban.isEmpty() ? "0" : ban;
        });
        api(s, "GET", "bp/dataType", r -> ofPatient("bp", patient(r, r.q("iotUserId"))).isEmpty() ? 0 : 1);
        Measures m = new Measures(this);
        api(s, "GET", "bp/table", m::bpTable);
        api(s, "GET", "bp/trend", m::bpTrend);
        api(s, "GET", "bp/level", m::bpLevel);
        api(s, "GET", "bp/page", m::bpPage);
        api(s, "GET", "bs/table", m::bsTable);
        api(s, "GET", "bs/line", m::bsLine);
        api(s, "GET", "bs/pie", m::bsPie);
        api(s, "GET", "bs/page", m::bsPage);
        // records
        api(s, "GET", "record/*", this::getRecord);
        api(s, "POST", "record/*", this::postRecord);
        api(s, "GET", "dict/socialType", r -> seed.getAsJsonObject("dict").get("socialType"));
        api(s, "GET", "dict/relation", r -> seed.getAsJsonObject("dict").get("relation"));
        api(s, "GET", "dict/address", r -> seed.getAsJsonObject("dict").get("address"));
        api(s, "GET", "dict/drug", this::searchDrug);
        api(s, "GET", "dict/drugSecondType", r -> {
            JsonElement e = seed.getAsJsonObject("dict").getAsJsonObject("drugSecondTypes").get(r.q("typeKey"));
            return e == null ? new JsonArray() : e;
        });
        // medical history and diagnoses
        api(s, "GET", "history/detail", this::historyDetail);
        api(s, "POST", "history/diagnosis", this::searchDiagnosis);
        api(s, "POST", "history/add", this::addHistory);
        // visit information (images and PDFs by type)
        api(s, "POST", "medical/create", this::createMedical);
        api(s, "POST", "medical/details", this::medicalDetails);
        api(s, "GET", "medical/first", this::medicalFirst);
        api(s, "DELETE", "medical/*", r -> {
            JsonObject rec = findRecord(r, "medical", r.rest);
            recs("medical").remove(rec);
            return true;
        });
        // biochemical indicators and identify
        api(s, "GET", "indicator/types", this::indicatorTypes);
        api(s, "GET", "indicator/page", this::indicatorPage);
        api(s, "POST", "indicator/update", this::updateIndicator);
        api(s, "POST", "indicator/add", r -> addIndicator(r, false));
        api(s, "POST", "indicator/save", r -> addIndicator(r, true));
        api(s, "GET", "identify/indicator", this::identifyIndicator);
        api(s, "GET", "identify/patient", this::identifyPatient);
        api(s, "GET", "examine/list", this::examineList);
        // heart panels (coagulation, thyroid, cardiac enzymes, NT-proBNP)
        api(s, "POST", "heart/page", r -> {
            JsonObject b = r.json();
            List<JsonObject> rows = heartRows(patient(r, str(b, "iotUserId")), str(b, "searchType"));
            return page(rows, b.has("pageNum") ? b.get("pageNum").getAsInt() : 1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 10);
        });
    }

    // ---- auth ---------------------------------------------------------------------------------

    private Object login(Req r) {
        JsonObject b = r.json();
        List<JsonObject> found = new ArrayList<>();
        boolean known = false;
        for (JsonObject a : accounts) {
            if (!str(a, "phone").equals(str(b, "empMobile"))) continue;
            known = true;
            if (str(a, "password").equals(str(b, "empPassword"))
                    && (str(b, "empOwner").isEmpty() || str(b, "empOwner").equals(str(a, "bizId")))) found.add(a);
        }
        if (!known) throw new ApiError(400, "账号不存在");
        if (found.isEmpty()) throw new ApiError(400, "账号或密码错误");
        JsonObject out = new JsonObject();
        out.add("listBiz", bizList(found));
        if (found.size() > 1) {
            out.addProperty("token", "");
        } else {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, str(found.get(0), "medcId"));
            out.add("listBiz", new JsonArray());
            out.addProperty("token", token);
        }
        return out;
    }

    private Object sendSms(Req r) {
        String phone = r.q("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        if (first(accounts, "phone", phone) == null) throw new ApiError(400, "该手机号未注册");
        // No text message is sent. The code is zero-padded to six digits (nextInt giving 4217
        // becomes 004217), kept per phone, and printed to standard output. Tests read it back
        // through smsCode().
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": 验证码 " + code);
        return true;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new ApiError(400, "验证码错误");
        smsCodes.remove(phone);
    }

    private Object resetPassword(Req r) {
        JsonObject b = r.json();
        String phone = str(b, "empMobile");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : accounts) {
            if (str(a, "phone").equals(phone) && (str(b, "empOwner").isEmpty() || str(a, "bizId").equals(str(b, "empOwner")))) mine.add(a);
        }
        if (mine.isEmpty()) throw new ApiError(400, "该手机号未注册");
        if (!str(b, "scyCode").equals(smsCodes.get(phone))) throw new ApiError(400, "验证码错误");
        JsonObject out = new JsonObject();
        if (mine.size() > 1) {
            out.add("result", bizList(mine));
            return out;
        }
        checkCode(phone, str(b, "scyCode"));
        setPassword(mine.get(0), str(b, "empPassword"));
        out.add("result", new JsonArray());
        return out;
    }

    private Object changePassword(Req r) {
        JsonObject b = r.json();
        if (!str(b, "mobile").equals(str(r.account, "phone"))) throw new ApiError(400, "手机号与当前账号不符");
        checkCode(str(b, "mobile"), str(b, "captcha"));
        setPassword(r.account, str(b, "password"));
        return true;
    }

    private void setPassword(JsonObject account, String password) {
        if (password.isEmpty()) throw new ApiError(400, "请输入新密码");
        account.addProperty("password", password);
        sessions.values().removeIf(id -> id.equals(str(account, "medcId")));
    }

    private JsonArray bizList(List<JsonObject> accs) {
        JsonArray out = new JsonArray();
        for (JsonObject a : accs) {
            JsonObject biz = new JsonObject();
            biz.addProperty("bizId", str(a, "bizId"));
            biz.addProperty("bizName", str(first(orgs, "bizId", str(a, "bizId")), "bizName"));
            out.add(biz);
        }
        return out;
    }

    // ---- doctor -------------------------------------------------------------------------------

    private JsonObject centerInfo(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", str(a, "avatar"));
        o.addProperty("medcId", str(a, "medcId"));
        o.addProperty("medcInviteCode", str(a, "inviteCode"));
        o.addProperty("medcMobile", str(a, "phone"));
        o.addProperty("medcName", str(a, "medcName"));
        o.addProperty("medcNo", str(a, "medcNo"));
        return o;
    }

    private Object exportEmail(Req r) {
        String email = r.q("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "邮箱格式不正确");
        // No mail is sent: the address is only stored on the account, and the patient count is
        // printed to standard output.
        r.account.addProperty("exportEmail", email);
        System.out.println("[stub-server] export of " + myPatients(r).size() + " patients sent to " + email);
        return true;
    }

    private Object imSeed() {
        JsonObject users = new JsonObject();
        for (JsonObject a : accounts) users.addProperty(str(a, "imUser"), str(a, "imPassword"));
        JsonObject o = new JsonObject();
        o.add("users", users);
        o.add("groups", seed.getAsJsonArray("imGroups"));
        return o;
    }

    private Object groupMembers(Req r) {
        JsonObject g = first(objects(seed.getAsJsonArray("imGroups")), "groupId", r.q("groupId"));
        if (g == null) throw new ApiError(400, "群组不存在");
        JsonObject users = seed.getAsJsonObject("imUsers");
        JsonObject o = new JsonObject();
        JsonArray ids = g.getAsJsonArray("members");
        JsonArray avatars = new JsonArray();
        for (JsonElement id : ids) avatars.add(users.has(id.getAsString()) ? users.get(id.getAsString()).getAsString() : "");
        o.add("easeimIds", ids);
        o.add("avatarUrls", avatars);
        return o;
    }

    // ---- patients -----------------------------------------------------------------------------

    private List<JsonObject> myPatients(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : patients) if (boundTo(p, r.account)) out.add(p);
        return out;
    }

    private static boolean boundTo(JsonObject p, JsonObject account) {
        for (JsonElement d : p.getAsJsonArray("doctors")) if (d.getAsString().equals(str(account, "medcId"))) return true;
        return false;
    }

    /** The patient with this id if the doctor manages it; otherwise 405, which sends the app home. */
    JsonObject patient(Req r, String id) {
        JsonObject p = first(patients, "userId", id);
        if (p == null || !boundTo(p, r.account)) throw new ApiError(405, "该患者不在您的管理列表中");
        return p;
    }

    private static JsonObject basicInfo(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"patientId", "hospitalNumber", "userId", "userMobile", "username", "letter", "wxPhoto", "userServiceType"}) {
            o.addProperty(k, str(p, k));
        }
        o.addProperty("freeze", p.has("freeze") && p.get("freeze").getAsBoolean());
        o.add("bloodServe", arr(p, "bloodServe"));
        o.add("diagnosisList", arr(p, "diagnosisList"));
        return o;
    }

    private Object homeData(Req r) {
        String[] names = {"oneList", "twoList", "threeList", "fourList", "fiveList", "sixList", "sevenList", "eightList", "nineList"};
        JsonObject out = new JsonObject();
        for (String n : names) out.add(n, new JsonArray());
        for (JsonObject p : myPatients(r)) {
            if (!str(p, "username").contains(r.q("key").trim())) continue;
            int g = p.has("group") ? p.get("group").getAsInt() : 8;
            out.getAsJsonArray(names[g >= 1 && g <= 9 ? g - 1 : 7]).add(basicInfo(p));
        }
        return out;
    }

    private Object confirmBind(Req r) {
        JsonObject p = first(patients, "userMobile", str(r.json(), "userMobile").trim());
        if (p == null) throw new ApiError(400, "未找到该手机号的用户");
        if (boundTo(p, r.account)) throw new ApiError(400, "该用户已是您的患者");
        return basicInfo(p);
    }

    private Object bind(Req r) {
        JsonObject p = first(patients, "userId", str(r.json(), "userId"));
        if (p == null) throw new ApiError(400, "未找到该用户");
        if (p.has("freeze") && p.get("freeze").getAsBoolean()) throw new ApiError(400, "该用户已冻结");
        if (!boundTo(p, r.account)) p.getAsJsonArray("doctors").add(str(r.account, "medcId"));
        return true;
    }

    private Object addPatient(Req r) {
        JsonObject b = r.json();
        if (str(b, "userName").isEmpty()) throw new ApiError(400, "请输入姓名");
        if (first(patients, "userMobile", str(b, "userMobile")) != null) throw new ApiError(400, "该手机号已存在，请通过手机号添加患者");
        JsonObject p = new JsonObject();
        p.addProperty("userId", id("u"));
        for (String k : new String[]{"patientId", "hospitalNumber", "userBirthday", "userMobile", "userAge"}) p.addProperty(k, str(b, k));
        p.addProperty("username", str(b, "userName"));
        p.addProperty("userGender", "男".equals(str(b, "userGender")) ? "1" : "0");
        p.addProperty("letter", "");
        p.addProperty("wxPhoto", "");
        p.addProperty("userServiceType", "0");
        p.addProperty("freeze", false);
        p.addProperty("group", 8);
        p.add("bloodServe", new JsonArray());
        p.add("diagnosisList", new JsonArray());
        p.add("surgeries", new JsonArray());
        JsonArray doctors = new JsonArray();
        doctors.add(str(r.account, "medcId"));
        p.add("doctors", doctors);
        patients.add(p);
        return basicInfo(p);
    }

    private static JsonObject userInfo(JsonObject p) {
        String[] keys = {"userSscNo", "associatedUserIsTogether", "associatedUserName", "associatedUserPhoneNum", "associatedUserReleation",
                "socialSecurity", "userAge", "userBirthday", "userGender", "userIdentityNum", "userMobile", "userOccupation",
                "userProvince", "userCity", "userCounty", "userArea", "userNation", "userHeight", "userWeight"};
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(p, k));
        try {
            // the age in whole years from the saved birthday to today; the stored age when there is no birthday
            Period age = Period.between(LocalDate.parse(str(p, "userBirthday")), LocalDate.now(ZoneId.of("GMT+8")));
            o.addProperty("userAge", String.valueOf(Math.max(age.getYears(), 0)));
        } catch (DateTimeParseException e) {
            // keeps the stored age
        }
        o.addProperty("userName", str(p, "username"));
        o.addProperty("userAddress", p.has("userAddress") ? str(p, "userAddress")
                : str(p, "userProvince") + str(p, "userCity") + str(p, "userCounty") + str(p, "userArea"));
        return o;
    }

    private Object updateUserInfo(Req r) {
        JsonObject b = r.json();
        JsonObject p = patient(r, str(b, "iotUserId"));
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().equals("iotUserId") || !e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty()) continue;
            p.add(e.getKey().equals("userName") ? "username" : e.getKey(), e.getValue());
        }
        return true;
    }

    // ---- profile documents (one per patient per kind) -----------------------------------------

    private Object getDoc(Req r) {
        JsonObject p = patient(r, r.q("iotUserId"));
        JsonObject d = docs.get(r.rest + "/" + str(p, "userId"));
        if (d != null) return d;
        JsonObject template = seed.getAsJsonObject("templates").getAsJsonObject(r.rest);
        if (template == null) throw new ApiError(404, 404, "接口不存在");
        d = template.deepCopy();
        d.addProperty(d.has("userId") ? "userId" : "iotUserId", str(p, "userId"));
        return d;
    }

    /** Stores the posted document over the kind's empty template, so every field stays present. */
    private Object saveDoc(Req r) {
        JsonObject template = seed.getAsJsonObject("templates").getAsJsonObject(r.rest);
        if (template == null) throw new ApiError(404, 404, "接口不存在");
        JsonObject b = r.json();
        JsonObject p = patient(r, b.has("iotUserId") ? str(b, "iotUserId") : str(b, "userId"));
        JsonObject d = template.deepCopy();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) d.add(e.getKey(), e.getValue());
        docs.put(r.rest + "/" + str(p, "userId"), d);
        return true;
    }

    // ---- records ------------------------------------------------------------------------------

    private List<JsonObject> recs(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores a record: id (and the kind's id alias), a time stamp for every date field, newest first. */
    private JsonObject addRecord(String kind, JsonObject rec) {
        if (!rec.has("recId")) rec.addProperty("recId", id(kind.substring(0, 2)));
        if (ID_ALIAS.containsKey(kind)) rec.addProperty(ID_ALIAS.get(kind), str(rec, "recId"));
        if (!rec.has("createTime")) rec.addProperty("createTime", format(System.currentTimeMillis(), DATE_FORMATS[0]));
        stamp(rec);
        if (!rec.has("timeTs")) rec.add("timeTs", rec.get("createTimeTs"));
        List<JsonObject> list = recs(kind);
        list.add(rec);
        list.sort(Comparator.comparingLong(Backend::sortTs).reversed());
        return rec;
    }

    private static void stamp(JsonObject rec) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(rec.entrySet())) {
            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString()) continue;
            long ts = parse(e.getValue().getAsString());
            if (ts >= 0) rec.addProperty(e.getKey() + "Ts", ts);
        }
    }

    private static long sortTs(JsonObject rec) {
        for (String k : SORT_TS) {
            if (rec.has(k) && rec.get(k).isJsonPrimitive() && rec.getAsJsonPrimitive(k).isNumber()) return rec.get(k).getAsLong();
        }
        return 0;
    }

    List<JsonObject> ofPatient(String kind, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs(kind)) if (str(rec, "iotUserId").equals(str(p, "userId"))) out.add(rec);
        return out;
    }

    private JsonObject findRecord(Req r, String kind, String recId) {
        JsonObject rec = first(recs(kind), "recId", recId);
        if (rec == null) throw new ApiError(400, "记录不存在");
        patient(r, str(rec, "iotUserId"));
        return rec;
    }

    private Object getRecord(Req r) {
        String[] p = r.rest.split("/");
        String kind = p[0];
        if (p.length > 1 && p[1].equals("detail")) return named(kind, findRecord(r, kind, r.q("recId")));
        if (p.length < 2 || !p[1].equals("page")) throw new ApiError(404, 404, "接口不存在");
        List<JsonObject> list = ofPatient(kind, patient(r, r.q("iotUserId")));
        list.replaceAll(rec -> named(kind, rec));
        if (kind.equals("medication")) list.removeIf(m -> !str(m, "stopFlag").equals(String.valueOf(r.qInt("stopFlag", 0))));
        if (kind.equals("uricAcid")) list = byDay(list, "createDate", "createDate", "yyyy-MM-dd", "wechatUricAcidVo");
        if (kind.equals("physical")) list = byDay(list, "date", "checkDate", "yyyy年MM月dd日", "healthExaminationVO");
        return page(list, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
    }

    /** A record as answered: an end event with the name of its type, a medication with the name of its drug type (dict). */
    private JsonObject named(String kind, JsonObject rec) {
        JsonObject dict = seed.getAsJsonObject("dict");
        if (kind.equals("endEvent")) {
            rec = rec.deepCopy();
            rec.addProperty("endEventTypeText", str(dict.getAsJsonObject("endEventTypes"), str(rec, "endEventType")));
        } else if (kind.equals("medication") && dict.getAsJsonObject("drugTypes").has(str(rec, "drugType"))) {
            rec = rec.deepCopy();
            rec.addProperty("drugType", str(dict.getAsJsonObject("drugTypes"), str(rec, "drugType")));
        }
        return rec;
    }

    private Object postRecord(Req r) {
        JsonObject b = r.json();
        String kind = r.rest;
        long now = System.currentTimeMillis();
        switch (kind) {
            case "endEvent": {
                JsonObject p = patient(r, str(b, "userId"));
                if (str(b, "endEventContent").trim().isEmpty()) throw new ApiError(400, "请输入事件描述");
                JsonObject types = seed.getAsJsonObject("dict").getAsJsonObject("endEventTypes");
                if (!types.has(str(b, "endEventType"))) throw new ApiError(400, "请选择事件类型");
                JsonObject rec = new JsonObject();
                rec.addProperty("iotUserId", str(p, "userId"));
                rec.addProperty("endEventType", str(b, "endEventType"));
                rec.addProperty("endEventContent", str(b, "endEventContent"));
                rec.add("endImgUrlList", arr(b, "endEventImg"));
                addRecord(kind, rec);
                return true;
            }
            case "followUp":
            case "followUp/edit": {
                JsonObject p = patient(r, str(b, "iotUserId"));
                if (parse(str(b, "visitTime")) < 0) throw new ApiError(400, "请选择随访时间");
                JsonObject rec = kind.equals("followUp") ? new JsonObject() : findRecord(r, "followUp", str(b, "recId"));
                for (String k : new String[]{"visitTime", "visitContent", "visitType", "visitManner"}) rec.addProperty(k, str(b, k));
                rec.add("visitImgUrlList", arr(b, "visitImgUrlList"));
                rec.add("visitPdfUrlList", arr(b, "visitPdfUrlList"));
                if (kind.equals("followUp")) {
                    rec.addProperty("iotUserId", str(p, "userId"));
                    rec.addProperty("recCreatorName", str(r.account, "medcName"));
                    rec.addProperty("creator", str(r.account, "medcName"));
                    addRecord("followUp", rec);
                } else {
                    stamp(rec);
                    recs("followUp").sort(Comparator.comparingLong(Backend::sortTs).reversed());
                }
                return true;
            }
            case "medication": {
                JsonObject p = patient(r, str(b, "iotUserId"));
                if (str(b, "drugName").isEmpty()) throw new ApiError(400, "请选择药物名称");
                JsonObject rec = b.deepCopy();
                rec.addProperty("iotUserId", str(p, "userId"));
                rec.addProperty("stopFlag", 0);
                for (String k : new String[]{"drugStopTime", "drugStopTimeTs", "stopReason", "stopType"}) rec.addProperty(k, "");
                rec.addProperty("recCreator", str(r.account, "medcId"));
                rec.addProperty("recCreatorName", str(r.account, "medcName"));
                addRecord(kind, rec);
                return true;
            }
            case "medication/stop":
            case "medication/stopById": {
                JsonObject rec = findRecord(r, "medication", str(b, "recId"));
                if (str(rec, "stopFlag").equals("1")) throw new ApiError(400, "该药物已停用");
                String stopTime = str(b, "drugStopTime").isEmpty() ? format(now, "yyyy-MM-dd") : str(b, "drugStopTime");
                rec.addProperty("stopFlag", 1);
                rec.addProperty("drugStopTime", stopTime);
                rec.addProperty("drugStopTimeTs", Math.max(parse(stopTime), 0));
                rec.addProperty("stopReason", str(b, "stopReason"));
                rec.addProperty("stopType", str(b, "stopType"));
                if (kind.equals("medication/stopById")) {
                    JsonObject next = rec.deepCopy();
                    next.remove("recId");
                    next.remove("createTime");
                    next.addProperty("drugDosage", str(b, "drugDosage"));
                    next.addProperty("drugStartTime", stopTime);
                    next.addProperty("stopFlag", 0);
                    for (String k : new String[]{"drugStopTime", "drugStopTimeTs", "stopReason", "stopType"}) next.addProperty(k, "");
                    addRecord("medication", next);
                }
                return true;
            }
            case "bpReport":
            case "bsReport":
            case "healthReport": {
                JsonObject p = patient(r, str(b, "iotUserId"));
                if (str(b, "reportContent").trim().isEmpty()) throw new ApiError(400, "请输入报告内容");
                JsonObject rec = new JsonObject();
                rec.addProperty("iotUserId", str(p, "userId"));
                rec.addProperty("reportContent", str(b, "reportContent"));
                addRecord(kind, rec);
                return true;
            }
            default: {
                patient(r, str(b, "iotUserId"));
                addRecord(kind, b);
                return true;
            }
        }
    }

    /** Groups records by day (newest first) into {dateKey: day, itemsKey: [records]}. */
    private static List<JsonObject> byDay(List<JsonObject> list, String field, String dateKey, String dayFormat, String itemsKey) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject rec : list) {
            String day = format(Math.max(parse(str(rec, field)), 0), dayFormat);
            JsonObject g = days.get(day);
            if (g == null) {
                g = new JsonObject();
                g.addProperty(dateKey, day);
                g.add(itemsKey, new JsonArray());
                days.put(day, g);
            }
            g.getAsJsonArray(itemsKey).add(rec);
        }
        return new ArrayList<>(days.values());
    }

    /** One page (pageNum from 1) in every shape the app's page entities read. */
    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        pageNum = Math.max(pageNum, 1);
        pageSize = Math.max(pageSize, 1);
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min((pageNum - 1) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) list.add(e);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("resultList", list);
        o.addProperty("hasNextPage", to < total);
        o.addProperty("hasPreviousPage", pageNum > 1);
        o.addProperty("isFirstPage", pageNum == 1);
        o.addProperty("isLastPage", to >= total);
        o.addProperty("total", total);
        o.addProperty("pages", pages);
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageNo", pageNum);
        o.addProperty("pageSize", pageSize);
        o.addProperty("size", to - from);
        o.addProperty("startRow", to > from ? from + 1 : 0);
        o.addProperty("endRow", to);
        o.addProperty("prePage", pageNum - 1);
        o.addProperty("nextPage", to < total ? pageNum + 1 : 0);
        JsonArray nums = new JsonArray();
        for (int i = 1; i <= pages; i++) nums.add(i);
        o.add("navigatepageNums", nums);
        o.addProperty("navigatePages", pages);
        o.addProperty("navigateFirstPage", pages > 0 ? 1 : 0);
        o.addProperty("navigateLastPage", pages);
        return o;
    }

    private Object searchDrug(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : objects(seed.getAsJsonObject("dict").getAsJsonArray("drugs"))) {
            if ((str(d, "drugName") + str(d, "drugComlName")).contains(r.q("name").trim())) found.add(d);
        }
        return page(found, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
    }

    // ---- medical history ----------------------------------------------------------------------

    private List<JsonObject> diagnoses() {
        return objects(seed.getAsJsonObject("dict").getAsJsonArray("diagnosis"));
    }

    private Object searchDiagnosis(Req r) {
        JsonObject b = r.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : diagnoses()) {
            if ((str(d, "nodeName") + str(d, "className")).contains(str(b, "keyword").trim())) found.add(d);
        }
        JsonObject pg = page(found, b.has("pageNum") ? b.get("pageNum").getAsInt() : 1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 20);
        JsonObject o = new JsonObject();
        o.add("list", pg.get("list"));
        o.add("hasNextPage", pg.get("hasNextPage"));
        return o;
    }

    private Object addHistory(Req r) {
        JsonObject b = r.json();
        JsonObject p = patient(r, str(b, "iotUserId"));
        JsonArray diag = new JsonArray();
        JsonArray names = new JsonArray();
        for (String part : str(b, "diagnosis").split(",")) {
            if (part.trim().isEmpty()) continue;
            JsonObject d = first(diagnoses(), "labelId", part.trim());
            if (d == null) {
                d = new JsonObject();
                d.addProperty("labelId", part.trim());
                d.addProperty("className", "");
                d.addProperty("nodeName", part.trim());
            }
            diag.add(d);
            names.add(str(d, "nodeName"));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("iotUserId", str(p, "userId"));
        rec.add("diagnosisList", diag);
        rec.addProperty("diagnosis", String.join(",", strings(names)));
        rec.addProperty("medicalContent", str(b, "medicalContent"));
        rec.add("medicalImgUrlList", arr(b, "medicalImgUrlList"));
        rec.add("iotUserSurgeryVos", arr(b, "iotUserSurgeryVos").size() > 0 ? arr(b, "iotUserSurgeryVos") : arr(p, "surgeries"));
        rec.addProperty("recCreatorName", str(r.account, "medcName"));
        addRecord("history", rec);
        p.add("surgeries", rec.get("iotUserSurgeryVos"));
        p.add("diagnosisList", names);
        return true;
    }

    /** By history id, or by patient id for that patient's latest history (empty if none). */
    private Object historyDetail(Req r) {
        String id = r.q("recId");
        JsonObject rec = first(recs("history"), "recId", id);
        if (rec != null) {
            patient(r, str(rec, "iotUserId"));
            return rec;
        }
        JsonObject p = patient(r, id);
        List<JsonObject> mine = ofPatient("history", p);
        if (!mine.isEmpty()) return mine.get(0);
        JsonObject o = new JsonObject();
        o.add("diagnosisList", new JsonArray());
        o.addProperty("medicalContent", "");
        o.add("medicalImgUrlList", new JsonArray());
        o.add("iotUserSurgeryVos", arr(p, "surgeries"));
        return o;
    }

    // ---- visit information --------------------------------------------------------------------

    private Object createMedical(Req r) {
        JsonObject b = r.json();
        JsonObject p = patient(r, str(b, "iotUserId"));
        String type = str(b, "type");
        if (!type.matches("[1-6]")) throw new ApiError(400, "请选择资料类型");
        String day = format(System.currentTimeMillis(), "yyyy-MM-dd");
        int n = 0;
        for (JsonObject img : objects(arr(b, "wechatMedicalImgVoList"))) {
            JsonObject rec = medicalItem(p, type, day, "img");
            rec.addProperty("imgUrl", str(img, "imgUrl"));
            rec.addProperty("imgReduceUrl", str(img, "imgReduceUrl").isEmpty() ? str(img, "imgUrl") : str(img, "imgReduceUrl"));
            rec.addProperty("source", str(img, "source"));
            addRecord("medical", rec);
            n++;
        }
        if (b.has("wechatMedicalFileVo") && b.get("wechatMedicalFileVo").isJsonObject()) {
            JsonObject f = b.getAsJsonObject("wechatMedicalFileVo");
            JsonObject rec = medicalItem(p, type, day, "file");
            for (String k : new String[]{"fileName", "fileUrl", "source"}) rec.addProperty(k, str(f, k));
            addRecord("medical", rec);
            n++;
        }
        if (n == 0) throw new ApiError(400, "没有上传的资料");
        return true;
    }

    private static JsonObject medicalItem(JsonObject p, String type, String day, String form) {
        JsonObject rec = new JsonObject();
        rec.addProperty("iotUserId", str(p, "userId"));
        rec.addProperty("type", type);
        rec.addProperty("date", day);
        rec.addProperty("form", form);
        return rec;
    }

    /** Up to 5 days of one type, newest first; a date gives the days before it. */
    private Object medicalDetails(Req r) {
        JsonObject b = r.json();
        JsonObject p = patient(r, str(b, "iotUserId"));
        String before = str(b, "date");
        Map<String, JsonObject> days = new LinkedHashMap<>();
        List<JsonObject> items = ofPatient("medical", p);
        for (JsonObject m : items) {
            String day = str(m, "date");
            if (!str(m, "type").equals(str(b, "type")) || (!before.isEmpty() && day.compareTo(before) >= 0)) continue;
            JsonObject g = days.get(day);
            if (g == null) {
                if (days.size() == 5) break;
                g = new JsonObject();
                g.addProperty("date", day);
                g.add("img", new JsonArray());
                g.add("file", new JsonArray());
                days.put(day, g);
            }
            JsonObject item = new JsonObject();
            item.addProperty("medicalHistoryId", str(m, "recId"));
            item.addProperty("source", str(m, "source"));
            if (str(m, "form").equals("file")) {
                item.addProperty("fileName", str(m, "fileName"));
                item.addProperty("fileUrl", str(m, "fileUrl"));
                g.getAsJsonArray("file").add(item);
            } else {
                item.addProperty("imgUrl", str(m, "imgUrl"));
                item.addProperty("imgReduceUrl", str(m, "imgReduceUrl"));
                g.getAsJsonArray("img").add(item);
            }
        }
        return new ArrayList<>(days.values());
    }

    /** Each type that has records, with its newest image (OriginInfoFirstEntity; no image when it has files only). */
    private Object medicalFirst(Req r) {
        JsonObject p = patient(r, r.q("iotUserId"));
        JsonArray out = new JsonArray();
        for (int t = 1; t <= 6; t++) {
            JsonObject m = null;
            for (JsonObject x : ofPatient("medical", p)) {
                if (!str(x, "type").equals(String.valueOf(t)) || m != null && str(m, "form").equals("img")) continue;
                if (m == null || str(x, "form").equals("img")) m = x;
            }
            if (m == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"imgReduceUrl", "imgUrl", "type", "source"}) o.addProperty(k, str(m, k));
            o.addProperty("medicalHistoryId", str(m, "recId"));
            out.add(o);
        }
        return out;
    }

    // ---- heart panels -------------------------------------------------------------------------

    /** The values of each heart panel by the app's type: 1 凝血四项, 2 甲功七项, 3 心肌酶, 4 NT-proBNP (field:label). */
    private static final String[][] HEART_PANELS = {
            {"凝血四项", "internationalRatio:国际标准化比值", "plasmaThrombin:凝血酶原时间", "plasmaFibre:纤维蛋白原", "plasmaThree:抗凝血酶III",
                    "plasmaActivation:活化部分凝血活酶时间", "plasmaActivity:凝血酶原活动度", "plasmaDimer:D-二聚体", "thrombinDetermine:凝血酶时间"},
            {"甲功七项", "serumThyroxine:甲状腺素", "serumT3:游离T3", "serumTriiodide:三碘甲腺原氨酸", "serumTsh:促甲状腺激素",
                    "antithyroidOxide:抗甲状腺过氧化物酶抗体", "serumT4:游离T4", "antithyroidProtein:抗甲状腺球蛋白抗体"},
            {"心肌酶", "ldh:乳酸脱氢酶", "hbd:α-羟丁酸脱氢酶", "creatineKinase:肌酸激酶", "creatineIsozyme:肌酸激酶同工酶"},
            {"NT-proBNP", "proBnp:NT-proBNP"}};

    private static String[] heartPanel(String type) {
        int t = (int) num(type);
        if (t < 1 || t > HEART_PANELS.length) throw new ApiError(400, "指标类型错误");
        return HEART_PANELS[t - 1];
    }

    /** The patient's lab draws (newest first) holding a value of the panel, every panel's value filled in ("" when not measured). */
    private List<JsonObject> heartRows(JsonObject p, String type) {
        String[] panel = heartPanel(type);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : ofPatient("heart", p)) {
            boolean has = false;
            for (int i = 1; i < panel.length; i++) has |= !str(rec, panel[i].split(":")[0]).isEmpty();
            if (!has) continue;
            JsonObject o = rec.deepCopy();
            o.addProperty("createDateStr", str(rec, "createDate").length() >= 10 ? str(rec, "createDate").substring(0, 10) : "");
            for (String[] pn : HEART_PANELS) for (int i = 1; i < pn.length; i++) o.addProperty(pn[i].split(":")[0], str(rec, pn[i].split(":")[0]));
            out.add(o);
        }
        return out;
    }

    // ---- indicators ---------------------------------------------------------------------------

    private Object indicatorTypes(Req r) {
        List<JsonObject> mine = ofPatient("indicator", patient(r, r.q("iotUserId")));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject t : objects(seed.getAsJsonObject("dict").getAsJsonArray("indicatorTypes"))) {
            JsonObject o = new JsonObject();
            o.addProperty("code", str(t, "code"));
            o.addProperty("name", str(t, "name"));
            o.addProperty("index", i++);
            o.addProperty("isHave", childrenOf(mine, str(t, "code")).isEmpty() ? "0" : "1");
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> childrenOf(List<JsonObject> recs, String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : recs) for (JsonObject c : objects(arr(rec, "list"))) if (str(c, "type").equals(code)) out.add(c);
        return out;
    }

    private Object indicatorPage(Req r) {
        String code = r.q("code");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : ofPatient("indicator", patient(r, r.q("iotUserId")))) {
            List<JsonObject> kids = childrenOf(Collections.singletonList(rec), code);
            if (kids.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("checkDate", str(rec, "checkDate"));
            o.addProperty("checkJson", str(rec, "checkJson"));
            o.addProperty("indicatorsId", str(rec, "recId"));
            JsonArray list = new JsonArray();
            for (JsonObject k : kids) list.add(k);
            o.add("list", list);
            rows.add(o);
        }
        JsonObject pg = page(rows, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
        JsonObject o = new JsonObject();
        o.add("list", pg.get("list"));
        o.add("hasNextPage", pg.get("hasNextPage"));
        return o;
    }

    private Object updateIndicator(Req r) {
        JsonObject b = r.json();
        JsonObject rec = findRecord(r, "indicator", str(b, "indicatorsId"));
        if (!str(b, "checkDate").isEmpty()) rec.addProperty("checkDate", str(b, "checkDate"));
        JsonArray list = arr(rec, "list");
        for (JsonObject c : objects(arr(b, "list"))) {
            boolean replaced = false;
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "key").equals(str(c, "key"))) {
                    list.set(i, c);
                    replaced = true;
                }
            }
            if (!replaced) list.add(c);
        }
        rec.add("list", list);
        stamp(rec);
        recs("indicator").sort(Comparator.comparingLong(Backend::sortTs).reversed());
        return 1;
    }

    /** Adds a lab result; saved from a photo with isSave "1", the photo also goes to 化验单 (type 2). */
    private Object addIndicator(Req r, boolean fromPhoto) {
        JsonObject b = r.json();
        JsonObject p = patient(r, str(b, "userId"));
        if (arr(b, "list").size() == 0) throw new ApiError(400, "没有可保存的指标");
        if (parse(str(b, "checkDate")) < 0) throw new ApiError(400, "请选择化验日期");
        JsonObject rec = new JsonObject();
        rec.addProperty("iotUserId", str(p, "userId"));
        rec.addProperty("checkDate", str(b, "checkDate"));
        rec.addProperty("checkJson", "");
        rec.addProperty("imgUrl", str(b, "imgUrl"));
        rec.add("list", arr(b, "list"));
        addRecord("indicator", rec);
        if (fromPhoto && "1".equals(str(b, "isSave")) && !str(b, "imgUrl").isEmpty()) {
            JsonObject img = medicalItem(p, "2", format(System.currentTimeMillis(), "yyyy-MM-dd"), "img");
            img.addProperty("imgUrl", str(b, "imgUrl"));
            img.addProperty("imgReduceUrl", str(b, "imgUrl"));
            img.addProperty("source", "0");
            addRecord("medical", img);
        }
        return 1;
    }

    /** The key=value (or key:value) lines of an uploaded file, named by its URL or path. */
    private Map<String, String> uploadedFields(String url) {
        String path = url;
        int scheme = path.indexOf("://");
        if (scheme >= 0) path = path.substring(path.indexOf('/', scheme + 3) + 1);
        if (!files.containsKey(path) && path.startsWith("files/")) path = path.substring("files/".length());
        byte[] bytes = files.get(path);
        if (bytes == null) throw new ApiError(400, "未找到上传的文件");
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\\r?\\n")) {
            String[] kv = line.split("[=:：]", 2);
            if (kv.length == 2 && !kv[0].trim().isEmpty()) out.put(kv[0].trim(), kv[1].trim());
        }
        out.put("", path);
        return out;
    }

    private Object identifyIndicator(Req r) {
        Map<String, String> fields = uploadedFields(r.q("imgUrl"));
        JsonArray list = new JsonArray();
        int line = 0;
        for (Map.Entry<String, String> f : fields.entrySet()) {
            line++;
            for (JsonObject item : objects(seed.getAsJsonObject("dict").getAsJsonArray("indicatorItems"))) {
                if (!f.getKey().equals(str(item, "key")) && !f.getKey().equals(str(item, "keyName"))) continue;
                JsonObject c = item.deepCopy();
                c.addProperty("value", f.getValue());
                // These boxes are not measured from any picture. Every match gets a fixed 600 by
                // 40 box at left 0, with its top at 40 times its place among the file's keys, so a
                // match on the third key gets top 120.
                c.addProperty("left", 0);
                c.addProperty("top", line * 40);
                c.addProperty("width", 600);
                c.addProperty("height", 40);
                list.add(c);
            }
        }
        JsonObject o = new JsonObject();
        String date = fields.containsKey("checkDate") ? fields.get("checkDate") : fields.getOrDefault("化验日期", "");
        o.addProperty("checkDate", date);
        o.addProperty("imgUrl", fields.get(""));
        o.addProperty("isSave", "0");
        o.add("list", list);
        o.addProperty("userId", "");
        return o;
    }

    private Object identifyPatient(Req r) {
        Map<String, String> fields = uploadedFields(r.q("imgUrl"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"patientId", "hospitalNumber", "userName", "userGender", "userBirthday", "userMobile", "userAge"}) {
            o.addProperty(k, "");
        }
        for (Map.Entry<String, String> f : fields.entrySet()) {
            String k = CARD_LABELS.containsKey(f.getKey()) ? CARD_LABELS.get(f.getKey()) : f.getKey();
            if (o.has(k)) o.addProperty(k, f.getValue());
        }
        return o;
    }

    /** Lab results of the doctor's patients as flat key/value rows; a date keeps that day's only. */
    private Object examineList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : myPatients(r)) {
            for (JsonObject rec : ofPatient("indicator", p)) {
                if (!str(rec, "checkDate").startsWith(r.q("date"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("createDate", str(rec, "checkDate"));
                o.addProperty("userGender", str(p, "userGender"));
                for (JsonObject c : objects(arr(rec, "list"))) o.addProperty(str(c, "key"), str(c, "value"));
                out.add(o);
            }
        }
        return out;
    }

    // ---- files and pages ----------------------------------------------------------------------

    private Object upload(Req r) {
        JsonArray out = new JsonArray();
        for (Part part : r.parts()) {
            if (!part.name.equals("files") || part.fileName.isEmpty()) continue;
            String path = "f/" + format(System.currentTimeMillis(), "yyyyMMdd") + "/" + id("") + "-"
                    + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            // Uploaded bytes live only in this map, so reset() drops them. The group name returned
            // is always group1.
            files.put(path, part.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("bizFilePath", path);
            o.addProperty("stgGroupName", "group1");
            out.add(o);
        }
        if (out.size() == 0) throw new ApiError(400, "没有上传文件");
        return out;
    }

    private Object download(String path) {
        byte[] bytes = files.get(path);
        // a thumbnail the file host makes (<path>!m200x200.jpeg): the stored picture as it is
        if (bytes == null && path.matches(".*!m\\d+x\\d+\\.jpeg")) bytes = files.get(path = path.substring(0, path.lastIndexOf('!')));
        if (bytes == null) throw new ApiError(404, 404, "文件不存在");
        String lower = path.toLowerCase();
        String type = lower.endsWith(".pdf") ? "application/pdf" : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        return new Raw(type, bytes);
    }

    private Object apk(Req r) {
        JsonObject v = version();
        if (!r.rest.equals(str(v, "downloadLink"))) throw new ApiError(404, 404, "文件不存在");
        // The body is a short UTF-8 text naming the app and its version, not an installable
        // package. It is served only when the path equals the version's downloadLink.
        return new Raw("application/vnd.android.package-archive",
                ("stand-in APK " + str(v, "appName") + " " + str(v, "appVersion")).getBytes(StandardCharsets.UTF_8));
    }

    private static Raw html(String s) {
        return new Raw("text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** Trend chart of one patient's values of a heart panel (type as in heart/page), oldest first. */
    private Object trendPage(Req r) {
        r.account = session(r.q("Authorization"));
        if (r.account == null) throw new ApiError(401, 401, "登录已失效，请重新登录");
        JsonObject p = patient(r, r.q("userId"));
        String[] panel = heartPanel(r.q("type"));
        String[] c = new String[panel.length + 2];
        c[1] = panel[0] + "趋势";
        c[2] = "createDate";
        System.arraycopy(panel, 1, c, 3, panel.length - 1);
        List<JsonObject> rows = heartRows(p, r.q("type"));
        Collections.reverse(rows);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(c[1]).append("</title></head><body>");
        h.append("<h3 id=\"title\">").append(esc(str(p, "username"))).append(" ").append(c[1]).append("</h3>");
        String[] colors = {"#d0021b", "#4a90e2", "#2bb673", "#f5a623"};
        StringBuilder table = new StringBuilder("<table id=\"values\" border=\"1\"><tr><th>时间</th>");
        StringBuilder svg = new StringBuilder("<svg id=\"chart\" width=\"600\" height=\"220\" viewBox=\"0 0 600 220\">");
        for (int s = 3; s < c.length; s++) {
            String[] f = c[s].split(":");
            table.append("<th>").append(f[1]).append("</th>");
            double max = 1;
            for (JsonObject row : rows) max = Math.max(max, num(str(row, f[0])));
            StringBuilder pts = new StringBuilder();
            for (int i = 0; i < rows.size(); i++) {
                double x = rows.size() == 1 ? 300 : 20 + 560.0 * i / (rows.size() - 1);
                double y = 200 - 180 * num(str(rows.get(i), f[0])) / max;
                pts.append(String.format("%.1f,%.1f ", x, y));
            }
            svg.append("<polyline fill=\"none\" stroke=\"").append(colors[(s - 3) % colors.length]).append("\" points=\"").append(pts.toString().trim()).append("\"/>");
        }
        table.append("</tr>");
        for (JsonObject row : rows) {
            table.append("<tr><td>").append(esc(str(row, c[2]))).append("</td>");
            for (int s = 3; s < c.length; s++) table.append("<td>").append(esc(str(row, c[s].split(":")[0]))).append("</td>");
            table.append("</tr>");
        }
        h.append(rows.isEmpty() ? "<p id=\"empty\">暂无数据</p>" : svg.append("</svg>").toString() + table.append("</table>"));
        return html(h.append("</body></html>").toString());
    }

    // ---- small helpers ------------------------------------------------------------------------

    private String id(String prefix) {
        return prefix + (++seq);
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static JsonObject first(List<JsonObject> list, String k, String v) {
        for (JsonObject o : list) if (str(o, k).equals(v)) return o;
        return null;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Milliseconds of a date or date-time in one of DATE_FORMATS (GMT+8), or -1. */
    static long parse(String s) {
        for (String f : DATE_FORMATS) {
            SimpleDateFormat fmt = new SimpleDateFormat(f);
            fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            fmt.setLenient(false);
            try {
                if (s.length() == fmt.format(fmt.parse(s)).length()) return fmt.parse(s).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        return -1;
    }

    static String format(long ms, String pattern) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return fmt.format(ms);
    }
}
