package com.lantavik.lib;

import android.content.Context;
import android.text.TextUtils;

import com.lantavik.lib.model.AdEntry;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

class SplashFetcher implements Runnable {
    final AdApplication manager;

    private final AdEntry item;
    private final int index;

    SplashFetcher(AdApplication adManager, AdEntry entry, int i) {
        this.manager = adManager;
        this.item = entry;
        this.index = i;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(item.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream in = connection.getInputStream();
                Scanner scanner = new Scanner(in);
                StringBuilder sb = new StringBuilder();
                // Scanner drops line terminators, so the body is joined into one line; JSON does
                // not need whitespace between tokens, so parsing is unaffected.
                while (scanner.hasNextLine()) {
                    sb.append(scanner.nextLine());
                }
                SplashParser parser = new SplashParser(sb.toString());
                parser.parse();
                SplashItem obj = parser.getResult();
                // SplashParser gives null only when the text is not valid JSON; the run stops
                // here, but finally still disconnects and sorts.
                if (null == obj) {
                    return;
                }
                // priority is the key SplashItem.compareTo uses, e.g. items with indexes 2, 0, 1
                // added in that order sort back to 0, 1, 2.
                obj.priority = index;
                manager.splashItems.add(obj);
                if (null != obj) {
                    item.pname = obj.pname;
                }
                if (null != obj) {
                    item.tags = obj.tags;
                }
                in.close();
                if (!TextUtils.isEmpty(obj.imageUrl)) {
                    if (obj.imageUrl.startsWith("http://")) {
                        manager.downloadImage(obj.imageUrl);
                    }
                }
                Context context = manager.getApplicationContext();
                if (context instanceof GameApplication) {
                    ((GameApplication) context).saveConfig(sb.toString(), item.configPath);
                }

            } else {
                System.out.println("splash " + item.configPath
                        + " json response code is not 200");
            }
        } catch (MalformedURLException e1) {
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (null != manager.splashItems) {
                    // Sort errors are swallowed so that an exception from comparing items cannot
                    // escape run().
                    Collections.sort(manager.splashItems);
                }
            } catch (Exception e2) {
            }
        }
    }

}
