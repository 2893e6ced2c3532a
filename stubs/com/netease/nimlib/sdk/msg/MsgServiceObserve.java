// Stand-in for the NetEase IM SDK (nimlib) message observer service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Observers of incoming messages, conversation changes and sent-message status. */
public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /** Status changes of messages this client sends (sending, success, fail). */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /** A conversation was taken off the recent list (deleteRecentContact2). */
    void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register);
}
