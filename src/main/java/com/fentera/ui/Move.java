/*
 * Slides a component horizontally between hidden at -mm_worldX_MAX and shown at 0. An optional
 * button follows the component's right edge, and optional extra components are shown or hidden
 * alongside it. changeStatus toggles the direction, and updateStatus, called once per frame, moves
 * the component a tenth of the width per call.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.ui.Component;

public class Move {

	/**
	 * Holds one of the four mm_ constants. Its default of 0 means closed.
	 */
	int mm_status;
	Component component;
	Component btn; // 按钮
	Component[] comps;

	float mm_worldX_MAX ;
	float mm_worldX;
	public static final int mm_close = 0;
	public static final int mm_opening = 1;
	public static final int mm_open = 2;
	public static final int mm_closing = 3;
	
	
	public Move(Component component, float mm_worldX_MAX) {
		this.component = component;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}
	
	public Move(Component component,Component btn, float mm_worldX_MAX) {
		this.component = component;
		this.btn = btn;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}
	public Move(Component component,Component[] comps, float mm_worldX_MAX) {
		this.component = component;
		this.comps = comps;
		this.mm_worldX_MAX = mm_worldX_MAX;
	}

	/**
	 * From closed, the component becomes visible and starts fully off screen at -max. While
	 * sliding, a call reverses direction from the current position.
	 */
	public void changeStatus(){
		switch (mm_status) {
		case mm_close:
			component.setVisible(true);
			mm_worldX = -mm_worldX_MAX;
			mm_status = mm_opening;
			break;
		case mm_opening:
			mm_status = mm_closing;
			break;
		case mm_open:
			mm_status = mm_closing;
			break;
		case mm_closing:
			mm_status = mm_opening;
			break;
		default:
			break;
		}
	}
	
	public void onTouchEvent(MotionEvent event){
		if(mm_status ==mm_close){
			return ;
		}
	}
	
	public void updateStatus(){
		switch (mm_status) {
		case mm_close:
			break;
		
		case mm_opening:
			// Example: a max of 300 moves 30 per call, so opening from -300 reaches 0 after 10
			// calls, is clamped there, and becomes open.
			mm_worldX += mm_worldX_MAX/10;
			if(mm_worldX >=0){
				mm_worldX = 0;
				mm_status = mm_open ;
				}
			component.setWorldXY(mm_worldX, 0);
			// The button sits at max + x, so it is at max when open and at 0 when closed.
			if(btn !=null)btn.setWorldXY(mm_worldX_MAX + mm_worldX, 0);
			if(comps !=null && comps.length>0){
				for(int i=0;i<comps.length;i++){
					comps[i].setVisible(true);
				}
				
			}
			
			
			break;
		case mm_closing:
			mm_worldX -= mm_worldX_MAX/10;
			if(mm_worldX <=-mm_worldX_MAX){
				mm_worldX = -mm_worldX_MAX;
				mm_status = mm_close ;
				// The component hides only when closing finishes, but the extra components hide on
				// the first closing call.
				component.setVisible(false);
				}
			component.setWorldXY(mm_worldX, 0);
			if(btn !=null)btn.setWorldXY(mm_worldX_MAX + mm_worldX, 0);
			if(comps !=null && comps.length>0){
				for(int i=0;i<comps.length;i++){
					comps[i].setVisible(false);
				}
				
			}
			break;
			
		default:
			break;
		}
	}
	
}
