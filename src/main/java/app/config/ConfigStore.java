package app.config;

/** config.FavouriteManager under the name the grid home uses (ConfigStore.Holder.INSTANCE). */
public class ConfigStore extends FavouriteManager {

    private ConfigStore() {
    }
}
