package unnamed;

import java.util.Vector;

import main.Dialogs;

/**
 * The yard's "Menu" key: inbox, forum, the main menu, the update link and log out.
 */
public final class Host implements Callback {
    final PetHomeScreen screen;

    Host(PetHomeScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(this.screen.menuItem);
        items.addElement(new Button("Di\u1ec5n \u0111\u00e0n", new ForumInviteAction(this)));
        items.addElement(new Button("Ch\u1ee9c n\u0103ng", new OpenMainMenu(this)));
        items.addElement(new Button("C\u1eadp nh\u1eadt", new OpenUpdateLink(this)));
        items.addElement(new Button("Tho\u00e1t", new InviteFriendsAction(this)));
        Dialogs.actionMenu.show(items, 0);
    }
}
