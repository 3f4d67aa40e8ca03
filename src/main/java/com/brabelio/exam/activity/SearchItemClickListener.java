/*
 * Opens the detail screen for a tapped search result, passing the question id and the activity's
 * current keyword.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.Logger;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SeachQuestionListActivity activity;

    SearchItemClickListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.error("响应事件setOnItemClickListener");
        // Position 0 and the footer row are ignored, so only question rows open details.
        if (position != 0 && view != this.activity.footerView) {
            // The Question comes from the tag on the content text view, which the row must set.
            Question question = (Question) ((TextView) view.findViewById(R.id.question_content)).getTag();
            Intent intent = new Intent(this.activity.getApplication(), QuestionDetailActivity.class);
            intent.putExtra("questionId", question.getId());
            intent.putExtra("keyword", this.activity.keyword);
            this.activity.startActivity(intent);
        }
    }
}
