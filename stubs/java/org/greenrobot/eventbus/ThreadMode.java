// Stand-in for greenrobot EventBus's ThreadMode.
package org.greenrobot.eventbus;

public enum ThreadMode {
    POSTING, MAIN, BACKGROUND, ASYNC
}
