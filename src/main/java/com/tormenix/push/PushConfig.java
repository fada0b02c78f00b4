/*
 * Holds push display settings built once through Builder: the setters fill the builder's fields in
 * any order, and build copies them into the final fields of a new PushConfig, the object Push.init
 * stores.
 */
package com.tormenix.push;

import com.tormenix.notification.NotificationProcessor;

import java.util.Collections;
import java.util.Set;

/**
 * How pushes are shown: the icons, the app's processor of push events, and the screens over which
 * no in-app push is shown.
 */
public class PushConfig {
    public final int smallIcon;
    public final int largeIcon;
    public final NotificationProcessor processor;
    public final Set<String> excludeActivities;

    private PushConfig(Builder b) {
        smallIcon = b.smallIcon;
        largeIcon = b.largeIcon;
        processor = b.processor;
        // A null or never-set exclusion set becomes an empty immutable set, so readers can call
        // contains without a null check; a set that was given is stored as the same reference.
        excludeActivities = b.excludeActivities == null ? Collections.emptySet() : b.excludeActivities;
    }

    public static class Builder {
        /**
         * Icons left unset stay 0 and the processor stays null, since build applies no defaults to
         * them.
         */
        private int smallIcon, largeIcon;
        private NotificationProcessor processor;
        private Set<String> excludeActivities;

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setNotificationProcessor(NotificationProcessor processor) {
            this.processor = processor;
            return this;
        }

        public Builder setExcludeActivities(Set<String> excludeActivities) {
            this.excludeActivities = excludeActivities;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
