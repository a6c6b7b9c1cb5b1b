/*
 * Receives info and error messages and does nothing with them.
 */
package app.model;

public class Notifier {
    public void onInfo(String message) {

    }

    public void onError(String message) {

    }
}
