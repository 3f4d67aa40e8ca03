/*
 * Listens for taps on the frequently asked questions list; a tap is only logged at debug level,
 * with no navigation or state change.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.Logger;

class FrequentlyQuestionsItemClickListener implements AdapterView.OnItemClickListener {

    final FrequentlyQuestionsListActivity activity;

    FrequentlyQuestionsItemClickListener (FrequentlyQuestionsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Logger.debug("响应事件setOnItemClickListener");
    }
}
