/*
 * The search condition travels in the fragment arguments from newInstance to onCreate. The
 * articles, page and flags live on the fragment, so a recreated view reuses what is already loaded
 * and requests page 1 only when the list is empty. Each request reports through onStart, onError
 * and onLoaded, which drive the footer's spinner and text. Clicking an article hands it to the
 * host, which must be a BaseNewsListActivity.
 */
package com.brabelio.lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.loader.ArticleListRequest;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：按搜索条件（栏目、标签、关键字）分页读取文章，点击底部加载下一页，
 * 点击文章交给宿主 BaseNewsListActivity.onArticleSelected。
 */
public class NewsFragment extends BaseFragment implements ArticleListRequest.ArticleListListener,
        AdapterView.OnItemClickListener {

    private SearchCondition condition;
    /**
     * Shared with ArticleAdapter, which reads this same list, so addAll plus notifyDataSetChanged
     * is enough to show a new page.
     */
    private final List articles = new ArrayList();
    private ArticleAdapter adapter;
    private View footerView;
    private TextView moreText;
    private ProgressBar footerProgress;
    /** 已加载的页数 */
    private int page = 0;
    /**
     * Set before a request is submitted and cleared by onError or onLoaded; while it is true,
     * footer clicks start nothing.
     */
    private boolean loading = false;
    private boolean full = false;

    public static NewsFragment newInstance(SearchCondition condition) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("condition", condition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        condition = (SearchCondition) getArguments().getSerializable("condition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("NewsFragment onCreateView");
        View view = inflater.inflate(R.layout._news_fragment, container, false);
        adapter = new ArticleAdapter(inflater, articles);
        footerView = inflater.inflate(R.layout.listview_footer, null);
        moreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        // On older Android versions addFooterView must be called before setAdapter, otherwise it
        // throws.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (articles.isEmpty()) {
            loadPage(1);
        }
        return view;
    }

    private void loadPage(int pageIndex) {
        loading = true;
        ArticleListRequest request = new ArticleListRequest(appContext, condition, pageIndex);
        request.setListener(this);
        request.submit();
    }

    @Override
    public void onStart(String msg) {
        footerProgress.setVisibility(View.VISIBLE);
        moreText.setText("正在加载");
    }

    @Override
    public void onError(String msg) {
        // page is not advanced on error, so a footer click retries the same page: with page 2
        // loaded and page 3 failing, the next click asks for page 3 again.
        loading = false;
        footerProgress.setVisibility(View.GONE);
        moreText.setText("错误:" + msg);
    }

    @Override
    public void onLoaded(ArticleList doc) {
        loading = false;
        footerProgress.setVisibility(View.GONE);
        page++;
        articles.addAll(doc.getList());
        adapter.notifyDataSetChanged();
        // 空页或已达到服务器给出的总数时不再加载
        full = doc.getList().isEmpty() || articles.size() >= doc.getTotal_record();
        // If getTotal_record is 45 and the pages bring 20, 20 and 5, the third page makes 45 >= 45
        // and sets full; an empty first page leaves the list empty and shows the no-articles text.
        moreText.setText(articles.isEmpty() ? "暂无文章" : (full ? "已加载全部" : "点击加载更多"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is matched by view identity because it is not an item of the adapter.
        if (view == footerView) {
            if (!loading && !full) {
                loadPage(page + 1);
            }
            return;
        }
        Article article = (Article) parent.getItemAtPosition(position);
        ((BaseNewsListActivity) getActivity()).onArticleSelected(article);
    }

    /**
     * 文章行：标题，来源和发布时间
     */
    static class ArticleAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List items;

        ArticleAdapter(LayoutInflater inflater, List items) {
            this.inflater = inflater;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ids are article ids, so an id stays with its article rather than with its row.
            return ((Article) items.get(position)).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every text is set on each call, so nothing from a previous
            // article remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item, parent, false);
            }
            Article article = (Article) items.get(position);
            ((TextView) convertView.findViewById(R.id.item_title)).setText(article.getTitle());
            // Missing parts become empty: source X with no time gives "X ", and no source with
            // time T gives "T".
            String source = article.getSource() == null ? "" : article.getSource() + " ";
            ((TextView) convertView.findViewById(R.id.item_abstract)).setText(source
                    + (article.getPtime() == null ? "" : article.getPtime()));
            return convertView;
        }
    }
}
