// Stand-in for the NetEase IM kit (corekit) base class of custom message attachments.
package com.netease.yunxin.kit.corekit.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-defined attachment identified by an int type; its fields go to JSON through packData and
 * come back through parseData. JSON form: {"type": type, "data": packData()}.
 */
public abstract class CustomAttachment implements MsgAttachment {
    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);

    /** Preview text for conversation lists; empty by default. */
    public String getContent() {
        return "";
    }

    /** Fills this attachment from the JSON that toJson wrote. */
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            parseData(data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad custom attachment json: " + json, e);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            JSONObject data = packData();
            if (data != null) {
                object.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
