/*
 * Search criteria made of a category id, a tag and a keyword. isEmpty looks at all three, while
 * toString and equals use only the keyword text, which SearchConditionList relies on to spot
 * repeated searches.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.util.StringUtils;

/**
 * 搜索条件对象
 *
 */
public class SearchCondition extends BaseBean {

    /**
     * -1 stands for no category; isEmpty counts any negative id as unset, so 0 already makes the
     * condition non-empty.
     */
    private int cateId = -1;
    private String tag;
    private KeyWord keyword;

    public boolean isEmpty() {
        if ((keyword == null || StringUtils.isEmpty(keyword.toString()))
                && StringUtils.isEmpty(tag) && cateId < 0
                ) {
            return true;
        }
        return false;

    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public KeyWord getKeyword() {
        return keyword;
    }

    public void setKeyword(KeyWord keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces any existing keyword with a new KeyWord holding this text.
     */
    public void setKeyword(String keywordText) {
        this.keyword = new KeyWord();
        keyword.setKeyWord(keywordText);
    }

    /**
     * Overloads equals rather than overriding it, and compares keyword text only. A missing
     * keyword counts as empty text.
     */
    public boolean equals(SearchCondition condition) {

        return toString().equals(condition.toString());

    }

    @Override
    public String toString() {
        // A missing keyword yields "", which equals and SearchConditionList treat as empty text.
        if (keyword == null)
            return "";
        return this.keyword.toString();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
