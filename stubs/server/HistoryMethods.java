// Stand-in for the app's backend: the detector data methods (day/month views, history lists, scene and device removal).
package server;

import static server.BackendServer.failure;
import static server.BackendServer.required;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything is computed from what DeviceMethods keeps: the readings ("realtime_data"), the saved
 * detections ("realtime_saves", each covering its device's readings from start_time to end_time),
 * the scenes ("realtime_places") and the bound devices ("devices"). The older history screens
 * also upload a device's hourly history ("history_data"); their views read a device's readings of
 * both kinds. Times in the tables are "yyyy-MM-dd HH:mm:ss"; the lists answer them in seconds.
 */
public class HistoryMethods {
    private static final String PREFIX = "yuchen.formaldehydedetector.";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private final BackendServer server;

    HistoryMethods(BackendServer server) {
        this.server = server;
        server.register(PREFIX + "realtime.dayview.get", call -> views(call, "get_day_view_response", "day_views", "day_view",
                10, call.param("startdatetime"), call.param("enddatetime")));
        server.register(PREFIX + "realtime.monthview.get", call -> views(call, "get_month_view_response", "month_views", "month_view",
                7, call.param("yearnumber") + "-01-01 00:00:00", call.param("yearnumber") + "-12-31 23:59:59"));
        server.register(PREFIX + "realtime.last.get", this::last);
        server.register(PREFIX + "realtimedata.list.get", this::list);
        server.register(PREFIX + "realtime.place.delete", this::deletePlace);
        server.register(PREFIX + "device.name.save", call -> {
            device(call).addProperty("device_name", required(call, "devicename"));
            return AccountMethods.wrap("number_result_response", "number_result", "1");
        });
        server.register(PREFIX + "device.delete", call -> {
            server.table("devices").remove(device(call));
            return AccountMethods.wrap("number_result_response", "number_result", "1");
        });
        server.register(PREFIX + "history.dayview.get", call -> deviceViews(call, "get_day_view_response", "day_views", "day_view", 0));
        server.register(PREFIX + "history.weekview.get", call -> deviceViews(call, "get_month_view_response", "week_views", "week_view", 1));
        server.register(PREFIX + "history.monthview.get", call -> deviceViews(call, "get_month_view_response", "month_views", "month_view", 2));
        server.register(PREFIX + "history.multipleupload", this::uploadHistory);
        server.register(PREFIX + "missingdate.get", this::missingDates);
    }

    /**
     * The user's detections of the scene named placename (and of devicenum when sent) that
     * started between from and to, one entry per day (length 10) or month (length 7) of their
     * start: the average of their readings, the detections, and the hourly averages (hour 1 is
     * 00:00-00:59).
     */
    private JsonObject views(BackendServer.Call call, String wrapper, String key, String item, int length, String from, String to) {
        String userId = server.accounts.requireUser(call);
        String device = call.param("devicenum");
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject save : server.table("realtime_saves")) {
            String start = string(save, "start_time");
            if (userId.equals(string(save, "user_id")) && String.valueOf(call.param("placename")).equals(string(save, "place"))
                    && (device == null || device.isEmpty() || device.equals(string(save, "device_num")))
                    && start.compareTo(from) >= 0 && start.compareTo(to) <= 0) {
                groups.computeIfAbsent(start.substring(0, length), k -> new ArrayList<>()).add(save);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            List<JsonObject> readings = new ArrayList<>();
            JsonArray records = new JsonArray();
            for (JsonObject save : group.getValue()) {
                List<JsonObject> covered = readings(save);
                readings.addAll(covered);
                JsonObject record = new JsonObject();
                record.addProperty("device_name", deviceName(save));
                record.add("start_time", save.get("start_time"));
                record.add("end_time", save.get("end_time"));
                record.addProperty("concentration", average(covered));
                records.add(record);
            }
            JsonObject view = new JsonObject();
            view.addProperty("record_date", group.getKey());
            view.addProperty("avg_concentration", average(readings));
            view.add("date_records", BackendServer.list("date_record", records));
            if (length == 10) {
                view.add("hour_dates", BackendServer.list("hour_date", hours(readings, 1)));
            }
            list.add(view);
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_item", list.size());
        response.add(key, BackendServer.list(item, list));
        JsonObject root = new JsonObject();
        root.add(wrapper, response);
        return root;
    }

    /** The user's latest detection of the scene (and device when sent), started between starttime and endtime when sent. */
    private JsonObject last(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String device = call.param("devicenum");
        String from = call.param("starttime");
        String to = call.param("endtime");
        JsonObject last = null;
        for (JsonObject save : server.table("realtime_saves")) {
            String start = string(save, "start_time");
            if (userId.equals(string(save, "user_id")) && String.valueOf(call.param("placename")).equals(string(save, "place"))
                    && (device == null || device.isEmpty() || device.equals(string(save, "device_num")))
                    && (from == null || from.isEmpty() || start.compareTo(from) >= 0) && (to == null || to.isEmpty() || start.compareTo(to) <= 0)) {
                last = save;
            }
        }
        JsonObject response = new JsonObject();
        if (last != null) {
            response.add("realtime_count", summary(last));
            response.add("device_detail", deviceOf(last));
        }
        JsonObject root = new JsonObject();
        root.add("get_realtime_count_response", response);
        return root;
    }

    /** The user's detections with the device, newest first, started between mindatetime and maxdatetime (seconds) when maxdatetime is above 0; paged. */
    private JsonObject list(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        long min = number(call.param("mindatetime"));
        long max = number(call.param("maxdatetime"));
        List<JsonObject> saves = new ArrayList<>();
        for (JsonObject save : server.table("realtime_saves")) {
            long start = seconds(string(save, "start_time"));
            if (userId.equals(string(save, "user_id")) && String.valueOf(call.param("macaddress")).equals(string(save, "device_num"))
                    && (max <= 0 || start >= min && start <= max)) {
                saves.add(0, summary(save));
            }
        }
        int size = (int) Math.max(1, number(call.param("pagesize")));
        int from = (int) Math.max(0, (number(call.param("pagenum")) - 1) * size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(saves.size(), from + size); i++) {
            page.add(saves.get(i));
        }
        JsonObject summaries = BackendServer.list("realtime_data_summary", page);
        summaries.addProperty("total_item", saves.size());
        JsonObject response = new JsonObject();
        response.addProperty("total_item", saves.size());
        response.add("realtime_data_summary_list", summaries);
        JsonObject root = new JsonObject();
        root.add("get_uploaded_realtime_datalist_response", response);
        return root;
    }

    /** Removes one of the user's own scenes with the detections saved to it. */
    private JsonObject deletePlace(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String id = required(call, "id");
        if (!server.table("realtime_places").removeIf(place -> id.equals(string(place, "id")) && userId.equals(string(place, "user_id")))) {
            throw failure("isv.place-not-exist", "场景不存在");
        }
        server.table("realtime_saves").removeIf(save -> userId.equals(string(save, "user_id")) && id.equals(string(save, "place_id")));
        return AccountMethods.wrap("number_result_response", "number_result", "1");
    }

    /** The session user's device with the MAC address macaddress. */
    private JsonObject device(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String mac = required(call, "macaddress");
        for (JsonObject device : server.table("devices")) {
            if (userId.equals(string(device, "user_id")) && mac.equals(string(device, "mac_address"))) {
                return device;
            }
        }
        throw failure("isv.device-not-bound", "设备未绑定");
    }

    /** The device's readings between startdatetime and enddatetime by day (type 0), by Monday-to-Sunday week (1) or by month (2). */
    private JsonObject deviceViews(BackendServer.Call call, String wrapper, String key, String item, int type) {
        server.accounts.requireUser(call);
        String from = call.param("startdatetime") == null ? "" : call.param("startdatetime");
        String to = call.param("enddatetime") == null ? "9" : call.param("enddatetime");
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject reading : deviceReadings(required(call, "deviceid"))) {
            String time = string(reading, "create_time");
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                String group = time.substring(0, type == 2 ? 7 : 10);
                if (type == 1) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(seconds(group + " 00:00:00") * 1000);
                    day.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                    group = String.format(Locale.ROOT, "%tF", day);
                    day.add(Calendar.DATE, 6);
                    group += "," + String.format(Locale.ROOT, "%tF", day);
                }
                groups.computeIfAbsent(group, k -> new ArrayList<>()).add(reading);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject view = new JsonObject();
            view.addProperty("record_date", group.getKey());
            view.addProperty("avg_concentration", String.valueOf(average(group.getValue())));
            view.addProperty("type", type);
            if (type == 0) {
                view.add("hour_dates", BackendServer.list("hour_date", hours(group.getValue(), 0)));
            }
            list.add(view);
        }
        if (type == 1 && call.param("week") != null) {
            while (list.size() > number(call.param("week"))) {
                list.remove(0);
            }
        }
        JsonObject response = new JsonObject();
        response.add(key, BackendServer.list(item, list));
        JsonObject root = new JsonObject();
        root.add(wrapper, response);
        return root;
    }

    /** Keeps each hourly reading read back from a device: number_result counts them. */
    private JsonObject uploadHistory(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        int count = 0;
        for (JsonElement element : new JsonParser().parse(required(call, "formaldehydes")).getAsJsonArray()) {
            JsonObject reading = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.add("device_num", reading.get("macaddress"));
            row.add("concentration", reading.get("concentration"));
            row.add("create_time", reading.get("create_time"));
            server.table("history_data").add(row);
            count++;
        }
        return AccountMethods.wrap("number_result_response", "number_result", String.valueOf(count));
    }

    /** The days from the device's first binding up to yesterday without any reading of it. */
    private JsonObject missingDates(BackendServer.Call call) {
        server.accounts.requireUser(call);
        String mac = required(call, "macaddress");
        String first = null;
        for (JsonObject device : server.table("devices")) {
            String created = string(device, "create_time");
            if (mac.equals(string(device, "mac_address")) && (first == null || created.compareTo(first) < 0)) {
                first = created;
            }
        }
        Calendar day = Calendar.getInstance();
        String today = String.format(Locale.ROOT, "%tF", day);
        if (first != null) {
            day.setTimeInMillis(seconds(first.substring(0, 10) + " 00:00:00") * 1000);
        }
        Set<String> found = new HashSet<>();
        for (JsonObject reading : deviceReadings(mac)) {
            found.add(string(reading, "create_time").substring(0, 10));
        }
        JsonArray days = new JsonArray();
        for (String date = String.format(Locale.ROOT, "%tF", day); date.compareTo(today) < 0; date = String.format(Locale.ROOT, "%tF", day)) {
            if (!found.contains(date)) {
                JsonObject missing = new JsonObject();
                missing.addProperty("date_value", date);
                days.add(missing);
            }
            day.add(Calendar.DATE, 1);
        }
        JsonObject response = new JsonObject();
        response.add("missing_dates", BackendServer.list("missing_date", days));
        JsonObject root = new JsonObject();
        root.add("get_none_datetime_response", response);
        return root;
    }

    /** The readings a detection covers: its user's and device's, from start_time to end_time. */
    private List<JsonObject> readings(JsonObject save) {
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject reading : server.table("realtime_data")) {
            String time = string(reading, "create_time");
            if (string(save, "user_id").equals(string(reading, "user_id")) && string(save, "device_num").equals(string(reading, "device_num"))
                    && time.compareTo(string(save, "start_time")) >= 0 && time.compareTo(string(save, "end_time")) <= 0) {
                readings.add(reading);
            }
        }
        return readings;
    }

    /** All readings of the device, uploaded live or read back from its history. */
    private List<JsonObject> deviceReadings(String mac) {
        List<JsonObject> readings = new ArrayList<>();
        for (String table : new String[]{"realtime_data", "history_data"}) {
            for (JsonObject reading : server.table(table)) {
                if (mac.equals(string(reading, "device_num"))) {
                    readings.add(reading);
                }
            }
        }
        return readings;
    }

    /** Hourly averages of the readings; hour is the hour of day plus first. */
    private static JsonArray hours(List<JsonObject> readings, int first) {
        Map<Integer, List<JsonObject>> hours = new TreeMap<>();
        for (JsonObject reading : readings) {
            hours.computeIfAbsent(Integer.parseInt(string(reading, "create_time").substring(11, 13)) + first, k -> new ArrayList<>()).add(reading);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> hour : hours.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("hour", hour.getKey());
            row.addProperty("concentration", average(hour.getValue()));
            list.add(row);
        }
        return list;
    }

    /** A detection as the lists answer it: times in seconds, with its device. */
    private JsonObject summary(JsonObject save) {
        JsonObject summary = new JsonParser().parse(save.toString()).getAsJsonObject();
        summary.addProperty("start_time", String.valueOf(seconds(string(save, "start_time"))));
        summary.addProperty("end_time", String.valueOf(seconds(string(save, "end_time"))));
        summary.add("device_detail", deviceOf(save));
        return summary;
    }

    /** The device row of the detection's user and device, or null once it is deleted. */
    private JsonObject deviceOf(JsonObject save) {
        for (JsonObject device : server.table("devices")) {
            if (string(save, "user_id").equals(string(device, "user_id")) && string(save, "device_num").equals(string(device, "mac_address"))) {
                return device;
            }
        }
        return null;
    }

    private String deviceName(JsonObject save) {
        JsonObject device = deviceOf(save);
        String name = device == null ? null : string(device, "device_name");
        return name == null ? string(save, "device_num") : name;
    }

    /** The mean concentration, to three decimals; 0 without readings. */
    private static double average(List<JsonObject> readings) {
        double sum = 0;
        for (JsonObject reading : readings) {
            sum += reading.get("concentration").getAsDouble();
        }
        return readings.isEmpty() ? 0 : Math.round(sum / readings.size() * 1000) / 1000.0;
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.ROOT).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw failure("isv.invalid-time", "时间格式错误");
        }
    }

    private static long number(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

}
