package s80;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

public class CustomNotification {


    /**
     * Each overridden setter calls super and then returns this. This keeps chains typed as
     * CustomBuilder, so the extra fields and setters stay reachable mid-chain.
     */
    public static class CustomBuilder extends Notification.Builder {
        /**
         * These fields are public, so they can be written directly without the setters. They are
         * kept only on this builder and are never passed to super.
         */
        public String channelKey;
        public String tag;
        public int groupIndex;
        public int rank;
        public int smallIconRes;
        public int smallIconLevel;
        public Icon smallIcon;

        public CustomBuilder(Context context) {
            super(context);
        }

        /**
         * The channel id constructor needs API 26. Older devices must use the single-argument
         * constructor.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public CustomBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * The super call exists only from API 29, so calling this on an older device fails.
         * Callers must check the API level first.
         */
        @Override
        public CustomBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }

        /**
         * This one and the next three need API 26 for their super calls, as do setColorized,
         * setSettingsText and setChannelId.
         */
        @Override
        public CustomBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        @Override
        public CustomBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }

        /**
         * The duration is in milliseconds. The notification is cancelled after that time if it is
         * still showing.
         */
        @Override
        public CustomBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public CustomBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public CustomBuilder setChannelKey(String channelKey) {
            this.channelKey = channelKey;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public CustomBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public CustomBuilder setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public CustomBuilder setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public int getSmallIconRes() {
            return smallIconRes;
        }

        public int getSmallIconLevel() {
            return smallIconLevel;
        }

        public Icon getSmallIcon() {
            return smallIcon;
        }

        /**
         * The resource id is recorded so it can be read back from this builder later.
         */
        @Override
        public CustomBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            smallIconRes = icon;
            return this;
        }

        /**
         * Both the resource id and the level are recorded for later reading.
         */
        @Override
        public CustomBuilder setSmallIcon(@DrawableRes int icon, int level) {
            super.setSmallIcon(icon, level);
            smallIconRes = icon;
            smallIconLevel = level;
            return this;
        }

        /**
         * Only smallIcon is updated here, so smallIconRes and smallIconLevel keep any earlier
         * values. If both overloads were used, both fields hold values, and the reader decides
         * which one counts.
         */
        @Override
        public CustomBuilder setSmallIcon(Icon icon) {
            super.setSmallIcon(icon);
            smallIcon = icon;
            return this;
        }

        @Override
        public CustomBuilder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public CustomBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public CustomBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        /**
         * This needs API 24, as do setChronometerCountDown, setActions and the
         * setCustom*ContentView methods.
         */
        @Override
        public CustomBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public CustomBuilder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setContentInfo(CharSequence info) {
            super.setContentInfo(info);
            return this;
        }

        /**
         * Passing max 0, progress 0 and indeterminate false removes the progress bar.
         */
        @Override
        public CustomBuilder setProgress(int max, int progress, boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public CustomBuilder setChronometerCountDown(boolean countDown) {
            super.setChronometerCountDown(countDown);
            return this;
        }

        @Override
        public CustomBuilder setUsesChronometer(boolean b) {
            super.setUsesChronometer(b);
            return this;
        }

        @Override
        public CustomBuilder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        /**
         * The time is in milliseconds since the epoch.
         */
        @Override
        public CustomBuilder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        @Override
        public CustomBuilder setColorized(boolean colorized) {
            super.setColorized(colorized);
            return this;
        }

        @Override
        public CustomBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        @Override
        public CustomBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public CustomBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }

        @Override
        public CustomBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        /**
         * This needs API 29, as does setBubbleMetadata.
         */
        @Override
        public CustomBuilder setLocusId(LocusId locusId) {
            super.setLocusId(locusId);
            return this;
        }

        @Override
        public CustomBuilder setLargeIcon(Icon icon) {
            super.setLargeIcon(icon);
            return this;
        }

        @Override
        public CustomBuilder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        /**
         * On API 26 and later, sound, vibration, lights, defaults and priority come from the
         * notification channel, so these deprecated setters only matter on older devices.
         */
        @Deprecated
        @Override
        public CustomBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        @Override
        public CustomBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public CustomBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        @Override
        public CustomBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setPriority(int pri) {
            super.setPriority(pri);
            return this;
        }

        @Override
        public CustomBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public CustomBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        /**
         * This version is shown in place of the full one on a secure lock screen when the
         * visibility is private.
         */
        @Override
        public CustomBuilder setPublicVersion(Notification n) {
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public CustomBuilder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        public CustomBuilder setGroup(String groupKey) {
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public CustomBuilder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        @Override
        public CustomBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public CustomBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

        @Override
        public CustomBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        /**
         * addExtras merges into the existing extras, while setExtras replaces them.
         */
        @Override
        public CustomBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        public CustomBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public CustomBuilder setLocalOnly(boolean b) {
            super.setLocalOnly(b);
            return this;
        }

        @Override
        public CustomBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            super.addAction(icon, title, intent);
            return this;
        }

        /**
         * addAction appends to the list, while setActions replaces the whole list.
         */
        @Override
        public CustomBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Override
        public CustomBuilder setActions(Notification.Action... actions) {
            super.setActions(actions);
            return this;
        }

        @Override
        public CustomBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public CustomBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        @Override
        public CustomBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        @Override
        public CustomBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        @Override
        public CustomBuilder extend(Notification.Extender extender) {
            super.extend(extender);
            return this;
        }

        @Deprecated
        @Override
        public CustomBuilder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        @Override
        public CustomBuilder addPerson(String name) {
            super.addPerson(name);
            return this;
        }

        /**
         * This needs API 28.
         */
        @Override
        public CustomBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }
    }


}
