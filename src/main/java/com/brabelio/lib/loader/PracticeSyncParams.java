/*
 * Form parameters for the practice upload: one data field holding the task's joined practice
 * string, read at construction.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class PracticeSyncParams extends HashMap {
    final PracticeSyncTask task;

    PracticeSyncParams(PracticeSyncTask practiceSyncTask) {
        this.task = practiceSyncTask;
        put("data", this.task.data);
    }
}
