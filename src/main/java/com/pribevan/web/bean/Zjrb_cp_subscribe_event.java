package com.pribevan.web.bean;

import java.util.Objects;

/** One event a page subscribed to: its name and the callback key the answer goes to. */
public class Zjrb_cp_subscribe_event {
    public String name;
    public String key;

    public Zjrb_cp_subscribe_event() {
    }

    public Zjrb_cp_subscribe_event(String name) {
        this.name = name;
    }

    /** Events are the same when their names are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Zjrb_cp_subscribe_event && Objects.equals(name, ((Zjrb_cp_subscribe_event) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
