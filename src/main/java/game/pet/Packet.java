/*
 * A message with a one-byte type and a payload, usable in either direction. The one-argument
 * constructor gives an empty output buffer to write into and serialise with toBytes. The
 * two-argument constructor wraps received bytes for reading. Each instance sets up only one side,
 * so the other side's getters return null.
 */
package game.pet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

   public byte type;
   private ByteArrayOutputStream outBuffer = null;
   private DataOutputStream outStream = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream inStream = null;


   public Packet() {
   }

   Packet(byte id, byte[] payloadData) {
      this.type = id;
      this.inBuffer = new ByteArrayInputStream(payloadData);
      this.inStream = new DataInputStream(this.inBuffer);
   }

   public Packet(byte id) {
      this.type = id;
      this.outBuffer = new ByteArrayOutputStream();
      this.outStream = new DataOutputStream(this.outBuffer);
   }

   public byte[] toBytes() {
      return this.outBuffer.toByteArray();
   }

   public DataInputStream getInput() {
      return this.inStream;
   }

   /**
    * The payload of a received packet; the unnamed rendition's name for getInput.
    */
   public DataInputStream reader() {
      return this.inStream;
   }

   public DataOutputStream getOutput() {
      return this.outStream;
   }

   /**
    * Closes whichever streams exist and ignores close errors.
    */
   public void closeStreams() {
      try {
         if (this.inStream != null) {
            this.inStream.close();
         }

         if (this.outStream != null) {
            this.outStream.close();
         }
      } catch (IOException e) {
      }

   }
}
