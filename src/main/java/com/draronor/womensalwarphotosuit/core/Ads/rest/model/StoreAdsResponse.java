/*
 * Gson model of the apps hub lists. StoreAdsCallback parses it only to check that the JSON is
 * valid before saving it. Every entry reuses AdsResponse.BannerApp.
 */
package com.draronor.womensalwarphotosuit.core.Ads.rest.model;

import java.util.List;

/**
 * The apps hub's store list, read with Gson.
 */
public class StoreAdsResponse {
    private List<AdsResponse.BannerApp> homeApps;
    private List<AdsResponse.BannerApp> topApps;
    private List<AdsResponse.BannerApp> newApps;
    /**
     * Each category carries its own name and list of apps. Any of these lists is null if the JSON
     * leaves it out.
     */
    private List<Category> categories;

    public List<AdsResponse.BannerApp> getHomeApps() {
        return homeApps;
    }

    public List<AdsResponse.BannerApp> getTopApps() {
        return topApps;
    }

    public List<AdsResponse.BannerApp> getNewApps() {
        return newApps;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * A named group of apps inside the store list.
     */
    public static class Category {
        private String name;
        private List<AdsResponse.BannerApp> apps;

        public String getName() {
            return name;
        }

        public List<AdsResponse.BannerApp> getApps() {
            return apps;
        }
    }
}
