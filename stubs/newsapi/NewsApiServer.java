/*
 * Stand-in for the News API server (newsapi.org), which can't be reached here. It answers
 * /v2/top-headlines from the articles in stubs/newsapi/articles.json, filtered by country and, when
 * one is given, by category; /images/flags/xx.svg with one solid rectangle whose colour depends
 * on xx; and /pictures/NAME.png, the articles' pictures, with a solid colour that depends on NAME.
 * It listens on 127.0.0.1 only. The app reaches it when the system property newsapi.url is set to
 * url() (see AppController).
 */
package newsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class NewsApiServer {

    private static final String DATA = "stubs/newsapi/articles.json";

    private final HttpServer server;
    private final JSONArray articles;
    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

    private NewsApiServer(HttpServer server, JSONArray articles) {
        this.server = server;
        this.articles = articles;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static NewsApiServer start() throws IOException, JSONException {
        String data = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
        final NewsApiServer newsApi = new NewsApiServer(
                HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), new JSONArray(data));
        newsApi.server.createContext("/", exchange -> {
            try {
                newsApi.answer(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        newsApi.server.start();
        return newsApi;
    }

    /** The address to give the app in place of https://newsapi.org. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths of the requests received so far, in order. */
    public List<String> requested() {
        synchronized (requested) {
            return new ArrayList<>(requested);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        // The apiKey is never checked here, while News API rejects requests without a valid key.
        if (path.equals("/v2/top-headlines")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, "application/json; charset=utf-8",
                    topHeadlines(query.get("country"), query.get("category")).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/images/flags/[a-z]+\\.svg")) {
            String code = path.substring("/images/flags/".length(), path.length() - ".svg".length());
            String svg = String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"48\">"
                    + "<rect width=\"64\" height=\"48\" fill=\"#%06x\"/></svg>", colour(code));
            send(exchange, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/pictures/[\\w-]+\\.png")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[160 * 90];
            Arrays.fill(pixels, colour(path));
            image.setRGB(0, 0, 160, 90, pixels, 0, 160);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /** The articles of the country, and of the category when one is given, in the data's order. */
    private String topHeadlines(String country, String category) throws JSONException {
        // Every match is returned at once, with no paging, while News API gives 20 articles per
        // page by default.
        JSONArray found = new JSONArray();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            // Without country nothing matches, even when a category is given, while News API
            // answers for the category alone.
            if (article.getString("country").equals(country)
                    && (category == null || article.getString("category").equals(category))) {
                // Articles carry no source or author, which News API includes.
                found.put(new JSONObject()
                        .put("title", article.getString("title"))
                        .put("description", article.getString("description"))
                        .put("url", article.getString("url"))
                        .put("urlToImage", url() + "/pictures/" + article.getString("picture") + ".png")
                        .put("publishedAt", article.getString("publishedAt"))
                        .put("content", article.getString("content")));
            }
        }
        return new JSONObject().put("status", "ok").put("totalResults", found.length())
                .put("articles", found).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    /** A colour of its own for each name, never white. */
    private static int colour(String name) {
        return ((name.hashCode() * 0x9E3779B1) >>> 8) & 0x7F7F7F;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
