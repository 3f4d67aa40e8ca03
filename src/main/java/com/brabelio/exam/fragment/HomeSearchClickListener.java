/*
 * Takes the text in the fragment's searchValue field and starts SeachQuestionListActivity with it
 * as the keyword extra. An empty field only shows a toast asking for a keyword.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so whatever it holds at that moment is what gets
        // searched.
        String searchKey = fragment.searchValue.getText().toString();
        if (StringUtils.isEmpty(searchKey)) {
            ToastUtils.showToast(fragment.hostActivity, "请输入要搜索的关键词");
        } else {
            Intent intent = new Intent(fragment.hostActivity, SeachQuestionListActivity.class);
            intent.putExtra("keyword", searchKey);
            fragment.startActivity(intent);
        }
    }
}
