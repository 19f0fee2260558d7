/*
 * Declares the entry point that AudioServiceBase casts its generated component to in order to
 * inject the service.
 */
package app.audio;

import org.lanmenia.telviren.util.audio.AudioMediaService;

public interface AudioServiceInjector {
    public abstract void inject(final AudioMediaService service);
}
