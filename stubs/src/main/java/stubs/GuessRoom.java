// Stand-in game server: Đoán Thú table (hide pets on a 5x5 board, guess the other's) against a stand-in or a second client.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Seat 0 is the first client, seat 1 a stand-in or a second client. Both hide SIZE pets on a SIZE
 * x SIZE board (a stand-in at random), then guess one cell of the other's board in turn, seat 0
 * first; a hit earns another guess. The first to find all the other's pets wins. A client who
 * lets his turn run out passes it on; a client who leaves during the game loses it.
 */
final class GuessRoom extends Room {
    static final int SIZE = 5;
    static final int TURN_SECONDS = 20;
    /** boards[seat][row][col]: 1 pet, 2 pet found, 3 guessed empty. */
    private final byte[][][] boards = new byte[2][SIZE][SIZE];
    private final int[] found = new int[2];
    private final boolean[] placed = new boolean[2];
    private boolean over;
    private int turn;
    private int moves;

    GuessRoom(World world, int area, int id, int stake, String password) {
        super(world, area, id, stake, password);
    }

    int game() {
        return 7;
    }

    int seats() {
        return 2;
    }

    int ownerId() {
        return seats.get(0).id;
    }

    void seat(Session s) {
        seats.add(s.player);
        seats.add(world.opponent("Thợ săn " + (1 + world.random.nextInt(99))));
    }

    void begin() {
        for (int seat = 0; seat < 2; seat++) {
            found[seat] = 0;
            placed[seat] = false;
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    boards[seat][r][c] = 0;
                }
            }
            if (seats.get(seat).bot) {
                for (int n = 0; n < SIZE;) {
                    int r = world.random.nextInt(SIZE);
                    int c = world.random.nextInt(SIZE);
                    if (boards[seat][r][c] == 0) {
                        boards[seat][r][c] = 1;
                        n++;
                    }
                }
                placed[seat] = true;
            }
        }
        over = false;
        moves = 0;
        send(new Msg(35).s(TURN_SECONDS).b(SIZE));
    }

    void request(Session s, int type, DataInputStream in) throws IOException {
        int seat = seatOf(s.player);
        if (over || seat < 0) {
            return;
        }
        if (type == 30 && !placed[seat]) {
            int size = in.readByte();
            int pets = 0;
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    byte v = in.readByte();
                    if (r < SIZE && c < SIZE) {
                        boards[seat][r][c] = (byte) (v == 1 ? 1 : 0);
                        pets += v == 1 ? 1 : 0;
                    }
                }
            }
            if (size != SIZE || pets != SIZE) {
                World.message(s, "Bạn phải đặt đủ " + SIZE + " con thú");
                return;
            }
            placed[seat] = true;
            if (placed[1 - seat]) {
                turn = 0;
                send(new Msg(36).i(seats.get(0).id).s(TURN_SECONDS));
                nextTurn();
            }
        } else if (type == 31 && placed[0] && placed[1] && turn == seat) {
            guess(seat, in.readByte(), in.readByte());
        }
    }

    void left(PlayerData p) {
        int seat = seatOf(p);
        if (!over && seat >= 0) {
            over = true;
            send(new Msg(38).i(seats.get(1 - seat).id));
            settle(seats.get(1 - seat), p);
        }
    }

    private void guess(int seat, int row, int col) {
        if (row < 0 || row >= SIZE || col < 0 || col >= SIZE) {
            return;
        }
        moves++;
        byte[][] board = boards[1 - seat];
        int hit = 0;
        if (board[row][col] == 1) {
            board[row][col] = 2;
            found[seat]++;
            hit = 1;
        } else if (board[row][col] == 0) {
            board[row][col] = 3;
        }
        PlayerData guesser = seats.get(seat);
        if (found[seat] == SIZE) {
            over = true;
            send(new Msg(37).i(guesser.id).b(row).b(col).b(hit).i(guesser.id));
            send(new Msg(38).i(guesser.id));
            PlayerData beaten = seats.get(1 - seat);
            settle(guesser, beaten);
            guesser.diary.add("Thắng Đoán Thú");
            beaten.diary.add("Thua Đoán Thú");
            return;
        }
        if (hit == 0) {
            turn = 1 - seat;
        }
        send(new Msg(37).i(guesser.id).b(row).b(col).b(hit).i(seats.get(turn).id));
        nextTurn();
    }

    /**
     * A stand-in guesses a cell it has not tried, after the turn change shows on the client; a
     * client's turn passes on when it runs out.
     */
    private void nextTurn() {
        final int at = moves;
        final int seat = turn;
        if (seats.get(seat).bot) {
            paced(6000, () -> {
                if (over || turn != seat || moves != at) {
                    return;
                }
                byte[][] board = boards[1 - seat];
                int r;
                int c;
                do {
                    r = world.random.nextInt(SIZE);
                    c = world.random.nextInt(SIZE);
                } while (board[r][c] >= 2);
                guess(seat, r, c);
            });
        } else {
            paced((TURN_SECONDS + 8) * 1000L, () -> {
                if (!over && turn == seat && moves == at) {
                    turn = 1 - seat;
                    moves++;
                    send(new Msg(39).i(seats.get(turn).id));
                    nextTurn();
                }
            });
        }
    }
}
