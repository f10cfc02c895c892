package app.bean;

/** bean.VodResult (a category list) under the name the search list uses. */
public class TypeResult extends bean.VodResult {
}
