// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), not the real library.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/** Parts of a dynamic link and their builders. */
public final class DynamicLink {
    private DynamicLink() {
    }

    /**
     * Builds the long link domainUriPrefix/?link=...&apn=...&amv=...&st=...&sd=...&si=...; the
     * short link is that same link, and the preview link adds d=1.
     */
    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            Uri.Builder uri = Uri.parse(domainUriPrefix + "/").buildUpon();
            if (link != null) uri.appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                uri.appendQueryParameter("apn", androidParameters.packageName);
                if (androidParameters.minimumVersion != null) uri.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            if (socialMetaTagParameters != null) {
                if (socialMetaTagParameters.title != null) uri.appendQueryParameter("st", socialMetaTagParameters.title);
                if (socialMetaTagParameters.description != null) uri.appendQueryParameter("sd", socialMetaTagParameters.description);
                if (socialMetaTagParameters.imageUrl != null) uri.appendQueryParameter("si", socialMetaTagParameters.imageUrl.toString());
            }
            final Uri longLink = uri.build();
            // The task never fails here; in the library the request to the link service can fail
            // it.
            return FirebaseDynamicLinks.complete(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return longLink;
                }
            });
        }
    }

    /** The Android app that opens the link. */
    public static final class AndroidParameters {
        final String packageName;
        final Integer minimumVersion;

        AndroidParameters(String packageName, Integer minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private Integer minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }

    /** Title, description and image shown when the link is shared. */
    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
