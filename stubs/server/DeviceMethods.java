// Stand-in for the app's backend: the detector methods (binding, clock check, battery, readings, detections, scenes).
package server;

import static server.BackendServer.failure;
import static server.BackendServer.now;
import static server.BackendServer.required;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Locale;

/**
 * The calls act for the session's user. They keep, in the server tables: "devices" (one row per
 * user and MAC address), "device_ids" (the ten-character id given to a MAC address once),
 * "clock_checks" (MAC addresses whose clock was checked), "realtime_data" (every uploaded
 * reading), "realtime_saves" (a detection: the readings since the device's previous one, summed
 * up, with where it was made) and "realtime_places" (scenes: the seed's system scenes and the
 * users' own).
 */
public class DeviceMethods {
    private static final String PREFIX = "yuchen.formaldehydedetector.";

    private final BackendServer server;

    DeviceMethods(BackendServer server) {
        this.server = server;
        for (JsonElement place : server.seed.getAsJsonArray("realtime_places")) {
            server.table("realtime_places").add(place.getAsJsonObject());
        }
        server.register(PREFIX + "device.list.get", this::deviceList);
        server.register(PREFIX + "device.uuid.get", this::deviceId);
        server.register(PREFIX + "device.bind", this::bind);
        server.register(PREFIX + "clockcheck.get", call -> AccountMethods.wrap("bool_result_response", "bool_result",
                find("clock_checks", "mac_address", call.param("macaddress"), null) != null));
        server.register(PREFIX + "clockcheck.add", this::addClockCheck);
        server.register(PREFIX + "batterypower.update", this::battery);
        server.register(PREFIX + "realtimedata.upload", this::upload);
        server.register(PREFIX + "realtimedata.save", this::save);
        server.register(PREFIX + "realtime.place.get.list", this::places);
        server.register(PREFIX + "realtime.place.add", call -> placeEdit(call, null));
        server.register(PREFIX + "realtime.place.update", call -> placeEdit(call, call.param("id")));
    }

