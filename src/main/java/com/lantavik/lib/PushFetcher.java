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

class PushFetcher implements Runnable {
    final AdApplication manager;

    private final AdEntry item;
    private final int index;

    PushFetcher(AdApplication adManager, AdEntry entry, int i) {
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
            // A non-200 code only logs; the entry and adItems are left unchanged, though finally
            // still sorts.
            if (responseCode == 200) {
                InputStream in = connection.getInputStream();
                Scanner scanner = new Scanner(in);
                StringBuilder sb = new StringBuilder();
                while (scanner.hasNextLine()) {
                    sb.append(scanner.nextLine());
                }
                AdItemParser parser = new AdItemParser(sb.toString());
                parser.parse();
                AdItem obj = parser.getResult();
                // A null result ends the run early; finally still disconnects and sorts.
                if (null == obj) {
                    return;
                }
                // The index is set before the add, so the item carries its position when the list
                // is sorted in finally.
                obj.index = index;
                manager.adItems.add(obj);
                if (null != obj) {
                    item.pname = obj.pname;
                }
                if (null != obj) {
                    item.tags = obj.tags;
                }
                in.close();
                if (!TextUtils.isEmpty(obj.url)) {
                    if (obj.url.startsWith("http://")) {
                        manager.downloadImage(obj.url);
                    }
                }
                Context context = manager.getApplicationContext();
                if (context instanceof GameApplication) {
                    ((GameApplication) context).saveConfig(sb.toString(), item.configPath);
                }
            } else {
                System.out.println("push " + item.configPath
                        + " json response code is not 200");
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (null != manager.adItems) {
                    // Sort errors are swallowed so that an exception from comparing items cannot
                    // escape run().
                    Collections.sort(manager.adItems);
                }
            } catch (Exception e) {
            }
        }
    }

}
