package com.lantavik.lib;

import android.text.TextUtils;

import com.lantavik.lib.model.AdEntry;

class AppItemLoader implements Runnable
{
    final ConfigLoader loader;

    AppItemLoader(ConfigLoader parent)
    {
        loader = parent;
    }

    @Override
    public void run()
    {
        // The size is read once, so entries added while the loop runs are not visited.
        int len = loader.manager.adEntries.size();
        for (int i = 0; i < len; i++)
        {
            try {
                AdEntry item = (AdEntry) loader.manager.adEntries.get(i);
                String json = loader.manager.readFile(item.configPath);
                AdItemParser parser = new AdItemParser(json);
                parser.parse();
                AdItem obj = parser.getResult();
                if (null != obj) {
                    item.pname = obj.pname;
                }
                if (null != obj) {
                    item.tags = obj.tags;
                }
                obj.group = item.group;
                obj.subgroup = item.subgroup;
                if (!TextUtils.isEmpty(obj.url)) {
                    if (obj.url.startsWith("http://")) {
                        loader.manager.downloadImage(obj.url);
                    }
                }
                loader.manager.adItems.add(obj);
            } catch (Exception ignored) {}
        }
    }
}
