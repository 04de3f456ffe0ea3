/*
 * Stores the last UI index given to send; slot and clear do nothing.
 */
package com.fentera.util.ui;

public class handler {
	
	public static int UI_XUANGUAN_DA = 0;
	
	int ui_index;
	
	public void send(int ui_index, int[][] slot) {
		this.ui_index = ui_index;
	}
	
	public void clear(){
		
	}
	
}
