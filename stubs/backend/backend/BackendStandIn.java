// Stand-in for the vehicle cloud back end (ColtApi, DcsApi, AwsApi, DownloadApi, WeatherApi): not rebuilt; answers the app's calls from what it keeps.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One HTTP server for every back-end host of the app, routed by path: the DCCS calls under
 * {@code /v1/}, the DCS calls under {@code /api/}, the weather under {@code /weather}, signed
 * picture uploads under {@code /uploads/} and any kept file by its own path (downloads). State is
 * in memory; a sent command is acknowledged and its status answered from the kept vehicle status.
 */
public final class BackendStandIn {
    public static final String DEMO_USERNAME = "demo";
    public static final String DEMO_PASSWORD = "demo1234";
    public static final long DEMO_USER_ID = 101;
    public static final long DEMO_ACCOUNT_ID = 201;
    public static final String DEMO_DEVICE_ID = "301";
    public static final String DEMO_ASSET_ID = "401";

    /** A 1x1 PNG, the placeholder art of the seeded advertisement. */
    private static final String PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }
    }

    private static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query;
        final byte[] body;
        final String authorization;

        Call(String method, String path, Map<String, String> query, byte[] body, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> json() throws IOException {
            Object value = jsonValue();
            return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
        }

        Object jsonValue() throws IOException {
            return body.length == 0 ? null : integral(json.fromJson(new String(body, StandardCharsets.UTF_8)));
        }

        Map<String, String> form() {
            return decodePairs(new String(body, StandardCharsets.UTF_8));
        }

        Map<String, Object> user() {
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            return token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        }
    }

    private final HttpServer server;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, String> lastBodies = new HashMap<>();
    private long nextId = 1000;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();        // by username, UserItem keys
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();                           // access token -> username
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();      // by device id, DeviceItem keys
    private final Map<String, Map<String, Object>> statuses = new HashMap<>();           // by device id, DeviceLastStatusResult keys
    private final Map<String, Long> units = new LinkedHashMap<>();                        // air id -> config id of units on hand
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();     // by sequence number
    private final Map<String, Map<String, Object>> alerts = new LinkedHashMap<>();       // by id, GetAssetAlertItem keys
    private final Map<String, Map<String, Object>> schedules = new LinkedHashMap<>();    // by id, SearchScheduleItem keys
    private final List<Map<String, Object>> vehicleAlerts = new ArrayList<>();            // reported by the vehicles, AssetHistoryItem keys
    private final Map<String, List<Object>> smartSchedules = new HashMap<>();             // by asset id, as sent to DCS
    private final Map<String, Map<String, Object>> deviceUsers = new LinkedHashMap<>();  // by id, DeviceUserItem keys
    private final Map<String, Map<String, Object>> pairings = new HashMap<>();           // by device id, BleInfoResult keys
    private final Map<String, Map<String, Object>> ads = new LinkedHashMap<>();          // by user id, Advertisement keys
    private final List<Map<String, Object>> ds4Devices = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();                            // by path
    private final Map<String, String> signatures = new HashMap<>();                       // upload path -> signature

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::exchange);
        routeDccs();
        routeDcs();
        routeOthers();
        seed();
    }

    public static BackendStandIn start(int port) {
        try {
            BackendStandIn backend = new BackendStandIn(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the back-end stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Back-end stand-in at " + backend.url() + " (account " + DEMO_USERNAME + " / " + DEMO_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---- for tests: what was received and what is kept

    /** Each request received, as "METHOD /path" (no query). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of the last request received as {@code request} ("METHOD /path"), or null. */
    public synchronized String lastBody(String request) {
        return lastBodies.get(request);
    }

    /** The kept vehicle (DeviceItem keys, plus speed, heading and gpsEnabled of its plan); changes to the map are answered from. */
    public synchronized Map<String, Object> device(String deviceId) {
        return devices.get(deviceId);
    }

    /** The kept status of a vehicle (DeviceLastStatusResult keys, plus cabinTemperature, batteryVoltage, rssi). */
    public synchronized Map<String, Object> status(String deviceId) {
        return statuses.get(deviceId);
    }

    /** A vehicle installed for an account (as a dealer's install registers it), with the seeded status. */
    public synchronized Map<String, Object> installVehicle(String deviceId, String assetId, String airId, long accountId, String name) {
        return addDevice(deviceId, assetId, airId, 5126, String.valueOf(accountId), name);
    }

    /** A ViperConnect installed on the demo account earlier, of this install type (STANDALONE, PAIRED); its device id. */
    public synchronized String addViperConnect(String airId, String installType) {
        String id = String.valueOf(++nextId);
        Map<String, Object> device = addDevice(id, String.valueOf(++nextId), airId, 6005, String.valueOf(DEMO_ACCOUNT_ID), "ViperConnect");
        device.put("installType", installType);
        return id;
    }

    public synchronized List<Map<String, Object>> commands() {
        return new ArrayList<>(commands.values());
    }

    public synchronized List<Map<String, Object>> alerts() {
        return new ArrayList<>(alerts.values());
    }

    public synchronized List<Map<String, Object>> schedules() {
        return new ArrayList<>(schedules.values());
    }

    /** The smart schedules kept for an asset, as the app sent them. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> smartSchedules(String assetId) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Object schedule : smartSchedules.getOrDefault(assetId, new ArrayList<>())) kept.add((Map<String, Object>) schedule);
        return kept;
    }

    /**
     * A vehicle reports an alert (what the car itself sends to the cloud): kept with the vehicle's
     * position and the time, and answered in the asset history.
     */
    public synchronized void vehicleAlert(String deviceId, String name, int eventCode, String speed, String heading) {
        Map<String, Object> d = devices.get(deviceId);
        String[] latLon = latLon(d);
        vehicleAlerts.add(map("assetHistoryId", String.valueOf(++nextId), "assetId", d.get("assetId"), "name", name,
                "description", name, "type", "Alert", "eventCode", String.valueOf(eventCode), "speed", speed, "heading", heading,
                "updateTime", historyTime(now()), "latitude", latLon[0], "longitude", latLon[1], "address", d.get("lastKnownAddress")));
    }

    // ---- the demo account

    private void seed() {
        Map<String, Object> user = addUser(DEMO_USER_ID, DEMO_ACCOUNT_ID, DEMO_USERNAME, DEMO_PASSWORD, "Demo", "Driver");
        user.put("email", "demo@example.com");
        Map<String, Object> device = addDevice(DEMO_DEVICE_ID, DEMO_ASSET_ID, "A0000301", 5126, String.valueOf(DEMO_ACCOUNT_ID), "Demo Car");
        device.put("vehicleYear", "2020");
        device.put("vehicleMake", "Demo");
        device.put("vehicleModel", "Sedan");
        device.put("lastKnownLocation", "40.7128,-74.006");
        device.put("lastKnownAddress", "1 Main Street, Springfield");
        units.put("A0000302", 5126L);
        units.put("VC00-00303", 6005L);
        files.put("/files/ad-1.png", Base64.getDecoder().decode(PIXEL_PNG));
        files.put("/files/ad-1.html", "<html><body>Demo offer</body></html>".getBytes(StandardCharsets.UTF_8));
        ads.put(String.valueOf(DEMO_USER_ID), map("adCampaignTargetId", 1L, "adCampaignId", 1L,
                "imageUrl", url() + "files/ad-1.png", "actionUrl", url() + "files/ad-1.html", "actionButtonText", "Learn more"));
    }

    private Map<String, Object> addUser(long id, long accountId, String username, String password, String first, String last) {
        Map<String, Object> user = map("id", id, "accountId", accountId, "externalAccountId", 0L, "externalId", 0L,
                "username", username, "firstName", first, "lastName", last, "email", username, "phone", "", "carrier", "",
                "timezone", "UTC", "roles", new ArrayList<>(), "roleCode", "", "isInternationalUser", false,
                "emailEnabled", false, "smsEnabled", false, "pushEnabled", true, "statusPushEnabled", false);
        users.put(username, user);
        passwords.put(username, password);
        return user;
    }

    private Map<String, Object> addDevice(String id, String assetId, String airId, long configId, String accountId, String name) {
        Map<String, Object> device = map("id", id, "coltDeviceId", id, "assetId", assetId, "coltAssetId", assetId,
                "airId", airId, "esn", "E" + id, "isdn", "", "name", name, "accountId", accountId, "coltAccountId", accountId,
                "accountName", name, "status", "ActiveWithAsset", "configId", String.valueOf(configId), "uninstallDate", "",
                "lastKnownLocation", "", "lastKnownAddress", "", "interfaceType", "", "licensePlate", "", "licenseState", "",
                "vehicleYear", "", "vehicleMake", "", "vehicleModel", "", "vehicleType", "", "vin", "", "installType", "",
                "newlyAddedToThisAccount", false, "picture", null, "lastActionType", "Not Available",
                "isViperConnect", configId == 6005 || configId == 6006);
        devices.put(id, device);
        statuses.put(id, map("odometer", 12000, "fuelLevel", 50.0, "ignitionOn", false, "lockOn", true, "armOn", true,
                "rsRunningOn", false, "rsRuntime", 15, "valetModeOn", false, "dtcOn", false,
                "cabinTemperature", 70, "batteryVoltage", 12.6, "rssi", -65));
        units.put(airId, configId);
        return device;
    }

    // ---- routes of ColtApi (DCCS_API host, paths under v1/)

    private void routeDccs() {
        on("POST", "v1/auth/login", c -> {
            Map<String, String> form = c.form();
            String username = form.get("username");
            if (!users.containsKey(username) || !passwords.get(username).equals(form.get("password"))) {
                return reply(401, errors(5, "Invalid username or password"));
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, username);
            return results(map("authToken", map("accessToken", token, "refreshToken", UUID.randomUUID().toString(),
                    "expiration", System.currentTimeMillis() + 24 * 3600_000L), "user", users.get(username)));
        });
        on("DELETE", "v1/auth/logout", c -> {
            if (c.authorization != null) tokens.remove(c.authorization.replace("Bearer ", ""));
            return map();
        });
        on("POST", "v1/auth/forgotPassword", c ->
                taken(String.valueOf(c.json().get("email"))) ? map() : reply(404, errors(26, "User not found")));
        on("GET", "v1/users/{userId}", c -> {
            Map<String, Object> user = userById(c.p("userId"));
            return user == null ? reply(404, map("error", error(26, "User not found"))) : results(user);
        });
        on("PATCH", "v1/users/{userId}", c -> {
            Map<String, Object> user = userById(c.p("userId"));
            if (user == null) return reply(404, errors(26, "User not found"));
            merge(user, c.json(), "email", "phone", "carrier", "emailEnabled", "smsEnabled", "pushEnabled", "statusPushEnabled");
            return map();
        });
        on("POST", "v1/users/{userId}/registerPushToken", c -> map());

        on("GET", "v1/devices/carriers", c -> results(map("carriers", Arrays.asList("AT&T", "Sprint", "T-Mobile", "Verizon"),
                "internationalCarriers", Arrays.asList("Bell", "Rogers", "Telus"))));
        on("GET", "v1/devices/search/{filter}", c -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> device : devices.values()) {
                if (device.get("accountId").equals(c.q("accountId"))) found.add(device);
            }
            return results(map("devices", found));
        });
        on("GET", "v1/devices/device-users", c -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> item : deviceUsers.values()) {
                if (matches(item.get("deviceId"), c.q("deviceId")) && matches(item.get("userId"), c.q("userId"))) found.add(item);
            }
            return results(map("deviceUsers", found));
        });
        on("POST", "v1/devices/device-users", c -> {
            Map<String, Object> body = c.json();
            long id = ++nextId;
            deviceUsers.put(String.valueOf(id), map("id", id, "deviceId", toLong(body.get("deviceId")),
                    "userId", toLong(body.get("userId")), "notificationsEnabled", Boolean.TRUE.equals(body.get("notificationsEnabled"))));
            return results(map("id", id));
        });
        on("PUT", "v1/devices/device-users/{id}", c -> {
            Map<String, Object> item = deviceUsers.get(c.p("id"));
            if (item == null) return reply(404, errors(26, "Device user not found"));
            item.put("notificationsEnabled", Boolean.parseBoolean(c.q("notificationsEnabled")));
            return map();
        });
        on("GET", "v1/devices/{deviceId}", c -> {
            Map<String, Object> d = find(c.p("deviceId"));
            if (d == null) return noDevice();
            Map<String, Object> last = lastCommand(d.get("id"));
            return results(map("accountId", d.get("accountId"), "coltAccountId", d.get("coltAccountId"), "airId", d.get("airId"),
                    "esn", d.get("esn"), "active", "true", "configuration", d.get("configId"), "deviceTypeName", "Cellular",
                    "firmware", "1.0", "lastKnownLocation", d.get("lastKnownLocation"), "lastKnownAddress", d.get("lastKnownAddress"),
                    "lastActionDesc", last == null ? "" : last.get("command"), "lastActionTime", last == null ? "" : last.get("time")));
        });
        on("GET", "v1/devices/{deviceId}/info", c -> {
            Map<String, Object> d = find(c.p("deviceId"));
            return d == null ? noDevice() : results(d);
        });
        on("GET", "v1/devices/{deviceId}/lastStatus", c -> {
            Map<String, Object> status = statuses.get(deviceKey(c.p("deviceId")));
            return status == null ? noDevice() : results(status);
        });
        on("GET", "v1/devices/{deviceId}/lastKnownLocation", c -> {
            Map<String, Object> d = find(c.p("deviceId"));
            if (d == null) return noDevice();
            String[] latLon = latLon(d);
            return results(map("mobileId", d.get("id"), "timeOfFix", "", "latitude", latLon[0], "longitude", latLon[1],
                    "geocode", map("fullAddress", d.get("lastKnownAddress"), "street", d.get("lastKnownAddress"))));
        });
        on("GET", "v1/devices/airtime/current/{deviceId}", c ->
                find(c.p("deviceId")) != null ? results(plan(deviceKey(c.p("deviceId")))) : noDevice());
        on("GET", "v1/devices/airtime/history/{deviceId}", c ->
                find(c.p("deviceId")) != null ? results(map("airtimePlans", Collections.singletonList(plan(deviceKey(c.p("deviceId")))))) : noDevice());
        on("GET", "v1/devices/validateByAirId/{airId}", c -> {
            Long configId = units.get(c.p("airId"));
            Map<String, Object> d = byAirId(c.p("airId"));
            return results(map("isValidAirId", configId != null, "configID", configId == null ? 0L : configId,
                    "device", d == null ? null : commandDevice(d, null)));
        });

        on("POST", "v1/devices/command", c -> {
            Map<String, Object> body = c.json();
            Map<String, Object> d = find(String.valueOf(body.get("deviceId")));
            if (d == null) return reply(400, errors(13, "Invalid device"));
            String sequence = String.valueOf(++nextId);
            Map<String, Object> command = map("deviceId", d.get("id"), "command", body.get("command"), "param", body.get("param"),
                    "commandSequenceNumber", sequence, "time", now());
            commands.put(sequence, command);
            d.put("lastActionType", String.valueOf(body.get("command")));
            carryOut(statuses.get(d.get("id")), String.valueOf(body.get("command")));
            return commandResult(d, command);
        });
        on("POST", "v1/devices/pollcommand", c -> {
            Map<String, Object> body = c.json();
            Map<String, Object> command = commands.get(String.valueOf(body.get("commandSequenceNbr")));
            if (command == null || !command.get("deviceId").equals(deviceKey(String.valueOf(body.get("deviceId"))))) {
                return reply(404, errors(26, "Unknown command"));
            }
            return commandResult(devices.get(command.get("deviceId")), command);
        });

        on("POST", "v1/devices/alerts", c -> {
            String id = String.valueOf(++nextId);
            Map<String, Object> alert = map("id", id, "externalId", "", "configId", "", "measurement", "", "types", new ArrayList<>());
            alerts.put(id, putAlert(alert, c.json()));
            return map();
        });
        on("PUT", "v1/devices/alerts/{alertId}", c -> {
            Map<String, Object> alert = alerts.get(c.p("alertId"));
            if (alert == null) return reply(404, errors(26, "Alert not found"));
            putAlert(alert, c.json());
            return map();
        });
        on("POST", "v1/devices/assets/alerts", c -> {
            List<String> assetIds = strings(c.json().get("assetIds"));
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> alert : alerts.values()) {
                for (Object asset : (List<?>) alert.get("assets")) {
                    if (assetIds.contains(((Map<?, ?>) asset).get("id"))) {
                        found.add(alert);
                        break;
                    }
                }
            }
            return results(map("alerts", found));
        });
        on("GET", "v1/devices/alerts/dtc/read-device/{deviceId}", c -> {
            Map<String, Object> d = find(c.p("deviceId"));
            return d == null ? noDevice() : dtcs(String.valueOf(d.get("assetId")));
        });
        on("GET", "v1/devices/alerts/dtc/history-asset/{assetId}", c -> dtcs(c.p("assetId")));
        on("GET", "dtc/{assetId}/{code}", c -> {
            Map<String, Object> d = byAssetId(c.p("assetId"));
            Object description = d == null ? null : ((Map<?, ?>) statuses.get(d.get("id")).getOrDefault("troubleCodes", new HashMap<>())).get(c.p("code"));
            if (description == null) return reply(404, errors(26, "Unknown code"));
            return new Reply(200, ("<html><body><h1>" + c.p("code") + "</h1><p>" + description + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html");
        });

        on("POST", "v1/devices/schedules", c -> {
            Map<String, Object> body = c.json();
            String id = String.valueOf(++nextId);
            Map<String, Object> schedule = map("id", Long.parseLong(id), "actionsLeft", "");
            for (String key : Arrays.asList("action", "actionName", "actionParam", "interval", "type", "start", "end", "scheduleTime")) {
                Object value = body.get(key);
                if (value != null && !"".equals(value)) schedule.put(key, value);
            }
            if (body.get("scheduleBy") != null) schedule.put("ScheduleBy", toLong(body.get("scheduleBy")));
            List<Object> assets = new ArrayList<>();
            for (Object asset : body.get("assets") instanceof List ? (List<?>) body.get("assets") : new ArrayList<>()) {
                assets.add(assetSearchItem(String.valueOf(((Map<?, ?>) asset).get("assetId"))));
            }
            schedule.put("assets", assets);
            schedules.put(id, schedule);
            return results(map());
        });
        on("GET", "v1/devices/schedules/search/{assetId}", c -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> schedule : schedules.values()) {
                for (Object asset : (List<?>) schedule.get("assets")) {
                    if (c.p("assetId").equals(String.valueOf(((Map<?, ?>) asset).get("assetId")))) {
                        found.add(schedule);
                        break;
                    }
                }
            }
            return results(map("page", map("count", found.size(), "offset", 0, "total", found.size()), "schedules", found));
        });
        on("DELETE", "v1/devices/schedules/{scheduleId}", c ->
                schedules.remove(c.p("scheduleId")) == null ? reply(404, errors(26, "Schedule not found")) : results(map()));

        on("POST", "v1/devices/assets/history", c -> {
            Map<String, Object> body = c.json();
            List<String> assetIds = strings(body.get("assetIds"));
            List<Object> history = new ArrayList<>();
            for (Map<String, Object> command : commands.values()) {
                Map<String, Object> d = devices.get(command.get("deviceId"));
                if (assetIds.contains(String.valueOf(d.get("assetId")))) {
                    String[] latLon = latLon(d);
                    history.add(0, map("assetHistoryId", "c" + command.get("commandSequenceNumber"), "assetId", d.get("assetId"),
                            "name", command.get("command"), "description", ACTION_DESCRIPTIONS.getOrDefault(String.valueOf(command.get("command")), command.get("command")),
                            "type", "Action", "updateTime", historyTime(command.get("time")), "latitude", latLon[0], "longitude", latLon[1],
                            "address", d.get("lastKnownAddress")));
                }
            }
            if (Boolean.TRUE.equals(body.get("alerts"))) {
                for (Map<String, Object> alert : vehicleAlerts) {
                    if (assetIds.contains(String.valueOf(alert.get("assetId")))) history.add(0, alert);
                }
            }
            int offset = (int) toLong(body.get("offset") == null ? 0 : body.get("offset"));
            int limit = (int) toLong(body.get("limit"));
            List<Object> page = history.subList(Math.min(offset, history.size()),
                    limit > 0 ? Math.min(offset + limit, history.size()) : history.size());
            return results(map("assetId", assetIds.isEmpty() ? "" : assetIds.get(0), "history", new ArrayList<>(page),
                    "page", map("count", page.size(), "offset", offset, "total", history.size()), "reportStartDate", "", "reportEndDate", ""));
        });
        on("PUT", "v1/devices/assets/{assetId}", c -> updateAsset(c.p("assetId"), c.json()));
        on("PATCH", "v1/devices/assets/{assetId}", c -> updateAsset(c.p("assetId"), c.json()));
        on("GET", "v1/devices/assets/{assetId}/presignedUrl", c -> {
            String name = c.q("fileName") == null ? "picture.jpg" : c.q("fileName").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "/uploads/" + c.p("assetId") + "/" + name;
            String signature = UUID.randomUUID().toString();
            signatures.put(path, signature);
            return results(map("url", url() + path.substring(1) + "?signature=" + signature));
        });
        on("DELETE", "v1/devices/assets/{assetId}/picture", c -> {
            Map<String, Object> d = byAssetId(c.p("assetId"));
            if (d == null) return noDevice();
            if (d.get("picture") != null) files.remove(d.get("picture").toString().substring(url().length() - 1));
            d.put("picture", null);
            return map();
        });

        on("PUT", "v1/devices/ble/{deviceId}/pair/{pairName}", c -> {
            pairings.put(deviceKey(c.p("deviceId")), map("isPaired", true, "pairName", c.p("pairName"), "packetsTransmitted", 0,
                    "packetsReceived", 0, "rssi", 0, "pingSuccess", true));
            return map();
        });
        on("GET", "v1/devices/ble/{deviceId}/pair/status", c -> pairing(deviceKey(c.p("deviceId"))));
        on("GET", "v1/devices/consumer/install/{airId}/ble/status", c -> pairing(deviceKey(c.p("airId"))));
        on("DELETE", "v1/devices/ble/{deviceId}/pair/current", c -> {
            pairings.remove(deviceKey(c.p("deviceId")));
            return map();
        });
        on("DELETE", "v1/devices/consumer/install/{airId}/ble/status", c -> {
            pairings.remove(deviceKey(c.p("airId")));
            return map();
        });
        on("POST", "v1/devices/consumer/install/{airId}", c -> {
            Map<String, Object> body = c.json();
            Map<String, Object> user = c.user();
            Map<String, Object> d = byAirId(c.p("airId"));
            if (d == null && user == null) return reply(401, errors(5, "Not authenticated"));
            if (d == null) {
                String id = String.valueOf(++nextId);
                d = addDevice(id, String.valueOf(++nextId), c.p("airId"), 6005, String.valueOf(user.get("accountId")), "");
            }
            d.put("configId", "6005");
            d.put("isViperConnect", true);
            d.put("newlyAddedToThisAccount", true);
            for (String key : Arrays.asList("name", "vin", "installType")) {
                if (body.get(key) != null) d.put(key, body.get(key));
            }
            d.put("vehicleYear", body.get("year"));
            d.put("vehicleMake", body.get("make"));
            d.put("vehicleModel", body.get("model"));
            return results(d);
        });

        on("GET", "v1/install/getAllVehicleYears", c -> {
            List<Object> years = new ArrayList<>();
            for (int year = 2025; year >= 2010; year--) years.add(map("VehicleYear", year));
            return results(map("vehicleYears", years));
        });
        on("GET", "v1/install/getAllVehicleMakesByYear/{year}", c -> {
            List<Object> makes = new ArrayList<>();
            for (String[] make : MAKES) makes.add(map("VehicleMakeName", make[1], "VehicleMakeID", Long.parseLong(make[0])));
            return results(map("vehicleMakes", makes));
        });
        on("GET", "v1/install/getAllVehicleModelsByYearMake/{year}/{makerId}", c -> {
            List<Object> models = new ArrayList<>();
            for (String[] make : MAKES) {
                if (!make[0].equals(c.p("makerId"))) continue;
                for (int i = 2; i < make.length; i++) {
                    models.add(map("vehicleID", Long.parseLong(make[0]) * 100 + i, "vehicleModel", make[i]));
                }
            }
            return results(map("vehicleModels", models));
        });

        on("GET", "v1/smartstartads/findByUserId/{userId}", c -> map("results", ads.get(c.p("userId"))));
        on("PUT", "v1/smartstartads/adCampaignClicks", c -> {
            Map<String, Object> body = c.json();
            Iterator<Map<String, Object>> it = ads.values().iterator();
            while (it.hasNext()) {
                if (toLong(it.next().get("adCampaignTargetId")) == toLong(body.get("adCampaignTargetId"))) it.remove();
            }
            return map();
        });
    }

    /** How the history words a command (the PowerSport status reads the starter's state from these). */
    private static final Map<String, Object> ACTION_DESCRIPTIONS = map("enable_starter", "Enable starter", "disable_starter", "Disable starter");

    private static final String[][] MAKES = {
            {"1", "Ford", "F-150", "Focus", "Mustang"},
            {"2", "Honda", "Accord", "Civic", "CR-V"},
            {"3", "Toyota", "Camry", "Corolla", "RAV4"},
    };

    // ---- routes of DcsApi (DCS_API host, paths under api/); DcsResponse is {"status":{"code","message"}}

    private void routeDcs() {
        on("POST", "api/AuthenticationService/UserLogin", c -> {
            Map<String, String> form = c.form();
            String username = form.get("username");
            if (!users.containsKey(username) || !passwords.get(username).equals(form.get("password"))) {
                return dcs(1, "Invalid username or password");
            }
            Map<String, Object> reply = dcs(0, "OK");
            reply.put("session", map("dcsSessionId", UUID.randomUUID().toString(), "dcsAuthKey", UUID.randomUUID().toString()));
            return reply;
        });
        on("GET", "api/CustomerService/IsUsernameAvailable/{username}", c ->
                taken(c.p("username")) ? dcs(608, "Username is taken") : dcs(0, "OK"));
        on("POST", "api/CustomerService/RegisterUser", c -> {
            Map<String, String> form = c.form();
            String username = form.get("Username");
            if (username == null || username.isEmpty() || taken(username)) return dcs(607, "Unable to register");
            long userId = ++nextId;
            addUser(userId, ++nextId, username, form.get("Password"), form.get("FirstName"), form.get("LastName"));
            return dcs(0, "OK");
        });
        on("POST", "api/deviceservice/AddDS4Device", c -> {
            ds4Devices.add(c.json());
            return dcs(0, "OK");
        });
        on("POST", "api/deviceservice/RemoveDS4Device", c -> {
            Map<String, Object> body = c.json();
            Iterator<Map<String, Object>> it = ds4Devices.iterator();
            while (it.hasNext()) {
                Map<String, Object> item = it.next();
                if (String.valueOf(item.get("deviceId")).equals(String.valueOf(body.get("deviceId")))
                        && (body.get("username") == null || body.get("username").equals(item.get("username")))) it.remove();
            }
            return dcs(0, "OK");
        });
        on("POST", "api/SmartScheduleService/SetSchedules", c -> {
            Object body = c.jsonValue();
            Map<String, List<Object>> byAsset = new LinkedHashMap<>();
            for (Object schedule : body instanceof List ? (List<?>) body : new ArrayList<>()) {
                Object assetId = ((Map<?, ?>) schedule).get("assetId");
                String key = assetId instanceof Number ? String.valueOf(((Number) assetId).longValue()) : String.valueOf(assetId);
                if (!byAsset.containsKey(key)) byAsset.put(key, new ArrayList<>());
                byAsset.get(key).add(schedule);
            }
            smartSchedules.putAll(byAsset);
            return dcs(0, "OK");
        });
        on("GET", "api/SmartScheduleService/GetSchedules/{assetId}", c -> {
            Map<String, Object> reply = dcs(0, "OK");
            List<Object> kept = smartSchedules.get(c.p("assetId"));
            reply.put("schedules", kept == null ? new ArrayList<>() : kept);
            return reply;
        });
        on("GET", "api/products", c -> Arrays.asList(
                map("name", "Basic", "description", "Lock, unlock and start", "price", 29.99, "discount", 0, "duration", 1),
                map("name", "Premium GPS", "description", "Basic plus vehicle location", "price", 79.99, "discount", 10, "duration", 2)));
    }

    // ---- the weather (WeatherApi) and signed uploads (AwsApi); downloads (DownloadApi) are any kept file by its path

    private void routeOthers() {
        on("GET", "weather", c -> {
            double lat = Double.parseDouble(c.q("lat"));
            long celsius = Math.round(30 - 0.4 * Math.abs(lat));
            boolean imperial = "imperial".equals(c.q("units"));
            return map("lat", lat, "lon", Double.parseDouble(c.q("lon")), "units", imperial ? "imperial" : "metric",
                    "temperature", imperial ? Math.round(celsius * 9 / 5.0 + 32) : celsius);
        });
        on("PUT", "uploads/{assetId}/{fileName}", c -> {
            if (c.q("signature") == null || !c.q("signature").equals(signatures.get(c.path))) {
                return reply(403, errors(6, "Bad signature"));
            }
            files.put(c.path, c.body);
            Map<String, Object> d = byAssetId(c.p("assetId"));
            if (d != null) d.put("picture", url() + c.path.substring(1));
            return new Reply(200, new byte[0], null);
        });
    }

    // ---- answers

    private Object commandResult(Map<String, Object> d, Map<String, Object> command) {
        Map<String, Object> status = statuses.get(d.get("id"));
        Map<String, Object> value = null;
        String name = String.valueOf(command.get("command"));
        if (name.equals("req_odo")) value = value("odometer", status.get("odometer"), "miles");
        if (name.equals("req_fuel_level")) value = value("fuelLevel", status.get("fuelLevel"), "%");
        if (name.equals("req_sens_temp")) value = value("cabinTemperature", status.get("cabinTemperature"), "\u00b0F");
        if (name.equals("req_runtime")) value = value("runtime", status.get("rsRuntime"), "min");
        return results(map("device", commandDevice(d, command), "commandResponseValue", value));
    }

    private Map<String, Object> commandDevice(Map<String, Object> d, Map<String, Object> command) {
        Map<String, Object> s = statuses.get(d.get("id"));
        String[] latLon = latLon(d);
        return map("action", command == null ? "" : command.get("command"),
                "commandSequenceNumber", command == null ? "" : command.get("commandSequenceNumber"),
                "address", d.get("lastKnownAddress"), "latitude", latLon[0], "longitude", latLon[1],
                "batteryVoltage", s.get("batteryVoltage"), "rssi", String.valueOf(s.get("rssi")), "displayMessage", "",
                "speed", d.getOrDefault("speed", "0"), "fastestSpeed", "0", "heading", d.getOrDefault("heading", "0"), "satellites", "8",
                "timeOfFix", command == null ? null : command.get("time"),
                "odometerEstimate", String.valueOf(s.get("odometer")), "totalDistanceDriven", String.valueOf(s.get("odometer")),
                "deviceStatus", map("doorsLocked", s.get("lockOn"), "securitySystemArmed", s.get("armOn"),
                        "ignitionOn", s.get("ignitionOn"), "remoteStarterActive", s.get("rsRunningOn"),
                        "valetOn", s.get("valetModeOn"), "dtcCodePresent", s.get("dtcOn"), "panicOn", false,
                        "doorsOpen", false, "trunkOpen", false, "hoodOpen", false, "securitySystemTriggered", false,
                        "appMessage", null, "appMessage_D2D", d2dMessage(d, command), "appMessage_ESP2_Active", esp2Message(d, command, "read_active"),
                        "appMessage_ESP2_Current", esp2Message(d, command, "read_current")));
    }

    /** What the vehicle does on a command, kept in its status (a "_status" variant acts as its plain command). */
    private static void carryOut(Map<String, Object> s, String name) {
        String action = name.endsWith("_status") ? name.substring(0, name.length() - "_status".length()) : name;
        if (action.equals("arm") || action.equals("disarm")) {
            s.put("lockOn", action.equals("arm"));
            s.put("armOn", action.equals("arm"));
        }
        if (action.equals("remote")) {
            boolean running = !Boolean.TRUE.equals(s.get("rsRunningOn"));
            s.put("rsRunningOn", running);
            s.put("rsStartDate", running ? now() : null);
        }
    }

    /**
     * A D2D module's answer as the cloud relays it in hex: protocol 02, response 00ce (with data), then the
     * payload: for req_runtime the runtime in minutes (one byte; 00d2, no feedback, when none is set), else
     * the extended status bytes (states, inputs, events of the command, battery in tenths of a volt).
     */
    private String d2dMessage(Map<String, Object> d, Map<String, Object> command) {
        if (!"D2D".equalsIgnoreCase(String.valueOf(d.get("interfaceType")))) return null;
        Map<String, Object> s = statuses.get(d.get("id"));
        String name = command == null ? "" : String.valueOf(command.get("command"));
        if (name.equals("req_runtime")) {
            int minutes = ((Number) s.get("rsRuntime")).intValue();
            return minutes > 0 ? String.format("0200ce%02x", minutes & 0xff) : "0200d2";
        }
        boolean running = Boolean.TRUE.equals(s.get("rsRunningOn"));
        int states = bit(s, "ignitionOn", 0) | bit(s, "lockOn", 1) | bit(s, "armOn", 2) | bit(s, "valetModeOn", 6) | bit(s, "rsRunningOn", 7);
        int events = name.startsWith("remote") ? (running ? 1 : 1 << 1) : 0;
        int battery = (int) Math.min(255, Math.round(((Number) s.get("batteryVoltage")).doubleValue() * 10));
        int inputs = bit(s, "doorTriggerOn", 0) | bit(s, "trunkTriggerOn", 1) | bit(s, "hoodTriggerOn", 2) | bit(s, "dtcOn", 5);
        return String.format("0200ce%02x%02x%02x%02x", states, inputs, events, battery);
    }

    /**
     * An ESP2 module's answer to its status read, in hex: protocol 01, response 00ce, one byte: for read_active
     * the inputs (trunk, door, ignition, hood at bits 0, 2, 4, 5), for read_current the states (armed, valet,
     * panic, remote start at bits 0, 1, 3, 4).
     */
    private String esp2Message(Map<String, Object> d, Map<String, Object> command, String read) {
        if (!"ESP2".equalsIgnoreCase(String.valueOf(d.get("interfaceType"))) || command == null || !read.equals(command.get("command"))) return null;
        Map<String, Object> s = statuses.get(d.get("id"));
        int data = read.equals("read_active")
                ? bit(s, "trunkTriggerOn", 0) | bit(s, "doorTriggerOn", 2) | bit(s, "ignitionOn", 4) | bit(s, "hoodTriggerOn", 5)
                : bit(s, "armOn", 0) | bit(s, "valetModeOn", 1) | bit(s, "sirenOn", 3) | bit(s, "rsRunningOn", 4);
        return String.format("0100ce%02x", data);
    }

    private static int bit(Map<String, Object> s, String key, int index) {
        return Boolean.TRUE.equals(s.get(key)) ? 1 << index : 0;
    }

    private static Map<String, Object> value(String name, Object number, String unit) {
        return map("valueName", name, "valueType", "numeric", "valueUnit", unit, "textValue", String.valueOf(number),
                "numericalValue", number == null ? null : ((Number) number).intValue());
    }

    private Map<String, Object> plan(String deviceId) {
        Map<String, Object> d = devices.get(deviceId);
        return map("deviceId", deviceId, "deviceAirtimeId", "airtime-" + deviceId, "coltDeviceAirtimeId", "airtime-" + deviceId,
                "airtimePlanId", "1", "coltAirtimePlanId", "1", "planName", "GPS Plan", "planType", "yearly", "planTerm", "12",
                "description", "Remote start with GPS", "sku", "GPS-1Y", "gpsEnabled", !Boolean.FALSE.equals(d.get("gpsEnabled")), "isOneWay", false,
                "remainingActions", "", "totalActions", "");
    }

    /** The trouble codes the vehicle reports (its status' troubleCodes: code to description), each with its description page. */
    private Object dtcs(String assetId) {
        Map<String, Object> d = byAssetId(assetId);
        Map<?, ?> codes = d == null ? new HashMap<>() : (Map<?, ?>) statuses.get(d.get("id")).getOrDefault("troubleCodes", new HashMap<>());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<?, ?> code : codes.entrySet()) {
            list.add(map("code", code.getKey(), "isActive", true, "isPresent", true, "description", code.getValue(),
                    "uri", url() + "dtc/" + assetId + "/" + code.getKey(), "isNewlyActivated", false, "isNewlyPresent", false, "total", codes.size()));
        }
        return results(map("total", list.size(), "assetId", toLong(assetId), "dtcList", list));
    }

    private Object pairing(String key) {
        Map<String, Object> kept = pairings.get(key);
        return results(kept != null ? kept : map("isPaired", false, "pairName", "", "packetsTransmitted", 0,
                "packetsReceived", 0, "rssi", 0, "pingSuccess", false));
    }

    private Object updateAsset(String assetId, Map<String, Object> body) {
        Map<String, Object> d = byAssetId(assetId);
        if (d == null) return noDevice();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (entry.getValue() == null && !entry.getKey().equals("name")) entry.setValue("");  // a PATCH clears with null
        }
        merge(d, body, "name", "vehicleMake", "vehicleModel", "vehicleYear", "vehicleType", "vin", "motorClubStatus",
                "installType", "newlyAddedToThisAccount");
        return map();
    }

    private Map<String, Object> putAlert(Map<String, Object> alert, Map<String, Object> body) {
        merge(alert, body, "email", "phoneNumber", "mobileNumber", "carrier", "timezone", "language");
        if (body.get("measurement") != null) alert.put("measurement", body.get("measurement"));
        if (body.get("enabled") != null) alert.put("enabled", String.valueOf(body.get("enabled")));
        if (body.get("types") != null) {
            List<Object> types = new ArrayList<>();
            for (String type : strings(body.get("types"))) types.add(toLong(type));
            alert.put("types", types);
        }
        if (body.get("assets") != null || !alert.containsKey("assets")) {
            List<Object> assets = new ArrayList<>();
            for (String assetId : strings(body.get("assets"))) {
                Map<String, Object> d = byAssetId(assetId);
                assets.add(map("id", assetId, "name", d == null ? "" : d.get("name"), "configId", d == null ? "" : d.get("configId")));
            }
            alert.put("assets", assets);
        }
        return alert;
    }

    private Map<String, Object> assetSearchItem(String assetId) {
        Map<String, Object> item = map("assetId", toLong(assetId));
        Map<String, Object> d = byAssetId(assetId);
        if (d != null) {
            item.putAll(map("accountId", toLong(d.get("accountId")), "airId", d.get("airId"), "esn", d.get("esn"),
                    "configurationId", toLong(d.get("configId")), "deviceId", toLong(d.get("id")), "shortName", d.get("name")));
        }
        return item;
    }

    // ---- lookups and helpers

    private Map<String, Object> userById(String id) {
        for (Map<String, Object> user : users.values()) {
            if (String.valueOf(user.get("id")).equals(id)) return user;
        }
        return null;
    }

    /** A name is taken when a kept user has it as username or e-mail address (the app signs up with an address). */
    private boolean taken(String name) {
        for (Map<String, Object> user : users.values()) {
            if (name.equals(user.get("username")) || name.equals(user.get("email"))) return true;
        }
        return false;
    }

    private Map<String, Object> byAssetId(String assetId) {
        for (Map<String, Object> d : devices.values()) {
            if (d.get("assetId").equals(assetId)) return d;
        }
        return null;
    }

    private Map<String, Object> byAirId(String airId) {
        for (Map<String, Object> d : devices.values()) {
            if (d.get("airId").equals(airId)) return d;
        }
        return null;
    }

    /** The id of the vehicle named by its id, air id or VIN (the app names it each way), else the value itself. */
    private String deviceKey(String value) {
        for (Map<String, Object> d : devices.values()) {
            if (value.equals(d.get("id")) || value.equals(d.get("airId")) || value.equals(d.get("vin"))) return (String) d.get("id");
        }
        return value;
    }

    private Map<String, Object> find(String idAirIdOrVin) {
        return devices.get(deviceKey(idAirIdOrVin));
    }

    private Map<String, Object> lastCommand(Object deviceId) {
        Map<String, Object> last = null;
        for (Map<String, Object> command : commands.values()) {
            if (command.get("deviceId").equals(deviceId)) last = command;
        }
        return last;
    }

    private static String[] latLon(Map<String, Object> d) {
        String[] parts = String.valueOf(d.get("lastKnownLocation")).split(",");
        return parts.length == 2 ? parts : new String[]{"", ""};
    }

    private static void merge(Map<String, Object> target, Map<String, Object> body, String... keys) {
        for (String key : keys) {
            if (body.get(key) != null) target.put(key, body.get(key));
        }
    }

    private static boolean matches(Object kept, String wanted) {
        return wanted == null || wanted.isEmpty() || String.valueOf(kept).equals(wanted);
    }

    private static long toLong(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** JSON numbers are read as doubles: whole ones are kept as longs, so they are answered as sent. */
    @SuppressWarnings("unchecked")
    private static Object integral(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) ((Map<String, Object>) value).replaceAll((k, v) -> integral(v));
        if (value instanceof List) ((List<Object>) value).replaceAll(BackendStandIn::integral);
        return value;
    }

    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.add(item instanceof Number ? String.valueOf(((Number) item).longValue()) : String.valueOf(item));
            }
        }
        return out;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A kept UTC time as the history's updateTime, which the app reads as Los Angeles wall time (its 'Z' a plain letter). */
    private static String historyTime(Object utc) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("America/Los_Angeles"))
                .format(Instant.parse(String.valueOf(utc)));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> results(Object results) {
        return map("results", results);
    }

    private static Map<String, Object> error(int code, String message) {
        return map("code", code, "message", message);
    }

    /** The DCCS error body: ErrorsModel, {"errors":[{"code","message"}]}, codes of ColtStatus. */
    private static Map<String, Object> errors(int code, String message) {
        return map("errors", Collections.singletonList(error(code, message)));
    }

    private static Map<String, Object> dcs(int code, String message) {
        return map("status", map("code", code, "message", message));
    }

    private Reply noDevice() {
        return reply(404, errors(13, "Invalid device"));
    }

    private Reply reply(int status, Object body) {
        return new Reply(status, json.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    // ---- the HTTP exchange

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (this) {
            reply = answer(exchange);
        }
        if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply answer(HttpExchange exchange) {
        try {
            List<String> segments = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) segments.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            }
            String method = exchange.getRequestMethod();
            String path = "/" + String.join("/", segments);
            byte[] body = readAll(exchange.getRequestBody());
            requests.add(method + " " + path);
            lastBodies.put(method + " " + path, new String(body, StandardCharsets.UTF_8));
            Call call = new Call(method, path, decodePairs(exchange.getRequestURI().getRawQuery()), body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            if (call.authorization != null && call.authorization.startsWith("Bearer ") && call.user() == null) {
                return reply(401, errors(101, "Session expired"));
            }
            for (Route route : routes) {
                if (route.method.equals(method) && bind(route.pattern, segments, call.params)) {
                    Object answer = route.handler.handle(call);
                    return answer instanceof Reply ? (Reply) answer : reply(200, answer);
                }
            }
            if (method.equals("GET") && files.containsKey(path)) {
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html" : "image/jpeg";
                return new Reply(200, files.get(path), type);
            }
            return reply(404, errors(26, "Not found: " + method + " " + path));
        } catch (Exception e) {
            return reply(500, errors(19, String.valueOf(e)));
        }
    }

    private static boolean bind(String[] pattern, List<String> segments, Map<String, String> params) {
        if (pattern.length != segments.size()) return false;
        Map<String, String> bound = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                bound.put(pattern[i].substring(1, pattern[i].length() - 1), segments.get(i));
            } else if (!pattern[i].equals(segments.get(i))) {
                return false;
            }
        }
        params.putAll(bound);
        return true;
    }

    private static Map<String, String> decodePairs(String encoded) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return pairs;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                pairs.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return pairs;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
