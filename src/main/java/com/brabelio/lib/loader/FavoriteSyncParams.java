/*
 * Form parameters for the favorites upload: one data field holding the task's joined favorites
 * string, read at construction.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class FavoriteSyncParams extends HashMap {
    final FavoriteSyncTask task;

    FavoriteSyncParams(FavoriteSyncTask favoriteSyncTask) {
        this.task = favoriteSyncTask;
        put("data", this.task.data);
    }
}
