/*
 * Sends a tapped category row on the home fragment to the next screen. A category with child
 * categories opens the category picker for those children in chapter mode. A leaf category that
 * already has stored questions opens chapter practice. An empty leaf asks the fragment to load its
 * exercises.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragmentNew fragment;

    CategoryItemClickListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The Category is read from the tag on the row's text_index view, not from the position
        // argument, so the adapter must set that tag on every row it builds.
        Category cat = (Category) view.findViewById(R.id.text_index).getTag();
        if (CategoryDao.hasChildren(cat.getId())) {
            Logger.error("发现子分类");
            Intent intent = new Intent(this.fragment.appContext, QuestionCategoryActivity.class);
            intent.putExtra("parentId", cat.getId());
            intent.putExtra("practiceType", Practice.CHAPTER_MOD);
            this.fragment.startActivity(intent);
        } else if (QuestionDao.countByCatId(cat.getId()) > 0) {
            Intent intent = new Intent(this.fragment.appContext, QuestionActivity.class);
            intent.putExtra("cateId", cat.getId());
            intent.putExtra("practiceType", Practice.CHAPTER_MOD);
            this.fragment.startActivity(intent);
        } else {
            this.fragment.loadExercises(cat.getId());
        }
    }
}
