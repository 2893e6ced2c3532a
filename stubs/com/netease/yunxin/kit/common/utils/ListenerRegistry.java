// Stand-in for the NetEase kit common library's listener registry.
package com.netease.yunxin.kit.common.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Listeners of one kind, each added once; notifying while listeners change is safe. */
public class ListenerRegistry<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /** Hands every listener, in the order added, to the action. */
    public void notifyListeners(Consumer<T> action) {
        for (T listener : listeners) {
            action.accept(listener);
        }
    }
}
