// Stand-in for Forge's EventBus: keeps listeners by priority and calls those whose event type fits the posted event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** One listener; type is null when a lambda hides its event type (then it is found on the first post). */
    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Consumer<Event> call;
        final Map<Class<?>, Boolean> fits = new ConcurrentHashMap<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.call = call;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private volatile Listener[] snapshot = new Listener[0];

    public EventBus() {
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> start = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                String sig = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (!seen.add(sig)) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
                }
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                addListenerEntry(new Listener(target, sub.priority(), sub.receiveCanceled(), params[0], e -> invoke(m, receiver, e)));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException("Listener " + m + " failed", cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // For a lambda or method reference the type found here is null, and post learns it per
        // event class by calling the listener, whereas Forge resolves a lambda's event type when
        // it is added.
        addTyped(consumer, priority, false, eventTypeOf(consumer), consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(consumer, priority, receiveCancelled, eventType, consumer);
    }

    @SuppressWarnings("unchecked")
    private void addTyped(Object owner, EventPriority priority, boolean receiveCancelled, Class<?> type, Consumer<?> consumer) {
        addListenerEntry(new Listener(owner, priority, receiveCancelled, type, (Consumer<Event>) consumer));
    }

    /** The event type from the consumer class's generic interface; null for lambdas and method references. */
    private static Class<?> eventTypeOf(Consumer<?> consumer) {
        for (Class<?> c = consumer.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class
                        && p.getActualTypeArguments()[0] instanceof Class<?> arg) {
                    return arg;
                }
            }
        }
        return null;
    }

    private synchronized void addListenerEntry(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparingInt(x -> x.priority.ordinal()));
        snapshot = listeners.toArray(new Listener[0]);
    }

    @Override
    public synchronized void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
        snapshot = listeners.toArray(new Listener[0]);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.call.accept(event);
            } else {
                Boolean fits = l.fits.get(event.getClass());
                if (fits == null) {
                    l.fits.put(event.getClass(), probe(l, event));
                } else if (fits) {
                    l.call.accept(event);
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /**
     * Calls a listener whose event type a lambda hides. A lambda casts its argument to its event type before
     * any of its code runs; that cast failing here (thrown in this frame) means the event is not its type.
     */
    private static boolean probe(Listener l, Event event) {
        try {
            l.call.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            if (st.length > 0 && st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("probe")) {
                return false;
            }
            throw e;
        }
    }
}
