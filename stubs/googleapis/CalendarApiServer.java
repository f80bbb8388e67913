// Stand-in: a small replacement for the Google Calendar API server (which can't be reached here),
// serving the calls the app makes on the events of a calendar: list (timeMin/timeMax), get, insert,
// update and delete, on events it holds in memory. A request must carry a token of the sign-in
// stand-in for the calendar's own account. The app reaches it through the calendar API URL setting.
package googleapis;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class CalendarApiServer {
    private static final String PREFIX = "/calendar/v3/calendars/";

    private final HttpServer server;
    private final Map<String, Map<String, JsonObject>> calendars = new ConcurrentHashMap<>();

    private CalendarApiServer(HttpServer server) {
        this.server = server;
        server.createContext(PREFIX, exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, error(500, String.valueOf(e.getMessage())));
            }
        });
        server.start();
    }

    /** Starts on a free port of the loopback interface. */
    public static CalendarApiServer start() throws IOException {
        return new CalendarApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** The root URL that stands for https://www.googleapis.com/. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public Map<String, JsonObject> events(String calendarId) {
        return calendars.computeIfAbsent(calendarId, id -> new LinkedHashMap<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring(PREFIX.length()).split("/");
        String calendarId = URLDecoder.decode(path[0], StandardCharsets.UTF_8.name());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Only a token made of the sign-in prefix followed by this calendar's id is accepted, and
        // anything else gets 401; the Calendar API checks OAuth tokens instead.
        if (auth == null || !auth.equals("Bearer " + SignInStandIn.TOKEN_PREFIX + calendarId)) {
            reply(exchange, 401, error(401, "Invalid Credentials"));
            return;
        }
        if (path.length < 2 || !path[1].equals("events")) {
            reply(exchange, 404, error(404, "Not Found"));
            return;
        }
        Map<String, JsonObject> events = events(calendarId);
        String eventId = path.length > 2 ? URLDecoder.decode(path[2], StandardCharsets.UTF_8.name()) : null;
        String method = exchange.getRequestMethod();
        synchronized (events) {
            if (eventId == null && method.equals("GET")) {
                reply(exchange, 200, list(events, query(exchange)));
            } else if (eventId == null && method.equals("POST")) {
                JsonObject event = body(exchange);
                if (!event.has("id")) {
                    event.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
                }
                events.put(event.get("id").getAsString(), event);
                reply(exchange, 200, event);
            } else if (eventId == null || !events.containsKey(eventId)) {
                reply(exchange, 404, error(404, "Not Found"));
            } else if (method.equals("GET")) {
                reply(exchange, 200, events.get(eventId));
            } else if (method.equals("PUT")) {
                JsonObject event = body(exchange);
                event.addProperty("id", eventId);
                events.put(eventId, event);
                reply(exchange, 200, event);
            } else if (method.equals("DELETE")) {
                events.remove(eventId);
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else {
                reply(exchange, 405, error(405, "Method Not Allowed"));
            }
        }
    }

    private static JsonObject list(Map<String, JsonObject> events, Map<String, String> query) {
        JsonArray items = new JsonArray();
        for (JsonObject event : events.values()) {
            JsonObject eventStart = event.getAsJsonObject("start");
            // An all-day event has a date and no dateTime; it starts at midnight UTC of that date.
            long start = eventStart.has("dateTime")
                    ? OffsetDateTime.parse(eventStart.get("dateTime").getAsString()).toInstant().toEpochMilli()
                    : LocalDate.parse(eventStart.get("date").getAsString()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            // Both bounds are compared with the event's start here. The Calendar API compares
            // timeMin with an event's end, so an event that began before timeMin but ends after it
            // is listed there and dropped here.
            boolean afterMin = !query.containsKey("timeMin") || start >= OffsetDateTime.parse(query.get("timeMin")).toInstant().toEpochMilli();
            boolean beforeMax = !query.containsKey("timeMax") || start < OffsetDateTime.parse(query.get("timeMax")).toInstant().toEpochMilli();
            if (afterMin && beforeMax) {
                items.add(event);
            }
        }
        // Every match comes back in one response with no nextPageToken, and other query parameters
        // are ignored; the Calendar API pages large results.
        JsonObject list = new JsonObject();
        list.addProperty("kind", "calendar#events");
        list.add("items", items);
        return list;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
