package com.fentera.util.ui.model;

/**
 * Root of a CocoStudio 1.x UI export; libGDX Json fills the fields by their JSON keys.
 */
public class CCExport {
	public CCWidget widgetTree;

	public CCWidget getWidgetTree() {
		return widgetTree;
	}
}
