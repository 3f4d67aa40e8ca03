package com.brabelio.lib.config;

import com.brabelio.lib.constant.PracticeConstants;
import com.brabelio.lib.theme.PracticeTheme;

/**
 * 题目分页的默认值
 *
 */
public class Constants {
    /**
     * Start value of QuestionPagerAdapter.theme, which each QuestionView receives as its theme:
     * the default theme.
     */
    public static final int DEFAULT_THEME = PracticeTheme.DEFAULT;
    /**
     * Start value of QuestionPagerAdapter.textSize, which each QuestionView receives as its text
     * size: the default text size.
     */
    public static final int DEFAULT_TEXT_SIZE = PracticeConstants.DEFAULT_TEXT_SIZE;
}
