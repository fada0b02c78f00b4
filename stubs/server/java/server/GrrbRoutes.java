// Server stand-in: the paths only 2.6.1 (com.android.grrb, vellavio.android.com) calls; the shared CMS paths are in CmsRoutes.
package server;

import server.Data.Col;

import java.util.List;
import java.util.Map;

final class GrrbRoutes extends CmsRoutes {

    GrrbRoutes(Data d) {
        super(d, "http://web.newsapp.example", "api.newsapp.example", "api.news-app.example", "api.app.paper-portal.example",
                "api.app.example", "stats.cloud-vendor.example", "web.newsapp.example", "web.news-app.example",
                "web.newsshare.example", "web.share-site.example", "web.app.example", "web.app.news.example");
        on("getConfig", r -> obj("androidVer", "2261", "forceUpdate", 0, "androidUrl", Data.RES + "/standin/app.apk",
                "androidDes", "", "webUrl", web,
                "adv", List.of(obj("imgUrl", Data.img("splash_grrb"), "contentUrl", web + "/news.html?aid=41", "pageTime", 2, "title", d.art(41).t)),
                "config", obj("home", obj("forceGrayAndroid", 0, "homeLogo", Data.img("logo"), "homeBgLogo", Data.img("logo_bg"), "tsColumnLogo", Data.img("ts")),
                        "bottomChannels", map(d.children(0), this::channel),
                        "wemedia", List.of(obj("value", "1"), obj("value", "2")))));
        on("getSiteConfig", r -> obj("rootColumnID", 1, "citysKey", List.of(), "citysValue", List.of()));
        on("event/appinit|event/columnclick", r -> obj("success", true));
    }

    /** HomeActivity's bottom tab: key is the column id (or the link of a web tab), type its template. */
    private Map<String, Object> channel(Col c) {
        return obj("name", c.name, "key", c.link != null ? c.link : String.valueOf(c.id), "type", style(c),
                "icon1", Data.img("tab" + c.id + "_on"), "icon2", Data.img("tab" + c.id));
    }

    @Override
    String style(Col c) {
        return c.kind == null ? "news" : "news".equals(c.kind) ? "home" : c.kind;
    }
}
