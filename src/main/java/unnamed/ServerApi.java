package unnamed;

import game.pet.ServerSender;

/**
 * The client's requests about players, the shop, pets and the menu games (Engine sends the
 * others), written by game.pet.ServerSender as the packet table at the top of stubs.GameServer
 * gives them.
 */
public final class ServerApi {
    private static ServerApi instance;

    public static ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    /**
     * 2: opens the home of player id (a visit).
     */
    public void visitHome(int id) {
        ServerSender.getInstance().visitHome(id);
    }

    /**
     * 4: buys count of item id from shop tab type (0 pet, 1 food, 2 medicine, 3 decoration,
     * 4 avatar), paying in currency 0 gold or 1 dina.
     */
    public void buyItem(int type, int id, int count, int currency) {
        ServerSender.getInstance().buyItem(type, id, count, currency);
    }

    /**
     * 5: uses medicine itemId on pet petId of owner, in the home of home.
     */
    public void useItemOnPet(int home, int owner, int petId, int itemId) {
        ServerSender.getInstance().useMedicine(home, owner, petId, itemId);
    }

    /**
     * 8: wears avatar id.
     */
    public void wearAvatar(int id) {
        ServerSender.getInstance().wearAvatar(id);
    }

    /**
     * 12: stage 0 asks the price of pet petId of owner, any other stage sells it.
     */
    public void sellPet(int stage, int player, int owner, int petId) {
        ServerSender.getInstance().sellPet(stage, player, owner, petId);
    }

    /**
     * 13: harvests pet petId of owner in the home of mode.
     */
    public void harvestPet(int mode, int owner, int petId) {
        ServerSender.getInstance().harvestPet(mode, owner, petId);
    }

    /**
     * 15: removes friend id.
     */
    public void removeFriend(int id) {
        ServerSender.getInstance().removeFriend(id);
    }

    /**
     * 16: asks player id to be a friend.
     */
    public void addFriend(int id) {
        ServerSender.getInstance().sendFriendRequest(id);
    }

    /**
     * 20: asks the price of a spin of the lottery wheel.
     */
    public void requestSpinPrice() {
        ServerSender.getInstance().requestSpinPrice();
    }

    /**
     * 22: spins the wheel, paying in phase 0 gold or 1 dina.
     */
    public void spin(int phase) {
        ServerSender.getInstance().spin(phase);
    }

    /**
     * 23: takes pet petId of owner to game 4 (Song Đấu) or 5 (Học tiếng anh).
     */
    public void startPetGame(int owner, int petId, int player, int game) {
        ServerSender.getInstance().startPetGame(owner, petId, player, game);
    }

    /**
     * 24: enters the lobby of game 6 (Bầu cua) or 7 (Đoán Thú); 0 leaves it.
     */
    public void enterLobby(int game) {
        ServerSender.getInstance().enterLobby(game);
    }

    /**
     * 49: asks for the forum address.
     */
    public void requestForum() {
        ServerSender.getInstance().requestForum();
    }
}
