/*
 * Application subclass that, at process start, detects which of several store-related packages are
 * installed, copies remote key/value config read through MobclickAgent online params into static
 * Constant fields, and compares the local config version with the server's. It keeps parallel
 * lists of weighted entries and fetched items for splash, ad and game content. The pick methods
 * first prune installed packages and off-locale elements from these lists, then sample an entry by
 * weight and return the item at the same list position, so entries and items must stay in the same
 * order. Network work such as fetchers, image downloads, config loads and update tasks runs on a
 * shared five-thread pool through execute. startLoaders clears the item lists and queues one
 * fetcher per entry, and the pick methods change the shared lists as they filter them.
 */
package com.lantavik.lib;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.lantavik.lib.config.parser.ConfigListParser;
import com.lantavik.lib.model.AdEntry;
import com.lantavik.lib.model.BannerItem;
import com.lantavik.lib.util.ConfigParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Parse various config and execute tasks.
 */
public class AdApplication extends Application {
    // member var
    protected AdController controller;

    /**
     * Fixed pool of five threads shared by every fetcher, downloader and update task queued
     * through execute. Tasks beyond five wait in the pool's queue, and once onTerminate shuts the
     * pool down, further execute calls are rejected by the executor.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Guards installConfig so initItems applies it at most once; onCreate resets it to false just
     * before calling initItems.
     */
    private boolean configApplied = false;

    /**
     * Weighted ad entries, paired by index with adItems: pickAd and pickWeightedAd turn a drawn
     * entry position into an item position. The list is a synchronized wrapper, so the methods
     * below wrap each iteration in synchronized on the list itself.
     */
    protected List adEntries =
            Collections.synchronizedList(new ArrayList());

    /**
     * Splash entries, paired by index with splashItems; removeInstalled(0), filterLocaleItems and
     * sortByHits all reshape both lists.
     */
    protected List splashEntries =
            Collections.synchronizedList(new ArrayList());

    protected List pendingQueue =
            Collections.synchronizedList(new ArrayList());

    /**
     * Items fetched for ad entries; startLoaders clears it before queuing one PushFetcher per
     * entry.
     */
    protected List adItems =
            Collections.synchronizedList(new ArrayList());

    /**
     * Splash items; startLoaders clears it before queuing SplashFetcher tasks, findSplash searches
     * it and sortByHits ranks and sorts it.
     */
    protected List splashItems =
            Collections.synchronizedList(new ArrayList());

    /**
     * Game entries whose weights drive the draw in pickGameList when the game items do not all fit
     * the 600-unit budget.
     */
    protected List gameEntries =
            Collections.synchronizedList(new ArrayList());

    /**
     * Game banner items; pickGameList returns this same list object when everything fits, so
     * callers then hold the shared synchronized list rather than a copy.
     */
    public List gameItems =
            Collections.synchronizedList(new ArrayList());

    /**
     * Buffer reused by pickGameName, which clears it and refills it from the parsed config on each
     * call.
     */
    protected List gameSelection =
            Collections.synchronizedList(new ArrayList());
    
    /**
     * Buffer reused by pickBannerName in the same way as gameSelection.
     */
    private List bannerSelection = new ArrayList();

    /**
     * Banner entries served by getBanner, which removes installed packages from it before
     * indexing.
     */
    List bannerItems = new ArrayList();

    /**
     * Set by detectStore from the first checked package found installed. 0 means none was found;
     * once it is non-zero, later detectStore calls change nothing.
     */
    private static int storeType = 0;

    public static long lastLoadTime = 0;

    public static long lastShowTime = 0;

    /**
     * Resets the static Constant flags whenever the application object is created, so a new
     * process starts with loading not complete and no banner showing.
     */
    public AdApplication() {
        Constant.isLoadComplete = false;
        Constant.isShowing_banner = false;
    }

    /**
     * Counts every matching pair, trimmed and case-insensitive, so duplicates count more than
     * once: tags {"a","b"} against {"A"," b ","a"} gives 2 for "a" plus 1 for "b", that is 3.
     * sortByHits uses it to score splash entries against Constant.TAG.
     */
    private int countMatches(String[] tags, String[] hitTags) {
        int hits = 0;
        for (int i = 0; i < tags.length; i++) {
            String str = tags[i].trim();

            for (int j = 0; j < hitTags.length; j++) {
                if (str.equalsIgnoreCase(hitTags[j].trim())) {
                    hits++;
                }
            }
        }

        return hits;
    }

