// Stand-in game server: Đoán Thú table (hide pets on a 5x5 board, guess the other's) against a stand-in.
package stubs;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Seat 0 is the client, seat 1 a stand-in. Both hide SIZE pets on a SIZE x SIZE board, then guess
 * one cell of the other's board in turn; the first to find all the other's pets wins. A client
 * that lets his turn run out passes it to the stand-in.
 */
final class GuessRoom extends Room {
    static final int SIZE = 5;
    static final int TURN_SECONDS = 20;
    /** boards[seat][row][col]: 1 pet, 2 pet found, 3 guessed empty. */
    private final byte[][][] boards = new byte[2][SIZE][SIZE];
    private final int[] found = new int[2];
    private boolean ready;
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
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    boards[seat][r][c] = 0;
                }
            }
        }
        for (int placed = 0; placed < SIZE;) {
            int r = world.random.nextInt(SIZE);
            int c = world.random.nextInt(SIZE);
            if (boards[1][r][c] == 0) {
                boards[1][r][c] = 1;
                placed++;
            }
        }
        ready = false;
        over = false;
        moves = 0;
        send(new Msg(35).s(TURN_SECONDS).b(SIZE));
    }

    void request(Session s, int type, DataInputStream in) throws IOException {
        if (over) {
            return;
        }
        if (type == 30 && !ready) {
            int size = in.readByte();
            int pets = 0;
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    byte v = in.readByte();
                    if (r < SIZE && c < SIZE) {
                        boards[0][r][c] = (byte) (v == 1 ? 1 : 0);
                        pets += v == 1 ? 1 : 0;
                    }
                }
            }
            if (size != SIZE || pets != SIZE) {
                World.message(s, "Bạn phải đặt đủ " + SIZE + " con thú");
                return;
            }
            ready = true;
            turn = 0;
            send(new Msg(36).i(seats.get(0).id).s(TURN_SECONDS));
            watchTurn();
        } else if (type == 31 && ready && turn == 0) {
            guess(0, in.readByte(), in.readByte());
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
            settle(guesser, seats.get(1 - seat));
            seats.get(0).diary.add(seat == 0 ? "Thắng Đoán Thú" : "Thua Đoán Thú");
            return;
        }
        turn = 1 - seat;
        send(new Msg(37).i(guesser.id).b(row).b(col).b(hit).i(seats.get(turn).id));
        if (turn == 1) {
            botGuess();
        } else {
            watchTurn();
        }
    }

    /** The stand-in guesses a cell it has not tried, after the client's turn animation. */
    private void botGuess() {
        later(6000, () -> {
            if (over || turn != 1) {
                return;
            }
            byte[][] board = boards[0];
            int r;
            int c;
            do {
                r = world.random.nextInt(SIZE);
                c = world.random.nextInt(SIZE);
            } while (board[r][c] >= 2);
            guess(1, r, c);
        });
    }

    /** Passes the client's turn to the stand-in when it runs out. */
    private void watchTurn() {
        final int at = moves;
        later((TURN_SECONDS + 8) * 1000L, () -> {
            if (!over && turn == 0 && moves == at) {
                turn = 1;
                send(new Msg(39).i(seats.get(1).id));
                botGuess();
            }
        });
    }
}
