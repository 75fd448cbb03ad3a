// Stand-in for AndroidEventBus (org.simple.eventbus): the thread a @Subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main Looper: directly when posted there, otherwise through a main Handler. */
    MAIN,
    /** On a background thread. */
    ASYNC
}
