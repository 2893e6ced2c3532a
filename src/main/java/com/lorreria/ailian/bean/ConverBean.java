/*
 * Holds a conversation record as a tree of mutable holders. The top-level class carries
 * conversation-wide fields, and nested static classes hold the latest message, its config, its
 * read-receipt info and its received status. Every field is a boxed or reference type, and every
 * getter returns the field as stored, so an unset value reads back as null rather than a default.
 * Nested holders are attached through their matching setter and stay null until then. Three nested
 * types declare no fields at all.
 */
package com.lorreria.ailian.bean;

import java.util.List;

public class ConverBean {

    private String channelId;
    private String channelType;
    private String conversationTitle;
    private String conversationType;
    private String draft;
    /**
     * Long rather than long, so an absent value stays null instead of reading as 0; unboxing it,
     * for example with a < comparison, throws NullPointerException when unset.
     */
    private Long firstUnreadMsgSendTime;
    /**
     * A null Boolean throws if used directly in an if; Boolean.TRUE.equals(...) treats null as
     * false.
     */
    private Boolean latestCanIncludeExpansion;
    /**
     * Null until setLatestMessage runs, so a chain such as getLatestMessage().getContent() needs a
     * null check first.
     */
    private LatestMessageDTO latestMessage;
    private LatestMessageConfigDTO latestMessageConfig;
    private String latestMessageDirection;
    private String latestMessageExtra;
    /**
     * Integer, so it may be null; assigning it to an int without a check throws
     * NullPointerException.
     */
    private Integer latestMessageId;
    private LatestMessageReadReceiptInfoDTO latestMessageReadReceiptInfo;
    private String latestMessageUId;
    /**
     * Counts are boxed Integers; adding them while one is null throws on unboxing.
     */
    private Integer mentionedCount;
    private String notificationStatus;
    private String objectName;
    private String portraitUrl;
    private Integer pushNotificationLevel;
    private ReceivedStatusDTO receivedStatus;
    /**
     * Boxed like sentTime; check for null before doing arithmetic or comparing.
     */
    private Long receivedTime;
    private String senderUserId;
    private String sentStatus;
    private Long sentTime;
    private String targetId;
    /**
     * Null when unset, which is distinct from false; decide how null should be treated before
     * branching on it.
     */
    private Boolean top;
    private Integer unreadMentionedCount;
    private Integer unreadMessageCount;

    /**
     * Unlike BaseInfoBean and DailyConfigBean, these getters do not replace null with an empty
     * string.
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public Long getFirstUnreadMsgSendTime() {
        return firstUnreadMsgSendTime;
    }

    public void setFirstUnreadMsgSendTime(Long firstUnreadMsgSendTime) {
        this.firstUnreadMsgSendTime = firstUnreadMsgSendTime;
    }

    public Boolean getLatestCanIncludeExpansion() {
        return latestCanIncludeExpansion;
    }

    public void setLatestCanIncludeExpansion(Boolean latestCanIncludeExpansion) {
        this.latestCanIncludeExpansion = latestCanIncludeExpansion;
    }

    public LatestMessageDTO getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(LatestMessageDTO latestMessage) {
        this.latestMessage = latestMessage;
    }

    public LatestMessageConfigDTO getLatestMessageConfig() {
        return latestMessageConfig;
    }

    public void setLatestMessageConfig(LatestMessageConfigDTO latestMessageConfig) {
        this.latestMessageConfig = latestMessageConfig;
    }

    public String getLatestMessageDirection() {
        return latestMessageDirection;
    }

    public void setLatestMessageDirection(String latestMessageDirection) {
        this.latestMessageDirection = latestMessageDirection;
    }

    public String getLatestMessageExtra() {
        return latestMessageExtra;
    }

    public void setLatestMessageExtra(String latestMessageExtra) {
        this.latestMessageExtra = latestMessageExtra;
    }

    public Integer getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(Integer latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public LatestMessageReadReceiptInfoDTO getLatestMessageReadReceiptInfo() {
        return latestMessageReadReceiptInfo;
    }

    public void setLatestMessageReadReceiptInfo(LatestMessageReadReceiptInfoDTO latestMessageReadReceiptInfo) {
        this.latestMessageReadReceiptInfo = latestMessageReadReceiptInfo;
    }

    public String getLatestMessageUId() {
        return latestMessageUId;
    }

    public void setLatestMessageUId(String latestMessageUId) {
        this.latestMessageUId = latestMessageUId;
    }

    public Integer getMentionedCount() {
        return mentionedCount;
    }

    public void setMentionedCount(Integer mentionedCount) {
        this.mentionedCount = mentionedCount;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public Integer getPushNotificationLevel() {
        return pushNotificationLevel;
    }

    public void setPushNotificationLevel(Integer pushNotificationLevel) {
        this.pushNotificationLevel = pushNotificationLevel;
    }

    public ReceivedStatusDTO getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatusDTO receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public Long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(Long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public Integer getUnreadMentionedCount() {
        return unreadMentionedCount;
    }

    public void setUnreadMentionedCount(Integer unreadMentionedCount) {
        this.unreadMentionedCount = unreadMentionedCount;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Holds the conversation's latest message: its content, direction, media fields and the flags
     * and time values from its fields.
     */
    public static class LatestMessageDTO {

