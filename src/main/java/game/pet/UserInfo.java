package game.pet;

/**
 * A player as the friend list, search results and rankings show him: id, name and level.
 */
public class UserInfo extends Player {
   public int level;
}
