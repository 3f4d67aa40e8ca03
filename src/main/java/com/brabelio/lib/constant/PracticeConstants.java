package com.brabelio.lib.constant;

import com.brabelio.lib.theme.PracticeTheme;

/**
 * 刷题界面的设置项
 *
 */
public class PracticeConstants {
    /**
     * Preference keys of the practice screen settings. PrefConstants uses the same keys.
     */
    public static final String KEY_THEME = "practice_theme";
    /**
     * Renaming either key orphans values already saved under the old one.
     */
    public static final String KEY_TEXT_SIZE = "practice_text_size";

    /**
     * Question text size in sp/dip.
     */
    public static final int DEFAULT_TEXT_SIZE = 15;

    /**
     * These mirror PracticeTheme. PracticeConfig's THEME_* constants hold the same values under
     * other names.
     */
    public static final int THEME_NORMAL = PracticeTheme.DEFAULT;
    public static final int THEME_OLD = PracticeTheme.HUAIJIU;
    public static final int THEME_HUYAN = PracticeTheme.HUYAN;
    public static final int THEME_QINGXIN = PracticeTheme.QINGXIN;
    public static final int THEME_ROUMEI = PracticeTheme.ROUMEI;
    public static final int THEME_NIGHT = PracticeTheme.NIGHT;
}
