package com.didi.sdk.business.core.msg.api.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A message shown on the home page and in the message box (gson model). prepare() fills the
 * local fields after parsing.
 */
public class HomeMsg implements Serializable {
    public String mMsgId;
    /** 0 normal, 1 important, 2 system. */
    public int mMsgType;
    public int mMsgSubType;
    /** 0/1 text, 2 picture, 3 voice. */
    public int mShowType;
    public String mTitle;
    public String mSubTitle;
    public String mText;
    public String mSubText;
    public String mH5Text;
    public String mTtsText;
    public String mVoiceUrl;
    public String mPicUrl;
    public int mPortalType;
    public String mPortalUrl;
    public String mExtendValue;
    public String mStatisticsContent;
    public String mSource;
    public long mPushTimeInSeconds;
    /** 2 once the message was withdrawn. */
    public int mCouldCancel;
    /** 1 when the message must be read aloud. */
    public int mNeedVoice;
    /** 1 when the message must stay silent. */
    public int mVoiceSilenced;
    /** 1 for a priority message. */
    public int mPriority;
    /** 1 for a message that stays in the home list until handled. */
    public int mBlock;
    public boolean mRead;
    public int msgTabType;
    public ActionButton mActionButton;
    public ActionButton mBottom;
    public DisappearStrategy mDisappearStrategy;

    /** Fills what the server may leave out: the push time and the message tab. */
    public void prepare() {
        if (mPushTimeInSeconds <= 0) {
            mPushTimeInSeconds = System.currentTimeMillis() / 1000;
        }
        if (msgTabType == 0) {
            msgTabType = mMsgType;
        }
    }

    public boolean isRead() {
        return mRead;
    }

    public void markRead() {
        mRead = true;
    }

    public boolean isBlockMsg() {
        return mBlock == 1;
    }

    public boolean needVoice() {
        return mNeedVoice == 1;
    }

    public boolean isVoiceSilenced() {
        return mVoiceSilenced == 1;
    }

    public boolean isPriority() {
        return mPriority == 1;
    }

    public boolean hasVoiceUrl() {
        return !TextUtils.isEmpty(mVoiceUrl);
    }

    @Override
    public String toString() {
        return "HomeMsg{" + mMsgId + ", type=" + mMsgType + "/" + mMsgSubType + ", title=" + mTitle + "}";
    }

    public static class ActionButton implements Serializable {
        public String mText;
        public String mUrl;
        public int mType;
    }

    /** Removes (type 1) or withdraws (type 2) an earlier message. */
    public static class DisappearStrategy implements Serializable {
        public String mDisappearMsgId;
        public int mDisappearType;
    }

    /** Order that a message's extend value points at. */
    public static class OrderExtend implements Serializable {
        public String orderId;
        public String travelId;
        public int jumpType;

        public boolean isValid() {
            return !TextUtils.isEmpty(orderId);
        }
    }
}
