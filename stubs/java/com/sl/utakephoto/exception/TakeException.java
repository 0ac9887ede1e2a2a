// Stand-in for UTakePhoto (com.sl.utakephoto), written from the app's calls; camera and album are devices, so the photos are the Uris a test or the start command sets.
package com.sl.utakephoto.exception;

public class TakeException extends Exception {
    public TakeException(String message) {
        super(message);
    }
}
