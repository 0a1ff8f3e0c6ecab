/*
 * Fetches a single url into a file at the given path for the manager, using 30-second connect and
 * read timeouts. The finally block decides the outcome: after a complete 200 response the
 * temporary file is renamed onto path. Otherwise, any leftover temporary file is deleted.
 */
package com.lantavik.lib;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class FileDownloader implements Runnable {
    final AdApplication manager;

    private final String path;
    private final String url;

    FileDownloader(AdApplication adManager, String filePath, String imageUrl) {
        this.manager = adManager;
        this.path = filePath;
        this.url = imageUrl;
    }

    @Override
    public void run() {
        // download into a temporary file and move it into place once fully read
        String fileName = path + "_tmp";
        boolean isSuccess = false;
        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any other status code writes nothing and falls through to finally with isSuccess
            // still false.
            if (code == 200) {
                // try-with-resources closes both streams before finally runs, so the temporary
                // file is closed when it is renamed.
                try (InputStream in = connection.getInputStream();
                        FileOutputStream out = new FileOutputStream(fileName)) {
                    BufferedInputStream bi = new BufferedInputStream(in);
                    // Copies in 1024-byte chunks, writing only the n bytes actually read each
                    // time, e.g. a 2500-byte body is written as 1024, 1024 and 452.
                    byte[] buff = new byte[1024];
                    while (true) {
                        int n = bi.read(buff);
                        if (n == -1) {
                            break;
                        }
                        out.write(buff, 0, n);
                    }
                    // Reached only after read returns -1 at end of stream; an IOException mid-copy
                    // skips this, and the partial temporary file is deleted in finally.
                    isSuccess = true;
                    out.flush();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            File file = new File(fileName);
            if (isSuccess) {
                File newFile = new File(path);
                file.renameTo(newFile);
                System.out.println("rename to new file...:" + path);
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
