package com.fentera.ui;

import com.fentera.demo.ui.GameLoading;

/**
 * The loading screen shown during every screen change after the logos: the loading layout that
 * UI_Logo gives it.
 */
public class UI_Loading extends GameLoading {
}
