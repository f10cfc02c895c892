/*
 * Holds one typed style value read from XML. parseAttributes reads the attributes at the parser's
 * position through Styleable.styleAttribute and keeps the last name and value seen. It then stores
 * a StyleAttribute under the capitalized name in the caller's map. The constructors record the
 * type code and call assignValue, which maps the code through TypeOrdinals.ordinal to choose the
 * one value field it sets; the other fields keep their defaults.
 */
package app.styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import types.TypeOrdinals;

public final class StyleAttribute {

    /**
     * parseAttributes sets this code from 1 to 7. assignValue switches on its ordinal, not on the
     * code itself.
     */
    public int type;

    public float floatValue;
    public int intValue;
    public int colorValue;
    public String stringValue;
    public boolean boolValue;

    /**
     * The name is not kept here; the map key holds it.
     */
    public StyleAttribute(String name, int type, Object value) {
        this.type = type;
        assignValue(value);
    }

    public static void parseAttributes(Context context, XmlPullParser parser, HashMap<String, StyleAttribute> attributeMap) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.styleAttribute);
        String name = null;
        Object value = null;
        int type = 0;
        // A later value attribute in index order overwrites both value and type, so only one value
        // survives per call.
        for (int idx = 0, max = a.getIndexCount(); idx < max; idx++) {
            int attr = a.getIndex(idx);
            if (attr == 0) {
                name = a.getString(attr);
                if (name != null && name.length() > 0)
                {
                    // Uppercases the first letter, so "color" becomes "Color".
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (attr == 1) {
                value = a.getBoolean(attr, false);
                type = 6;
            } else if (attr == 3) {
                value = a.getColor(attr, 0);
                type = 3;
            } else if (attr == 2) {
                value = a.getColor(attr, 0);
                // Read the same way as the previous branch, but it is given a different type code.
                type = 4;
            } else if (attr == 7) {

                // getDimension already returns pixels, and this call scales that result again as
                // dp. At density 2, 10dp gives 20 and then 40.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0),
                        context.getResources().getDisplayMetrics());
                type = 7;
            } else if (attr == 4) {
                value = a.getDimension(attr, 0);
                type = 7;
            } else if (attr == 5) {
                value = a.getFloat(attr, Float.NaN);
                type = 2;
            } else if (attr == 6) {
                value = a.getInteger(attr, -1);
                type = 1;
            } else if (attr == 8) {
                value = a.getString(attr);
                type = 5;
            }
        }
        // If the name or every value attribute is missing, nothing is added. An entry with the
        // same name is replaced.
        if (name != null && value != null) {
            attributeMap.put(name, new StyleAttribute(name, type, value));
        }
        // The TypedArray is released only after all reads, and it must not be used afterwards.
        a.recycle();
    }

    /**
     * A value of the wrong class throws ClassCastException. A null value fails on unboxing in the
     * numeric and boolean cases. An ordinal with no case leaves every field unchanged.
     */
    public final void assignValue(Object value) {
        switch (TypeOrdinals.ordinal(type)) {
            case 1:
            case 6:
                floatValue = (Float) value;
                break;
            case 2:
            case 3:
                colorValue = (Integer) value;
                break;
            case 0:
                intValue = (Integer) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                boolValue = (Boolean) value;
                break;
        }
    }

    /**
     * Only the type code is taken from other. The stored values come from the argument.
     */
    public StyleAttribute (StyleAttribute other, Object value) {
        type = other.type;
        assignValue(value);
    }
}
