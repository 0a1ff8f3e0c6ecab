/*
 * Downloads activity.downloadUrl into the controller's storage directory. It writes the file under
 * a temporary name, renames it to the final name and then calls activity.onImageDownloaded. Any
 * exception while connecting or copying is printed and skips both the rename and the callback. The
 * connection is disconnected in every case.
 */
package com.lantavik.lib;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class IconDownloadTask implements Runnable
{
	final RecommendActivity activity;
	
	IconDownloadTask(final RecommendActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
        HttpURLConnection httpUrlConnection = null;
        
        try {
        	URL url = new URL(activity.downloadUrl);
           httpUrlConnection = (HttpURLConnection) url.openConnection();
           // Only the connect step is bounded, to 5000 ms; no read timeout is set.
           httpUrlConnection.setConnectTimeout(5000);
           InputStream inputStream = httpUrlConnection.getInputStream();
           String f_path = activity.app.getController().getStorageDir();
           try (DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(inputStream));
                   FileOutputStream fo = new FileOutputStream(f_path+ File.separator + activity.tempFileName + "." + activity.fileExtension)) {
           byte[] buf = new byte[1024];
           int count = 0;
            // read returns -1 at end of stream; each pass writes only the count bytes it read, so
            // a short last chunk is not padded.
            while((count = dataInputStream.read(buf))!=-1) {
          fo.write(buf, 0, count);
         }
            fo.flush();
           }
 
 
                      try{
           // move the finished download to its final name
           File f = new File(f_path, activity.tempFileName + "." + activity.fileExtension);
           f.renameTo(new File(f_path, activity.fileName + "." + activity.fileExtension));
             activity.onImageDownloaded();
      }catch(Exception e){
             e.printStackTrace();
      }
    }catch(Exception e) {
         e.printStackTrace();
 
    }finally {
        if(httpUrlConnection !=null){
           httpUrlConnection.disconnect();
        }
    }
	}
}
