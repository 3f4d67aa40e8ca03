/*
 * Abstract BaseActivity whose subclasses must handle a chosen Article in onArticleSelected.
 */
package com.brabelio.lib.ui.activity.base;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.ui.BaseActivity;

public abstract class BaseNewsListActivity extends BaseActivity {

    public abstract void onArticleSelected(Article article);
}
