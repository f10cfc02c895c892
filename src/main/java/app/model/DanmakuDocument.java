/*
 * Maps the XML danmaku file onto objects. Each d element becomes an Item with its p attribute and
 * text.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import app.bean.DanmakuData;

/**
 * A danmaku file in the bilibili XML layout: an {@code <i>} root holding {@code <d p="time,mode,size,color,...">text</d>}
 * entries. The item list field is named {@code a}: DanmakuParser sets it by reflection for JSON danmaku.
 */
@Root(name = "i", strict = false)
public class DanmakuDocument implements DanmakuData {

    /**
     * With strict false, unknown elements and attributes are skipped rather than failing the
     * parse; inline means the d entries sit directly under the root.
     */
    @ElementList(entry = "d", inline = true, required = false)
    public List<Item> a = new ArrayList<>();

    @Override
    public List<Item> getItems() {
        return a;
    }

    @Root(name = "d", strict = false)
    public static class Item {
        @Attribute(name = "p", required = false)
        public String params;

        @Text(required = false)
        public String text;
    }
}
