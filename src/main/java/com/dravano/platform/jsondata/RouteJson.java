package com.dravano.platform.jsondata;

import com.dravano.platform.router.RouteAction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The route table. Each route has a level, the least request type (Router.RouteRequest) that may
 * open it: external routes open from any link, internal ones from read:// links and the page,
 * callback routes, which answer with a result, only from the page.
 */
public class RouteJson {
    public static final int LEVEL_EXTERNAL = 1;
    public static final int LEVEL_INTERNAL = 2;
    public static final int LEVEL_CALLBACK = 3;

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public RouteJson addExternal(String path, RouteAction action) {
        return add(path, LEVEL_EXTERNAL, action);
    }

    public RouteJson addInternal(String path, RouteAction action) {
        return add(path, LEVEL_INTERNAL, action);
    }

    public RouteJson addCallback(String path, RouteAction action) {
        return add(path, LEVEL_CALLBACK, action);
    }

    private RouteJson add(String path, int level, RouteAction action) {
        entries.put(path, new Entry(level, action));
        return this;
    }

    public RouteAction getAction(String path) {
        Entry entry = path == null ? null : entries.get(path);
        return entry == null ? null : entry.action;
    }

    /**
     * Whether path is a route that a request of this type may open.
     */
    public boolean hit(String path, int type) {
        Entry entry = path == null ? null : entries.get(path);
        return entry != null && entry.level <= type;
    }

    private static class Entry {
        final int level;
        final RouteAction action;

        Entry(int level, RouteAction action) {
            this.level = level;
            this.action = action;
        }
    }
}