        private String content;
        /**
         * destruct and isDestruct are separate fields with their own accessors, so setting one
         * leaves the other unchanged.
         */
        private Boolean destruct;
        private Integer destructTime;
        private String direction;
        private Boolean isDestruct;
        /**
         * Typed as Object, so any value can be stored; a caller must check the type and cast
         * before using it.
         */
        private Object jSONDestructInfo;
        /**
         * The m-prefixed fields are reached through accessors with a capital M, such as
         * getMDuration and setMName.
         */
        private Integer mDuration;
        private MLocalPathDTO mLocalPath;
        private MMediaUrlDTO mMediaUrl;
        private String mName;
        private String mediaType;
        private String reason;
        /**
         * With the wildcard type, elements can only be read as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> searchableWord;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Boolean getDestruct() {
            return destruct;
        }

        public void setDestruct(Boolean destruct) {
            this.destruct = destruct;
        }

        public Integer getDestructTime() {
            return destructTime;
        }

        public void setDestructTime(Integer destructTime) {
            this.destructTime = destructTime;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        /**
         * The accessor name capitalizes the leading j of the field, giving getJSONDestructInfo for
         * jSONDestructInfo.
         */
        public Object getJSONDestructInfo() {
            return jSONDestructInfo;
        }

        public void setJSONDestructInfo(Object jSONDestructInfo) {
            this.jSONDestructInfo = jSONDestructInfo;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<?> getSearchableWord() {
            return searchableWord;
        }

        public void setSearchableWord(List<?> searchableWord) {
            this.searchableWord = searchableWord;
        }

        public Integer getMDuration() {
            return mDuration;
        }

        public void setMDuration(Integer mDuration) {
            this.mDuration = mDuration;
        }

        public MLocalPathDTO getMLocalPath() {
            return mLocalPath;
        }

        public void setMLocalPath(MLocalPathDTO mLocalPath) {
            this.mLocalPath = mLocalPath;
        }

        public MMediaUrlDTO getMMediaUrl() {
            return mMediaUrl;
        }

        public void setMMediaUrl(MMediaUrlDTO mMediaUrl) {
            this.mMediaUrl = mMediaUrl;
        }

        public String getMName() {
            return mName;
        }

        public void setMName(String mName) {
            this.mName = mName;
        }

        /**
         * Reads isDestruct, not destruct; getDestruct reads the other field.
         */
        public Boolean getIsDestruct() {
            return isDestruct;
        }

        public void setIsDestruct(Boolean isDestruct) {
            this.isDestruct = isDestruct;
        }

        /**
         * Declares no fields, so an instance holds nothing; only whether it is null or not can be
         * told apart.
         */
        public static class MLocalPathDTO {

        }

        /**
         * Like MLocalPathDTO, it has no fields and carries no values.
         */
        public static class MMediaUrlDTO {

        }
    }

    /**
     * Holds a single nullable flag for the latest message's config.
     */
    public static class LatestMessageConfigDTO {

        private Boolean disableNotification;

        public Boolean getDisableNotification() {
            return disableNotification;
        }

        public void setDisableNotification(Boolean disableNotification) {
            this.disableNotification = disableNotification;
        }
    }

    /**
     * Pairs a nullable read-receipt flag with a respondUserIdList holder that itself has no
     * fields.
     */
    public static class LatestMessageReadReceiptInfoDTO {

        private Boolean readReceiptMessage;
        private RespondUserIdListDTO respondUserIdList;

        public Boolean getReadReceiptMessage() {
            return readReceiptMessage;
        }

        public void setReadReceiptMessage(Boolean readReceiptMessage) {
            this.readReceiptMessage = readReceiptMessage;
        }

        public RespondUserIdListDTO getRespondUserIdList() {
            return respondUserIdList;
        }

        public void setRespondUserIdList(RespondUserIdListDTO respondUserIdList) {
            this.respondUserIdList = respondUserIdList;
        }

        /**
         * Empty; getRespondUserIdList can only tell whether an instance was set.
         */
        public static class RespondUserIdListDTO {
        }
    }

    /**
     * Five Boolean flags and one Integer, all nullable, describing how the latest message was
     * received.
     */
    public static class ReceivedStatusDTO {

        private Boolean download;
        /**
         * Kept as a boxed Integer and returned as stored; null when it was never set.
         */
        private Integer flag;
        private Boolean listened;
        private Boolean multipleReceive;
        private Boolean read;
        private Boolean retrieved;

        public Boolean getDownload() {
            return download;
        }

        public void setDownload(Boolean download) {
            this.download = download;
        }

        public Integer getFlag() {
            return flag;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        public Boolean getListened() {
            return listened;
        }

        public void setListened(Boolean listened) {
            this.listened = listened;
        }

        public Boolean getMultipleReceive() {
            return multipleReceive;
        }

        public void setMultipleReceive(Boolean multipleReceive) {
            this.multipleReceive = multipleReceive;
        }

        public Boolean getRead() {
            return read;
        }

        public void setRead(Boolean read) {
            this.read = read;
        }

        public Boolean getRetrieved() {
            return retrieved;
        }

        public void setRetrieved(Boolean retrieved) {
            this.retrieved = retrieved;
        }
    }
}
