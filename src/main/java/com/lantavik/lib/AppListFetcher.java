package com.lantavik.lib;

import android.content.Context;
import android.text.TextUtils;

import com.lantavik.lib.model.LinkItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

class AppListFetcher implements Runnable {
    final AdApplication manager;

    AppListFetcher(AdApplication adManager) {
        this.manager = adManager;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(Constant.url);
            connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 30 seconds, so a stalled server holds this worker for roughly that
            // long per phase before it gives up.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream in = connection.getInputStream();
                Scanner scanner = new Scanner(in);
                StringBuilder sb = new StringBuilder();
                // Scanner.nextLine strips line terminators, so a multi-line response is joined
                // without newlines; whitespace between JSON tokens is optional, so parsing still
                // works.
                while (scanner.hasNextLine()) {
                    sb.append(scanner.nextLine());
                }
                in.close();
                LinkParser parser = new LinkParser(sb.toString());
                parser.parse();
                // Clearing before addAll makes each successful fetch replace the queue instead of
                // appending to it; a failed fetch never reaches here and leaves the previous queue
                // as it was.
                manager.pendingQueue.clear();
                manager.pendingQueue.addAll(parser.getLinks());
                int size = manager.pendingQueue.size();
                for (int i = 0; i < size; i++) {
                    LinkItem obj = (LinkItem) manager.pendingQueue.get(i);
                    if (!TextUtils.isEmpty(obj.url)) {
                        if (obj.url.startsWith("http://")) {
                            manager.downloadImage(obj.url);
                        }
                    }
                }
                Context context = manager.getApplicationContext();
                if (context instanceof GameApplication) {
                    GameApplication app = (GameApplication) context;
                    app.saveAppList(sb.toString());
                    app.saveSplashList(sb.toString());

                }
            } else {
                System.out.println("app json response code is not 200");
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
