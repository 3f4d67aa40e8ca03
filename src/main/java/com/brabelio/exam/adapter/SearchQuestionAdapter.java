/*
 * Lists Question search results, one TextView per row, filled with text rendered from HTML. The
 * non-empty parts of each question are joined with line breaks: common subject, subject, answers,
 * the correct answer behind a label, then analysis. Every occurrence of the keyword is then
 * wrapped in red font. A view holder kept in each row's tag avoids repeated view lookups when rows
 * are recycled.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class SearchQuestionAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * An empty keyword turns off highlighting.
     */
    private String keyword;

    public SearchQuestionAdapter(Context context, List items, String keyword) {
        Logger.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // 设置默认的列表模板
        this.layoutId = R.layout.search_question_item;

        // 设置数据
        this.items = items;

        // 设置关键词
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        SearchQuestionViewHolder holder;
        if (v == null) {
            v = inflater.inflate(layoutId, null);

            holder = new SearchQuestionViewHolder();
            holder.contentView = (TextView)v.findViewById(R.id.question_content);

            v.setTag(holder);
        } else {
            holder = (SearchQuestionViewHolder)v.getTag();
        }

        Question info = (Question)items.get(i);

        holder.contentView.setTag(info);

        // Each part adds a line break only when text is already there, so a question with only a
        // subject "A" and an analysis "B" becomes "A<br/>B", with no leading break.
        String content = "";
        if (!StringUtils.isEmpty(info.getCommonSubject())) {
            content += info.getCommonSubject();
        }
        if (!StringUtils.isEmpty(info.getSubject())) {
            content += (content.equals("") ? "" : "<br/>") + info.getSubject();
        }

        if (!StringUtils.isEmpty(info.getAnswers())) {
            content += (content.equals("") ? "" : "<br/>") + info.getAnswers();
        }

        if (!StringUtils.isEmpty(info.getQuestionAnswer())) {
            content += (content.equals("") ? "" : "<br/>") + "正确答案：" + info.getQuestionAnswer();
        }

        if (!StringUtils.isEmpty(info.getAnalysis())) {
            content += (content.equals("") ? "" : "<br/>") + info.getAnalysis();
        }

        if (!StringUtils.isEmpty(this.keyword)) {
            // String.replace is case-sensitive and wraps every match, so with keyword "x" each "x"
            // becomes <font color=red>x</font>.
            content = content.replace(this.keyword, "<font color=red>" + this.keyword + "</font>");
        }

        // fromHtml turns the br and font tags into line breaks and colour.
        holder.contentView.setText(Html.fromHtml(content));

        return v;
    }

    static class SearchQuestionViewHolder {
        public TextView contentView;
    }
}
