// Server stand-in: the paths only 1.1.4 (com.calnovex.cms) calls; the shared CMS paths are in CmsRoutes.
package server;

import server.Data.Col;

import java.util.List;

final class CalnovexRoutes extends CmsRoutes {

    CalnovexRoutes(Data d) {
        super(d, "http://web.share.example", "203.0.113.10", "203.0.113.1", "203.0.113.20", "web.share.example",
                "web.epaper.example", "oss.cloud.example");
        on("getConfig", r -> {
            long now = System.currentTimeMillis();
            return obj("adv", List.of(obj("advID", 1, "adOrder", 1, "type", 4, "imgUrl", Data.img("splash_cms"), "title", d.art(42).t,
                            "contentUrl", web + "/news.html?aid=42", "startTime", Data.date(now - 86_400_000L),
                            "endTime", Data.date(now + 365 * 86_400_000L), "pageTime", 2)),
                    "officialIcon", Data.img("logo"), "ucUrl", "http://203.0.113.10/uc", "mallUrl", web + "/mall.html",
                    "configUrl", web, "webUrl", web, "templateUrl", web + "/template/localClientTemplate.zip",
                    "androidVer", "2144", "androidDes", "", "androidUrl", Data.RES + "/standin/app.apk", "forceUpdate", 0);
        });
    }

    /** HomeActivity picks each bottom tab's fragment by this name. */
    @Override
    String style(Col c) {
        if (c.kind == null) return "新闻";
        switch (c.kind) {
            case "video": return "推荐";
            case "web": return "外链";
            case "user": return "个人中心";
            default: return "新闻";
        }
    }
}
