/*
 * Routes task messages to the owner's listener: the owner's dispatchMessage sees each one first,
 * and any message it does not handle triggers onVerified.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

class FindPasswordHandler extends Handler {
    final FindPasswordTask owner;

    FindPasswordHandler(FindPasswordTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.listener != null && !owner.dispatchMessage(owner.listener, msg))
            owner.listener.onVerified();
    }

}
