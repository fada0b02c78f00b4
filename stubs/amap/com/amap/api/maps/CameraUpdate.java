// Stand-in for an Amap camera move: a rule that turns the current camera into the next one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    interface Rule { CameraPosition apply(CameraPosition current); }

    private final Rule rule;

    CameraUpdate(Rule rule) { this.rule = rule; }

    CameraPosition apply(CameraPosition current) { return rule.apply(current); }
}
