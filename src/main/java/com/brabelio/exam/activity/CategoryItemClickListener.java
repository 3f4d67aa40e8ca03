/*
 * Decides what tapping a category row does. A category with children opens a nested category list.
 * A leaf with stored questions opens the question screen. A leaf without questions starts a
 * download through the activity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.Logger;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionCategoryActivity activity;

    CategoryItemClickListener(QuestionCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The Category is read from the tag on the row's index text view, not from the position,
        // so the row layout must set that tag.
        Category category = (Category) view.findViewById(R.id.text_index).getTag();
        // Children are checked first, so a category that has both subcategories and questions
        // still opens the nested list.
        if (CategoryDao.hasChildren(category.getId())) {
            Logger.error("发现子分类");
            Intent intent = new Intent(this.activity.appContext, QuestionCategoryActivity.class);
            intent.putExtra("parentId", category.getId());
            intent.putExtra("practiceType", this.activity.practiceType);
            this.activity.startActivity(intent);
        } else if (QuestionDao.countByCatId(category.getId()) > 0) {
            Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
            intent.putExtra("cateId", category.getId());
            intent.putExtra("practiceType", this.activity.practiceType);
            this.activity.startActivity(intent);
        } else {
            this.activity.loadCategory(category.getId());
        }
    }
}
