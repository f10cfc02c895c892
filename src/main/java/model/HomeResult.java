/*
 * Turns a site's answer into a HomeResult. JSON goes straight to Gson, while XML is first rebuilt
 * as equivalent JSON text and then takes the same path. Failures end in an empty result rather
 * than an exception or null.
 */
package model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * app.model.HomeResult with its parsers: the spider/JSON answer, and the XML answer of type 0 sites.
 * Text that does not parse gives an empty result.
 */
public class HomeResult extends app.model.HomeResult {

    public static HomeResult parse(String json) {
        try {
            // Gson maps JSON keys onto the fields of app.model.HomeResult. Null or empty text, a
            // JSON null and any parse exception all end in a fresh empty result.
            HomeResult result = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, HomeResult.class);
            return result == null ? new HomeResult() : result;
        } catch (Exception e) {
            return new HomeResult();
        }
    }

    /** Type 0 sites answer XML, the others JSON. */
    public static HomeResult parseByType(int type, String body) {
        // fromXml returns an empty string on any failure, which parse then turns into an empty
        // result.
        return type == 0 ? parse(fromXml(body)) : parse(body);
    }

    /** The XML answer ({@code <rss><list><video>...</video></list><class><ty id>name</ty></class></rss>}) as the JSON one. */
    private static String fromXml(String xml) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            JsonObject json = new JsonObject();
            JsonArray types = new JsonArray();
            // getElementsByTagName searches the whole document, so ty elements are collected
            // wherever they sit, in document order. A missing id attribute gives an empty type_id.
            NodeList tys = doc.getElementsByTagName("ty");
            for (int i = 0; i < tys.getLength(); i++) {
                Element ty = (Element) tys.item(i);
                JsonObject type = new JsonObject();
                type.addProperty("type_id", ty.getAttribute("id"));
                type.addProperty("type_name", ty.getTextContent().trim());
                types.add(type);
            }
            JsonArray list = new JsonArray();
            NodeList videos = doc.getElementsByTagName("video");
            // Each pair maps an XML child tag to the JSON key it fills; for example, the text of
            // des becomes vod_content and the text of type becomes type_name.
            String[][] names = {{"id", "vod_id"}, {"name", "vod_name"}, {"pic", "vod_pic"}, {"note", "vod_remarks"},
                    {"year", "vod_year"}, {"area", "vod_area"}, {"actor", "vod_actor"}, {"director", "vod_director"},
                    {"des", "vod_content"}, {"type", "type_name"}};
            for (int i = 0; i < videos.getLength(); i++) {
                Element video = (Element) videos.item(i);
                JsonObject vod = new JsonObject();
                for (String[] name : names) {
                    NodeList nodes = video.getElementsByTagName(name[0]);
                    // Only the first matching descendant is used, trimmed. A tag that is absent
                    // leaves its key out rather than writing an empty value.
                    if (nodes.getLength() > 0) vod.addProperty(name[1], nodes.item(0).getTextContent().trim());
                }
                NodeList dds = video.getElementsByTagName("dd");
                StringBuilder from = new StringBuilder();
                StringBuilder url = new StringBuilder();
                for (int j = 0; j < dds.getLength(); j++) {
                    Node dd = dds.item(j);
                    // The separator goes before every dd but the first, which keeps flags and
                    // texts in step. A dd with flag a and text x, then one with flag b and text y,
                    // give play_from a$$$b and play_url x$$$y.
                    if (j > 0) {
                        from.append("$$$");
                        url.append("$$$");
                    }
                    from.append(((Element) dd).getAttribute("flag"));
                    url.append(dd.getTextContent().trim());
                }
                // A video with no dd gets neither play key, rather than empty ones.
                if (dds.getLength() > 0) {
                    vod.addProperty("vod_play_from", from.toString());
                    vod.addProperty("vod_play_url", url.toString());
                }
                list.add(vod);
            }
            json.add("class", types);
            json.add("list", list);
            return json.toString();
        } catch (Exception e) {
            // Any XML, read or cast error yields empty text instead of throwing.
            return "";
        }
    }
}
