/*
 * An IOException subtype that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public final class DataIoException extends IOException {
    public DataIoException(String message) {
        super(message);
    }
}
