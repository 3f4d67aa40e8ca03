/*
 * Feeds a ViewPager with one QuestionView per question id, created when the pager asks for a page
 * and tracked by position in pageViews until the pager destroys it. Theme, answer visibility and
 * text size are kept in fields. Each setter stores its new value, which later pages receive
 * through the QuestionView constructor, and pushes it to every page that is currently live.
 * refreshQuestions and reloadAll also act only on the live pages in the map, so pages the pager
 * has destroyed are never touched.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionPagerAdapter extends PagerAdapter {
    /**
     * Elements are Integer ids, cast in instantiateItem; a page's position indexes straight into
     * this list.
     */
    private List questionIds;
    private Context context;
    /**
     * Holds only attached pages: instantiateItem adds each entry and destroyItem removes it.
     */
    private HashMap<Integer, QuestionView> pageViews = new HashMap<Integer, QuestionView>();
    private int examMode;
    private boolean showAnswer = false;
    private int theme = Constants.DEFAULT_THEME;
    private int textSize = Constants.DEFAULT_TEXT_SIZE;

    public QuestionPagerAdapter(Context context, List questionIds, int examMode) {
        this.questionIds = questionIds;
        this.context = context;
        this.examMode = examMode;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.error("-->销毁" + position);

        // Only a position that is still tracked is removed from the container and dropped from the
        // map.
        if (this.pageViews.containsKey(position)) {
            container.removeView(this.pageViews.get(position));
            this.pageViews.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page takes the adapter's current theme, answer flag and text size, so pages created
        // after a setter call already match it.
        QuestionView v = new QuestionView(this.context, (Integer)questionIds.get(position), this.examMode, this.theme, showAnswer, textSize);
        // A page created again at the same position replaces the old entry under that key.
        this.pageViews.put(position, v);
        container.addView(v);
        Logger.error("-->实例化" + position);
        return v;
    }

    @Override
    public int getCount() {
        return questionIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the view itself, so identity is the
        // whole test.
        return view == object;
    }

    /**
     * Stored for later pages and pushed at once to each live page through showDetails.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;

        for (Map.Entry<Integer, QuestionView> entry : this.pageViews.entrySet()) {
            entry.getValue().showDetails(this.showAnswer);
        }
    }

    /**
     * Gives null when no page is live at that position, for example after the pager has destroyed
     * it.
     */
    public QuestionView getQuestionView(int position) {
        if (this.pageViews.containsKey(position)) {
            return this.pageViews.get(position);
        }

        return null;
    }

    public void refreshQuestions() {
        for (Map.Entry<Integer, QuestionView> entry : this.pageViews.entrySet()) {
            entry.getValue().refreshQuestion();
        }
    }

    public void reloadAll() {
        for (Map.Entry<Integer, QuestionView> entry : this.pageViews.entrySet()) {
            entry.getValue().reload();
        }

        // Called after every live page has reloaded, so the pager is told of the change only once
        // they have their new content.
        this.notifyDataSetChanged();
    }

    /**
     * The new theme is stored for later pages and applied at once to each live page.
     */
    public void setTheme(int theme) {
        this.theme = theme;

        for (Map.Entry<Integer, QuestionView> entry : this.pageViews.entrySet()) {
            entry.getValue().applyTheme(theme);
        }
    }

    /**
     * The stored text size reaches pages through applyTextSize; new pages receive it through the
     * constructor.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;

        for (Map.Entry<Integer, QuestionView> entry : this.pageViews.entrySet()) {
            entry.getValue().applyTextSize(this.textSize);
        }
    }
}
