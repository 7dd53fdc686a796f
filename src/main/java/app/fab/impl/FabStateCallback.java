/*
 * Callback contract: callers ask whether something is active and announce state changes.
 */
package app.fab.impl;

public interface FabStateCallback {
    boolean isActive();

    void notifyStateChanged();
}
