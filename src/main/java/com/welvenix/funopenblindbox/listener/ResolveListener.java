/*
 * Gets one untyped reply when a chip resolve request succeeds.
 */
package com.welvenix.funopenblindbox.listener;

import com.welvenix.funopenblindbox.base.ActivityCallback;

/**
 * 碎片分解的回调。
 */
public interface ResolveListener extends ActivityCallback {
    void onResolveSuccess(Object o);
}
