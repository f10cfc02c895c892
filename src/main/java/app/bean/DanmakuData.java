/*
 * A single-method view of the parsed data: the player gets the items as a raw, untyped list.
 */
package app.bean;

import java.util.List;

/**
 * The parsed danmaku document as the player reads it (implemented by app.model.DanmakuDocument).
 */
public interface DanmakuData {
    List getItems();
}
