/*
 * Gson model with private fields and getters only. Any list missing from the JSON stays null, and
 * latestVersion stays 0. AdItem describes an image ad; BannerApp describes a listed app and is
 * reused by StoreAdsResponse.
 */
package com.draronor.womensalwarphotosuit.core.Ads.rest.model;

import java.util.List;

/**
 * The ads config the server sends for this app, read with Gson.
 */
public class AdsResponse {
    private List<AdItem> ads;
    private List<AdItem> fullScreenAds;
    private List<BannerApp> bannerApps;
    /**
     * AdsConfig.loadConfig compares this with the installed versionCode. Its default of 0 never
     * flags an update.
     */
    private int latestVersion;

    public List<AdItem> getAds() {
        return ads;
    }

    public List<AdItem> getFullScreenAds() {
        return fullScreenAds;
    }

    public List<BannerApp> getBannerApps() {
        return bannerApps;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    /**
     * An image ad: its image path on the ads host and the package of the app it promotes.
     */
    public static class AdItem {
        /**
         * A relative path; FullScreenAdBasic puts the ads host in front of it.
         */
        private String imagePath;
        /**
         * A package name, which is passed to IntentUtils.openPlayStore.
         */
        private String appLink;

        public String getImagePath() {
            return imagePath;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    /**
     * An app shown in banners and in the apps hub. Rating and installs arrive as text and are kept
     * exactly as sent.
     */
    public static class BannerApp {
        private String appPackage;
        private String appName;
        private String iconPath;
        private String rating;
        private String installs;
        private String description;

        public String getAppPackage() {
            return appPackage;
        }

        public String getAppName() {
            return appName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getRating() {
            return rating;
        }

        public String getInstalls() {
            return installs;
        }

        public String getDescription() {
            return description;
        }
    }
}
