/*
 * Keeps a pick as an insertion-ordered set of items. Duplicates are ignored by Item.equals, and
 * checkedNumOf counts places in adding order. The limit check reads maxSelectable from the shared
 * SelectionSpec on each call, so it follows whichever spec is current.
 */
package com.selrovel.xsb.imagepicker.model;

import com.selrovel.xsb.imagepicker.entity.Item;
import com.selrovel.xsb.imagepicker.entity.SelectionSpec;
import com.selrovel.xsb.imagepicker.widget.CheckView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The items chosen in one pick, in the order they were chosen.
 */
public class SelectedItemCollection {
    private final Set<Item> items = new LinkedHashSet<>();

    public boolean add(Item item) {
        return items.add(item);
    }

    public boolean remove(Item item) {
        return items.remove(item);
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    public boolean maxSelectableReached() {
        return items.size() >= SelectionSpec.getInstance().maxSelectable;
    }

    /** The item's place in the pick, from 1, or CheckView.UNCHECKED. */
    public int checkedNumOf(Item item) {
        // Linear walk: with A, B and C picked, C yields 3. Removing B makes C 2, so numbers shift
        // after a removal.
        int i = 1;
        for (Item it : items) {
            if (it.equals(item)) return i;
            i++;
        }
        return CheckView.UNCHECKED;
    }

    public List<Item> asList() {
        // A copy, so callers can't change the pick through the returned list.
        return new ArrayList<>(items);
    }
}
