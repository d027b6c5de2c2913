package com.ralvevex.miniduduart.base;

/**
 * EventBus event; the type names what happened, e.g. page_kchg or update_head_img.
 */
public class EventBusCarrier {

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
