package util;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for the Kotlin runtime's io helper behind "use": closes a stream after its block. */
public final class CommonUtils {
    /** With a cause, a failure to close is added to it as suppressed; without one it is thrown. */
    public static void closeFinally(Closeable stream, Throwable cause) throws IOException {
        if (stream == null) {
            return;
        }
        if (cause == null) {
            stream.close();
            return;
        }
        try {
            stream.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
