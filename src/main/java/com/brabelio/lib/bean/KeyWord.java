package com.brabelio.lib.bean;

/**
 * 搜索关键字
 *
 */
public class KeyWord extends BaseBean {

    /**
     * Null until set; toString then yields "" instead of null.
     */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The keyword text itself ("" when unset); search conditions compare and show keywords
     * through it.
     */
    @Override
    public String toString() {
        return keyWord == null ? "" : keyWord;
    }
}
