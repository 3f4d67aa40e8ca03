package com.brabelio.lib.theme;

/**
 * 刷题界面主题
 *
 * The values index the per-theme colour arrays of the practice screen and its popups (default,
 * nostalgic, eye care, fresh, soft, night), so they must stay 0..5 in this order.
 */
public class PracticeTheme {
    /** 默认 */
    public static final int DEFAULT = 0;
    /** 怀旧 */
    public static final int HUAIJIU = 1;
    /** 护眼 */
    public static final int HUYAN = 2;
    /** 清新 */
    public static final int QINGXIN = 3;
    /** 柔美 */
    public static final int ROUMEI = 4;
    /** 夜间 */
    public static final int NIGHT = 5;

    /**
     * English aliases for the pinyin constants above. Both spellings hold the same index, so they
     * can be mixed freely.
     */
    public static final int NOSTALGIC = HUAIJIU;
    public static final int EYE_CARE = HUYAN;
    public static final int FRESH = QINGXIN;
    public static final int SOFT = ROUMEI;
}
