/*
 * Parameter map for the channel request; it adds no entries, so this map contributes no parameters
 * to the call.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 读取频道时的参数
 */
@SuppressWarnings("serial")
class ChannelParams extends HashMap<String, String> {

    final ChannelRequest owner;

    ChannelParams(ChannelRequest task) {
        owner = task;
    }
}
