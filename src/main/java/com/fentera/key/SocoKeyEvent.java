package com.fentera.key;

/**
 * Key event handed to Module.onKeyDown/onKeyUp. The key code travels beside it; it carries nothing.
 */
public class SocoKeyEvent {
}
