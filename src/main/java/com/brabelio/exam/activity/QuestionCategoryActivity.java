/*
 * Lists practice categories for one level of the category tree and starts a question download when
 * one is chosen. The intent's parentId and practiceType decide the title and which categories
 * load. At the top level (parentId 0) it reads children whose type follows the practice mode;
 * below the top it reads every child of the parent. Item taps go to CategoryItemClickListener,
 * which is given this activity, and loadCategory submits a QuestionListLoader that reports to
 * CategoryDownloadCallback.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CategoryAdapter;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionCategoryActivity extends BaseActivity {
	private ListView categoryList;
	private CategoryAdapter adapter;
	private List categories = new ArrayList();
	private int parentId = 0;
	int practiceType = Practice.SEQUENCE_MOD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_question_category);

		this.parentId = this.getIntent().getIntExtra("parentId", 0);
		practiceType = this.getIntent().getIntExtra("practiceType",
				Practice.SEQUENCE_MOD);
		// A positive parentId means a sub-level, so the title is the parent category's name. The
		// id must refer to a stored category, because the result is used without a check.
		if (this.parentId > 0) {
			Category parent = CategoryDao.getCategory(this.parentId);
			this.setTitleText(parent.getName());
		} else {
			// 顺序
			if (practiceType == Practice.SEQUENCE_MOD)
				this.setTitleText("顺序练习");
			else if (practiceType == Practice.CHAPTER_MOD)
				this.setTitleText("章节练习");
			else if (practiceType == Practice.SEQUENCE_MOD)
				this.setTitleText("专项练习");
			else if (practiceType == Practice.WRONG_MOD)
				this.setTitleText("错题练习");
			else if (practiceType == Practice.FAV_MOD)
				this.setTitleText("我的收藏");
			else if (practiceType == Practice.SIMULATION_MOD)
				this.setTitleText("模拟考试");
			else if (practiceType == Practice.HISEXAM_MOD)
				this.setTitleText("真题冲刺");
		}

		this.initViews();
	}

	private void initViews() {
		this.categoryList = (ListView) this.findViewById(R.id.category_list);
		// Chapter categories are the default. History-exam mode switches to history categories and
		// simulation mode to exam categories; for example, practiceType HISEXAM_MOD gives cType
		// HISTORY.
		int cType = Category.CHAPTER;
		if (practiceType == Practice.HISEXAM_MOD) {
			cType = Category.HISTORY;
		} else if (practiceType == Practice.SIMULATION_MOD) {
			cType = Category.EXAM;
		}
		List cates = null;
		// Type filtering applies only at the top level. A sub-level shows all children of the
		// parent, whatever their type.
		if (this.parentId == 0)
			cates = CategoryDao.getChildCategoriesByType(this.parentId, cType);
		else
			cates = CategoryDao.getChildCategories(this.parentId);

		// An empty top level means no data is stored yet, so the user is told to update. An empty
		// sub-level shows no toast, and the adapter is still built with the possibly empty or null
		// list.
		if (this.parentId == 0 && (cates == null || cates.size() == 0)) {
			ToastUtils.showToastWithImage(this.appContext, "未发现数据，请更新数据.",
					R.drawable.icon_toast_wrong_white);
		}

		this.adapter = new CategoryAdapter(this.appContext, cates);
		this.categoryList.setAdapter(this.adapter);
		this.categoryList
				.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	/**
	 * Takes the chosen category id and submits the loader. The outcome reaches
	 * CategoryDownloadCallback, which also receives the id.
	 */
	void loadCategory(int categoryId) {
		QuestionListLoader loader = new QuestionListLoader(
				this.appContext, categoryId);
		loader.setListener(new CategoryDownloadCallback(this, categoryId));
		loader.submit();
	}
}
