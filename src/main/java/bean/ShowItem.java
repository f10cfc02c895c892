package bean;

/** model.ShowItem (a config entry) under the name the comprehensive home uses. */
public class ShowItem extends model.ShowItem {

    /** The entry with this id, or null. */
    public static ShowItem find(int id) {
        return (ShowItem) model.ShowItem.find(id);
    }
}
