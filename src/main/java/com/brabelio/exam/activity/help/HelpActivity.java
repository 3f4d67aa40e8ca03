/*
 * Shows a swipeable guide of five fragment pages with a row of dot indicators and an entry view
 * that opens the main screen. onCreate stores a preference flag, builds the pages into the
 * fragments list, creates one indicator per page and connects the GuideViewPager to a
 * HelpPagerAdapter over that same list. PageChangeListener reads fragments and currentIndex, calls
 * setIndicatorSelected on each page change and starts playHeartbeatAnimation on the entry view
 * when the last page is reached. EntryClickListener handles the entry view's click.
 */
package com.brabelio.exam.activity.help;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.GuideViewPager;
import com.brabelio.lib.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends FragmentActivity {

    private GuideViewPager viewPager;

	/**
	 * Raw list of LauncherBaseFragment pages, shared by the adapter and PageChangeListener; its
	 * order is the page order.
	 */
	List fragments = new ArrayList();
	
	private HelpPagerAdapter pagerAdapter;
	
	private ImageView[] indicators;
	
	TextView entryView;
	
	/**
	 * Position of the page last reported as selected; it starts at 0 to match setCurrentItem(0),
	 * so the first page change unselects page 0.
	 */
	int currentIndex;
	
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除标题栏
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_activity_main);
		
		// The flag is stored as soon as the guide opens, not when the user leaves it through the
		// entry view.
		PrefsHelper.putBoolean(getApplicationContext(), "SKIP_HELP", true);

		HelpFragmentStart start = new HelpFragmentStart();
        HelpFragmentColor color = new HelpFragmentColor();
		HelpFragmentHome home = new HelpFragmentHome();
        HelpFragmentCase case1 = new HelpFragmentCase();
		HelpFragmentAnswer answer = new HelpFragmentAnswer();

		// Page order here (start, home, answer, color, case) differs from creation order, and it
		// decides which page is last and gets the heartbeat.
		fragments.add(start);
		fragments.add(home);
        fragments.add(answer);
        fragments.add(color);
		fragments.add(case1);

		//  界面指示器
		ViewGroup group =(ViewGroup)findViewById(R.id.viewGroup);
		indicators = new ImageView[fragments.size()];
		
		for(int i=0;i<indicators.length;i++){
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Only the first dot starts focused, matching the pager's initial item 0.
			if(i == 0){
				imageView.setBackgroundResource(R.drawable.page_indicator_focused);
			}else{
				imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}

			indicators[i] = imageView;

			lp.leftMargin = 20;
			lp.rightMargin = 20;
			
			group.addView(imageView, lp);
		}
		
        viewPager = (GuideViewPager) findViewById(R.id.viewpager_launcher);
        viewPager.setBackGroud(BitmapFactory.decodeResource(getResources(),R.drawable.transparent));

		pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager(), 
				fragments);
		viewPager.setAdapter(pagerAdapter);
		// Keeps pages within two of the current one attached, so from the middle page all five
		// stay alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		entryView = (TextView)findViewById(R.id.entry);
		entryView.setOnClickListener(new EntryClickListener(this));
	}

	/**
	 * Focuses the dot at position and unfocuses every other one; a position outside the array
	 * leaves all dots unfocused.
	 */
	void setIndicatorSelected(int position){
		for(int i=0; i < indicators.length; i++){
			if(i == position){
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}else{
				indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}
	
	/**
	 * Scales the view to 1.3 times about its centre while fading to 0.8 alpha over 500 ms;
	 * fillAfter keeps the end state, and HeartbeatAnimationListener receives the animation events.
	 */
	public void playHeartbeatAnimation(View view) {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(
				1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
				);
		animationSet.addAnimation(scaleAnimation);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, .8f);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(500);
		animationSet.setInterpolator(new AccelerateInterpolator());
		animationSet.setFillAfter(true);
		
		animationSet.setAnimationListener(new HeartbeatAnimationListener(this, view));
		view.startAnimation(animationSet); 
	}
}
