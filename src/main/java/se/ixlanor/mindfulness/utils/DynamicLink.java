/*
 * A nested tree of public fields describing a dynamic link, where every node implements Cleanable.
 * Constructors build each child node up front, so callers can assign nested fields directly
 * without null checks. A later clean() call walks the tree from the top down. Each node first
 * cleans its children and sets to null any child that reports itself empty. It then returns true
 * only if all of its own strings are null and every child was pruned. As a result only populated
 * branches remain, and a fully empty link reports true from its root.
 */
package se.ixlanor.mindfulness.utils;

import common.Cleanable;

public class DynamicLink  implements Cleanable {
    public DynamicLinkInfo dynamicLinkInfo;
    public Suffix suffix;
    public String longDynamicLink;

    /**
     * Both children start non-null so callers can write, say, dynamicLinkInfo.link at once;
     * whatever stays unset is pruned by clean().
     */
    public DynamicLink() {
        dynamicLinkInfo = new DynamicLinkInfo();
        suffix = new Suffix();
    }

    /**
     * Each child is tested in its own if, so every empty child is nulled even after an earlier one
     * proved non-empty. Example: with only suffix.option set, dynamicLinkInfo is nulled, suffix is
     * kept and the result is false.
     */
    @Override
    public boolean clean(){
        boolean canBeDeleted = true;
        if (dynamicLinkInfo != null && dynamicLinkInfo.clean()) {
            dynamicLinkInfo = null;
        } else {
            canBeDeleted = false;
        }
        if (suffix != null && suffix.clean()) {
            suffix = null;
        } else {
            canBeDeleted = false;
        }
        // A set long link keeps this object alive whatever its children held, but it does not stop
        // the children from being pruned above.
        if(longDynamicLink != null){
            canBeDeleted = false;
        }
        return canBeDeleted;
    }

    public static class Suffix implements Cleanable {
        public String option;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (option != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    /**
     * This is an inner, non-static class, so each instance is bound to an enclosing DynamicLink;
     * here it is created by DynamicLink's constructor.
     */
    public class DynamicLinkInfo implements Cleanable {
        public String dynamicLinkDomain;
        public String link;
        public AndroidInfo androidInfo;
        public IosInfo iosInfo;
        public AnalyticsInfo analyticsInfo;
        public SocialMetaTagInfo socialMetaTagInfo;

        public DynamicLinkInfo() {
            androidInfo = new AndroidInfo();
            iosInfo = new IosInfo();
            analyticsInfo = new AnalyticsInfo();
            socialMetaTagInfo = new SocialMetaTagInfo();
        }

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (androidInfo != null && androidInfo.clean()) {
                androidInfo = null;
            } else {
                canBeDeleted = false;
            }
            if (iosInfo != null && iosInfo.clean()) {
                iosInfo = null;
            } else {
                canBeDeleted = false;
            }
            if (analyticsInfo != null && analyticsInfo.clean()) {
                analyticsInfo = null;
            } else {
                canBeDeleted = false;
            }
            if (socialMetaTagInfo != null && socialMetaTagInfo.clean()) {
                socialMetaTagInfo = null;
            } else {
                canBeDeleted = false;
            }
            if(dynamicLinkDomain != null || link != null){
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class AndroidInfo implements Cleanable {
        public String androidLink;
        public String androidPackageName;
        public String androidFallbackLink;
        public String androidMinPackageVersionCode;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (androidPackageName != null ||
                    androidFallbackLink != null ||
                    androidMinPackageVersionCode != null ||
                    androidLink != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class IosInfo implements Cleanable {
        public String iosBundleId;
        public String iosFallbackLink;
        public String iosCustomScheme;
        public String iosIpadFallbackLink;
        public String iosIpadBundleId;
        public String iosAppStoreId;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (iosBundleId != null ||
                    iosFallbackLink != null ||
                    iosCustomScheme != null ||
                    iosIpadFallbackLink != null ||
                    iosIpadBundleId != null ||
                    iosAppStoreId != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class AnalyticsInfo implements Cleanable {
        public GooglePlayAnalytics googlePlayAnalytics;
        public ITunesConnectAnalytics iTunesConnectAnalytics;

        public AnalyticsInfo() {
            googlePlayAnalytics = new GooglePlayAnalytics();
            iTunesConnectAnalytics = new ITunesConnectAnalytics();
        }

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (googlePlayAnalytics != null && googlePlayAnalytics.clean()) {
                googlePlayAnalytics = null;
            } else {
                canBeDeleted = false;
            }
            if (iTunesConnectAnalytics != null && iTunesConnectAnalytics.clean()) {
                iTunesConnectAnalytics = null;
            } else {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class ITunesConnectAnalytics implements Cleanable {
        //affiliateToken
        public String at;
        //campaignToken
        public String ct;
        public String mt;
        //providerToken
        public String pt;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (at != null || ct != null || mt != null || pt != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class GooglePlayAnalytics implements Cleanable {
        public String utmSource;
        public String utmMedium;
        public String utmCampaign;
        public String utmTerm;
        public String utmContent;
        public String gclid;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (utmSource != null ||
                    utmMedium != null ||
                    utmCampaign != null ||
                    utmTerm != null ||
                    utmContent != null ||
                    gclid != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }

    public static class SocialMetaTagInfo implements Cleanable {
        public String socialTitle;
        public String socialDescription;
        public String socialImageLink;

        @Override
        public boolean clean() {
            boolean canBeDeleted = true;
            if (socialTitle != null ||
                    socialDescription != null ||
                    socialImageLink != null) {
                canBeDeleted = false;
            }
            return canBeDeleted;
        }
    }
}
