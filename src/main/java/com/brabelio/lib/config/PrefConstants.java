package com.brabelio.lib.config;

import com.brabelio.lib.constant.PracticeConstants;

/**
 * 偏好设置的键与取值
 *
 */
public class PrefConstants {
    /**
     * The question screen reads these back under PracticeConstants' keys, so they are the same.
     */
    public static final String KEY_THEME = PracticeConstants.KEY_THEME;
    public static final String KEY_TEXT_SIZE = PracticeConstants.KEY_TEXT_SIZE;

    /**
     * Text size actions: one step larger, one step smaller. Any other action resets the size.
     */
    public static final int TEXT_SIZE_UP = 1;
    /**
     * Must stay distinct from each other and from 0, which PracticeConfig uses for reset.
     */
    public static final int TEXT_SIZE_DOWN = -1;
}
