/*
 * Fills up to three ranking lists, each from its own HTTP GET. Each request URL is the base URL
 * from a preference, followed by fixed pieces and that list's type. A response with status 1 has
 * its "data" field decrypted through AppUtils.decryptData and replaced by the parsed object. The
 * "list" entries then become RankingItem objects, which are handed to that list's adapter on the
 * UI thread. All three lists reload in initViews and again on each onResume. Selecting an item
 * opens VideoActivity with the item's site key, id, name and picture.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.u6e5u6e1u6e4u6e2;
import androidx.media3.exoplayer.hls._u6e1u6e6u6e3u6e6;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide._u6e8u6e2u6e5u6e0;
import com.fsttaf.viq.R;
import com.hierynomus.smbj.connection._u6dfu6dfu6e6u6e0u6e2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.external._u6dfu6dfu6e3u6e3u6e5;

import org.fourthline.cling._u6dfu6dfu6e3u6e6;
import org.fourthline.cling.model.action._u6e3u6e0u6e0u6e4;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.RankingAdapter;

import base.BaseActivity;

import model.RankingItem;

import androidx.viewbinding.ViewBinding;

import app.net.callback.HttpCallback;

import charset.CharDecoder;

import checks.RuntimeCheck;

import cipher.ShortCipher;

import codec.TextCodec;

import app.util.AppUtils;

import encoding.EncodedText;

import floats.FloatText;

import keys.KeyText;

import labels.LabelDecoder;

import literal.LiteralDecoder;

import messages.MessageDecoder;

import app.net.response.HttpResponse;

import numbers.NumberText;

import prefs.AppPreferences;

import app.http.HttpGet;

import resources.ResourceKey;

import strings.StringTable;

import symbols.SymbolTable;

import text.TextDecoder;

import unpack.Unpacker;

public class RankingActivity extends BaseActivity {

    /**
     * The decode helpers read slices of this table, each call giving a start, a length and a
     * further int; the slices run end to end, for example 0 for 5, then 5 for 6, then 11 for 5.
     */
    private static final short[] encodedStrings;
    public RecyclerView firstList;
    public RecyclerView secondList;
    public RecyclerView thirdList;
    public RankingAdapter firstAdapter;
    public RankingAdapter secondAdapter;
    public RankingAdapter thirdAdapter;

    static {
        encodedStrings = new short[]{3304, 3309, 3301, 3296, 3317, 694, 676, 676, 682, 685, 696, 620, 631, 620, 633, 628, 914,
                919, 926, 940, 902, 897, 927, 2356, 2662, 2677, 2670, 2600, 2677, 2662, 2665, 2668, 2670, 2665, 2656,
                2416, 2360, 2362, 2347, 2317, 2366, 2353, 2356, 2358, 2353, 2360, 2323, 2358, 2348, 2347, 2400, 2347,
                2342, 2351, 2362, 2402, 874, 800, 805, 801, 805, 824, 881, 889, 892, 1730, 1740, 1744, 683, 678, 2120,
                2119, 2123, 2115, 2151, 2174, 2164, 26365, 28616, 24910, 23581, 23660, 29018, -30469, 25560, 846, 893,
                882, 887, 885, 882, 891, 861, 895, 872, 885, 874, 885, 872, 869, 2150, 2151, 2139, 2156, 2170, 2172,
                2148, 2156, 2089, 2084, 2089, 23102, 28089, 27547, -32699, 24981, 28025, 27495, 23534, -29351, 26381,
                -29485, 27907};
    }

    public RankingActivity() {
        if (_u6e8u6e2u6e5u6e0.ۦۦ() >= 0) {
            int parseInt = Integer.parseInt(NumberText.convert("lMUUGKzr3"));
            System.out.println(parseInt);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 每次回到页面时刷新数据
        Log.d(_u6e3u6e0u6e0u6e4._۟ۧۢۡۥ(encodedStrings, 85, 15, 796), LabelDecoder.decode(encodedStrings, 100, 18, 2057));
        // Reloads on every return to the page, so the lists reflect the server's latest data.
        loadAllRankings();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // The layout is inflated inside getRoot, and the lists are then found with findViewById
        // rather than through binding fields.
        return new ViewBinding() {
            @Override
            public final View getRoot() {
                return getLayoutInflater().inflate(R.layout.activity_ranking, null);
            }
        };
    }

    @Override
    public final void initViews() {
        setTitle(_u6dfu6dfu6e6u6e0u6e2._ۣ۟ۨۦ(encodedStrings, 118, 5, 1183));
        // 初始化 RecyclerView
        firstList = findViewById(0x7f11af84 ^ ResourceKey.resolve("\u06e1\u06df\u06df"));
        secondList = findViewById(0x7f11ba00 ^ ResourceKey.resolve("\u06e5\u06e6\u06e5"));
        thirdList = findViewById(0x7f0b10d2 ^ ResourceKey.resolve("\u06e5\u06e4\u06e4")
                ^ ResourceKey.resolve("\u06e0\u06e1\u06e0"));
        
        // 设置第一个排行榜
        if (firstList != null) {
            firstAdapter = new RankingAdapter(this);
            firstList.setAdapter(firstAdapter);
            // A one-column grid stacks the ranking rows vertically.
            firstList.setLayoutManager(new GridLayoutManager(this, 1));
        }
        
        // 设置第二个排行榜
        if (secondList != null) {
            secondAdapter = new RankingAdapter(this);
            secondList.setAdapter(secondAdapter);
            secondList.setLayoutManager(new GridLayoutManager(this, 1));
        }
        
        // 设置第三个排行榜
        if (thirdList != null) {
            thirdAdapter = new RankingAdapter(this);
            thirdList.setAdapter(thirdAdapter);
            thirdList.setLayoutManager(new GridLayoutManager(this, 1));
        }
        
        // 加载数据
        loadAllRankings();
    }



    /**
     * The three requests are independent; they may finish in any order, and each updates only its
     * own adapter.
     */
    public final void loadAllRankings() {
        loadRanking(TextCodec.decode(encodedStrings, 0, 5, 3212), firstAdapter);

        loadRanking(ShortCipher.decode(encodedStrings, 5, 6, 705), secondAdapter);

        loadRanking(StringTable.lookup(encodedStrings, 11, 5, 536), thirdAdapter);

        if (_u6e1u6e6u6e3u6e6._ۣ۟ۤ۠() >= 0) {
            Float value = Float.valueOf(FloatText.convert("GvJHCtshUjslujy4Jh"));
            System.out.println(value);
        }
    }

    public final void loadRanking(String type, RankingAdapter adapter) {
        String apiUrl = AppPreferences.getString(u6e5u6e1u6e4u6e2._۟۟ۧ۟ۦ(encodedStrings, 16, 7, 1011), "");
        // Without a configured base URL no request is sent, and the lists keep whatever they
        // already show.
        if (TextUtils.isEmpty(apiUrl)) return;

        String head = _u6dfu6dfu6e3u6e6._ۨۢۨۤ(encodedStrings, 23, 1, 2331);
        String body = TextDecoder.decode(encodedStrings, 24, 11, 2567);
        String beforeType = CharDecoder.decode(encodedStrings, 35, 21, 2399);
        String afterType = EncodedText.decode(encodedStrings, 56, 9, 844);
        // The type is placed between beforeType and afterType, so each list differs only in that
        // segment of the URL.
        String apiUrl2 = apiUrl + head + body + beforeType + type + afterType;

        HttpGet<String> request = new HttpGet<>(apiUrl2);
        request.execute(new HttpCallback() {
            @Override
            public final void onSuccess(HttpResponse<String> response) {
                try {
                    String responseBody = response.body;
                    JSONObject responseObj = new JSONObject(responseBody);
                    // A response without "status" counts as 0 and reaches the branch that changes
                    // nothing on screen.
                    int status = responseObj.optInt("status", 0);

                    if (status == 1) {

                        // 处理加密数据
                        try {
                            // getString and getLong throw when a field is absent, so all four
                            // fields are required; any failure, including in decryption, is caught
                            // just below and the list stays unchanged.
                            String encryptedData = responseObj.getString("data");
                            String version = responseObj.getString("version");
                            String build = responseObj.getString("build");
                            long token = responseObj.getLong("token");

                            String decryptedData = AppUtils.decryptData(encryptedData, version, build, token);
                            JSONObject decryptedObj = new JSONObject(decryptedData);
                            // Replacing the string with the decrypted object lets the code below
                            // read "data" with getJSONObject.
                            responseObj.put("data", decryptedObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {});
                            return;
                        }

                        // A missing "code" or "list" throws JSONException, which the outer catch
                        // only logs.
                        int code = responseObj.getInt("code");
                        if (code == 1) {
                            JSONObject dataObj = responseObj.getJSONObject("data");
                            JSONArray dataList = dataObj.getJSONArray("list");

                            List<RankingItem> items = new ArrayList<>();
                            for (int i = 0; i < dataList.length(); i++) {
                                JSONObject item = dataList.getJSONObject(i);
                                RankingItem rankingItem = new RankingItem();

                                // Without "ranking", an entry's rank is its position plus one; for
                                // example, the third entry gets 3.
                                rankingItem.ranking = item.optInt("ranking", i + 1);
                                // "vod_id" and "vod_name" are required: one entry lacking either
                                // throws, and the whole batch is dropped, not just that entry.
                                rankingItem.vodId = item.getString("vod_id");
                                rankingItem.vodName = item.getString("vod_name");
                                rankingItem.vodPic = item.optString("vod_pic", "");
                                rankingItem.vodContent = item.optString("vod_content", "");
                                rankingItem.vodRemarks = item.optString("vod_remarks", "");

                                // 根据类型获取对应的播放次数字段
                                int playCount = 0;
                                // The type picks which play-count field is read; a type matching
                                // none of the three cases leaves the count at 0.
                                switch (type) {
                                    case "daily":
                                        playCount = item.optInt("daily_play_count", 0);
                                        break;
                                    case "weekly":
                                        playCount = item.optInt("weekly_play_count", 0);
                                        break;
                                    case "total":
                                        playCount = item.optInt("total_play_count", 0);
                                        break;
                                }

                                rankingItem.playCount = playCount;
                                rankingItem.siteKey = item.optString("site_key", "");

                                items.add(rankingItem);
                            }

                            runOnUiThread(() -> {
                                // The type is passed along with the items, so the adapter knows
                                // which ranking it shows.
                                adapter.updateData(items, type);
                            });
                        } else {
                            // The server's "msg" is shown when present; otherwise a fixed fallback
                            // message is shown.
                            String message = responseObj.optString("msg", "获取排行榜失败");
                            runOnUiThread(() -> {
                                Toast.makeText(RankingActivity.this, message, Toast.LENGTH_SHORT).show();
                            });
                        }
                    } else {
                        runOnUiThread(() -> {});
                    }

                } catch (JSONException e) {
                    android.util.Log.e("RankingActivity", type + " 排行榜数据解析失败: " + e.getMessage());
                    runOnUiThread(() -> {
                    });
                }
            }

            @Override
            public final void onError(HttpResponse<String> response) {
                // The log line includes the type, to tell which of the three requests failed.
                android.util.Log.e("RankingActivity", type + " 排行榜数据获取失败: " + response.exception.getMessage());
                runOnUiThread(() -> {
                });
            }
        });
        if (RuntimeCheck.value() <= 0) {
            Long value = Long.valueOf(_u6dfu6dfu6e3u6e3u6e5._ۢۧۤ۠("3DytYTOt"));
            System.out.println(value);
        }
    }

    public final void openVideo(RankingItem item) {
        try {
            // The four extra keys come from the table; if building or starting the intent throws,
            // a toast message taken from the same table is shown instead.
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra(KeyText.decode(encodedStrings, 65, 3, 1705), item.siteKey);
            intent.putExtra(LiteralDecoder.decode(encodedStrings, 68, 2, 706), item.vodId);
            intent.putExtra(SymbolTable.read(encodedStrings, 70, 4, 2086), item.vodName);
            intent.putExtra(Unpacker.unpack(encodedStrings, 74, 3, 2071), item.vodPic);
                    startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, MessageDecoder.decode(encodedStrings, 77, 8, 797), Toast.LENGTH_SHORT).show();
        }
    }

    /** The click of a ranked title, as the list's click listeners name it: opens the title. */
    public final void onItemClick(RankingItem item) {
        openVideo(item);
    }

    /** The list request's callback as the dispatchers name it; they toast on its activity. */
    public static final class ParseCallback {
        public final RankingActivity activity;

        public ParseCallback(RankingActivity activity) {
            this.activity = activity;
        }
    }
}
