/*
 * Hands out the process-wide default EventBus, so all posters and subscribers share one bus.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */
public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
