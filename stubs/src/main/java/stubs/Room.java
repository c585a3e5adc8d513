// Stand-in game server: a lobby table where the client plays against stand-in opponents.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One table. At most one client sits at a table; the other seats are stand-in opponents created
 * when the client joins. Leaving resets the table; timed moves of an old game are dropped by the
 * generation check.
 */
abstract class Room {
    final World world;
    final int area;
    final int id;
    final int stake;
    final String password;
    Session human;
    final List<PlayerData> seats = new ArrayList<>();
    private int generation;

    Room(World world, int area, int id, int stake, String password) {
        this.world = world;
        this.area = area;
        this.id = id;
        this.stake = stake;
        this.password = password;
    }

    abstract int game();

    /** Number of seats of the table. */
    abstract int seats();

    /** Id of the table's owner (the host in Bầu cua). */
    abstract int ownerId();

    /** Seats the client and the stand-ins in seats, in seat order. */
    abstract void seat(Session s);

    /** Called after the join packet: starts the game. */
    abstract void begin();

    abstract void request(Session s, int type, DataInputStream in) throws IOException;

    int seated() {
        return human == null ? 0 : seats.size();
    }

    void join(Session s) {
        reset();
        human = s;
        s.room = this;
        seat(s);
        Msg m = new Msg(28).b(game()).b(area).b(id).i(ownerId()).i(stake).b(seats.size());
        for (PlayerData p : seats) {
            World.writePlayer(m, p);
            PlayerData.Pet pet = petOf(p);
            m.bool(pet != null);
            if (pet != null) {
                World.writePet(m, pet);
            }
        }
        s.send(m);
        s.send(new Msg(34).b(game()).utf("Bàn " + id + " - cược " + stake + " gold"));
        begin();
    }

    /** The pet a seated player shows at the table. */
    PlayerData.Pet petOf(PlayerData p) {
        return p.pets.isEmpty() ? null : p.pets.get(0);
    }

    void leave(Session s) {
        if (human == s) {
            reset();
        }
        s.room = null;
    }

    void reset() {
        generation++;
        human = null;
        seats.clear();
    }

    void send(Msg m) {
        if (human != null) {
            human.send(m);
        }
    }

    /** Runs task after ms if the table still plays the same game. */
    void later(long ms, Runnable task) {
        final int gen = generation;
        world.later(ms, () -> {
            if (gen == generation && human != null) {
                task.run();
            }
        });
    }

    int seatOf(PlayerData p) {
        return seats.indexOf(p);
    }

    /** End of a two-player game: the winner gains stake - stake/5, the loser pays the stake. */
    void settle(PlayerData winner, PlayerData loser) {
        winner.gold += stake - stake / 5;
        loser.gold -= Math.min(stake, loser.gold);
    }
}
