/*
 * Builds a comment panel in code. It inflates its own layout into itself, finds the title, count,
 * input and submit children, and wires a list with a loading footer to a CommentAdapter over the
 * comments list. It then requests the current page. Both listeners receive this view itself, and
 * the fields without a private modifier can be reached from other classes in this package.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.adapter.CommentAdapter;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.CommentRequest;
import com.brabelio.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义评论视图组件，包括列表和发表评论。由于属于复合组件，使用java代码初始化界面其他组件
 */
public class CommentView extends LinearLayout {
	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Field initializers run right after super(), so comments and page already hold their
		// starting values when initViews passes them on to the adapter and loadData.
		initViews();
	}
	TextView moreText;
	ProgressBar footerProgress;
	ListView listView;
	View footerView;
	private TextView titleView;
	TextView countView;
	private EditText inputView;
	private Button submitButton;
	private View line1;
	private View line2;
	
	private void initViews(){
		inflate(getContext(),R.layout._view_comment,this);
		titleView = (TextView)findViewById(R.id.comment_title);
		countView = (TextView)findViewById(R.id.comment_count);
		inputView = (EditText)findViewById(R.id.comment_input);
		submitButton = (Button)findViewById(R.id.comment_submit);
		line1 = findViewById(R.id.comment_line_1);
		line2 = findViewById(R.id.comment_line_2);
		initListView();
		loadData(page);
	}
	
	CommentAdapter adapter;
	private void initListView(){
		adapter = new CommentAdapter(getContext(), comments);
		footerView = LinearLayout.inflate(getContext(), R.layout.listview_footer, null);
		moreText = (TextView)footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);
		listView = (ListView)this.findViewById(R.id.android_list);
		// The footer is added before the adapter is set, which is the order older ListView
		// versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommentLoadMoreListener(this));
	}

	/**
	 * 加载数据信息
	 */
	final void loadData(int page) {
		Logger.error("-->准备初始化工作数据");
		// The view's context is cast to AppContext. The panel must therefore be built with such a
		// context, or construction fails with a ClassCastException.
		CommentRequest loader = new CommentRequest((AppContext)getContext(), 1, page);
		loader.setListener(new CommentLoadListener(this));
		loader.submit();
	}
	private final int pageSize = 20;
	private List items = new ArrayList();
	/** 当前页1、2、3等 */
	public int page = 1;
	protected List comments = new ArrayList();
	/** 当前页面总数的偏移量 */
	private int offset = 0;
	private boolean loading = false;
}
