// Stand-in for the NetEase IM SDK (nimlib) message attachment interface.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Payload of a non-text message. */
public interface MsgAttachment extends Serializable {
    /** JSON form of the payload; send=true is the form that goes to the other side. */
    String toJson(boolean send);
}
