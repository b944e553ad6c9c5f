/*
 * Callback for a click that carries no view or other argument.
 */
package com.seldadex.walking.listener;

public interface ClickListener {
    void onClick();
}
