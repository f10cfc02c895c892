/*
 * Static helpers for the preplay code. Two decryptors pass plain JSON replies through unchanged;
 * otherwise they split a 16-character key off the body and hand the rest to AppUtils.decrypt. URL
 * builders join a path to the base address stored in preferences, and one of them returns null
 * when a proxy or VPN interface is detected. The app-id readers strip "demo", and matchers test
 * names and source URLs against configured filters. No method keeps state between calls.
 */
package app.preplay;

import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import model.AppConfig;
import prefs.AppPreferences;
import app.util.AppUtils;

/**
 * 播放工具类，当前提供：
 *   - 接口响应体解密
 *   - URL 拼接
 *   - flag 判断
 */
public final class PreplayUtils {

    /**
     * 解密接口响应体：前 16 位为密钥，其余部分先与固定串异或再解密。
     *
     * @param encryptedResponse 接口返回的密文体
     * @return 解密后的字符串
     */
    public static String decryptBody(String encryptedResponse) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(encryptedResponse)) {
            return encryptedResponse;
        }
        try {
            // code 不为 1 或 msg 为特定值时视为明文响应，原样返回
            JSONObject parsedResponse = new JSONObject(encryptedResponse);
            String serverMessage = parsedResponse.getString("msg");
            if (parsedResponse.getInt("code") != 1
                    || serverMessage.equals("")
                    || serverMessage.equals("")) {
                return encryptedResponse;
            }
        } catch (JSONException ignored) {
            // 非 JSON 响应，按密文处理
        }

        String decoded = encryptedResponse.replaceAll("", "");
        // Bodies of 16 characters or fewer are returned undecrypted, after the replace above. A
        // 20-character body splits into a 16-character key and a 4-character cipher.
        if (decoded.length() > 16) {
            String key = decoded.substring(0, 16);
            String cipherData = decoded.substring(16);
            StringBuilder xored = new StringBuilder();
            // 异或使用的固定串，循环取前 12 位
            String realKey = "";
            for (int ci = 0; ci < cipherData.length(); ci++) {
                // Each cipher character is XORed with the fixed string's character at index ci %
                // 12, repeating its first 12 characters. The 16-character prefix is then passed to
                // AppUtils.decrypt as both of its key arguments.
                xored.append((char) (cipherData.charAt(ci) ^ realKey.charAt(ci % 12)));
            }
            decoded = AppUtils.decrypt(xored.toString(), key, key);
        }
        return decoded;
    }

    /**
     * 基于当前服务器地址拼接路径，兼容完整 URL / 协议相对 / 绝对路径 / 相对路径。
     *
     * @param relativeUrl 相对路径
     * @return 拼接后的完整 URL，若为空则原样返回
     */
    public static String absoluteUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return relativeUrl;
        }
        if (relativeUrl.startsWith("//")) {
            return "http:" + relativeUrl;
        }
        if (relativeUrl.startsWith("/")) {
            return AppPreferences.getString("", "") + relativeUrl;
        }
        if (!relativeUrl.startsWith("http") && !relativeUrl.startsWith("/")) {
            return AppPreferences.getString("", "") + "/" + relativeUrl;
        }
        return relativeUrl;
    }

    /**
     * 检查是否使用了 HTTP 代理或 VPN，未使用时返回基于服务器地址拼接的完整地址。
     *
     * @param url 待检查的地址
     * @return 使用了代理/VPN 或无服务器地址时返回 null，否则返回完整地址
     */
    public static String resolveUrl(String url) {
        String linkMore = AppPreferences.getString("", "");
        boolean proxyUsed = false;
        try {
            // A proxy counts only when the host is non-empty and the port parses to something
            // other than -1. An unparseable port throws NumberFormatException, which is caught and
            // leaves proxyUsed false.
            String proxyIp = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            int port = Integer.parseInt(proxyPort != null ? proxyPort : "-1");
            boolean result = !TextUtils.isEmpty(proxyIp) && port != -1;
            proxyUsed = result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!proxyUsed) {
            try {
                Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                if (enumeration != null) {
                    // Only interfaces that are up and have addresses are compared by name; the
                    // first match stops the scan.
                    for (NetworkInterface anInterface : Collections.list(enumeration)) {
                        if (anInterface.isUp() && !anInterface.getInterfaceAddresses().isEmpty()) {
                            Log.d("-----", "isVpnUsed() NetworkInterface Name: " + anInterface.getName());
                            if ("".equals(anInterface.getName()) || "".equals(anInterface.getName())) {
                                proxyUsed = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Returns null when a proxy or matching interface was found, or when the stored base is
        // empty. Otherwise a url not starting with "http" gets the base and "/" prepended.
        if (proxyUsed) {
            url = null;
        } else if (!TextUtils.isEmpty(linkMore)) {
            if (!url.startsWith("http")) {
                url = linkMore + "/" + url;
            }
        } else {
            url = null;
        }
        return url;
    }

    /**
     * 返回去除 "demo" 后的 appid。
     */
    public static String getApiBase() {
        // Removes every occurrence, so "demoappdemo" becomes "app".
        return AppConfig.current.getAppId().replace("demo", "");
    }

    /**
     * 返回去除 "demo" 后的备用标识。
     */
    public static String getBackupBase() {
        return AppConfig.current.getBackupId().replace("demo", "");
    }

    /**
     * 判断名称是否命中 custom_config 中的 flag 配置。
     *
     * @param name 节目名/线路名
     * @return 命中返回 true
     */
    public static boolean isFlagged(String name) {
        // A missing or malformed custom_config leaves the flag empty. With commas, a name
        // containing any segment matches; otherwise it falls back to flag.contains(name). Example:
        // flag "A,B" matches name "xBy" by segment and name "A" by the fallback. An empty name
        // always matches, as does any name when a segment is empty, as in "A,,B".
        String raw = AppPreferences.getString("custom_config", "{}");
        String flag = "";
        try {
            if (!raw.equals("{}")) {
                flag = new JSONObject(raw).optString("flag", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (flag.contains(",")) {
            String[] parts = flag.split(",");
            for (String part : parts) {
                if (name.contains(part)) {
                    return true;
                }
            }
        }
        return flag.contains(name);
    }

    /**
     * 解密接口响应体：去除引号后，前 16 位为密钥，其余部分为密文。
     *
     * @param encryptedResponse 密文或明文响应
     * @return 解密后的字符串
     */
    public static String decryptJsonBody(String encryptedResponse) {
        // Unlike decryptBody, non-JSON text is decrypted directly, all double quotes are stripped,
        // and there is no XOR step.
        if (TextUtils.isEmpty(encryptedResponse)) {
            return encryptedResponse;
        }
        String decoded;
        try {
            JSONObject parsedResponse = new JSONObject(encryptedResponse);
            String serverMessage = parsedResponse.getString("msg");
            if (parsedResponse.getInt("code") != 1
                    || serverMessage.equals("")
                    || serverMessage.equals("")) {
                return encryptedResponse;
            }
            decoded = encryptedResponse;
        } catch (JSONException e) {
            e.fillInStackTrace();
            decoded = encryptedResponse;
        }
        // Example: "\"0123456789abcdefXYZ\"" becomes 19 characters after stripping; the first 16
        // are the key and "XYZ" is decrypted with it.
        String forDecryption = decoded.replaceAll("\"", "");
        if (forDecryption.length() > 16) {
            String key = forDecryption.substring(0, 16);
            forDecryption = AppUtils.decrypt(
                    forDecryption.substring(16), key, key);
        }
        return forDecryption;
    }

    /**
     * 判断文本中匹配出的版本号是否低于 10。
     *
     * @param input 待匹配的文本
     * @return 版本低于 10 返回 true
     */
    public static boolean isVersionBelow10(String input) {
        // Only the first match counts: group 1 parsed as a double, so "9.5" gives true and "10"
        // gives false; no match gives false.
        Matcher versionMatcher = Pattern.compile("").matcher(input);
        if (versionMatcher.find()) {
            String version = versionMatcher.group(1);
            return version != null && Double.parseDouble(version) < 10.0;
        }
        return false;
    }

    /**
     * 判断播放源类型是否匹配 playType 过滤条件。
     * "All" / "Demo" / "Web" / "Sequence" / "Parallel" 视为任意，其它需要按 "|" 分割后做 contains 匹配。
     *
     * @param sourceUrl  线路 URL
     * @param playType  过滤条件
     * @return 条件命中返回 true
     */
    public static boolean matchesType(String sourceUrl, String playType) {
        // The five keywords match any source URL. Otherwise "m3u8|mp4" matches ".../a.mp4" because
        // split takes a regex, hence the escaped pipe. An empty option, as in "a||b", matches
        // every URL.
        if (!Objects.equals(playType, "All") &&
                !Objects.equals(playType, "Demo") &&
                !Objects.equals(playType, "Web") &&
                !Objects.equals(playType, "Sequence") &&
                !Objects.equals(playType, "Parallel")) {
            if (playType.contains("|")) {
                String[] options = playType.split("\\|");
                for (String option : options) {
                    if (sourceUrl.contains(option)) {
                        return true;
                    }
                }
            } else if (sourceUrl.contains(playType)) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
