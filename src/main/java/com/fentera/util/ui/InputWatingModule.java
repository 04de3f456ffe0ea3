package com.fentera.util.ui;

import com.fentera.GameEngine.Module;

/**
 * Sits on top of the screens while the system text dialog of an InputLabel is open, so touches
 * and keys reach nothing else; InputLabel pops it when the dialog answers.
 */
public class InputWatingModule extends Module {
}
