/*
 * Builds the answer lookup parameters from the owning request's ids string and category number;
 * for example, catId 7 is sent as "7".
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 获取答案列表时的参数
 */
@SuppressWarnings("serial")
class AnswerListParams extends HashMap<String, String> {

    final AnswerListRequest owner;

    AnswerListParams(AnswerListRequest task) {
        owner = task;
        put("ids", owner.ids);
        put("catId", String.valueOf(owner.catId));
    }
}
