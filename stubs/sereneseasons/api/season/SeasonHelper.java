// Stand-in for Serene Seasons' season lookup: the season that the host sets, none until then.
package sereneseasons.api.season;

import net.minecraft.world.level.Level;

public class SeasonHelper {

    private static Season season;

    public static void setSeason(Season current) {
        season = current;
    }

    public static ISeasonState getSeasonState(Level level) {
        Season current = season;
        return current == null ? null : () -> current;
    }
}
