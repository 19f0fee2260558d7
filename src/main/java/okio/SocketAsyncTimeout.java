/*
 * Timeout that closes its socket when time runs out, which ends any blocked read or write on it. A
 * failure to close is logged as a warning rather than thrown. newTimeoutException builds the
 * SocketTimeoutException reported for the timeout.
 */
package okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

/**
 * Closes the socket when an operation times out.
 */
public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(final Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        try {
            // Closing from the timeout stops blocked operations on the socket.
            socket.close();
        } catch (final Exception e) {
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // An AssertionError is logged only when Gd.t_2.d accepts it; otherwise it is rethrown.
            if (Gd.t_2.d(e)) {
                Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
            } else {
                throw e;
            }
        }
    }

    public final IOException newTimeoutException(final IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        // The cause is attached only when given, so a null cause leaves the exception without one.
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }
}
