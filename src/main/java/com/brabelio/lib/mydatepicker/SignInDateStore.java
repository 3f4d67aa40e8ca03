/*
 * Shared, lazily created list of date strings that DatePicker and PickerView look up by exact
 * String match.
 */
package com.brabelio.lib.mydatepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到日期 ("yyyy-M-d") the calendar marks; one shared instance.
 */
public class SignInDateStore {
    private static SignInDateStore instance;

    private final List dates = new ArrayList();

    private SignInDateStore() {
    }

    public static synchronized SignInDateStore getInstance() {
        if (instance == null) {
            instance = new SignInDateStore();
        }
        return instance;
    }

    public void clear() {
        dates.clear();
    }

    public void setDates(List dates) {
        this.dates.clear();
        // Copies the entries into this store's own list, so later changes to the caller's list do
        // not show here; a null list throws.
        this.dates.addAll(dates);
    }

    boolean contains(String date) {
        // Matches by equals, so entries must be in dateKey's unpadded form.
        return dates.contains(date);
    }
}
