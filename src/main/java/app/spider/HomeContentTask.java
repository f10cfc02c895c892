/*
 * Loads the home page recommendations for the current home site and returns them as a HomeResult.
 * The site type picks the source. Type 3 uses a Spider: first homeContent, then homeVideoContent,
 * then a random sample from the first category that answers. Type 4 goes through
 * owner.fetchContent. Any other type is fetched over HTTP and parsed by type. A non-empty list is
 * saved to preferences as JSON, and an empty list is refilled from that saved copy. The saved copy
 * therefore holds the last non-empty list.
 */
package app.spider;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.ixtevex.android.tv.App;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import config.ConfigRegistry;
import androidx.collection.ArrayMap;
import model.HomeResult;
import model.Site;
import app.net.HttpHelper;
import prefs.AppPreferences;

public final class HomeContentTask implements Callable {

    /**
     * Provides fetchContent for type 4 sites and fixResult for the HTTP-based types.
     */
    public final SiteModel owner;

    public HomeContentTask(SiteModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        SiteModel owner = this.owner;
        Objects.requireNonNull(owner);
        Site site = ConfigRegistry.Holder.INSTANCE.getHome();
        HomeResult result;

        if (site.getType() == 3) {
            Spider spider = ConfigRegistry.Holder.INSTANCE.getSpider(site);
            String homeContent = spider.homeContent(true);
            SpiderDebug.log(homeContent);
            // setRecent runs only after homeContent returns, so a spider that throws leaves the
            // recent site unchanged.
            ConfigRegistry.Holder.INSTANCE.setRecent(site);
            result = HomeResult.parse(homeContent);

            // Only the list is replaced by the homeVideoContent result; the rest of the first
            // parse is kept.
            if (result.getList().size() == 0) {
                homeContent = spider.homeVideoContent();
                SpiderDebug.log(homeContent);
                HomeResult tempResult = HomeResult.parse(homeContent);
                result.setList(tempResult.getList());
            }

            // 如果homeUrl获取不到数据，从分类接口获取随机10条数据
            if (result.getList().size() == 0) {
                SpiderDebug.log("homeUrl 为空或无推荐数据，尝试从分类接口获取推荐");

                // 尝试多个可能的分类ID
                String[] possibleCategoryIds = {"2", "1", "3", "4"};
                // An empty extend map asks each category for its unfiltered first page.
                HashMap<String, String> defaultExtend = new HashMap<>();

                // Ids are tried in order and the loop stops at the first one that yields items. A
                // failing id is logged and skipped. If none yields items, the list stays empty and
                // the cache step below can fill it.
                for (String tid : possibleCategoryIds) {
                    try {
                        String categoryContent = spider.categoryContent(tid, "1", true, defaultExtend);
                        // Math.min keeps substring within bounds for content shorter than 100
                        // characters.
                        SpiderDebug.log("尝试分类ID=" + tid + ": " + categoryContent.substring(0, Math.min(100, categoryContent.length())));
                        HomeResult categoryResult = HomeResult.parse(categoryContent);

                        if (categoryResult.getList() != null && categoryResult.getList().size() > 0) {
                            // 随机打乱列表并取前10条
                            List categoryList = categoryResult.getList();
                            // The shuffle runs on a copy so categoryResult's own list keeps its
                            // order. subList is a view of that copy: 25 items give 10, and 4 items
                            // give all 4.
                            List shuffledList = new ArrayList<>(categoryList);
                            Collections.shuffle(shuffledList);
                            int size = Math.min(10, shuffledList.size());
                            List randomTen = shuffledList.subList(0, size);
                            result.setList(randomTen);
                            SpiderDebug.log("从分类 " + tid + " 随机选择 " + size + " 条推荐数据");
                            break; // 成功获取数据，跳出循环
                        }
                    } catch (Exception e) {
                        SpiderDebug.log("分类 " + tid + " 获取失败: " + e.getMessage());
                        // 继续尝试下一个分类ID
                    }
                }
            }
        } else if (site.getType() == 4) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("filter", "true");
            // filter=true is sent as the only parameter, and the false argument is passed through
            // as given.
            String homeContent = owner.fetchContent(site, params, false);
            SpiderDebug.log(homeContent);
            result = HomeResult.parse(homeContent);
        } else {
            // The request runs synchronously on this worker thread, and the whole body is read
            // into one string.
            String homeContent = HttpHelper.newCall(site.getApi(), site.getHeaders()).execute().body().string();
            SpiderDebug.log(homeContent);
            result = HomeResult.parseByType(site.getType(), homeContent);
            // fixResult lets the owner adjust the parsed result for this site before it is cached.
            owner.fixResult(site, result);
        }
        // 保存首页推荐数据到缓存
        if (result.getList() != null && !result.getList().isEmpty()) {
            try {
                // 保存到缓存
                if (result.getList() != null && !result.getList().isEmpty()) {
                    String json = App.instance.gson.toJson(result.getList());
                    AppPreferences.put("home_recommend_cache", json);
                    SpiderDebug.log("保存首页推荐缓存, 数据量: " + result.getList().size());
                }
            } catch (Exception e) {
                SpiderDebug.log("保存首页推荐缓存失败: " + e.getMessage());
            }
            SpiderDebug.log("保存推荐数据到缓存，数据量: " + result.getList().size());
        } else {
            SpiderDebug.log("推荐数据为空，尝试使用缓存填充");
            // 如果推荐数据为空，尝试使用缓存填充
            HomeResult cacheResult = null;
            try {
                // 从缓存读取
                String cacheJson = AppPreferences.getString("home_recommend_cache", "");
                SpiderDebug.log("尝试读取缓存数据，长度: " + cacheJson.length());
                if (!cacheJson.isEmpty()) {
                    SpiderDebug.log("缓存数据前100字符: " + cacheJson.substring(0, Math.min(100, cacheJson.length())));
                    // HomeListType provides the generic list Type that Gson needs to rebuild the
                    // stored list.
                    Type listType = new HomeListType().getType();
                    List cacheList = App.instance.gson.fromJson(cacheJson, listType);
                    if (cacheList != null && !cacheList.isEmpty()) {
                        cacheResult = new HomeResult();
                        cacheResult.setList(cacheList);
                        SpiderDebug.log("成功读取首页推荐缓存，数据量: " + cacheList.size());
                    } else {
                        SpiderDebug.log("首页推荐缓存解析后数据为空");
                    }
                } else {
                    SpiderDebug.log("首页推荐缓存为空");
                }
            } catch (Exception e) {
                SpiderDebug.log("读取首页推荐缓存失败: " + e.getMessage());
                // A read or parse failure is only logged, so the method still returns the empty
                // result.
                e.printStackTrace();
            }

            // 使用缓存数据填充空列表
            if (cacheResult != null && cacheResult.getList() != null && !cacheResult.getList().isEmpty()) {
                // If the cache is missing, empty or unreadable, result goes back with its empty
                // list.
                result.setList(cacheResult.getList());
                SpiderDebug.log("使用缓存填充推荐数据: " + cacheResult.getList().size() + " 项");
            }
        }

        return result;
    }
}
