// Server stand-in: the 4.0.3 IM paths (im/...): IM is open, each reader has a reader identity (reader 1 also a reporter one), plus the help desk that answers with an auto-reply.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Data.User;

import static server.Routes.obj;
import static server.XsbRoutes.err;
import static server.XsbRoutes.ok;

final class XsbImRoutes {
    /** The help desk identity, which belongs to no reader. */
    static final String DESK = "xsb_desk";
    /** Identity pairs "from>to": from has muted the notifications of to. */
    private static final Set<String> MUTED = Set.of("xsb_1_r>xsb_2");

    private final Data d;

    private XsbImRoutes(Data d) {
        this.d = d;
    }

    static void register(XsbRoutes routes, Data d) {
        new XsbImRoutes(d).on(routes);
    }

    /** The IM identities of a reader: role id, role name, identity. */
    private List<Map<String, Object>> identities(int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        User u = d.user(uid);
        if (u == null) return out;
        out.add(obj("third_party_im_user_id", "xsb_" + uid, "im_role_id", "1", "im_role_name", "读者", "nick_name", u.nick, "icon_url", Data.face(uid)));
        if (uid == 1)
            out.add(obj("third_party_im_user_id", "xsb_1_r", "im_role_id", "2", "im_role_name", "记者", "nick_name", u.nick, "icon_url", Data.face(uid)));
        return out;
    }

    /** Whether an identity exists: the help desk or one of a reader's. */
    private boolean exists(String id) {
        if (DESK.equals(id)) return true;
        if (id == null || !id.startsWith("xsb_")) return false;
        String rest = id.substring(4);
        int uid;
        try {
            uid = Integer.parseInt(rest.endsWith("_r") ? rest.substring(0, rest.length() - 2) : rest);
        } catch (NumberFormatException e) {
            return false;
        }
        for (Map<String, Object> i : identities(uid)) if (id.equals(i.get("third_party_im_user_id"))) return true;
        return false;
    }

    private void on(XsbRoutes routes) {
        routes.on("im/config", r -> ok(obj("open", true, "sdk_app_id", "1400000001")));
        routes.on("im/user_list", r -> routes.uid(r) == 0 ? err(10010, "请先登录") : ok(obj("list", identities(routes.uid(r)))));
        routes.on("im/user_sig", r -> {
            String id = r.param("third_party_im_user_id");
            for (Map<String, Object> i : identities(routes.uid(r)))
                if (i.get("third_party_im_user_id").equals(id))
                    return ok(obj("user_sig", "sig-" + Integer.toHexString((id + "@" + routes.uid(r)).hashCode())));
            return err(10403, "无权使用该身份");
        });
        routes.on("im/user_config", r -> {
            String from = r.param("from_third_party_im_user_id"), to = r.param("to_third_party_im_user_id");
            if (!exists(from) || !exists(to)) return err(10404, "用户不存在");
            return ok(obj("can_chat", true, "disturb", MUTED.contains(from + ">" + to)));
        });
        routes.on("im/auto_reply", r -> {
            if (!exists(r.param("from_third_party_im_user_id"))) return err(10404, "用户不存在");
            return ok(obj("content", DESK.equals(r.param("to_third_party_im_user_id")) ? "您好，客服已收到您的消息，会尽快回复。" : ""));
        });
    }
}
