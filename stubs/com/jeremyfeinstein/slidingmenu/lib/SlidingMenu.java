// Stand-in for a side-menu library that no registry serves: a small replacement that hands on to
// the support library's DrawerLayout. Only a left menu, opened by a swipe from the left edge.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends DrawerLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private int behindWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Only LEFT is offered: the menu comes in from the left. */
	public void setMode(int mode) {
	}

	/** The menu opens by a swipe in from the left edge, whatever the mode. */
	public void setTouchModeAbove(int mode) {
	}

	public void setBehindWidth(int width) {
		// Only a later setMenu call uses this width; the library also resizes a menu that is
		// already set.
		behindWidth = width;
	}

	/** Dims the content by this fraction while the menu is out. */
	public void setFadeDegree(float degree) {
		setScrimColor((int) (degree * 255) << 24);
	}

	/** Takes the activity's content view as this layout's content, in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored and the content view is always taken, whereas the library takes
		// the whole window's content for SLIDING_WINDOW.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/** Inflates the layout as the left drawer, as wide as the behind width. */
	public void setMenu(int res) {
		View menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		addView(menu, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}
}
