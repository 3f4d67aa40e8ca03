/*
 * Opens special practice for a tapped question type, but only when questions of that type are
 * already stored. Otherwise it tells the user to download them in chapter practice first.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

class QuestionTypeItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionTypeActivity activity;

    QuestionTypeItemClickListener(QuestionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Qtype is read from the tag on the row's index text view, so the row layout must set
        // it.
        Qtype type = (Qtype) view.findViewById(R.id.text_index).getTag();
        Logger.error("分类ID:" + type.getId());
        if (QuestionDao.countByTypeId(type.getId()) > 0) {
            Logger.error("发现了试题");
            Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
            intent.putExtra("typeId", type.getId());
            // The mode is always SPECIAL_MOD here. Category screens instead pass on their own
            // practiceType.
            intent.putExtra("practiceType", Practice.SPECIAL_MOD);
            this.activity.startActivity(intent);
            return;
        }
        Logger.error("未发现了试题");
        ToastUtils.showToast(this.activity.appContext, "还未发现您下载了这类题目,请到 章节练习 模块下载.");
    }
}
