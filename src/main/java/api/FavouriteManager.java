package api;

/** config.FavouriteManager (the config and site registry) under the name the home fragments use. */
public class FavouriteManager extends config.FavouriteManager {
}
