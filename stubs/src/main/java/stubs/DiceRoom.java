// Stand-in game server: Bầu cua table (six animals, three dice) with stand-in players.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Round: 7 round start, the host (seat 0) shakes (19), the other seats bet at most 3 units on the
 * cells 0..5 (18, the last one says the host may open), the host opens (21) and three dice decide:
 * a unit on a cell that came up k times wins k * stake from the host, a unit on a cell that did not
 * come up pays stake to the host. The first client of an odd room bets against a stand-in host; in
 * an even room he hosts. A seat that has not bet some seconds after the shake is left out of the
 * round. A new round starts some seconds after each result. A client leaving gives up his seat and
 * the round starts over (the next seat hosts if the host left).
 */
final class DiceRoom extends Room {
    static final int ROUND_SECONDS = 30;
    private static final int WAIT = 0;
    private static final int ROUND = 1;
    private static final int BETTING = 2;
    private static final int OPEN = 3;
    private final int host = 0;
    private int phase;
    /** Counts the rounds, so that a wait of an old round does not act in a new one. */
    private int round;
    private byte[][] bets;
    private boolean[] betDone;

    DiceRoom(World world, int area, int id, int stake, String password) {
        super(world, area, id, stake, password);
    }

    int game() {
        return 6;
    }

    int seats() {
        return 4;
    }

    int ownerId() {
        return seats.get(host).id;
    }

    void seat(Session s) {
        if (id % 2 == 1) {
            seats.add(world.opponent("Nhà cái " + (1 + world.random.nextInt(99))));
        }
        seats.add(s.player);
        fill();
    }

    /** Stand-in guests sit down until three seats are taken. */
    private void fill() {
        while (seats.size() < 3) {
            seats.add(world.opponent("Khách " + (1 + world.random.nextInt(99))));
        }
    }

    private boolean standIn(int seat) {
        return seats.get(seat).bot;
    }

    void begin() {
        phase = WAIT;
        paced(1500, this::newRound);
    }

    void left(PlayerData p) {
        seats.remove(p);
        fill();
        restart();
    }

    private void newRound() {
        round++;
        phase = ROUND;
        bets = new byte[seats.size()][6];
        betDone = new boolean[seats.size()];
        send(new Msg(7).b(area).b(id).b(ROUND_SECONDS));
        if (standIn(host)) {
            paced(2500, this::shake);
        }
    }

    private void shake() {
        if (phase != ROUND) {
            return;
        }
        phase = BETTING;
        final int r = round;
        send(new Msg(19).b(area).b(id));
        for (int seat = 0; seat < seats.size(); seat++) {
            if (seat != host && standIn(seat)) {
                final int botSeat = seat;
                paced(3500 + world.random.nextInt(3000), () -> botBet(botSeat));
            }
        }
        // a client that does not bet in time is left out of the round
        paced((ROUND_SECONDS + 5) * 1000L, () -> {
            for (int seat = 0; seat < seats.size() && phase == BETTING && r == round; seat++) {
                if (seat != host && !betDone[seat]) {
                    placed(seat);
                }
            }
        });
    }

    private void botBet(int seat) {
        if (phase != BETTING || betDone[seat]) {
            return;
        }
        int units = 1 + world.random.nextInt(3);
        for (int i = 0; i < units; i++) {
            bets[seat][world.random.nextInt(6)]++;
        }
        placed(seat);
    }

    /** Marks seat's bets as done and tells the table; the host may open once every bet is in. */
    private void placed(int seat) {
        betDone[seat] = true;
        boolean all = true;
        for (int i = 0; i < seats.size(); i++) {
            if (i != host && !betDone[i]) {
                all = false;
            }
        }
        Msg m = new Msg(18).b(area).b(id).i(seats.get(seat).id).bool(all);
        for (int cell = 0; cell < 6; cell++) {
            if (bets[seat][cell] > 0) {
                m.b(cell).b(bets[seat][cell]);
            }
        }
        send(m);
        if (all && standIn(host)) {
            paced(2000, this::open);
        }
    }

    void request(Session s, int type, DataInputStream in) throws IOException {
        int seat = seats.indexOf(s.player);
        if (seat < 0) {
            return;
        }
        if (type == 19 && seat == host && phase == ROUND) {
            shake();
        } else if (type == 18 && seat != host && phase == BETTING && !betDone[seat]) {
            int total = 0;
            for (int cell = 0; cell < 6; cell++) {
                int units = Math.max(0, in.readByte());
                units = Math.min(units, 3 - total);
                bets[seat][cell] = (byte) units;
                total += units;
            }
            placed(seat);
        } else if (type == 21 && seat == host && phase == BETTING) {
            open();
        }
    }

    private void open() {
        if (phase != BETTING) {
            return;
        }
        phase = OPEN;
        int[] dice = new int[3];
        int[] times = new int[6];
        for (int i = 0; i < 3; i++) {
            dice[i] = world.random.nextInt(6);
            times[dice[i]]++;
        }
        int[] won = new int[seats.size()];
        for (int seat = 0; seat < seats.size(); seat++) {
            if (seat == host) {
                continue;
            }
            for (int cell = 0; cell < 6; cell++) {
                int units = bets[seat][cell];
                if (units > 0) {
                    int amount = times[cell] > 0 ? units * stake * times[cell] : -units * stake;
                    won[seat] += amount;
                    won[host] -= amount;
                }
            }
        }
        for (int seat = 0; seat < seats.size(); seat++) {
            PlayerData p = seats.get(seat);
            p.gold = Math.max(0, p.gold + won[seat]);
            if (!standIn(seat)) {
                if (won[seat] != 0) {
                    p.diary.add("Bầu cua: " + (won[seat] > 0 ? "thắng " : "thua ") + Math.abs(won[seat]) + " gold");
                }
                sendTo(p, new Msg(21).b(area).b(id).bool(false).b(dice[0]).b(dice[1]).b(dice[2])
                        .utf(result(seat, won[seat])));
            }
        }
        paced(12000, this::newRound);
    }

    private String result(int seat, int amount) {
        if (seat != host) {
            boolean bet = false;
            for (int cell = 0; cell < 6; cell++) {
                bet |= bets[seat][cell] > 0;
            }
            if (!bet) {
                return "Bạn không đặt ván này";
            }
        }
        if (amount > 0) {
            return "Bạn thắng " + amount + " gold";
        }
        if (amount < 0) {
            return "Bạn thua " + -amount + " gold";
        }
        return "Hòa vốn";
    }
}
