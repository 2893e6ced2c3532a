// Stand-in for the NetEase IM SDK (nimlib) SDK init observer service.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

/**
 * On registering, the observer is told at once whether NIMClient.init has run (true) or not yet
 * (false); a later init tells every registered observer true.
 */
public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
