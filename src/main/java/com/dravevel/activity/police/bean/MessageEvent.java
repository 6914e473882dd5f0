// EventBus event: a push arrived for the emergency event with this id.
package com.dravevel.activity.police.bean;

public class MessageEvent {
    private final String eventid;

    public MessageEvent(String eventid) {
        this.eventid = eventid;
    }

    public String getEventid() {
        return eventid;
    }
}
