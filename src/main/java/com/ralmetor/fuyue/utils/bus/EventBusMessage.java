package com.ralmetor.fuyue.utils.bus;

import androidx.core.util.Pair;

/** A message on the EventBus: its type (see EventType) and a pair of values. */
public class EventBusMessage<T, R> {
    private final int type;
    private final Pair<T, R> data;

    public EventBusMessage(int type, Pair<T, R> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Pair<T, R> getMessage() {
        return data;
    }
}
