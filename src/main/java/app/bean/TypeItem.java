package app.bean;

/** bean.VodItem (a category) under the name the search list uses. */
public class TypeItem extends bean.VodItem {

    /** Marks the category as a folder. */
    public void markFolder() {
        setFlag("1");
    }
}
