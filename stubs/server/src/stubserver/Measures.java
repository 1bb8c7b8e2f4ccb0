/*
 * Stand-in for the back end's blood-pressure and blood-sugar services: the week table, trend,
 * cardiovascular level and paged list of blood pressure, and the month table, trend line, pie and
 * paged list of blood sugar, all computed from the readings kept per patient ("bp" and "bs"
 * records of Backend). Seed readings may give "daysAgo" and "at" instead of a date, so they stay
 * near today.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Measures {

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] LEVELS = {"正常", "正常高值", "血压偏低", "1级高血压", "2级高血压", "3级高血压"};
    private static final String[] MARKS = {"未选择", "凌晨3点", "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨"};
    private static final String[] BS_STATUS = {"偏低", "正常", "偏高"};

    private final Backend b;

    Measures(Backend b) {
        this.b = b;
    }

    /** A seed reading with "daysAgo" and "at" gets its checkTime from today (GMT+8). */
    static void dateFromToday(JsonObject rec) {
        if (!rec.has("daysAgo")) return;
        long day = Backend.parse(Backend.format(System.currentTimeMillis(), "yyyy-MM-dd"));
        String at = rec.has("at") ? Backend.str(rec, "at") : "08:00:00";
        rec.addProperty("checkTime", Backend.format(day - rec.get("daysAgo").getAsInt() * DAY, "yyyy-MM-dd") + " " + at);
        rec.remove("daysAgo");
        rec.remove("at");
    }

    // ---- blood pressure ------------------------------------------------------------------------

    /** 0 normal, 1 normal high, 2 low, 3..5 hypertension grade 1..3. */
    static int level(double sbp, double dbp) {
        if (sbp >= 180 || dbp >= 110) return 5;
        if (sbp >= 160 || dbp >= 100) return 4;
        if (sbp >= 140 || dbp >= 90) return 3;
        if (sbp < 90 || dbp < 60) return 2;
        if (sbp >= 120 || dbp >= 80) return 1;
        return 0;
    }

    /** Three-hour slot of the day, 1 (0-3点) .. 8 (21-24点). */
    private static int slot(JsonObject rec) {
        return Integer.parseInt(Backend.format(ts(rec), "H")) / 3 + 1;
    }

    private static long ts(JsonObject rec) {
        return rec.get("checkTimeTs").getAsLong();
    }

    private static double n(JsonObject rec, String k) {
        try {
            return Double.parseDouble(Backend.str(rec, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String avg(List<JsonObject> recs, String k) {
        double s = 0;
        for (JsonObject r : recs) s += n(r, k);
        return String.valueOf(Math.round(s / Math.max(recs.size(), 1)));
    }

    /** The patient's readings of one kind between from and to (ms, inclusive), oldest first. */
    private List<JsonObject> readings(Req r, String kind, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : b.ofPatient(kind, b.patient(r, r.q("iotUserId")))) {
            if (ts(rec) >= from && ts(rec) <= to) out.add(rec);
        }
        out.sort(Comparator.comparingLong(Measures::ts));
        return out;
    }

    private long dayStart(String day) {
        long t = Backend.parse(day);
        if (t < 0) throw new StubServer.ApiError(400, "日期格式错误");
        return t;
    }

    Object bpTable(Req r) {
        long begin = dayStart(r.q("beginTime"));
        long end = dayStart(r.q("endTime"));
        List<JsonObject> all = readings(r, "bp", begin, end + DAY - 1);
        int[] counts = new int[6];
        JsonArray list = new JsonArray();
        for (long day = begin; day <= end; day += DAY) {
            Map<Integer, List<JsonObject>> slots = new LinkedHashMap<>();
            for (JsonObject rec : all) {
                if (ts(rec) >= day && ts(rec) < day + DAY) slots.computeIfAbsent(slot(rec), k -> new ArrayList<>()).add(rec);
            }
            JsonArray forms = new JsonArray();
            for (Map.Entry<Integer, List<JsonObject>> e : slots.entrySet()) {
                List<JsonObject> recs = e.getValue();
                JsonObject f = new JsonObject();
                f.addProperty("checkTime", Backend.str(recs.get(recs.size() - 1), "checkTime"));
                f.addProperty("dateId", "D" + e.getKey());
                f.addProperty("systolic", avg(recs, "systolic"));
                f.addProperty("diastolic", avg(recs, "diastolic"));
                f.addProperty("pulseRate", avg(recs, "pulseRate"));
                int lv = level(Double.parseDouble(avg(recs, "systolic")), Double.parseDouble(avg(recs, "diastolic")));
                f.addProperty("level", lv);
                counts[lv]++;
                forms.add(f);
            }
            JsonObject item = new JsonObject();
            item.addProperty("dateStr", Backend.format(day, "yyyy-MM-dd"));
            item.add("listVo", forms);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("beginTime", r.q("beginTime"));
        o.addProperty("endTime", r.q("endTime"));
        o.add("list", list);
        o.addProperty("total", String.valueOf(all.size()));
        o.addProperty("regularBlood", String.valueOf(counts[0] + counts[1]));
        o.addProperty("oneLevelBlood", String.valueOf(counts[3]));
        o.addProperty("twoLevelBlood", String.valueOf(counts[4]));
        o.addProperty("threeLevelBlood", String.valueOf(counts[5]));
        o.addProperty("drugAfterBlood", "0");
        return o;
    }

    private static JsonObject reading(JsonObject rec) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"checkTime", "diastolic", "equipmentName", "pulseRate", "systolic"}) o.addProperty(k, Backend.str(rec, k));
        o.addProperty("checkTimeTs", String.valueOf(ts(rec)));
        return o;
    }

    /** Exceptional readings against the home guide 135/85: K-01 high, K-02 low, P-01 fast and P-02 slow pulse. */
    private static void exceptions(JsonObject rec, JsonArray out) {
        double sbp = n(rec, "systolic"), dbp = n(rec, "diastolic"), hr = n(rec, "pulseRate");
        List<String> codes = new ArrayList<>();
        if (sbp >= 135 || dbp >= 85) codes.add("K-01");
        if (sbp < 90 || dbp < 60) codes.add("K-02");
        if (hr > 100) codes.add("P-01");
        if (hr > 0 && hr < 60) codes.add("P-02");
        for (String c : codes) {
            JsonObject o = reading(rec);
            o.remove("equipmentName");
            o.addProperty("guideSystolic", 135);
            o.addProperty("guideDiastolic", 85);
            o.addProperty("tmplIden", c);
            out.add(o);
        }
    }

    Object bpTrend(Req r) {
        long from = Long.parseLong(r.q("startTime"));
        long to = Long.parseLong(r.q("endTime"));
        int timeType = r.qInt("timeType", 9);
        List<JsonObject> inRange = readings(r, "bp", from, to);
        List<JsonObject> shown = new ArrayList<>();
        Map<Integer, List<JsonObject>> slots = new LinkedHashMap<>();
        for (JsonObject rec : inRange) {
            slots.computeIfAbsent(slot(rec), k -> new ArrayList<>()).add(rec);
            if (timeType == 9 || slot(rec) == timeType) shown.add(rec);
        }
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject rec : shown) days.computeIfAbsent(Backend.format(ts(rec), "yyyy-MM-dd"), k -> new ArrayList<>()).add(rec);
        JsonArray vos = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("checkDate", e.getKey());
            vo.addProperty("checkDateTs", String.valueOf(Backend.parse(e.getKey())));
            vo.addProperty("avgSystolic", avg(e.getValue(), "systolic"));
            vo.addProperty("avgDiastolic", avg(e.getValue(), "diastolic"));
            vo.addProperty("avgPulseRate", avg(e.getValue(), "pulseRate"));
            vo.addProperty("isAvg", e.getValue().size() > 1 ? 1 : 0);
            JsonArray items = new JsonArray();
            for (JsonObject rec : e.getValue()) items.add(reading(rec));
            vo.add("bloodPressureVoList", items);
            vos.add(vo);
        }
        JsonArray types = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : slots.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("timeType", String.valueOf(e.getKey()));
            t.addProperty("level", String.valueOf(level(n(avgOf(e.getValue()), "systolic"), n(avgOf(e.getValue()), "diastolic"))));
            types.add(t);
        }
        if (!inRange.isEmpty()) {
            JsonObject t = new JsonObject();
            t.addProperty("timeType", "9");
            t.addProperty("level", String.valueOf(level(n(avgOf(inRange), "systolic"), n(avgOf(inRange), "diastolic"))));
            types.add(t);
        }
        JsonArray ex = new JsonArray();
        for (int i = shown.size() - 1; i >= 0; i--) exceptions(shown.get(i), ex);
        JsonObject o = new JsonObject();
        o.addProperty("guideSystolic", 135);
        o.addProperty("guideDiastolic", 85);
        for (String k : new String[]{"Systolic", "Diastolic", "PulseRate"}) {
            String f = Character.toLowerCase(k.charAt(0)) + k.substring(1);
            double max = 0, min = 0;
            for (int i = 0; i < shown.size(); i++) {
                double v = n(shown.get(i), f);
                max = i == 0 ? v : Math.max(max, v);
                min = i == 0 ? v : Math.min(min, v);
            }
            o.addProperty("avg" + k, shown.isEmpty() ? "" : avg(shown, f));
            o.addProperty("max" + k, shown.isEmpty() ? "" : String.valueOf(Math.round(max)));
            o.addProperty("min" + k, shown.isEmpty() ? "" : String.valueOf(Math.round(min)));
        }
        o.addProperty("startDate", Backend.format(from, "yyyy-MM-dd"));
        o.addProperty("endDate", Backend.format(to, "yyyy-MM-dd"));
        o.add("wechatBloodPressureVoList", vos);
        o.add("bloodPressureAvgTypeVoList", types);
        o.add("medcBloodPressureVoList", ex);
        return o;
    }

    private static JsonObject avgOf(List<JsonObject> recs) {
        JsonObject o = new JsonObject();
        o.addProperty("systolic", avg(recs, "systolic"));
        o.addProperty("diastolic", avg(recs, "diastolic"));
        return o;
    }

    /** Risk from the grade of the patient's average reading, one step up with a heart disease or diabetes diagnosis. */
    Object bpLevel(Req r) {
        JsonObject p = b.patient(r, r.q("iotUserId"));
        List<JsonObject> all = b.ofPatient("bp", p);
        int lv = all.isEmpty() ? 0 : level(n(avgOf(all), "systolic"), n(avgOf(all), "diastolic"));
        int risk = lv >= 5 ? 3 : lv == 4 ? 2 : lv == 3 ? 1 : 0;
        String diagnoses = Backend.str(p, "diagnosisList");
        if (diagnoses.contains("冠心病") || diagnoses.contains("心力衰竭") || diagnoses.contains("糖尿病")) risk = Math.min(risk + 1, 3);
        JsonObject o = new JsonObject();
        o.addProperty("cardiovascularLevel", new String[]{"低危", "中危", "高危", "很高危"}[risk]);
        o.addProperty("phasedSystolic", risk >= 2 ? "140" : "150");
        o.addProperty("phasedDiastolic", "90");
        o.addProperty("finalSystolic", risk >= 1 ? "130" : "140");
        o.addProperty("finalDiastolic", "80");
        o.addProperty("guideSystolic", "135");
        o.addProperty("guideDiastolic", "85");
        o.addProperty("userName", Backend.str(p, "username"));
        return o;
    }

    /** Readings newest first, one row each; measurePlace 1 family / 2 clinic filters, 0 keeps all. */
    Object bpPage(Req r) {
        int place = r.qInt("measurePlace", 0);
        List<JsonObject> all = readings(r, "bp", Long.MIN_VALUE, Long.MAX_VALUE);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject rec = all.get(i);
            int recPlace = rec.has("measurePlace") ? rec.get("measurePlace").getAsInt() : 1;
            if (place != 0 && recPlace != place) continue;
            JsonObject vo = new JsonObject();
            vo.addProperty("avgSystolic", Backend.str(rec, "systolic"));
            vo.addProperty("avgDiastolic", Backend.str(rec, "diastolic"));
            vo.addProperty("avgPulseRate", Backend.str(rec, "pulseRate"));
            vo.addProperty("checkDateCopy", ts(rec));
            vo.addProperty("checkTime", Backend.str(rec, "checkTime"));
            vo.addProperty("level", level(n(rec, "systolic"), n(rec, "diastolic")));
            vo.addProperty("dataSource", Backend.str(rec, "equipmentName"));
            vo.addProperty("measurePlace", recPlace);
            JsonArray items = new JsonArray();
            items.add(reading(rec));
            vo.add("bloodPressureVoList", items);
            rows.add(vo);
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) list.add(rows.get(i).getAsJsonObject());
        return Backend.page(list, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
    }

    // ---- blood sugar ---------------------------------------------------------------------------

    /** 0 low, 1 normal, 2 high: below 3.9 is low; above 7.0 fasting or before a meal, above 10.0 otherwise, is high. */
    static int bsStatus(double v, String mark) {
        if (v < 3.9) return 0;
        boolean fasting = mark.equals("2") || mark.equals("4") || mark.equals("6");
        return v > (fasting ? 7.0 : 10.0) ? 2 : 1;
    }

    private static JsonObject bsReading(JsonObject rec) {
        String mark = Backend.str(rec, "recordType");
        int st = bsStatus(n(rec, "cmmGl"), mark);
        JsonObject o = new JsonObject();
        o.addProperty("checkTime", Backend.str(rec, "checkTime"));
        o.addProperty("checkTimeTs", ts(rec));
        o.addProperty("cmmGl", Backend.str(rec, "cmmGl"));
        o.addProperty("recordType", mark);
        int m = mark.matches("\\d") ? Integer.parseInt(mark) : 0;
        o.addProperty("recordTypeName", MARKS[m]);
        o.addProperty("bsCheckStatus", String.valueOf(st));
        o.addProperty("bsCheckStatusName", BS_STATUS[st]);
        return o;
    }

    /** The month that starts at "month" (ms of the 1st, GMT+8): one row per day with readings, the last reading of each mark. */
    Object bsTable(Req r) {
        long begin = Long.parseLong(r.q("month"));
        String ym = Backend.format(begin, "yyyy-MM");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject rec : readings(r, "bs", begin, Long.MAX_VALUE)) if (Backend.format(ts(rec), "yyyy-MM").equals(ym)) all.add(rec);
        int[] counts = new int[3];
        Map<String, Map<String, JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject rec : all) {
            JsonObject o = bsReading(rec);
            counts[Integer.parseInt(Backend.str(o, "bsCheckStatus"))]++;
            days.computeIfAbsent(Backend.format(ts(rec), "yyyy-MM-dd"), k -> new LinkedHashMap<>()).put(Backend.str(o, "recordType"), o);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, JsonObject>> e : days.entrySet()) {
            JsonArray forms = new JsonArray();
            for (JsonObject o : e.getValue().values()) {
                o.remove("checkTime");
                o.remove("checkTimeTs");
                forms.add(o);
            }
            JsonObject item = new JsonObject();
            item.addProperty("checkDate", e.getKey());
            item.addProperty("checkDateTs", Backend.parse(e.getKey()));
            item.add("dayBsFormList", forms);
            list.add(item);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) rows.add(list.get(i).getAsJsonObject());
        JsonObject o = Backend.page(rows, 1, Math.max(rows.size(), 1));
        o.addProperty("hasValidData", !all.isEmpty());
        o.addProperty("monthLowTimes", String.valueOf(counts[0]));
        o.addProperty("monthNormalTimes", String.valueOf(counts[1]));
        o.addProperty("monthHighTimes", String.valueOf(counts[2]));
        o.addProperty("monthTotalTimes", String.valueOf(all.size()));
        return o;
    }

    /** Readings of one mark between two days (yyyy-MM-dd, inclusive). */
    private List<JsonObject> bsOfType(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : readings(r, "bs", dayStart(r.q("startTime")), dayStart(r.q("endTime")) + DAY - 1)) {
            if (Backend.str(rec, "recordType").equals(r.q("recordType"))) out.add(rec);
        }
        return out;
    }

    Object bsLine(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : bsOfType(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("checkTime", Backend.str(rec, "checkTime"));
            o.addProperty("checkTimeTs", ts(rec));
            o.addProperty("cmmGl", Backend.str(rec, "cmmGl"));
            out.add(o);
        }
        return out;
    }

    Object bsPie(Req r) {
        List<JsonObject> recs = bsOfType(r);
        int[] counts = new int[3];
        for (JsonObject rec : recs) counts[bsStatus(n(rec, "cmmGl"), Backend.str(rec, "recordType"))]++;
        JsonArray out = new JsonArray();
        for (int st = 0; st < 3; st++) {
            JsonObject o = new JsonObject();
            o.addProperty("bsCheckStatus", String.valueOf(st));
            o.addProperty("bsCheckStatusName", BS_STATUS[st]);
            o.addProperty("count", String.valueOf(counts[st]));
            o.addProperty("proportion", recs.isEmpty() ? "0" : String.valueOf(Math.round(counts[st] * 1000.0 / recs.size()) / 10.0));
            out.add(o);
        }
        return out;
    }

    /** Days with readings, newest first, ten days a page. */
    Object bsPage(Req r) {
        List<JsonObject> all = readings(r, "bs", Long.MIN_VALUE, Long.MAX_VALUE);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            days.computeIfAbsent(Backend.format(ts(all.get(i)), "yyyy-MM-dd"), k -> new JsonArray()).add(bsReading(all.get(i)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("checkDate", e.getKey());
            d.addProperty("checkDateTs", Backend.parse(e.getKey()));
            d.add("dayBsList", e.getValue());
            rows.add(d);
        }
        return Backend.page(rows, r.qInt("pageNum", 1), r.qInt("pageSize", 10));
    }
}
