/*
 * One Callable whose work depends on mode. Mode 0 records a CollectItem's URL in the registry,
 * loads its episode groups if it has none, and drops empty groups. Mode 1 calls the JavaScript
 * proxy function and converts its array result into Java values and a byte stream. Mode 2 turns a
 * header map into a JS object. Any other mode parses a string in the spider's JS context. target
 * and argument are cast according to mode, so the constructor caller must pass matching types.
 */
package app.spider;

import com.ixtevex.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSArray;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import config.ConfigRegistry;
import content.ContentLoader;
import model.CollectItem;
import model.Episode;
import model.EpisodeGroup;
import registry.UrlRegistry;
import app.util.AppUtils;

public final class SpiderCallTask implements Callable {
    /**
     * 0 loads a collect item, 1 runs the proxy, 2 converts headers, and any other value parses
     * text.
     */
    private final int mode;
    private final Object target;
    private final Object argument;

    public SpiderCallTask(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws JSONException {
        switch (this.mode) {
            case 0: {
                Object obj = this.target;
                CollectItem item = (CollectItem) this.argument;
                Objects.requireNonNull((SpiderService) obj);

                ConfigRegistry favouriteManager = ConfigRegistry.Holder.INSTANCE;
                String content = item.getUrl();
                // The registry is created lazily on first use and then shared through the
                // ConfigRegistry singleton.
                if (favouriteManager.registry == null) {
                    favouriteManager.registry = new UrlRegistry();
                }
                // The URL is stored under its MD5 hex digest and also set as the current entry.
                favouriteManager.registry.put(AppUtils.md5Hex(content), content);
                favouriteManager.registry.current = content;

                Pattern p1 = ContentLoader.pattern;
                // Loading happens only when the item has no groups, so a repeat call on a loaded
                // item skips the network.
                if (item.getGroups().size() <= 0) {
                    if (item.getType() == 0) {
                        String content2 = ContentLoader.load(item.getUrl());
                        ContentLoader.fill(item, content2);
                    }
                    // Each parsed episode gets the item as its parent so it can reach its
                    // collection later.
                    if (item.getType() == 1) {
                        String content2 = ContentLoader.load(item.getUrl());
                        item.getGroups().addAll(EpisodeGroup.parse(content2));
                        Iterator it = item.getGroups().iterator();
                        while (it.hasNext()) {
                            EpisodeGroup group = (EpisodeGroup) it.next();
                            for (Episode vod : group.getEpisodes()) {
                                vod.setParent(item);
                            }
                        }
                    }
                    if (item.getType() == 2) {
                        String br2 = ContentLoader.load(item.getUrl());
                        // start numbers the episodes from 1 across all groups in order. For
                        // example, groups of 3 and 2 episodes give indexes 1 to 5.
                        int start = 0;
                        for (CollectItem entry : CollectItem.parseList(br2)) {
                            // Each parsed entry becomes a group named after it, taking the item's
                            // selected state.
                            EpisodeGroup desc = item.addGroup(new EpisodeGroup(entry.getName(), item.isSelected()));
                            for (Episode vod : entry.getEpisodes()) {
                                vod.setIndex(++start);
                                vod.setParent(item);
                                desc.add(vod);
                            }
                        }
                    }
                }
                // Groups left empty after loading are removed, using the iterator so the list can
                // change during the walk.
                Iterator<EpisodeGroup> groups = item.getGroups().iterator();
                while (groups.hasNext()) {
                    if (groups.next().isEmpty()) {
                        groups.remove();
                    }
                }
                return item;
            }
            case 1: {
                Map<String, String> headers = (Map<String, String>) this.argument;
                Spider spider = (Spider) this.target;
                JSObject array = AppUtils.toJsObject(spider.ctx, headers);
                JSFunction jsFunction = spider.jsObject.getJSFunction("proxy");
                // proxy receives the headers as a JS object. Its JS array result is stringified
                // and reparsed as a JSONArray.
                JSONArray ret = new JSONArray(((JSArray) jsFunction.call(array)).stringify());
                InputStream stream;
                Object object = ret.opt(2);
                // A JSON array at index 2 is read as bytes, each value cast to its low 8 bits, so
                // 255 becomes -1. Anything else is turned into bytes from its string form with the
                // platform default charset.
                if (object instanceof JSONArray) {
                    JSONArray arr = (JSONArray) object;
                    byte[] data = new byte[arr.length()];

                    for (int i = 0; i < arr.length(); i++) {
                        data[i] = (byte) arr.optInt(i);
                    }

                    stream = new ByteArrayInputStream(data);
                } else {
                    stream = new ByteArrayInputStream(object.toString().getBytes());
                }
                // The first two elements pass through unchanged, and the body goes in third as a
                // stream.
                return new Object[]{ret.opt(0), ret.opt(1), stream};
            }
            case 2: {
                Spider spider = (Spider) this.target;
                HashMap<String, String> headers = (HashMap<String, String>) this.argument;
                JSObject array = AppUtils.toJsObject(spider.ctx, headers);
                return array;
            }
            default: {
                Spider spider = (Spider) this.target;
                String content = (String) this.argument;
                return spider.ctx.parse(content);
            }
        }
    }
}
