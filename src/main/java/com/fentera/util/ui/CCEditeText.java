package com.fentera.util.ui;

/**
 * The platform's text field; Platform.getEditText hands one out.
 */
public class CCEditeText {
}
