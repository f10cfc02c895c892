package app.bean;

/** model.ShowItem (a config entry) under the name the dispatchers use; every entry is of this class. */
public class ShowItem extends bean.ShowItem {

    /** A new, unsaved entry with this id and type. */
    public static ShowItem create(int id, int type) {
        ShowItem item = new ShowItem();
        item.init(id, type);
        return item;
    }
}
