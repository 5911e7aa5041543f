// Stand-in for greenrobot EventBus's @Subscribe under its scrambled name; EventBus honours both.
package org.greenrobot.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
