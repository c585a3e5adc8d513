package lib;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Opens connections through the platform's Generic Connection Framework.
 */
public final class Connector {
   public static Connection open(String url) throws IOException {
      return javax.microedition.io.Connector.open(url);
   }
}
