/*
 * An empty interface that declares no methods for implementers.
 */
package com.fentera.util.platform;

public interface SocoLoginListener {
}
