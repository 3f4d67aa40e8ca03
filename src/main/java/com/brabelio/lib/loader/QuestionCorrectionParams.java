/*
 * Report parameters: error_type and error_remark as given, and questionId converted to its decimal
 * text under question_id.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class QuestionCorrectionParams extends HashMap {
	final QuestionCorrectionTask task;

	QuestionCorrectionParams(final QuestionCorrectionTask task) {
		this.task = task;
		put("error_type", task.errorType);
		put("error_remark", task.errorRemark);
		put("question_id", String.valueOf(task.questionId));
	}
}
