/*
 * Lists frequently asked recharge questions. initList binds an adapter over the initially empty
 * questions list and sets the item click listener, then loadQuestions submits a
 * FrequentlyQuestionsLoader whose FrequentlyQuestionsCallback receives the results for this
 * activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.FrequentlyQuestionsAdapter;
import com.brabelio.lib.loader.FrequentlyQuestionsLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyQuestionsListActivity extends BaseActivity {
    private ListView listView;
    FrequentlyQuestionsAdapter adapter;
    List questions = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frequently_questions_listview);
        setTitleText("充值常见问题列表");
        // Runs before loadQuestions, so the list view and adapter exist before the loader's
        // callback can arrive.
        this.initList();
        loadQuestions();
    }

    private void initList() {
        listView = (ListView)findViewById(R.id.android_list);
        // Always logs 0 here, since nothing has been loaded yet.
        Logger.info("数据量:" + questions.size());
        adapter = new FrequentlyQuestionsAdapter(this.appContext, questions, R.layout.frequently_questions_list_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FrequentlyQuestionsItemClickListener(this));
    }

    private void loadQuestions() {
        FrequentlyQuestionsLoader recordLoader = new FrequentlyQuestionsLoader(this.appContext);
        recordLoader.setListener(new FrequentlyQuestionsCallback(this));
        recordLoader.submit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Logger.debug("onResume被调用 ");
        super.onResume();
    }
}
