package manager;

/** config.FavouriteManager (the config and site registry) under the name VodActivity and the listeners use. */
public class FavouriteManager extends api.FavouriteManager {

    public static class FavouriteManagerHolder {
        public static final config.FavouriteManager instance = Holder.INSTANCE;
    }
}
