package com.elledor.stub;

/**
 * The endpoints of one part of the app. StubServer finds every class of this package whose name
 * ends in "Handlers" (HomeHandlers, LoveHandlers, …), makes one with its no-argument constructor
 * and lets it register its paths; so each part keeps its endpoints in its own file and its seed
 * rows under top-level keys of seed.json of its own.
 */
public interface Handlers {

    void register(Router router);

    /** Answers one request from the store; runs with the store locked. */
    interface Handler {
        Reply handle(Request request, Store store);
    }

    /** Paths are relative to the server's base: "common/app/homeNews", "service/vol/isVol". */
    interface Router {
        void handle(String path, Handler handler);
    }
}
