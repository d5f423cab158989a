/*
 * Routes method calls on an event interface to every registered object that implements it: the
 * post methods hand back a per-interface proxy, and calling a method on that proxy queues one
 * runnable per listener on the main looper or on a background pool. Per-interface state lives in
 * an Entry created on first use and kept in ENTRIES, whose monitor guards every registration
 * change and the sticky data. Listener maps are replaced whole on each change rather than edited,
 * so dispatch loops read a stable snapshot. Sticky posts also record each method's latest
 * arguments, which registerSticky replays synchronously to the new object.
 */
package com.dorrotro.lib.eventbus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 接口式事件总线：EventBus.postMain(XEvent.class).method(args) 把调用分发给所有实现 XEvent
 * 并已注册的对象。postMain 在主线程执行，postAsync 在后台线程执行，postSticky 还会保留调用，
 * 之后 registerSticky 的对象注册时立即收到。
 * 每个事件接口使用同包中生成的 XEventProxy 类分发；没有该类时用动态代理做同样的分发。
 */
public final class EventBus {

    /**
     * Entries are created on first use and never removed, so each interface keeps one set of
     * proxies for the life of the process; this map's monitor is the bus-wide lock.
     */
    private static final Map<Class<?>, Entry> ENTRIES = new LinkedHashMap<>();

    private EventBus() {
    }

    /** 一个事件接口的登记：监听者和两个分发代理（主线程、后台）以及保留的粘性调用 */
    private static final class Entry {
        final Class<?> eventClass;
        /**
         * Starts empty and is replaced with a new map on every register or unregister; it is
         * volatile so dispatch threads see the latest map without locking.
         */
        volatile Map<Object, Register> registers = Collections.emptyMap();
        final Object mainProxy;
        final Object asyncProxy;
        final Object stickyProxy;
        /**
         * Keeps only the last arguments for each method, in the order each method was first
         * posted; guarded by ENTRIES.
         */
        final Map<Method, Object[]> stickyCalls = new LinkedHashMap<>();
        /**
         * Objects registered through registerSticky; it is a list, so an object added by repeated
         * registerSticky calls appears once per call.
         */
        final List<Object> stickyRegistrants = new ArrayList<>();

