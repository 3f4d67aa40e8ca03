/*
 * Request fields for the find-password call: the owning task's username under the key username.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class FindPasswordParams extends HashMap {
    final FindPasswordTask owner;

    FindPasswordParams(FindPasswordTask owner) {
        this.owner = owner;
        put("username", owner.username);
    }

}
