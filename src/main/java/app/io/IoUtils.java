/*
 * Copies one stream into another through a 4 KB buffer until end of stream and returns the byte
 * count; neither stream is closed or flushed here.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Misc IO utilities.
 */
public class IoUtils {

    public static int copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        long totalNumBytesWritten = 0L;
        byte[] buffer = new byte[4096];
        int numBytesRead;

        while (-1 != (numBytesRead = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, numBytesRead);
            totalNumBytesWritten += numBytesRead;
        }

        // The total is kept in a long, so a copy larger than Integer.MAX_VALUE bytes still
        // completes but returns -1.
        return totalNumBytesWritten > Integer.MAX_VALUE ? -1 : (int) totalNumBytesWritten;
    }
}