    /** The user's row of the table whose key column holds value (any user's when userId is null). */
    private JsonObject find(String table, String key, String value, String userId) {
        for (JsonObject row : server.table(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value)
                    && (userId == null || userId.equals(string(row, "user_id")))) {
                return row;
            }
        }
        return null;
    }

    private JsonObject deviceList(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonArray devices = new JsonArray();
        for (JsonObject device : server.table("devices")) {
            if (userId.equals(string(device, "user_id"))) {
                devices.add(device);
            }
        }
        JsonObject list = new JsonObject();
        list.add("bind_device", devices);
        return AccountMethods.wrap("get_bind_device_response", "bind_device_list", list);
    }

    /** The id of the MAC address (device_id), made on its first request. */
    private JsonObject deviceId(BackendServer.Call call) {
        server.accounts.requireUser(call);
        String mac = required(call, "device_id");
        JsonObject row = find("device_ids", "mac_address", mac, null);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mac_address", mac);
            row.addProperty("customer_deviceid", String.format("XA%08d", server.table("device_ids").size() + 1));
            server.table("device_ids").add(row);
        }
        return AccountMethods.wrap("string_result_response", "string_result", row.get("customer_deviceid"));
    }

    /** Binds the MAC address to the user, or renames the user's device: number_result 1. */
    private JsonObject bind(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String mac = required(call, "macaddress");
        JsonObject device = find("devices", "mac_address", mac, userId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("user_id", userId);
            device.addProperty("mac_address", mac);
            device.addProperty("color", mac.startsWith("01") ? "white" : mac.startsWith("02") ? "black" : "");
            device.addProperty("create_time", now());
            server.table("devices").add(device);
        }
        device.addProperty("customer_deviceid", call.param("customerdeviceid"));
        device.addProperty("device_name", call.param("devicename"));
        return AccountMethods.wrap("number_result_response", "number_result", "1");
    }

    /** number_result 1 for the first check of the MAC address, 0 with sub_code "Is Clock Check" after. */
    private JsonObject addClockCheck(BackendServer.Call call) {
        server.accounts.requireUser(call);
        String mac = required(call, "macaddress");
        JsonObject result = new JsonObject();
        if (find("clock_checks", "mac_address", mac, null) != null) {
            result.addProperty("number_result", "0");
            result.addProperty("sub_code", "Is Clock Check");
        } else {
            JsonObject check = new JsonObject();
            check.addProperty("mac_address", mac);
            check.addProperty("create_time", now());
            server.table("clock_checks").add(check);
            result.addProperty("number_result", "1");
        }
        JsonObject root = new JsonObject();
        root.add("number_result_response", result);
        return root;
    }

    private JsonObject battery(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        JsonObject device = find("devices", "mac_address", required(call, "deviceid"), userId);
        if (device == null) {
            throw failure("isv.device-not-bound", "设备未绑定");
        }
        device.addProperty("battery_surplus", Integer.parseInt(required(call, "batterysurplus")));
        return AccountMethods.wrap("number_result_response", "number_result", "1");
    }

    /** Keeps each reading of realtimedata (a JSON list) with the place it was taken; number_result counts them. */
    private JsonObject upload(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String mac = required(call, "devicenum");
        int count = 0;
        for (JsonElement element : new JsonParser().parse(required(call, "realtimedata")).getAsJsonArray()) {
            JsonObject reading = element.getAsJsonObject();
            JsonObject row = where(call);
            row.addProperty("id", nextId("realtime_data"));
            row.addProperty("user_id", userId);
            row.addProperty("device_num", mac);
            row.addProperty("concentration", reading.get("concentration").getAsDouble());
            row.addProperty("create_time", reading.get("create_time").getAsString());
            row.addProperty("ip", call.param("ip"));
            row.addProperty("place", call.param("place"));
            server.table("realtime_data").add(row);
            count++;
        }
        JsonObject device = find("devices", "mac_address", mac, userId);
        if (device != null && count > 0) {
            device.addProperty("last_detection_time", now());
        }
        return AccountMethods.wrap("number_result_response", "number_result", String.valueOf(count));
    }

    /**
     * Sums up the device's readings uploaded since its previous detection into a new one, kept
     * with the scene (place, placeid), remark and isgroup: number_result is its id, 0 when there
     * was no new reading.
     */
    private JsonObject save(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        String mac = required(call, "devicenum");
        int from = 0;
        for (JsonObject saved : server.table("realtime_saves")) {
            if (userId.equals(string(saved, "user_id")) && mac.equals(string(saved, "device_num"))) {
                from = saved.get("last_reading_id").getAsInt();
            }
        }
        double min = Double.MAX_VALUE;
        double max = 0;
        double sum = 0;
        int count = 0;
        JsonObject first = null;
        JsonObject last = null;
        for (JsonObject reading : server.table("realtime_data")) {
            if (reading.get("id").getAsInt() > from && userId.equals(string(reading, "user_id"))
                    && mac.equals(string(reading, "device_num"))) {
                double value = reading.get("concentration").getAsDouble();
                min = Math.min(min, value);
                max = Math.max(max, value);
                sum += value;
                count++;
                first = first == null ? reading : first;
                last = reading;
            }
        }
        if (count == 0) {
            return AccountMethods.wrap("number_result_response", "number_result", "0");
        }
        JsonObject saved = where(call);
        saved.addProperty("id", nextId("realtime_saves"));
        saved.addProperty("user_id", userId);
        saved.addProperty("device_num", mac);
        saved.addProperty("place", call.param("place"));
        saved.addProperty("place_id", Integer.parseInt(call.param("placeid")));
        saved.addProperty("remark", call.param("remark"));
        saved.addProperty("is_group", Boolean.parseBoolean(call.param("isgroup")));
        saved.add("start_time", first.get("create_time"));
        saved.add("end_time", last.get("create_time"));
        saved.addProperty("min_concentration", String.format(Locale.ROOT, "%.2f", min));
        saved.addProperty("max_concentration", String.format(Locale.ROOT, "%.2f", max));
        saved.addProperty("avg_concentration", String.format(Locale.ROOT, "%.2f", sum / count));
        saved.add("last_reading_id", last.get("id"));
        saved.addProperty("create_time", now());
        server.table("realtime_saves").add(saved);
        return AccountMethods.wrap("number_result_response", "number_result", saved.get("id").getAsString());
    }

    /** The user's scenes, newest first, then the system ones when includesys is true. */
    private JsonObject places(BackendServer.Call call) {
        String userId = server.accounts.requireUser(call);
        List<JsonObject> places = server.table("realtime_places");
        JsonArray list = new JsonArray();
        for (int i = places.size() - 1; i >= 0; i--) {
            if (userId.equals(string(places.get(i), "user_id"))) {
                list.add(places.get(i));
            }
        }
        for (JsonObject place : places) {
            if (string(place, "user_id") == null && Boolean.parseBoolean(call.param("includesys"))) {
                list.add(place);
            }
        }
        JsonObject found = new JsonObject();
        found.add("realtime_place", list);
        JsonObject response = new JsonObject();
        response.add("realtime_places", found);
        JsonObject root = new JsonObject();
        root.add("get_realtime_place_list_response", response);
        return root;
    }

    /** Adds a scene (id null) or changes one of the user's own; a name the user already sees is refused. */
    private JsonObject placeEdit(BackendServer.Call call, String id) {
        String userId = server.accounts.requireUser(call);
        String name = required(call, "placename");
        JsonObject place = id == null ? new JsonObject() : find("realtime_places", "id", id, userId);
        if (place == null) {
            throw failure("isv.place-not-exist", "场景不存在");
        }
        for (JsonObject other : server.table("realtime_places")) {
            String owner = string(other, "user_id");
            if (other != place && name.equals(string(other, "place_name")) && (owner == null || owner.equals(userId))) {
                throw failure("isv.placename", "该场景名称已存在");
            }
        }
        if (id == null) {
            place.addProperty("id", nextId("realtime_places"));
            place.addProperty("user_id", userId);
            place.addProperty("is_default", false);
            server.table("realtime_places").add(place);
        }
        place.addProperty("place_name", name);
        String[] fields = {"place_address", "province", "city", "area", "town", "longitude", "latitude"};
        String[] params = {"placeaddress", "province", "city", "area", "town", "longitude", "latitude"};
        for (int i = 0; i < fields.length; i++) {
            place.addProperty(fields[i], call.param(params[i]));
        }
        return AccountMethods.wrap("number_result_response", "number_result", place.get("id").getAsString());
    }

    private int nextId(String table) {
        int id = 0;
        for (JsonObject row : server.table(table)) {
            id = Math.max(id, row.get("id").getAsInt());
        }
        return id + 1;
    }

    /** The address fields of an upload or a detection. */
    private static JsonObject where(BackendServer.Call call) {
        JsonObject row = new JsonObject();
        row.addProperty("province", call.param("provincename"));
        row.addProperty("city", call.param("cityname"));
        row.addProperty("area", call.param("areaname"));
        row.addProperty("town", call.param("townname"));
        row.addProperty("site_detail", call.param("sitedetail"));
        row.addProperty("longitude", call.param("longitude"));
        row.addProperty("latitude", call.param("latitude"));
        return row;
    }

    private static String string(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

}
