/*
 * Stand-in for the ERP web server the app talks to: login, companies, financial year, the ledger,
 * outstanding, overdue and graph reports, change password, logout and the update check. It serves
 * the data file erp-data.json on 127.0.0.1 (the app's requests to its fixed address come through
 * the JVM proxy setting, see checkProxy).
 */
package erpserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErpServer {
    private static final ObjectMapper M = new ObjectMapper();
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DASHED = DateTimeFormatter.ofPattern("dd-MM-yyyy"), FY = DateTimeFormatter.ofPattern("dd-MM-yy");
    private static final List<String> REPORTS = Arrays.asList("ledger", "ossalebills", "ospurchasebills",
            "OverDueSalebills", "OverDuePurcbills", "SalesGraph", "PurchaseGraph", "SalesVSPurchaseGraph");
    private final JsonNode data;
    private final HttpServer http;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ErpServer(int port) throws IOException {
        data = M.readTree(new File(System.getProperty("erp.data", "stubs/server/erp-data.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ErpServer start(int port) {
        try {
            return new ErpServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** Throws unless requests to the app's fixed address go through an HTTP proxy at 127.0.0.1:port. */
    public static void checkProxy(int port) {
        List<Proxy> l = ProxySelector.getDefault().select(URI.create("http://203.0.113.10/"));
        Proxy p = l.isEmpty() ? Proxy.NO_PROXY : l.get(0);
        InetSocketAddress a = p.address() instanceof InetSocketAddress ? (InetSocketAddress) p.address() : null;
        if (p.type() != Proxy.Type.HTTP || a == null || a.getPort() != port || !"127.0.0.1".equals(a.getHostString()))
            throw new IllegalStateException("requests to 203.0.113.10 would not go to 127.0.0.1:" + port + " but " + l);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // The JDK client sends unencoded spaces as they are; the request line then ends the URI at
        // the first space, so the rest of such a query never arrives (see range()).
        String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        requests.add(raw == null ? path : path + "?" + raw);
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.putIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)).toLowerCase(Locale.ROOT), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        int status = 200;
        Object body;
        try {
            body = route(path, q, ex);
        } catch (Exception e) {
            status = 500;
            body = msg(e.toString());
        }
        if (body == null) {
            status = 404;
            body = msg("Not found: " + path);
        }
        byte[] b = M.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Object route(String path, Map<String, String> q, HttpExchange ex) throws IOException {
        String[] s = path.split("/");
        if (s.length != 3) return null;
        if (REPORTS.contains(s[2]) && (s[1].equals("Lanvoria") || s[1].equals("ErpService"))) return report(s[2], q);
        switch (s[1] + "/" + s[2]) {
            case "erp/login": case "Lanvoria/login": return login(q);
            case "Lanvoria/company": {
                ArrayNode a = M.createArrayNode();
                for (JsonNode c : data.get("companies"))
                    if (c.get("CustomerID").asLong() == num(q.get("customerid")))
                        a.addObject().put("CmpCode", c.get("CmpCode").asText()).put("CompanyName", c.get("name").asText());
                return a;
            }
            case "erpapi/financialyear": {
                ArrayNode a = M.createArrayNode();
                JsonNode c = company(q);
                if (c != null) a.addObject().put("Fyear", c.get("Fyear").asText());
                return a;
            }
            case "Lanvoria/changepassword": return changePassword(M.readTree(ex.getRequestBody()));
            case "Lanvoria/logout": return msg("Logged out").put("code", 1001);
            case "Lanvoria/appversion": {
                JsonNode v = data.get("latestAppVersion").get(String.valueOf(q.get("appcode")));
                return v == null ? null : M.createObjectNode().put("mobileLatestAppVersion", v.asText());
            }
            default: return null;
        }
    }

    private ArrayNode login(Map<String, String> q) {
        ArrayNode a = M.createArrayNode();
        ObjectNode r = a.addObject();
        for (JsonNode c : data.get("customers")) {
            if (!c.get("email").asText().equalsIgnoreCase(q.get("username")) || !c.get("password").asText().equals(q.get("password")))
                continue;
            r.put("Code", "1001").put("CustomerID", c.get("CustomerID").asText()).put("ExpiryDate", c.path("ExpiryDate").asText())
                    .put("message", "Login successful");
            for (String k : Arrays.asList("MobServerName", "MobServerUser", "MobServerPwd")) r.put(k, c.path(k).asText("null"));
            ArrayNode view = r.putArray("companyView");
            for (JsonNode co : data.get("companies")) {
                if (co.get("CustomerID").asLong() != c.get("CustomerID").asLong()) continue;
                ObjectNode v = view.addObject().put("id", co.get("CmpCode").asText()).put("name", co.get("name").asText());
                for (String k : Arrays.asList("guid", "companyNumber", "address1", "address2", "address3", "pinCode", "stateName", "phoneNumber", "email"))
                    if (co.has(k)) v.put(k, co.get(k).asText());
                LocalDate[] fy = fyear(co.get("Fyear").asText());
                long last = 0;
                for (String table : Arrays.asList("ledger", "bills"))
                    for (JsonNode row : rows(table, co))
                        last = Math.max(last, millis(date(row.has("date") ? row.get("date") : row.get("billdate"))));
                v.put("thisYearStart", "" + millis(fy[0])).put("thisYearEnd", "" + (millis(fy[1].plusDays(1)) - 1000))
                        .put("prevYearStart", "" + millis(fy[0].minusYears(1))).put("prevYearEnd", "" + (millis(fy[0]) - 1000))
                        .put("lastTransDate", "" + last);
            }
            return a;
        }
        r.put("Code", "0").put("CustomerID", "null").put("message", "Invalid username or password");
        return a;
    }

    private ObjectNode changePassword(JsonNode in) {
        for (JsonNode c : data.get("customers")) {
            if (in == null || c.get("CustomerID").asLong() != in.path("id").asLong(-1)) continue;
            String pw = in.path("password").asText("").trim();
            if (pw.isEmpty()) return msg("Password is required").put("cCode", "0");
            ((ObjectNode) c).put("password", pw);
            return msg("Password changed successfully").put("cCode", "1006");
        }
        return msg("Your session has expired. Please sign in again.").put("cCode", "5");
    }

    private ArrayNode report(String ep, Map<String, String> q) {
        ArrayNode out = M.createArrayNode();
        JsonNode co = company(q);
        if (co == null) return out;
        LocalDate today = LocalDate.now();
        LocalDate[] range = range(q, co);
        if (ep.equals("ledger")) {
            for (JsonNode l : rows("ledger", co)) {
                LocalDate d = date(l.get("date"));
                if (d.isBefore(range[0]) || d.isAfter(range[1])) continue;
                ObjectNode o = party(co, l.get("ledgerName").asText(), out.addObject(), "gstinNo");
                for (String k : Arrays.asList("date", "bookname", "docno", "accName", "narration")) o.put(k, l.get(k).asText());
                for (String k : Arrays.asList("opBal", "drAmount", "crAmount")) o.put(k, String.format(Locale.ROOT, "%.2f", l.get(k).asDouble()));
            }
            return out;
        }
        String book = ep.contains("VS") ? null : ep.toLowerCase(Locale.ROOT).contains("sale") ? "SALE" : "PURC";
        boolean overdue = ep.startsWith("OverDue");
        for (JsonNode b : rows("bills", co)) {
            String bk = b.get("book").asText();
            if (book != null && !book.equals(bk)) continue;
            LocalDate d = date(b.get("billdate")), due = date(b.get("dueDate"));
            double amt = b.get("billAmt").asDouble(), paid = b.get("paidAmt").asDouble(), os = Math.round((amt - paid) * 100) / 100.0;
            if (ep.endsWith("Graph")) {
                if (d.isBefore(range[0]) || d.isAfter(range[1])) continue;
                ObjectNode o = out.addObject().put("cCode", co.get("CmpCode").asInt()).put("companyName", co.get("name").asText())
                        .put("ledgerName", b.get("ledgerName").asText()).put("billdate", b.get("billdate").asText())
                        .put("billNo", b.get("billNo").asText()).put("billAmt", (int) Math.round(amt));
                if (book == null) o.put("bookName", bk);
                continue;
            }
            if (os <= 0 || overdue && !due.isBefore(today)) continue;
            ObjectNode o = party(co, b.get("ledgerName").asText(), out.addObject(), ep.equals("ossalebills") ? "gstinno" : "gstinNo")
                    .put("billdate", b.get("billdate").asText()).put("billAmt", amt).put("paidAmt", paid);
            if (overdue) o.put("billNo", b.get("billNo").asText()).put("dueDate", b.get("dueDate").asText())
                    .put("dueDays", (int) ChronoUnit.DAYS.between(due, today)).put("osAmt", os);
            else o.put("billNumber", b.get("billNo").asText()).put("oSAmt", os).put("type", "SALE".equals(bk))
                    .put("days", String.valueOf(ChronoUnit.DAYS.between(d, today)));
        }
        return out;
    }

    /** Fills the party's details (and the company's) into o; the GSTIN goes under gstinKey. */
    private ObjectNode party(JsonNode co, String name, ObjectNode o, String gstinKey) {
        o.put("cCode", co.get("CmpCode").asInt()).put("companyName", co.get("name").asText()).put("ledgerName", name);
        for (JsonNode p : rows("parties", co)) {
            if (!p.get("ledgerName").asText().equals(name)) continue;
            for (String k : Arrays.asList("groupName", "city", "contactPerson", "mobile", "state")) o.put(k, p.path(k).asText());
            o.put(gstinKey, p.path("gstinNo").asText());
        }
        return o;
    }

    /** FromDate/Todate (dd-MM-yyyy) when they arrived, else the fyear value, else the company's year. */
    private static LocalDate[] range(Map<String, String> q, JsonNode co) {
        try {
            return new LocalDate[]{LocalDate.parse(q.get("fromdate"), DASHED), LocalDate.parse(q.get("todate"), DASHED)};
        } catch (RuntimeException e) {
            String y = q.containsKey("fyear") ? q.get("fyear").trim() : "";
            return fyear(y.length() >= 20 ? y : co.get("Fyear").asText());
        }
    }

    /** "01-04-26 to 31-03-27" → its first and last day, cut at the same places as the app. */
    private static LocalDate[] fyear(String y) {
        return new LocalDate[]{LocalDate.parse(y.substring(0, 8), FY), LocalDate.parse(y.substring(12, 20), FY)};
    }

    private JsonNode company(Map<String, String> q) {
        for (JsonNode c : data.get("companies"))
            if (c.get("CustomerID").asLong() == num(q.get("customerid")) && c.get("CmpCode").asLong() == num(q.get("ccode"))) return c;
        return null;
    }

    private List<JsonNode> rows(String table, JsonNode co) {
        List<JsonNode> l = new ArrayList<>();
        for (JsonNode r : data.get(table))
            if (r.get("CustomerID").asLong() == co.get("CustomerID").asLong() && r.get("CmpCode").asLong() == co.get("CmpCode").asLong()) l.add(r);
        return l;
    }

    private static ObjectNode msg(String m) {
        return M.createObjectNode().put("message", m);
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    private static LocalDate date(JsonNode n) {
        return LocalDate.parse(n.asText(), DMY);
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Percent-decoding only ('+' stays), leaving text that isn't valid percent-encoding as it came. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }
}
