/*
 * Form parameters for posting a comment, filled once at construction from the loader's question id
 * (as text) and its content.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CommentParams extends HashMap {
    final AnalysisLoader task;

    CommentParams(AnalysisLoader analysisLoader) {
        this.task = analysisLoader;
        put("question_id", String.valueOf(this.task.questionId));
        put("user_comment", this.task.content);
    }
}
