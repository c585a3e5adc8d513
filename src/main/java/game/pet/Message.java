package game.pet;

/**
 * A top-up option: name is its label, and choosing it sends the SMS text to senderId followed by
 * the player's name.
 */
public class Message extends Item {
   public String senderId;
   public String text;
}