        Entry(Class<?> eventClass) {
            this.eventClass = eventClass;
            // The main and async proxies must exist before stickyProxy is built, because
            // stickyProxy forwards to mainProxy.
            mainProxy = newProxy(true);
            asyncProxy = newProxy(false);
            stickyProxy = Proxy.newProxyInstance(eventClass.getClassLoader(), new Class<?>[]{eventClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Object methods such as toString and hashCode run against the Entry rather
                    // than dispatching, so the proxy can be logged and compared safely.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(Entry.this, args);
                    }
                    // The call is recorded under ENTRIES so registerSticky's copy never sees a
                    // half-updated map; a later call to the same method overwrites the earlier
                    // arguments.
                    synchronized (ENTRIES) {
                        stickyCalls.put(method, args);
                    }
                    // After recording, dispatch proceeds exactly as a postMain call.
                    return method.invoke(mainProxy, args);
                }
            });
            // Pushes the initial empty map into any generated proxies, whose registers field would
            // otherwise stay null.
            setRegisters(registers);
        }

        private Object newProxy(final boolean main) {
            try {
                // Looks for a class named after the interface plus Proxy, e.g. com.x.LoginEvent
                // leads to com.x.LoginEventProxy, loaded and initialised with the interface's
                // class loader.
                Class<?> generated = Class.forName(eventClass.getName() + "Proxy", true, eventClass.getClassLoader());
                // The generated class is used only if it both extends EventProxy and implements
                // the interface; otherwise the dynamic proxy below is used.
                if (EventProxy.class.isAssignableFrom(generated) && eventClass.isAssignableFrom(generated)) {
                    EventProxy<?> proxy = (EventProxy<?>) generated.getDeclaredConstructor().newInstance();
                    // Each Entry gets two instances of the generated class that differ only in
                    // this flag.
                    proxy.isPostMainThread = main;
                    return proxy;
                }
            } catch (ClassNotFoundException e) {
                // 无生成的代理类：使用动态代理
            } catch (ReflectiveOperationException e) {
                // A generated class that exists but cannot be instantiated, e.g. because it lacks
                // a no-arg constructor, raises an error instead of silently falling back.
                throw new IllegalStateException("cannot create proxy of " + eventClass.getName(), e);
            }
            // The fallback reads the registers field at call time, so each post dispatches to the
            // snapshot that is current at that moment.
            return Proxy.newProxyInstance(eventClass.getClassLoader(), new Class<?>[]{eventClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(Entry.this, args);
                    }
                    // Each listener gets its own runnable; with an empty map nothing is queued.
                    for (final Register register : registers.values()) {
                        Util.post(register.getEvent(), main, new Runnable() {
                            @Override
                            public void run() {
                                // The flag is checked when the runnable runs, not when it is
                                // queued, so an object unregistered in between is skipped.
                                if (register.isRegister()) {
                                    invokeOn(register.getEvent(), method, args);
                                }
                            }
                        });
                    }
                    // The caller always gets null back, because dispatch is asynchronous and no
                    // listener result is collected.
                    return null;
                }
            });
        }

        @SuppressWarnings("unchecked")
        void setRegisters(Map<Object, Register> map) {
            registers = map;
            for (Object proxy : new Object[]{mainProxy, asyncProxy}) {
                if (proxy instanceof EventProxy) {
                    ((EventProxy) proxy).registers = (Map) map;
                }
            }
        }
    }

    /**
     * Calls the method reflectively, rethrowing a listener's own RuntimeException or Error
     * unwrapped and wrapping checked exceptions, on whatever thread runs the call.
     */
    private static void invokeOn(Object target, Method method, Object[] args) {
        try {
            // setAccessible allows calling interface methods implemented by listener classes that
            // are not public.
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets or creates the Entry under ENTRIES; the monitor is re-entrant, so register and
     * registerSticky can call this while already holding it.
     */
    private static Entry entry(Class<?> eventClass) {
        synchronized (ENTRIES) {
            Entry entry = ENTRIES.get(eventClass);
            if (entry == null) {
                entry = new Entry(eventClass);
                ENTRIES.put(eventClass, entry);
            }
            return entry;
        }
    }

    /** 对象实现的全部事件接口（含父类实现的、接口继承的），不含 IEvent 本身 */
    private static Set<Class<?>> eventsOf(Object object) {
        // A LinkedHashSet keeps discovery order and drops interfaces reached twice, e.g. one
        // implemented by both a class and its superclass.
        Set<Class<?>> events = new LinkedHashSet<>();
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            collect(c.getInterfaces(), events);
        }
        return events;
    }

    private static void collect(Class<?>[] interfaces, Set<Class<?>> events) {
        for (Class<?> i : interfaces) {
            // Only sub-interfaces of IEvent count, and each one's own super-interfaces are walked
            // only the first time it is added; IEvent itself is skipped.
            if (i != IEvent.class && IEvent.class.isAssignableFrom(i) && events.add(i)) {
                collect(i.getInterfaces(), events);
            }
        }
    }

    /** 在主线程分发事件 */
    @SuppressWarnings("unchecked")
    public static <T extends IEvent> T postMain(Class<T> eventClass) {
        // Every call returns the same proxy object for a given interface.
        return (T) entry(eventClass).mainProxy;
    }

    /** 在后台线程分发事件 */
    @SuppressWarnings("unchecked")
    public static <T extends IEvent> T postAsync(Class<T> eventClass) {
        return (T) entry(eventClass).asyncProxy;
    }

    /** 在主线程分发事件，并保留每个方法最后一次的调用，交给之后 registerSticky 的对象 */
    @SuppressWarnings("unchecked")
    public static <T extends IEvent> T postSticky(Class<T> eventClass) {
        return (T) entry(eventClass).stickyProxy;
    }

    /** 注册对象实现的全部事件接口 */
    public static void register(Object object) {
        // Null is ignored, and an object implementing no event interface registers nothing.
        if (object == null) {
            return;
        }
        for (Class<?> eventClass : eventsOf(object)) {
            // The lock is taken per interface, so another thread can see the object registered for
            // some of its interfaces but not yet for others.
            synchronized (ENTRIES) {
                Entry entry = entry(eventClass);
                // Registering again is a no-op per interface; since the map is keyed by equals and
                // hashCode, two equal listeners count as one.
                if (entry.registers.containsKey(object)) {
                    continue;
                }
                // Copy-on-write: a fresh map is built and swapped in, so a dispatch loop already
                // iterating the old map is unaffected.
                Map<Object, Register> map = new LinkedHashMap<>(entry.registers);
                // The cast holds because eventsOf returns only IEvent sub-interfaces that the
                // object implements.
                map.put(object, new Register<>((IEvent) object));
                entry.setRegisters(map);
            }
        }
    }

    /** 注销对象，尚未执行的投递也不再到达它 */
    public static void unregister(Object object) {
        if (object == null) {
            return;
        }
        for (Class<?> eventClass : eventsOf(object)) {
            unregister(object, eventClass);
        }
    }

    /** 注销对象在该事件上的登记 */
    private static void unregister(Object object, Class<?> eventClass) {
        synchronized (ENTRIES) {
            Entry entry = ENTRIES.get(eventClass);
            if (entry == null) {
                return;
            }
            // One sticky-list occurrence is removed before the registers check, so this happens
            // even when the object is no longer registered.
            entry.stickyRegistrants.remove(object);
            if (!entry.registers.containsKey(object)) {
                return;
            }
            Map<Object, Register> map = new LinkedHashMap<>(entry.registers);
            // Clearing the removed Register's flag stops runnables already queued for this object.
            map.remove(object).unregister();
            entry.setRegisters(map);
        }
    }

    /** 注册对象，并在当前线程立即把保留的粘性调用交给它 */
    public static void registerSticky(Object object) {
        if (object == null) {
            return;
        }
        // Normal registration comes first, so the object also receives live posts made after this
        // call.
        register(object);
        for (Class<?> eventClass : eventsOf(object)) {
            List<Map.Entry<Method, Object[]>> calls;
            synchronized (ENTRIES) {
                Entry entry = entry(eventClass);
                entry.stickyRegistrants.add(object);
                // The calls are copied under the lock and replayed after it is released, so a
                // listener that posts or registers during replay does not run while holding
                // ENTRIES.
                calls = new ArrayList<>(entry.stickyCalls.entrySet());
            }
            // Replay is synchronous on the caller's thread, not the main looper, in the order
            // methods were first posted; an exception thrown by the listener stops the remaining
            // replays.
            for (Map.Entry<Method, Object[]> call : calls) {
                invokeOn(object, call.getKey(), call.getValue());
            }
        }
    }

    /** 注销粘性注册的对象 */
    public static void unregisterSticky(Object object) {
        // Same as unregister; the recorded sticky calls are kept for later registrants.
        unregister(object);
    }

    /** 丢弃该事件保留的粘性调用，并注销经 registerSticky 登记到该事件的对象 */
    public static void unregisterSticky(Class<? extends IEvent> eventClass) {
        List<Object> registrants;
        synchronized (ENTRIES) {
            Entry entry = ENTRIES.get(eventClass);
            if (entry == null) {
                return;
            }
            // Clearing the calls first means objects registering later get no replay for this
            // interface.
            entry.stickyCalls.clear();
            // Copied so that unregister can change stickyRegistrants while this loop runs.
            registrants = new ArrayList<>(entry.stickyRegistrants);
        }
        // Only sticky registrants lose this one interface; objects registered with plain register
        // keep receiving posts.
        for (Object registrant : registrants) {
            unregister(registrant, eventClass);
        }
    }
}
