package app.spider;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.model.SiteItem;

/** The Gson type of the cached home list (preference home_recommend_cache). */
public class HomeListType extends TypeToken<List<SiteItem>> {
}
