/*
 * Starts a keyword search from the home fragment's search box and opens the search results list
 * with the typed text as the keyword extra.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final HomeFragmentNew fragment;

    SearchClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String searchContent = this.fragment.searchValue.getText().toString();
        // An empty entry stops here with a prompt toast, so the results screen is never opened
        // without a keyword.
        if (StringUtils.isEmpty(searchContent)) {
            ToastUtils.showToast(this.fragment.appContext, "请输入要搜索的关键词");
            return;
        }
        Intent intent = new Intent(this.fragment.appContext, SeachQuestionListActivity.class);
        intent.putExtra("keyword", searchContent);
        this.fragment.startActivity(intent);
    }
}
