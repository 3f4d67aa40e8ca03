/*
 * Lists news articles that match a SearchCondition passed in the intent, and opens
 * NewsDetailActivity when an article is chosen. The title comes from the title extra, or from the
 * condition's tag and keyword.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.ui.fragment.NewsFragment;
import com.brabelio.lib.util.StringUtils;

public class NewsListActivity extends BaseNewsListActivity{

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._news_list_activity);
		
		TextView tvTitle = (TextView )findViewById(R.id.title);
		String  title= getIntent().getStringExtra("title");
		// Reads the condition from the intent's extras bundle, and the code that follows handles a
		// null condition.
		SearchCondition condition= (SearchCondition )getIntent().getExtras().getSerializable("condition");
		if(!StringUtils.isEmpty(title)){
			tvTitle.setText(title);
		}else if(condition != null){
			// Null parts become empty strings. For example, tag "law" with keyword null shows
			// "law", and both null show an empty title.
			tvTitle.setText((condition.getTag() == null ?"":condition.getTag()) + (condition.getKeyword() == null? "":condition.getKeyword().toString()));
		}
		// Without a condition, no news fragment is added and the list area stays empty. After a
		// configuration change the restored fragment is reused.
		if(condition != null && savedInstanceState == null){
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			Fragment fragment = NewsFragment.newInstance(condition);
			transaction.add(R.id.news_list, fragment);
			transaction.commit();//提交事务 

		}
	}
	
	@Override
	public void onArticleSelected(Article article) {
		Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
		Bundle bundle = new Bundle();
		// The article travels as a Serializable under the key newModle.
		bundle.putSerializable("newModle", article);
		intent.putExtras(bundle);
		startActivity(intent);

	}

}
