// Stand-in for the TuiA "Fox" custom ad unit: records exposure/click reports; the app opens the ad page itself.
package com.selbevia.midunovel.view;

public class FoxCustomerTm {
    public int exposedCount;
    public int clickedCount;
    public boolean destroyed;

    public void adExposed() {
        exposedCount++;
    }

    public void adClicked() {
        clickedCount++;
    }

    public void destroy() {
        destroyed = true;
    }
}
