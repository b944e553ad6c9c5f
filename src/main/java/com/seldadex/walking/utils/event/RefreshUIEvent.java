package com.seldadex.walking.utils.event;

/**
 * EventBus event asking screens to refresh; code says what happened, object carries its data.
 */
public class RefreshUIEvent {

    private final int code;
    private final Object object;

    public RefreshUIEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
