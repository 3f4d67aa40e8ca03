/*
 * Empty parameter map tied to a LuckyGameTask; it adds no entries of its own.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

@SuppressWarnings("serial")
class RequestParams extends HashMap<String, String> {

    final LuckyGameTask owner;

    RequestParams(LuckyGameTask task) {
        owner = task;
    }
}
