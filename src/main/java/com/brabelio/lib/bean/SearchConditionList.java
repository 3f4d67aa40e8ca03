/*
 * Search history, most recent first, persisted through CacheManager under one fixed key. Adding
 * drops earlier entries with the same keyword text, puts the new one at the front and saves;
 * getFromCache loads the stored list or starts a new one.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;

/**
 * 搜索条件列表..继承自BaseList
 *
 */
public class SearchConditionList extends BaseList {
    public static final String SEARCH_CONDITIONS_HISTORY_CACHE_KEY = "searchHistoryConditionsHistoryCacheKey";
    private ArrayList list;

    @Override
    public ArrayList getList() {
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }

    @Override
    public Class getClassIns() {
        return SearchCondition.class;
    }

    @Override
    public void setList(ArrayList list) {
        this.list = list;
    }

    /* 添加搜索条件历史记录 */
    public void addSearchHistoryCondition(SearchCondition condition) {
        // 新建的列表尚未初始化
        getList();
        // 如果列表中存在想同查询条件，则将之前的删除
        for (int i = 0; i < list.size(); i++) {
            // Matches by keyword text only; the loop reads the list field directly, which is why
            // getList() runs first.
            if (((SearchCondition) list.get(i)).equals(condition)) {
                Logger.debug("移除相同的searchHistoryCondition元素");
                list.remove(i);
            }
        }

        // A condition with no keyword text is not added, yet the removal and the save still
        // happen. Example: adding java to [a, java, b] gives [java, a, b].
        if (condition.toString().length() > 0) {
            list.add(0, condition);
        }

        this.saveToCache();
    }

    public void saveToCache() {
        CacheManager.peekInstance().save(this, SEARCH_CONDITIONS_HISTORY_CACHE_KEY);
    }

    public static SearchConditionList getFromCache() {
        // Returns a new, unsaved history when nothing is cached under the key.
        SearchConditionList history = (SearchConditionList) CacheManager.peekInstance().load(SEARCH_CONDITIONS_HISTORY_CACHE_KEY);
        if (history == null) {
            history = new SearchConditionList();
        }

        return history;
    }

    public static SearchConditionList emptyHistory() {
        SearchConditionList history = new SearchConditionList();
        history.saveToCache();
        return history;
    }
}
