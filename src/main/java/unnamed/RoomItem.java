package unnamed;

/**
 * A table of a lobby area, as the room list shows it; a locked one asks for a password.
 */
public final class RoomItem extends SelectableItem {
    public boolean locked;
}
