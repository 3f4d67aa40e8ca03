package com.brabelio.lib.config;

import com.brabelio.lib.theme.PracticeTheme;

/**
 * 刷题设置弹窗的选项
 *
 */
public class PracticeConfig {
    /**
     * These alias PracticeTheme's values, so the dialog options and the theme ids can't drift
     * apart.
     */
    public static final int THEME_DEFAULT = PracticeTheme.DEFAULT;
    public static final int THEME_OLD = PracticeTheme.HUAIJIU;
    public static final int THEME_EYESHIELD = PracticeTheme.HUYAN;
    public static final int THEME_FRESHNESS = PracticeTheme.QINGXIN;
    public static final int THEME_BEAUTY = PracticeTheme.ROUMEI;
    public static final int THEME_NIGHT = PracticeTheme.NIGHT;

    /**
     * Text size buttons, handed to the option listener as PrefConstants' actions: small makes the
     * text one step smaller, large one step larger, medium resets it to the default size.
     */
    public static final int TEXT_SIZE_SMALL = PrefConstants.TEXT_SIZE_DOWN;
    /**
     * 0 is neither TEXT_SIZE_UP nor TEXT_SIZE_DOWN, so it takes the reset-to-default path.
     */
    public static final int TEXT_SIZE_MEDIUM = 0;
    public static final int TEXT_SIZE_LARGE = PrefConstants.TEXT_SIZE_UP;
}
