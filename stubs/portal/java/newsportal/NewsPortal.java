/*
 * Replacement of the news portal's app API, which can't be had here. It answers the requests of
 * com.calnetra.live.network.NetworkInterface from one small data file, portal-data.json, finding
 * items by id and category: the config (its URLs point at this server), the category tabs and
 * sub-tabs, the side menu, each tab's feed, article details with related articles, deep-link
 * lookups and a picture for every image URL. An unknown id gets 404. It listens on the loopback
 * port it is given (0 picks a free one); the tests and the start run it in their own JVM, and
 * main() runs it alone: java newsportal.NewsPortal [port].
 */
package newsportal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.HashMap;
import java.util.Map;

public class NewsPortal {

    private static final String API = "app/sni-api/";

    private final JsonObject data;
    private final byte[] picture;
    private final HttpServer server;
    private final String baseUrl;
    private volatile boolean adStatus = false;

    public NewsPortal(int port) throws IOException {
        try (InputStream in = NewsPortal.class.getResourceAsStream("/portal-data.json");
             InputStream pictureIn = NewsPortal.class.getResourceAsStream("/picture.png")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            picture = pictureIn.readAllBytes();
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        NewsPortal portal = new NewsPortal(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("News portal replacement at " + portal.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The ad_status that the config answers; false until set.
     */
    public void setAdStatus(boolean status) {
        adStatus = status;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement body;
        if (path.startsWith("images/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", picture);
            return;
        } else if (path.equals(API + "config.php")) {
            body = config();
        } else if (path.equals(API + "categories.php")) {
            body = categories(query.get("parent"));
        } else if (path.equals(API + "side_menu.php")) {
            JsonObject menu = new JsonObject();
            menu.add("menu", data.get("menu"));
            body = menu;
        } else if (path.equals(API + "feed.php")) {
            body = feed(query.get("category"));
        } else if (path.equals(API + "article.php")) {
            body = article(query.get("id"));
        } else if (path.equals(API + "deep_link.php")) {
            body = deepLink(query.get("id"));
        } else {
            body = null;
        }
        if (body == null) {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject config() {
        JsonObject config = new JsonObject();
        String share = data.get("share_base").getAsString();
        config.addProperty("category_listing", baseUrl + API + "categories.php");
        config.addProperty("side_menu", baseUrl + API + "side_menu.php");
        config.addProperty("article_detail", baseUrl + API + "article.php?id=@@id@@");
        config.addProperty("video_detail", baseUrl + API + "article.php?id=@@id@@");
        config.addProperty("deep_link", baseUrl + API + "deep_link.php?id=@@id@@");
        config.addProperty("privacy_policy_web_page", share + "privacy.php");
        config.addProperty("terms_conditions_web_page", share + "terms.php");
        config.addProperty("about_us_web_page", share + "about.php");
        config.addProperty("feedback_mail_id", data.get("feedback_mail_id").getAsString());
        JsonObject ads = data.getAsJsonObject("ads").deepCopy();
        ads.addProperty("ad_status", adStatus);
        config.add("ads", ads);
        return config;
    }

    /**
     * The top-level tabs, or with a parent id the sub-tabs of that tab (null for an unknown one).
     */
    private JsonObject categories(String parent) {
        if (parent != null && category(parent) == null) {
            return null;
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            String categoryParent = category.has("parent") ? category.get("parent").getAsString() : null;
            if (parent == null ? categoryParent != null : !parent.equals(categoryParent)) {
                continue;
            }
            String id = category.get("id").getAsString();
            String viewType = category.get("view_type").getAsString();
            JsonObject tab = new JsonObject();
            tab.addProperty("category_name", category.get("name").getAsString());
            tab.addProperty("view_type", viewType);
            tab.addProperty("url", viewType.equals("TAB_CATEGORY")
                    ? baseUrl + API + "categories.php?parent=" + id
                    : baseUrl + API + "feed.php?category=" + id);
            tabs.add(tab);
        }
        JsonObject response = new JsonObject();
        response.add("node", tabs);
        return response;
    }

    private JsonObject feed(String categoryId) {
        JsonObject category = category(categoryId);
        JsonArray sections = data.getAsJsonObject("feeds").getAsJsonArray(categoryId);
        if (category == null || sections == null) {
            return null;
        }
        String bannerId = data.getAsJsonObject("ads").get("BannerAdId").getAsString();
        JsonArray node = new JsonArray();
        for (JsonElement element : sections) {
            JsonObject spec = element.getAsJsonObject();
            JsonObject section = new JsonObject();
            section.add("view_type", spec.get("view_type"));
            JsonArray items = new JsonArray();
            if (spec.has("category")) {
                section.add("section_name", spec.get("section_name"));
                for (JsonElement article : data.getAsJsonArray("articles")) {
                    if (article.getAsJsonObject().get("category").equals(spec.get("category"))) {
                        items.add(item(article.getAsJsonObject()));
                    }
                }
            }
            if (!spec.has("category") || spec.has("ad_row")) {
                JsonObject ad = new JsonObject();
                ad.addProperty("view_type", "AD_BANNER");
                ad.addProperty("ads_id", bannerId);
                items.add(ad);
            }
            section.add("data", items);
            node.add(section);
        }
        JsonObject response = new JsonObject();
        response.addProperty("category_name", category.get("name").getAsString());
        response.add("node", node);
        return response;
    }

    private JsonObject article(String id) {
        JsonObject article = findArticle(id);
        if (article == null) {
            return null;
        }
        JsonObject detail = articleItem(article);
        for (String key : new String[]{"editorname", "detail", "youtube_video_id"}) {
            if (article.has(key)) {
                detail.add(key, article.get(key));
            }
        }
        JsonArray related = new JsonArray();
        for (JsonElement other : data.getAsJsonArray("articles")) {
            JsonObject otherArticle = other.getAsJsonObject();
            if (otherArticle.get("category").equals(article.get("category")) && !otherArticle.equals(article)) {
                related.add(articleItem(otherArticle));
            }
        }
        detail.add("related_articles", related);
        return detail;
    }

    private JsonObject deepLink(String id) {
        JsonObject article = findArticle(id);
        if (article == null) {
            return null;
        }
        JsonObject item = item(article);
        JsonObject link = new JsonObject();
        link.add("news_id", item.get("news_id"));
        link.add("article_type", article.get("article_type"));
        link.add("social_sharing_URL", item.get("social_sharing_URL"));
        if (item.has("media")) {
            link.add("media", item.get("media"));
        }
        return link;
    }

    /**
     * An article as a feed item: its picture and share URL made whole, its gallery's pictures too.
     */
    private JsonObject item(JsonObject article) {
        String id = article.get("news_id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("news_id", id);
        item.add("category", article.get("category"));
        item.add("title", article.get("title"));
        item.add("updatedtime", article.get("updatedtime"));
        item.add("view_type", article.get("article_type"));
        item.addProperty("image_url", baseUrl + "images/" + id + ".png");
        item.addProperty("social_sharing_URL", data.get("share_base").getAsString() + "story.php?id=" + id);
        if (article.has("media")) {
            JsonArray media = article.getAsJsonArray("media").deepCopy();
            for (JsonElement photo : media) {
                JsonObject photoObject = photo.getAsJsonObject();
                photoObject.addProperty("image_url", baseUrl + photoObject.get("image_url").getAsString());
            }
            item.add("media", media);
        }
        return item;
    }

    /**
     * An article as the detail and related lists give it: a feed item without its row type and
     * gallery.
     */
    private JsonObject articleItem(JsonObject article) {
        JsonObject item = item(article);
        item.remove("view_type");
        item.remove("media");
        return item;
    }

    private JsonObject findArticle(String id) {
        return find("articles", "news_id", id);
    }

    private JsonObject category(String id) {
        return find("categories", "id", id);
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject object = element.getAsJsonObject();
            if (object.get(key).getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
