// Stand-in for a Baidu map status change: a rule that turns the current status into the next one.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    interface Rule { MapStatus apply(MapStatus current); }

    private final Rule rule;

    MapStatusUpdate(Rule rule) { this.rule = rule; }

    MapStatus apply(MapStatus current) { return rule.apply(current); }
}
