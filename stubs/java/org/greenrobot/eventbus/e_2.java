// Stand-in for greenrobot EventBus under its scrambled name: the same bus as EventBus (a() is its default instance).
package org.greenrobot.eventbus;

public final class e_2 extends EventBus {
    private e_2() {
    }
}
