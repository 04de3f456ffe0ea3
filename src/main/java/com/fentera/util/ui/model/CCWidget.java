package com.fentera.util.ui.model;

import java.util.ArrayList;

/**
 * One node of a CocoStudio widget tree ("widgetTree" and "children").
 */
public class CCWidget {
	public String classname;
	public CCOption options;
	public ArrayList<CCWidget> children = new ArrayList<CCWidget>();

	public String getClassname() {
		return classname;
	}

	public CCOption getOptions() {
		return options;
	}

	public ArrayList<CCWidget> getChildren() {
		return children;
	}
}