    /**
     * Checks packages in a fixed order, and each block runs only while storeType is still 0, so
     * the first hit wins. com.android.vending gives 1, the next two packages give 3 and the last
     * two give 2. A device with several of them keeps the earliest value.
     */
    public static void detectStore(Context context) {
        PackageManager pm = context.getPackageManager();

        if (storeType == 0) {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // so the empty catch means "absent" and storeType stays 0 for the next check.
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo("com.android.vending",
                                0);
                if (ai != null) {
                    storeType = 1;
                }
            }
            catch (NameNotFoundException e) {
            }
        }

        if (storeType == 0) {
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo("com.amazon.cloud9", 0);
                if (ai != null) {
                    storeType = 3;
                }
            }
            catch (NameNotFoundException e) {
            }
        }

        if (storeType == 0) {
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo("com.amazon.email",
                                0);
                if (ai != null) {
                    storeType = 3;
                }
            }
            catch (NameNotFoundException e) {
            }
        }

        if (storeType == 0) {
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo("com.bn.nook.shop",
                                0);
                if (ai != null) {
                    storeType = 2;
                }
            }
            catch (NameNotFoundException e) {
            }
        }

        if (storeType == 0) {
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo("com.nook.connectivity.service", 0);
                if (ai != null) {
                    storeType = 2;
                }
            }
            catch (NameNotFoundException e) {
            }
        }
    }

    /**
     * Picks an ad by weight after dropping every entry and item whose package name is in skipped. The
     * pick relies on adEntries and adItems being index-aligned: the position chosen among the kept
     * entries is read back from the kept items. Entries with a null package name are always kept.
     */
    private AdItem pickWeightedAd(List skipped) {
        double random = 0;
        List keptEntries = new ArrayList();
        Iterator it;

        // A skipped name matches only by exact, case-sensitive equality. An empty skipped list
        // keeps every entry.
        for (it = adEntries.iterator(); it
                .hasNext();) {
            AdEntry adEntry = (AdEntry) it
                    .next();
            boolean skip = false;
            Iterator i = skipped.iterator();
            do {
                if (!i.hasNext())
                    break;
                String name = (String) i
                        .next();
                if (adEntry.packageName != null && adEntry.packageName.equals(name)) {
                    skip = true;
                    break;
                }
            } while (true);
            if (!skip) {
                keptEntries.add(adEntry);
            }
        }

        // Items are filtered by the same rule but independently. The kept lists stay aligned only
        // when each entry and the item at its index carry the same package name.
        List keptItems = new ArrayList();
        for (it = adItems.iterator(); it
                .hasNext();) {
            AdItem adItem = (AdItem) it
                    .next();
            boolean skip = false;
            Iterator i = skipped.iterator();
            do {
                if (!i.hasNext())
                    break;
                String name = (String) i
                        .next();
                if (adItem.packageName != null && adItem.packageName.equals(name)) {
                    skip = true;
                    break;
                }
            } while (true);
            if (!skip) {
                keptItems.add(adItem);
            }
        }

        System.out.println((new StringBuilder(String.valueOf(getPackageName()))).append(keptItems).toString());
        // The total weight of the kept entries is the range for the draw.
        for (int i = 0; i < keptEntries.size(); i++) {
            random += ((AdEntry) keptEntries.get(i)).weight;
        }

        // Scales the total by a uniform value in [0,1) to get the target. With weights 1 and 3 and
        // a draw of 0.5, the target is 4 × 0.5 = 2.
        random *= new Random().nextDouble();
        double p = 0.0;
        int i = -1;
        // Walks the cumulative weights until they reach the target. In the example, 1 is below 2
        // and 1 + 3 = 4 is not, so index 1 is chosen. With no kept entries, i stays -1.
        for (Iterator entryIt = keptEntries.iterator(); entryIt.hasNext();) {
            AdEntry adEntry = (AdEntry) entryIt
                    .next();
            i++;
            p += adEntry.weight;
            if (p >= random) {
                break;
            }
        }

        AdItem ad = null;
        // The bounds check covers a kept-items list shorter than the kept entries. An item whose
        // package name is the literal "empty" is a placeholder slot that yields no ad.
        if (i >= 0 && i < keptItems.size()) {
            ad = (AdItem) keptItems.get(i);
            if ("empty".equals(ad.packageName)) {
                ad = null;
            }
        }

        return ad;
    }

    /**
     * Mode 0 prunes the splash lists, 1 the ad lists and 2 the game lists; any other value does
     * nothing. An element is removed when getPackageInfo returns for its package, meaning the
     * package is installed. A NameNotFoundException or any other exception keeps it.
     */
    private void removeInstalled(int toRemove) {
        if (toRemove == 0) { // splash
            // Entries and items are pruned in separate passes, each under its own list's lock.
            synchronized (splashEntries) {
                for (Iterator it = splashEntries.iterator(); it
                        .hasNext();) {
                    AdEntry entry = (AdEntry) it
                            .next();
                    try {
                        getPackageManager().getPackageInfo(entry.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception e) {
                    }
                }
            }

            synchronized (splashItems) {
                for (Iterator it = splashItems.iterator(); it
                        .hasNext();) {
                    SplashItem item = (SplashItem) it
                            .next();
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception e) {
                    }
                }
            }

            // Locks splashEntries, then splashItems, and walks both lists in lockstep so that each
            // removal takes out a matched pair. The walk stops at the end of the shorter list.
            // getInstallerPackageName throws IllegalArgumentException for a package that is not
            // installed, so a normal return counts as installed.
            synchronized (splashEntries) {
                synchronized (splashItems) {
                    Iterator iter1 = splashItems.iterator();
                    Iterator iter2 = splashEntries.iterator();

                    while (iter1.hasNext() && iter2.hasNext()) {
                        boolean found = false;
                        SplashItem item = (SplashItem) iter1
                                .next();
                        AdEntry entry = (AdEntry) iter2.next();
                        // Items with no related packages are always kept by this pass.
                        if (item.relatedPackages != null) {
                            for (int i = 0; i < item.relatedPackages.length; i++) {
                                if (TextUtils.isEmpty(item.relatedPackages[i])) {
                                    continue;
                                }

                                try {
                                    getPackageManager().getInstallerPackageName(
                                            item.relatedPackages[i]);
                                    found = true;
                                }
                                catch (IllegalArgumentException e) {
                                }
                            }
                            // drop the pair once, when any related package is installed
                            if (found) {
                                iter1.remove();
                                iter2.remove();
                            }
                        }
                    }
                }
            }
        } else if (toRemove == 1) { // ad
            synchronized (adEntries) {
                for (Iterator it = adEntries.iterator(); it.hasNext();) {
                    AdEntry entry = (AdEntry) it.next();
                    try {
                        getPackageManager().getPackageInfo(entry.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception ex) {
                    }
                }
            }

            synchronized (adItems) {
                for (Iterator it = adItems.iterator(); it.hasNext();) {
                    AdItem item = (AdItem) it.next();
                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception ex) {
                    }
                }
            }
        } else if (2 == toRemove) {
            synchronized (gameEntries) {
                for (Iterator it = gameEntries.iterator(); it.hasNext();) {
                    AdEntry entry = (AdEntry) it.next();

                    try {
                        getPackageManager().getPackageInfo(entry.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception ex) {
                    }
                }
            }

            synchronized (gameItems) {
                for (Iterator it = gameItems.iterator(); it.hasNext();) {
                    BannerItem item = (BannerItem) it.next();

                    try {
                        getPackageManager().getPackageInfo(item.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Returns whatever detectStore stored: 0 until detectStore has run and found one of its
     * packages.
     */
    public static int getStoreType() {
        return storeType;
    }

    /**
     * Decides whether the local config needs reinstalling. A local version of "0.0" always does,
     * and so does a server version that is non-null and different. A null server version counts as
     * up to date.
     */
    private void initItems() {
            boolean needInstall = false;

            // local version differs from the server's one
            String localVersion = getController().getVersion();
            if ("0.0".equals(localVersion)) {
                needInstall = true;
            } else {
                String version = getServerVersion();
                if (version != null && !localVersion.equals(version)) {
                    needInstall = true;
                }
            }

            if (!needInstall) {
                // installConfig runs only when no install is needed, the application context is a
                // GameApplication, and the config has not yet been applied since the last
                // configApplied reset.
                if (getApplicationContext() instanceof GameApplication
                        && !configApplied) {
                    ((GameApplication) getApplicationContext()).installConfig();
                    configApplied = true;
                }
            }
        System.out.println("------------------------------intiItems compelete");
    }

    /**
     * Loads the ad_ctrl and ad_ids values first. Then it clears each item list before queuing
     * fetchers, so results land in an empty list, and hands each fetcher its entry and that
     * entry's position. The fetchers run on the pool, so the item lists fill after this method
     * returns.
     */
    void startLoaders() {
        loadAdConfig();

            adItems.clear();
            for (int i = 0, size = adEntries.size(); i < size; i++) {
                AdEntry entry = (AdEntry) adEntries.get(i);
                execute(new PushFetcher(this, entry, i));
            }

            splashItems.clear();
            for (int i = 0, size = splashEntries.size(); i < size; i++) {
                AdEntry entry = (AdEntry) splashEntries.get(i);
                execute(new SplashFetcher(this, entry, i));
            }

            // The app list is fetched only when Constant.url is set.
            if( !TextUtils.isEmpty(Constant.url)){
                execute(new AppListFetcher(this));
            }
    }

    /**
     * Reads the version from en_server. Under Locale.CHINA, which matches zh_CN exactly, it uses
     * cn_server instead, but only if cn_server's use_gp value is "true", "on" or "1"; any other or
     * missing value falls back to en_server. Returns null when the chosen map is null or has no
     * version key.
     */
    String getServerVersion(){
        Map map = ConfigParser.parse(MobclickAgent.getConfigParams(
                this, "en_server"));
        Map globalMap = map;
        if (Locale.CHINA.equals(Locale.getDefault())) {
            map = ConfigParser.parse(MobclickAgent.getConfigParams(
                    this, "cn_server"));
            String use_gp = (String) map.get("use_gp");
            boolean success = false;
            if (use_gp != null
                    && ("true".equals(use_gp)
                            || "on".equals(use_gp) || "1".equals(use_gp)))
                success = true;
            if (!success)
                map = globalMap;
        }
        String version = null;
        if (map != null)
            version = (String) map.get("version");
        return version;
    }

    /**
     * Removes installed packages from bannerItems, then cycles through what is left by id: with 3
     * entries left, id 7 gives 7 % 3 = 1. Returns null if the list is empty before or after
     * pruning.
     */
    public AdEntry getBanner(int id) {
        AdEntry be = null;
        if (bannerItems != null && bannerItems.size() > 0) {
            synchronized (bannerItems) {
                for (Iterator it = bannerItems.iterator(); it.hasNext();) {
                    AdEntry entry = (AdEntry) it.next();
                    try {
                        getPackageManager().getPackageInfo(entry.packageName, 0);
                        it.remove();
                    }
                    catch (NameNotFoundException e) {
                    }
                    catch (Exception ex) {
                    }
                }
            }

            if (bannerItems.size() > 0) {
                be = (AdEntry) bannerItems.get(id
                        % bannerItems.size());
            }
        }

        System.out.println("banner package name:" + be);
        return be;
    }

    /**
     * Prunes and filters the ad lists like pickAd, then draws through pickWeightedAd so the caller
     * can exclude package names. Returns null before any filtering when there are no entries.
     */
    public AdItem getAd(List filterName) {
        if (adEntries == null || adEntries.size() <= 0) {
            return null;
        }

        /**
         * remove already installed apps, local only
         */
        removeInstalled(1);

        /**
         * filter by locale
         */
        filterAdItems();

        return pickWeightedAd(filterName);
    }

    /**
     * Copies remote ad_ctrl and ad_ids values into Constant. A missing key or an unparsable number
     * leaves the earlier Constant value in place, so defaults survive a partial config.
     */
    public void loadAdConfig(){
        /**
         * ad control
         */
        Map map = ConfigParser.parse(MobclickAgent
                .getConfigParams(this, "ad_ctrl"));
        if (map != null && map.size() > 0) {
            if (map.get("ad_delay") != null) {
                String val = (String) map.get("ad_delay");
                try {
                    // The config gives seconds, which are stored as milliseconds: "5" becomes
                    // 5000.
                    Constant.ad_delay = Integer.parseInt(val) * 1000;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (map.get("banner_alpha") != null) {
                String val = (String) map.get("banner_alpha");
                try {
                    Constant.banner_alpha = Float.parseFloat(val);
                }
                catch (Exception e) {
                }
            }

            if (map.get("push_icon_airpush") != null) {
                String val = (String) map.get("push_icon_airpush");
                try {
                    boolean showIcon = false;
                    // Only the exact lowercase "1", "on" or "true" turn this on. Any other value
                    // that is present, such as "TRUE", sets it to false rather than leaving it
                    // unchanged.
                    if ("1".equals(val) || "on".equals(val)
                            || "true".equals(val))
                        showIcon = true;
                    Constant.push_icon_airpush = showIcon;
                }
                catch (Exception e) {
                }
            }
            
            if (map.get("push_count_airpush") != null) {
                String val = (String) map.get("push_count_airpush");
                try {
                    Constant.push_count_airpush = Integer.parseInt(val);
                }
                catch (Exception e) {
                }
            }
            
            if (map.get("push_policy_airpush") != null) {
                String val = (String) map.get("push_policy_airpush");
                try {
                    Constant.push_policy_airpush = Integer.parseInt(val);
                }
                catch (Exception e) {
                }
            }

            if (map.get("push_keep_ap") != null) {
                String val = (String) map.get("push_keep_ap");
                try {
                    Constant.push_keep_ap = Integer.parseInt(val);
                }
                catch (Exception e) {
                }
            }

            if (map.get("img_ad") != null) {
                String val = (String) map.get("img_ad");
                try {
                    // Uses the same exact-match rule: a present value other than "1", "on" or
                    // "true" switches it off.
                    Constant.launcher_img_switch = "1".equals(val)
                            || "on".equals(val) || "true".equals(val);
                }
                catch (Exception e) {
                }
            }
        }
        
        /**
         * ad ids
         */
        map = ConfigParser.parse(MobclickAgent
                .getConfigParams(this, "ad_ids"));
        if(map != null && map.size() > 0){
            // Each id is replaced only by a non-empty remote value, so an empty value keeps the
            // current id.
            if(!TextUtils.isEmpty((CharSequence) map.get("admob"))){
                Constant.ID_ADMOB = (String) map.get("admob");
            }
            
            if(!TextUtils.isEmpty((CharSequence) map.get("admob_full"))){
                Constant.ID_ADMOB_FULLSCREEN = (String) map.get("admob_full");
            }
            
            if(!TextUtils.isEmpty((CharSequence) map.get("inmobi"))){
                Constant.ID_INMOBI = (String) map.get("inmobi");
            }
            
            if(!TextUtils.isEmpty((CharSequence) map.get("inmobi_full"))){
                Constant.ID_INMOBI_FULLSCREEN = (String) map.get("inmobi_full");
            }
            
            if(!TextUtils.isEmpty((CharSequence) map.get("appflood"))){
                // Comma-separated, so "a,b" becomes two ids. Tokens are not trimmed, so "a, b"
                // keeps the leading space in the second id.
                Constant.ID_APPFLOOD = ((String) map.get("appflood")).split(",");
            }
        }
    }

    /**
     * Queues the task on the shared pool and returns at once. Results reach callers only through
     * whatever state the task itself updates.
     */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void downloadImage(String url) {
        if (url == null || url.trim().length() == 0)
            return;

        String fileName = new StringBuilder().append(GameApplication.cachePath)
                .append(File.separator).append("img-")
                .append(url.hashCode()).toString();

        int index = url.lastIndexOf('/');
        if (index > 0) {
            String str = url.substring(index + 1);
            fileName = new StringBuilder().append(GameApplication.cachePath)
                    .append(File.separator).append("img-")
                    .append(str.hashCode()).toString();
        }

        File file = new File(fileName);
        if (!file.exists()) {
            execute(new FileDownloader(this, fileName,
                    url));
        }
    }

    /**
     * Chooses en_server, or cn_server under Locale.CHINA when its use_gp is "true", "on" or "1". A
     * non-empty zip URL takes priority and queues a ZipUpdateTask with the version. Otherwise the
     * plain url queues a PlainUpdateTask, and with neither URL nothing is queued.
     */
    public void checkUpdate() {
        System.out.println("------------------------------update");
        Map map = ConfigParser.parse(MobclickAgent.getConfigParams(
                this, "en_server"));
        if (Locale.CHINA.equals(Locale.getDefault())) {
            Map cnMap = ConfigParser.parse(MobclickAgent.getConfigParams(
                    this, "cn_server"));
            String use_gp = (String) cnMap.get("use_gp");
            boolean success = false;
            if (use_gp != null
                    && ("true".equals(use_gp)
                            || "on".equals(use_gp) || "1".equals(use_gp)))
                success = true;
            if (success)
                map = cnMap;
        }

        if (map != null) {
            String url = (String) map.get("url");
            String url_zip = (String) map.get("zip");
            String version = (String) map.get("version");
            boolean useZip = false;
            if (!TextUtils.isEmpty(url_zip)) {
                url = url_zip;
                useZip = true;
            }

            if (!TextUtils.isEmpty(url)) {
                if (useZip) {
                    execute(new ZipUpdateTask(
                            this, url, version));
                } else
                    execute(new PlainUpdateTask(
                            this, url));
            }
        }
    }

    /**
     * Hands the URL to a ConfigLoader running on the pool.
     */
    public void downloadFile(String strUrl) {
        execute(new ConfigLoader(this, strUrl));
    }

    /**
     * Returns the first splash item whose package name equals the argument, or null. A null
     * argument never matches, since equals(null) is false.
     */
    public SplashItem findSplash(String packageName) {
        if (splashItems == null || splashItems.size() <= 0)
            return null;
        synchronized (splashItems) {
            for (Iterator it = splashItems.iterator(); it
                    .hasNext();) {
                SplashItem entry = (SplashItem) it
                        .next();
                if (entry.packageName.equals(packageName))
                    return entry;
            }
        }

        return null;
    }

    /**
     * A non-empty includeLocales takes priority over excludeLocales: the element stays only if the
     * current locale is listed there. Otherwise a listed locale in excludeLocales removes it, and
     * with neither list set the element stays. Matching is case-insensitive against
     * Locale.toString(), so "en_us" matches en_US but "en" does not, and empty tokens as in
     * "en_US,,fr_FR" are skipped.
     */
    public void filterLocaleItems() {
        synchronized (splashEntries) {
            for (Iterator it = splashEntries.iterator(); it
                    .hasNext();) {
                AdEntry entry = (AdEntry) it.next();
                boolean remove = false;

                if (!TextUtils.isEmpty(entry.includeLocales)) {
                    String name = entry.includeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();
                    remove = true;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = false;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(entry.excludeLocales)) {
                    String name = entry.excludeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();

                    remove = false;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = true;
                            break;
                        }
                    }
                }

                if (remove) {
                    it.remove();
                }
            }
        }

        // Items are filtered independently of entries, so index pairing holds only if paired
        // elements carry the same locale lists.
        synchronized (splashItems) {
            for (Iterator it = splashItems.iterator(); it
                    .hasNext();) {
                SplashItem item = (SplashItem) it
                        .next();
                boolean remove = false;

                if (!TextUtils.isEmpty(item.includeLocales)) {
                    String name = item.includeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();
                    remove = true;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = false;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludeLocales)) {
                    String name = item.excludeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();

                    remove = false;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = true;
                            break;
                        }
                    }
                }

                if (remove) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Reads a file from the app's private files directory as UTF-8 and joins its lines with no
     * separator, so lines "a" and "b" give "ab". A missing file returns an empty string.
     */
    public String readFile(String name) {
        String str = "";
        try {
            File file = getFileStreamPath(name);
            if (file != null) {
                Scanner scanner = new Scanner(file, "UTF-8");
                StringBuilder sb = new StringBuilder();
                while (scanner.hasNextLine()) {
                    sb.append(scanner.nextLine());
                }
                str = sb.toString();

                scanner.close();
            }
        }
        catch (FileNotFoundException e) {
        }

        return str;
    }

    /**
     * Applies the include/exclude locale rule of filterLocaleItems to adEntries and adItems, each
     * list under its own lock.
     */
    public void filterAdItems() {
        synchronized (adEntries) {
            for (Iterator it = adEntries.iterator(); it
                    .hasNext();) {
                AdEntry entry = (AdEntry) it.next();
                boolean remove = false;

                if (!TextUtils.isEmpty(entry.includeLocales)) {
                    String name = entry.includeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();
                    remove = true;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = false;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(entry.excludeLocales)) {
                    String name = entry.excludeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();

                    remove = false;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = true;
                            break;
                        }
                    }
                }

                if (remove) {
                    it.remove();
                }
            }
        }

        synchronized (adItems) {
            for (Iterator it = adItems.iterator(); it
                    .hasNext();) {
                AdItem item = (AdItem) it.next();
                boolean remove = false;
                if (!TextUtils.isEmpty(item.includeLocales)) {
                    String name = item.includeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();
                    remove = true;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = false;
                            break;
                        }
                    }
                } else if (!TextUtils.isEmpty(item.excludeLocales)) {
                    String name = item.excludeLocales;
                    String[] strs = name.split(",");
                    String currLocale = Locale.getDefault().toString();

                    remove = false;
                    for (String str : strs) {
                        if (TextUtils.isEmpty(str)) {
                            continue;
                        }

                        if (str.equalsIgnoreCase(currLocale)) {
                            remove = true;
                            break;
                        }
                    }
                }

                if (remove) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Scores each splash entry by its tag matches with Constant.TAG and sets its weight to (hits +
     * 1) × baseWeight: 2 hits on base 10 gives 30, while 0 hits keeps 10. Returns without change
     * when Constant.TAG is null or empty.
     */
    public void sortByHits() {
        if (Constant.TAG == null || Constant.TAG.length <= 0)
            return;

        for (int i = 0; i < Constant.TAG.length; i++) {
            for (int p = 0; p < splashEntries.size(); p++) {
                AdEntry entry = (AdEntry) splashEntries.get(p);
                entry.hits = countMatches(Constant.TAG, entry.tags);
                System.out.println((new StringBuilder("------hit:====")).append(entry.hits)
                        .toString());
                ((SplashItem) splashItems.get(p)).rank = entry.hits;
                entry.weight = (entry.hits + 1) * entry.baseWeight;
            }
        }
        // The two lists are sorted by separate comparators, which must order paired elements alike
        // for the index pairing in pickSplash to hold.
        Collections.sort(splashEntries, new EntryHitComparator(this));
        Collections.sort(splashItems, new RankComparator(this));
    }

    /**
     * Parses the ngs_ctrl config and draws one entry name by cumulative weight, as pickAd does. A
     * null parse returns null, but an empty list or a drawn entry with an empty name falls back to
     * "admob".
     */
    public String pickGameName() {
        List selection = (new ConfigListParser())
                .parseGameAds(MobclickAgent.getConfigParams(this,
                        "ngs_ctrl"));
        if (selection == null)
            return null;
        String str = "";
        gameSelection.clear();
        gameSelection.addAll(selection);
        if (gameSelection != null && gameSelection.size() > 0) {
            double sum = 0.0D;
            for (int i = 0; i < gameSelection.size(); i++)
                sum += ((AdEntry) gameSelection.get(i)).weight;

            sum *= (new Random()).nextDouble();
            double p = 0.0D;
            Iterator it = gameSelection.iterator();
            do {
                if (!it.hasNext())
                    break;
                AdEntry entry = (AdEntry) it
                        .next();
                p += entry.weight;
                if (p >= sum) {
                    str = entry.name;
                    break;
                }
            } while (true);
        }
        if (TextUtils.isEmpty(str))
            str = "admob";
        System.out.println((new StringBuilder("game ad name:")).append(str).toString());
        return str;
    }

    /**
     * Does the same as pickGameName for the banner_ctrl config, using bannerSelection as its
     * buffer; it likewise returns null on a null parse and "admob" as the fallback.
     */
    public String pickBannerName() {
        List selection = (new ConfigListParser())
                .parseBanners(MobclickAgent.getConfigParams(this,
                        "banner_ctrl"));
        if (selection == null)
            return null;
        String str = "";
        bannerSelection.clear();
        bannerSelection.addAll(selection);
        if (bannerSelection != null && bannerSelection.size() > 0) {
            double sum = 0.0D;
            for (int i = 0; i < bannerSelection.size(); i++)
                sum += ((AdEntry) bannerSelection.get(i)).weight;

            sum *= (new Random()).nextDouble();
            double p = 0.0D;
            Iterator it = bannerSelection.iterator();
            do {
                if (!it.hasNext())
                    break;
                AdEntry entry = (AdEntry) it
                        .next();
                p += entry.weight;
                if (p >= sum) {
                    str = entry.name;
                    break;
                }
            } while (true);
        }
        if (TextUtils.isEmpty(str))
            str = "admob";
        System.out.println((new StringBuilder("banner name:")).append(str).toString());
        return str;
    }

    /**
     * Prunes installed and off-locale splash pairs and reweights by tag hits before the draw, so
     * the weights summed here are the boosted ones. The drawn position indexes splashItems; an
     * out-of-range index or an "empty" placeholder yields null.
     */
    public SplashItem pickSplash() {
        if (splashEntries == null || splashEntries.size() <= 0)
            return null;
        removeInstalled(0);
        filterLocaleItems();
        sortByHits();
        double sum = 0.0D;
        for (int i = 0; i < splashEntries.size(); i++)
            sum += ((AdEntry) splashEntries.get(i)).weight;

        sum *= (new Random()).nextDouble();
        double p = 0.0D;
        int i = -1;
        for (Iterator it = splashEntries.iterator(); it.hasNext();) {
            AdEntry entry = (AdEntry) it
                    .next();
            i++;
            p += entry.weight;
            if (p >= sum)
                break;
        }

        System.out.println((new StringBuilder("splash index:")).append(i).append(",size:")
                .append(splashItems.size()).toString());
        SplashItem ad = null;
        if (i >= 0 && i < splashItems.size()) {
            ad = (SplashItem) splashItems.get(i);
            if ("empty".equals(ad.packageName))
                ad = null;
        }
        if (ad != null && ad.extras != null)
            System.out.println(Arrays.toString(ad.extras));
        return ad;
    }

    /**
     * Does the same as pickWeightedAd without the skip list: it draws over the full adEntries and
     * reads adItems at the drawn index, after pruning and locale filtering.
     */
    public AdItem pickAd() {
        if (adEntries == null || adEntries.size() <= 0) {
            return null;
        }

        /**
         * remove already installed apps, local only
         */
        removeInstalled(1);

        /**
         * filter by locale
         */
        filterAdItems();

        double sum = 0;
        for (int i = 0; i < adEntries.size(); i++)
            sum += ((AdEntry) adEntries.get(i)).weight;

        sum *= new Random().nextDouble();
        double p = 0.0;
        int i = -1;
        for (Iterator it = adEntries.iterator(); it.hasNext();) {
            AdEntry entry = (AdEntry) it.next();
            i++;
            p += entry.weight;
            if (p >= sum) {
                break;
            }
        }

        AdItem ad = null;
        if (i >= 0 && i < adItems.size()) {
            ad = (AdItem) adItems.get(i);
            if ("empty".equals(ad.packageName)) {
                ad = null;
            }
        }

        return ad;
    }

    /**
     * Applies a budget of 600 size units. If the item sizes sum to at most 600, the whole
     * gameItems list is returned. Otherwise entries are drawn by weight without replacement, each
     * adding its matching item's size, until the total reaches 600 or no entries remain; the last
     * pick can push the total past 600.
     */
    public List pickGameList() {
        if (gameItems == null || gameItems.size() <= 0)
            return null;

        removeInstalled(2); // remove installed
        int numBanners = 0;
        // For sizes 250, 250 and 200, remained goes 600, 350, 100, then -100, so the items do not
        // all fit. The loop stops as soon as remained drops below 0.
        int remained = 600;
        for (Iterator it = gameItems.iterator(); it.hasNext()
                && remained >= 0;) {
            BannerItem item = (BannerItem) it.next();
            remained -= item.size;
        }

        // all items fit
        if (remained >= 0) {
            return gameItems;
        }

        List selectedList = new ArrayList();
        // Works on a copy so that draws can remove entries without changing gameEntries.
        List remaining = new ArrayList();
        Iterator it = gameEntries.iterator();
        while (it.hasNext()) {
            AdEntry entry = (AdEntry) it.next();
            remaining.add(entry);
        }

        for (; numBanners < 600 && !remaining.isEmpty();) {
            double sum = 0;
            for (int i = 0; i < remaining.size(); i++) {
                sum += ((AdEntry) remaining.get(i)).weight;
            }

            // The target is recomputed over the remaining entries each round, so removed entries
            // no longer take part.
            sum *= new Random().nextDouble();
            double p = 0.0;
            it = remaining.iterator();
            while (it.hasNext()) {
                AdEntry entry = (AdEntry) it.next();
                p += entry.weight;
                if (p >= sum) {
                    // find in banners
                    Iterator gameIt = gameItems.iterator();
                    while (gameIt.hasNext()) {
                        BannerItem item = (BannerItem) gameIt
                                .next();
                        // An entry with no matching game item adds nothing but is still removed,
                        // so the loop always ends once remaining is empty.
                        if (entry.packageName.equals(item.packageName))
                        {
                            numBanners += item.size;
                            selectedList.add(item);
                            break;
                        }
                    }
                    remaining.remove(entry); // remove selected
                    break;
                }
            }
        }

        return selectedList;
    }

    /**
     * True when package info for com.android.vending is found. Unlike getStoreType, it checks
     * afresh on every call.
     */
    public boolean isVendingInstalled() {
        PackageInfo info = null;

        try {
            info = getPackageManager().getPackageInfo(
                    "com.android.vending", 0);
        }
        catch (NameNotFoundException e) {
        }

        if (info != null) {
            return true;
        }

        return false;
    }

    public AdController getController() {
        return controller;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The controller is built first because initItems reads its version. detectStore and the
        // configApplied reset also run before initItems, the listener is registered after it, and
        // loadAdConfig runs last so Constant holds the remote values available at the end of
        // startup.
        controller = new AdController(
                getApplicationContext());
        AdApplication.detectStore(this);
        configApplied = false;

        System.out.println("------------------------------Application oncreate");
        initItems();
        MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(this));

        loadAdConfig();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // shutdown stops accepting new tasks while already queued ones still run; any exception it
        // throws is ignored.
        try {
            executor.shutdown();
        }
        catch (Exception e) {
        }
    }

}
