/*
 * Builds the feedback request fields from the task's suggestion and contact text, under the keys
 * suggestion and contact.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class SuggestionParams extends HashMap {
    final FeedbackTask task;

    SuggestionParams(FeedbackTask task) {
        this.task = task;
        put("suggestion", task.suggestion);
        put("contact", task.contact);
    }
}
