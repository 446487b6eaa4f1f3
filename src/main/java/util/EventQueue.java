package util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/**
 * Bounded queue of posted events with one worker thread. The poster offers an event and unparks
 * the worker; the worker drains everything queued and hands it to the consumer as one list, then
 * parks until the next event.
 */
public final class EventQueue<T> {
    public final ConcurrentLinkedQueue<T> events = new ConcurrentLinkedQueue<>();
    public int capacity = 1000;
    public volatile boolean enabled = true;
    public volatile boolean started = false;
    public final Thread worker;
    private volatile Consumer<List<T>> consumer;

    public EventQueue() {
        worker = new Thread(this::drainLoop, "vmos-analysis-events");
        worker.setDaemon(true);
    }

    public void setConsumer(Consumer<List<T>> consumer) {
        this.consumer = consumer;
    }

    private void drainLoop() {
        while (true) {
            List<T> batch = new ArrayList<>();
            T event;
            while ((event = events.poll()) != null) {
                batch.add(event);
            }
            Consumer<List<T>> target = consumer;
            if (!batch.isEmpty() && target != null) {
                try {
                    target.accept(batch);
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
            if (events.isEmpty()) {
                LockSupport.park(this);
            }
        }
    }
}
