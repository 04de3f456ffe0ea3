package com.fentera.util.ui;

import com.fentera.GameEngine.MotionEvent;

/**
 * Told of every touch that lands on a component, before the component marks it used.
 */
public interface UITouchListener {
	void onUITouchEvent(Component source, MotionEvent event);
}
