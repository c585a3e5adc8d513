// Stand-in game server: Song Đấu table (pet dice duel) against a stand-in opponent.
package stubs;

import java.io.DataInputStream;

/**
 * Seat 0 is the client with the pet he brought, seat 1 a stand-in. Each exchange both roll a die
 * (1..6): the higher roll attacks and the other side loses one of its three lives; equal rolls
 * are a draw and the exchange starts again. The side that rolled lower opens the next exchange.
 */
final class DuelRoom extends Room {
    static final int LIVES = 3;
    static final int TURN_SECONDS = 15;
    private final int[] lives = new int[2];
    private int turn;
    private int firstRoll;
    private int firstSeat;
    private boolean over;
    private PlayerData.Pet humanPet;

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
        humanPet = s.duelPet;
        seats.add(s.player);
        seats.add(world.opponent("Đấu sĩ " + (1 + world.random.nextInt(99))));
    }

    PlayerData.Pet petOf(PlayerData p) {
        if (p == seats.get(0) && humanPet != null) {
            return humanPet;
        }
        return super.petOf(p);
    }

    void begin() {
        lives[0] = LIVES;
        lives[1] = LIVES;
        turn = 0;
        firstRoll = -1;
        over = false;
        later(1000, () -> send(new Msg(29).i(seats.get(0).id).s(TURN_SECONDS).s(LIVES).s(LIVES)));
    }

    void request(Session s, int type, DataInputStream in) {
        if (type == 29 && !over && turn == 0) {
            roll(0);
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
            botTurn(2500);
            return;
        }
        if (value == firstRoll) {
            turn = firstSeat;
            firstRoll = -1;
            send(new Msg(30).i(roller).b(value).i(seats.get(turn).id).bool(true).b(-1));
            botTurn(2500);
            return;
        }
        int attacker = value > firstRoll ? seat : firstSeat;
        int loser = 1 - attacker;
        lives[loser]--;
        firstRoll = -1;
        turn = loser;
        send(new Msg(30).i(roller).b(value).i(seats.get(turn).id).bool(false).b(attacker));
        if (lives[loser] > 0) {
            // the attack run lasts about 100 frames on the client
            botTurn(6500);
            return;
        }
        over = true;
        PlayerData winner = seats.get(attacker);
        PlayerData beaten = seats.get(loser);
        settle(winner, beaten);
        send(new Msg(32).i(winner.id).bool(false));
        PlayerData me = seats.get(0);
        if (winner == me) {
            if (humanPet != null) {
                humanPet.level++;
            }
            send(new Msg(33).i(me.id).i(stake - stake / 5).utf("Chiến thắng"));
            me.diary.add("Thắng Song Đấu");
        } else {
            send(new Msg(33).i(me.id).i(-stake).utf("Thua cuộc"));
            me.diary.add("Thua Song Đấu");
        }
    }

    private void botTurn(long ms) {
        if (turn == 1) {
            later(ms, () -> {
                if (!over && turn == 1) {
                    roll(1);
                }
            });
        }
    }
}
