// Stand-in game server: Song Đấu table (pet dice duel) against a stand-in opponent or a second client.
package stubs;

import java.io.DataInputStream;

/**
 * Seat 0 is the first client with the pet he brought, seat 1 a stand-in or a second client with
 * his pet. Each exchange both roll a die (1..6): the higher roll attacks and the other side loses
 * one of its lives (system property stubs.duel.lives, default 3); equal rolls are a draw and the
 * exchange starts again. The side that rolled lower opens the next exchange. A client who leaves
 * during the duel loses it.
 */
final class DuelRoom extends Room {
    static final int LIVES = Integer.getInteger("stubs.duel.lives", 3);
    static final int TURN_SECONDS = 15;
    private final int[] lives = new int[2];
    private int turn;
    private int firstRoll;
    private int firstSeat;
    private boolean over;

    DuelRoom(World world, int area, int id, int stake, String password) {
        super(world, area, id, stake, password);
    }

    int game() {
        return 4;
    }

    int seats() {
        return 2;
    }

    int ownerId() {
        return seats.get(0).id;
    }

    void seat(Session s) {
        seats.add(s.player);
        seats.add(world.opponent("Đấu sĩ " + (1 + world.random.nextInt(99))));
    }

    /** A client shows the pet he brought to the arena. */
    PlayerData.Pet petOf(PlayerData p) {
        if (!p.bot && p.session != null && p.session.duelPet != null) {
            return p.session.duelPet;
        }
        return super.petOf(p);
    }

    void begin() {
        lives[0] = LIVES;
        lives[1] = LIVES;
        turn = 0;
        firstRoll = -1;
        over = false;
        paced(1000, () -> send(new Msg(29).i(seats.get(0).id).s(TURN_SECONDS).s(LIVES).s(LIVES)));
    }

    void request(Session s, int type, DataInputStream in) {
        if (type == 29 && !over && seatOf(s.player) == turn) {
            roll(turn);
        }
    }

    void left(PlayerData p) {
        int seat = seatOf(p);
        if (!over && seat >= 0) {
            end(1 - seat, seat, true);
        }
    }

    private void roll(int seat) {
        int value = 1 + world.random.nextInt(6);
        int roller = seats.get(seat).id;
        if (firstRoll == -1) {
            firstRoll = value;
            firstSeat = seat;
            turn = 1 - seat;
            send(new Msg(30).i(roller).b(value).i(seats.get(turn).id).bool(false).b(-1));
            botTurn(2500, true);
            return;
        }
        if (value == firstRoll) {
            turn = firstSeat;
            firstRoll = -1;
            send(new Msg(30).i(roller).b(value).i(seats.get(turn).id).bool(true).b(-1));
            botTurn(2500, true);
            return;
        }
        int attacker = value > firstRoll ? seat : firstSeat;
        int loser = 1 - attacker;
        lives[loser]--;
        firstRoll = -1;
        turn = loser;
        send(new Msg(30).i(roller).b(value).i(seats.get(turn).id).bool(false).b(attacker));
        if (lives[loser] > 0) {
            // the attack run lasts about 100 frames on the client: that wait is not paced
            botTurn(6500, false);
            return;
        }
        end(attacker, loser, false);
    }

    /**
     * The duel is over: money, the won pet's level, and each client's result. After the last hit
     * the client shows the result when the attack lands (now = false); when the other side left it
     * shows it at once.
     */
    private void end(int winnerSeat, int loserSeat, boolean now) {
        over = true;
        PlayerData winner = seats.get(winnerSeat);
        PlayerData beaten = seats.get(loserSeat);
        settle(winner, beaten);
        if (!now) {
            send(new Msg(32).i(winner.id).bool(false));
        }
        PlayerData.Pet pet = petOf(winner);
        if (!winner.bot && pet != null) {
            pet.level++;
        }
        sendTo(winner, new Msg(33).i(winner.id).i(stake - stake / 5).utf("Chiến thắng"));
        winner.diary.add("Thắng Song Đấu");
        sendTo(beaten, new Msg(33).i(beaten.id).i(-stake).utf("Thua cuộc"));
        beaten.diary.add("Thua Song Đấu");
        if (now) {
            send(new Msg(32).i(winner.id).bool(true));
        }
    }

    /** A stand-in whose turn it is rolls after ms (paced or not). */
    private void botTurn(long ms, boolean pace) {
        if (seats.get(turn).bot) {
            Runnable roll = () -> {
                if (!over && seats.get(turn).bot) {
                    roll(turn);
                }
            };
            if (pace) {
                paced(ms, roll);
            } else {
                later(ms, roll);
            }
        }
    }
}
