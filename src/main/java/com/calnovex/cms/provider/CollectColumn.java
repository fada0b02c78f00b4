package com.calnovex.cms.provider;

/**
 * The columns of the favourites table (collectlib), in the order the screens read them.
 */
public class CollectColumn {
    public static final String[] PROJECTION_COLLECT = {"_id", "COLLECT_TITLE", "COLLECT_ABSTRACT",
            "COLLECT_ICON", "COLLECT_MIDDLE", "COLLECT_URL", "COLLECT_TIME", "COLLECT_NEWSID",
            "COLLECT_SHARE_URL", "COLLECT_ATTID", "columnId", "COLLECT_ACTIVE_TIME", "COLLECT_DATATYPE",
            "COLLECT_EXTRADATA"};
}
