/*
 * Keeps the question screen in step with the ViewPager. Each selected page updates the position
 * counter, shows that question and restarts the timing clock.
 */
package com.brabelio.exam.activity;

import android.support.v4.view.ViewPager;

class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionActivity activity;

    QuestionPageChangeListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based: position 0 of 25 questions reads 1/25.
        this.activity.recordButton.setText((position + 1) + "/" + this.activity.questionList.size());
        this.activity.showQuestion(position);
        this.activity.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A scroll callback shows the question only while no current view exists. This fills in
        // the first page, for which ViewPager does not deliver onPageSelected.
        if (this.activity.currentView == null) {
            this.activity.showQuestion(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
