// Part of the backend stand-in (see BackendServer): the H5 pages the app opens in X5WebViewActivity at the addresses
// its app keys give (rank, invite, level, game hall, banners, notices, affinity, newbie guide…), served as plain pages
// that read the user from the "cookie=" JSON the app sets.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebApi {

    static void register(BackendServer s) {
        Store st = s.store;
        // h5/{page}: the page greets the user whose token the cookie carries; without one it asks for a login
        s.on("GET", "h5/([\\w-]+)", false, r -> {
            Store.User u = st.users.get(String.valueOf(st.userOfToken(cookieToken(r.headers.get("cookie")))));
            String body = u == null ? "请先登录" : escape(u.nickName) + "，你好（ID:" + u.userId + "）";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.groups[1] + "</title></head>"
                    + "<body><p>" + body + "</p><script>function load(){}</script></body></html>";
        });
    }

    /** The token of the user JSON that the app puts in the cookie named "cookie". */
    private static String cookieToken(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String c = part.trim();
            if (c.startsWith("cookie=")) {
                JsonObject user = JsonParser.parseString(c.substring("cookie=".length())).getAsJsonObject();
                return user.has("token") ? user.get("token").getAsString() : null;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
