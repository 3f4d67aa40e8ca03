/*
 * Form parameters for registration, copying the task's username, password and refId at
 * construction.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class RegisterParams extends HashMap {
    final RegisterTask task;

    RegisterParams(RegisterTask registerTask) {
        this.task = registerTask;
        put("username", this.task.username);
        put("password", this.task.password);
        put("refId", this.task.refId);
    }
}
