/*
 * Parameter map for the question category request; it adds no entries, so this map contributes no
 * parameters.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 读取问题分类的参数
 */
@SuppressWarnings("serial")
class QuestionCategoryParams extends HashMap<String, String> {

    final QuestionCategoryRequest owner;

    QuestionCategoryParams(QuestionCategoryRequest task) {
        owner = task;
    }
}
