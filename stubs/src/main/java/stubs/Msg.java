// Stand-in game server: builder of one outgoing frame (type + big-endian payload), as game.pet.Packet reads it.
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** One server-to-client packet under construction. */
final class Msg {
    final int type;
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(buf);

    Msg(int type) {
        this.type = type;
    }

    Msg b(int v) {
        try {
            out.writeByte(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    Msg bool(boolean v) {
        return b(v ? 1 : 0);
    }

    Msg s(int v) {
        try {
            out.writeShort(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    Msg i(int v) {
        try {
            out.writeInt(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    Msg utf(String v) {
        try {
            out.writeUTF(v == null ? "" : v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    byte[] bytes() {
        return buf.toByteArray();
    }
}
