// Stand-in game server: a lobby table where clients play each other and stand-in opponents.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One table. The first client to sit down gets stand-in opponents in the other seats and the game
 * starts. A second client takes a free seat, or the seat of a stand-in that is not the owner (the
 * stand-in leaves the table); the table then starts over with everyone seated. A client who leaves
 * while others stay is announced to them (S 40) and the game goes on as the table's rules say; the
 * last client to leave resets the table. Timed moves of an old game are dropped by the generation
 * check.
 */
abstract class Room {
    /**
     * Pace of the tables' waits, in percent of the normal one (system property stubs.pace,
     * default 100); waits that the client's animations need are not paced.
     */
    static final int PACE = Integer.getInteger("stubs.pace", 100);

    final World world;
    final int area;
    final int id;
    final int stake;
    final String password;
    /** Clients seated at the table, in the order they came. */
    final List<Session> humans = new ArrayList<>();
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

    /** Seats the first client and the stand-ins in seats, in seat order. */
    abstract void seat(Session s);

    /** Called after the join packet: starts the game. */
    abstract void begin();

    abstract void request(Session s, int type, DataInputStream in) throws IOException;

    /** A client left while others stay at the table (he is already out of humans). */
    abstract void left(PlayerData p);

    int seated() {
        return humans.isEmpty() ? 0 : seats.size();
    }

    /** Whether one more client can sit down: a free seat or a stand-in's that is not the owner. */
    boolean canSeat() {
        return humans.isEmpty() || seats.size() < seats() || standInSeat() >= 0;
    }

    /** The last seat held by a stand-in that is not the owner, or -1. */
    private int standInSeat() {
        for (int seat = seats.size() - 1; seat >= 0; seat--) {
            PlayerData p = seats.get(seat);
            if (p.bot && p.id != ownerId()) {
                return seat;
            }
        }
        return -1;
    }

    void join(Session s) {
        if (humans.isEmpty()) {
            reset();
            humans.add(s);
            s.room = this;
            seat(s);
        } else {
            if (seats.size() < seats()) {
                seats.add(s.player);
            } else {
                int seat = standInSeat();
                send(new Msg(40).b(game()).i(seats.get(seat).id));
                seats.set(seat, s.player);
            }
            humans.add(s);
            s.room = this;
        }
        restart();
    }

    /** Tells every seated client who sits where (S 28) and starts a new game. */
    void restart() {
        generation++;
        Msg m = new Msg(28).b(game()).b(area).b(id).i(ownerId()).i(stake).b(seats.size());
        for (PlayerData p : seats) {
            World.writePlayer(m, p);
            PlayerData.Pet pet = petOf(p);
            m.bool(pet != null);
            if (pet != null) {
                World.writePet(m, pet);
            }
        }
        send(m);
        send(new Msg(34).b(game()).utf("Bàn " + id + " - cược " + stake + " gold"));
        begin();
    }

    /** The pet a seated player shows at the table. */
    PlayerData.Pet petOf(PlayerData p) {
        return p.pets.isEmpty() ? null : p.pets.get(0);
    }

    void leave(Session s) {
        s.room = null;
        if (!humans.remove(s)) {
            return;
        }
        if (humans.isEmpty()) {
            reset();
            return;
        }
        send(new Msg(40).b(game()).i(s.player.id));
        left(s.player);
    }

    void reset() {
        generation++;
        humans.clear();
        seats.clear();
    }

    /** Sends m to every client at the table. */
    void send(Msg m) {
        for (Session h : humans) {
            h.send(m);
        }
    }

    /** Sends m to p if p is a client at the table. */
    void sendTo(PlayerData p, Msg m) {
        if (!p.bot && p.session != null && humans.contains(p.session)) {
            p.session.send(m);
        }
    }

    /** Runs task after ms at the table's pace, if the table still plays the same game. */
    void paced(long ms, Runnable task) {
        later(ms * PACE / 100, task);
    }

    /** Runs task after ms if the table still plays the same game. */
    void later(long ms, Runnable task) {
        final int gen = generation;
        world.later(ms, () -> {
            if (gen == generation && !humans.isEmpty()) {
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
