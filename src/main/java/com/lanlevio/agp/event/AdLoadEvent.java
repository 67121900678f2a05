package com.lanlevio.agp.event;

/**
 * Posted on EventBus when an ad ends: 2 when the splash ad has closed, 1 when a reward ad's
 * reward is earned.
 */
public class AdLoadEvent {

    private final int adTypeValue;

    public AdLoadEvent(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public int getAdTypeValue() {
        return adTypeValue;
    }
}
