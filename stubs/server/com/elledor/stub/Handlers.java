package com.elledor.stub;

/**
 * One area's endpoints. StubServer finds every class of this package whose name ends in
 * "Handlers" (HomeHandlers, OrderHandlers, …), makes one with its no-argument constructor and
 * lets it register its paths; so an area adds its endpoints in its own file and its seed rows
 * as new top-level keys of seed.json.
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
