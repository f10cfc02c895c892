package app.config;

/** config.FavouriteManager under the name the dispatchers use; the one instance is of this class. */
public class FavouriteManager extends manager.FavouriteManager {
}
