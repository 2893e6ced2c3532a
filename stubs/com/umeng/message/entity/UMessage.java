// Stand-in for the UMeng push SDK (com.umeng.umsdk:push 6.0.1 lacks the API the app uses): one
// pushed message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    /** Payload of a custom message, or the action of a custom click. */
    public String custom;
    /** Notification style chosen by the sender; 0 is the default style. */
    public int builder_id;
    /** Target of an "open url" click. */
    public String url;
    /** Class name of the target of an "open activity" click. */
    public String activity;
}
